/*
 * Launches MainActivity from deep-link intents under Robolectric and checks where navigation
 * lands, then checks that analytics, the floodlight request and crash reporting took effect. setUp
 * saves the system properties, starts a RewardsServer from its default data file and an
 * IdentityServer, and points the short-link and floodlight URLs at the rewards server. That server
 * answers the short link and records each floodlight hit. Analytics are read back from ShadowLog
 * by tag and message text, and floodlight hits from the rewards server's floodlight path. tearDown
 * logs out, destroys any built activity, stops Koin and both servers, and restores the properties.
 */
package com.evtetec.studios.dmr;

import static com.evtetec.studios.dmr.StartTest.showsText;
import static com.evtetec.studios.dmr.StartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import androidx.navigation.Navigation;
import com.evtetec.id.android.DIDSessionConfig;
import com.evtetec.id.android.activities.DIDLightBoxActivity;
import com.evtetec.studios.dmr.common.session.SessionManager;
import com.evtetec.studios.dmr.common.user.SelectedStudio;
import com.evtetec.studios.dmr.common.user.UserManager;
import com.evtetec.studios.dmr.view.MainActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.microsoft.appcenter.AppCenter;
import com.microsoft.appcenter.crashes.Crashes;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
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
import org.robolectric.shadows.ShadowLog;
import stubs.identity.IdentityServer;
import stubs.identity.LightBoxPage;
import stubs.rewards.RewardsServer;

