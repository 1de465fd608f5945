/*
 * Covers the whole life of an AR experience under Robolectric: a logged-in member opens the play
 * page's first experience, downloads its bundle from a local RewardsServer, pauses and resumes it,
 * plays it through UnityPlayerActivity and uninstalls it, or deletes it mid-download.
 * openExperience launches MainActivity, logs in through the identity SDK's lightbox with logIn,
 * and opens the details screen, and find and findAll locate views by id and text throughout.
 * Holding the server's state object's monitor keeps the bundle back, so download states can be
 * checked before the file arrives. nextUnityStart, find and logIn are package-level so other test
 * classes reuse them.
 */
package com.evtetec.studios.dmr;

import static com.evtetec.studios.dmr.StartTest.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import com.evtetec.id.android.DIDSessionConfig;
import com.evtetec.studios.dmr.common.session.HealthCheckManager;
import com.evtetec.studios.dmr.common.session.SessionManager;
import com.evtetec.studios.dmr.common.user.SelectedStudio;
import com.evtetec.studios.dmr.common.user.UserManager;
import com.evtetec.studios.dmr.db.NewAppDatabase;
import com.evtetec.studios.dmr.view.MainActivity;
import com.evtetec.studios.tig.ar.UnityPlayerActivity;
import com.google.gson.JsonObject;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.ContextFunctionsKt;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import stubs.identity.IdentityServer;
import stubs.identity.LightBoxPage;
import stubs.rewards.RewardsServer;

