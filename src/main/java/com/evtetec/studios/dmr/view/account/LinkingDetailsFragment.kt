/*
 * Shows a list of components from LinkingDetailsViewModel in a recycler view and sends the list's
 * link, unlink, deep-link and viewed events back to the view model. The view model's live data
 * drives the screen. A components emission builds the adapter. An auth-code emission opens a
 * redirect URL. A login emission reloads data. A linked-partners emission patches the adapter's
 * first item.
 */
package com.evtetec.studios.dmr.view.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtetec.studios.dmr.R
import com.evtetec.studios.dmr.model.dmrApi.CustomComponent
import com.evtetec.studios.dmr.view.BaseFragment
import com.evtetec.studios.dmr.view.NorthstarRecyclerViewAdapter
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * Linking Details screen
 */
class LinkingDetailsFragment : BaseFragment() {

	private lateinit var viewModel: LinkingDetailsViewModel

	companion object {}

	/**
	 * Establishes the view model data
	 *
	 * @param savedInstanceState - Bundle
	 */
	override fun onActivityCreated(savedInstanceState: Bundle?) {
		super.onActivityCreated(savedInstanceState)
		viewModel = getViewModel(LinkingDetailsViewModel::class)
		// Arguments are set and data is loaded only on first creation, so a recreated fragment
		// does not reset or refetch its view model state.
		if (savedInstanceState == null) {
			// Throws if the fragment was created without an arguments bundle.
			viewModel.setArgs(arguments!!)
			viewModel.loadData()
		}
		val recyclerView = requireView().findViewById<RecyclerView>(R.id.recycler_view_component_list)
		recyclerView.layoutManager = LinearLayoutManager(context)

		val liveData = viewModel.componentsLiveData
		if (liveData != null) {
			liveData.observe(viewLifecycleOwner, Observer { components ->
				requireView().findViewById<View>(R.id.pb_loading).visibility = View.GONE
				// Each emission hides the progress bar and replaces the adapter with a new one
				// built from the latest components.
				requireView().findViewById<RecyclerView>(R.id.recycler_view_component_list).adapter = NorthstarRecyclerViewAdapter(components, "", viewModel.sessionManager, 0, object : NorthstarRecyclerViewAdapter.ActionItemListener {
					override fun onItemSelected(url: String, position: Int) {
						handleDeepLink(url)
					}

					override fun onComponentViewed(component: CustomComponent) {
						viewModel.onComponentSelected(component)
					}

					override fun onComponentToggled(component: CustomComponent, isUnlinked: Boolean) {
						// A true isUnlinked means the account is currently unlinked, so the toggle
						// links it, and false unlinks it.
						if (isUnlinked) viewModel.linkMoviesAnywhere() else viewModel.unlinkMoviesAnywhere()
					}
				})
			})
		}

		viewModel.linkAccountAuthCode.observe(viewLifecycleOwner, Observer { redirectUrl ->
			openUrl(redirectUrl)
		})

		viewModel.loggedInLiveData.observe(viewLifecycleOwner, Observer {
			viewModel.loadData()
		})

		// Writes the partners into the first adapter item in place, then redraws the whole list.
		viewModel.linkAccountLiveData.observe(viewLifecycleOwner, Observer { linkedPartners ->
			val adapter: NorthstarRecyclerViewAdapter = this@LinkingDetailsFragment.requireView().findViewById<RecyclerView>(R.id.recycler_view_component_list).adapter as NorthstarRecyclerViewAdapter
			(adapter.components.get(0) as CustomComponent).userLinkedAccountList = linkedPartners
			(this@LinkingDetailsFragment.requireView().findViewById<RecyclerView>(R.id.recycler_view_component_list).adapter as NorthstarRecyclerViewAdapter).notifyDataSetChanged()
		})
	}

	/**
	 * Inflates the view hierarchy
	 *
	 * @param inflater - LayoutInflater
	 * @param container - ViewGroup?
	 * @param savedInstanceState - Bundle
	 *
	 * @return View?
	 */
	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		// Hides the activity's toolbar logo and swaps in the back icon before inflating this
		// screen's layout.
		requireActivity().findViewById<ImageView>(R.id.toolbar_logo).visibility = View.GONE
		(requireActivity() as AppCompatActivity).supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_icon_navback)
		return inflater.inflate(R.layout.fragment_linking_details, container, false)
	}

	override fun onStart() {
		super.onStart()
		// Partners are reloaded on every start, but only once a components emission has created
		// the adapter that receives them.
		if (requireView().findViewById<RecyclerView>(R.id.recycler_view_component_list).adapter != null) {
			viewModel.loadPartners()
		}
	}
}
