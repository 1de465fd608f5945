/*
 * Shows the earn screen: onCreateView restyles the activity's shared toolbar and inflates the
 * layout, and onActivityCreated gets the view model and wires the screen to its live data. Loading
 * and error values toggle a progress bar and show alerts, and the scan button navigates to the
 * scan tab. Each new gallery list rebuilds the recycler's layout manager and adapter and replaces
 * its scroll listener. That listener shrinks a background frame as the content scrolls.
 */
package com.evtetec.studios.dmr.view

import android.graphics.drawable.ColorDrawable
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.lifecycle.Observer
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtetec.studios.dmr.R
import com.google.android.material.floatingactionbutton.FloatingActionButton
import org.koin.androidx.viewmodel.ext.android.getViewModel

class EarnFragment : BaseFragment() {

    private lateinit var viewModel: EarnViewModel

    /**
     * Changes the activity's toolbar views rather than this fragment's own layout: it hides the
     * home and title, shows and sets the logo, and tints the account icon white.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val actionBar = (requireActivity() as AppCompatActivity).supportActionBar
        actionBar?.apply {
            setDisplayShowHomeEnabled(false)
            setDisplayShowTitleEnabled(false)
            setBackgroundDrawable(ColorDrawable(resources.getColor(R.color.disneyGreen)))
        }
        requireActivity().findViewById<ImageView>(R.id.toolbar_logo).visibility = View.VISIBLE
        requireActivity().findViewById<TextView>(R.id.toolbar_title).visibility = View.GONE
        requireActivity().findViewById<ImageView>(R.id.toolbar_logo).setImageResource(R.drawable.ic_logo_dmi)
        ImageViewCompat.setImageTintList(
            requireActivity().findViewById<ImageView>(R.id.toolbar_my_account),
            ColorStateList.valueOf(ContextCompat.getColor(context!!, R.color.white))
        )
        return inflater.inflate(R.layout.fragment_earn, container, false)
    }

    /**
     * Runs once the view exists, so the requireView lookups below find the inflated layout.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        logContentView("earn")
        // The view model's init block starts the page load, so live data may already hold values
        // when these observers attach.
        viewModel = getViewModel<EarnViewModel>()

        // When the arguments carry a deep-linked URL, it is stored under "url" in the view model's
        // analytics map; otherwise the map is left as it is.
        if (arguments?.containsKey("deeplinkedURL") == true) {
            viewModel.analyticsMap["url"] = arguments?.getString("deeplinkedURL")
        }

        // This observer is bound to the view's lifecycle, so it is dropped when the view is
        // destroyed.
        viewModel.errorLiveData.observe(viewLifecycleOwner, Observer {
            showAlert(it)
        })

        requireView().findViewById<FloatingActionButton>(R.id.fab_ticket_scan).setOnClickListener {
            Navigation.findNavController(it).navigate(R.id.scanTabFragment)
        }

        viewModel.loadingIndicatorLiveData.observe(this@EarnFragment, Observer {
            // The when covers both Boolean values, so each loading update either shows or fully
            // hides the bar.
            requireView().findViewById<ProgressBar>(R.id.pb_loading).visibility = when(it) {
                true -> View.VISIBLE
                false -> View.GONE
            }
        })

        // Every emission builds a fresh layout manager and adapter. Tapping an item passes that
        // item's URL to handleDeepLink.
        viewModel.galleryItemsLiveData?.observe(this, Observer {
            requireView().findViewById<RecyclerView>(R.id.recycler_view_earn_content_list).layoutManager = LinearLayoutManager(context)
            requireView().findViewById<RecyclerView>(R.id.recycler_view_earn_content_list).adapter = NorthstarRecyclerViewAdapter(
                    it,
                    "EARN",
                    viewModel.sessionManager,
                    0,
                    actionListener = object : NorthstarRecyclerViewAdapter.ActionItemListener {
                        override fun onItemSelected(url: String, position: Int) {
                            handleDeepLink(url)
                        }
                    }
            )
            val frameBackground = requireView().findViewById<FrameLayout>(R.id.frame_background)
            // Without the clear, each new list would stack another listener, and every listener
            // would subtract the same dy again.
            requireView().findViewById<RecyclerView>(R.id.recycler_view_earn_content_list).clearOnScrollListeners()
            requireView().findViewById<RecyclerView>(R.id.recycler_view_earn_content_list)
                    .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                        // the height the scroll alone gives; only the shown height stops at 0
                        private var scrolledHeight = frameBackground.layoutParams.height

                        // Worked example with a frame 300 high: dy 120 gives 180, and a further dy
                        // 250 gives -70, which shows as 0. Scrolling back with dy -100 gives 30,
                        // so the frame reappears only once the scroll returns past that point.
                        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                            val params = frameBackground.layoutParams as ViewGroup.LayoutParams
                            params.width = params.width
                            scrolledHeight -= dy
                            params.height = scrolledHeight.coerceAtLeast(0)
                            // The params are assigned back so the frame is laid out again at the
                            // new height.
                            frameBackground.layoutParams = params
                        }
                    })
        })

        viewModel.networkExceptionLiveData?.observe(this@EarnFragment, Observer {

        })

    }

    /**
     * Removes only the errorLiveData observers registered with the fragment itself as owner.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewModel.errorLiveData.removeObservers(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object
}
