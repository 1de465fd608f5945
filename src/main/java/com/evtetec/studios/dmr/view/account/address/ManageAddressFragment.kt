/*
 * Shows up to two saved shipping addresses, which the view model keeps in its addresses map under
 * the "primary" and "secondary" keys, and lets the user add, edit, remove or switch them.
 * onActivityCreated fetches the view model, subscribes to its error and update-success LiveData,
 * renders the addresses and wires the click handlers. onCreateView must inflate the layout first,
 * because every step then finds widgets through requireView. Remove and switch actions show the
 * progress overlay, and one of the two observers hides it again when the view model reports back.
 */
package com.evtetec.studios.dmr.view.account.address

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.Navigation
import com.evtetec.studios.dmr.R
import com.evtetec.studios.dmr.common.utils.AlertViewUtils
import org.koin.androidx.viewmodel.ext.android.getViewModel

class ManageAddressFragment : Fragment() {

    /**
     * These keys are also the keys of viewModel.addresses, so callers and this fragment look up
     * the same slots.
     */
    companion object {
        private const val ADDRESSKEYPRIMARY = "primary"
        private const val ADDRESSKEYSECONDARY = "secondary"

        fun getPrimaryAddressKey(): String {
            return ADDRESSKEYPRIMARY
        }

        fun getSecondaryAddressKey(): String {
            return ADDRESSKEYSECONDARY
        }
    }

