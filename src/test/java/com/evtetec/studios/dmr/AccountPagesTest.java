/*
 * Drives a logged-in member's account pages in MainActivity under Robolectric, against local
 * rewards and identity servers started fresh for each test. start points the app at both servers
 * through system properties, builds the activity and, in its no-argument form, logs a member in
 * through the identity lightbox; tearDown logs out and undoes everything in reverse. Robolectric
 * runs posted main-thread work only when the main looper is idled, so every helper that acts on
 * the UI idles right after, and waitFor polls for results of background calls. Pages are reached
 * through the nav controller, button clicks, or browsable links delivered as new intents.
 */
package com.evtetec.studios.dmr;

import static com.evtetec.studios.dmr.StartTest.find;
import static com.evtetec.studios.dmr.StartTest.list;
import static com.evtetec.studios.dmr.StartTest.withText;
import static com.evtetec.studios.dmr.StartTest.showsText;
import static com.evtetec.studios.dmr.StartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;
import com.evtetec.id.android.DIDSessionConfig;
import com.evtetec.studios.dmr.common.session.SessionManager;
import com.evtetec.studios.dmr.common.user.SelectedStudio;
import com.evtetec.studios.dmr.common.user.UserManager;
import com.evtetec.studios.dmr.view.MainActivity;
import com.google.gson.JsonObject;
import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.time.LocalDate;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.ContextFunctionsKt;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import stubs.identity.IdentityServer;
import stubs.identity.LightBoxPage;
import stubs.rewards.RewardsServer;

