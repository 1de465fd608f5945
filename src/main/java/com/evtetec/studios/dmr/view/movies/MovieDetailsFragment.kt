/*
 * Shows a movie's details as a list of components from a shared view model and sends taps in that
 * list to retailers, a video player, a place search, a date picker or a showtimes screen.
 * onActivityCreated gets the view model, loads data only on first creation, then observes the
 * error, loading and component streams. Each component emission rebuilds the adapter together with
 * a listener that handles the taps. A place picked in the autocomplete screen returns through
 * onActivityResult into the view model's place LiveData. That place and the selected date both
 * fill the first list cell and the showtimes navigation arguments.
 */
package com.evtetec.studios.dmr.view.movies

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.Navigation
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.appboy.Appboy
import com.appboy.models.outgoing.AppboyProperties
import com.evtetec.studios.dmr.R
import com.evtetec.studios.dmr.common.utils.AlertViewUtils
import com.evtetec.studios.dmr.model.Video
import com.evtetec.studios.dmr.model.dmrApi.Actions
import com.evtetec.studios.dmr.model.dmrApi.CustomComponent
import com.evtetec.studios.dmr.model.dmrApi.MovieMarqueeComponent
import com.evtetec.studios.dmr.view.NorthstarRecyclerViewAdapter
import com.evtetec.studios.dmr.view.movies.showtimes.MyDatePickerFragment
import com.evtetec.studios.dmr.view.video.PlayerActivity
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.AutocompleteActivity
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode
import kotlinx.android.synthetic.main.fragment_movie_details.*
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import java.text.SimpleDateFormat

class MovieDetailsFragment : Fragment() {

    /**
     * Assigned in onActivityCreated and read by every later callback, including onActivityResult
     * and onDestroy.
     */
    private lateinit var viewModel: MovieDetailsViewModel

    private val args: MovieDetailsFragmentArgs by navArgs()

