/*
 * Shows one reward as a list of components from a view model, and keeps the first component's
 * action and description in step with redemption status and a physical-rewards health check. Once
 * the activity exists, onActivityCreated hands the arguments to the view model on first creation
 * and observes its live data. Each components emission rebuilds the adapter through
 * applyOfflineState, which may start a redemption status check. The returned status overwrites the
 * first action in place and, once per fragment instance, fills analytics. Health callbacks,
 * registered only for physical rewards, swap in or out a maintenance description when the online
 * state flips, and onDestroyView unregisters them.
 */
package com.evtetec.studios.dmr.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtetec.studios.dmr.R
import com.evtetec.studios.dmr.common.session.HealthCheckManager
import com.evtetec.studios.dmr.common.session.StringsManager
import com.evtetec.studios.dmr.common.utils.AlertViewUtils
import com.evtetec.studios.dmr.model.dmrApi.Actions
import com.evtetec.studios.dmr.model.dmrApi.Components
import com.evtetec.studios.dmr.model.dmrApi.CustomComponent
import com.stfalcon.imageviewer.StfalconImageViewer
import com.stfalcon.imageviewer.listeners.OnImageChangeListener
import com.bumptech.glide.Glide
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * Shows the details of a single reward and lets the user go on to redeem it.
 */
class RewardDetailsFragment : Fragment(), HealthCheckManager.HealthCheckCallback {

    /**
     * Lazily injected [HealthCheckManager].
     */
    private val healthCheckManager: HealthCheckManager by inject()

    /**
     * Supplies the HTML strings for the maintenance description built in applyOfflineState.
     */
    private val stringsManager: StringsManager by inject()

    /**
     * Set in onActivityCreated before any observer is attached; onDestroyView and the health
     * callback also read it.
     */
    private lateinit var viewModel: RewardDetailsViewModel

    /**
     * Lets the analytics block run only for the first status result of this fragment instance; it
     * is not written to the saved state.
     */
    private var analyticsSent  =  false

    /**
     * Held in a field so the image change listener can reach the viewer it belongs to; it is
     * assigned only when images are clicked.
     */
    private lateinit var viewer: StfalconImageViewer<String>

    /**
     * True while the list shows the maintenance text; onHealthCheckCompleted compares it with the
     * health state to detect a change.
     */
    private var offlineMode = false

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        viewModel = getViewModel()

        viewModel.errorLiveData.observe(viewLifecycleOwner, Observer<Int> { showAlert(it) })

        // Arguments are applied and data is loaded only on the first creation
        if (savedInstanceState == null) {
            // On first creation the arguments must exist, because the non-null assertion throws if
            // the fragment was started without them.
            val args = arguments!!
            viewModel.args = args
            viewModel.loadData()
        }

