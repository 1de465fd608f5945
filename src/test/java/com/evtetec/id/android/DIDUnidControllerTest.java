/*
 * Drives DIDUnidController end to end against a local IdentityServer. setUp points the three did.*
 * URL properties at the server, seeds a site config that enables unid for a GA site, and grants
 * the network permissions. Each test then sets the config and a guest, and polls the main looper
 * until the payload appears in shared preferences. tearDown stops the server and puts each
 * property back, clearing any that had no earlier value. The unid endpoint is registered per test,
 * so a test can start with it missing and see its first post refused.
 */
package com.evtetec.id.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.content.Context;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.Map;

import stubs.identity.IdentityServer;
import stubs.identity.LoggingEndpoint;
import stubs.identity.SiteConfigEndpoint;
import stubs.identity.UnidEndpoint;

/**
 * The session's device-id controller reads its site config, collects the device id for a guest
 * audience, posts it to the id service (the stand-in on loopback) and stores what it sent. Play
 * services is absent here, so no advertising id is found and the reason is "optout". A post the
 * service refuses is retried after the code's backoff sleep (cut short by interrupting it).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class DIDUnidControllerTest {
    private final Application context = RuntimeEnvironment.getApplication();
    private final IdentityServer server = new IdentityServer();
    private final SiteConfigEndpoint siteConfig = new SiteConfigEndpoint();
    private final UnidEndpoint unid = new UnidEndpoint();
    /**
     * Holds the property values found before setUp, so tearDown restores exactly what each test
     * started with; a null entry means the property was unset.
     */
    private final Map<String, String> saved = new HashMap<>();

    @Before
    public void setUp() throws Exception {
        server.addContext(SiteConfigEndpoint.PATH, siteConfig);
        server.addContext(LoggingEndpoint.PATH, new LoggingEndpoint());
        // Port 0 lets the server pick a free port, and the returned base URL is what all three
        // properties are built from.
        String url = server.start(0);
        for (String key : new String[]{"did.siteconfig.url", "did.unid.url", "did.telemetry.url"}) saved.put(key, System.getProperty(key));
        System.setProperty("did.siteconfig.url", url + SiteConfigEndpoint.PATH);
        System.setProperty("did.unid.url", url + UnidEndpoint.PATH);
        System.setProperty("did.telemetry.url", url);
        // The key is the client id, the upper-cased env and the language, the lookup that
        // setConfig("UNIDTEST", "prod", "en-US") leads to; the second body is the site config and
        // the trailing "{}" is the localization.
        siteConfig.put("UNIDTEST-PROD/en-US", "{\"data\":{\"clientInfo\":{\"unid\":{\"enabled\":true,\"siteClassification\":\"GA\"}}}}", "{}");
        Shadows.shadowOf(context).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
    }

    @After
    public void tearDown() {
        server.stop();
        saved.forEach((key, value) -> { if (value == null) System.clearProperty(key); else System.setProperty(key, value); });
    }

    @Test
    public void guestAudiencePostsAndStoresTheDeviceId() throws Exception {
        // Registered before the controller starts, so the first post succeeds and no backoff sleep
        // is entered.
        server.addContext(UnidEndpoint.PATH, unid);
        DIDUnidController controller = DIDUnidController.getInstance();
        controller.setConfig("UNIDTEST", "prod", "en-US", context);
        controller.setGuest(null, context);

        // Work handed to the main looper only runs when the test idles it, so the loop idles it
        // every 20 ms until the preference is written or 10 s pass; on timeout it is the asserts
        // below that fail, not the loop.
        for (long end = System.currentTimeMillis() + 10000; stored() == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
            ShadowLooper.idleMainLooper();
        }

        // Exactly one post is expected; a retried or duplicated post would make this 2.
        assertEquals(1, unid.payloads().size());
        JSONObject payload = new JSONObject(unid.payloads().get(0));
        assertEquals("UNIDTEST", payload.getString("clientId"));
        // Comparing the re-serialized forms checks that the stored payload carries the same
        // content as the posted one, not just the same client id.
        assertEquals(payload.toString(), new JSONObject(stored()).toString());
        assertEquals("optout", controller.getUnidReason());
    }

    @Test
    public void nonAsciiAppLabelIsPostedAndStored() throws Exception {
        // the device id's payload carries the app's label; one non-ASCII letter makes its UTF-8 form longer than its chars
        Shadows.shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).applicationInfo.nonLocalizedLabel = "Películas";
        // Runs the whole guest flow with the label in place, so its asserts also check that the
        // stored copy matches the posted body.
        guestAudiencePostsAndStoresTheDeviceId();
        assertEquals("Películas", new JSONObject(unid.payloads().get(0)).getString("app"));
    }

    @Test
    public void refusedPostIsRetriedAfterTheBackoff() throws Exception {
        // the device-id endpoint is not up yet: the service answers the first post 404, the client sleeps to retry
        DIDUnidController.getInstance().setConfig("UNIDTEST", "prod", "en-US", context);
        DIDUnidController.getInstance().setGuest(null, context);
        // Found by scanning every thread's stack for one whose top frame is sleep, called from
        // Session$UnidClient, which is the retry backoff; a worker still making its first post
        // does not match.
        Thread worker = null;
        for (long end = System.currentTimeMillis() + 10000; worker == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
            ShadowLooper.idleMainLooper();
            for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
                StackTraceElement[] stack = thread.getValue();
                // The stack.length > 1 test guards the read of stack[1], so threads with empty or
                // one-frame stacks are skipped.
                if (stack.length > 1 && "sleep".equals(stack[0].getMethodName()) && stack[1].getClassName().endsWith("Session$UnidClient")) worker = thread.getKey();
            }
        }
        assertNotNull("no retry pending", worker);
        // Nothing is stored while the post is refused, so storing follows only a successful post.
        assertNull(stored());

        // The endpoint is added before the interrupt, so the retry that follows the cut-short
        // sleep reaches it.
        server.addContext(UnidEndpoint.PATH, unid);
        // Interrupting ends the backoff early instead of waiting it out; the client is expected to
        // go on and retry after an interrupted sleep.
        worker.interrupt();
        for (long end = System.currentTimeMillis() + 5000; stored() == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
            ShadowLooper.idleMainLooper();
        }

        // Only the retried post was recorded, since the endpoint was not registered for the first
        // one.
        assertEquals(1, unid.payloads().size());
        assertEquals(new JSONObject(unid.payloads().get(0)).toString(), new JSONObject(stored()).toString());
    }

    /**
     * Reads the payload the controller writes to UNID_PREFS; it stays null until a successful post
     * has been stored.
     */
    private String stored() {
        return context.getSharedPreferences("UNID_PREFS", Context.MODE_PRIVATE).getString("JSON_PAYLOAD_TO_WS", null);
    }
}
