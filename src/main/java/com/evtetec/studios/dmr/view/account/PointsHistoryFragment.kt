/*
 * Shows the points history list. onCreateView reworks the host toolbar and inflates the layout.
 * onActivityCreated runs after it, gets a PointsHistoryViewModel from Koin (whose init has already
 * started the request) and wires three observers. Error codes open an error dialog, a failure
 * hides the progress bar, and a loaded list hides the bar and fills the RecyclerView. The
 * observers are tied to viewLifecycleOwner, so they stop with the view and are bound again on a
 * new one.
 */
package com.evtetec.studios.dmr.view.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtetec.studios.dmr.R
import com.evtetec.studios.dmr.common.utils.AlertViewUtils
import org.koin.androidx.viewmodel.ext.android.getViewModel

class PointsHistoryFragment : Fragment() {

    companion object {

    }

    private lateinit var viewModel: PointsHistoryViewModel

    fun showAlert(code: Int) {
        AlertViewUtils.showErrorDialogForFragment(code, this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Holds the support action bar, not the activity; the cast throws if the host is not an
        // AppCompatActivity.
        val activity = (requireActivity() as AppCompatActivity).supportActionBar
        activity?.setDisplayHomeAsUpEnabled(true)
        activity?.setHomeAsUpIndicator(R.drawable.ic_icon_navback)
        // The host layout must contain toolbar_logo and toolbar_title, or these lookups throw.
        requireActivity().findViewById<ImageView>(R.id.toolbar_logo).visibility = View.GONE
        requireActivity().findViewById<TextView>(R.id.toolbar_title).text = getString(R.string.title_my_account)

        return inflater.inflate(R.layout.fragment_points_history, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Koin returns the instance kept for this fragment, so a recreated view reuses it without
        // a new request.
        viewModel = getViewModel()
        // A key that is present with a null value still stores null under "url".
        if (arguments?.containsKey("deeplinkedURL") == true) {
            viewModel.analyticsMap["url"] = arguments?.getString("deeplinkedURL")
        }

        viewModel.errorLiveData.observe(viewLifecycleOwner, Observer {
            showAlert(it)
        })

        // A failed request ends the loading too; an error code already has its own dialog above.
        viewModel.networkExceptionLiveData.observe(viewLifecycleOwner, Observer {
            requireView().findViewById<ProgressBar>(R.id.pb_loading).visibility = View.GONE
        })

        viewModel.pointsHistoryLiveData.observe(viewLifecycleOwner, Observer {
            requireView().findViewById<ProgressBar>(R.id.pb_loading).visibility = View.GONE

            // Runs on every emission, including the last value LiveData redelivers to a recreated
            // view, which rebuilds the list from that cached result.
            requireView().findViewById<RecyclerView>(R.id.recycler_view_points_history_content_list).layoutManager =
                LinearLayoutManager(activity)
            requireView().findViewById<RecyclerView>(R.id.recycler_view_points_history_content_list).adapter =
                PointsHistoryRecyclerViewAdapter(it)
            requireView().findViewById<RecyclerView>(R.id.recycler_view_points_history_content_list).addItemDecoration(
                DividerItemDecoration(
                    context,
                    LinearLayoutManager.VERTICAL
                )
            )
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.errorLiveData.removeObservers(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