        // Each emission builds a new adapter, so the whole list is recreated rather than updated.
        viewModel.componentsLiveData.observe(viewLifecycleOwner, Observer<List<Components>> { components ->
            if (viewModel.isPhysicalReward) {
                // Health updates matter only for physical rewards; onDestroyView removes the
                // callback under the same check.
                healthCheckManager.addHealthCheckCallback(this@RewardDetailsFragment)
            }
            requireView().findViewById<ProgressBar>(R.id.pb_loading).visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.recycler_view_component_list).layoutManager = LinearLayoutManager(context)
            // The adapter gets the output of applyOfflineState, so the first component may already
            // carry the maintenance description.
            requireView().findViewById<RecyclerView>(R.id.recycler_view_component_list).adapter = NorthstarRecyclerViewAdapter(applyOfflineState(components), "", viewModel.sessionManager, 0, object : NorthstarRecyclerViewAdapter.ActionItemListener {

                override fun onRewardSelected(reward: Actions, points: Int) {
                    // The answer arrives later through rewardStatusAction.
                    viewModel.checkRedemptionStatus(reward, points)
                }

                override fun onItemSelected(url: String, points: Int) {
                    // Item and atom selection both open the confirmation screen with the URL and
                    // the unmodified first component; the points values are not used.
                    val action = RewardDetailsFragmentDirections.actionRewardDetailsFragmentToRedemptionConfirmFragment(url, components[0])
                    view?.let {
                        it.findNavController()?.navigate(action)
                    }
                }

                override fun onAtomActionSelected(url: String, pointsNeeded: Int, rewardTitle: String, style: String?) {
                    val action = RewardDetailsFragmentDirections.actionRewardDetailsFragmentToRedemptionConfirmFragment(url, components[0])
                    view?.let {
                        it.findNavController()?.navigate(action)
                    }
                }

                override fun onImagesClicked(imageURLs: List<String>, image: ImageView, position: Int) {
                    try {
                        // Opens a full-screen gallery at the tapped position, animating from the
                        // tapped image and loading each page through loadPosterImage.
                        viewer =
                                StfalconImageViewer
                                        .Builder(context, imageURLs) { view, image -> loadPosterImage(view, image) }
                                        .withStartPosition(position)
                                        .withTransitionFrom(image)
                                        .withImageChangeListener(object : OnImageChangeListener {
                                            override fun onImageChange(p: Int) {
                                                // Keeps the closing transition tied to the
                                                // originally tapped thumbnail, whichever image is
                                                // now shown.
                                                viewer.updateTransitionImage(image)
                                            }
                                        })
                                        .show()
                    } catch (e: Exception) {
                        // Errors from building or showing the viewer are printed and not rethrown,
                        // so the screen stays as it was.
                        System.out.print(e.localizedMessage)
                    }
                }
            })
        })

        viewModel.rewardStatusAction.removeObservers(this)
        // A status result patches the existing adapter instead of reloading components.
        viewModel.rewardStatusAction.observe(viewLifecycleOwner, Observer<Actions> { rewardStatus ->
            val adapter = requireView().findViewById<RecyclerView>(R.id.recycler_view_component_list).adapter as NorthstarRecyclerViewAdapter
            // The first component must be a CustomComponent; its first action is then replaced in
            // place by the returned status.
            val comp = adapter.components[0] as CustomComponent
            (comp.actions as MutableList<Actions>?)?.set(0, rewardStatus)

            if (!analyticsSent) {
                analyticsSent = true
                viewModel.analyticsMap["dmi.reward.name"] = comp.title
                // Stored as the text of targetRewardEnabled, such as "true", or "null" when there
                // is no first action.
                viewModel.analyticsMap["dmi.reward.status"] = comp.actions?.get(0)?.targetRewardEnabled.toString()
                viewModel.analyticsMap["dmi.reward.id"] = rewardStatus.target
                viewModel.analyticsMap["dmi.page.pageInfo.genericPageName"] = "dmi:redeem"
                // The deep-link URL is recorded only when the arguments carry that key.
                if (arguments != null && arguments!!.containsKey("deeplinkedURL")) {
                    viewModel.analyticsMap["url"] = arguments?.getString("deeplinkedURL")
                }
                viewModel.trackPage("redeem:${comp.title}", rewardStatus.target)
            }
            (requireView().findViewById<RecyclerView>(R.id.recycler_view_component_list).adapter as NorthstarRecyclerViewAdapter).notifyDataSetChanged()
        })

        viewModel.loggedInLiveData.observe(viewLifecycleOwner, Observer<Boolean> {
            // A login change reloads the data, which emits new components and so rebuilds the
            // list.
            viewModel.loadData()
        })
    }

    fun showAlert(msgID: Int) {
        AlertViewUtils.showErrorDialogForFragment(msgID, this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Changes the host toolbar before inflating; the host must be an AppCompatActivity that
        // has a toolbar_logo view.
        requireActivity().findViewById<ImageView>(R.id.toolbar_logo).visibility = View.GONE
        (requireActivity() as AppCompatActivity).supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_icon_navback)
        return inflater.inflate(R.layout.fragment_reward_details, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Mirrors the registration check in the components observer.
        if (viewModel.isPhysicalReward) {
            healthCheckManager.removeHealthCheckCallback(this)
        }

        // remove all watchers of any live data objects
        viewModel.rewardStatusAction.removeObservers(this)
        viewModel.errorLiveData.removeObservers(this)
        viewModel.loggedInLiveData.removeObservers(this)
        viewModel.componentsLiveData.removeObservers(this)
    }

    /**
     * Loads the image at [imageUrl] into [view].
     */
    private fun loadPosterImage(view: ImageView, imageUrl: String?) {
        // Does nothing when the fragment has no context, so the image view stays blank.
        context?.let { Glide.with(it).load(imageUrl).into(view) }
    }

    override fun onHealthCheckCompleted() {
        // Equality means the shown state is stale: online while offlineMode is true means the
        // service came back, and offline while offlineMode is false means it went down.
        if (healthCheckManager.physicalRewardsOnline == this.offlineMode) {
            if (viewModel.isPhysicalReward) {
                // For example, offline gives offlineMode true; the adapter then gets a list
                // rebuilt from the view model's dataComponents and is redrawn.
                offlineMode = !healthCheckManager.physicalRewardsOnline
                (requireView().findViewById<RecyclerView>(R.id.recycler_view_component_list).adapter as NorthstarRecyclerViewAdapter).components = applyOfflineState(viewModel.dataComponents)
                (requireView().findViewById<RecyclerView>(R.id.recycler_view_component_list).adapter as NorthstarRecyclerViewAdapter).notifyDataSetChanged()
            }
        }
    }

    /**
     * For a physical reward, depending on the current health state, either checks the redemption status
     * or replaces the reward's description with a maintenance message.
     */
    private fun applyOfflineState(components: List<Components>): MutableList<Components> {
        // A new list is built, so the input list keeps its original first element.
        val newComponentList = components.toMutableList()
        if (viewModel.isPhysicalReward) {
            // When online, nothing in the list is changed; if the first component has a first
            // action and points, a status check starts and its result later patches the list.
            if (!healthCheckManager.physicalRewardsOnline) {
                // Two HTML paragraphs from the strings manager, with an empty paragraph between
                // them.
                val textVal =
                    "<p>" + stringsManager.getHtmlString("modal_title_physicalRewardMaint_default").toString() + "</p>" +
                            "<p></p>" +
                            "<p>" + stringsManager.getHtmlString("modal_body_physicalRewardMaint_default").toString() +
                            "</p>"
                // Only the first component is swapped, for a copy whose description is that text.
                newComponentList[0] = (components[0] as CustomComponent).copy(description = textVal)
                offlineMode = true
            } else {
                (components[0] as CustomComponent).actions?.get(0)?.let { action ->
                    (components[0] as CustomComponent).points?.let { viewModel.checkRedemptionStatus(action, it.toInt()) }
                }
            }
        }
        return newComponentList
    }

    companion object
}
