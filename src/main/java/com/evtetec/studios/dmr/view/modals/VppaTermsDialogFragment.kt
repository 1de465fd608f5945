/*
 * Presents the Vppa terms in a scrollable dialog that a touch outside cannot dismiss. Scrolling to
 * the end enables the agreement checkbox. Renew asks the ViewModel to renew, and decline sends the
 * parent fragment's navigation to the generic alert destination. Results come back through two
 * LiveData streams: error codes open an alert through AlertViewUtils, and the success event closes
 * the dialog.
 */
package com.evtetec.studios.dmr.view.modals

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.evtetec.studios.dmr.R
import com.evtetec.studios.dmr.common.Event
import com.evtetec.studios.dmr.common.utils.AlertViewUtils
import org.koin.androidx.viewmodel.ext.android.getViewModel

class VppaTermsDialogFragment : DialogFragment() {

    private lateinit var viewModel: VppaTermsDialogViewModel

    fun showAlert(alertId: Int){
        AlertViewUtils.showErrorDialogForFragment(alertId, this)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = this.getViewModel(VppaTermsDialogViewModel::class, null, null)

        //errorLiveData
        viewModel.errorLiveData.observe(this, Observer<Int> { errorLiveData ->
            showAlert(errorLiveData)
        })

        // The Event payload is not read, so any value published on this LiveData dismisses the
        // dialog.
        viewModel.getSuccessfulVppaRenewalLiveData().observe(this, Observer<Event<Unit>> { data ->
            dismiss()
        })

        val termsScrollView = requireView().findViewById<ScrollView>(R.id.scroll_view_terms)

        // The agreement checkbox becomes available once the terms are scrolled to the end
        termsScrollView.viewTreeObserver.addOnScrollChangedListener{
            // diff is how far the content's bottom lies below the visible area. For example, a
            // content bottom of 2000, a view height of 800 and a scrollY of 1200 give 0, so the
            // end is reached. Once enabled, the checkbox is not disabled again here.
            val view = termsScrollView.getChildAt(0)
            val diff: Int = view.bottom - (termsScrollView.height + termsScrollView.scrollY)
            if (diff <= 0) {
                val tvAgreement = requireView().findViewById<TextView>(R.id.tv_checkbox_agreement)
                tvAgreement.isEnabled = true
            }
        }

        val tvAgreement = requireView().findViewById<TextView>(R.id.tv_checkbox_agreement)
        tvAgreement.setOnClickListener {
            // Taps only ever select it, and nothing here clears the selection.
            it.isSelected = true
        }


        val tvRenewNow = requireView().findViewById<TextView>(R.id.tv_btn_renew_now)
        tvRenewNow.setOnClickListener{
            // The outcome arrives through errorLiveData or through the success event observed
            // above.
            viewModel.renewVppaAgreement()
        }

        val tvDecline = requireView().findViewById<TextView>(R.id.tv_btn_decline)
        tvDecline.setOnClickListener{
            this.parentFragment?.let {
                it.findNavController()?.navigate(R.id.genericAlertModal)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_fragment_vppa_terms, container, false)
        if (dialog != null && dialog!!.window != null) {
            dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)
            // Touches outside no longer dismiss the dialog, but back still cancels it, and
            // onCancel adds nothing.
            dialog!!.setCanceledOnTouchOutside(false)
        }

        return view
    }

    override fun onCancel(dialog: DialogInterface) {
        // Nothing to do on cancel
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.errorLiveData.removeObservers(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object
}
