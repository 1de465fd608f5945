/*
 * Shows a dialog with a fixed message. Tapping the primary button opens a destination string from
 * the fragment arguments as an ACTION_VIEW intent, then closes the dialog. The destination passes
 * through the view model: setArgs stores the bundle, loadData copies the destination into
 * destinationUrl, and the click handler reads it. Window title and background are removed in
 * onCreateView before the layout is inflated.
 */
package com.evtetec.studios.dmr.view.modals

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
import com.evtetec.studios.dmr.R
import org.koin.androidx.viewmodel.ext.android.getViewModel

class AtomInterstitialDialogFragment : DialogFragment() {

    private lateinit var viewModel : AtomInterstitialDialogViewModel

    companion object {

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = this.getViewModel(AtomInterstitialDialogViewModel::class, null, null)
        //Set initial states
        if (savedInstanceState == null || viewModel.destinationUrl.value == null) {
            // This also runs when saved state exists but the view model holds no URL. That covers
            // a view model created fresh while the fragment is restored, so the click handler
            // still finds a destination.
            viewModel.setArgs(arguments!!)
            viewModel.loadData()
        }

        requireView().findViewById<TextView>(R.id.tv_alert_text).text = getString(R.string.atom_interstitial_modal_text)

        requireView().findViewById<TextView>(R.id.btn_primary).setOnClickListener {
            val destinationUrl = viewModel.destinationUrl.value
            // Uri.parse turns the stored string into a URI, and the system chooses whichever app
            // handles viewing it.
            val i = Intent(Intent.ACTION_VIEW, Uri.parse(destinationUrl))
            // If the view is already gone, no activity is started, but the dialog is still
            // dismissed below.
            view?.context?.startActivity(i)

            dismiss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if(dialog != null && dialog!!.window != null) {
            dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog!!.window!!.requestFeature(Window.FEATURE_NO_TITLE); // ^- without a title
        }
        return inflater.inflate(R.layout.dialog_fragment_atom_interstitial,
            container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
