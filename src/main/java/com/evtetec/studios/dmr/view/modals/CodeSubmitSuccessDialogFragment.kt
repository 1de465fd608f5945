/*
 * Shows the result dialog after a code is submitted. The ViewModel fills one of two LiveData
 * streams: plain fallback text when no strings are available, or a three-element list of title,
 * body and button text. The fragment observes both and writes them into the views, and the primary
 * button only dismisses the dialog.
 */
package com.evtetec.studios.dmr.view.modals

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import com.evtetec.studios.dmr.R
import org.koin.androidx.viewmodel.ext.android.getViewModel

class CodeSubmitSuccessDialogFragment : DialogFragment() {

    private lateinit var viewModel: CodeSubmitSuccessDialogViewModel


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        viewModel = getViewModel(CodeSubmitSuccessDialogViewModel::class, null, null)

        // Loading runs only on first creation; a recreated fragment gets the last values back from
        // the retained ViewModel's LiveData.
        if (savedInstanceState == null) {
            viewModel.setArgs(arguments!!)
            viewModel.loadStrings()
        }

        viewModel.getDisplayTextLiveData().observe(this, object : Observer<String> {
            override fun onChanged(displayText: String?) {
                // Writes the same view as the list's body entry; each load fills only one of the
                // two streams, so the two observers do not overwrite each other.
                requireView().findViewById<TextView>(R.id.tv_alert_text).text = displayText
            }
        })

        viewModel.getStringsLiveData().observe(
            this,
            object : Observer<List<Spanned>> {
                override fun onChanged(stringsList: List<Spanned>?) {
                    // Reads the LiveData's current value instead of the parameter, which is the
                    // same list here; indexes 0, 1 and 2 are title, body and button, in the order
                    // loadStrings builds them.
                    requireView().findViewById<TextView>(R.id.tv_alert_title).text =
                        viewModel.getStringsLiveData().value?.get(0)
                    requireView().findViewById<TextView>(R.id.tv_alert_text).text =
                        viewModel.getStringsLiveData().value?.get(1)
                    requireView().findViewById<TextView>(R.id.btn_primary).text =
                        viewModel.getStringsLiveData().value?.get(2)
                }
            })

        requireView().findViewById<TextView>(R.id.btn_primary).setOnClickListener {
            dismiss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            requestFeature(Window.FEATURE_NO_TITLE)
        }

        return inflater.inflate(R.layout.dialog_fragment_code_submit_success, container, false)
    }

    companion object

}
