/*
 * Sets up the host toolbar, then, once the view model is attached, shows error codes as alert
 * dialogs and the redemption list in a RecyclerView. A tapped reward row is put as a Parcelable
 * under MyRewardsDetailsViewModel.ARG_REWARD and passed to the details destination, where
 * loadRewardFromArgs reads it back. A deep-linked URL in the arguments is copied into the view
 * model's analytics map.
 */
package com.evtetec.studios.dmr.view.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.Navigation
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtetec.studios.dmr.R
import com.evtetec.studios.dmr.common.utils.AlertViewUtils
import com.evtetec.studios.dmr.model.dmrApi.CrowdTwistRedemptionHistoryItem
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * The member's redeemed rewards; a tap on one opens its details.
 */
class MyRewardsFragment : Fragment() {

    /**
     * Assigned in onActivityCreated, before any observer is registered.
     */
    private lateinit var viewModel: MyRewardsViewModel

    /**
     * Passes the error code to the shared dialog helper, with this fragment as the host.
     */
    fun showAlert(code: Int) {
        AlertViewUtils.showErrorDialogForFragment(code, this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // These calls change the host activity's toolbar, not this fragment's layout: they show a
        // back arrow, hide the logo and set the rewards title.
        val actionBar = (requireActivity() as AppCompatActivity).supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)
        actionBar?.setHomeAsUpIndicator(R.drawable.ic_icon_navback)
        requireActivity().findViewById<ImageView>(R.id.toolbar_logo).visibility = View.GONE
        requireActivity().findViewById<TextView>(R.id.toolbar_title).text = getString(R.string.title_my_rewards)

        return inflater.inflate(R.layout.fragment_my_rewards, container, false)
    }

    /**
     * Runs after the view exists, so viewLifecycleOwner and requireView are available to the
     * observers below.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        viewModel = getViewModel()
        // A value is copied only when the "deeplinkedURL" key is present; a key that maps to null
        // stores null under "url".
        if (arguments?.containsKey("deeplinkedURL") == true) {
            viewModel.analyticsMap["url"] = arguments?.getString("deeplinkedURL")
        }

        viewModel.errorLiveData.observe(viewLifecycleOwner, Observer {
            showAlert(it)
        })

        // Each new list replaces the adapter, and a null list is shown as an empty list instead of
        // failing.
        viewModel.pointsHistoryLiveData.observe(viewLifecycleOwner, Observer { rewards ->
            requireView().findViewById<ProgressBar>(R.id.pb_loading).visibility = View.GONE

            val recyclerView = requireView().findViewById<RecyclerView>(R.id.recycler_view_my_rewards_content_list)
            recyclerView.layoutManager = LinearLayoutManager(activity)
            recyclerView.adapter = MyRewardsRecyclerViewAdapter(rewards ?: listOf()) { reward ->
                val args = Bundle().apply { putParcelable(MyRewardsDetailsViewModel.ARG_REWARD, reward) }
                Navigation.findNavController(requireView())
                    .navigate(R.id.action_myRewardsFragment_to_myRewardsDetailsFragment, args)
            }
            recyclerView.addItemDecoration(DividerItemDecoration(context, LinearLayoutManager.VERTICAL))
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.errorLiveData.removeObservers(this)
    }

    /**
     * Reuses the points-history row layout for each redeemed reward and reports taps through
     * onRewardSelected.
     */
    private class MyRewardsRecyclerViewAdapter(
        private val rewards: List<CrowdTwistRedemptionHistoryItem>,
        private val onRewardSelected: (CrowdTwistRedemptionHistoryItem) -> Unit
    ) : RecyclerView.Adapter<MyRewardsRecyclerViewAdapter.ViewHolder>() {

        class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_points_history, parent, false))

        override fun getItemCount() = rewards.size

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val reward = rewards[position]
            // The date text comes from the item's formatCreatedDateLong, and the points column
            // shows the plain number redeemed.
            holder.itemView.findViewById<TextView>(R.id.tv_date).text = reward.formatCreatedDateLong()
            holder.itemView.findViewById<TextView>(R.id.tv_reward_title).text = reward.reward_title
            holder.itemView.findViewById<TextView>(R.id.tv_points_value).text = reward.total_points_redeemed.toString()
            // A listener is set on every bind and replaces the one left from the row's previous
            // item.
            holder.itemView.setOnClickListener { onRewardSelected(reward) }
        }
    }
}
