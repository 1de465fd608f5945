/*
 * Checks DIDTracker's remote logging against a local IdentityServer's LoggingEndpoint. setUp
 * points did.telemetry.url at the server, sets the stg env and the CLIENT id, stops any tracker an
 * earlier test left and starts a fresh one; tearDown stops it and restores the property. One test
 * logs an event, checks that DIDInvocationCountAspect counted the call, and waits for the post and
 * for the on-disk queue to empty. The other stops the server first and checks that the event stays
 * queued.
 */
package com.evtetec.id.android.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.evtetec.id.android.DIDSessionConfig;

import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.identity.IdentityServer;
import stubs.identity.LoggingEndpoint;

/**
 * Events logged through the tracker are counted by the invocation-count aspect, queued on disk by
 * the remote logger and posted to the logging host (the stand-in on loopback).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class)
public class DIDTrackerRemoteLoggingTest {
    /**
     * This is the key the aspect counts under, the method's full signature, so if
     * logInstantEvent's signature changes this string no longer finds its count.
     */
    private static final String LOG_INSTANT_EVENT =
            "public void com.evtetec.id.android.log.DIDTracker.logInstantEvent(java.lang.String, boolean)";

    private final Context context = RuntimeEnvironment.getApplication();
    private final IdentityServer server = new IdentityServer();
    private final LoggingEndpoint endpoint = new LoggingEndpoint();
    /**
     * Not final, because setUp replaces it only after stopping whichever tracker the singleton
     * already held.
     */
    private DIDTracker tracker;
    private final String previousUrl = System.getProperty("did.telemetry.url");

    @Before
    public void setUp() throws Exception {
        server.addContext(LoggingEndpoint.PATH, endpoint);
        System.setProperty("did.telemetry.url", server.start(0));
        DIDSessionConfig.setEnv("stg");
        DIDSessionConfig.setClientId("CLIENT");
        // a tracker left by an earlier test holds that test's context: start afresh
        DIDTracker.getInstance(context).stop(context);
        tracker = DIDTracker.getInstance(context);
        tracker.start(context);
    }

    @After
    public void tearDown() {
        tracker.stop(context);
        server.stop();
        if (previousUrl == null) System.clearProperty("did.telemetry.url"); else System.setProperty("did.telemetry.url", previousUrl);
    }

    @Test
    public void instantEventIsCountedPostedAndLeavesTheQueue() throws Exception {
        // The count is compared against its current value because the aspect's counts persist
        // across tests in the same JVM.
        int before = DIDInvocationCountAspect.aspectOf().getInvocationCount(LOG_INSTANT_EVENT);

        tracker.logInstantEvent("api:test", false);

        assertEquals(before + 1, DIDInvocationCountAspect.aspectOf().getInvocationCount(LOG_INSTANT_EVENT));
        JSONObject event = awaitEvent("api:test");
        // The posted client id joins the configured client id with the stg env, which appears as
        // STAGE.
        assertEquals("CLIENT-STAGE", event.getString("client_id"));
        assertEquals("true", event.getString("success"));
        // The queue entry only goes away after the post, so the test waits up to 5 s for it rather
        // than checking at once.
        for (long end = System.currentTimeMillis() + 5000; storedEvents().size() > 0 && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
        }
        assertEquals(0, storedEvents().size());
    }

    @Test
    public void eventStaysStoredWhileTheLoggingHostIsDown() throws Exception {
        // With the server stopped every post fails, so the event should remain in the queue.
        server.stop();

        tracker.logInstantEvent("api:offline", false);

        for (long end = System.currentTimeMillis() + 5000; !storedActions().contains("api:offline") && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
        }
        // The extra half second gives a failed post time to run, so the check below sees the queue
        // after that attempt rather than before it.
        Thread.sleep(500);
        assertTrue(storedActions().contains("api:offline"));
    }

    private List<JSONObject> storedEvents() {
        // Reads the file-backed queue named log_go_logging_event that the remote logger writes to.
        return new DIDStoredLoggingRequestBulkReader(context, "log_go_logging_event").readAllRequests();
    }

    private String storedActions() {
        // Joined into text so that a contains check on the action name is enough.
        return storedEvents().toString();
    }

    private JSONObject awaitEvent(String action) throws Exception {
        // Scans every posted body every 50 ms for up to 10 s, matching on action_name because
        // other events may be posted too.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(50)) {
            for (String body : endpoint.events()) {
                JSONObject event = new JSONObject(body);
                if (action.equals(event.optString("action_name"))) {
                    return event;
                }
            }
        }
        throw new AssertionError("no " + action + " event posted; got " + endpoint.events());
    }
}
