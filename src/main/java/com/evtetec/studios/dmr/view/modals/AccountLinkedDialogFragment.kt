/*
 * Shows a dialog reporting whether linking to a partner account worked. onCreateView inflates the
 * layout and strips the dialog window's title and background. onActivityCreated then gets the view
 * model through Koin and observes its loading flag and its success/failure result. Only on a fresh
 * start does it pass the fragment arguments in and start the partner lookup. After recreation the
 * lookup is not repeated, and the observers receive the latest values the view model already
 * holds.
 */
package com.evtetec.studios.dmr.view.modals

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import com.evtetec.studios.dmr.R
import org.koin.androidx.viewmodel.ext.android.getViewModel

class AccountLinkedDialogFragment : DialogFragment() {

    companion object {
    }

    private lateinit var viewModel: AccountLinkedDialogViewModel

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = this.getViewModel(AccountLinkedDialogViewModel::class, null, null)
        // Maps the loading flag to the progress bar: true shows it, false hides it with GONE so it
        // takes no layout space.
        viewModel.loadingIndicatorLiveData.observe(this, Observer {
            requireView().findViewById<ProgressBar>(R.id.pb_loading).visibility = when(it) { true -> {
                View.VISIBLE } false ->{
                View.GONE}
            }
        })
        //Set initial states
        if (savedInstanceState == null) {
            // setArgs has to run before loadData because loadData reads the lateinit arguments.
            // The !! throws if the fragment was opened without an arguments bundle.
            viewModel.setArgs(arguments!!)
            viewModel.loadData()
        }

        viewModel.successFailureLiveData.observe(this, Observer {
            // The content block is revealed on every emission, including null. A null result
            // matches neither branch below, so the layout's default texts stay in place.
            requireView().findViewById<LinearLayout>(R.id.ll_dialog_content).visibility = View.VISIBLE
            if(it == true) {
                requireView().findViewById<TextView>(R.id.tv_alert_title).text = getString(R.string.success_linking_modal_title)
                requireView().findViewById<TextView>(R.id.tv_alert_text).text = getString(R.string.success_linking_modal_text)
            } else if(it == false) {
                requireView().findViewById<TextView>(R.id.tv_alert_title).text = getString(R.string.error_linking_modal_title)
                requireView().findViewById<TextView>(R.id.tv_alert_text).text = getString(R.string.error_linking_modal_text)
            }
        })

        requireView().findViewById<TextView>(R.id.btn_primary).setOnClickListener {
            dismiss()
        }

    }


    /**
     * The window feature has to be requested before the dialog's content is set. Doing it here,
     * before the layout is returned, meets that order. The transparent background leaves only the
     * inflated layout visible.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if(dialog != null && dialog!!.window != null) {
            dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog!!.window!!.requestFeature(Window.FEATURE_NO_TITLE); // ^- without a title
        }
        return inflater.inflate(R.layout.dialog_fragment_account_linked,
            container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
