/*
 * Drives earning and redeeming in MainActivity under Robolectric, with native graphics, for a new
 * member with no points, against local rewards and identity servers. setUp starts both servers,
 * builds the activity and logs in from the enter-code tab's button; tests earn with codes or
 * ticket photos, browse the catalogue, and redeem digital or physical rewards, checking points
 * through UserManager's LiveData. Dialogs are found among the nav host's child fragments and
 * closed with their primary button. tearDown logs out, destroys the activity, stops Koin and both
 * servers, and restores the system properties from a copy taken when the test instance was built.
 */
package com.evtetec.studios.dmr;

import static com.evtetec.studios.dmr.StartTest.find;
import static com.evtetec.studios.dmr.StartTest.list;
import static com.evtetec.studios.dmr.StartTest.showsText;
import static com.evtetec.studios.dmr.StartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.evtetec.id.android.DIDSessionConfig;
import com.evtetec.studios.dmr.common.session.HealthCheckManager;
import com.evtetec.studios.dmr.common.session.SessionManager;
import com.evtetec.studios.dmr.common.user.SelectedStudio;
import com.evtetec.studios.dmr.common.user.UserManager;
import com.evtetec.studios.dmr.view.MainActivity;
import com.evtetec.studios.dmr.view.RewardConfirmationViewModel;
import com.google.gson.JsonObject;
import java.io.File;
import java.io.FileInputStream;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Properties;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.ContextFunctionsKt;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import stubs.identity.IdentityServer;
import stubs.identity.LightBoxPage;
import stubs.rewards.CheckoutPage;
import stubs.rewards.RewardsServer;

