/*
 * Shows a confirmation screen for redeeming one reward and turns the result into navigation. The
 * fragment gets a view model, gives it the reward passed in the arguments, and fills a carousel,
 * title and points label from the view model's components. Continue shows a progress overlay and
 * asks the view model for a digital or a physical redemption. The view model answers through
 * LiveData, and the observers open a success dialog, an error dialog or the purchase-order screen.
 * Observers added in onActivityCreated are removed in onDestroyView.
 */
package com.evtetec.studios.dmr.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.Navigation
import com.appboy.Appboy
import com.appboy.models.outgoing.AppboyProperties
import com.evtetec.studios.dmr.NavigationDirections
import com.evtetec.studios.dmr.R
import com.evtetec.studios.dmr.common.Event
import com.evtetec.studios.dmr.model.dmrApi.AltaPurchaseOrder
import com.evtetec.studios.dmr.model.dmrApi.Image
import com.synnapps.carouselview.CarouselView
import com.synnapps.carouselview.ImageListener
import com.bumptech.glide.Glide
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.koin.androidx.viewmodel.ext.android.getViewModel

class RewardConfirmationFragment : Fragment() {

	private lateinit var viewModel : RewardConfirmationViewModel

	/**
	 * Runs after onCreateView has returned the inflated layout, so requireView() can find the
	 * widgets here.
	 */
	override fun onActivityCreated(savedInstanceState: Bundle?) {
		super.onActivityCreated(savedInstanceState)


		// START UI Setup
		viewModel = getViewModel()
		// Read on every creation: a view model made new after the process was killed has no
		// state of its own, and the arguments give the same reward again.
		viewModel.readArguments(arguments!!)


		with (viewModel.components){
			// Image Carousel...
			val images = mutableListOf<Image?>(image).also {
				additionalImages?.let { images -> it.addAll(images) }
			}
			requireView().findViewById<CarouselView>(R.id.cv_confirm_rewardmarquee_image).apply {
				setImageListener(ImageListener { position, imageView ->
					imageView?.let {
						val request = Glide.with(this@RewardConfirmationFragment.context!!)
							.load(images[position]?.rewardMarqueeUrl)
							.fitCenter()
							.transform(com.bumptech.glide.load.resource.bitmap.RoundedCorners(10))
						request.transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
						request.into(it)
					}
				})
				// The page count is the list size, so every position the listener gets indexes
				// into images.
				setPageCount(images.size)
			}

			requireView().findViewById<TextView>(R.id.tv_confirm_rewardmarquee_title).apply {
				text = title

			}

			requireView().findViewById<TextView>(R.id.tv_confirm_rewardmarquee_points_value).text = "$points points"

			requireView().findViewById<TextView>(R.id.btn_confirm_cancel).apply {
				onClick {
					val properties = AppboyProperties()
					properties.addProperty("reward_name", title)

					// Records the abandoned reward by name before leaving the screen.
					Appboy.getInstance(this@RewardConfirmationFragment.context).logCustomEvent("reward_abandoned", properties)
					Navigation.findNavController(this@RewardConfirmationFragment.view!!).navigateUp()
				}
			}

			// Only rewards with an altaProductId get the "Continue" label; the others keep the
			// text from the layout.
			if (altaProductId != null) {
				requireView().findViewById<TextView>(R.id.btn_confirm_continue).text = "Continue"
			}

			requireView().findViewById<TextView>(R.id.btn_confirm_continue).onClick {
				requireView().findViewById<LinearLayout>(R.id.progress).visibility = View.VISIBLE
				// A null altaProductId picks the digital path; any value picks the physical one.
				if (altaProductId == null) {
					viewModel.redeemDigitalReward()
				} else {
					viewModel.redeemPhysicalReward()
				}
			}
		}


		// End UI Setup


		// START Observers
		viewModel.displayModal.observe(this, Observer<Event<Unit>> {
			onRedemptionSuccess()
		})

		viewModel.displayErrorModal.observe(this, Observer<Event<Unit>> {
			onRedemptionError()
		})

		viewModel.networkExceptionLiveData?.observe(this, Observer<Throwable> {
			// Network errors are ignored here
		})

		// Physical redemptions end here: the order details become a process-order URL that is
		// passed on to the next screen.
		viewModel.physicalRewardDetailsLiveData.observe(this, Observer<AltaPurchaseOrder> {
			onPurchaseOrderReady(viewModel.buildProcessOrderUrl(it))
		})
		// END Observers


		// ----------------
		// Analytics Call
		// ----------------
		with(viewModel) {
			// Reads actions[0], so the reward must have at least one action or this throws.
			with(analyticsMap) {
				put("dmi.reward.name", components.title)
				put("dmi.reward.status", components.actions[0].targetRewardEnabled.toString())
				put("dmi.reward.id", components.actions[0].target)
				put("dmi.page.pageInfo.genericPageName", "dmi:redeem")
			}
			// For a reward titled "Gift Card" the page name is "redeem:Gift Card:modal:confirm".
			trackPage("redeem:${components.title}:modal:confirm", null)
		}

	}

	/**
	 * Changes the host activity's toolbar before inflating: shows the back arrow, hides the logo
	 * and sets the account title.
	 */
	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		(requireActivity() as AppCompatActivity).supportActionBar?.let { actionBar ->
			actionBar.setDisplayHomeAsUpEnabled(true)
			actionBar.setHomeAsUpIndicator(R.drawable.ic_icon_navback)
		}

		requireActivity().findViewById<ImageView>(R.id.toolbar_logo).visibility = View.GONE
		requireActivity().findViewById<TextView>(R.id.toolbar_title).text = getString(R.string.title_my_account)

		return inflater.inflate(R.layout.fragment_redeem_confirm, container, false)
	}


	override fun onDestroyView() {
		super.onDestroyView()

		// Remove all view model observers
		with(viewModel){
			// The observers were registered with the fragment as owner, so they are cleared here
			// when the view is destroyed.
			displayModal.removeObservers(this@RewardConfirmationFragment)
			displayErrorModal.removeObservers(this@RewardConfirmationFragment)
			networkExceptionLiveData.removeObservers(this@RewardConfirmationFragment)
			physicalRewardDetailsLiveData.removeObservers(this@RewardConfirmationFragment)
		}
	}


	// START UI Methods
	private fun onRedemptionSuccess(){
		requireView().findViewById<LinearLayout>(R.id.progress).visibility = View.GONE
		// Opens the success dialog only when points, after toInt(), and title are both non-null;
		// otherwise it only hides the progress overlay.
		viewModel.components.points?.toInt()?.let { points ->
			viewModel.components.title?.let { title ->
				NavigationDirections.redemptionSuccessDialog(
					points,
					title
				)
			}
		}?.let { directions ->
			Navigation.findNavController(view!!).navigate(directions)
		}

	}


	private fun onRedemptionError() {
		requireView().findViewById<LinearLayout>(R.id.progress).visibility = View.GONE
		// Shows the error dialog with the fixed text from string resources.
		Navigation.findNavController(view!!).navigate(
			NavigationDirections.actionGlobalRedemptionErrorDialogFragment(getString(R.string.redemption_error_modal_text))
		)
	}


	private fun onPurchaseOrderReady(processOrderUrl: String) {
		requireView().findViewById<LinearLayout>(R.id.progress).visibility = View.GONE
		// Passes the process-order URL and the whole components object to the next screen.
		Navigation.findNavController(view!!).navigate(
			RewardConfirmationFragmentDirections.actionToAltaFragment(
				processOrderUrl,
				viewModel.components
			)
		)
	}
	// End UI Methods
}
