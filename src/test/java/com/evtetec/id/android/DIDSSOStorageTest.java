/*
 * Checks under Robolectric that single sign-on storage links the apps of one namespace through the
 * account manager. setUp points the SDK's three host properties at a local IdentityServer, puts
 * the namespace into the application's metadata, and loads the session config last. The one test
 * plays both apps in one process. It logs in and stores the guest, then empties the local data and
 * starts a session that has to find, renew and finally remove the shared account.
 */
package com.evtetec.id.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import com.evtetec.id.android.localdata.DIDGuestDataStorageStrategy;
import com.evtetec.id.android.localdata.DIDGuestDataStorageStrategyFactory;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

import stubs.identity.IdentityServer;
import stubs.identity.LightBoxPage;
import stubs.identity.LoggingEndpoint;
import stubs.identity.SiteConfigEndpoint;

/**
 * With an SSO namespace in the app's manifest, storing a logged-in guest publishes it to the other apps of the
 * namespace as one account of that type (held by Robolectric's account manager). Another app of the namespace,
 * logged out, adopts that account when its session starts and renews the login with the shared refresh token at
 * the identity stand-in; its logout removes the account. (One test: the SSO storage keeps the first context it gets.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class DIDSSOStorageTest {
    private static final String NAMESPACE = "com.example.sso";
    private final Application context = RuntimeEnvironment.getApplication();
    private final IdentityServer server = new IdentityServer();
    private final Map<String, String> saved = new HashMap<>();

    @Before
    public void setUp() throws Exception {
        server.addContext(SiteConfigEndpoint.PATH, new SiteConfigEndpoint());
        server.addContext(LoggingEndpoint.PATH, new LoggingEndpoint());
        String url = server.start(0);
        // Saves each property before overwriting it; one that was unset is saved as null, and
        // tearDown clears it again.
        for (String key : new String[]{IdentityServer.URL_PROPERTY, "did.siteconfig.url", "did.telemetry.url"}) saved.put(key, System.getProperty(key));
        System.setProperty(IdentityServer.URL_PROPERTY, url);
        System.setProperty("did.siteconfig.url", url + SiteConfigEndpoint.PATH);
        System.setProperty("did.telemetry.url", url);
        Bundle metaData = new Bundle();
        metaData.putString("did_sso_namespace", NAMESPACE);
        // Puts the namespace into the application's metadata through Robolectric's package
        // manager, as a manifest entry would.
        Shadows.shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).applicationInfo.metaData = metaData;
        DIDSessionConfig.setEnv("PROD");
        DIDSessionConfig.setClientId("SSOTEST");
        DIDSessionConfig.loadConfig(context);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        saved.forEach((key, value) -> { if (value == null) System.clearProperty(key); else System.setProperty(key, value); });
        // Resets the namespace and the guest singleton, which would otherwise carry into later
        // tests in the same process.
        DIDSessionConfig.applySetSSONamespace(null, null);
        DIDGuest.getInstance().update(null);
    }

    @Test
    public void loginIsSharedAdoptedByAnotherAppOfTheNamespaceAndRemovedOnLogout() throws Exception {
        // the first app: its lightbox page signs in and the SDK stores the guest
        server.guestController.register("minnie", "secret", null);
        // The bridge object has empty setData and loginSuccess methods; only the login response
        // that LightBoxPage returns is used, parsed as the guest.
        JSONObject guest = new JSONObject(LightBoxPage.login(new Object() { public void setData(String data) { } public void loginSuccess() { } },
                DIDSessionConfig.getGCBaseUrl(), "SSOTEST", "minnie", "secret").toString());
        DIDGuest.getInstance().update(guest);
        // Storage is chosen for the configured namespace, and saving the guest there is what
        // publishes the account checked below.
        DIDGuestDataStorageStrategy storage = DIDGuestDataStorageStrategyFactory.getGuestDataStorageStrategy(context, DIDSessionConfig.getSSONamespace());
        storage.setGuestData(guest.toString());

        AccountManager accounts = AccountManager.get(context);
        Account[] shared = accounts.getAccountsByType(NAMESPACE);
        assertEquals(1, shared.length);
        String refreshToken = guest.getJSONObject("token").getString("refresh_token");
        assertEquals(refreshToken, accounts.getUserData(shared[0], "refreshToken"));
        // The copy in userData is asserted to carry a blank access token, so only the refresh
        // token stays usable by the other app.
        assertEquals("", new JSONObject(accounts.getUserData(shared[0], "userData")).getJSONObject("token").getString("access_token"));

        // the other app: its own storage and guest are empty, the namespace's account is there
        storage.clearSessionData();
        // Clears the in-memory guest as well, so the new session has nothing local and must adopt
        // the shared account.
        DIDGuest.getInstance().update(null);
        DIDSession session = new DIDSession(context, null);
        session.start();
        // Polls up to 200 times, 25 ms apart (about five seconds), running main-looper tasks
        // between polls, until the local access token is one the server accepts.
        for (int i = 0; i < 200 && !server.guestController.isValid(DIDGuest.getInstance().getTokenInternal().getAccessToken()); i++) {
            Thread.sleep(25);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(session.isLoggedIn());
        String accessToken = DIDGuest.getInstance().getTokenInternal().getAccessToken();
        assertTrue(server.guestController.isValid(accessToken));
        assertEquals(guest.getJSONObject("token").getString("swid"), session.getSwid());
        // Renewal writes a new refresh token back into the shared account, so it differs from the
        // one first published.
        assertNotEquals(refreshToken, accounts.getUserData(accounts.getAccountsByType(NAMESPACE)[0], "refreshToken"));

        session.logout();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertFalse(session.isLoggedIn());
        assertEquals(0, accounts.getAccountsByType(NAMESPACE).length);
    }
}