/** The account pages of a logged-in member, from MainActivity against the stand-ins. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w360dp-h640dp-xhdpi")
public class AccountPagesTest {
    static {
        // A background call still running when a test stops its stand-ins fails after the test; App Center's crash
        // handler would end the whole test JVM for it (it exits when no earlier handler is set): print it instead.
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> error.printStackTrace());
    }
    /**
     * The system properties that point the app at the servers; tearDown clears each one, so the
     * next test's addresses come only from its own freshly started servers.
     */
    private static final String[] PROPERTIES = {RewardsServer.API_URL_PROPERTY, "dmr.address.url", IdentityServer.URL_PROPERTY, "did.siteconfig.url", "did.telemetry.url"};
    private RewardsServer rewards;
    private IdentityServer identity;
    /**
     * Stays null if start failed before the activity was built, which is why tearDown checks it
     * before logging out or destroying.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private NavController nav;

    @After
    public void tearDown() {
        // the SDK keeps its guest in static state: end the session so the next test starts logged out
        if (controller != null) KoinJavaComponent.get(SessionManager.class).logout(null);
        // Runs the main-thread work the logout posted while the activity still exists to receive
        // it.
        idle();
        // The activity is torn down while Koin still runs; only then is the Koin graph stopped, so
        // the next test's application builds a new one.
        if (controller != null) controller.pause().stop().destroy();
        ContextFunctionsKt.stopKoin();
        // Either server may be null when start never reached it, for example after an earlier
        // failure.
        if (rewards != null) rewards.stop();
        if (identity != null) identity.stop();
        for (String property : PROPERTIES) System.clearProperty(property);
    }

    /** Starts both stand-ins (the rewards one seeded from stubs/, a member with a history and extraSeed) and MainActivity past the splash. */
    private void start(String extraSeed) throws Exception {
        // The member data file gives a member with a points history; extraSeed is the per-test
        // addition, and "{}" is what the plain start passes.
        rewards = StartTest.seededRewards(extraSeed, new File("src/test/resources/rewards-data-member.json"));
        // Port 0 lets the system pick a free port; the returned base URL is what the app reads as
        // its rewards API address.
        System.setProperty(RewardsServer.API_URL_PROPERTY, rewards.start(0));
        // Address calls go to the same rewards server.
        System.setProperty("dmr.address.url", rewards.url());
        identity = StartTest.startIdentity();
        // The studio is chosen before the activity is built, so the app starts with one already
        // selected.
        KoinJavaComponent.get(UserManager.class).setStudio(SelectedStudio.DISNEY);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Advances the looper's clock by four seconds, running delayed posts that a plain idle()
        // would leave queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        activity = controller.get();
        // Every navigation call and current-destination check in the tests goes through this
        // controller.
        nav = Navigation.findNavController(activity, R.id.nav_host_fragment);
    }

    /** Logs in from the account page's button through the lightbox, as a member born on dateOfBirth. */
    private void logIn(String dateOfBirth) throws Exception {
        JsonObject profile = new JsonObject();
        profile.addProperty("firstName", "Mickey");
        profile.addProperty("lastName", "Mouse");
        profile.addProperty("email", "mickey@example.com");
        profile.addProperty("dateOfBirth", dateOfBirth);
        // The identity server must know the login and its profile before the lightbox submits
        // them.
        identity.guestController.register("mickey", "secret", profile);
        // The account page is where the log in button lives; logging in from there also leaves the
        // test on that page.
        nav.navigate(R.id.myAccountFragment);
        idle();
        activity.findViewById(R.id.btn_log_in).performClick();
        // Under Robolectric the click only records the intent, so the test builds the lightbox
        // activity itself from the intent's component class.
        Intent intent = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity lightBox = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        idle();
        // The lightbox's WebView exposes a JavaScript bridge named "didWebToNative";
        // LightBoxPage.login calls it the way the login web page would.
        Object bridge = shadowOf(find(lightBox.getWindow().getDecorView(), WebView.class)).getJavascriptInterface("didWebToNative");
        assertNotNull(LightBoxPage.login(bridge, DIDSessionConfig.getGCBaseUrl(), "ONEID_CLIENT_ID", "mickey", "secret"));
        SessionManager session = KoinJavaComponent.get(SessionManager.class);
        // Logged in alone is not enough: the token must be past the anonymous placeholder and the
        // points LiveData filled, which marks that member data arrived for the pages the tests
        // then check.
        waitFor(() -> session.isLoggedIn() && !"anonymous".equals(session.getAuthorizationToken())
                && KoinJavaComponent.get(UserManager.class).getUserPointsLiveData().getValue() != null);
    }

    /**
     * Default setup: no extra seed, and a birth date whose month and day lie half a year from
     * today, so no birthday falls on the test day.
     */
    private void start() throws Exception {
        start("{}");
        logIn(LocalDate.now().plusMonths(6).toString());
    }

    /**
     * Runs every task already due on the main looper; clicks and navigations post work that only
     * runs here.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /**
     * Navigation dialogs are children of the nav host fragment, so only its child fragment manager
     * is searched; returns null while no shown dialog holds the id, which lets callers poll for
     * it.
     */
    private View dialogView(int id) {
        for (Fragment fragment : activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment).getChildFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment && fragment.getView() != null && fragment.getView().findViewById(id) != null) return fragment.getView().findViewById(id);
        }
        return null;
    }

    private void waitForPage(int destination) throws InterruptedException {
        // Polls because background calls finishing on other threads decide when the destination
        // changes.
        waitFor(() -> nav.getCurrentDestination().getId() == destination);
    }

    private void openLink(String url) {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE);
        // Checks the manifest routes this browsable link to MainActivity, as the system would,
        // before handing it over.
        assertEquals(MainActivity.class.getName(), activity.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        // Delivered as a new intent to the running activity, the way a tapped link reaches it.
        controller.newIntent(link);
        idle();
    }

    private Uri nextBrowserUri() {
        // Consumes one recorded intent per call, so calls must follow the order the app started
        // activities in.
        Intent intent = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getData();
    }

    @Test
    public void pointsHistoryShowsTheMembersNonZeroEntries() throws Exception {
        start();
        click(R.id.nav_points_history);
        // The count is the number of rows the test expects the history list to show.
        RecyclerView history = list(activity, R.id.recycler_view_points_history_content_list, 2);
        assertTrue(showsText(history, "-250"));
        // A seeded entry worth no points must be left out of the shown history.
        assertFalse(showsText(history, "Newsletter viewed"));
    }

    @Test
    public void withTheBackendDownThePointsHistoryEndsItsLoading() throws Exception {
        start();
        // Stopped after login, so only the history call fails; the test passes only once the
        // loading indicator is hidden anyway.
        rewards.stop();
        click(R.id.nav_points_history);
        waitForPage(R.id.pointsHistoryFragment);
        // The page currently shown is the nav host's primary navigation fragment.
        View page = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment).getChildFragmentManager().getPrimaryNavigationFragment().getView();
        waitFor(() -> page.findViewById(R.id.pb_loading).getVisibility() == View.GONE);
    }

    @Test
    public void myRewardsOpensAShippedRewardAndTracksTheOrder() throws Exception {
        start();
        click(R.id.nav_my_rewards);
        // The second row is the shipped reward, whose details page follows.
        list(activity, R.id.recycler_view_my_rewards_content_list, 2).getChildAt(1).performClick();
        idle();
        assertEquals(R.id.myRewardsDetailsFragment, nav.getCurrentDestination().getId());
        assertEquals("Classic poster", ((TextView) activity.findViewById(R.id.tv_reward_title)).getText().toString());
        // For a shipped reward this button tracks the order rather than cancelling it.
        click(R.id.tv_cancel_reward);
        waitForPage(R.id.orderTrackerFragment);
        // The tracker page's URL must carry the reward's order id and a token.
        Uri tracker = Uri.parse(shadowOf(find(activity.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl());
        assertEquals("ORD-778", tracker.getQueryParameter("orderId"));
        assertNotNull(tracker.getQueryParameter("dmiToken"));
        // back leaves the tracker for the reward's page, which does not open it again
        activity.onBackPressed();
        idle();
        assertEquals(R.id.myRewardsDetailsFragment, nav.getCurrentDestination().getId());
    }

    @Test
    public void linkAPartnerComeBackLinkedThenUnlink() throws Exception {
        start();
        openLink("https://fanclub.example/my-account/link-accounts");
        assertEquals(R.id.linkAccountFragment, nav.getCurrentDestination().getId());
        // The card's label shows the partner is not linked yet, so clicking it starts linking.
        waitFor(() -> "LINK ACCOUNT".contentEquals(((TextView) activity.findViewById(R.id.tv_atom)).getText()));
        click(R.id.card_atom);
        // The browser intent is started asynchronously; peeking leaves it recorded for
        // nextBrowserUri to take.
        waitFor(() -> shadowOf((Application) RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Uri partnerPage = nextBrowserUri();
        // The token names this linking request to the rewards server, so the partner's call below
        // marks this one linked.
        String token = partnerPage.getQueryParameter("token");
        // the partner's side: its user signs in there, it tells the backend, and sends the user back to the app
        HttpURLConnection partner = (HttpURLConnection) new URL(rewards.url() + "partner-links/" + token).openConnection();
        partner.setRequestMethod("POST");
        assertEquals(200, partner.getResponseCode());
        // back to the app through the return link the app gave the partner
        openLink(partnerPage.getQueryParameter("successUrl") + "?ref");
        // Linking succeeded when the dialog titled with the success string appears.
        waitFor(() -> dialogView(R.id.tv_alert_title) != null
                && activity.getString(R.string.success_linking_modal_title).contentEquals(((TextView) dialogView(R.id.tv_alert_title)).getText()));
        dialogView(R.id.btn_primary).performClick();
        idle();
        // Pausing and resuming makes the page read the link state again, turning the label to
        // UNLINK.
        controller.pause().resume();
        waitFor(() -> "UNLINK".contentEquals(((TextView) activity.findViewById(R.id.tv_atom)).getText()));
        // A linked card unlinks on click, bringing the link label back.
        click(R.id.card_atom);
        waitFor(() -> "LINK ACCOUNT".contentEquals(((TextView) activity.findViewById(R.id.tv_atom)).getText()));
        // Regal too: once linked its card unlinks, then offers linking again
        click(R.id.card_regal);
        waitFor(() -> shadowOf((Application) RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // The return link is not opened here, so only the pause and resume bring in Regal's new
        // state.
        partner = (HttpURLConnection) new URL(rewards.url() + "partner-links/" + nextBrowserUri().getQueryParameter("token")).openConnection();
        partner.setRequestMethod("POST");
        assertEquals(200, partner.getResponseCode());
        controller.pause().resume();
        waitFor(() -> "UNLINK".contentEquals(((TextView) activity.findViewById(R.id.tv_regal)).getText()));
        click(R.id.card_regal);
        waitFor(() -> "LINK ACCOUNT".contentEquals(((TextView) activity.findViewById(R.id.tv_regal)).getText()));
    }

    @Test
    public void linkingDetailsPageConnectsTheAccount() throws Exception {
        start();
        openLink("https://fanclub.example/my-account/movies-anywhere");
        assertEquals(R.id.linkingDetailsFragment, nav.getCurrentDestination().getId());
        // The page's components come as a list; the connect row appears once its content has
        // loaded.
        RecyclerView page = list(activity, R.id.recycler_view_component_list, 1);
        waitFor(() -> withText(page, "CONNECT YOUR ACCOUNT") != null);
        withText(page, "CONNECT YOUR ACCOUNT").performClick();
        waitFor(() -> shadowOf((Application) RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // The browser page opened for connecting must carry an authorization code.
        assertNotNull(nextBrowserUri().getQueryParameter("authCode"));
    }

    @Test
    public void makeTheSecondAddressPrimaryThenRemoveIt() throws Exception {
        start();
        click(R.id.nav_manage_addresses);
        assertEquals("1 Main St", ((TextView) activity.findViewById(R.id.firstAddressText)).getText().toString());
        // Choosing the second address makes it primary, so the two slots swap their texts.
        click(R.id.radio_address_second);
        waitFor(() -> "2 Lake Rd, Apt 3".contentEquals(((TextView) activity.findViewById(R.id.firstAddressText)).getText()));
        assertEquals("1 Main St", ((TextView) activity.findViewById(R.id.secondAddressText)).getText().toString());
        click(R.id.address_one_remove);
        // The removal asks for confirmation; its primary button is the one that removes.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_primary).performClick();
        // After removal the other address fills the first slot and the second slot hides.
        waitFor(() -> "1 Main St".contentEquals(((TextView) activity.findViewById(R.id.firstAddressText)).getText())
                && activity.findViewById(R.id.secondAddress).getVisibility() == View.GONE);
    }

    /**
     * Only the zip varies, so tests can save a valid form or one that must be refused.
     */
    private void fillAddress(String zip) {
        ((EditText) activity.findViewById(R.id.address)).setText("9 Park Ave");
        ((EditText) activity.findViewById(R.id.suite)).setText("Suite 5");
        ((EditText) activity.findViewById(R.id.city)).setText("Anaheim");
        ((EditText) activity.findViewById(R.id.zip)).setText(zip);
        click(R.id.save);
    }

    @Test
    public void addAnAddressAfterRemovingOne() throws Exception {
        start();
        click(R.id.nav_manage_addresses);
        // Removing one frees a slot, so the add-address button leads to the add page.
        click(R.id.address_two_remove);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_primary).performClick();
        waitFor(() -> activity.findViewById(R.id.secondAddress).getVisibility() == View.GONE);
        click(R.id.add_shipping_address);
        assertEquals(R.id.addAddressFragment, nav.getCurrentDestination().getId());
        assertEquals("ADD SHIPPING ADDRESS", ((TextView) activity.findViewById(R.id.add_address_title)).getText().toString());
        fillAddress("92802");
        waitForPage(R.id.manageAddressesFragment);
        // The new address lands in the second slot, with the suite joined after a comma.
        waitFor(() -> "9 Park Ave, Suite 5".contentEquals(((TextView) activity.findViewById(R.id.secondAddressText)).getText()));
    }

    @Test
    public void badZipCodeIsRefusedAndNothingIsSent() throws Exception {
        start();
        click(R.id.nav_manage_addresses);
        click(R.id.address_one_edit);
        // Four digits fail validation: the zip field shows an example format and the page stays
        // open.
        fillAddress("9280");
        assertEquals("e.g. 12345", ((EditText) activity.findViewById(R.id.zip)).getError().toString());
        assertEquals(R.id.addAddressFragment, nav.getCurrentDestination().getId());
        nav.popBackStack();
        idle();
        // Leaving without saving keeps the first address as it was, showing nothing was sent.
        assertEquals("1 Main St", ((TextView) activity.findViewById(R.id.firstAddressText)).getText().toString());
    }

    @Test
    public void takeASurveyAndSeeItInTheHistory() throws Exception {
        start();
        nav.navigate(R.id.mySurveysFragment);
        RecyclerView surveys = list(activity, R.id.recycler_view_my_surveys_content_list, 3);
        assertTrue(showsText(surveys, "Snack of choice"));
        // The first row holds a nested list, whose first item opens the current survey.
        RecyclerView hero = find(surveys.getChildAt(0), RecyclerView.class);
        hero.getChildAt(0).performClick();
        idle();
        RecyclerView answers = list(activity, R.id.recycler_view_answers_list, 3);
        // Picking an answer, then the next row, submits the survey and opens the thank-you dialog.
        answers.getChildAt(1).performClick();
        idle();
        answers.getChildAt(2).performClick();
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.codeSubmitSuccessDialogFragment);
        assertEquals("Thank you!", ((TextView) dialogView(R.id.tv_alert_title)).getText().toString());
        dialogView(R.id.btn_primary).performClick();
        // Closing the dialog adds a fourth row: the survey just taken, now listed as past.
        assertTrue(showsText(list(activity, R.id.recycler_view_my_surveys_content_list, 4), "Favourite classic"));
        // the past survey (the last row) opens that survey
        withText(((RecyclerView) activity.findViewById(R.id.recycler_view_my_surveys_content_list)).getChildAt(3), "Favourite classic").performClick();
        idle();
        assertEquals(R.id.mySurveysDetailsFragment, nav.getCurrentDestination().getId());
    }

    /**
     * A member seed whose VPPA consent was accepted but has expired, so logging in asks for it
     * again.
     */
    private static final String VPPA_EXPIRED = "{\"vppa\": {\"vppa_accepted\": true, \"date_vppa_accepted\": \"2020-01-01\", \"expires\": \"2021-01-01\"}}";

    @Test
    public void expiredVppaConsentIsRenewed() throws Exception {
        // Started without the default login, so this test logs in itself as an adult born on a
        // fixed date.
        start(VPPA_EXPIRED);
        logIn("1990-01-01");
        waitForPage(R.id.vppaTermsDialogFragment);
        dialogView(R.id.tv_btn_renew_now).performClick();
        // Renewing closes the terms dialog while the member stays logged in.
        waitFor(() -> nav.getCurrentDestination().getId() != R.id.vppaTermsDialogFragment);
        assertTrue(KoinJavaComponent.get(SessionManager.class).isLoggedIn());
    }

    @Test
    public void decliningVppaConsentLogsOutAfterConfirming() throws Exception {
        start(VPPA_EXPIRED);
        logIn("1990-01-01");
        waitForPage(R.id.vppaTermsDialogFragment);
        // Declining does not log out at once; a confirmation dialog comes first.
        dialogView(R.id.tv_btn_decline).performClick();
        waitFor(() -> dialogView(R.id.btn_secondary) != null);
        // Its secondary button confirms the decline: the session ends and the app returns home.
        dialogView(R.id.btn_secondary).performClick();
        idle();
        assertFalse(KoinJavaComponent.get(SessionManager.class).isLoggedIn());
        assertEquals(R.id.homeFragment, nav.getCurrentDestination().getId());
    }

    @Test
    public void anniversaryAndBirthdayDialogsShowOnTheirDays() throws Exception {
        // The join date falls on today's month and day four years back, so the anniversary falls
        // today.
        start("{\"user\": {\"id\": 1001, \"first_name\": \"Mickey\", \"is_active\": true, \"redeemable_points\": 750, \"custom_data\": {\"loyalty_join_date\": \""
                + LocalDate.now().minusYears(4) + "T10:00:00.000Z\"}}}"); // four years back, so leap years fall alike
        // Thirty years back from today puts the birthday on the test day.
        logIn(LocalDate.now().minusYears(30).toString());
        waitFor(() -> { // the clock runs on: the session pauses 300 ms before the birthday check
            // Each poll moves the clock 50 ms, so the delayed birthday check runs within a few
            // polls.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return nav.getCurrentDestination().getId() == R.id.birthdayRewardDialogFragment;
        });
        // Closing the birthday dialog leads straight to the anniversary dialog.
        dialogView(R.id.btn_primary).performClick();
        idle();
        assertEquals(R.id.anniversaryDialogFragment, nav.getCurrentDestination().getId());
    }

    @Test
    public void aboutWebPageDebugAndAccountDetails() throws Exception {
        // No login here: these pages open for a guest too.
        start("{}");
        nav.navigate(R.id.myAccountFragment);
        idle();
        click(R.id.nav_about);
        assertEquals("Version: 1.4.14 (NS:45)", ((TextView) activity.findViewById(R.id.tv_about_app_version)).getText().toString());
        assertTrue(((TextView) activity.findViewById(R.id.tv_about_update_date)).getText().toString().contains("2021"));
        click(R.id.tv_about_faq);
        // The FAQ link opens outside the app in a browser.
        assertEquals("https://support.movieclub.example/", nextBrowserUri().toString());
        Bundle page = new Bundle();
        page.putString("destination", "https://www.movieclub.example/terms-and-conditions");
        page.putString("deeplinkedURL", null);
        // The web page reads its URL from the destination argument; the deep-linked URL stays
        // null.
        nav.navigate(R.id.webViewFragment, page);
        idle();
        assertEquals("https://www.movieclub.example/terms-and-conditions", shadowOf((WebView) activity.findViewById(R.id.web_view)).getLastLoadedUrl());
        nav.navigate(R.id.debugFragment);
        idle();
        // The debug page shows the session's SWID behind a fixed label.
        assertTrue(((TextView) activity.findViewById(R.id.tv_debug_swid)).getText().toString().startsWith("OneID SWID: "));
        nav.navigate(R.id.accountDetailsFragment);
        idle();
        assertEquals(R.id.accountDetailsFragment, nav.getCurrentDestination().getId());
    }
}
