/*
 * Shows the home tab's featured content list and sets the scan button and the activity's toolbar
 * from login state and the loyalty health check. onCreateView sets up the activity's action bar
 * and toolbar views, then inflates the layout. onActivityCreated gets the view model and observes
 * its live data; each login-state emission starts a health check and a homepage load. The gallery
 * items that come back build the list adapter and a scroll listener that shrinks a background
 * frame. The fragment registers as a health-check callback at the end of onActivityCreated and
 * removes itself in onDestroy.
 */
package com.evtetec.studios.dmr.view.featured

import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.lifecycle.Observer
import androidx.navigation.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtetec.studios.dmr.R
import com.evtetec.studios.dmr.common.session.HealthCheckManager
import com.evtetec.studios.dmr.view.BaseFragment
import com.evtetec.studios.dmr.view.NorthstarRecyclerViewAdapter
import com.google.android.material.floatingactionbutton.FloatingActionButton
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getViewModel
import util.extensions.activity.isActivityActive

class HomeFragment : BaseFragment(), HealthCheckManager.HealthCheckCallback {

    private lateinit var viewModel: HomeViewModel

    private val healthCheckManager : HealthCheckManager by inject()

    override fun onHealthCheckCompleted() {
        // runOnUiThread runs the button update on the main thread, where view changes must happen;
        // if the call is already on that thread it runs at once.
        requireActivity()?.runOnUiThread {
            updateTicketScanButton()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        viewModel = getViewModel<HomeViewModel>()

        // A deep-linked URL passed in the arguments is stored in the analytics map under "url".
        arguments?.let {
            if (it.containsKey("deeplinkedURL")) {
                viewModel.analyticsMap["url"] = it.getString("deeplinkedURL")
            }
        }

        // An error hides the spinner and shows an alert, while a network exception below only
        // hides the spinner.
        this.viewModel.errorLiveData?.observe(viewLifecycleOwner, Observer {
            requireView().findViewById<ProgressBar>(R.id.pb_loading).visibility = View.GONE
            showAlert(it)
        })

        // The layout manager is set here once, before any adapter arrives from the gallery
        // observer.
        requireView().findViewById<RecyclerView>(R.id.recycler_view_featured_content_list).layoutManager = LinearLayoutManager(activity)

        requireView().findViewById<FloatingActionButton>(R.id.fab_ticket_scan).setOnClickListener {
            it.findNavController().navigate(R.id.scanTabFragment)
        }

        logContentView("home")

        viewModel.networkExceptionLiveData?.observe(viewLifecycleOwner, Observer {
            requireView().findViewById<ProgressBar>(R.id.pb_loading).visibility = View.GONE
        })

        // Every emission, true or false, shows the spinner and the points and account views, then
        // starts a health check and a homepage load.
        viewModel.loggedInLiveData?.observe(viewLifecycleOwner, Observer {

            requireView().findViewById<ProgressBar>(R.id.pb_loading).visibility = View.VISIBLE
            requireActivity().findViewById<TextView>(R.id.tv_points).visibility = View.VISIBLE
            requireActivity().findViewById<ImageView>(R.id.toolbar_my_account).visibility = View.VISIBLE

            //Health check (wait for results)
            if (requireActivity().isActivityActive())
            {
                // The result arrives later through onHealthCheckCompleted, which rechecks the scan
                // button.
                healthCheckManager.refreshAndNotify()
            }

            viewModel.loadHomepage()



            // Here the scan button follows login alone; updateTicketScanButton also needs
            // loyaltyOnline, so the later of the two calls decides.
            when (it) {
                true -> {
                    requireView().findViewById<FloatingActionButton>(R.id.fab_ticket_scan).visibility = View.VISIBLE
                    requireActivity().findViewById<Toolbar>(R.id.toolbar).visibility = View.VISIBLE
                }
                false -> {
                    requireView().findViewById<FloatingActionButton>(R.id.fab_ticket_scan).visibility = View.GONE
                    requireActivity().findViewById<Toolbar>(R.id.toolbar).visibility = View.GONE
                }
            }
        })

        // The screen width in pixels is read once and passed to every adapter built below.
        val displayMetrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
        var screenWidth = displayMetrics.widthPixels
        viewModel.galleryItemsLiveData?.observe(viewLifecycleOwner, Observer { items ->

            requireView().findViewById<ProgressBar>(R.id.pb_loading).visibility = View.GONE

            val recyclerView = requireView().findViewById<RecyclerView>(R.id.recycler_view_featured_content_list)

            // A new adapter replaces the old one on each emission; items!! throws if the view
            // model posts null.
            recyclerView.adapter = NorthstarRecyclerViewAdapter(
                items!!,
                "HOME",
                viewModel.sessionManager,
                screenWidth,
                object : NorthstarRecyclerViewAdapter.ActionItemListener {
                    override fun onItemSelected(url: String, position: Int) {
                        // Taps are ignored while the loyalty service is offline.
                        if (healthCheckManager.loyaltyOnline) {
                            openUrl(url)
                        }
                    }
                })

            val frame_background = requireView().findViewById<FrameLayout>(R.id.frame_background)
            // Old listeners are cleared first; otherwise each emission would add one more, and
            // every dy would be subtracted several times.
            recyclerView.clearOnScrollListeners()
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                // the height the scroll alone gives; only the shown height stops at 0
                private var scrolledHeight = frame_background.layoutParams.height

                // With a starting height of 300, scrolling down by 120 gives 180; another 250
                // gives -70, shown as 0; scrolling back up by 100 gives 30, so the frame reappears
                // only after the overshoot is undone.
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    val layoutParams = frame_background.layoutParams
                    layoutParams.width = layoutParams.width
                    scrolledHeight -= dy
                    layoutParams.height = scrolledHeight.coerceAtLeast(0)
                    frame_background.layoutParams = layoutParams
                }
            })

        })

        // Attach to health check callback
        healthCheckManager.addHealthCheckCallback(this)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // The cast throws ClassCastException unless the host is an AppCompatActivity.
        val knActivity: AppCompatActivity = requireActivity() as AppCompatActivity

        knActivity.supportActionBar?.let {
            it.setDisplayShowHomeEnabled(false)
            it.setDisplayShowTitleEnabled(false)
            it.setBackgroundDrawable(ColorDrawable(

                resources.getColor(R.color.disneyBlue)
            ))
        }

        // The logo, title and account views belong to the activity's toolbar, so they are found
        // through the activity and not through this fragment's view.
        requireActivity().findViewById<ImageView>(R.id.toolbar_logo).visibility = View.VISIBLE
        requireActivity().findViewById<TextView>(R.id.toolbar_title).visibility =  View.GONE
        requireActivity().findViewById<ImageView>(R.id.toolbar_logo).setImageResource(R.drawable.ic_logo_dmi_gold)
        val myAccount =  requireActivity().findViewById<ImageView>(R.id.toolbar_my_account)
        ImageViewCompat.setImageTintList(myAccount, ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.white)))

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        return inflater.inflate(R.layout.fragment_home, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // a deep link opened from the splash puts home on the back stack without its view, so
        // onActivityCreated may not have run
        if (this::viewModel.isInitialized) this.viewModel.errorLiveData?.removeObservers(this)
        // Without this, the manager would keep a reference to this fragment and keep calling it
        // after it is destroyed.
        healthCheckManager.removeHealthCheckCallback(this)
    }

    override fun onResume() {
        super.onResume()

        // The check runs again on every resume, since login or loyalty state may have changed
        // while the fragment was away.
        updateTicketScanButton()
    }

    /**
     * The button is visible only when loyalty is online and the user is logged in; the !! throws
     * if login state has no value yet, and the view? calls do nothing once the view is gone.
     */
    fun updateTicketScanButton()
    {
        //Check button state
        if (!healthCheckManager.loyaltyOnline || !viewModel.loggedInLiveData.value!!)
        {
            view?.findViewById<FloatingActionButton>(R.id.fab_ticket_scan)?.visibility = View.GONE
        }
        else
        {
            view?.findViewById<FloatingActionButton>(R.id.fab_ticket_scan)?.visibility = View.VISIBLE
        }
    }

    /**
     * Only calls the superclass; this class adds no work here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object
}
