/*
 * Shows a paged list of redeemable items loaded by a view model, under a background frame that
 * shrinks as the list scrolls up. onCreateView sets up the host activity's toolbar, then
 * onActivityCreated wires the view model's LiveData. A login emission loads a page, and the
 * loading flag drives the spinner and an adapter refresh. Each gallery emission rebuilds the
 * adapter and scroll listener, and reaching the list's end requests the next page. Sort and
 * category choices come back through applySortSelection as a query string, and onDestroyView drops
 * the observers so the next onActivityCreated can add them again.
 */
package com.evtetec.studios.dmr.view

import android.content.Context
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
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.lifecycle.Observer
import androidx.navigation.Navigation
import androidx.navigation.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtetec.studios.dmr.NavigationDirections
import com.evtetec.studios.dmr.R
import com.evtetec.studios.dmr.model.dmrApi.Components
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.play.core.review.ReviewManagerFactory
import org.koin.androidx.viewmodel.ext.android.getViewModel

class RedeemFragment : BaseFragment() {

    companion object

    private lateinit var viewModel: RedeemViewModel

    /**
     * Frame heights in pixels, because layout params take pixels: the default height, and the
     * taller one used while a category is set.
     */
    private var mmFrameBackgroundDefaultHeight = 385
    private var mmFrameBackgroundExpandedHeight = 525

    /**
     * Holds the listener added for the latest gallery emission, so the next emission can remove it
     * and only one listener ever resizes the frame or requests pages.
     */
    private var scrollListener: RecyclerView.OnScrollListener? = null

    override fun onActivityCreated(bundle: Bundle?) {
        super.onActivityCreated(bundle)

        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recycler_view_redeem_content_list)
        recyclerView.layoutManager = LinearLayoutManager(activity)

        val actionBar = (requireActivity() as AppCompatActivity).supportActionBar
        actionBar?.apply {
            setDisplayHomeAsUpEnabled(false)
            setDisplayShowTitleEnabled(false)
            setBackgroundDrawable(ColorDrawable(resources.getColor(R.color.disneyPurple)))
        }

        requireView().findViewById<FloatingActionButton>(R.id.fab_ticket_scan).apply {
            setOnClickListener { view ->
                view.findNavController().navigate(R.id.scanTabFragment)
            }
        }

        logContentView("redeem")
        viewModel = getViewModel<RedeemViewModel>()

        // Keep the deep-linked URL, if one was passed in
        arguments?.let {
            if (it.containsKey("deeplinkedURL")) {
                // Stored under "url" in the view model's analytics map; a bundle without this key
                // leaves the map unchanged.
                viewModel.analyticsMap["url"] = arguments?.getString("deeplinkedURL")
            }
        }

        viewModel.errorLiveData.observe(this, Observer<Int> { showAlert(it) })

        // Every login-state emission, true or false, reloads the page.
        viewModel.getLoggedInLiveData().observe(this, Observer<Boolean> { viewModel.loadPage() })

        viewModel.getLoadingIndicatorLiveData().observe(this, Observer<Boolean> {
            val progressBar = requireView().findViewById<ProgressBar>(R.id.pb_loading)
            progressBar.visibility = when (it) {
                true -> View.VISIBLE
                false -> View.GONE
            }
            // nextPage adds its items to the shown list in place, so the list is told once loading ends
            if (it == false) requireView().findViewById<RecyclerView>(R.id.recycler_view_redeem_content_list).adapter?.notifyDataSetChanged()
        })