/** Earning and redeeming as a logged-in member, from MainActivity against the stand-ins. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EarnRedeemTest {
    /**
     * The properties tearDown restores, each to its value in the copy below or cleared if it had
     * none.
     */
    private static final String[] PROPERTIES = {RewardsServer.API_URL_PROPERTY, IdentityServer.URL_PROPERTY, "did.siteconfig.url", "did.telemetry.url"};
    /**
     * JUnit builds a new instance for each test, so this copy holds the properties as they stood
     * before that test's setUp changed them.
     */
    private final Properties settings = (Properties) System.getProperties().clone();
    private RewardsServer rewards;
    private IdentityServer identity;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private NavController nav;

    /** Both stand-ins, MainActivity past the splash, and a member logged in from the enter-code tab's button. */
    @Before
    public void setUp() throws Exception {
        // a new member: no points until a code is entered
        rewards = new RewardsServer(new File(RewardsServer.DEFAULT_DATA_FILE));
        // Port 0 lets the system pick a free port; the returned base URL becomes the app's rewards
        // API address.
        System.setProperty(RewardsServer.API_URL_PROPERTY, rewards.start(0));
        identity = StartTest.startIdentity();
        JsonObject profile = new JsonObject();
        profile.addProperty("firstName", "Mickey");
        profile.addProperty("email", "mickey@example.com");
        // The identity server must know this login before the lightbox submits it.
        identity.guestController.register("mickey", "secret", profile);
        KoinJavaComponent.get(UserManager.class).setStudio(SelectedStudio.DISNEY);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        activity = controller.get();
        nav = Navigation.findNavController(activity, R.id.nav_host_fragment);

        // Waits for the health check to mark loyalty online; while it is down the app hides its
        // earning parts, as the health test shows.
        waitFor(() -> KoinJavaComponent.get(HealthCheckManager.class).getLoyaltyOnline());
        nav.navigate(R.id.scanTabFragment);
        idle();
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(1);
        idle();
        // A guest sees this label, and the button starts login instead of submitting.
        assertEquals("LOG IN TO SUBMIT", text(R.id.tv_submit_code));
        click(R.id.tv_submit_code);
        // The click only records the intent, so the lightbox activity is built here from the
        // intent's component class.
        Intent intent = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity lightBox = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        idle();
        // The lightbox WebView's JavaScript bridge, called by LightBoxPage.login as the login page
        // would.
        Object bridge = shadowOf(find(lightBox.getWindow().getDecorView(), WebView.class)).getJavascriptInterface("didWebToNative");
        assertNotNull(LightBoxPage.login(bridge, DIDSessionConfig.getGCBaseUrl(), "ONEID_CLIENT_ID", "mickey", "secret"));
        SessionManager session = KoinJavaComponent.get(SessionManager.class);
        // The label turning to SUBMIT shows the enter-code page has updated for the logged-in
        // member.
        waitFor(() -> session.isLoggedIn() && !"anonymous".equals(session.getAuthorizationToken()) && points() != null && "SUBMIT".equals(text(R.id.tv_submit_code)));
    }

    @After
    public void tearDown() {
        // setUp always builds a session, so the logout here needs no null check.
        KoinJavaComponent.get(SessionManager.class).logout(null);
        idle();
        if (controller != null) controller.pause().stop().destroy();
        ContextFunctionsKt.stopKoin();
        rewards.stop();
        identity.stop();
        for (String property : PROPERTIES) {
            // Puts back each property's earlier value, or clears it if it had none.
            if (settings.getProperty(property) == null) System.clearProperty(property);
            else System.setProperty(property, settings.getProperty(property));
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /**
     * Null until the member's points have loaded.
     */
    private static Integer points() {
        return KoinJavaComponent.get(UserManager.class).getUserPointsLiveData().getValue();
    }

    /** The shown dialog's view with that id (null while none shows it). */
    private TextView dialogView(int id) {
        for (Fragment fragment : activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment).getChildFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment && fragment.getView() != null && fragment.getView().findViewById(id) != null) return fragment.getView().findViewById(id);
        }
        return null;
    }

    /** Waits for a dialog titled title, checks its text holds body, and closes it with its button. */
    private void closeDialog(String title, String body) throws InterruptedException {
        // Polls until a dialog shows and its title matches exactly.
        waitFor(() -> dialogView(R.id.tv_alert_title) != null && title.contentEquals(dialogView(R.id.tv_alert_title).getText()));
        // Passing "" as body checks only the title, since every text contains the empty string.
        assertTrue(dialogView(R.id.tv_alert_text).getText().toString().contains(body));
        dialogView(R.id.btn_primary).performClick();
        idle();
    }

    /** Earns points with codes on the enter-code tab (shown after setUp). */
    private void earn(String... codes) throws InterruptedException {
        for (String code : codes) {
            submitCode(code);
            // Chooses the expected title by prefix: "PROMO100" expects "Promo accepted!",
            // "MOVIE500" expects "Points earned!".
            closeDialog(code.startsWith("PROMO") ? "Promo accepted!" : "Points earned!", "");
        }
    }

    /** Types a code on the enter-code tab and submits it. */
    private void submitCode(String code) {
        ((EditText) activity.findViewById(R.id.et_enter_code)).setText(code);
        click(R.id.tv_submit_code);
    }

    /** The catalogue's page 1: its filter header, the gallery and its first 25 rewards. */
    private RecyclerView openCatalogue() throws InterruptedException {
        nav.navigate(R.id.redeemFragment);
        idle();
        return list(activity, R.id.recycler_view_redeem_content_list, 27);
    }

    /** Opens the reward page of that slug and waits for its status to be checked; returns the redeem button. */
    private TextView openReward(String slug, String status) throws InterruptedException {
        // The reward page takes its content path as "reward/" plus the slug, with no deep-linked
        // URL.
        nav.navigate(NavigationDirections.actionGlobalRewardDetailsFragment("reward/" + slug, null));
        idle();
        RecyclerView page = list(activity, R.id.recycler_view_component_list, 1);
        // The status text appears only after the page has checked whether the member can redeem.
        waitFor(() -> showsText(page, status));
        // The first child of the marquee's action row is the redeem button.
        return (TextView) ((LinearLayout) activity.findViewById(R.id.ll_reward_marquee_actions)).getChildAt(0);
    }

    /**
     * Changes the rewards server's state over HTTP, as the health test does; anything but 200
     * fails the test.
     */
    private void put(String path, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(rewards.url() + path).openConnection();
        c.setRequestMethod("PUT");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) { out.write(body.getBytes(StandardCharsets.UTF_8)); }
        assertEquals(200, c.getResponseCode());
    }

    @Test
    public void earnPageThenACodeIsAcceptedOnce() throws Exception {
        nav.navigate(R.id.earnFragment);
        idle();
        // the page's title, legal text and the hero's two ways to earn
        assertTrue(showsText(list(activity, R.id.recycler_view_earn_content_list, 4), "Codes can be entered once."));
        // The ticket button on the earn page leads to the scan tab.
        click(R.id.fab_ticket_scan);
        assertEquals(R.id.scanTabFragment, nav.getCurrentDestination().getId());
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(1);
        idle();
        // Typed in lowercase and still accepted.
        submitCode("movie500");
        closeDialog("Points earned!", "Your code for Classic Tales was accepted.");
        waitFor(() -> points() == 500);
        // An accepted code clears the entry field.
        assertEquals("", text(R.id.et_enter_code));
        // The same code in uppercase counts as already used.
        submitCode("MOVIE500");
        closeDialog("Code already used", "This code has already been redeemed.");
        submitCode("OLDCODE");
        closeDialog("Code expired", "This code is no longer valid.");
        // Neither refused code changed the balance.
        assertEquals(500, (int) points());
    }

    @Test
    public void unknownCodesUntilTheirLimitThenEntryIsRefused() throws Exception {
        // Three unknown codes use up the allowed tries.
        for (String code : new String[]{"NOPE1", "NOPE2", "NOPE3"}) {
            submitCode(code);
            closeDialog("Code not found", "Check the code and try again.");
        }
        // After them even a valid code is refused.
        submitCode("MOVIE500");
        closeDialog("Too many tries", "Please try again tomorrow.");
    }

    @Test
    public void ticketPhotoFromTheCameraThenTheSamePhotoFromTheGalleryIsRefused() throws Exception {
        // Both permissions are granted up front, so no permission prompt blocks the scan or
        // upload.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.Capture";
        // With this camera registered, the capture intent resolves to an activity.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(0);
        idle();
        ShadowActivity shadow = shadowOf(activity);

        click(R.id.tv_scan_ticket);
        // The app starts the camera for a result and names the output Uri in the intent.
        Intent capture = shadow.getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri photo = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output Uri comes from the app's FileProvider, so its last path segment names the
        // file under the Pictures folder.
        assertEquals("com.example.app.fileprovider", photo.getAuthority());
        // the camera's part: it writes the photo where the app asked (the provider's folder for it)
        File saved = new File(activity.getExternalFilesDir("Pictures"), photo.getLastPathSegment());
        // A solid-colour image stands for the ticket photo the camera would take.
        Bitmap ticket = Bitmap.createBitmap(320, 200, Bitmap.Config.ARGB_8888);
        ticket.eraseColor(Color.rgb(200, 40, 40));
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ticket.compress(Bitmap.CompressFormat.JPEG, 95, jpeg);
        Files.write(saved.toPath(), jpeg.toByteArray());
        // The capture result carries no data: the photo is already at the Uri the app gave.
        shadow.receiveResult(capture, Activity.RESULT_OK, null);
        closeDialog("Ticket received", "We will add your points once the ticket is checked.");

        click(R.id.tv_upload_ticket);
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // the system picker answers with a documents-provider Uri, which names no file
        Uri picked = DocumentsContract.buildDocumentUri("com.android.providers.media.documents", "image:42");
        // The picked document reads back the same bytes, so the server sees a ticket it already
        // received.
        shadowOf(activity.getContentResolver()).registerInputStream(picked, new FileInputStream(saved));
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        closeDialog("Ticket already sent", "This ticket was uploaded before.");
    }

    @Test
    public void catalogueLoadsTheNextPageSortsFiltersAndResets() throws Exception {
        RecyclerView catalogue = openCatalogue();
        // Scrolling to the last row of page 1 makes the catalogue fetch the next page, so the list
        // grows past 27 rows.
        catalogue.scrollToPosition(26);
        list(activity, R.id.recycler_view_redeem_content_list, 29).scrollToPosition(0);
        idle();

        ((TextView) activity.findViewById(R.id.btn_filter_text)).performClick();
        idle();
        assertEquals(R.id.redeemFilterDialogFragment, nav.getCurrentDestination().getId());
        // Clicks the sort and category options by their text anywhere in the filter dialog's view
        // tree.
        showsTextClick(dialogView(R.id.btn_primary).getRootView(), "Most points");
        showsTextClick(dialogView(R.id.btn_primary).getRootView(), "Collectibles");
        // The primary button applies the chosen sort and filter.
        dialogView(R.id.btn_primary).performClick();
        // the header, then the nine collectibles with the most points first
        RecyclerView filtered = list(activity, R.id.recycler_view_redeem_content_list, 10);
        waitFor(() -> showsText(filtered, "9 results for: Collectibles"));
        assertTrue(showsText(filtered.getChildAt(1), "Gold statue"));

        // Clearing the filter brings back page 1's 27 rows and the plain label.
        click(R.id.btn_filter_delete);
        list(activity, R.id.recycler_view_redeem_content_list, 27);
        assertEquals("FILTERS", text(R.id.btn_filter_text));

        // a guest's Redeem tab shows the catalogue too
        KoinJavaComponent.get(SessionManager.class).logout(null);
        idle();
        openCatalogue();
    }

    private static void showsTextClick(View root, String text) {
        // Depth-first walk that clicks every TextView whose text equals text exactly, not only the
        // first.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) root.performClick();
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) showsTextClick(((ViewGroup) root).getChildAt(i), text);
    }

    @Test
    public void rewardDetailsShowWhetherTheMemberCanRedeem() throws Exception {
        earn("MOVIE500");
        RecyclerView catalogue = openCatalogue();
        // the newest reward, after the header and the gallery
        catalogue.getChildAt(2).findViewById(R.id.iv_regular_card_background).performClick();
        idle();
        assertEquals(R.id.rewardDetailsFragment, nav.getCurrentDestination().getId());
        RecyclerView page = list(activity, R.id.recycler_view_component_list, 1);
        // The wallpaper is within the member's 500 points, so its page offers redeeming.
        waitFor(() -> showsText(page, "REDEEM NOW"));
        assertTrue(showsText(page, "Wallpaper set"));

        // The statue costs more than the member has, so its button shows the shortfall and is
        // disabled.
        TextView statue = openReward("statue", "NEED 4500 POINTS");
        assertFalse(statue.isEnabled());
    }

    @Test
    public void redeemADigitalRewardThenItIsRedeemed() throws Exception {
        earn("MOVIE500");
        openReward("wallpaper", "REDEEM NOW").performClick();
        idle();
        assertEquals(R.id.redemptionConfirmFragment, nav.getCurrentDestination().getId());
        assertEquals("300 points", text(R.id.tv_confirm_rewardmarquee_points_value));
        // Continuing on the confirmation page sends the redemption.
        click(R.id.btn_confirm_continue);
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.redemptionSuccessDialogFragment);
        assertEquals(activity.getString(R.string.redemption_success_modal_text, 300, "Wallpaper set"), dialogView(R.id.tv_alert_text).getText().toString());
        // The wallpaper's 300 points come off the 500 earned: 500 - 300 = 200.
        waitFor(() -> points() == 200);
        // to My Rewards; the review prompt is asked of the Play Store's review manager, which this host has not
        dialogView(R.id.btn_primary).performClick();
        idle();
        assertEquals(R.id.myRewardsFragment, nav.getCurrentDestination().getId());

        // Once redeemed, the reward's button stays disabled.
        assertFalse(openReward("wallpaper", "ALREADY REDEEMED").isEnabled());
    }

    @Test
    public void theConfirmationPageIsRestoredAfterTheProcessWasKilled() throws Exception {
        earn("MOVIE500");
        // reward pages alone on the back stack (the tabs' pages restored there without views fail on their own destroy)
        nav.navigate(NavigationDirections.actionGlobalRewardDetailsFragment("reward/wallpaper", null), new NavOptions.Builder().setPopUpTo(nav.getGraph().getId(), true).build());
        openReward("wallpaper", "REDEEM NOW").performClick();
        idle();
        Bundle state = new Bundle();
        // Saving state and destroying the activity mimics the process being killed while the
        // confirmation page shows.
        controller.saveInstanceState(state).pause().stop().destroy();
        // The new activity is set up from the saved state, as after a restart.
        controller = Robolectric.buildActivity(MainActivity.class).setup(state);
        activity = controller.get();
        idle();
        // The restored confirmation page shows the wallpaper's cost again.
        assertEquals("300 points", text(R.id.tv_confirm_rewardmarquee_points_value));
    }

    @Test
    public void withTheBackendDownARedemptionFailsWithoutACrash() throws Exception {
        earn("MOVIE500");
        openReward("wallpaper", "REDEEM NOW").performClick();
        idle();
        Fragment confirm = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment).getChildFragmentManager().getPrimaryNavigationFragment();
        // The view model is fetched before the server stops, so its network-error LiveData can be
        // watched.
        RewardConfirmationViewModel viewModel = new ViewModelProvider(confirm).get(RewardConfirmationViewModel.class);
        rewards.stop();
        Throwable[] uncaught = new Throwable[1];
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // A crash on any thread is recorded instead of ending the test JVM; the earlier handler
        // comes back in the finally block.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> uncaught[0] = e);
        try {
            click(R.id.btn_confirm_continue);
            // Ends on either outcome: a crash, or the view model reporting the network error.
            waitFor(() -> uncaught[0] != null || viewModel.getNetworkExceptionLiveData().getValue() != null);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        // The failure message names the crash and its cause, if there was one.
        assertNull(uncaught[0] == null ? null : uncaught[0] + ", caused by " + uncaught[0].getCause(), uncaught[0]);
        // After the failure the app stays on the confirmation page.
        assertEquals(R.id.redemptionConfirmFragment, nav.getCurrentDestination().getId());
    }

    @Test
    public void withTheBackendDownACodeSubmitEndsAndTheButtonComesBack() throws Exception {
        rewards.stop();
        submitCode("MOVIE500");
        // The failed submit must end: the button shows SUBMIT again and is enabled.
        waitFor(() -> "SUBMIT".equals(text(R.id.tv_submit_code)) && activity.findViewById(R.id.tv_submit_code).isEnabled());
    }

    @Test
    public void redeemAPhysicalRewardThroughTheWebCheckout() throws Exception {
        // Both codes are earned, so the balance covers the hoodie.
        earn("MOVIE500", "PROMO100");
        openCatalogue();
        openReward("hoodie", "REDEEM NOW").performClick();
        idle();
        // A physical reward's confirmation continues to the web checkout instead of redeeming at
        // once.
        assertEquals("Continue", text(R.id.btn_confirm_continue));
        click(R.id.btn_confirm_continue);
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.altaFragment);
        idle();
        WebView store = activity.findViewById(R.id.wv_alta);
        Uri checkout = Uri.parse(shadowOf(store).getLastLoadedUrl());
        // The checkout URL carries the store's product id, the catalogue's product id and the
        // session's SWID.
        assertEquals("ALTA-102", checkout.getQueryParameter("altaProductId"));
        assertEquals("102", checkout.getQueryParameter("CTProductId"));
        assertEquals(KoinJavaComponent.get(SessionManager.class).getSwid(), checkout.getQueryParameter("SWID"));
        // the store's page: it places the order with the checkout token and hands the member back to the app
        JsonObject order = CheckoutPage.order(shadowOf(store).getJavascriptInterface("Android"), rewards.url(), checkout.toString());
        assertTrue(order.get("order_id").getAsString().startsWith("ORD-"));
        // The balance reaching zero shows the order spent all points both codes brought.
        waitFor(() -> points() == 0);
        // back on the catalogue, where the hoodie is now out of stock
        assertEquals(R.id.redeemFragment, nav.getCurrentDestination().getId());

        // My Rewards shows the order with its id, and tracks it
        nav.navigate(R.id.myRewardsFragment);
        idle();
        // The order is the first and only row in My Rewards.
        list(activity, R.id.recycler_view_my_rewards_content_list, 1).getChildAt(0).performClick();
        idle();
        assertEquals(order.get("order_id").getAsString(), text(R.id.tv_order_id_body));
        // For an order this button tracks it.
        assertEquals("TRACK ORDER", text(R.id.tv_cancel_reward));
        click(R.id.tv_cancel_reward);
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.orderTrackerFragment);
        // The tracker page's URL carries the same order id the checkout returned.
        assertEquals(order.get("order_id").getAsString(), Uri.parse(shadowOf((WebView) activity.findViewById(R.id.wv_order_tracker)).getLastLoadedUrl()).getQueryParameter("orderId"));
    }

    @Test
    public void healthSwitchesHideWhatIsDownWithTheServersStrings() throws Exception {
        assertEquals("Enter your code", text(R.id.tv_title_enter_code));
        // Every switch off: loyalty, code redemption and ticket upload.
        put("health", "{\"loyalty\": false, \"codeRedemption\": false, \"ticketUpload\": false}");
        // Pausing and resuming makes the app read the health switches again.
        controller.pause().resume();
        waitFor(() -> activity.findViewById(R.id.navigation_view_bottom).getVisibility() == View.GONE
                && activity.findViewById(R.id.et_enter_code).getVisibility() == View.GONE
                && activity.findViewById(R.id.tv_scan_ticket).getVisibility() == View.GONE);
        // The texts shown while down come from the server's strings, not from the app's own
        // resources.
        assertEquals("Rewards are down for maintenance. Please try again later.", text(R.id.tv_download_manager_title));
        assertEquals("Codes are resting", text(R.id.tv_title_enter_code));
        assertEquals("Tickets are resting", text(R.id.tv_title_scanticket));
        assertEquals(View.GONE, activity.findViewById(R.id.tv_submit_code).getVisibility());

        // Switching everything back on restores the entry field and its usual title.
        put("health", "{\"loyalty\": true, \"codeRedemption\": true, \"ticketUpload\": true}");
        controller.pause().resume();
        waitFor(() -> activity.findViewById(R.id.et_enter_code).getVisibility() == View.VISIBLE);
        assertEquals("Enter your code", text(R.id.tv_title_enter_code));
    }
}
