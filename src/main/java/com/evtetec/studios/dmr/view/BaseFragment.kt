/*
 * Gives screens shared helpers: content-view event logging, error alerts, opening web addresses
 * and routing deep-link strings. handleDeepLink splits the string at its first slash and hands off
 * to private navigate helpers, each of which uses the NavController found from this fragment's
 * view. Strings it does not recognise are ignored. Every navigation helper needs the view to
 * exist, so calls are only valid between onCreateView and onDestroyView.
 */
package com.evtetec.studios.dmr.view

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.findNavController
import com.evtetec.studios.dmr.NavigationDirections
import com.evtetec.studios.dmr.R
import com.evtetec.studios.dmr.common.utils.AlertViewUtils
import com.evtetec.studios.dmr.view.featured.HomeFragmentDirections
import com.facebook.appevents.AppEventsConstants
import com.facebook.appevents.AppEventsLogger

open class BaseFragment: Fragment() {

    /**
     * The logger is created on first use from the context at that moment, so the first call must
     * happen while the fragment is attached.
     */
    protected fun logContentView(contentId: String?) {
        val params = Bundle()
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, contentId)
        logger.logEvent(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, params)
    }

    private val logger by lazy { AppEventsLogger.newLogger(context) }

    fun showAlert(errorCode: Int) {
        AlertViewUtils.showErrorDialogForFragment(errorCode, this)
    }

    /**
     * Any string is parsed; if no activity handles the view intent, startActivity throws.
     */
    protected fun openUrl(url: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    protected fun navigateToPlay() {
        // view!! throws if the fragment has no view yet or it was destroyed.
        view!!.findNavController().navigate(R.id.playFragment)
    }

    private fun navigateToRedeem() {
        view!!.findNavController().navigate(R.id.redeemFragment)
    }

    private fun navigateToEarn() {
        view!!.findNavController().navigate(R.id.earnFragment)
    }

    private fun navigateToMovieTab() {
        view!!.findNavController().navigate(R.id.movieTabFragment)
    }

    private fun navigateToRewardDetails(url: String) {
        // Receives the whole deep link, topic included; for example "reward/abc" is passed as is,
        // not just "abc".
        val action = NavigationDirections.actionGlobalRewardDetailsFragment(url, null)
        view!!.findNavController().navigate(action)
    }

    private fun navigateToPlayDetails(url: String) {
        val action = NavigationDirections.actionGlobalPlayDetailsFragment(url)
        view!!.findNavController().navigate(action)
    }

    private fun navigateToSurvey(surveyId: String) {
        val action = NavigationDirections.actionGlobalMySurveysDetailsFragment(surveyId)
        view!!.findNavController().navigate(action)
    }

    private fun navigateToHomeMovieDetails(url: String) {
        // This action comes from the home screen's directions, so it can only be resolved where
        // that action is reachable from the current destination.
        val action = HomeFragmentDirections.actionHomeFragmentToMovieDetailsFragment(url, null)
        view!!.findNavController().navigate(action)
    }

    private fun navigateToMovieDetails(url: String) {
        val action = NavigationDirections.actionGlobalMovieDetailsFragment(url, null)
        view!!.findNavController().navigate(action)
    }

    private fun navigateToMyAccount(url: String) {
        var action: NavDirections? = null
        // Only the text after the first slash is matched: "my-account/link-accounts" selects
        // linkAccount, while "my-account/link-accounts/x" matches nothing and leaves action null,
        // so nothing happens.
        when (url.substringAfter('/')) {
            "movies-anywhere" -> action = NavigationDirections.linkingDetails(url, null)
            "link-accounts" -> action = NavigationDirections.linkAccount()
        }

        if (action != null) {
            view!!.findNavController().navigate(action)
        }
    }

    /**
     * handleDeepLink
     *
     * url takes one of these forms
     *
     * For App Navigation
     * ------------------
     * 1) No slash: play, movies, watch, earn, redeem
     *
     * 2) <topic>/<target>, for example play/<target>, survey/<survey-id>, earn/<target>,
     *    movie/<target>, reward/<target>
     *
     * For Linking
     * -----------
     * my-account/<target>, for example my-account/movies-anywhere or my-account/link-accounts
     *
     * URLs
     * ----
     * https://... is opened with a view intent
     */
    protected fun handleDeepLink(url: String) {
        // Without a slash the whole string is the topic; "movies" and "watch" both open the movie
        // tab.
        if (!url.contains('/')) {
            when (url) {
                "redeem" -> navigateToRedeem()
                "earn" -> navigateToEarn()
                "play" -> navigateToPlay()
                "movies" -> navigateToMovieTab()
                "watch" -> navigateToMovieTab()
            }
        } else {
            val destination = url.substringBefore('/')
            when (destination) {
                "reward" -> navigateToRewardDetails(url)
                "play" -> navigateToPlayDetails(url)
                "survey" -> navigateToSurvey(url.substringAfter('/'))
                "earn" -> navigateToHomeMovieDetails(url)
                "movie" -> navigateToMovieDetails(url)
                "my-account" -> navigateToMyAccount(url)
                "https:" -> openUrl(url)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