/** A member picks an AR experience on the play page, downloads it, plays it in Unity, then manages it. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w360dp-h640dp-xhdpi")
public class PlayExperienceTest {
    /**
     * Started once per class; the registered guest's profile carries a first name and an email.
     */
    private static RewardsServer rewards;
    private static IdentityServer identity;
    /**
     * Set by openExperience; tearDown uses it to know whether a session and an activity need
     * ending.
     */
    private ActivityController<MainActivity> controller;

    @BeforeClass
    public static void startServers() throws Exception {
        rewards = new RewardsServer(new File(RewardsServer.DEFAULT_DATA_FILE));
        // The returned address becomes the API base URL that the app reads from this system
        // property.
        System.setProperty(RewardsServer.API_URL_PROPERTY, rewards.start(0));
        identity = StartTest.startIdentity();
        JsonObject profile = new JsonObject();
        profile.addProperty("firstName", "Mickey");
        profile.addProperty("email", "mickey@example.com");
        identity.guestController.register("mickey", "secret", profile);
    }

    @AfterClass
    public static void stopServers() {
        rewards.stop();
        identity.stop();
        // Clears every property the servers published, so later test classes do not reach servers
        // that are already stopped.
        for (String p : new String[]{RewardsServer.API_URL_PROPERTY, IdentityServer.URL_PROPERTY, "did.siteconfig.url", "did.telemetry.url"}) System.clearProperty(p);
    }

    @After
    public void tearDown() {
        // the SDK keeps its guest in static state: end the session so the next test class starts logged out
        if (controller != null) KoinJavaComponent.get(SessionManager.class).logout(null);
        // Runs whatever the logout posted to the main looper before the activity is destroyed.
        shadowOf(Looper.getMainLooper()).idle();
        if (controller != null) controller.pause().stop().destroy();
        ContextFunctionsKt.stopKoin();
    }

    /** The next activity started for the Unity player, or null (other starts, such as permission prompts, are passed over). */
    static Intent nextUnityStart(Activity activity) {
        // Drains the recorded-start queue: intents that are not for UnityPlayerActivity, or that
        // have no component, are consumed and lost.
        for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (UnityPlayerActivity.class.getName().equals(intent.getComponent() == null ? null : intent.getComponent().getClassName())) return intent;
        }
        return null;
    }

    /**
     * Depth-first walk that also checks the root, adding every view with the id; View.NO_ID
     * collects all views without an id.
     */
    static void findAll(View view, int id, List<View> found) {
        if (view.getId() == id) found.add(view);
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) findAll(((ViewGroup) view).getChildAt(i), id, found);
    }

    /**
     * With a null text the first view found is returned, shown or not; otherwise the view must be
     * shown and, as a TextView, hold exactly that text.
     */
    static View find(Activity activity, int id, String text) {
        List<View> found = new ArrayList<>();
        findAll(activity.getWindow().getDecorView(), id, found);
        for (View view : found) if (text == null || (view.isShown() && text.contentEquals(((TextView) view).getText()))) return view;
        return null;
    }

    /** Logs mickey in through the identity SDK's lightbox, as the app's sign-in buttons do. */
    static void logIn() throws Exception {
        // Waits until the health check reports loyalty online, since the sign-in below depends on
        // it.
        waitFor(() -> KoinJavaComponent.get(HealthCheckManager.class).getLoyaltyOnline());
        KoinJavaComponent.get(SessionManager.class).setEmail("play");
        // setEmail is expected to start the lightbox on the application; its class is loaded from
        // the intent's component name and built with the same intent.
        Intent intent = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity lightBox = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        List<View> webViews = new ArrayList<>();
        findAll(lightBox.getWindow().getDecorView(), View.NO_ID, webViews);
        // Each WebView in the lightbox has its "didWebToNative" JavaScript interface driven
        // through the login page with the identity base URL, a client id and the guest's
        // credentials.
        for (View view : webViews) if (view instanceof WebView) LightBoxPage.login(shadowOf((WebView) view).getJavascriptInterface("didWebToNative"), DIDSessionConfig.getGCBaseUrl(), "ONEID_CLIENT_ID", "mickey", "secret");
        // Returns only once SessionManager reports a logged-in session.
        waitFor(() -> KoinJavaComponent.get(SessionManager.class).isLoggedIn());
    }

    /** The rewards stand-in's served state, whose lock holds back the bundle it serves. */
    private JsonObject served() throws Exception {
        // Reads the server's private state field by reflection, so tests can lock it and inspect
        // the activities it records.
        Field state = RewardsServer.class.getDeclaredField("state");
        state.setAccessible(true);
        return (JsonObject) state.get(rewards);
    }

    /** MainActivity with mickey logged in, on the play page's first experience, which offers GET. */
    private MainActivity openExperience() throws Exception {
        KoinJavaComponent.get(UserManager.class).setStudio(SelectedStudio.DISNEY);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Advances the main looper by 4 seconds so delayed startup work finishes before login.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        MainActivity activity = controller.get();
        logIn();
        NavController nav = Navigation.findNavController(activity, R.id.nav_host_fragment);
        nav.navigate(R.id.playFragment);
        // Waits for the first card's background to exist, then clicks it, which must open the
        // details screen.
        waitFor(() -> find(activity, R.id.iv_regular_card_background, null) != null);
        find(activity, R.id.iv_regular_card_background, null).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.playDetailsFragment, nav.getCurrentDestination().getId());
        // Returns once GET is offered, so every caller starts from a not-yet-downloaded
        // experience.
        waitFor(() -> find(activity, R.id.tv_action_button, "GET") != null);
        return activity;
    }

    @Test
    public void experienceIsDownloadedPlayedInUnityAndUninstalled() throws Exception {
        MainActivity activity = openExperience();
        NavController nav = Navigation.findNavController(activity, R.id.nav_host_fragment);
        // GET downloads the scene's bundle from the rewards stand-in; the row turns INSTALLED
        JsonObject served = served();
        synchronized (served) { // the stand-in holds the bundle back until the row is stored (the app does not await its insert)
            find(activity, R.id.tv_action_button, "GET").performClick();
            // The download is only checked once its row is stored in NewExperience.
            waitFor(() -> KoinJavaComponent.get(NewAppDatabase.class).getOpenHelper().getReadableDatabase().query("SELECT * FROM NewExperience").getCount() == 1);
            // mid-download, the bar over the screens counts it, and OPEN lists it
            waitFor(() -> find(activity, R.id.rl_top_download_bar, null).isShown());
            assertEquals("1 experience downloading", ((TextView) find(activity, R.id.tv_download_manager_title, null)).getText().toString());
            find(activity, R.id.tv_download_manager_open_close, "OPEN").performClick();
            waitFor(() -> find(activity, R.id.tv_download_title, "Forest walk") != null);
            // it pauses and resumes from its page, then from manage downloads' not-installed tab
            find(activity, R.id.tv_action_button, "DOWNLOADING").performClick();
            waitFor(() -> find(activity, R.id.tv_action_button, "RESUME") != null);
            find(activity, R.id.tv_action_button, "RESUME").performClick();
            waitFor(() -> find(activity, R.id.tv_action_button, "DOWNLOADING") != null);
            nav.navigate(R.id.myExperienceDownloadsFragment);
            waitFor(() -> find(activity, R.id.tv_play_button, "DOWNLOADING") != null);
            find(activity, R.id.tv_play_button, "DOWNLOADING").performClick();
            waitFor(() -> find(activity, R.id.tv_play_button, "RESUME") != null);
            find(activity, R.id.tv_play_button, "RESUME").performClick();
            waitFor(() -> find(activity, R.id.tv_play_button, "DOWNLOADING") != null);
        }
        // Leaving the block frees the server's state, so the bundle is served and the download can
        // finish on the details screen.
        nav.popBackStack();
        waitFor(() -> find(activity, R.id.tv_action_button, "PLAY") != null);
        waitFor(() -> !find(activity, R.id.rl_top_download_bar, null).isShown());
        File bundle = new File(activity.getExternalFilesDir(null), "AssetBundles/forest.unity3d");
        // The downloaded bundle is stored under AssetBundles in the external files dir and must
        // hold the bytes the server sent.
        assertEquals("forest-scene", new String(Files.readAllBytes(bundle.toPath()), "UTF-8"));

        // PLAY: the scene wants the camera, which is asked for first; once granted, Unity plays the scene
        find(activity, R.id.tv_action_button, "PLAY").performClick();
        // The first PLAY only requests the camera: no UnityPlayerActivity start is recorded.
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertNull(nextUnityStart(activity));
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        find(activity, R.id.tv_action_button, "PLAY").performClick();
        // Once the camera is granted, PLAY starts UnityPlayerActivity with the scene's name as an
        // extra.
        assertEquals("ForestScene", nextUnityStart(activity).getStringExtra("sceneName"));
        // Reads under the same lock the server uses, and waits until its activities record the
        // forest play.
        waitFor(() -> { synchronized (served) { return String.valueOf(served.get("activities")).contains("\"name\":\"forest\""); } });

        // manage downloads: the installed tab plays it and uninstalls it (its file is deleted)
        nav.navigate(R.id.myExperienceDownloadsFragment);
        waitFor(() -> find(activity, R.id.tv_play_button, "PLAY") != null);
        // The installed tab shows a used-space figure for the stored bundle.
        assertFalse(((TextView) find(activity, R.id.tv_used_space, null)).getText().toString().isEmpty());
        find(activity, R.id.tv_play_button, "PLAY").performClick();
        assertEquals("ForestScene", nextUnityStart(activity).getStringExtra("sceneName"));
        find(activity, R.id.tv_uninstall_button, null).performClick();
        // After uninstall the installed tab no longer offers PLAY, and the bundle file is gone.
        waitFor(() -> find(activity, R.id.tv_play_button, "PLAY") == null);
        assertFalse(bundle.exists());
    }

    @Test
    public void downloadDeletedFromTheDownloadBarIsOfferedAgain() throws Exception {
        MainActivity activity = openExperience();
        synchronized (served()) { // the bundle is held back, so the download is deleted mid-way, before any file is written
            find(activity, R.id.tv_action_button, "GET").performClick();
            waitFor(() -> KoinJavaComponent.get(NewAppDatabase.class).getOpenHelper().getReadableDatabase().query("SELECT * FROM NewExperience").getCount() == 1);
            waitFor(() -> find(activity, R.id.rl_top_download_bar, null).isShown());
            find(activity, R.id.tv_download_manager_open_close, "OPEN").performClick();
            waitFor(() -> find(activity, R.id.tv_download_title, "Forest walk") != null);
            // Deleting from the download bar's list while the bundle is still held back removes
            // the row before anything is written.
            find(activity, R.id.iv_download_delete, null).performClick();
        }
        // With the download gone, the details screen offers GET again.
        waitFor(() -> find(activity, R.id.tv_action_button, "GET") != null);
    }
}
