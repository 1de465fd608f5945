/*
 * Captures the app's home screen as a PNG. It starts the rewards server from its default data file
 * on a free port and uses system properties to point the app's API, address, floodlight and
 * shortlink settings, and the identity SDK's endpoints, at loopback. It then builds MainActivity.
 * After the splash delay it clicks through studio selection only if navigation stopped there,
 * waits for the featured list's adapter, draws the decor view into a bitmap and writes it out. The
 * finally block stops both servers whatever happens.
 */
package com.evtetec.studios.dmr;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import androidx.navigation.Navigation;
import com.evtetec.studios.dmr.view.MainActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import stubs.identity.IdentityServer;
import stubs.identity.UnidEndpoint;
import stubs.rewards.RewardsServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command's host part (tools/start.sh runs it with JUnitCore; not one of the tests): starts the rewards
 * and identity stand-ins and points the app and the SDK at them, launches MainActivity under Robolectric, lets the
 * splash run out, picks the first studio when asked, and saves the screen the app then shows to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(sdk = 35, qualifiers = "w360dp-h640dp-xhdpi")
public class Start {
    @Test
    public void start() throws Exception {
        RewardsServer server = new RewardsServer(new File(RewardsServer.DEFAULT_DATA_FILE));
        // Port 0 lets the server choose any free port, and start returns the base URL. The
        // property is set before MainActivity is built below.
        System.setProperty(RewardsServer.API_URL_PROPERTY, server.start(0));
        for (String setting : new String[]{"dmr.address.url", "dmr.floodlight.url"}) System.setProperty(setting, server.url());
        System.setProperty("dmr.shortlink.url", server.url() + "short");
        IdentityServer identity = StartTest.startIdentity();
        identity.addContext(UnidEndpoint.PATH, new UnidEndpoint());
        System.setProperty("did.unid.url", identity.url() + UnidEndpoint.PATH);
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            // Robolectric's main looper is paused, so its clock is moved on four seconds for the
            // splash's delayed work to run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
            // When a studio was already saved, the splash goes straight to home. So the first card
            // and continue are clicked only when the graph is on the selection screen, with an
            // idle after each click so its posted work runs.
            if (Navigation.findNavController(activity, R.id.nav_host_fragment).getCurrentDestination().getId() == R.id.selectStudioFragment) {
                activity.findViewById(R.id.card_disney).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                activity.findViewById(R.id.tv_continue).performClick();
                shadowOf(Looper.getMainLooper()).idle();
            }
            RecyclerView home = activity.findViewById(R.id.recycler_view_featured_content_list);
            StartTest.waitFor(() -> home.getAdapter() != null);
            shadowOf(Looper.getMainLooper()).idle();
            View root = activity.getWindow().getDecorView();
            // setup() has laid the decor view out at the configured 360x640 dp at xhdpi, which is
            // 720x1280 pixels. ARGB_8888 keeps alpha for the PNG.
            Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(b));
            // PNG is lossless, so the quality of 100 has no effect. The target directory must
            // already exist, or FileOutputStream throws.
            try (FileOutputStream o = new FileOutputStream("target/start.png")) { b.compress(Bitmap.CompressFormat.PNG, 100, o); }
            System.out.println("saved target/start.png");
        } finally {
            server.stop();
            identity.stop();
        }
    }
}