    /**
     * Receives the Int emitted by errorLiveData and passes it, with this fragment, to the shared
     * error dialog helper.
     */
    fun showAlert(it: Int) {
        AlertViewUtils.showErrorDialogForFragment(it, this)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Koin's getSharedViewModel scopes the instance to the host activity, so other fragments
        // in that activity see the same data and selections.
        viewModel = getSharedViewModel()
        viewModel.errorLiveData.observe(viewLifecycleOwner, Observer {
            showAlert(it)
        })

        // A restored fragment skips this, because the shared view model survives configuration
        // changes and already holds its data.
        if (savedInstanceState == null) {
            // Throws if the fragment was created without an arguments bundle.
            viewModel.setArgs(arguments!!)
            viewModel.loadData()
        }

        // true shows the spinner and hides the list, false does the reverse, so only one of the
        // two is visible at a time.
        viewModel.loadingIndicatorLiveData.observe(this, Observer { show ->
            when (show) {
                true -> {
                    pb_loading.visibility = View.VISIBLE
                    recycler_view_movie_details_content_list.visibility = View.GONE
                }
                false -> {
                    pb_loading.visibility = View.GONE
                    recycler_view_movie_details_content_list.visibility = View.VISIBLE
                }
            }
        })

        //Places picker
        val apiKey = "YOUR_PLACES_API_KEY"
        val appContext = activity!!.applicationContext
        // Places must be initialized before the Autocomplete intent in onPlayRequested is built.
        Places.initialize(appContext, apiKey)
        val client = Places.createClient(context!!)

        // Every emission replaces both the layout manager and the adapter, so the list is rebuilt
        // from the new components rather than diffed.
        viewModel.componentsLiveData.observe(this, Observer { components ->

            recycler_view_movie_details_content_list.layoutManager = LinearLayoutManager(context)
            recycler_view_movie_details_content_list.adapter = NorthstarRecyclerViewAdapter(
                components, "WATCH", viewModel.sessionManager, 0,
                object : NorthstarRecyclerViewAdapter.ActionItemListener {
                    override fun onRetailersSelected(retailers: List<Actions>) {
                        // With two or more retailers the bottom dialog lists them under the
                        // marquee title; with exactly one its target opens directly; an empty list
                        // makes first() throw NoSuchElementException.
                        if (retailers.size > 1) {
                            // first() throws if the components contain no MovieMarqueeComponent.
                            val marqueeComponent = components.filterIsInstance<MovieMarqueeComponent>().first()
                            val action = MovieDetailsFragmentDirections.actionMovieDetailsFragmentToBuyNowBottomDialogFragment(
                                retailers.toTypedArray(),
                                marqueeComponent.title
                            )
                            Navigation.findNavController(view!!).navigate(action)
                        } else {
                            val singleRetailer = retailers.first()
                            val newIntent = Intent(Intent.ACTION_VIEW, Uri.parse(singleRetailer.target))
                            startActivity(newIntent)
                        }
                    }

                    // Opens the Places autocomplete overlay limited to the US and returning ID,
                    // name and coordinates; the choice arrives in onActivityResult under
                    // AUTOCOMPLETE_REQUEST_CODE.
                    override fun onPlayRequested() {
                        // Set the fields to specify which types of place data to
                        // return after the user has made a selection.
                        val fields = listOf(Place.Field.ID, Place.Field.NAME, Place.Field.LAT_LNG)

                        // Start the autocomplete intent.
                        val intent = Autocomplete.IntentBuilder(
                            AutocompleteActivityMode.OVERLAY, fields
                        ).setCountry("US")
                            .build(context!!)
                        startActivityForResult(intent, AUTOCOMPLETE_REQUEST_CODE)
                    }

                    override fun onItemSelected(url: String, position: Int) {
                    }

                    override fun onLoginRequested() {
                        // The picker is shown through the fragment manager under the tag "date
                        // picker".
                        val picker = MyDatePickerFragment()
                        picker.show(fragmentManager!!, "date picker")
                    }

                    // The result comes back under WATCH_VIDEO_CODE, which onActivityResult has no
                    // branch for, so it is ignored.
                    override fun onUrlClicked(url: String, title: String?) {
                        startActivityForResult(PlayerActivity.createIntent(context!!, Video(url), title),
                            WATCH_VIDEO_CODE)
                    }

                    override fun onPageNavigated(atomId: String) {
                        // Keeps only the last path segment of the destination; for example
                        // "movies/abc-123" becomes "abc-123", used both as page_name and in
                        // "showtimes/abc-123".
                        val splitUrl = MovieDetailsFragmentArgs.fromBundle(arguments!!).destination.substringAfterLast('/')
                        val appboyProperties = AppboyProperties()
                        appboyProperties.addProperty("page_name", splitUrl)

                        val title = components.filterIsInstance<MovieMarqueeComponent>().first().title
                        appboyProperties.addProperty("movie_name", title)
                        // Logs the event with the page and movie names before navigating, so it is
                        // recorded even if navigation fails.
                        Appboy.getInstance(context).logCustomEvent("ticketing_proxy", appboyProperties)
                        val place = viewModel.selectPlaceLiveData.value
                        // With no place selected the nullable chain yields the string "null";
                        // otherwise a latitude of 34.05 becomes "34.05".
                        val lat = place?.latLng?.latitude.toString()
                        val long = place?.latLng?.longitude.toString()
                        val date = viewModel.selectDateLiveData.value
                        // Produces a four-digit year, two-digit month and two-digit day joined by
                        // hyphens, the form passed to the showtimes screen.
                        val format = SimpleDateFormat("yyyy'-'MM'-'dd")
                        val dateOnly = format.format(date)

                        val action = MovieDetailsFragmentDirections.actionMovieDetailsFragmentToShowtimeResultsFragment(
                            "showtimes/$splitUrl", lat, long, atomId, dateOnly
                        )
                        Navigation.findNavController(view!!).navigate(action)
                    }

                })

            val customComponentsList = components.filterIsInstance<CustomComponent>()

            // These observers assume the adapter's component at index 0 is a CustomComponent; if a
            // different type sits there, the cast throws ClassCastException.
            if (customComponentsList.isNotEmpty()) {
                // Keep the first cell's date and place in sync with the selections
                viewModel.selectDateLiveData.observe(this, Observer { chosenDate ->
                    val format = SimpleDateFormat("MMM d',' yyyy")

                    //update date
                    val adapter = recycler_view_movie_details_content_list.adapter as NorthstarRecyclerViewAdapter
                    val cellComponent = adapter.components[0] as CustomComponent
                    // The pattern gives an abbreviated month name, the day without padding, a
                    // comma and the year.
                    cellComponent.date = format.format(chosenDate)
                    (recycler_view_movie_details_content_list.adapter as NorthstarRecyclerViewAdapter).notifyItemChanged(0)

                })

                viewModel.selectPlaceLiveData.observe(this, Observer { chosenPlace ->
                    //update place
                    val adapter = (recycler_view_movie_details_content_list.adapter as NorthstarRecyclerViewAdapter)
                    val cellComponent = (adapter.components[0] as CustomComponent)
                    // notifyItemChanged(0) redraws just that row, so the rest of the list keeps
                    // its state.
                    cellComponent.place = chosenPlace.name
                    (recycler_view_movie_details_content_list.adapter as NorthstarRecyclerViewAdapter).notifyItemChanged(0)
                })
            }
        })
    }

    /**
     * Only the autocomplete request is handled; other request codes just reach the superclass.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Result returned
        if (requestCode == AUTOCOMPLETE_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                data?.let {
                    val place = Autocomplete.getPlaceFromIntent(data)
                    // Setting the value updates the first-cell observer above and supplies the
                    // coordinates used later by onPageNavigated.
                    viewModel.selectPlaceLiveData.value = place
                }
            } else if (resultCode == AutocompleteActivity.RESULT_ERROR) {
                data?.let {
                    val status = Autocomplete.getStatusFromIntent(data)
                    // An error status is only logged; a cancelled search matches neither branch
                    // and changes nothing.
                    Log.i("PlacePicker", status.statusMessage)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The cast throws if the host is not an AppCompatActivity.
        val appCompatActivity = requireActivity() as AppCompatActivity
        val ab = appCompatActivity.supportActionBar
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true)
            ab.setHomeAsUpIndicator(R.drawable.ic_icon_navback)
        }
        // Hide the toolbar logo and clear its title
        val activity = requireActivity()
        // Assumes the host layout contains these toolbar views; findViewById returns null
        // otherwise and the access fails.
        activity.findViewById<ImageView>(R.id.toolbar_logo).visibility = View.GONE
        activity.findViewById<TextView>(R.id.toolbar_title).text = ""

        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        return inflater.inflate(R.layout.fragment_movie_details, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.errorLiveData.removeObservers(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Matched in onActivityResult to recognise the place-picker result.
         */
        const val AUTOCOMPLETE_REQUEST_CODE = 1
        const val WATCH_VIDEO_CODE = 99
    }

}