    private lateinit var viewModel: AddressViewModel

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = this.getViewModel(AddressViewModel::class, null, null)
        // The deep-link URL is copied into analyticsMap under "url" only when the argument key is
        // present.
        getArguments()?.let {
            if (it.containsKey("deeplinkedURL")) {
                viewModel.analyticsMap["url"] = arguments?.getString("deeplinkedURL")
            }
        }
        // A null code only hides the progress overlay. A non-null code also opens the error
        // dialog.
        viewModel.errorLiveData.observe(viewLifecycleOwner, object : Observer<Int?> {

            override fun onChanged(id: Int?) {
                requireView().findViewById<LinearLayout>(R.id.progress).visibility = View.GONE
                id?.let { showAlert(it) }
            }
        })
        // Null values are ignored. Both true and false hide the overlay, but only true re-renders
        // the address views.
        viewModel.updateSuccess.observe(this, object : Observer<Boolean?> {

            override fun onChanged(success: Boolean?) {
                success?.let {
                    if (it) {
                        updateAddressViews()
                    }
                    requireView().findViewById<LinearLayout>(R.id.progress).visibility = View.GONE
                }
            }
        })
        updateAddressViews()
        // The flag is true only when no primary address exists. With just a secondary address
        // saved, the new address becomes primary. With just a primary saved, it becomes secondary.
        requireView().findViewById<TextView>(R.id.add_shipping_address).setOnClickListener {
            navigateToAddAddress(null, !viewModel.addresses.containsKey(getPrimaryAddressKey()))
        }
        requireView().findViewById<TextView>(R.id.address_one_edit).setOnClickListener {
            navigateToAddAddress(viewModel.addresses[getPrimaryAddressKey()], true)
        }
        requireView().findViewById<TextView>(R.id.address_one_remove).setOnClickListener {
            removeConfirmationDialog(true)
        }
        requireView().findViewById<TextView>(R.id.address_two_edit).setOnClickListener {
            navigateToAddAddress(viewModel.addresses[getSecondaryAddressKey()], false)
        }
        requireView().findViewById<TextView>(R.id.address_two_remove).setOnClickListener {
            removeConfirmationDialog(false)
        }
        // Switching needs both addresses. The radio is unchecked at once, and updateAddressViews
        // re-checks the radios after syncAddresses reports success.
        requireView().findViewById<RadioButton>(R.id.radio_address_second).setOnClickListener {
            var radioSecondary = requireView().findViewById<RadioButton>(R.id.radio_address_second)
            if (!radioSecondary.isSelected && viewModel.addresses.size == 2) {
                radioSecondary.isChecked = false
                requireView().findViewById<LinearLayout>(R.id.progress).visibility = View.VISIBLE
                viewModel.syncAddresses()
            }
        }
    }

    /**
     * Changes the host activity's toolbar: it shows a back arrow, hides the logo and sets the
     * account title.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val activity = requireActivity() as AppCompatActivity
        val actionBar = activity.supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setHomeAsUpIndicator(R.drawable.ic_icon_navback)
        }
        requireActivity().findViewById<ImageView>(R.id.toolbar_logo).visibility = View.GONE
        val toolbarTitle = requireActivity().findViewById<TextView>(R.id.toolbar_title)
        toolbarTitle.text = getString(R.string.title_my_account)
        return inflater.inflate(R.layout.fragment_manage_addresses, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the observers whose owner is the fragment itself, so the updateSuccess observer
        // is not registered twice when the view is created again.
        viewModel.errorLiveData.removeObservers(this)
        viewModel.updateSuccess.removeObservers(this)
    }

    /**
     * A null addressModel opens the add/edit screen empty. The boolean tells it which slot to
     * fill.
     */
    private fun navigateToAddAddress(addressModel: AddressModel?, primary: Boolean) {
        val action = ManageAddressFragmentDirections.actionAddAddress(addressModel, primary)
        Navigation.findNavController((requireView())).navigate(action)
    }

    private fun showAlert(code: Int) {
        AlertViewUtils.showErrorDialogForFragment(code, this)
    }

    /**
     * Reloads the addresses, then defaults the radios to primary. The secondary slot is handled
     * first, so that when it is the only address, the first card and divider are hidden and its
     * radio is checked instead.
     */
    private fun updateAddressViews() {
        viewModel.loadAddressesFromUser()
        requireView().findViewById<RadioButton>(R.id.radio_address_one).isChecked = true
        requireView().findViewById<RadioButton>(R.id.radio_address_second).isChecked = false
        var addressModel = viewModel.addresses[ADDRESSKEYSECONDARY]
        if (addressModel != null) {
            if (!viewModel.addresses.containsKey(ADDRESSKEYPRIMARY)) {
                requireView().findViewById<LinearLayout>(R.id.firstAddress).visibility = View.GONE
                requireView().findViewById<View>(R.id.divider).visibility = View.GONE
                requireView().findViewById<RadioButton>(R.id.radio_address_second).isChecked = true
            }
            requireView().findViewById<TextView>(R.id.no_address_saved).visibility = View.GONE
            // For example, address1 "A" with address2 "B" shows "A, B". City "C", state "S" and
            // zip "Z" show "C, S, Z", or "C, Z" when the state is null.
            requireView().findViewById<TextView>(R.id.secondAddressText).text = if (addressModel.address2 != null) addressModel.address1 + ", " + addressModel.address2 else addressModel.address1
            requireView().findViewById<TextView>(R.id.secondAddressCity).text = addressModel.city + (if (addressModel.shippingState != null) ", " + addressModel.shippingState else "") + ", " + addressModel.zip
        }
        addressModel = viewModel.addresses[ADDRESSKEYPRIMARY]
        if (addressModel != null) {
            if (!viewModel.addresses.containsKey(ADDRESSKEYSECONDARY)) {
                requireView().findViewById<LinearLayout>(R.id.secondAddress).visibility = View.GONE
            }
            requireView().findViewById<TextView>(R.id.no_address_saved).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.firstAddressText).text = if (addressModel.address2 != null) addressModel.address1 + ", " + addressModel.address2 else addressModel.address1
            requireView().findViewById<TextView>(R.id.firstAddressCity).text = addressModel.city + (if (addressModel.shippingState != null) ", " + addressModel.shippingState else "") + ", " + addressModel.zip
        }
        // With an empty map, both cards are hidden and the empty-state text shows instead.
        if (viewModel.addresses.isEmpty()) {
            requireView().findViewById<LinearLayout>(R.id.firstAddress).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.secondAddress).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.no_address_saved).visibility = View.VISIBLE
        }
        // The add button is hidden once both slots are filled.
        requireView().findViewById<TextView>(R.id.add_shipping_address).visibility = if (viewModel.addresses.size == 2) View.GONE else View.VISIBLE
    }

    /**
     * The dialog callback acts only if the chosen slot still holds an address. It shows progress
     * and calls saveAddresses, and the update-success or error observer later hides the overlay.
     */
    private fun removeConfirmationDialog(primary: Boolean) {
        AlertViewUtils.showGenericAlert(context, R.layout.fragment_remove_address_alert_dialog,
                {
                    if (viewModel.addresses[if (primary) getPrimaryAddressKey() else getSecondaryAddressKey()] != null) {
                        requireView().findViewById<LinearLayout>(R.id.progress).visibility = View.VISIBLE
                        viewModel.saveAddresses(primary)
                    }
                })
    }
}
