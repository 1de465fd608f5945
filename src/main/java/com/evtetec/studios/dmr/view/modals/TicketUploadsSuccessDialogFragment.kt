/*
 * Shows a one-button success dialog whose title, body and button texts come from the ViewModel's
 * LiveData rather than from the layout. onCreateView removes the window's title and background and
 * inflates the layout. onActivityCreated runs once that view exists: it obtains the ViewModel
 * through Koin, passes it the arguments and starts string loading on first creation only, then
 * binds the three texts and makes the button dismiss the dialog.
 */
package com.evtetec.studios.dmr.view.modals

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import com.evtetec.studios.dmr.R
import org.koin.androidx.viewmodel.ext.android.getViewModel

class TicketUploadsSuccessDialogFragment : DialogFragment() {

    private lateinit var viewModel: TicketUploadsSuccessDialogViewModel

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = this@TicketUploadsSuccessDialogFragment.getViewModel(TicketUploadsSuccessDialogViewModel::class, null, null)

        // This runs only on first creation. After a configuration change the retained ViewModel
        // still holds its last list, and observing it again redelivers that list, so loading again
        // is not needed. arguments!! throws if the fragment was created without an arguments
        // bundle.
        if (savedInstanceState == null) {
            viewModel.setArgs(arguments!!)
            viewModel.loadStrings()
        }

        viewModel.stringsLiveData.observe(this, Observer { strings ->
            val titleTv = requireView().findViewById<TextView>(R.id.tv_alert_title)
            titleTv.text = viewModel.stringsLiveData.value?.get(0)

            val secondaryTextTv = requireView().findViewById<TextView>(R.id.tv_alert_text)
            secondaryTextTv.text = viewModel.stringsLiveData.value?.get(1)

            val primaryButton = requireView().findViewById<TextView>(R.id.btn_primary)
            primaryButton.text = viewModel.stringsLiveData.value?.get(2)
        })

        val primaryButton = requireView().findViewById<TextView>(R.id.btn_primary)
        primaryButton.setOnClickListener {
            dismiss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (dialog != null && dialog!!.window != null) {
            dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        }
        return inflater.inflate(R.layout.dialog_fragment_ticket_scanning_success, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object

}
