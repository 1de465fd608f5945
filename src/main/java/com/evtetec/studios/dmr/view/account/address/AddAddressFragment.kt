/*
 * Lets the user add or edit a shipping address through a form with text fields and two spinners,
 * one for country and one for state or province. On fresh creation the view model loads the
 * navigation arguments. The fields and spinners are filled from its addressModel, and the spinner
 * listeners write the chosen country and shippingState keys back into that model. Save validates
 * the text fields and passes them to updateAddressFields. The view model answers through
 * updateSuccess, which pops the back stack, or through errorLiveData, which shows an error dialog.
 * onCreateView must inflate the layout before onActivityCreated looks up any view.
 */
package com.evtetec.studios.dmr.view.account.address

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.Navigation
import com.evtetec.studios.dmr.R
import com.evtetec.studios.dmr.common.utils.AlertViewUtils
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.jetbrains.anko.sdk27.coroutines.onClick

class AddAddressFragment  : Fragment() {
    /**
     * Set in onActivityCreated and read again in onDestroy, so both depend on that call having
     * run.
     */
    private lateinit var viewModel: AddAddressViewModel
    /**
     * Last country position handled. The setup selection (position 5 or the saved country) differs
     * from 0, so the first callback updates the model and hint.
     */
    private var selectedCountry: Int = 0
    /**
     * Starts at -1 so the first state callback, even at index 0, differs and writes shippingState.
     */
    private  var  selectedState: Int = -1
    /**
     * True only until the first country callback, which comes from the setup selection. While
     * true, a saved shippingState is not cleared and the state adapter is not rebuilt.
     */
    private var initialLoad = true
    /**
     * Hides the progress overlay that save showed, then shows the dialog for the error code.
     */
    private fun showErrorAlert(code: Int) {
        requireView().findViewById<LinearLayout>(R.id.progress).visibility = View.GONE
        AlertViewUtils.showErrorDialogForFragment(code, this)
    }

    /**
     * Checks every field without returning early, so each blank field gets its own error. Returns
     * true only when all checks pass.
     */
    private fun validateFields(): Boolean {
        var isValid = true
        if (requireView().findViewById<EditText>(R.id.address).text.isEmpty()) {
            requireView().findViewById<EditText>(R.id.address).error = "This field can not be blank"
            isValid = false
        }
        if (requireView().findViewById<EditText>(R.id.city).text.isEmpty()) {
            requireView().findViewById<EditText>(R.id.city).error = "This field can not be blank"
            isValid = false
        }
        val zip = requireView().findViewById<EditText>(R.id.zip).text.toString().trim()
        // Canadian codes need letter-digit-letter, an optional space or hyphen, then
        // digit-letter-digit, e.g. "K1A 0B1". Any other country needs five digits, optionally with
        // a hyphen and four more, e.g. "12345-6789" or "123456789".
        val zipRegex = when (viewModel.addressModel?.country) {
            "CA" -> Regex("^([A-Za-z]\\d[A-Za-z][ -]?\\d[A-Za-z]\\d)")
            else -> Regex("^\\d{5}(-{0,1}\\d{4})?\$")
        }
        // The blank check uses the raw text while the regex uses the trimmed text. So "   " is not
        // empty, fails the regex and gets the example hint.
        if (requireView().findViewById<EditText>(R.id.zip).text.isEmpty()) {
            requireView().findViewById<EditText>(R.id.zip).error = "This field can not be blank"
            isValid = false
        } else if (!zip.matches(zipRegex)) {
            requireView().findViewById<EditText>(R.id.zip).error = when(viewModel.addressModel?.country) {
                "CA" -> "e.g. X1X1X1"
                else -> "e.g. 12345"
            }
            isValid = false
        }
        return isValid
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = this.getViewModel(AddAddressViewModel::class, null, null)

        // Error codes are observed with the view's lifecycle. updateSuccess below is observed with
        // the fragment itself, and onDestroy removes observers for that owner.
        viewModel.errorLiveData.observe(viewLifecycleOwner, Observer { code ->
            showErrorAlert(code)
        })

        viewModel.updateSuccess.observe(this, Observer { success ->
            requireView().findViewById<LinearLayout>(R.id.progress).visibility = View.GONE
            // A false result only hides the progress overlay and leaves the form open.
            if (success) {
                Navigation.findNavController(view!!).popBackStack()
            }
        })

        // After recreation the view model keeps its addressModel, so the arguments are not
        // reloaded over the user's edits.
        if (savedInstanceState == null) {
            viewModel.loadArgs(arguments!!)

            // A new address starts with no state and the sixth key of countries in iteration
            // order.
            if (viewModel.addressModel == null) {
                viewModel.addressModel = AddressModel(shippingState = null)
                viewModel.addressModel?.country = viewModel.countries.keys.toList()[5]
            }
        }

        // The title depends on whether the navigation arguments carry an address, not on the view
        // model's model.
        requireView().findViewById<TextView>(R.id.add_address_title).text = if (AddAddressFragmentArgs.fromBundle(arguments!!).address != null) {
            "EDIT SHIPPING ADDRESS"
        } else {
            "ADD SHIPPING ADDRESS"
        }

        requireView().findViewById<EditText>(R.id.address).setText(viewModel.addressModel?.address1)
        requireView().findViewById<EditText>(R.id.suite).setText(viewModel.addressModel?.address2)
        requireView().findViewById<EditText>(R.id.city).setText(viewModel.addressModel?.city)
        requireView().findViewById<EditText>(R.id.zip).setText(viewModel.addressModel?.zip)

        context?.let{
            // Spinners list the map values (display names), while the model stores the keys.
            // Countries other than US and CA get an empty state list.
            requireView().findViewById<Spinner>(R.id.select_state).adapter = ArrayAdapter(it, android.R.layout.simple_spinner_item, when (viewModel.addressModel?.country) {
                "US" -> viewModel.usStates
                "CA" -> viewModel.canadianProvinces
                else -> mapOf()
            }.values.toList())

            requireView().findViewById<Spinner>(R.id.select_country).adapter = ArrayAdapter(it, android.R.layout.simple_spinner_item, viewModel.countries.values.toList())
        }

        // Gives -1 when the country key is missing from countries.
        val index = viewModel.countries.keys.indexOf(viewModel.addressModel?.country)

        // Without a matching country the selection falls back to position 5
        requireView().findViewById<Spinner>(R.id.select_country).setSelection(if (viewModel.addressModel != null && index >= 0) index else 5)
        requireView().findViewById<Spinner>(R.id.select_country).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, selectedView: View?, position: Int, id: Long) {
                if (position != selectedCountry) {
                    selectedCountry = position
                    // Shows "Postal code" when the selected display name equals the CA entry's
                    // name, otherwise "ZIP code".
                    requireView().findViewById<EditText>(R.id.zip).hint = (if (viewModel.countries.values.toList()[selectedCountry] == viewModel.countries["CA"]) "Postal" else "ZIP") + " code"
                    // Reverse lookup from display name to key. The name came from the same map, so
                    // a key exists. With duplicate names the first key wins.
                    viewModel.addressModel?.country = viewModel.countries.filter {
                        it.value == viewModel.countries.values.toList()[selectedCountry]
                    }.keys.first()

                    // On a real country change the old state is cleared and the state list
                    // rebuilt. selectedState goes back to -1 so the next state callback at index 0
                    // is stored.
                    if (!initialLoad) {
                        selectedState = -1
                        viewModel.addressModel?.shippingState = null
                        context?.let {
                            requireView().findViewById<Spinner>(R.id.select_state).adapter =
                                ArrayAdapter(it, android.R.layout.simple_spinner_item, when (viewModel.addressModel?.country) {
                                    "US" -> viewModel.usStates
                                    "CA" -> viewModel.canadianProvinces
                                    else -> mapOf()
                                }.values.toList())
                        }
                    }
                }
                // Cleared after any callback, even one whose position equals selectedCountry.
                initialLoad = false
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

        }