        viewModel.getGalleryItemsLiveData()?.observe(this, Observer<List<Components>> {
            val recycler = requireView().findViewById<RecyclerView>(R.id.recycler_view_redeem_content_list)
            recycler.layoutManager = LinearLayoutManager(context)

            val src = requireView().findViewById<RecyclerView>(R.id.recycler_view_redeem_content_list)
            // A new adapter is built for each emission, so item callbacks always reach the current
            // view model state.
            src.adapter = NorthstarRecyclerViewAdapter(it, "REDEEM", viewModel.sessionManager, 0, object : NorthstarRecyclerViewAdapter.ActionItemListener {
                override fun onItemSelected(url: String, index: Int) {
                    // The index is saved before leaving the screen so the gallery observer can
                    // scroll back to it on return.
                    viewModel.setSelectedReward(index)
                    handleDeepLink(url)
                }

                override fun onRetryRequested() {
                    viewModel.reset()
                    // Only the default height is restored here, whatever category was chosen
                    // before.
                    setFrameBackgroundHeight(mmFrameBackgroundDefaultHeight)
                }

                override fun onSignInRequested() {
                    val sortOptions = viewModel.getSortOptions()!!.toTypedArray()
                    val filters = viewModel.getFilters()!!.toTypedArray()
                    // Sort is sent in the same "sort=X&sort_order=Y" form that applySortSelection
                    // parses when the dialog returns.
                    val navDirections = NavigationDirections.actionRedeemToRedeemFilterDialog(sortOptions, filters, "sort=${viewModel.sort}&sort_order=${viewModel.sortOrder}", viewModel.category)
                    Navigation.findNavController(view!!).navigate(navDirections)
                }
            })

            val frameLayout = requireView().findViewById<FrameLayout>(R.id.frame_background)

            scrollListener?.let { recycler.removeOnScrollListener(it) }
            recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                // the height the scroll alone gives; only the shown height stops at 0
                private var scrolledHeight = frameLayout.layoutParams.height

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    val params = frameLayout.layoutParams
                    // once the list can't scroll further down...get more items
                    if (!recyclerView.canScrollVertically(1)) {
                        viewModel.nextPage()
                    }
                    // resize frame background with the scroll
                    params.width = params.width
                    // Subtracting dy makes the frame follow the content. For example, starting at
                    // 385, scrolling down 100 gives 285, and another 400 gives -115, shown as 0.
                    // Scrolling back up 200 then gives 85, so the frame reappears only once the
                    // content returns to it.
                    scrolledHeight -= dy
                    params.height = scrolledHeight.coerceAtLeast(0)
                    frameLayout.layoutParams = params
                }
            }.also { scrollListener = it })

            // scroll back to the previously selected reward
            viewModel.getSelectedReward()?.toInt()?.let {
                val recyclerView = requireView().findViewById<RecyclerView>(R.id.recycler_view_redeem_content_list)
                (recyclerView.layoutManager as LinearLayoutManager).scrollToPosition(it)
                viewModel.setSelectedReward(null)
            }
        })
        viewModel.getNetworkExceptionLiveData()?.observe(this, Observer<Throwable> {
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The toolbar views belong to the host activity, so these lookups need an activity layout
        // that has them, and they run before the fragment's own view is inflated.
        requireActivity().findViewById<ImageView>(R.id.toolbar_logo).visibility = View.VISIBLE
        requireActivity().findViewById<TextView>(R.id.toolbar_title).visibility = View.GONE
        ImageViewCompat.setImageTintList(requireActivity().findViewById<ImageView>(R.id.toolbar_my_account), ColorStateList.valueOf(ContextCompat.getColor(context!!, R.color.white)))
        requireActivity().findViewById<ImageView>(R.id.toolbar_logo).setImageResource(R.drawable.ic_logo_dmi)
        return inflater.inflate(R.layout.fragment_redeem, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The observers were registered with the fragment as owner, which outlives its view, so
        // they are removed here. Each new view then gets exactly one set of observers.
        viewModel.errorLiveData.removeObservers(this)
        viewModel.getLoggedInLiveData().removeObservers(this)
        viewModel.getLoadingIndicatorLiveData().removeObservers(this)
        viewModel.getGalleryItemsLiveData().removeObservers(this)
        viewModel.getNetworkExceptionLiveData().removeObservers(this)
    }

    /**
     * selectedSort must contain "&" and "&sort_order=". For example, "sort=points&sort_order=asc"
     * gives sort "points" (from index 5 up to the "&") and sortOrder "asc" (12 characters past the
     * start of "&sort_order="). Without an "&", substring throws.
     */
    fun applySortSelection(selectedSort: String, category: String?) {
        viewModel.category = category
        // A chosen category uses the taller frame; clearing it goes back to the default.
        if (category != null) {
            setFrameBackgroundHeight(mmFrameBackgroundExpandedHeight)
        } else {
            setFrameBackgroundHeight(mmFrameBackgroundDefaultHeight)
        }
        viewModel.sort = selectedSort.substring(5, selectedSort.indexOf("&"))
        viewModel.sortOrder = selectedSort.substring(selectedSort.indexOf("&sort_order=") + 12)
        // Refresh runs only after category, sort and order are all set, so the reload sees the
        // full new selection.
        viewModel.refresh()
    }

    /**
     * Shows the platform in-app review flow at most once, tracked by a boolean in the activity's
     * private preferences. The request is skipped when the flag is already set or the fragment is
     * detached.
     */
    fun requestReviewPrompt() {
        activity?.let { act->
            val sharedPref = act.getPreferences(Context.MODE_PRIVATE) ?: return

            val shown = sharedPref.getBoolean("IN-APP-SHOWN", false)

            if (!shown) {
                context?.let { ctx ->
                    val manager = ReviewManagerFactory.create(ctx)
                    val request = manager.requestReviewFlow()
                    request.addOnCompleteListener { task ->
                        if (task.isSuccessful) {
                            // We got the ReviewInfo object
                            val reviewInfo = task.result
                            activity?.let {
                                // The flag is written as soon as launchReviewFlow returns a task,
                                // without waiting for the flow to finish. It stays unset when the
                                // ReviewInfo request fails.
                                val flow = manager.launchReviewFlow(it, reviewInfo)
                                flow?.let {
                                    with(sharedPref.edit()) {
                                        putBoolean("IN-APP-SHOWN", true)
                                        apply()
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Replaces the frame's layout params with fresh coordinator params at full width. The scroll
     * listener keeps its own scrolled height, so the next scroll resizes the frame from that value
     * rather than from newHeight.
     */
    private fun setFrameBackgroundHeight(newHeight: Int) {
        val frameLayout = requireView().findViewById<FrameLayout>(R.id.frame_background)
        frameLayout.layoutParams = CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, newHeight)
    }
}
