/*
 * Shows the My Surveys screen by wiring a view model obtained through Koin to a progress bar and a
 * RecyclerView. On activity creation it subscribes to the view model's error, loading and
 * component streams, and starts a load only when there is no saved state. A recreated fragment
 * therefore relies on the view model's retained LiveData values. The loading stream switches
 * between the progress bar and the list. Each component list builds a fresh adapter that gets the
 * screen width and forwards item taps to handleDeepLink. onCreateView adjusts the host activity's
 * action bar and title before inflating the layout.
 */
package com.evtetec.studios.dmr.view.surveys

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtetec.studios.dmr.R
import com.evtetec.studios.dmr.model.dmrApi.Components
import com.evtetec.studios.dmr.view.BaseFragment
import com.evtetec.studios.dmr.view.NorthstarRecyclerViewAdapter
import org.koin.androidx.viewmodel.ext.android.getViewModel

class MySurveysFragment : BaseFragment() {
    private lateinit var viewModel: MySurveysViewModel

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Koin's getViewModel ties the instance to this fragment's ViewModelStore, so it outlives
        // a configuration change.
        viewModel = getViewModel()
        viewModel.errorLiveData.observe(viewLifecycleOwner, Observer { this.showAlert(it) })
        // Skipping the load on recreation avoids a second fetch; LiveData replays its last value
        // to the new observers instead.
        if (savedInstanceState == null) {
            viewModel.loadData()
        }

        viewModel.loadingIndicatorLiveData.observe(viewLifecycleOwner, Observer { isLoading ->
            when {
                // The value is a nullable Boolean, so a null emission matches neither branch and
                // leaves both views as they were.
                isLoading == true -> {
                    requireView().findViewById<ProgressBar>(R.id.pb_loading).visibility = View.VISIBLE
                    requireView().findViewById<RecyclerView>(R.id.recycler_view_my_surveys_content_list).visibility = View.GONE
                }
                isLoading == false -> {
                    requireView().findViewById<ProgressBar>(R.id.pb_loading).visibility = View.GONE
                    requireView().findViewById<RecyclerView>(R.id.recycler_view_my_surveys_content_list).visibility = View.VISIBLE
                }
            }
        })

        // The width in pixels is measured once here and captured by the observer below, so every
        // adapter built there receives the same value.
        val displayMetrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
        val screenWidth = displayMetrics.widthPixels

        viewModel.componentsLiveData.observe(viewLifecycleOwner, Observer<List<Components>> { componentsList ->
            requireView().findViewById<RecyclerView>(R.id.recycler_view_my_surveys_content_list).visibility = View.VISIBLE
            // Each emission replaces the layout manager and adapter instead of updating the
            // existing adapter's data.
            requireView().findViewById<RecyclerView>(R.id.recycler_view_my_surveys_content_list).layoutManager = LinearLayoutManager(context)
            requireView().findViewById<RecyclerView>(R.id.recycler_view_my_surveys_content_list).adapter =
                    NorthstarRecyclerViewAdapter(componentsList, "My Surveys", viewModel.sessionManager, screenWidth,
                            object : NorthstarRecyclerViewAdapter.ActionItemListener {
                        // Only the url is used; the tapped position is ignored.
                        override fun onItemSelected(url: String, position: Int) {
                            handleDeepLink(url)
                        }
                    })
        })
    }

    /**
     * The cast requires the host to be an AppCompatActivity, and the title lookup expects a
     * toolbar_title view in the host layout.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        (requireActivity() as AppCompatActivity).apply {
            supportActionBar?.apply { // if we never set this actionbar in sub activity, it will be null
                setDisplayHomeAsUpEnabled(true)
                setHomeAsUpIndicator(R.drawable.ic_icon_navback)
            }
        }
        requireActivity().findViewById<TextView>(R.id.toolbar_title).apply { text = getString(R.string.title_my_surveys) }
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_my_surveys, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.errorLiveData.removeObservers(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object
}
