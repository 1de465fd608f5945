/*
 * Shows a partner-linking screen built from loaded components, with one button that either links
 * or unlinks the partner account. The reward details view model loads the components. When they
 * arrive, the fragment builds the list adapter, saves the first component's actions and requests
 * the partners. The partner list then sets the link flag and trims the button to one action. A
 * returned auth code is opened as a URL.
 */
package com.evtetec.studios.dmr.view

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.evtetec.studios.dmr.R
import com.evtetec.studios.dmr.model.dmrApi.Actions
import com.evtetec.studios.dmr.model.dmrApi.CustomComponent
import com.evtetec.studios.dmr.view.account.LinkAccountViewModel

import org.koin.androidx.viewmodel.ext.android.getViewModel

class LinkPartnerFragment : Fragment() {

    private lateinit var viewModel: RewardDetailsViewModel

    /**
     * Holds both button actions, with index 0 used to link and index 1 to unlink. It must be
     * filled by the components observer before the partner list arrives.
     */
    private lateinit var buttonActions: List<Actions>
    /**
     * True when the user's linked accounts lack the partner key, so the button links; false means
     * it unlinks.
     */
    private var buttonLink = false
    private var pointValue: Int? = null
    private var rewardString: String? = null


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        viewModel = getViewModel()

        val linkedAccountViewModel = getViewModel<LinkAccountViewModel>()

        // Arguments are set and data loaded only on a fresh start, so a recreated fragment keeps
        // the view model's state. A missing arguments bundle throws here.
        if (savedInstanceState == null) {
            viewModel.args = arguments!!
            viewModel.loadData()
        }

        viewModel.componentsLiveData?.observe(viewLifecycleOwner, Observer {

            val loadingView: ProgressBar = requireView().findViewById(R.id.pb_loading)
            loadingView.visibility = View.GONE
            val recyclerView: RecyclerView = requireView().findViewById(R.id.recycler_view_component_list)
            recyclerView.layoutManager = LinearLayoutManager(context)

            // Treats the first item as a CustomComponent whose actions hold both button variants.
            val c = it[0] as CustomComponent
            val actions = c.actions
            if (actions != null) {
                // toList makes a separate list, so clearing the component's actions in
                // updateActionList leaves this copy intact.
                buttonActions = actions.toList()
            }
            recyclerView.adapter = NorthstarRecyclerViewAdapter(
                    it,
                    "",
                    viewModel.sessionManager,
                    0,
                    object : NorthstarRecyclerViewAdapter.ActionItemListener {
                        override fun onItemSelected(url: String, index: Int) {
                            if (buttonLink)
                                linkedAccountViewModel.linkMoviesAnywhere()
                            else {
                                linkedAccountViewModel.unlinkMoviesAnywhere()
                            }
                        }
                    }
            )
            // Partners are requested only after the adapter exists, because the partner observer
            // edits the adapter's first component.
            linkedAccountViewModel.getPartners()
        })

        linkedAccountViewModel.userLinkedAccountList.observe(viewLifecycleOwner, Observer {
            // For example, a list without the key gives true, so updateActionList keeps action 0.
            buttonLink = !it.contains("movie-anywhere")
            updateActionList()

        })

        linkedAccountViewModel.linkAccountAuthCode.observe(viewLifecycleOwner, Observer {
            // The emitted value is opened as a URL through an ACTION_VIEW intent.
            launchUrl(view, it)
        })

        viewModel.networkExceptionLiveData?.observe(viewLifecycleOwner, Observer {
        })

        // Any login state emission reloads the components.
        viewModel.loggedInLiveData.observe(viewLifecycleOwner, Observer {
            viewModel.loadData()
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Hides the host toolbar's logo and sets the back arrow before inflating.
        val logo: ImageView = requireActivity().findViewById(R.id.toolbar_logo)
        logo.visibility = View.GONE
        (requireActivity() as AppCompatActivity).supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_icon_navback)
        return inflater.inflate(R.layout.fragment_reward_details, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun launchUrl(view: View?, url: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)
        startActivity(intent)
    }

    // Shows only the link or the unlink action, depending on the current link state
    private fun updateActionList() {
        val allActions: List<Actions> = buttonActions
        // When buttonLink is false, index 1 is chosen, so buttonActions needs at least two
        // entries.
        val payload: Actions? = allActions[if (!buttonLink) 1 else 0]
        if (payload != null) {
            ((requireView().findViewById(R.id.recycler_view_component_list) as RecyclerView).adapter as NorthstarRecyclerViewAdapter).components[0].let {
                ((it as CustomComponent).actions as MutableList<Actions>?)?.clear()
            }

            ((requireView().findViewById(R.id.recycler_view_component_list) as RecyclerView).adapter as NorthstarRecyclerViewAdapter).components[0].let {
                ((it as CustomComponent).actions as MutableList<Actions>?)?.add(payload)
            }
            ((requireView().findViewById(R.id.recycler_view_component_list) as RecyclerView).adapter as NorthstarRecyclerViewAdapter).notifyDataSetChanged()
        }
    }

    companion object
}
