/*
 * Shows one redeemed reward: image, date, title, points, description, optional shipping block, and
 * an action button whose label and click behaviour depend on the reward's data. The Koin view
 * model supplies three LiveData streams: rewardLiveData drives all view binding,
 * dmiTrackingTokenLiveData drives navigation to the order tracker, and orderCancelledLiveData
 * enables or disables the track button. Order tracking is two-step: a tap with no cached token
 * asks the view model for one, and the token observer registered in onCreate then opens the
 * tracker; a tap with a token opens it at once.
 */
package com.evtetec.studios.dmr.view.account

import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.NavDirections
import androidx.navigation.Navigation
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.evtetec.studios.dmr.NavigationDirections
import com.evtetec.studios.dmr.R
import org.koin.androidx.viewmodel.ext.android.getViewModel

class MyRewardsDetailsFragment : Fragment() {
    /**
     * Set in onCreate before the token observer is added, and fetched again in onActivityCreated.
     */
    private lateinit var viewModel: MyRewardsDetailsViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The cast throws if the host activity is not an AppCompatActivity.
        val activity = requireActivity() as AppCompatActivity
        activity.supportActionBar?.let { ab ->
            ab.setDisplayHomeAsUpEnabled(true)
            ab.setHomeAsUpIndicator(R.drawable.ic_icon_navback)
        }

