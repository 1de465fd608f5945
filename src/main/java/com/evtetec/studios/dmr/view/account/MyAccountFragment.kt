/*
 * Shows the account menu and sends each tap to a screen or action. onCreateView sets up the host
 * activity's action bar and toolbar, then inflates the layout. onActivityCreated then loads the
 * maintenance dialog text, gets the view model and observes first name, login state and country
 * code to show or hide menu rows. It also sets up the log in and sign up buttons and routes every
 * menu row to onClick. onClick relies on navController and the two Spanned fields set earlier,
 * onResume refreshes the partner linking health data, and onDestroyView clears the pending
 * deeplink.
 */
package com.evtetec.studios.dmr.view.account

import android.app.AlertDialog
import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.findNavController

import com.evtetec.studios.dmr.R
import com.evtetec.studios.dmr.common.session.HealthCheckManager
import com.evtetec.studios.dmr.common.session.StringsManager
import com.evtetec.studios.dmr.common.utils.AlertViewUtils
import com.evtetec.studios.dmr.view.MainActivity
import com.google.android.material.floatingactionbutton.FloatingActionButton

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getViewModel

class MyAccountFragment : Fragment(), View.OnClickListener {

    /**
     * Koin resolves this lazily on first access, here inside onActivityCreated and onClick.
     */
    private val stringsManager: StringsManager by inject()
    /**
     * Its partnerLinkingOnline flag decides in onClick whether Link Accounts opens its screen or
     * shows the maintenance dialog.
     */
    private val healthCheckManager: HealthCheckManager by inject()

    /**
     * Assigned in onActivityCreated before any observer or listener is registered, and those
     * listeners depend on it. Reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: MyAccountViewModel

    /**
     * Taken from the fragment's own view in onActivityCreated, after the observers are set up but
     * before the menu click listeners are attached.
     */
    lateinit var navController: NavController
    /**
     * Both Spanned fields are filled once in onActivityCreated and read only by the Link Accounts
     * maintenance dialog in onClick.
     */
    lateinit var modal_title_linking_maintenance: Spanned
    lateinit var modal_body_linking_maintenance: Spanned

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Fab click event setup
        requireView().findViewById<FloatingActionButton>(R.id.fab_ticket_scan).setOnClickListener { view ->
            view.findNavController().navigate(R.id.scanTabFragment)
        }

        // Partner Strings parsing
        if (stringsManager.getStrings() != null) {
            // Used only when getStrings() is non-null; these keys are looked up as HTML in the
            // loaded partner strings.
            modal_title_linking_maintenance = stringsManager.getHtmlString("component_title-link-accts-bw_maintenance_default")
            modal_body_linking_maintenance = stringsManager.getHtmlString("component_body-link-accts-bw_maintenance_default")
        } else {
            // Fallback when no partner strings are loaded: the same text is read by name from the
            // app's resources, which needs a non-null context.
            modal_title_linking_maintenance = stringsManager.getStringResource(context!!, "partner_linking_maintenance_title")
            modal_body_linking_maintenance = stringsManager.getStringResource(context!!, "partner_linking_maintenance_body")
        }

        viewModel = getViewModel()
        // Add the deeplinked URL to analytics if we have one
        if (arguments?.containsKey("deeplinkedURL") == true) {
            // getString may return null, so the map can hold a null "url" value. The key is
            // written only when the argument exists.
            viewModel.analyticsMap.put("url", arguments?.getString("deeplinkedURL"))
        }

