/*
 * Drives MainActivity under Robolectric through logging in, signing up and logging out from My
 * Account. Each test starts a seeded RewardsServer and an IdentityServer with one registered
 * account, opens My Account and taps a button. It then builds by hand the lightbox activity that
 * tap started and completes it through LightBoxPage over the page's JavaScript bridge. Assertions
 * poll with waitFor until the toolbar, the menu rows or the navigation reflect the session, and
 * read the member back from the rewards server with the session's SWID. tearDown logs out,
 * destroys the activity, stops Koin and both servers, and puts back the system properties saved in
 * before.
 */
package com.evtetec.studios.dmr;

import static com.evtetec.studios.dmr.StartTest.list;
import static com.evtetec.studios.dmr.StartTest.showsText;
import static com.evtetec.studios.dmr.StartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.navigation.Navigation;
import com.evtetec.id.android.DIDSessionConfig;
import com.evtetec.id.android.activities.DIDLightBoxActivity;
import com.evtetec.studios.dmr.common.session.SessionManager;
import com.evtetec.studios.dmr.common.user.SelectedStudio;
import com.evtetec.studios.dmr.common.user.UserManager;
import com.evtetec.studios.dmr.view.MainActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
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

/** Log in, sign up and log out from My Account through the identity SDK's lightbox, with the session's sync to the rewards stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w360dp-h640dp-xhdpi")
public class AccountSessionTest {
    /**
     * Every property this class or the identity setup may point at a local server. openMyAccount
     * saves their values into before, index for index, and tearDown restores them.
     */
    private static final String[] PROPERTIES = {RewardsServer.API_URL_PROPERTY, IdentityServer.URL_PROPERTY, "did.siteconfig.url", "did.telemetry.url"};
    /**
     * A null entry means the property was unset, so tearDown clears it rather than setting a
     * value.
     */
    private final String[] before = new String[PROPERTIES.length];
    private RewardsServer rewards;
    private IdentityServer identity;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    /**
     * Every test calls openMyAccount first, which sets rewards and identity before tearDown stops
     * them. The logout comes first because it looks SessionManager up through Koin, which stopKoin
     * then ends.
     */
    @After
    public void tearDown() {
        // the SDK keeps its guest in static state: end the session so the next test starts logged out
        KoinJavaComponent.get(SessionManager.class).logout(null);
        // Runs the main-looper work the logout posted while the activity still exists.
        shadowOf(Looper.getMainLooper()).idle();
        // controller stays null when openMyAccount fails before the activity is built.
        if (controller != null) controller.pause().stop().destroy();
        ContextFunctionsKt.stopKoin();
        rewards.stop();
        identity.stop();
        for (int i = 0; i < PROPERTIES.length; i++) {
            if (before[i] == null) System.clearProperty(PROPERTIES[i]); else System.setProperty(PROPERTIES[i], before[i]);
        }
    }

    private static JsonObject profile(String firstName, String email) {
        // A fresh object is parsed on every call, so the properties added below never carry over
        // between profiles. The last name, birth date and US address are fixed, and that address
        // is what makes partner linking show after login.
        JsonObject profile = JsonParser.parseString("{\"lastName\": \"Duck\", \"dateOfBirth\": \"1990-06-09\", "
                + "\"addresses\": [{\"postalCode\": \"91521\", \"countryCode\": \"US\"}]}").getAsJsonObject();
        profile.addProperty("firstName", firstName);
        profile.addProperty("email", email);
        return profile;
    }

    /** Starts the stand-ins (the rewards one seeded from stubs/, then seed), the app past its splash, and opens My Account. */
    private void openMyAccount(String seed) throws Exception {
        rewards = StartTest.seededRewards(seed);
        // Saved before this method sets the rewards URL or starts the identity server, so tearDown
        // gets back the values from before the test.
        for (int i = 0; i < PROPERTIES.length; i++) before[i] = System.getProperty(PROPERTIES[i]);
        // The app reads its rewards API from this property, so it must be set before MainActivity
        // is built. start(0) returns the base URL that goes into it.
        System.setProperty(RewardsServer.API_URL_PROPERTY, rewards.start(0));
        identity = StartTest.startIdentity();
        // The account is registered before launch, so logIn can complete the lightbox with these
        // credentials.
        identity.guestController.register("minnie", "secret", profile("Minnie", "minnie@example.com"));
        KoinJavaComponent.get(UserManager.class).setStudio(SelectedStudio.DISNEY);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Moves the main looper's clock four seconds ahead so the splash's delayed work runs and
        // the app reaches its first screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        activity = controller.get();
        activity.findViewById(R.id.toolbar_my_account).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static WebView findWebView(View view) {
        // Depth-first search in child order that returns the first WebView found, or null when the
        // tree holds none. A view that is neither a WebView nor a ViewGroup ends the loop at once.
        if (view instanceof WebView) return (WebView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = findWebView(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** Taps a My Account button, opens the lightbox it started and returns the object the lightbox page talks to. */
    private Object lightBoxFrom(int button) {
        activity.findViewById(button).performClick();
        // Robolectric only records a started activity, so the intent is taken from the
        // application's queue, which also removes it, and the lightbox is built from it below.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DIDLightBoxActivity.class.getName(), intent.getComponent().getClassName());
        DIDLightBoxActivity lightBox = Robolectric.buildActivity(DIDLightBoxActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // didWebToNative is the JavaScript interface LightBoxPage calls to play the lightbox
        // page's part.
        return shadowOf(findWebView(lightBox.getWindow().getDecorView())).getJavascriptInterface("didWebToNative");
    }

    /** The member as the rewards stand-in now holds it. */
    private JsonObject member() throws Exception {
        // A GET on the rewards server's user path. The SWID header makes it answer for the current
        // session's member, so it only means something after a login.
        HttpURLConnection connection = (HttpURLConnection) new URL(rewards.url() + "user").openConnection();
        connection.setRequestProperty("SWID", KoinJavaComponent.get(SessionManager.class).getSwid());
        // HttpURLConnection throws here on an error status, which fails the test rather than
        // returning an empty member.
        try (InputStream in = connection.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** Waits until My Account shows the logged-in rows and greets firstName. */
    private void waitForAccountOf(String firstName) throws Exception {
        // Both conditions must hold together: the logout row appears, and the toolbar title shows
        // the greeting formatted with firstName.
        waitFor(() -> activity.findViewById(R.id.nav_logout).getVisibility() == View.VISIBLE
                && showsText(activity.findViewById(R.id.toolbar_title), activity.getString(R.string.toolbar_hi_name, firstName)));
        assertEquals(View.GONE, activity.findViewById(R.id.header_logged_out).getVisibility());
    }

    private void logIn(String seed) throws Exception {
        openMyAccount(seed);
        logIn();
    }

    /** Logs Minnie in from the open My Account. */
    private void logIn() throws Exception {
        // LightBoxPage.login has to return non-null for the login to count. The app may still be
        // loading the account afterwards, which is why callers wait with waitForAccountOf.
        assertNotNull(LightBoxPage.login(lightBoxFrom(R.id.btn_log_in), DIDSessionConfig.getGCBaseUrl(), "ONEID_CLIENT_ID", "minnie", "secret"));
    }

    @Test
    public void logInUpdatesTheMemberFromTheProfileAndShowsTheirAccountAndPoints() throws Exception {
        // The empty seed adds nothing to the rewards data loaded from stubs/.
        logIn("{}");
        waitForAccountOf("Minnie");
        // the US address shows partner linking
        waitFor(() -> activity.findViewById(R.id.nav_link_accounts).getVisibility() == View.VISIBLE);
        JsonObject member = member();
        assertEquals("minnie@example.com", member.get("email_address").getAsString());
        // The expected toolbar text is built from the balance the server holds, so the check
        // follows the seed data instead of a fixed number.
        String points = activity.getString(R.string.toolbar_points, member.get("redeemable_points").getAsInt());
        waitFor(() -> showsText(activity.findViewById(R.id.tv_points), points));
        // back home, the member's page has no log in / sign up banner: the page's other seven components, then Classics' two
        Navigation.findNavController(activity, R.id.nav_host_fragment).popBackStack();
        assertFalse(showsText(list(activity, R.id.recycler_view_featured_content_list, 9), "Join the club"));
    }

    @Test
    public void signUpEnrolsTheNewMemberWithNoPoints() throws Exception {
        // The seed sets user to null, and the test expects the account made here to start its
        // member at zero points.
        openMyAccount("{\"user\": null}");
        // Registers a new account through the lightbox with its own profile and password, and
        // expects it to end logged in.
        assertNotNull(LightBoxPage.register(lightBoxFrom(R.id.btn_sign_up), DIDSessionConfig.getGCBaseUrl(), "ONEID_CLIENT_ID",
                profile("Donald", "donald@example.com"), "quack"));
        waitForAccountOf("Donald");
        assertEquals("donald@example.com", member().get("email_address").getAsString());
        waitFor(() -> showsText(activity.findViewById(R.id.tv_points), activity.getString(R.string.toolbar_points, 0)));
    }

    @Test
    public void logOutFromTheConfirmationEndsTheSessionAndGoesToTheSplash() throws Exception {
        // The seed offers an app-download activity worth 25 points. The balance of 25 awaited
        // below comes from claiming it.
        logIn("{\"activityPoints\": {\"app-download\": {\"points\": 25, \"title\": \"App downloaded\"}}}");
        waitForAccountOf("Minnie");
        // the login's loads end by claiming the app-download reward and showing the new balance; logging out
        // while they run would send their last calls as a guest, and show the 401 error over the splash
        waitFor(() -> showsText(activity.findViewById(R.id.tv_points), activity.getString(R.string.toolbar_points, 25)));
        activity.findViewById(R.id.nav_logout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView logOut = dialog.findViewById(R.id.btn_secondary);
        // Confirms the dialog's secondary button is the log-out action before it is clicked.
        assertEquals("LOG OUT", logOut.getText().toString());
        logOut.performClick();
        // Lets the logout's posted work and navigation finish before the session and destination
        // are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(KoinJavaComponent.get(SessionManager.class).isLoggedIn());
        assertEquals(R.id.splashFragment, Navigation.findNavController(activity, R.id.nav_host_fragment).getCurrentDestination().getId());
    }

    @Test
    public void deactivatedMemberIsLoggedOutOnLogIn() throws Exception {
        openMyAccount("{\"user\": {\"is_active\": false}}");
        // the destinations passed from here on, error dialogs by their title: later loads may answer 401 as a guest
        // and put another error dialog on top, so what is current at the end proves nothing
        List<String> passed = new ArrayList<>();
        // Registered before logIn, so every destination reached during and after the login is
        // recorded in order. Error dialogs go in by their displayTitle argument and everything
        // else by resource entry name, so the list can be matched against a string title and
        // "splashFragment".
        Navigation.findNavController(activity, R.id.nav_host_fragment).addOnDestinationChangedListener((controller, destination, arguments) ->
                passed.add(destination.getId() == R.id.redemptionErrorDialogFragment ? arguments.getString("displayTitle")
                        : activity.getResources().getResourceEntryName(destination.getId())));
        logIn();
        // The app ends the session by itself once it finds the member inactive.
        waitFor(() -> !KoinJavaComponent.get(SessionManager.class).isLoggedIn());
        int deactivated = passed.indexOf(activity.getString(R.string.error_ct_account_deactivated_title));
        // Passes only if the splash comes at or after the first deactivated-account dialog, e.g.
        // [myAccountFragment, the deactivated title, splashFragment]. The list is the failure
        // message, so the path taken shows.
        assertTrue(passed.toString(), deactivated >= 0 && passed.subList(deactivated, passed.size()).contains("splashFragment"));
    }
}
