package com.evtetec.id.android;

import static org.junit.Assert.assertEquals;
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

import stubs.identity.IdentityServer;
import stubs.identity.LoggingEndpoint;
import stubs.identity.SiteConfigEndpoint;
import stubs.identity.UnidEndpoint;

/**
 * The session's device-id controller reads its site config, collects the device id for a guest
 * audience, posts it to the id service (the stand-in on loopback) and stores what it sent. Play
 * services is absent here, so no advertising id is found and the reason is "optout".
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class DIDUnidControllerTest {
    private final Application context = RuntimeEnvironment.getApplication();
    private final IdentityServer server = new IdentityServer();
    private final SiteConfigEndpoint siteConfig = new SiteConfigEndpoint();
    private final UnidEndpoint unid = new UnidEndpoint();

    @Before
    public void setUp() throws Exception {
        server.addContext(SiteConfigEndpoint.PATH, siteConfig);
        server.addContext(UnidEndpoint.PATH, unid);
        server.addContext(LoggingEndpoint.PATH, new LoggingEndpoint());
        String url = server.start(0);
        System.setProperty("did.siteconfig.url", url + SiteConfigEndpoint.PATH);
        System.setProperty("did.unid.url", url + UnidEndpoint.PATH);
        System.setProperty("did.telemetry.url", url);
        siteConfig.put("UNIDTEST-PROD/en-US", "{\"data\":{\"clientInfo\":{\"unid\":{\"enabled\":true,\"siteClassification\":\"GA\"}}}}", "{}");
        Shadows.shadowOf(context).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("did.siteconfig.url");
        System.clearProperty("did.unid.url");
        System.clearProperty("did.telemetry.url");
    }

    @Test
    public void guestAudiencePostsAndStoresTheDeviceId() throws Exception {
        DIDUnidController controller = DIDUnidController.getInstance();
        controller.setConfig("UNIDTEST", "prod", "en-US", context);
        controller.setGuest(null, context);

        for (long end = System.currentTimeMillis() + 10000; stored() == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
            ShadowLooper.idleMainLooper();
        }

        assertEquals(1, unid.payloads().size());
        JSONObject payload = new JSONObject(unid.payloads().get(0));
        assertEquals("UNIDTEST", payload.getString("clientId"));
        assertEquals(payload.toString(), new JSONObject(stored()).toString());
        assertEquals("optout", controller.getUnidReason());
    }

    private String stored() {
        return context.getSharedPreferences("UNID_PREFS", Context.MODE_PRIVATE).getString("JSON_PAYLOAD_TO_WS", null);
    }
}