        // Observe changes to show the correct menu items
        viewModel.userManager.userFirstNameLiveData.observe(this, object : Observer<String> {
            override fun onChanged(value: String?) {
                // A null name leaves the toolbar title as it is.
                if (value != null) {
                    // Set the users name correctly
                    val toolbarTitle = requireActivity().findViewById<TextView>(R.id.toolbar_title)
                    toolbarTitle.text = getString(R.string.toolbar_hi_name, value)
                }
            }
        })
        // Only an explicit true or false changes the screen. A null value leaves every row as it
        // was.
        viewModel.loggedInLiveData.observe(this, object : Observer<Boolean> {
            override fun onChanged(loggedIn: Boolean?) {
                if (loggedIn == true) {
                    // Set the users name correctly
                    val toolbarTitle = requireActivity().findViewById<TextView>(R.id.toolbar_title)
                    // Reads the name's current value directly, so the greeting appears as soon as
                    // login is reported, even if the name observer has not fired yet.
                    toolbarTitle.text = getString(R.string.toolbar_hi_name, viewModel.userManager.userFirstNameLiveData.value)
                    requireView().findViewById<LinearLayout>(R.id.header_logged_out).visibility = GONE
                    requireView().findViewById<LinearLayout>(R.id.nav_account_settings).visibility = VISIBLE
                    requireView().findViewById<LinearLayout>(R.id.nav_points_history).visibility = VISIBLE
                    requireView().findViewById<LinearLayout>(R.id.nav_my_rewards).visibility = VISIBLE
                    // Surveys stay hidden whether or not the user is logged in. Link Accounts is
                    // not touched in this branch; its visibility comes from the country code
                    // observer.
                    requireView().findViewById<LinearLayout>(R.id.nav_my_surveys).visibility = GONE
                    requireView().findViewById<LinearLayout>(R.id.nav_manage_addresses).visibility = VISIBLE
                    requireView().findViewById<LinearLayout>(R.id.nav_logout).visibility = VISIBLE
                    // Experience Downloads is shown in both states.
                    requireView().findViewById<LinearLayout>(R.id.nav_my_experience_downloads).visibility = VISIBLE
                    // Check current activity for deeplink intent
                    (activity as? com.evtetec.studios.dmr.view.MainActivity)?.getContinueDeeplinkAfterLogin()?.let {
                        (activity as com.evtetec.studios.dmr.view.MainActivity).navigateToAccountPage(it)
                    }
                } else if (loggedIn == false) {
                    // Show the logged out state
                    val toolbarTitle = requireActivity().findViewById<TextView>(R.id.toolbar_title)
                    toolbarTitle.text = getString(R.string.nav_header_my_account)
                    requireView().findViewById<LinearLayout>(R.id.header_logged_out).visibility = VISIBLE
                    requireView().findViewById<LinearLayout>(R.id.nav_account_settings).visibility = GONE
                    requireView().findViewById<LinearLayout>(R.id.nav_points_history).visibility = GONE
                    requireView().findViewById<LinearLayout>(R.id.nav_my_rewards).visibility = GONE
                    requireView().findViewById<LinearLayout>(R.id.nav_my_surveys).visibility = GONE
                    // Logging out hides Link Accounts here, while the country code observer sets
                    // it again whenever it fires.
                    requireView().findViewById<LinearLayout>(R.id.nav_link_accounts).visibility = GONE
                    requireView().findViewById<LinearLayout>(R.id.nav_manage_addresses).visibility = GONE
                    requireView().findViewById<LinearLayout>(R.id.nav_logout).visibility = GONE
                    requireView().findViewById<LinearLayout>(R.id.nav_my_experience_downloads).visibility = VISIBLE
                }
            }
        })
        // If getCountryCodeLiveData returns null, no observer is added and Link Accounts keeps
        // whatever visibility the layout or login observer gave it.
        viewModel.sessionManager.getCountryCodeLiveData()?.observe(this, object : Observer<String> {
            override fun onChanged(countryCode: String?) {
                // Only show the Link Accounts options if the user is based in the USA
                requireView().findViewById<LinearLayout>(R.id.nav_link_accounts).visibility = when (countryCode) {
                    "US" -> VISIBLE
                    else -> GONE
                }
            }
        })

        // Throws if the fragment has no view. It is called after onCreateView has returned the
        // inflated layout.
        navController = Navigation.findNavController(view!!)

        requireView().findViewById<TextView>(R.id.btn_log_in).setOnClickListener {
            // Headers are cleared first, so only the deeplink pending at this press (if any) is
            // carried under "URL". A stale URL from an earlier attempt is dropped.
            viewModel.sessionManager.getHeaders().clear()
            (activity as? MainActivity)?.getContinueDeeplinkAfterLogin()?.let {
                viewModel.sessionManager.getHeaders().put("URL", it)
            }
            // Passes the screen name "my-account" to setEmail; the session manager decides what
            // happens next.
            viewModel.sessionManager.setEmail("my-account")
        }
        // Same header handling as log in, but ends with setUserId("my-account").
        requireView().findViewById<TextView>(R.id.btn_sign_up).setOnClickListener {
            viewModel.sessionManager.getHeaders().clear()
            (activity as? MainActivity)?.getContinueDeeplinkAfterLogin()?.let {
                viewModel.sessionManager.getHeaders().put("URL", it)
            }
            viewModel.sessionManager.setUserId("my-account")
        }

