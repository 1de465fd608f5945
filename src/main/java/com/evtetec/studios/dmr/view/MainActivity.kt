/*
 * Hosts the app's navigation graph and keeps its shared chrome in step with navigation, session,
 * network and download state: toolbar, drawer, bottom navigation, bottom banner and a top bar that
 * shows offline, loyalty-outage or download status. onCreate wires the navigation views and
 * registers callbacks with the injected managers, and onDestroy removes them. Deep links arrive
 * through launchDeepLinkPage, either directly or after a shortened link is resolved on a
 * background coroutine. routeDeepLink then picks a destination by substring tests, and account
 * pages fall through to navigateToAccountPage, which holds the page until login when no user is
 * signed in. The top bar is written by isOnline, updateTopDownloadBar and updateDownloadBar, so
 * whichever runs last decides what it shows.
 */
package com.evtetec.studios.dmr.view

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Network
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.RelativeSizeSpan
import android.util.Log
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.core.view.GravityCompat
import androidx.core.view.children
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtetec.studios.dmr.NavigationDirections
import com.evtetec.studios.dmr.R
import com.evtetec.studios.dmr.common.Event
import com.evtetec.studios.dmr.common.reward.RewardManager
import com.evtetec.studios.dmr.common.session.HealthCheckManager
import com.evtetec.studios.dmr.common.session.Session
import com.evtetec.studios.dmr.common.session.SessionManager
import com.evtetec.studios.dmr.common.session.StringsManager
import com.evtetec.studios.dmr.common.user.SelectedStudio
import com.evtetec.studios.dmr.common.user.UserManager
import com.evtetec.studios.dmr.common.utils.AlertViewUtils
import com.evtetec.studios.dmr.view.downloads.DownloadsRecyclerViewAdapter
import com.evtetec.studios.dmr.view.featured.HomeFragmentDirections
import com.evtetec.studios.dmr.view.modals.ErrorDialogViewModel
import com.evtetec.studios.dmr.view.ticketscan.ScanTabFragment
import com.evtetec.studios.dmr.view.ticketscan.ScanUploadTicketFragment
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.Error
import com.tonyodev.fetch2.Fetch
import com.tonyodev.fetch2.FetchConfiguration
import com.tonyodev.fetch2.FetchListener
import com.tonyodev.fetch2.Status
import com.tonyodev.fetch2core.DownloadBlock
import com.tonyodev.fetch2core.Func
import com.tonyodev.fetch2core.isNetworkAvailable
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import java.net.HttpURLConnection
import java.net.URL