        // These views belong to the activity's layout, not this fragment's, so the host layout
        // must contain both ids.
        requireActivity().findViewById<ImageView>(R.id.toolbar_logo).visibility = View.GONE
        requireActivity().findViewById<TextView>(R.id.toolbar_title).text = getString(R.string.title_my_rewards)
        return inflater.inflate(R.layout.fragment_my_rewards_details, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = getViewModel(MyRewardsDetailsViewModel::class)
        // Added once per fragment, not per view, so a view rebuilt on the way back from the
        // tracker is not handed the current token again; it fires for each new token.
        viewModel.dmiTrackingTokenLiveData.observe(this, Observer { // When we get a token, launch the OrderTrackerFragment webview
            openOrderTracker(it)
        })
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = getViewModel(MyRewardsDetailsViewModel::class)

        // Arguments are applied only on first creation; on recreation the observer below
        // redisplays whatever reward the view model already holds. arguments!! throws if the
        // fragment was created without arguments.
        if (savedInstanceState == null) {
            viewModel.setArgs(arguments!!)
            viewModel.loadRewardFromArgs()
        }

        // Each emission rebinds the whole screen, so every branch below sets the visibility it
        // needs rather than relying on earlier state.
        viewModel.rewardLiveData.observe(this, Observer {
            val requestBuilder = Glide.with(this)
                .load(it.image)
                .centerCrop()
            requestBuilder.transition(DrawableTransitionOptions.withCrossFade())
            requestBuilder.transform(RoundedCorners(10)).into(requireView().findViewById<ImageView>(R.id.iv_reward))
            // True only when extra_data has a non-null value under this key; it selects both the
            // shipping block and the tracking branch of the button.
            val hasAltaProduct = it.extra_data?.get("alta product id") != null

            requireView().findViewById<TextView>(R.id.tv_date_value).text = it.formatCreatedDateLong()
            requireView().findViewById<TextView>(R.id.tv_reward_title).text = it.reward_title
            requireView().findViewById<TextView>(R.id.tv_points_value).text = it.total_points_redeemed.toString()

            // Plain text is set first; when a description exists it is replaced by parsed HTML,
            // and LinkMovementMethod makes its links tappable.
            requireView().findViewById<TextView>(R.id.tv_description).text = it.description
            if(it.description != null) {
                requireView().findViewById<TextView>(R.id.tv_description).text = Html.fromHtml(it.description,0)
                requireView().findViewById<TextView>(R.id.tv_description).movementMethod = LinkMovementMethod.getInstance()
            }

            requireView().findViewById<TextView>(R.id.tv_cancelled_indicator).visibility = View.GONE
            if (hasAltaProduct) {
                // Shows "N/A" when the order has no order_id, but the block stays visible.
                val orderId = it.custom_data?.get("order_id") ?: "N/A"
                requireView().findViewById<TextView>(R.id.tv_order_id_body).text = orderId
                requireView().findViewById<LinearLayout>(R.id.ll_shipping_info).visibility = View.VISIBLE
            }
            else {
                requireView().findViewById<LinearLayout>(R.id.ll_shipping_info).visibility = View.GONE
            }


            // Button priority is download, then first code, then shipped product; a reward with
            // both a download link and codes shows only DOWNLOAD.
            if (!it.digital_download.isNullOrEmpty()) {
                requireView().findViewById<TextView>(R.id.tv_get_reward).text = "DOWNLOAD"
                // The click parameter is named _ so that it inside still refers to the reward.
                requireView().findViewById<TextView>(R.id.tv_get_reward).setOnClickListener { _ ->
                    val i = Intent(Intent.ACTION_VIEW)
                    i.setData(Uri.parse(it.digital_download))
                    startActivity(i);
                }
            } else if (!it.codes.isNullOrEmpty()) {
                val code = it.codes.first().code
                // Any code starting with "http", including "https", opens in a browser; any other
                // code is shown in a dialog.
                if (code.startsWith("http")) {
                    requireView().findViewById<TextView>(R.id.tv_get_reward).text = "Redeem Offer Now"
                    requireView().findViewById<TextView>(R.id.tv_get_reward).setOnClickListener {
                        val i = Intent(Intent.ACTION_VIEW)
                        i.setData(Uri.parse(code))
                        startActivity(i);
                    }
                } else {
                    requireView().findViewById<TextView>(R.id.tv_get_reward).text = "VIEW CODE"
                    requireView().findViewById<TextView>(R.id.tv_get_reward).setOnClickListener {
                        val action: NavDirections = NavigationDirections.actionGlobalCodeRewardDialogFragment(code)
                        Navigation.findNavController(view!!).navigate(action)
                    }
                }
            } else if (hasAltaProduct) {
                // Unlike the shipping label above, there is no fallback here: with no order_id the
                // track button does nothing when tapped.
                val orderId = it.custom_data?.get("order_id")
                // The main button is hidden, and the cancel button is reused as the track-order
                // button.
                requireView().findViewById<TextView>(R.id.tv_get_reward).text = ""
                requireView().findViewById<TextView>(R.id.tv_get_reward).isEnabled = false
                requireView().findViewById<TextView>(R.id.tv_get_reward).visibility = View.GONE

                requireView().findViewById<TextView>(R.id.tv_cancel_reward).text = "TRACK ORDER"
                requireView().findViewById<TextView>(R.id.tv_cancel_reward).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tv_cancel_reward).isEnabled = true

                requireView().findViewById<TextView>(R.id.tv_cancelled_indicator).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tv_cancel_instructions).visibility = View.GONE

                // is_cancelled is nullable; only an explicit true counts as cancelled, so null is
                // treated as active.
                if (it.is_cancelled == true) {
                    requireView().findViewById<TextView>(R.id.tv_cancel_reward).isEnabled = false
                    requireView().findViewById<TextView>(R.id.tv_cancel_reward).text = "ORDER CANCELLED"
                    requireView().findViewById<TextView>(R.id.tv_cancel_reward).visibility = View.GONE

                    requireView().findViewById<TextView>(R.id.tv_cancelled_indicator).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tv_points_label).paintFlags = requireView().findViewById<TextView>(R.id.tv_points_label).paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    requireView().findViewById<TextView>(R.id.tv_points_value).paintFlags = requireView().findViewById<TextView>(R.id.tv_points_label).paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                } else {
                    // Clears only the strike-through bit, so a view previously struck through by a
                    // cancelled emission is restored.
                    requireView().findViewById<TextView>(R.id.tv_points_label).paintFlags = requireView().findViewById<TextView>(R.id.tv_points_label).paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                    requireView().findViewById<TextView>(R.id.tv_points_value).paintFlags = requireView().findViewById<TextView>(R.id.tv_points_value).paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                }

                // orderId is captured from the emission that set this listener, so a later
                // emission replaces the listener with its own value.
                requireView().findViewById<TextView>(R.id.tv_cancel_reward).setOnClickListener {
                    if (orderId != null) {
                        if (viewModel.dmiTrackingTokenLiveData.value == null) // If we don't have a token, make a request to get one for the given order ID
                            viewModel.generateDmiTrackingToken(orderId)
                        else // If we do have a token, launch the OrderTrackerFragment WebView
                            openOrderTracker(viewModel.dmiTrackingTokenLiveData.value!!)
                    }
                }
            }
        })

        // A true value disables the cancel/track button, and false enables it again.
        viewModel.orderCancelledLiveData.observe(this, Observer {
            requireView().findViewById<TextView>(R.id.tv_cancel_reward).isEnabled = !(it)
        })
    }

    override fun onResume() {
        super.onResume()

        // Resets the label on return, for example from the tracker, but only for rewards with a
        // shipped product.
        if(viewModel.rewardLiveData.value?.extra_data?.get("alta product id") != null && viewModel.rewardLiveData.value != null)
            requireView().findViewById<TextView>(R.id.tv_cancel_reward).text = "TRACK ORDER"

    }

    /**
     * Reads order_id from the current reward, so it does nothing if no reward has loaded or the
     * reward has no order_id.
     */
    private fun openOrderTracker(token: String) {
        val orderId = viewModel.rewardLiveData.value?.custom_data?.get("order_id")
        if (orderId != null) {
            // The view model combines order id, token and portal base address into the URL that
            // the tracker screen loads.
            val altaTrackingUrl =
                viewModel.buildDmiTrackingUrl(orderId, token, "https://member-portal.example")
            Log.d("DMI", "AltaTrackingUrl: $altaTrackingUrl")
            val action =
                MyRewardsDetailsFragmentDirections.actionMyRewardsDetailsFragmentToOrderTrackerFragment(
                    altaTrackingUrl
                )
            Navigation.findNavController(view!!).navigate(action)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object
}