/** Deep links (launch, new intent, short link, logged-out link continued after login) and analytics, crash reports, floodlight tag. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w360dp-h640dp-xhdpi")
public class DeepLinkAnalyticsTest {
    /**
     * The properties setUp and the identity setup may change. tearDown restores them by index from
     * before.
     */
    private static final String[] PROPERTIES = {RewardsServer.API_URL_PROPERTY, IdentityServer.URL_PROPERTY, "did.siteconfig.url", "did.telemetry.url",
            "dmr.shortlink.url", "dmr.floodlight.url"};
    private final String[] before = new String[PROPERTIES.length];
    private RewardsServer rewards;
    private IdentityServer identity;
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() throws Exception {
        // Saved before any of them is changed here. A null entry is later cleared instead of set.
        for (int i = 0; i < PROPERTIES.length; i++) before[i] = System.getProperty(PROPERTIES[i]);
        rewards = new RewardsServer(new File(RewardsServer.DEFAULT_DATA_FILE));
        System.setProperty(RewardsServer.API_URL_PROPERTY, rewards.start(0));
        identity = StartTest.startIdentity();
        // The app resolves short links through this URL, so the redirect comes from the rewards
        // server's short path.
        System.setProperty("dmr.shortlink.url", rewards.url() + "short");
        // Floodlight hits go to the rewards server root, and floodlightActivities reads them back
        // from its floodlight path.
        System.setProperty("dmr.floodlight.url", rewards.url());
    }

    @After
    public void tearDown() {
        // the SDK keeps its guest in static state: end the session so the next test starts logged out
        KoinJavaComponent.get(SessionManager.class).logout(null);
        // Lets the logout's posted work run while the activity still exists.
        shadowOf(Looper.getMainLooper()).idle();
        // controller stays null in a test that never builds an activity.
        if (controller != null) controller.pause().stop().destroy();
        ContextFunctionsKt.stopKoin();
        rewards.stop();
        identity.stop();
        for (int i = 0; i < PROPERTIES.length; i++) {
            if (before[i] == null) System.clearProperty(PROPERTIES[i]); else System.setProperty(PROPERTIES[i], before[i]);
        }
    }

    /** A browser's VIEW intent for the link, as the manifest resolves it; launched, with the splash run out. */
    private MainActivity launchFrom(String link) {
        // resolveActivity matches this intent against the manifest's filters, so the assertion
        // below fails unless MainActivity accepts the link as a browsable VIEW.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo resolved = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        assertEquals(MainActivity.class.getName(), resolved.activityInfo.name);
        // setClassName makes the intent explicit for buildActivity while keeping its action,
        // category and link.
        controller = Robolectric.buildActivity(MainActivity.class, intent.setClassName(resolved.activityInfo.packageName, resolved.activityInfo.name)).setup();
        // Moves the main looper four seconds ahead so the splash's delayed work runs before the
        // destination is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        return controller.get();
    }

    private static int destination(MainActivity activity) {
        // The destination id the nav host is showing now.
        return Navigation.findNavController(activity, R.id.nav_host_fragment).getCurrentDestination().getId();
    }

    private static WebView findWebView(View view) {
        // Depth-first search that returns the first WebView in child order, or null when there is
        // none.
        if (view instanceof WebView) return (WebView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = findWebView(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    private static boolean logged(String tag, String text) {
        // Any message under the tag that contains text counts. ShadowLog keeps every entry logged
        // so far, so a match may come from earlier in the test.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.contains(text));
    }

    @Test
    public void siteLinkOpensItsPageStraightFromTheLaunch() throws Exception {
        // no studio picked yet: the link's page comes before the studio picker
        MainActivity activity = launchFrom("https://www.fanclub.example/watch");
        // The launch alone is enough: no navigation step runs between the intent and this check.
        assertEquals(R.id.movieTabFragment, destination(activity));
        waitFor(() -> showsText(activity.findViewById(R.id.nav_host_fragment), "Now playing in theatres near you."));
    }

    @Test
    public void shortLinkInANewIntentOpensThePageItRedirectsTo() throws Exception {
        // With a studio set before the build, the launch ends on home, as asserted below.
        KoinJavaComponent.get(UserManager.class).setStudio(SelectedStudio.DISNEY);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(R.id.homeFragment, destination(controller.get()));
        // the stand-in redirects on the link's own protocol, as the service does: the app must read the redirect, not follow it
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://short.example/r3d33m")));
        // newIntent hands the short link to the running activity. The wait passes once the app has
        // resolved the redirect into the redeem page.
        waitFor(() -> destination(controller.get()) == R.id.redeemFragment);
    }

    @Test
    public void accountLinkWhileLoggedOutOpensItsPageAfterLogIn() throws Exception {
        // Registered before launch, so the lightbox login below succeeds with these credentials.
        identity.guestController.register("minnie", "secret", JsonParser.parseString("{\"firstName\": \"Minnie\", \"lastName\": \"Mouse\", "
                + "\"email\": \"minnie@example.com\", \"addresses\": [{\"postalCode\": \"91521\", \"countryCode\": \"US\"}]}").getAsJsonObject());
        MainActivity activity = launchFrom("https://fanclub.example/my-account/my-rewards");
        // While logged out, the my-rewards link stops at My Account and waits for the login.
        assertEquals(R.id.myAccountFragment, destination(activity));

        activity.findViewById(R.id.btn_log_in).performClick();
        // the log-in action is tracked with the link that waits for it
        assertTrue(logged("DMR-Analytics", "action event30"));
        // Both lines are checked without idling the looper, so they must be logged during the
        // click itself.
        assertTrue(logged("DMR-Analytics", "URL=my-account/my-rewards"));
        // Robolectric only records the lightbox start, so the lightbox is built here from the
        // queued intent.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        DIDLightBoxActivity lightBox = Robolectric.buildActivity(DIDLightBoxActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Object bridge = shadowOf(findWebView(lightBox.getWindow().getDecorView())).getJavascriptInterface("didWebToNative");
        LightBoxPage.login(bridge, DIDSessionConfig.getGCBaseUrl(), "ONEID_CLIENT_ID", "minnie", "secret");
        // After the login the waiting link completes and navigation reaches My Rewards.
        waitFor(() -> destination(activity) == R.id.myRewardsFragment);
    }

    @Test
    public void moviePageIsTrackedAndTaggedWithCrashReportsOn() throws Exception {
        MainActivity activity = launchFrom("https://fanclub.example/movie/premiere-night");
        assertEquals(R.id.movieDetailsFragment, destination(activity));
        // Waits for the movie's page-view state, then expects the second tag's view_page event to
        // have been logged by the same time.
        waitFor(() -> logged("DMR-Analytics", "state dmi:movie:Premiere Night"));
        assertTrue(logged("Appboy", "event view_page"));
        // the page's floodlight tag reaches the ad host (the stand-in) with the tag's parameters
        waitFor(() -> floodlightActivities().size() > 0);
        // Only the first recorded hit is checked; its parameters come from the movie page's tag.
        JsonObject tag = floodlightActivities().get(0).getAsJsonObject();
        assertEquals("1234567", tag.get("src").getAsString());
        assertEquals("movie0", tag.get("type").getAsString());
        assertEquals("premi0", tag.get("cat").getAsString());
        assertEquals("movie:premiere-night", tag.get("u7").getAsString());
        // the app's start turned on App Center's crash reports, which now catch uncaught exceptions
        assertTrue(AppCenter.isConfigured());
        assertTrue(Crashes.isEnabled().get());
        // Comparing packages checks that the default uncaught-exception handler belongs to the
        // crash library rather than the runtime.
        assertEquals(Crashes.class.getPackage(), Thread.getDefaultUncaughtExceptionHandler().getClass().getPackage());
    }

    private JsonArray floodlightActivities() {
        // GETs the floodlight path, which answers with a JSON array of the hits received so far.
        try (InputStream in = new URL(rewards.url() + "floodlight").openStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonArray();
        } catch (Exception e) {
            // Wraps any failure as unchecked, so callers, including the lambda passed to waitFor,
            // need no throws clause.
            throw new IllegalStateException(e);
        }
    }
}
