/*
 * Shows the web page named by the navigation argument url in a WebView with JavaScript on, and
 * exposes this fragment to that page's script under the name "Android". The page can call
 * returnToAppAfterSuccesfulRedemption to set a flag, then returnToApp to close the screen.
 * returnToApp refreshes the user on an IO coroutine, records reward analytics from the component
 * argument and navigates up. If the flag was set, it also asks the redeem screen for a review
 * prompt once the back stack changes. Back presses step through the page's history before leaving
 * the fragment.
 */
package com.evtetec.studios.dmr.view

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.evtetec.studios.dmr.R
import com.evtetec.studios.dmr.model.dmrApi.CustomComponent
import org.koin.androidx.viewmodel.ext.android.getViewModel
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AltaFragment : Fragment() {
    /**
     * Set only by page script and read and cleared in returnToApp; it decides both the
     * rewardRedeemed analytics value and whether a review prompt is requested.
     */
    private var physicalRewardSuccessful = false

    val args: AltaFragmentArgs by navArgs()

    private lateinit var viewModel: RewardConfirmationViewModel

    /**
     * Catches exceptions thrown by the refreshUser coroutine and prints them, so they do not
     * propagate out of the coroutine.
     */
    private val handler = CoroutineExceptionHandler { _, throwable ->
        println("Caught $throwable")
    }

    /**
     * If the WebView has history, back moves one page back inside it; only when no history is left
     * does back pop this fragment.
     */
    fun navigateBackOrUp() {
        val view: View = requireView()
        val alta: WebView = view.findViewById(R.id.wv_alta)

        if (alta.canGoBack()) {
            alta.goBack()

        } else {
            findNavController().navigateUp()

        }
    }


    /**
     * Runs after onCreateView, so requireView succeeds here; viewModel is assigned before the page
     * loads, so page calls to returnToApp find it set.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        viewModel = getViewModel(RewardConfirmationViewModel::class, null, null)

        val view: View = requireView()
        val alta: WebView = view.findViewById(R.id.wv_alta)

        alta.webViewClient = WebViewClient()

        val settings: WebSettings = alta.settings
        settings.javaScriptEnabled = true

        // Page script reaches only the methods marked with @JavascriptInterface, through the
        // global name given here.
        alta.addJavascriptInterface(this, "Android")

        alta.loadUrl(args.url)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val actionBar = (requireActivity() as AppCompatActivity).supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)
        actionBar?.setHomeAsUpIndicator(R.drawable.ic_icon_navback)

        val logo: ImageView = requireActivity().findViewById(R.id.toolbar_logo)
        logo.visibility = View.GONE

        val title: TextView = requireActivity().findViewById(R.id.toolbar_title)
        title.text = getString(R.string.title_alta)

        // Registered with this fragment as lifecycle owner, so the callback is removed with it;
        // enabled from the start, so it takes every back press while active.
        activity?.onBackPressedDispatcher?.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    navigateBackOrUp()
                }
            })

        return inflater.inflate(R.layout.fragment_alta, container, false)

    }

    /**
     * WebView calls interface methods on a background thread rather than the main thread, so UI
     * and navigation work below is posted with runOnUiThread.
     */
    @JavascriptInterface
    fun returnToApp() {
        Log.i("DMI", "Returning To App...")

        // Refreshing the User object shouldn't be done on the main thread, so do it on a coroutine.
        CoroutineScope(Dispatchers.IO).launch(handler) {
            viewModel.refreshUser()
        }

        requireActivity().runOnUiThread {
            // The component argument must be a CustomComponent with at least one action; otherwise
            // the cast or actions[0] throws.
            val reward = args.component as CustomComponent
            viewModel.analyticsMap["dmi.page.pageActions.rewardRedeemed"] = physicalRewardSuccessful.toString()
            viewModel.analyticsMap["dmi.reward.name"] = reward.title
            viewModel.analyticsMap["dmi.reward.status"] = reward.actions[0].targetRewardEnabled.toString()
            viewModel.analyticsMap["dmi.reward.id"] = reward.actions[0].target
            viewModel.analyticsMap["dmi.page.pageInfo.genericPageName"] = "dmi:redeem"
            val pageDetail: String = ":modal:redeem_success"
            // For a reward titled "Hat" this gives "redeem:Hat:modal:redeem_success", which
            // trackPage sends as "dmi:redeem:Hat:modal:redeem_success" with channel "redeem".
            val pageName: String = "redeem:" + reward.title + pageDetail
            viewModel.trackPage(pageName, null)

            if(physicalRewardSuccessful) {
                // Cleared so that a later returnToApp without a new success signal does not prompt
                // again.
                physicalRewardSuccessful = false

                // The cast requires this fragment to sit directly inside a NavHostFragment.
                val parentFragment = parentFragment as NavHostFragment

                val childFragmentManager = parentFragment.childFragmentManager

                // Once the back stack changes, ask the redeem screen for a review prompt
                childFragmentManager.addOnBackStackChangedListener(object: FragmentManager.OnBackStackChangedListener {
                    override fun onBackStackChanged() {
                        val redeemFragment = childFragmentManager.findFragmentById(R.id.nav_host_fragment) as? RedeemFragment
                        redeemFragment?.requestReviewPrompt()
                        childFragmentManager.removeOnBackStackChangedListener(this)
                    }
                })
            }
            findNavController().navigateUp()
        }
    }

    @JavascriptInterface
    fun returnToAppAfterSuccesfulRedemption() {
        // Only records success; the screen closes when the page later calls returnToApp.
        physicalRewardSuccessful = true
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {}
}
