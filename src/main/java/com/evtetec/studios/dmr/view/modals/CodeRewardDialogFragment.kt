/*
 * Shows a dialog with one reward code taken from the fragment arguments. The ViewModel publishes
 * the code once, and the observer fills the label and stores the value in redeemCode. The
 * secondary button then opens the stored value in a browser or copies it to the clipboard, and the
 * primary button only dismisses the dialog.
 */
package com.evtetec.studios.dmr.view.modals

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import com.evtetec.studios.dmr.R
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.koin.androidx.viewmodel.ext.android.getViewModel

class CodeRewardDialogFragment : DialogFragment() {
    /**
     * Stays null until the first LiveData value arrives, so a tap on the secondary button before
     * that does nothing.
     */
    private var redeemCode: String? = null
    private lateinit var viewModel: CodeRewardDialogViewModel

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        viewModel = getViewModel(CodeRewardDialogViewModel::class, null, null)

        // Arguments are read only on first creation; after a configuration change the retained
        // ViewModel still holds the code, and its LiveData re-delivers it to the new observer.
        if (savedInstanceState == null) {
            viewModel.setArgs(arguments!!)
            viewModel.loadCodeValue()
        }

        viewModel.getCodeValueLiveData().observe(this, object : Observer<String> {
            override fun onChanged(codeValue: String) {
                // Only values that pass the startsWith("http") check are treated as links.
                if (codeValue.startsWith("http")) {
                    // The button gets the "REDEEM" label only for links. substringAfter splits at
                    // the first "=", so a link whose query is "code=AB12" shows "AB12", and a link
                    // with no "=" shows an empty label.
                    requireView().findViewById<TextView>(R.id.btn_secondary).text = "REDEEM"
                    // Only the label is altered by substringAfter("=", ""). redeemCode below keeps the
                    // unaltered value, so the browser receives the full link.
                    requireView().findViewById<TextView>(R.id.tv_code_value).text = codeValue.substringAfter("=", "")
                } else {
                    requireView().findViewById<TextView>(R.id.tv_code_value).text = codeValue
                }
                redeemCode = codeValue
            }
        })

        requireView().findViewById<TextView>(R.id.btn_primary).setOnClickListener {
            dismiss()
        }

        // Links open in the browser, plain codes are copied to the clipboard
        requireView().findViewById<TextView>(R.id.btn_secondary).onClick {
            if (redeemCode != null && redeemCode!!.startsWith("http")) {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(redeemCode)
                startActivity(intent)
            } else if (redeemCode != null) {
                val myClipboard = context!!.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val myClip = ClipData.newPlainText("Redeem Code", redeemCode)
                myClipboard.setPrimaryClip(myClip)
                // The confirmation label is made visible here and is never hidden again, so it
                // stays shown for the rest of the dialog's life.
                requireView().findViewById<TextView>(R.id.codeCopied).visibility = View.VISIBLE
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Window features have to be requested before the dialog's content is set, so this
            // runs before the inflated view is attached.
            requestFeature(Window.FEATURE_NO_TITLE)
        }

        return inflater.inflate(R.layout.dialog_fragment_code_value, container, false)
    }

    companion object

}
