/*
 * Shows the in-theatre movie list from the activity-scoped MovieTabViewModel that the at-home tab
 * also uses. When the in-theatre gallery emits, it hides the loading spinner and swaps in a new
 * adapter built from the gallery items. Row clicks send the first action's target to
 * handleDeepLink. Unlike the at-home tab, it registers no error observer. The layout from
 * onCreateView must exist before onActivityCreated runs.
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

class MoviesInTheatreFragment : BaseFragment() {

    private lateinit var viewModel: MovieTabViewModel

    companion object {

        fun newInstance() = MoviesInTheatreFragment()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = getSharedViewModel()


        val rvMovieThreatre =
            requireView().findViewById<RecyclerView>(R.id.recycler_view_movies_theatre_content_list)
        rvMovieThreatre.layoutManager = LinearLayoutManager(activity)

        // Observed with the fragment itself as owner, not viewLifecycleOwner. A null items list
        // hides the spinner but leaves the RecyclerView with whatever adapter it already had.
        viewModel.inTheaterGalleryLiveData.observe(this@MoviesInTheatreFragment, Observer { gallery ->
            requireView().findViewById<ProgressBar>(R.id.pb_loading).visibility =
                View.GONE
            gallery.items?.let { it ->
                requireView().findViewById<RecyclerView>(R.id.recycler_view_movies_theatre_content_list).adapter =
                    MoviesRecyclerViewAdapter(it, MoviesRecyclerViewAdapter.Type.IN_THEATRE) {
                        handleDeepLink(it)
                    }
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_movies_in_theatre, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