class MainActivity : AppCompatActivity(),
    SessionManager.Callback,
    SessionManager.VppaExpiredCallback,
    SessionManager.CrowdTwistDeactivatedCallback,
    SessionManager.ErrorCallback,
    HealthCheckManager.HealthCheckCallback {

    private val sessionManager: SessionManager by inject()
    private val userManager: UserManager by inject()
    private val rewardManager: RewardManager by inject()
    private val downloadManager: DownloadManager by inject()
    private val stringsManager: StringsManager by inject()
    private val healthCheckManager: HealthCheckManager by inject()

    /**
     * Used twice: AppBarConfiguration treats these as top-level, and the destination listener
     * gives them the ic_icon_navback indicator while other destinations get the theme default.
     */
    private val topLevelDestinations = setOf(
        R.id.homeFragment,
        R.id.earnFragment,
        R.id.redeemFragment,
        R.id.playFragment,
        R.id.accountDetailsFragment
    )

    /**
     * Becomes true once no_loyalty_string has been replaced by the server HTML string, so
     * onHealthCheckCompleted does the replacement at most once.
     */
    private var loyaltyStringUpdated = false
    /**
     * Text shown in the top bar when loyalty is offline. It starts as the local "no_loyalty"
     * resource and may be replaced by the server HTML string.
     */
    lateinit var no_loyalty_string: Spanned
    private lateinit var toolbar: Toolbar
    /**
     * Set by the destination listener and read by routeDeepLink to decide whether the graph must
     * be reset before routing.
     */
    private var studioSelectionPageVisible: Boolean = false

    private lateinit var navController: NavController
    private var currentFragment: Int = R.id.homeFragment
    private lateinit var drawerLayout: DrawerLayout
    /**
     * Page held by navigateToAccountPage while no user is logged in. It is cleared on the next
     * logged-in account routing and exposed through the getter and setter below.
     */
    private var continueDeeplinkAfterLogin: String? = null
    /**
     * Lets onResume tell the first resume, which registers with the health check manager, from
     * later resumes, which only ask for a refresh.
     */
    private var healthCheckCallbackRegistered = false
    /**
     * Kept so onDestroy can unregister the exact callback registered in onCreate.
     */
    private var networkCallback: ConnectivityManager.NetworkCallback? = null
    /**
     * The Fetch instance and its listener are both kept so onDestroy can detach the listener from
     * this instance.
     */
    private var downloadFetch: Fetch? = null
    private var fetchListener: FetchListener? = null

    override fun onError(errorCode: Int) {
        AlertViewUtils.showErrorDialogForActivity(errorCode, this)
    }

    /**
     * Routes the new intent rather than the launch intent. launchDeepLinkPage falls back to
     * getIntent() only when it is given null.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        launchDeepLinkPage(intent)
    }

    override fun onResume() {
        super.onResume()
        // The first resume only registers the callback and flips the flag to true. Every later
        // resume calls refreshAndNotify on the callback that is already registered.
        if (healthCheckCallbackRegistered) {
            healthCheckManager.refreshAndNotify()
        } else {
            healthCheckManager.addHealthCheckCallback(this)
            healthCheckCallbackRegistered = !healthCheckCallbackRegistered
        }
        // Called for its side effect of updating the top bar. Its Boolean result is not used here.
        isOnline()
        // Rewards are refreshed only when the device is online and a session exists, because both
        // the token and the swid come from that session.
        if (isNetworkAvailable() && sessionManager.isLoggedIn()) {
            rewardManager.refreshRewards(sessionManager.getAuthorizationToken(), sessionManager.getSwid())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before any findViewById call below. setupNavigation also has to
        // run before the destination listener is added, because navController is lateinit and is
        // assigned there.
        setContentView(R.layout.activity_main)
        no_loyalty_string = stringsManager.getStringResource(this, "no_loyalty")

        sessionManager.addCallback(this)
        sessionManager.addVppaExpiredCallback(this)
        sessionManager.addCrowdTwistDeactivatedCallback(this)
        sessionManager.addErrorCallback(this)

        // The health check and the string download run only when online. When offline,
        // onHealthCheckCompleted is not triggered by this refresh.
        if (isNetworkAvailable()) {
            healthCheckManager.refresh()
            stringsManager.pullStrings()
        }

        setupNavigation()
        observeToolbarState()
        setupDownloadManager()
        setupBottomBanner()

        navController.addOnDestinationChangedListener { _, destination, _ ->
            when (destination.id) {
                // Splash and studio selection hide the toolbar and bottom navigation and lock the
                // drawer closed. Every other destination shows and unlocks them. Only destinations
                // outside the home, splash and studio cases also set the Up indicator.
                R.id.homeFragment -> {
                    drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
                    toolbar.visibility = View.VISIBLE
                    findViewById<BottomNavigationView>(R.id.navigation_view_bottom).visibility = View.VISIBLE
                }
                R.id.splashFragment, R.id.selectStudioFragment -> {
                    drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
                    toolbar.visibility = View.GONE
                    findViewById<BottomNavigationView>(R.id.navigation_view_bottom).visibility = View.GONE
                }
                else -> {
                    drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
                    toolbar.visibility = View.VISIBLE
                    findViewById<BottomNavigationView>(R.id.navigation_view_bottom).visibility = View.VISIBLE

                    supportActionBar?.setHomeAsUpIndicator(
                        if (topLevelDestinations.contains(destination.id)) {
                            R.drawable.ic_icon_navback
                        } else {
                            0
                        }
                    )
                }
            }
            // The banner shows on every destination except splash and studio selection, and only
            // until the user dismisses it. This keeps a dismissal from setupBottomBanner in force
            // across navigation.
            findViewById<RelativeLayout>(R.id.rl_bottom_banner).visibility = if (
                (
                    destination.id != R.id.splashFragment &&
                        destination.id != R.id.selectStudioFragment &&
                        !userManager.userPrefs.tosNotificationDismissed
                    )
            ) View.VISIBLE else View.GONE
            studioSelectionPageVisible = destination.id == R.id.selectStudioFragment
        }

        // Reward errors reach the same onError path that session errors use, so both show the same
        // activity dialog.
        rewardManager.getErrorLiveData().observe(this, Observer { this.onError(it) })

        // The network callbacks arrive off the main thread, so each one hops to the UI thread
        // before isOnline touches views.
        val connectivityManager = baseContext.getSystemService(Context.CONNECTIVITY_SERVICE)
        (connectivityManager as ConnectivityManager).registerDefaultNetworkCallback(
            object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) {
                    runOnUiThread { isOnline() }
                }
                override fun onLost(network: Network) {
                    runOnUiThread { isOnline() }
                }
            }.also { networkCallback = it }
        )

        // If strings were already cached, the local resource text is replaced at once by the
        // server HTML version. Otherwise onHealthCheckCompleted does it later.
        if (stringsManager.getStrings() != null) {
            no_loyalty_string = stringsManager.getHtmlString("modal_banner-crowdtwist_maintenance_default")
            loyaltyStringUpdated = true
        }
    }

    /**
     * Undoes each registration made in onCreate and onResume so the managers, the connectivity
     * service and Fetch drop their references to this activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        sessionManager.removeCallback(this)
        sessionManager.removeVppaExpiredCallback(this)
        sessionManager.removeCrowdTwistDeactivatedCallback(this)
        sessionManager.removeErrorCallback(this)
        rewardManager.getErrorLiveData().removeObservers(this)
        healthCheckManager.removeHealthCheckCallback(this)
        networkCallback?.let {
            (baseContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).unregisterNetworkCallback(it)
        }
        networkCallback = null
        fetchListener?.let { downloadFetch?.removeListener(it) }
        fetchListener = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The settings item is consumed with no action, and every other item goes to the
            // default handling.
            R.id.action_settings -> true
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onBackPressed() {
        // The drawer is on the END side. While it is open, back only closes it. Otherwise back
        // navigates and then copies the action bar title into the custom toolbar_title view.
        if (drawerLayout.isDrawerOpen(GravityCompat.END)) {
            drawerLayout.closeDrawer(GravityCompat.END)
        } else {
            super.onBackPressed()
            findViewById<TextView>(R.id.toolbar_title).text = toolbar.title
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return true
    }

    /**
     * Looks the controller up again rather than using the field, and lets NavigationUI decide
     * between navigating up and the drawer behavior.
     */
    override fun onSupportNavigateUp(): Boolean {
        val navController = Navigation.findNavController(this, R.id.nav_host_fragment)
        return NavigationUI.navigateUp(navController, drawerLayout)
    }

    override fun onSessionUpdated(session: Session?) {
        // While logged in, the anniversary and birthday reward events are observed.
        // getContentIfNotHandled gives non-null once per event, so each event opens its dialog a
        // single time. On logout both observers are removed.
        if (sessionManager.isLoggedIn()) {
            rewardManager.getAnniversaryRewardEvent().observe(this, Observer<Event<Unit>> { event ->
                if (event.getContentIfNotHandled() != null) {
                    showAnniversaryDialog()
                }
            })
            rewardManager.getBirthdayRewardEvent().observe(this, Observer<Event<Unit>> { event ->
                if (event.getContentIfNotHandled() != null) {
                    showBirthdayRewardDialog()
                }
            })
        } else {
            rewardManager.getBirthdayRewardEvent().removeObservers(this)
            rewardManager.getAnniversaryRewardEvent().removeObservers(this)
        }
    }

    override fun onVppaExpired() {
        // The VPPA terms dialog opens only when the active graph is navigation_main. In any other
        // graph the expiry is ignored here.
        if (navController.graph.id == R.navigation.navigation_main) {
            navController.navigate(R.id.vppaTermsDialogFragment)
        }
    }

    override fun onCrowdTwistDeactivated() {
        // Session headers, login state and user data are cleared before navigating. The error
        // dialog is pushed first and splash after it.
        sessionManager.getHeaders().clear()
        sessionManager.logout()
        userManager.reset()
        val action = NavigationDirections
            .actionGlobalRedemptionErrorDialogFragment(getString(R.string.error_ct_account_deactivated_text)).apply {
                setDisplayTitle(getString(R.string.error_ct_account_deactivated_title))
                setType(ErrorDialogViewModel.ErrorType.CrowdTwistDeactivated.code)
            }
        navController.navigate(action)
        navController.navigate(R.id.splashFragment)
        // navigate to splash screen
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the camera request code is handled, and the camera opens only when the first permission
        // was granted. The lookup expects the nav host's first child to be ScanTabFragment and its
        // first registered page to be ScanUploadTicketFragment. If either is missing or of another
        // type, the safe casts give null and nothing happens.
        if (requestCode == ScanUploadTicketFragment.REQUEST_TAKE_PHOTO) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                val host: Fragment? = supportFragmentManager
                    .findFragmentById(R.id.nav_host_fragment)

                val scanTabFragment = host?.childFragmentManager?.fragments?.get(0) as? ScanTabFragment
                val scanUploadTicketFragment =
                    scanTabFragment?.scanTabFragmentPagerAdapter?.registeredFragments?.get(0) as? ScanUploadTicketFragment
                scanUploadTicketFragment?.openCamera()
            }
        }
    }

    /**
     * Writes the same top bar as updateTopDownloadBar and updateDownloadBar. Online hides the bar
     * and shows the open/close toggle. Offline shows the bar with the no-network text and hides
     * the toggle.
     */
    override fun isOnline(): Boolean {
        val isOnline = isNetworkAvailable()

        findViewById<RelativeLayout>(R.id.rl_top_download_bar).visibility = if (isOnline) View.GONE else View.VISIBLE
        findViewById<TextView>(R.id.tv_download_manager_title).text = if (isOnline) "" else getString(R.string.no_network)
        findViewById<TextView>(R.id.tv_download_manager_open_close).visibility = if (isOnline) View.VISIBLE else View.GONE
        return isOnline
    }

    /**
     * Replaces the loyalty text only if it has not already been replaced and the strings are
     * loaded. Toolbar visibility is then updated on the UI thread, since this callback may come
     * from another thread.
     */
    override fun onHealthCheckCompleted() {
        if (!loyaltyStringUpdated && stringsManager.getStrings() != null) {
            no_loyalty_string = stringsManager.getHtmlString("modal_banner-crowdtwist_maintenance_default")
            loyaltyStringUpdated = true
        }
        runOnUiThread {
            updateToolbarVisibility()
        }
    }

    /**
     * Let other screens store or read the page that navigateToAccountPage is holding until login.
     */
    fun setContinueDeeplinkAfterLogin(deeplinkAfterLogin: String?) {
        continueDeeplinkAfterLogin = deeplinkAfterLogin
    }

    fun getContinueDeeplinkAfterLogin(): String? = continueDeeplinkAfterLogin

    private fun setupNavigation() {
        toolbar = findViewById(com.evtetec.disneymovieinsiders_goo.R.id.toolbar)
        setSupportActionBar(toolbar)
        // The non-null assertion holds because setSupportActionBar runs on the line above.
        supportActionBar!!.setDisplayShowHomeEnabled(false)

        drawerLayout = findViewById(R.id.drawer_layout)

        // The avatar always opens myAccountFragment, whatever the current destination is.
        findViewById<ImageView>(R.id.toolbar_my_account).setOnClickListener {
            navController.navigate(R.id.myAccountFragment)
        }

        navController = Navigation.findNavController(this, R.id.nav_host_fragment)

        val appBarConfiguration = AppBarConfiguration.Builder(topLevelDestinations)
            .build()
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration)

        // A null tint list keeps the menu icons in their own drawable colors instead of a single
        // tint.
        findViewById<BottomNavigationView>(R.id.navigation_view_bottom).itemIconTintList = null
        NavigationUI.setupWithNavController(findViewById<BottomNavigationView>(R.id.navigation_view_bottom), navController)

        // Replaces the selection listener that setupWithNavController installed. Each tap goes
        // straight to onNavDestinationSelected, and its Boolean decides whether the item shows as
        // selected.
        findViewById<BottomNavigationView>(R.id.navigation_view_bottom).setOnNavigationItemSelectedListener { item ->
            NavigationUI.onNavDestinationSelected(item, Navigation.findNavController(this, R.id.nav_host_fragment))
        }

        // The cast relies on the bottom navigation's first child being its
        // BottomNavigationMenuView. Each child of that view is cast to BottomNavigationItemView
        // below.
        val bottomBarView = findViewById<BottomNavigationView>(R.id.navigation_view_bottom).getChildAt(0) as BottomNavigationMenuView

        // Center the item labels and lift the small label off the bottom edge
        bottomBarView.children.forEach {
            it as BottomNavigationItemView
            it.findViewById<TextView>(R.id.largeLabel).gravity = Gravity.CENTER
            it.findViewById<TextView>(R.id.smallLabel).gravity = Gravity.CENTER
            it.findViewById<TextView>(R.id.smallLabel).setPadding(0, 0, 0, 15)
        }
    }

    /**
     * Shows the bar only when loyalty is offline, with no_loyalty_string as its text, and always
     * hides the open/close toggle.
     */
    fun updateTopDownloadBar() {
        findViewById<RelativeLayout>(R.id.rl_top_download_bar).visibility = if (!healthCheckManager.loyaltyOnline) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.tv_download_manager_title).text = if (!healthCheckManager.loyaltyOnline) no_loyalty_string else ""
        findViewById<TextView>(R.id.tv_download_manager_open_close).visibility = View.GONE
    }

    /**
     * When loyalty is offline, the toolbar, avatar and bottom navigation are all hidden, even on
     * destinations where the destination listener had shown them.
     */
    fun updateToolbarVisibility() {
        updateTopDownloadBar()
        if (healthCheckManager.loyaltyOnline) {
            findViewById<ImageView>(R.id.toolbar_my_account).visibility = View.VISIBLE
            toolbar.visibility = View.VISIBLE
            findViewById<BottomNavigationView>(R.id.navigation_view_bottom).visibility = View.VISIBLE
        } else {
            findViewById<ImageView>(R.id.toolbar_my_account).visibility = View.GONE
            toolbar.visibility = View.GONE
            findViewById<BottomNavigationView>(R.id.navigation_view_bottom).visibility = View.GONE
        }
    }

    private fun observeToolbarState() {
        // The span enlarges by 1.25x the first as many characters as the number has digits. For
        // 1200 points that is the first 4 characters, which covers the number only when
        // toolbar_points puts it at the start.
        userManager.userPointsLiveData.observe(this, Observer<Int> { points ->
            val string = SpannableString(getString(R.string.toolbar_points, points))
            string.setSpan(RelativeSizeSpan(1.25f), 0, points.toString().length, 0)
            findViewById<TextView>(R.id.tv_points).text = string
        })
        // Unselected and any studio without its own case fall back to the same default avatar.
        userManager.studioLiveData.observe(this, Observer<SelectedStudio> { studio ->
            findViewById<ImageView>(R.id.toolbar_my_account).setImageDrawable(
                when (studio) {
                    SelectedStudio.UNSELECTED -> getDrawable(R.drawable.ic_icon_avatar_disney)
                    SelectedStudio.DISNEY -> getDrawable(R.drawable.ic_icon_avatar_disney)
                    SelectedStudio.STARWARS -> getDrawable(R.drawable.ic_icon_avatar_starwars)
                    SelectedStudio.MARVEL -> getDrawable(R.drawable.ic_icon_avatar_marvel)
                    SelectedStudio.PIXAR -> getDrawable(R.drawable.ic_icon_avatar_pixar)
                    else -> getDrawable(R.drawable.ic_icon_avatar_disney)
                }
            )
        })
    }

    private fun setupBottomBanner() {
        // LinkMovementMethod makes links in the banner text clickable.
        findViewById<TextView>(R.id.tv_bottom_banner_text).movementMethod = LinkMovementMethod.getInstance()

        findViewById<RelativeLayout>(R.id.rl_bottom_banner).visibility = if (userManager.userPrefs.tosNotificationDismissed) View.GONE else View.VISIBLE
        findViewById<ImageView>(R.id.iv_bottom_banner_close).setOnClickListener {
            // The dismissal is saved through userManager, so the destination listener keeps the
            // banner hidden from then on.
            userManager.setTosDismissed(true)
            findViewById<RelativeLayout>(R.id.rl_bottom_banner).visibility = View.GONE
        }
    }

    private fun setupDownloadManager() {
        // The toggle switches the list between GONE and VISIBLE, and its label names the action
        // the next tap will take. With INVISIBLE visibility neither case matches and nothing
        // changes.
        findViewById<TextView>(R.id.tv_download_manager_open_close).setOnClickListener {
            when (findViewById<RecyclerView>(R.id.rv_download_list).visibility) {
                View.GONE -> {
                    findViewById<TextView>(R.id.tv_download_manager_open_close).text = "CLOSE"
                    findViewById<RecyclerView>(R.id.rv_download_list).visibility = View.VISIBLE
                }
                View.VISIBLE -> {
                    findViewById<TextView>(R.id.tv_download_manager_open_close).text = "OPEN"
                    findViewById<RecyclerView>(R.id.rv_download_list).visibility = View.GONE
                }
            }
        }

        // At most 3 downloads run at once. Every other download stays queued.
        val fetchConfiguration: FetchConfiguration = FetchConfiguration.Builder(this)
            .setDownloadConcurrentLimit(3)
            .build()
        val fetch: Fetch = Fetch.Impl.getInstance(fetchConfiguration)
        downloadFetch = fetch
        // Each state change recomputes the bar from Fetch. onProgress only logs, so progress is
        // not redrawn between block updates and state changes.
        fetch.addListener(object : FetchListener {
            override fun onStarted(download: Download, downloadBlocks: List<DownloadBlock>, totalBlocks: Int) {
                updateDownloadBar(fetch)
            }

            override fun onError(download: Download, error: Error, throwable: Throwable?) {
                updateDownloadBar(fetch)
            }

            override fun onProgress(download: Download, etaInMilliSeconds: Long, downloadedBytesPerSecond: Long) {
                Log.i("progress", "-" + download.progress)
            }

            override fun onDownloadBlockUpdated(download: Download, downloadBlock: DownloadBlock, totalBlocks: Int) {
                updateDownloadBar(fetch)
            }

            override fun onAdded(download: Download) {
                updateDownloadBar(fetch)
            }

            override fun onWaitingNetwork(download: Download) {
                updateDownloadBar(fetch)
            }

            override fun onDeleted(download: Download) {
                updateDownloadBar(fetch)
            }

            override fun onResumed(download: Download) {
                updateDownloadBar(fetch)
            }

            override fun onCancelled(download: Download) {
                updateDownloadBar(fetch)
            }

            override fun onRemoved(download: Download) {
                updateDownloadBar(fetch)
            }

            override fun onPaused(download: Download) {
                updateDownloadBar(fetch)
            }

            override fun onCompleted(download: Download) {
                updateDownloadBar(fetch)
            }

            override fun onQueued(download: Download, waitingOnNetwork: Boolean) {
                updateDownloadBar(fetch)
            }
        }.also { fetchListener = it })
    }

    /**
     * Asks Fetch for the downloads that are queued, downloading or paused, and rebuilds the bar
     * and list from that result. A new adapter and layout manager are made on each call.
     */
    fun updateDownloadBar(fetch: Fetch) {
        fetch.getDownloadsWithStatus(listOf(Status.QUEUED, Status.DOWNLOADING, Status.PAUSED), object : Func<List<Download>> {
            override fun call(result: List<Download>) {
                val downloadCount = result.size

                // The label is recomputed from the list's visibility, so it stays in step with the
                // toggle in setupDownloadManager.
                findViewById<TextView>(R.id.tv_download_manager_open_close).text = when (findViewById<RecyclerView>(R.id.rv_download_list).visibility) {
                    View.GONE -> "OPEN"
                    View.VISIBLE -> "CLOSE"
                    else -> "CLOSE"
                }

                // For 2 active downloads, the bar shows and the plural resource is formatted with
                // 2. With none, both the bar and the list are hidden, which hides any offline or
                // loyalty text the bar was showing.
                if (downloadCount > 0) {
                    findViewById<RelativeLayout>(R.id.rl_top_download_bar).visibility = View.VISIBLE
                    val quantityString = resources.getQuantityString(R.plurals.number_of_experiences_downloading, downloadCount, downloadCount)
                    findViewById<TextView>(R.id.tv_download_manager_title).text = quantityString
                    // Title and path come from the download's extras and default to empty strings
                    // when those keys are absent.
                    val downloadItems = result.map { download ->
                        DownloadsRecyclerViewAdapter.DownloadItem(
                            download.extras.getString("title", ""),
                            download.progress,
                            download.id,
                            download.extras.getString("path", ""),
                            download.status
                        )
                    }
                    findViewById<RecyclerView>(R.id.rv_download_list).layoutManager = LinearLayoutManager(this@MainActivity)
                    findViewById<RecyclerView>(R.id.rv_download_list).adapter = DownloadsRecyclerViewAdapter(
                        downloadItems,
                        object : DownloadsRecyclerViewAdapter.DownloadItemListener {
                            override fun onDeleteRequested(fetchId: Int) {
                                // Deleting through Fetch triggers onDeleted, which calls this
                                // method again and rebuilds the list without that item.
                                fetch.delete(fetchId)
                            }
                        }
                    )
                } else {
                    findViewById<RelativeLayout>(R.id.rl_top_download_bar).visibility = View.GONE
                    findViewById<RecyclerView>(R.id.rv_download_list).visibility = View.GONE
                }
            }
        })
    }

    fun launchDeepLinkPage(intent: Intent? = null) {
        var deepLinkString = ""
        // With no intent argument the launch intent is used. Nothing happens when the intent
        // carries no data URI.
        val data = (intent ?: getIntent())?.data
        data?.let {
            deepLinkString = it.toString()
            // A link whose text contains the short host is resolved before routing. Any other link
            // is routed at once on the calling thread.
            if (deepLinkString.contains("short.example")) {
                val handler = CoroutineExceptionHandler { _, exception ->
                    println("Caught $exception")
                }
                // Resolve the shortened link through its redirect location before routing
                val backgroundScope = CoroutineScope(Dispatchers.IO)
                backgroundScope.launch(handler) {
                    try {
                        val urlConnection: HttpURLConnection =
                            URL(System.getProperty("dmr.shortlink.url")?.let { deepLinkString.replaceFirst(Regex("^https?://[^/]+"), it) } ?: deepLinkString).openConnection() as HttpURLConnection
                        // the redirect itself is read, so it must not be followed
                        urlConnection.instanceFollowRedirects = false

                        // The Location header of the unfollowed redirect becomes the link to
                        // route. Routing is switched back to the Main dispatcher because
                        // navigation touches views.
                        val location = urlConnection.getHeaderField("location")
                        deepLinkString = location

                        val mainScope = CoroutineScope(Dispatchers.Main)
                        mainScope.launch(handler) {
                            routeDeepLink(deepLinkString)
                        }
                    } catch (ex: Exception) {
                        val error = "Exception pinging the shorten url: ${ex.localizedMessage}"
                        print(error)
                    }
                }
            } else {
                routeDeepLink(deepLinkString)
            }
        }
    }

    private fun routeDeepLink(deepLinkString: String) {
        var page = deepLinkString.removePrefix("https://").removePrefix("http://").removePrefix(
            "www."
        ).removePrefix("fanclub.example").removePrefix("/")
        val pageWithQuery = page

        // Only page loses the query. The link-accounts cases test pageWithQuery because their
        // markers come after the "?".
        if (page.contains("?")) {
            page = page.substring(0, page.indexOf("?"))
        }

        // If the studio picker is showing, the graph is first moved to R.id.navigation. The whole
        // back stack is popped, so back cannot return to splash or studio selection after the link
        // opens.
        if (studioSelectionPageVisible) {
            val options = NavOptions.Builder()
            options.setPopUpTo(navController.graph.id, true)
            navController.navigate(R.id.navigation, null, options.build())
        }

        when {
            // An empty page is the site root once the host and a single slash are removed. "/" is
            // left when the path began with two slashes.
            page == "" || page == "/" -> {
                navController.navigate(
                    R.id.homeFragment,
                    bundleOf("deeplinkedURL" to deepLinkString)
                )
            }

            page.contains("redeem") -> {
                navController.navigate(
                    R.id.redeemFragment,
                    bundleOf("deeplinkedURL" to deepLinkString)
                )
            }

            page.contains("reward/") -> {
                val action =
                    NavigationDirections.actionGlobalRewardDetailsFragment(page, deepLinkString)
                navController.navigate(action)
            }

            page.contains("watch") -> {
                navController.navigate(
                    R.id.movieTabFragment,
                    bundleOf("deeplinkedURL" to deepLinkString)
                )
            }

            page.contains("movie/") -> {
                val action =
                    NavigationDirections.actionGlobalMovieDetailsFragment(page, deepLinkString)
                navController.navigate(action)
            }

            pageWithQuery.contains("my-account/link-accounts?ref") -> {
                val action = NavigationDirections.actionGlobalAccountLinkedDialogFragment(true, "atom")
                navController.navigate(action)
            }

            pageWithQuery.contains("my-account/link-accounts?success") -> {
                // toBoolean gives true only for the exact text "true", ignoring case.
                // "success=true" yields true, while "success=true&x=1" or a missing value yields
                // false.
                val success = pageWithQuery.substringAfter("success=").toBoolean()

                val action = NavigationDirections.actionGlobalAccountLinkedDialogFragment(success, "moviesanywhere")
                navController.navigate(action)
            }

                page.contains("play") -> {
                    // Only the bare section path opens the tab itself. Longer paths such as
                    // "play/xyz" open the details screen with the whole page string.
                    if (page == "play" || page == "play/") {
                        navController.navigate(R.id.playFragment, bundleOf("deeplinkedURL" to deepLinkString))
                    } else {
                        val action = NavigationDirections.actionGlobalPlayDetailsFragment(page)
                        navController.navigate(action)
                    }
                }

                page.contains("earn") -> {
                    if (page == "earn" || page == "earn/") {
                        navController.navigate(R.id.earnFragment, bundleOf("deeplinkedURL" to deepLinkString))
                    } else {
                        val action = HomeFragmentDirections.actionHomeFragmentToMovieDetailsFragment(page, deepLinkString)
                        navController.navigate(action)
                    }
                }

                // Only the bare my-account path lands here. Deeper my-account paths and any
                // unmatched page go on to navigateToAccountPage.
                page == "my-account" || page == "my-account/" -> {
                    navController.navigate(
                        R.id.myAccountFragment,
                        bundleOf("deeplinkedURL" to deepLinkString)
                    )
                }

                else -> {
                    navigateToAccountPage(page, deepLinkString)
                }
            }
    }

    /**
     * While logged in, any held page is dropped and the page is matched by substring. A page that
     * matches no case leaves navigation where it is.
     */
    fun navigateToAccountPage(page: String, url: String? = null) {
        if (sessionManager.isLoggedIn()) {
            continueDeeplinkAfterLogin = null

            when {
                page.contains("my-account/link-accounts") -> {
                    val action = NavigationDirections.linkAccount()
                    navController.navigate(action)
                }

                page.contains("my-account/my-rewards") -> {
                    navController.navigate(
                        R.id.myRewardsFragment,
                        bundleOf("deeplinkedURL" to url)
                    )
                }

                page.contains("my-account/point-history") -> {
                    navController.navigate(
                        R.id.pointsHistoryFragment,
                        bundleOf("deeplinkedURL" to url)
                    )
                }

                page.contains("my-account/manage-addresses") -> {
                    navController.navigate(
                        R.id.manageAddressesFragment,
                        bundleOf("deeplinkedURL" to url)
                    )
                }

                page.contains("my-account/movies-anywhere") -> {
                    val action = NavigationDirections.linkingDetails(page.removeSuffix("/"), null)
                    navController.navigate(action)
                }

            }
        } else {
            // While logged out, only the page is kept, not the full URL or its query, and the user
            // is sent to myAccountFragment.
            continueDeeplinkAfterLogin = page
            navController.navigate(R.id.myAccountFragment)
        }
    }

    private fun showAnniversaryDialog() {
        // The dialog opens only inside the main graph, and clearAnalytics() runs only after it has been
        // opened.
        if (navController.graph.id == R.navigation.navigation_main) {
            navController.navigate(R.id.anniversaryDialogFragment)
            sessionManager.clearAnalytics()
        }
    }

    /**
     * Unlike the anniversary dialog, this navigates without checking which graph is active, then
     * clears analytics.
     */
    private fun showBirthdayRewardDialog() {
        navController.navigate(R.id.birthdayRewardDialogFragment)
        sessionManager.clearAnalytics()
    }
}