        // Position of the saved shippingState key in the current country's map. A missing key
        // gives -1, which falls back to 0 below.
        val index2: Int = viewModel.addressModel?.let {
            (when(viewModel.addressModel?.country) {
                "US" -> viewModel.usStates
                "CA" -> viewModel.canadianProvinces
                else -> mapOf()
            }).keys.indexOf(viewModel.addressModel?.shippingState)
        } ?: run {
            0
        }

        requireView().findViewById<Spinner>(R.id.select_state).setSelection(if (viewModel.addressModel != null && index2 >= 0) index2 else 0)
        requireView().findViewById<Spinner>(R.id.select_state).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

            // Maps the spinner index to a display name and then back to its key, the same lookup
            // the country spinner uses.
            override fun onItemSelected(parent: AdapterView<*>?, selectedView: View?, index: Int, id: Long) {
                if (index != selectedState) {
                    selectedState = index
                    viewModel.addressModel?.let {
                        viewModel.addressModel?.shippingState =
                            (when(viewModel.addressModel?.country) {
                                "US" -> viewModel.usStates
                                "CA" -> viewModel.canadianProvinces
                                else -> mapOf()
                            }).filter {
                                it.value == (when(viewModel.addressModel?.country) {
                                    "US" -> viewModel.usStates
                                    "CA" -> viewModel.canadianProvinces
                                    else -> mapOf()
                                }).values.toList()[index]

                            }.keys.first()
                    }
                }
            }
        }

        // Country and state are already in the model through the listeners, so only the four text
        // fields are passed. The progress overlay stays visible until one of the observers hides
        // it.
        requireView().findViewById<TextView>(R.id.save).onClick {
            if (validateFields()) {
                requireView().findViewById<LinearLayout>(R.id.progress).visibility = View.VISIBLE
                viewModel.updateAddressFields(
                    requireView().findViewById<EditText>(R.id.address).text.toString(),
                    requireView().findViewById<EditText>(R.id.suite).text.toString(),
                    requireView().findViewById<EditText>(R.id.city).text.toString(),
                    requireView().findViewById<EditText>(R.id.zip).text.toString()
                )
            }
        }
    }

    /**
     * Changes the host toolbar, which requires an AppCompatActivity whose layout has toolbar_logo
     * and toolbar_title views.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val toolbar = (requireActivity() as AppCompatActivity).supportActionBar
        toolbar?.setDisplayHomeAsUpEnabled(true)
        toolbar?.setHomeAsUpIndicator(R.drawable.ic_icon_navback)
        requireActivity().findViewById<ImageView>(R.id.toolbar_logo).visibility = View.GONE
        requireActivity().findViewById<TextView>(R.id.toolbar_title).text = getString(R.string.title_my_account)
        return inflater.inflate(R.layout.fragment_add_shipping_address, container, false)
    }

    /**
     * Removes the observers registered with the fragment as owner, so the view model no longer
     * calls into this fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewModel.errorLiveData.removeObservers(this)
        viewModel.updateSuccess.removeObservers(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
