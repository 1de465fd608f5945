/*
 * Shows the at-home movie list from a view model shared with the host activity. Once the activity
 * exists, it routes the view model's errors to an alert and fills a vertical list each time the
 * at-home gallery emits. Each emission hides the loading spinner and replaces the list's adapter
 * with one built from the gallery items. A row click passes the first action's target to
 * handleDeepLink. onCreateView must have inflated the layout first, because onActivityCreated
 * looks up views through requireView.
 */
package com.evtetec.studios.dmr.view.movies

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtetec.studios.dmr.R
import com.evtetec.studios.dmr.view.BaseFragment
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel

class MoviesInHomeFragment : BaseFragment() {

    /**
     * Assigned in onActivityCreated; onDestroy reads it, so it depends on that assignment having
     * happened.
     */
    private lateinit var viewModel: MovieTabViewModel

    companion object {

        fun newInstance() = MoviesInHomeFragment()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoped to the activity, so the sibling theatre tab observes the same view model
        // instance.
        viewModel = getSharedViewModel()
        // Bound to the view's lifecycle, so the observer is removed when the view is destroyed.
        viewModel.errorLiveData.observe(viewLifecycleOwner, Observer {
            showAlert(it)
        })
        val rvMovieThreatre =
            requireView().findViewById<RecyclerView>(R.id.recycler_view_movies_home_content_list)
        rvMovieThreatre.layoutManager = LinearLayoutManager(activity)

        // The spinner is hidden on every emission, even when items is null; in that case the list
        // keeps its previous adapter, or none on first load.
        viewModel.atHomeGalleryLiveData.observe(this@MoviesInHomeFragment, Observer { gallery ->
            requireView().findViewById<ProgressBar>(R.id.pb_loading).visibility = View.GONE
            gallery.items?.let { it ->
                requireView().findViewById<RecyclerView>(R.id.recycler_view_movies_home_content_list).adapter =
                    MoviesRecyclerViewAdapter(
                        it,
                        MoviesRecyclerViewAdapter.Type.AT_HOME
                    ) {
                        handleDeepLink(it)
                    }
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_movies_in_home, container, false)

    override fun onDestroy() {
        super.onDestroy()
        // Error observers bound to the fragment are removed here; the gallery observer is dropped
        // when the lifecycle ends.
        viewModel.errorLiveData.removeObservers(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
