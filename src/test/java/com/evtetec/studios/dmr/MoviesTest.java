/*
 * Drives MainActivity's movie screens under Robolectric against a local RewardsServer and an
 * identity server, both started once per class and published to the app through system properties.
 * openMovie is the shared entry: it pre-selects a studio, launches the activity, switches to the
 * movies tab and a pager page, and opens the first movie of that page's list. The tests then
 * follow the buy-now sheet, the date and place pickers into showtimes and checkout, and the
 * trailer player together with its points award. After each test the session is logged out and
 * Koin stopped so that tests stay independent.
 */
package com.evtetec.studios.dmr;

import static com.evtetec.studios.dmr.StartTest.showsText;
import static com.evtetec.studios.dmr.StartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.evtetec.studios.dmr.common.session.SessionManager;
import com.evtetec.studios.dmr.common.user.SelectedStudio;
import com.evtetec.studios.dmr.common.user.UserManager;
import com.evtetec.studios.dmr.repository.DmrApiGatewayRepository;
import com.evtetec.studios.dmr.view.MainActivity;
import com.evtetec.studios.dmr.view.video.PlayerActivity;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.google.android.material.chip.ChipGroup;
import com.google.gson.JsonObject;
import java.io.File;
import java.time.Duration;
import java.util.Calendar;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import okhttp3.OkHttpClient;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import retrofit2.Retrofit;
import stubs.identity.IdentityServer;
import stubs.rewards.RewardsServer;

