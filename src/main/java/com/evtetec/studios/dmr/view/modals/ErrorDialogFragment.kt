/*
 * Shows an error dialog whose title, body and button label come from ErrorDialogViewModel. On
 * first creation the fragment passes its arguments to the view model and has it resolve the texts.
 * After recreation it only reads the texts the view model already holds. The single button
 * dismisses the dialog.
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
import com.evtetec.studios.dmr.R
import org.koin.androidx.viewmodel.ext.android.getViewModel

class ErrorDialogFragment : DialogFragment() {

    private lateinit var viewModel: ErrorDialogViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Transparent dialog window without a title bar
        dialog?.run {
            window?.let {
                it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                // requestFeature has to run before the dialog's content is set, which is why it is
                // in onCreateView rather than a later callback.
                it.requestFeature(Window.FEATURE_NO_TITLE)
            }
        }
        // Inflate the parent layout for the dialog
        return inflater.inflate(R.layout.dialog_fragment_redemption_error, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        viewModel = getViewModel()

        // A non-null savedInstanceState means the dialog is being recreated, so arguments are not
        // parsed again.
        if (savedInstanceState == null) {
            // Throws if the dialog was shown without an arguments bundle.
            val args = arguments!!
            viewModel.storeArguments(args)
            viewModel.loadDisplayContent()
        }
        requireView().findViewById<TextView>(R.id.tv_alert_title).text = viewModel.displayTitle
        requireView().findViewById<TextView>(R.id.tv_alert_text).text = viewModel.displayText
        requireView().findViewById<TextView>(R.id.btn_primary).text = viewModel.buttonText

        requireView().findViewById<TextView>(R.id.btn_primary).setOnClickListener {
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object
}