        // Setup on clicks for each menu item
        requireView().findViewById<LinearLayout>(R.id.nav_account_settings).setOnClickListener(this)
        // Every row below shares onClick, which picks the action from the view id. An id with no
        // branch there does nothing.
        requireView().findViewById<LinearLayout>(R.id.nav_points_history).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.nav_my_rewards).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.nav_my_surveys).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.nav_link_accounts).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.nav_manage_addresses).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.nav_select_studio).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.nav_logout).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.nav_about).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.nav_my_experience_downloads).setOnClickListener(this)

        // Track the page view
        viewModel.trackPage("my-account", null)
    }

    /**
     * Throws if called with a null view. Most branches navigate through navController. Account
     * settings and logout call the session manager instead, and Link Accounts depends on the
     * health check flag.
     */
    override fun onClick(view: View?) {
        when (view!!.id) {
            R.id.nav_link_accounts -> {
                // Check to see if linking is online, if not display maintenance message
                if (healthCheckManager.partnerLinkingOnline) {
                    // When linking is online, opens the link screen directly and skips the dialog.
                    navController.navigate(R.id.linkAccountFragment)
                } else {
                    // Build the modal and show it
                    val mBuilder = AlertDialog.Builder(context!!).create()
                    // Title and body come from the Spanned fields chosen in onActivityCreated, so
                    // HTML partner text keeps its formatting.
                    mBuilder.setTitle(modal_title_linking_maintenance)
                    mBuilder.setMessage(modal_body_linking_maintenance)
                    // The listener is empty; an AlertDialog button press dismisses the dialog by
                    // itself.
                    mBuilder.setButton("OK") { dialog, which ->
                        // Nothing because we are dismissing
                    }
                    mBuilder.show()
                }
            }
            R.id.nav_select_studio -> {
                navController.navigate(R.id.selectStudioFragmentInternal)
            }
            R.id.nav_account_settings -> {
                // The settings view is tracked before the session manager opens settings. This
                // branch does not use navController.
                viewModel.trackPage("my-account:settings", null)
                viewModel.sessionManager.showAccountSettings()
            }
            R.id.nav_points_history -> {
                navController.navigate(R.id.pointsHistoryFragment)
            }
            R.id.nav_my_surveys -> {
                navController.navigate(R.id.mySurveysFragment)
            }
            R.id.nav_my_rewards -> {
                navController.navigate(R.id.myRewardsFragment)
            }
            R.id.nav_manage_addresses -> {
                navController.navigate(R.id.manageAddressesFragment)
            }
            R.id.nav_logout -> {
                // Sign-out waits for the user to confirm in a dialog built from the remove-address
                // layout. The lambda clears the stored headers, calls logout and then goes to
                // splash, so no deeplink URL is carried into the next login.
                AlertViewUtils.showGenericAlert(context,
                        R.layout.fragment_remove_address_alert_dialog,
                        null,
                        {
                            // Clear the stored login parameters before we go
                            viewModel.sessionManager.getHeaders().clear()
                            // Log the user out
                            viewModel.sessionManager.logout("my-account")
                            // Go to splash
                            navController.navigate(R.id.splashFragment)
                        },
                        R.string.signout_title,
                        R.string.signout_body,
                        R.string.signout_primary_button,
                        R.string.signout_secondary_button
                )
            }
            R.id.nav_about -> {
                navController.navigate(R.id.aboutFragment)
            }
            R.id.nav_my_experience_downloads -> {
                navController.navigate(R.id.myExperienceDownloadsFragment)
            }
        }
    }

    /**
     * Runs before onActivityCreated. It changes views owned by the activity, so those changes last
     * after this fragment is gone unless another screen resets them.
     */
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val supportActionBar = (requireActivity() as AppCompatActivity).supportActionBar
        if (supportActionBar != null) {
            // Hides the home arrow and the default title; the custom toolbar_title TextView shows
            // the greeting instead.
            supportActionBar.setDisplayHomeAsUpEnabled(false)
            supportActionBar.setDisplayShowTitleEnabled(false)
            supportActionBar.setBackgroundDrawable(ColorDrawable(resources.getColor(R.color.disneyBlue)))
            supportActionBar.setHomeAsUpIndicator(R.drawable.ic_icon_navback)
        }

        //Set up Toobar
        val toolbar = requireActivity().findViewById<ImageView>(R.id.toolbar_logo)
        // Hides the logo and shows the title view, which the login and name observers then fill.
        toolbar.visibility = View.GONE
        val toolbarTitle = requireActivity().findViewById<TextView>(R.id.toolbar_title)
        toolbarTitle.visibility = View.VISIBLE
        val toolbarMyAccount = requireActivity().findViewById<ImageView>(R.id.toolbar_my_account)
        // Tints the toolbar's my-account icon with the gold colour resource, which needs a
        // non-null context.
        ImageViewCompat.setImageTintList(toolbarMyAccount, ColorStateList.valueOf(ContextCompat.getColor(context!!, R.color.disneyGold)))

        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_my_account, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Clear the deeplink URL here once we're done
        (activity as? MainActivity)?.setContinueDeeplinkAfterLogin(null)
    }

    override fun onResume() {
        super.onResume()

        // Get latest health check data to determine if Partner Linking should be displayed properly
        healthCheckManager.refreshAndNotify()
    }

    companion object
}