/** The movies tabs, a movie's details, showtimes and trailers, against the rewards stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w360dp-h640dp-xhdpi")
public class MoviesTest {
    /**
     * Shared by every test in the class: started in startServer and stopped in stopServer.
     */
    private static RewardsServer server;
    private static IdentityServer identity;
    /**
     * Set by openMovie; tearDown uses it as the sign that an activity was launched and so needs
     * logging out and destroying.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new RewardsServer(new File(RewardsServer.DEFAULT_DATA_FILE));
        // The returned address becomes the API base URL that the app reads from this system
        // property.
        System.setProperty(RewardsServer.API_URL_PROPERTY, server.start(0));
        identity = StartTest.startIdentity();
        // Registers the guest with an empty profile; logIn later signs in with these credentials.
        identity.guestController.register("mickey", "secret", new JsonObject());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        identity.stop();
        // Clears every property the servers published, so later test classes do not reach servers
        // that are already stopped.
        for (String p : new String[]{RewardsServer.API_URL_PROPERTY, IdentityServer.URL_PROPERTY, "did.siteconfig.url", "did.telemetry.url"}) System.clearProperty(p);
    }

    @After
    public void tearDown() {
        // the SDK keeps its guest in static state: end the session so the next test starts logged out
        if (controller != null) KoinJavaComponent.get(SessionManager.class).logout(null);
        // Runs whatever the logout posted to the main looper before the activity is paused and
        // destroyed.
        idle();
        if (controller != null) controller.pause().stop().destroy();
        ContextFunctionsKt.stopKoin();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** From home (a studio picked on an earlier start), the bottom bar's movies tab, then a movie of one tab. */
    private RecyclerView openMovie(int tab, int listId, String title) throws InterruptedException {
        // Must come before buildActivity: with a studio already stored, the app opens on home
        // instead of asking for a studio.
        KoinJavaComponent.get(UserManager.class).setStudio(SelectedStudio.DISNEY);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Advances the main looper's clock by 4 seconds so delayed startup work has run before the
        // bottom bar is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        activity = controller.get();
        activity.findViewById(R.id.movieTabFragment).performClick();
        idle();
        // The pager header showing the theatres title proves the movies fragment and its pager are
        // in place before the page is switched.
        waitFor(() -> showsText(activity.findViewById(R.id.pager_header), "In theatres"));
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(tab);
        idle();
        RecyclerView movies = activity.findViewById(listId);
        waitFor(() -> showsText(movies, title));
        // The first row is clicked, so the title being waited for must be the first movie that the
        // tab's list shows.
        movies.getChildAt(0).performClick();
        idle();
        RecyclerView details = activity.findViewById(R.id.recycler_view_movie_details_content_list);
        // Returns once the details list shows the title, so callers can look up the details views
        // without waiting again.
        waitFor(() -> showsText(details, title));
        return details;
    }

    @Test
    public void anAtHomeMovieOffersItsRetailersInTheBuyNowSheet() throws Exception {
        // Page 1 of the pager is the at-home list, whose details offer a buy-now slider.
        RecyclerView details = openMovie(1, R.id.recycler_view_movies_home_content_list, "Space Rangers");
        ((RecyclerView) details.findViewById(R.id.recycler_view_buy_now_slider_list)).getChildAt(0).performClick();
        idle();

        // The first buy-now entry must navigate to the buy-now bottom sheet rather than open a
        // link directly.
        assertEquals(R.id.buyNowBottomDialogFragment, Navigation.findNavController(activity, R.id.nav_host_fragment).getCurrentDestination().getId());
        RecyclerView retailers = ShadowDialog.getLatestDialog().findViewById(R.id.list);
        // The second retailer in the sheet is clicked, and the started activity's data must be
        // that retailer's link.
        retailers.getChildAt(1).findViewById(R.id.ll_retailer).performClick();
        assertEquals("https://store-two.example/space-rangers", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void aPickedDateAndPlaceListThatDaysShowtimesAndATimeGoesToTheBrowser() throws Exception {
        RecyclerView details = openMovie(0, R.id.recycler_view_movies_theatre_content_list, "The Lion Cub");
        details.findViewById(R.id.date_picker).performClick();
        idle();
        DatePickerDialog datePicker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The dialog's positive button hands the chosen day to the details screen, which then
        // shows it as "Mar 14, 2031".
        datePicker.updateDate(2031, Calendar.MARCH, 14);
        datePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> showsText(details, "Mar 14, 2031"));
        RecyclerView theaters = showtimesNear(details, "Oakland");

        // of the two theatres showing the movie that day, only the one near the place, with only that day's time
        waitFor(() -> showsText(theaters, "Grand Lake 6"));
        // The showtimes list has exactly one theatre for that date and place, even though the
        // movie plays in two.
        assertEquals(1, theaters.getAdapter().getItemCount());
        theaters.getChildAt(0).performClick();
        idle();
        ChipGroup times = theaters.findViewById(R.id.presentation_chip_group);
        // One chip per showing of that day, so a single chip means the other days' showings were
        // left out.
        assertEquals(1, times.getChildCount());
        assertEquals("7:30 PM", ((TextView) times.getChildAt(0)).getText().toString());
        // Drops starts recorded earlier, so getNextStartedActivity below returns only the one made
        // by the dialog's primary button.
        shadowOf(activity).clearNextStartedActivities();
        times.getChildAt(0).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_primary).performClick();
        // Confirming the time opens the theatre's checkout link, carrying the showing and a ref
        // parameter.
        assertEquals("https://tickets.example/checkout?showing=grand-lake-1930&ref=dmi", shadowOf(activity).getNextStartedActivity().getDataString());

        // the same day near another place: that place's theatre
        Navigation.findNavController(activity, R.id.nav_host_fragment).popBackStack(R.id.movieDetailsFragment, false);
        idle();
        RecyclerView near = showtimesNear(activity.findViewById(R.id.recycler_view_movie_details_content_list), "Los Angeles");
        waitFor(() -> showsText(near, "Sunset 12"));
        assertEquals(1, near.getAdapter().getItemCount());
    }

    /** Picks the place typed as name in the place picker, then asks for showtimes; returns their list. */
    private RecyclerView showtimesNear(RecyclerView details, String name) throws InterruptedException {
        details.findViewById(R.id.location_picker).performClick();
        idle();
        // The place picker is started for a result; its intent is replayed into a real
        // AutocompleteActivity so the typed query produces that result.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        AutocompleteActivity places = Robolectric.buildActivity(AutocompleteActivity.class, pick.intent).setup().get();
        // The query field is taken as the first child of the activity's content view.
        EditText query = (EditText) ((ViewGroup) places.findViewById(android.R.id.content)).getChildAt(0);
        query.setText(name);
        query.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // Feeds the picker's result code and intent back to the activity as if the picker had
        // finished.
        shadowOf(activity).receiveResult(pick.intent, shadowOf(places).getResultCode(), shadowOf(places).getResultIntent());
        idle();
        waitFor(() -> showsText(details, name));
        // Get-tickets opens the showtimes screen, whose list the caller then waits on.
        details.findViewById(R.id.tv_get_tickets).performClick();
        idle();
        return activity.findViewById(R.id.recycler_view_showtimes_list);
    }

    @Test
    public void theTrailerPlaysItsStreamAndRecordsTheMovieWatched() throws Exception {
        // The member logs in after the movie is open, so watching the trailer is reported for a
        // logged-in member.
        RecyclerView details = openMovie(0, R.id.recycler_view_movies_theatre_content_list, "The Lion Cub");
        PlayExperienceTest.logIn();
        waitFor(() -> KoinJavaComponent.get(UserManager.class).getUserPointsLiveData().getValue() != null); // a member now
        details.findViewById(R.id.tv_watch_trailer).performClick();
        // The trailer is started for a result; its intent is used to build PlayerActivity
        // directly.
        Intent trailer = shadowOf(activity).getNextStartedActivityForResult().intent;
        ActivityController<PlayerActivity> player = Robolectric.buildActivity(PlayerActivity.class, trailer).setup();

        PlayerView view = player.get().findViewById(R.id.player_view);
        // The player must be given the movie's HLS playlist under the rewards server's trailers
        // path.
        assertEquals(Uri.parse(server.url() + "trailers/the-lion-cub/master.m3u8"), view.getPlayer().getCurrentMediaItem().playbackProperties.uri);
        // once the player's report is answered, the stand-in holds it: the same report is not awarded again
        waitFor(() -> ((OkHttpClient) KoinJavaComponent.get(Retrofit.class).callFactory()).dispatcher().runningCallsCount() == 0);
        SessionManager session = KoinJavaComponent.get(SessionManager.class);
        // Calls the repository's suspend function from Java by passing the coroutine continuation
        // to runBlocking, then sends the same movie-watched report a second time with the
        // session's token and swid.
        retrofit2.Response<com.evtetec.studios.dmr.model.dmrApi.CrowdTwistActivityResponse> again = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> KoinJavaComponent.get(DmrApiGatewayRepository.class)
                        .getCrowdTwistMovieWatchedResponse(session.getAuthorizationToken(), session.getSwid(), "the-lion-cub", continuation));
        assertFalse(again.body().getAwarded());
        // Destroys the player before navigating, so the history is read with only MainActivity
        // showing.
        player.pause().stop().destroy();
        // the member's points history holds the award, once
        Navigation.findNavController(activity, R.id.nav_host_fragment).navigate(R.id.pointsHistoryFragment);
        idle();
        RecyclerView history = activity.findViewById(R.id.recycler_view_points_history_content_list);
        waitFor(() -> showsText(history, "Trailer watched: the-lion-cub") && showsText(history, "50"));
        // One entry in total: the second report above added no points.
        assertEquals(1, history.getAdapter().getItemCount());
    }
}
