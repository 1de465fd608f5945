/*
 * Shows the play content list from a view model and passes its errors, loading state and item taps
 * on to the screen. onCreateView restyles the shared activity toolbar before the layout is
 * inflated: the logo is shown, the title is hidden, the background is set to a red colour and the
 * account icon is tinted white. onActivityCreated then gets the view model, records the content
 * view and an optional deep-link URL, and attaches observers tied to the view lifecycle. Each list
 * emission replaces the adapter and installs a scroll listener that shrinks a background frame as
 * the list scrolls. The floating button opens the scan screen.
 */
package com.evtetec.studios.dmr.view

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
import androidx.lifecycle.Observer
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtetec.studios.dmr.R
import com.evtetec.studios.dmr.model.dmrApi.Components
import kotlinx.android.synthetic.main.fragment_play.*
import org.jetbrains.anko.imageResource
import org.koin.androidx.viewmodel.ext.android.getViewModel

class PlayFragment : BaseFragment() {

    private lateinit var viewModel: PlayViewModel

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        (requireActivity() as AppCompatActivity).supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(false)
            setDisplayShowTitleEnabled(false)
            setBackgroundDrawable(ColorDrawable(resources.getColor(R.color.disneyLightRed)))
        }

        requireActivity().findViewById<ImageView>(R.id.toolbar_logo).visibility = View.VISIBLE
        requireActivity().findViewById<TextView>(R.id.toolbar_title).visibility = View.GONE

        requireActivity().findViewById<ImageView>(R.id.toolbar_logo).imageResource = R.drawable.ic_logo_dmi
        // context!! depends on the fragment being attached, which holds during onCreateView.
        ImageViewCompat.setImageTintList(requireActivity().findViewById(R.id.toolbar_my_account),
                ColorStateList.valueOf(ContextCompat.getColor(context!!, R.color.white)))

        return inflater.inflate(R.layout.fragment_play, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        recycler_view_play_content_list.layoutManager = LinearLayoutManager(activity)
        fab_ticket_scan.setOnClickListener { view ->
            Navigation.findNavController(view).navigate(R.id.scanTabFragment)
        }

        logContentView("play")
        // The view model has to be set here, because the deep-link step and every observer below
        // read it.
        viewModel = getViewModel()

        // Only when a "deeplinkedURL" argument is present is its value stored under "url" in the
        // view model's analytics map.
        if (arguments?.containsKey("deeplinkedURL") == true) {
            viewModel.analyticsMap["url"] = arguments?.getString("deeplinkedURL")
        }


        viewModel.errorLiveData.observe(viewLifecycleOwner, Observer<Int> {
            showAlert(it)
        })

        viewModel.loadingIndicatorLiveData.observe(viewLifecycleOwner, Observer<Boolean> {
            // true makes the progress bar visible; false removes it from the layout.
            pb_loading.visibility = when (it) {
                true -> View.VISIBLE
                false -> View.GONE
            }
        })

        // Each emission builds a new adapter from the full list and replaces the scroll listener.
        viewModel.galleryItemsLiveData?.observe(viewLifecycleOwner, Observer<List<Components>> { playCollection ->
            recycler_view_play_content_list.layoutManager = LinearLayoutManager(activity)
            recycler_view_play_content_list.adapter = NorthstarRecyclerViewAdapter(
                    playCollection,
                    "PLAY",
                    viewModel.sessionManager,
                    0,
                    object : NorthstarRecyclerViewAdapter.ActionItemListener {
                        // The tapped item's URL goes to handleDeepLink. The position is not used.
                        override fun onItemSelected(url: String, position: Int) {
                            handleDeepLink(url)
                        }
                    })
            val layout = frame_background

            // Shrinks the background frame as the list scrolls
            recycler_view_play_content_list.clearOnScrollListeners()
            // Clearing the old listeners first leaves only one listener. Without that, each new
            // emission would add another listener that also subtracts dy, and the frame would
            // shrink faster.
            recycler_view_play_content_list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                // the height the scroll alone gives; only the shown height stops at 0
                private var scrolledHeight = layout.layoutParams.height

                // The starting height is read when the listener is made, so a later emission
                // starts from the frame's already reduced height. Example: a frame of 300 px
                // scrolled down 120 and then 250 gives 180 and then -70, shown as 0. Scrolling
                // back up 100 gives 30, so the frame reappears only after the overshoot is
                // scrolled back.
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    val params: ViewGroup.LayoutParams = layout.layoutParams
                    params.width = params.width
                    scrolledHeight -= dy
                    params.height = scrolledHeight.coerceAtLeast(0)
                    // Setting layoutParams again is what makes the frame lay itself out at the new
                    // height.
                    layout.layoutParams = params
                }
            })
        })

        // Network errors are observed, but the observer does nothing with them.
        viewModel.networkExceptionLiveData?.observe(viewLifecycleOwner, Observer<Throwable> { error ->
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only observers registered with the fragment itself as owner are removed here. The error
        // observer above was registered with viewLifecycleOwner.
        viewModel.errorLiveData.removeObservers(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
    }
}
