/*
 * Shows showtime results as a list of theaters with their presentations, plus a separate list of
 * components, both fed by ShowtimeResultsViewModel through LiveData. onCreateView inflates the
 * layout. onActivityCreated then gets the view model from Koin, passes it the fragment arguments
 * and starts loading only on a fresh start. It also wires observers that fill the two
 * RecyclerViews. Errors arrive as string resource ids and are shown as dialogs, while the
 * showtimes observer hides the loading bar and chooses between the theater list and an empty-state
 * text.
 */
package com.evtetec.studios.dmr.view.movies.showtimes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.evtetec.studios.dmr.R
import com.evtetec.studios.dmr.common.utils.AlertViewUtils
import com.evtetec.studios.dmr.view.NorthstarRecyclerViewAdapter

import java.util.stream.Collectors

import org.koin.androidx.viewmodel.ext.android.getViewModel

class ShowtimeResultsFragment : Fragment() {

    /**
     * Assigned in onActivityCreated; as a lateinit, reading it before then throws.
     */
    lateinit var viewModel: ShowtimeResultsViewModel

    /**
     * Receives string resource ids from errorLiveData and hands them to AlertViewUtils to show an
     * error dialog for this fragment.
     */
    fun showAlert(@StringRes messageResId: Int) {
        AlertViewUtils.showErrorDialogForFragment(messageResId, this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_showtime_results, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Koin resolves the view model with no qualifier and no parameters.
        viewModel = this.getViewModel(ShowtimeResultsViewModel::class, null, null)
        viewModel.errorLiveData.observe(viewLifecycleOwner, Observer { showAlert(it) })

        // The arguments are applied on every creation. Data is loaded only on a fresh start. After
        // a restore, loading is not repeated.
        // This throws if the fragment was created without arguments.
        viewModel.setArgs(arguments!!)
        if (savedInstanceState == null) {
            viewModel.loadData()
        }

        // Unlike loadData, setup runs on every creation, including restores.
        viewModel.setup()
        // Both lists get vertical LinearLayoutManagers here, and the components list gets a fresh
        // one again on each emission below.
        requireView().findViewById<RecyclerView>(R.id.recycler_view_showtimes_list).layoutManager =
            LinearLayoutManager(activity)

        requireView().findViewById<RecyclerView>(R.id.recycler_view_showtimes_components).layoutManager =
            LinearLayoutManager(activity)

        requireView().findViewById<RecyclerView>(R.id.recycler_view_showtimes_components).isNestedScrollingEnabled =
            false

        requireView().findViewById<RecyclerView>(R.id.recycler_view_showtimes_list).isNestedScrollingEnabled =
            false

        // componentsLiveData is nullable; when it is null, no components observer is added and
        // that list never gets an adapter.
        viewModel.componentsLiveData?.observe(viewLifecycleOwner,
            Observer { components ->
                requireView().findViewById<RecyclerView>(R.id.recycler_view_showtimes_components).layoutManager =
                    LinearLayoutManager(context)

                // Each emission replaces the adapter, so the whole components list is rebound
                // every time.
                requireView().findViewById<RecyclerView>(R.id.recycler_view_showtimes_components).adapter =
                    NorthstarRecyclerViewAdapter(
                        components, "", viewModel.sessionManager, 0,
                        object : NorthstarRecyclerViewAdapter.ActionItemListener {
                            override fun onItemSelected(url: String, offerId: Int) {
                            }
                        }
                    )
            })

        viewModel.showtimesLiveData.observe(viewLifecycleOwner,
            Observer { theaters ->
                requireView().findViewById<ProgressBar>(R.id.pb_loading).visibility = View.GONE

                // The theater list is shown if at least one theater has presentations: for [A with
                // none, B with two] it is shown, while an empty list or only empty theaters gives
                // the empty-state text.
                if (theaters.stream().filter { !it.presentations.isEmpty() }.collect(Collectors.toList())
                        .isNotEmpty()
                ) {
                    requireView().findViewById<RecyclerView>(R.id.recycler_view_showtimes_list).visibility =
                        View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tv_empty_state).visibility = View.GONE

                    // The adapter receives every theater, including ones without presentations.
                    requireView().findViewById<RecyclerView>(R.id.recycler_view_showtimes_list).adapter =
                        ShowtimeResultsRecyclerViewAdapter(theaters, viewModel.isUserLoggedIn)
                } else {
                    requireView().findViewById<RecyclerView>(R.id.recycler_view_showtimes_list).visibility =
                        View.GONE
                    requireView().findViewById<TextView>(R.id.tv_empty_state).visibility = View.VISIBLE
                }
            }
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // The observers use the view's lifecycle as their owner, so LiveData drops them when the
        // view is destroyed.
        viewModel.errorLiveData.removeObservers(this)
    }

    companion object
}
