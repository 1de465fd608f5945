package com.evtetec.studios.dmr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;
import com.evtetec.studios.dmr.common.session.HealthCheckManager;
import com.evtetec.studios.dmr.common.user.SelectedStudio;
import com.evtetec.studios.dmr.common.user.UserManager;
import com.evtetec.studios.dmr.model.dmrApi.Image;
import com.evtetec.studios.dmr.view.MainActivity;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.ContextFunctionsKt;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import stubs.identity.IdentityServer;
import stubs.identity.LoggingEndpoint;
import stubs.identity.SiteConfigEndpoint;
import stubs.rewards.RewardsServer;

import static org.robolectric.Shadows.shadowOf;

/** The app from MainActivity, against the rewards stand-in on loopback. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w360dp-h640dp-xhdpi")
public class StartTest {
    private static RewardsServer server;
    private ActivityController<MainActivity> controller;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new RewardsServer(new File(RewardsServer.DEFAULT_DATA_FILE));
        System.setProperty(RewardsServer.API_URL_PROPERTY, server.start(0));
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty(RewardsServer.API_URL_PROPERTY);
    }

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
        ContextFunctionsKt.stopKoin();
    }

    /** Starts the identity stand-in with its site config and logging endpoints and points the SDK at it. */
    static IdentityServer startIdentity() throws IOException {
        IdentityServer identity = new IdentityServer();
        identity.addContext(SiteConfigEndpoint.PATH, new SiteConfigEndpoint());
        identity.addContext(LoggingEndpoint.PATH, new LoggingEndpoint());
        System.setProperty(IdentityServer.URL_PROPERTY, identity.start(0));
        System.setProperty("did.siteconfig.url", identity.url() + SiteConfigEndpoint.PATH);
        System.setProperty("did.telemetry.url", identity.url());
        return identity;
    }

    /** A rewards stand-in seeded from the stubs/ seeds and the given files, then from seed (read last). */
    static RewardsServer seededRewards(String seed, File... files) throws IOException {
        File seeds = Files.createTempDirectory("rewards").toFile();
        for (File file : new File("stubs").listFiles((dir, name) -> name.startsWith("rewards-data") && name.endsWith(".json"))) {
            Files.copy(file.toPath(), new File(seeds, file.getName()).toPath());
        }
        for (File file : files) Files.copy(file.toPath(), new File(seeds, file.getName()).toPath());
        Files.write(new File(seeds, "rewards-data-zz-test.json").toPath(), seed.getBytes(StandardCharsets.UTF_8));
        return new RewardsServer(new File(seeds, "rewards-data.json"));
    }

    /**
     * Runs the main looper until the condition holds (network replies, downloads and tables answer on other threads);
     * its clock moves on as the wait goes, so delayed work on the main thread runs too.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            Thread.sleep(25);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The activity's list with that id, once it shows count rows. */
    static RecyclerView list(Activity activity, int id, int count) throws InterruptedException {
        waitFor(() -> activity.findViewById(id) != null && ((RecyclerView) activity.findViewById(id)).getAdapter() != null
                && ((RecyclerView) activity.findViewById(id)).getAdapter().getItemCount() == count);
        shadowOf(Looper.getMainLooper()).idle();
        return activity.findViewById(id);
    }

    static boolean showsText(View view, String text) {
        return withText(view, text) != null;
    }

    /** The first view of the type in the tree, or null. */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /** The first TextView in the tree that shows the text, or null. */
    static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Launches MainActivity and lets the 4 s splash run out. */
    MainActivity launchPastSplash() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        return controller.get();
    }

    @Test
    public void firstStartGoesFromSplashThroughStudioPickToHome() throws Exception {
        MainActivity activity = launchPastSplash();
        NavController nav = Navigation.findNavController(activity, R.id.nav_host_fragment);
        assertEquals(R.id.selectStudioFragment, nav.getCurrentDestination().getId());

        activity.findViewById(R.id.card_marvel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.tv_continue).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(R.id.homeFragment, nav.getCurrentDestination().getId());
        assertEquals(SelectedStudio.MARVEL, KoinJavaComponent.get(UserManager.class).getStudioLiveData().getValue());
        // home ends with the picked studio's collection: Marvel's one reward
        RecyclerView list = activity.findViewById(R.id.recycler_view_featured_content_list);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(9, list.getAdapter().getItemCount());
        assertTrue(showsText(item(list, 8), "Gold statue"));
    }

    /** The home list's row at that position, scrolled to. */
    private static View item(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void homeShowsTheServedPageWithTheStudioCollection() throws Exception {
        // a studio picked on an earlier start: the splash goes straight to home
        KoinJavaComponent.get(UserManager.class).setStudio(SelectedStudio.DISNEY);
        MainActivity activity = launchPastSplash();
        assertEquals(R.id.homeFragment, Navigation.findNavController(activity, R.id.nav_host_fragment).getCurrentDestination().getId());

        RecyclerView list = activity.findViewById(R.id.recycler_view_featured_content_list);
        waitFor(() -> list.getAdapter() != null);
        // the page's eight components (a collection per studio), then the two items of the saved studio's, Classics
        assertEquals(10, list.getAdapter().getItemCount());
        waitFor(() -> showsText(list, "Join the club"));

        // an item opens its site link, which the app's own deep links take to the reward's page
        waitFor(() -> KoinJavaComponent.get(HealthCheckManager.class).getLoyaltyOnline());
        item(list, 9).findViewById(R.id.iv_regular_card_background).performClick();
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://fanclub.example/reward/hoodie", link.getDataString());
        assertEquals(MainActivity.class.getName(), activity.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        controller.newIntent(link);
        waitFor(() -> showsText(activity.findViewById(R.id.recycler_view_component_list), "Classic hoodie"));
    }

    @Test
    public void aListedImageRatioIsAskedForInTheFormOfTheClosestOne() {
        Image image = new Image("127.0.0.1/images/wallpaper.png", "wallpaper", List.of("67/65", "553/311"));
        assertTrue(image.getCardUrl(), image.getCardUrl().startsWith("https://127.0.0.1/images/wallpaper.png?r=67x65&w="));
        assertTrue(image.getHeroUrl(), image.getHeroUrl().contains("?r=67x65&w="));
    }

    @Test
    public void homeShowsAnOnboardingItemWithoutActions() throws Exception {
        // a seed whose home page is one onboarding hero (style hero-home-out) with an item that has no actions
        RewardsServer onboarding = seededRewards("{\"pages\": {\"home\": {\"id\": \"page-home\", \"slug\": \"home\", \"title\": \"Home\", "
                + "\"components\": [{\"type\": \"HERO\", \"id\": \"onboarding\", \"layout\": {\"styles\": [\"hero-home-out\"]}, \"items\": [{\"id\": \"welcome\", "
                + "\"title\": \"Welcome\", \"category\": \"EARN\", \"points\": 0, \"image\": {\"url\": \"127.0.0.1/images/hero-1.png\"}, \"actions\": []}]}]}}}");
        System.setProperty(RewardsServer.API_URL_PROPERTY, onboarding.start(0));
        try {
            KoinJavaComponent.get(UserManager.class).setStudio(SelectedStudio.DISNEY);
            MainActivity activity = launchPastSplash();
            RecyclerView hero = item(list(activity, R.id.recycler_view_featured_content_list, 1), 0).findViewById(R.id.recycler_view_onboarding_hero);
            // the item is bound, its call-to-action button left without text
            assertEquals("", ((TextView) hero.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_cta_button)).getText().toString());
        } finally {
            onboarding.stop();
            System.setProperty(RewardsServer.API_URL_PROPERTY, server.url());
        }
    }
}
