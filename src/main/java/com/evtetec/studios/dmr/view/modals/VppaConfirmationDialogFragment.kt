/*
 * Shows a two-button alert using the generic alert layout. The primary button only closes it,
 * while the secondary one signs the user out and sends the parent fragment's navigation to the
 * home destination. The ViewModel only supplies the SessionManager, so all session work happens in
 * the click handler here.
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
import androidx.navigation.fragment.findNavController
import com.evtetec.studios.dmr.R
import org.koin.androidx.viewmodel.ext.android.getViewModel

class VppaConfirmationDialogFragment : DialogFragment() {

    private lateinit var viewModel: VppaConfirmationViewModel

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        viewModel = this.getViewModel(VppaConfirmationViewModel::class, null, null)

        val tvSecondaryButton = requireView().findViewById<TextView>(R.id.btn_secondary)
        tvSecondaryButton.setOnClickListener {
            // Headers are cleared before logout is called. With no parent fragment, the session
            // still ends but no navigation happens.
            viewModel.getSessionManager().getHeaders().clear()
            viewModel.getSessionManager().logout()
            this.parentFragment?.let {
                it.findNavController()?.navigate(R.id.homeFragment)
            }
        }

        val tvPrimaryButton = requireView().findViewById<TextView>(R.id.btn_primary)
        tvPrimaryButton.setOnClickListener {
            dismiss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // requestFeature must run before the dialog's content view is set, which DialogFragment
        // does only after onCreateView returns.
        if (dialog != null && dialog!!.window != null) {
            dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        }
        return inflater.inflate(R.layout.fragment_generic_alert_modal, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object
}
