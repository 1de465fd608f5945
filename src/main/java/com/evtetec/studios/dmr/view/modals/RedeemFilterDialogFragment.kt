/*
 * Shows filter and sort options for the redeem list and sends the chosen values back to
 * RedeemFragment. onCreateView keeps the two option containers. onActivityCreated hands them, with
 * the activity, to RedeemFilterDialogViewModel and passes the arguments only on first creation. It
 * then has the view model fill the containers on every creation. Apply sends the view model's
 * selected sort and filter, reset sends a fixed sort with no filter, and all three buttons close
 * the dialog.
 */
package com.evtetec.studios.dmr.view.modals

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.evtetec.studios.dmr.R
import com.evtetec.studios.dmr.view.RedeemFragment
import org.koin.androidx.viewmodel.ext.android.getViewModel

class RedeemFilterDialogFragment : DialogFragment() {
    private lateinit var viewModel: RedeemFilterDialogViewModel
    private lateinit var filterLayout: LinearLayout
    private lateinit var sortLayout: LinearLayout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Transparent dialog window without a title bar
        dialog?.run {
            window?.let {
                it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                it.requestFeature(Window.FEATURE_NO_TITLE)
            }
        }
        val view = inflater.inflate(R.layout.dialog_fragment_redeem_filter, container, false)

        filterLayout = view.findViewById(R.id.layout_filters)
        sortLayout = view.findViewById(R.id.layout_sort_by)

        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        viewModel = getViewModel()

        // These references are handed over again on each creation, because the views are rebuilt
        // along with the fragment.
        viewModel.context = requireActivity()
        viewModel.filterLayout = filterLayout
        viewModel.sortLayout = sortLayout

        if (savedInstanceState == null) {
            // Throws if the dialog was shown without an arguments bundle.
            val args = arguments!!
            viewModel.setArgs(args)
        }

        // This call sits outside the savedInstanceState check, so the new containers are filled
        // after recreation as well.
        viewModel.populateViews()

        requireView().findViewById<TextView>(R.id.btn_filter_reset_text).setOnClickListener {
            val fragmentManager = parentFragmentManager
            // Requires the first fragment in the parent fragment manager to be the RedeemFragment,
            // otherwise this cast throws.
            val redeemFragment = fragmentManager.fragments[0] as RedeemFragment

            //Filter reset selection needs to pull in original sort info
            redeemFragment.applySortSelection("sort=startDate&sort_order=desc", null)

            dismiss()
        }

        //Close dialog button
        requireView().findViewById<ImageButton>(R.id.btn_close_filter_modal).setOnClickListener {
            dismiss()
        }

        requireView().findViewById<TextView>(R.id.btn_primary).setOnClickListener {
            val fragmentManager = parentFragmentManager
            val redeemFragment = fragmentManager.fragments[0] as RedeemFragment

            // The selected sort and filter are read only at click time, so they reflect whatever
            // the user last chose in the populated views.
            redeemFragment.applySortSelection(viewModel.selectedSort, viewModel.selectedFilter)

            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object
}
