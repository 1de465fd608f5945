/*
 * Shows a birthday reward dialog that only closes when the primary button is tapped. onCreateView
 * inflates its layout and removes the window title and background. onActivityCreated obtains a
 * CodeSubmitSuccessDialogViewModel through Koin and wires the button.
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

class BirthdayRewardDialogFragment : DialogFragment() {

    companion object {
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = this.getViewModel(CodeSubmitSuccessDialogViewModel::class, null, null)

        // Dismissing closes the dialog. No result or data is passed back.
        requireView().findViewById<TextView>(R.id.btn_primary).setOnClickListener {
            dismiss()
        }
    }

    private lateinit var viewModel: CodeSubmitSuccessDialogViewModel
    /**
     * The title feature is requested before the layout is returned, because window features must
     * be set before the dialog's content exists.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if(dialog != null && dialog!!.window != null) {
            dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog!!.window!!.requestFeature(Window.FEATURE_NO_TITLE); // ^- without a title
        }
        return inflater.inflate(R.layout.dialog_fragment_birthday,
            container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
