/*
 * Hosts a two-tab pager for scanning or uploading a ticket or entering a code. It turns result
 * events from a ScanTabViewModel shared with the activity into navigation to success or error
 * dialogs. onCreateView restyles the host activity's toolbar before inflating the layout.
 * onActivityCreated then wires the pager adapter to the tab header, installs custom tab layouts
 * and registers four observers. Each observer reads an event's content once and navigates only
 * when that content is non-null.
 */
package com.evtetec.studios.dmr.view.ticketscan

import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.Navigation
import com.evtetec.studios.dmr.NavigationDirections
import com.evtetec.studios.dmr.R
import com.evtetec.studios.dmr.view.modals.ErrorDialogViewModel
import kotlinx.android.synthetic.main.fragment_scan_tab.*
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel

class ScanTabFragment : Fragment() {

    /**
     * Obtained from the activity scope, so other fragments of the same activity that ask for the
     * shared model get this same instance.
     */
    private lateinit var viewModel: ScanTabViewModel
    lateinit var scanTabFragmentPagerAdapter: ScanTabFragmentPagerAdapter

    companion object {
        /**
         * Tab indices that must match the adapter's page order: getItem builds the scan/upload
         * page for 0 and the code entry page for any other index.
         */
        const val SCAN_TICKET_TAB_POSITION = 0
        const val ENTER_CODE_TAB_POSITION = 1
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        viewModel = getSharedViewModel<ScanTabViewModel>()
        scanTabFragmentPagerAdapter = ScanTabFragmentPagerAdapter(
            childFragmentManager
        )

        view_pager.adapter = scanTabFragmentPagerAdapter
        // setupWithViewPager creates one tab per adapter page (two here), which is why getTabAt
        // for positions 0 and 1 is non-null below.
        pager_header.setupWithViewPager(view_pager)
        pager_header.getTabAt(SCAN_TICKET_TAB_POSITION)!!
            .setCustomView(R.layout.tab_scan_ticket)
        pager_header.getTabAt(ENTER_CODE_TAB_POSITION)!!
            .setCustomView(R.layout.tab_enter_code)

        // Observers are bound to the fragment's lifecycle, and navigation uses view!!, so an event
        // must arrive while the fragment still has its view.
        viewModel.displayTicketUploadSuccessLiveData.observe(this@ScanTabFragment, Observer { event ->
            val uri = event.getContentIfNotHandled()
            if (uri != null) {
                val navDirections = NavigationDirections.actionGlobalTicketUploadsSuccessDialogFragment()
                Navigation.findNavController(view!!).navigate(navDirections)
            }
        })

        viewModel.displayTicketUploadFailedLiveData.observe(this@ScanTabFragment, Observer { event ->
            val status = event.getContentIfNotHandled()
            if (status != null) {
                val navDirections = NavigationDirections.actionGlobalRedemptionErrorDialogFragment(getString(R.string.ticket_upload_error_modal_text))
                // A status of 400 picks the UPLOADTICKET400 error type; any other status, such as
                // 500, falls back to UPLOADTICKET.
                val type = if (status == 400) {
                    ErrorDialogViewModel.ErrorType.UPLOADTICKET400.code
                } else {
                    ErrorDialogViewModel.ErrorType.UPLOADTICKET.code
                }
                navDirections.setType(type)
                Navigation.findNavController(view!!).navigate(navDirections)
            }
        })

        viewModel.displayCodeSumbitFailedLiveData.observe(this@ScanTabFragment, Observer { event ->
            val status = event.getContentIfNotHandled()
            if (status != null) {
                val navDirections = NavigationDirections.actionGlobalRedemptionErrorDialogFragment(getString(R.string.code_submit_error_modal_text))
                val type = if (status == 4000) {
                    ErrorDialogViewModel.ErrorType.ENTERCODE400.code
                } else {
                    ErrorDialogViewModel.ErrorType.ENTERCODE.code
                }
                navDirections.setType(type)
                Navigation.findNavController(view!!).navigate(navDirections)
            }
        })

        viewModel.displayCodeSubmitSuccessLiveData.observe(this@ScanTabFragment, Observer { event ->
            val titleName = event.getContentIfNotHandled()
            if (titleName != null) {
                // The payload is read by position: element 0 is the dialog's required argument,
                // then 1, 2 and 3 become type, promo and description, so it must hold at least
                // four entries.
                val navDirections = NavigationDirections.actionGlobalCodeSubmitSuccessDialogFragment(titleName[0])
                navDirections.setType(titleName[1])
                navDirections.setPromo(titleName[2])
                navDirections.setDescription(titleName[3])
                Navigation.findNavController(view!!).navigate(navDirections)
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The cast requires an AppCompatActivity host; supportActionBar may still be null, and
        // then the back icon and background colour are skipped.
        val activity = requireActivity() as AppCompatActivity
        activity.supportActionBar?.let { actionBar ->
            actionBar.setHomeAsUpIndicator(R.drawable.ic_icon_navback)
            actionBar.setBackgroundDrawable(ColorDrawable(resources.getColor(R.color.disneyBlue)))
        }

        // These ids are looked up in the activity layout, so they must exist there; nothing in
        // this fragment shows the logo and title again.
        activity.findViewById<ImageView>(R.id.toolbar_logo).visibility = View.GONE
        activity.findViewById<TextView>(R.id.toolbar_title).visibility = View.GONE
        ImageViewCompat.setImageTintList(
            activity.findViewById<ImageView>(R.id.toolbar_my_account),
            ColorStateList.valueOf(ContextCompat.getColor(context!!, R.color.white))
        )

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_scan_tab, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
