/*
 * Drives a DIDSession end to end inside Robolectric against a local HTTP server that listens on a
 * free loopback port. setUp points the identity, site-config and telemetry host properties at that
 * server and registers one guest there. It then sets DIDSessionConfig and starts a session whose
 * delegate writes each callback's name into events. Tests launch the lightbox activity the session
 * asks for, reach its WebView bridge, sign in or edit through it, and then check session state,
 * the DIDGuest singleton, the server's guest record and the recorded events. Answers come back
 * asynchronously, so await polls while idling the main looper. tearDown logs out, stops the
 * session and server, and restores the host properties.
 */
package com.evtetec.id.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import stubs.identity.IdentityServer;
import stubs.identity.LightBoxPage;
import stubs.identity.LoggingEndpoint;
import stubs.identity.SiteConfigEndpoint;

/**
 * The session jobs as OneIdSessionManager drives them (PROD, client id, application context, start), against the
 * identity stand-in on loopback: lightbox login, tokens, guest reads and updates, logout.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class DIDSessionJobsTest {
    private IdentityServer server;
    private DIDSession session;
    /**
     * Names of delegate callbacks as they fired; tests only check whether a name is present, never
     * the order.
     */
    private final List<String> events = new ArrayList<>();
    private Context context;
    /**
     * Identifier the server returned for the guest registered in setUp; tests use it to read or
     * edit that guest's record on the server side.
     */
    private String swid;
    /**
     * Mounted on the server in setUp; tests put site config documents into it under a client-id,
     * env and language key before the session needs them.
     */
    private final SiteConfigEndpoint siteConfigs = new SiteConfigEndpoint();
    /**
     * Set by openLightBox to the WebView found in the most recently built lightbox activity; null
     * until then.
     */
    private WebView webView;
    /**
     * System properties that setUp overwrites; each index matches the same index in hostsBefore.
     */
    private static final String[] HOSTS = {IdentityServer.URL_PROPERTY, "did.siteconfig.url", "did.telemetry.url"};
    /**
     * Values the properties had before setUp, null where unset, so tearDown can clear a property
     * rather than set it to null.
     */
    private final String[] hostsBefore = new String[HOSTS.length];

    @Before
    public void setUp() throws Exception {
        // Captured before anything below overwrites them, so the saved values are the ones this
        // test found.
        for (int i = 0; i < HOSTS.length; i++) hostsBefore[i] = System.getProperty(HOSTS[i]);
        server = new IdentityServer();
        server.addContext(SiteConfigEndpoint.PATH, siteConfigs);
        server.addContext(LoggingEndpoint.PATH, new LoggingEndpoint());
        // start(0) lets the server pick a free port, so the URL it returns is the base every host
        // property below is built from.
        System.setProperty(IdentityServer.URL_PROPERTY, server.start(0));
        System.setProperty("did.siteconfig.url", server.url() + SiteConfigEndpoint.PATH);
        System.setProperty("did.telemetry.url", server.url());
        // The guest is registered with first name Mickey and the email that
        // lightBoxLoginLogsTheGuestIn later expects to see on the logged-in profile.
        swid = server.guestController.register("mickey", "secret", profile("Mickey", "mickey@example.com"));
        context = RuntimeEnvironment.getApplication();
        // Given in upper case; startStoresTheSdkVersionAndStaysLoggedOut shows getEnv reporting it
        // as "prod".
        DIDSessionConfig.setEnv("PROD");
        DIDSessionConfig.setClientId("ONEID_CLIENT_ID");
        DIDSessionConfig.setLogLevel(DIDLogLevel.DID_LOG_LEVEL_DEBUG);
        // The delegate records names only and rethrows nothing, so a failure surfaces as an
        // "error" or "failure" entry, never as an exception in the test.
        session = new DIDSession(context, new DIDSessionDelegate() {
            @Override public void onSessionStarted() { events.add("sessionStarted"); }
            @Override public void onSessionUpdated(String message) { events.add("sessionUpdated"); }
            @Override public void onSessionReset() { events.add("sessionReset"); }
            @Override public void onSessionEnded() { events.add("sessionEnded"); }
            @Override public void onSuccess() { events.add("success"); }
            @Override public void onError(DIDException ex) { events.add("error"); }
            @Override public void onPasswordChanged() { events.add("passwordChanged"); }
            @Override public void onLoginRequired() { events.add("loginRequired"); }
            @Override public void onLogout() { events.add("logout"); }
            @Override public void onRefresh() { events.add("refresh"); }
            @Override public void onFatalError(DIDException ex) { events.add("fatalError"); }
            @Override public void onFailure(DIDException ex) { events.add("failure"); }
            @Override public void onRedirect(String message) { events.add("redirect"); }
            @Override public void onSessionExpired() { events.add("sessionExpired"); }
        });
        // Called after every config setter above; the first test checks what start leaves behind:
        // the stored SDK version and a logged-out session.
        session.start();
    }

    @After
    public void tearDown() {
        // The idle between logout and stop lets logout's main-looper work run.
        // sessionStoppedBeforeAPostedEventRunsDropsIt shows that work still queued when stop runs
        // is dropped.
        session.logout();
        idle();
        session.stop();
        server.stop();
        // Both are static settings that one test changes; resetting them keeps a language or CSS
        // override from showing up in later tests' lightbox URLs.
        DIDSessionConfig.setLanguagePreference(null);
        DIDSessionConfig.setCssOverrideUrl(null);
        // restored, not cleared: a host set before this test stays set for the tests after it
        for (int i = 0; i < HOSTS.length; i++) {
            if (hostsBefore[i] == null) System.clearProperty(HOSTS[i]); else System.setProperty(HOSTS[i], hostsBefore[i]);
        }
    }

    /**
     * Builds the registration profile: only first name and email vary, last name and date of birth
     * are fixed, and the optional keys below are present with empty values rather than absent.
     */
    private static JsonObject profile(String firstName, String email) {
        JsonObject p = new JsonObject();
        p.addProperty("firstName", firstName);
        p.addProperty("lastName", "Mouse");
        p.addProperty("email", email);
        p.addProperty("dateOfBirth", "1990-01-01");
        for (String key : new String[]{"middleName", "prefix", "suffix", "gender", "languagePreference", "pronunciationName"}) p.addProperty(key, "");
        return p;
    }

    private static void idle() {
        // Runs whatever is queued on the main looper right now; it does not wait for background
        // threads, which is why await repeats it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds (Volley answers on a background thread). */
    private static void await(Callable<Boolean> condition) throws Exception {
        // Makes at most 200 polls 25 ms apart, about five seconds in all. The condition is checked
        // before each sleep, so a condition that already holds costs no wait.
        for (int i = 0; i < 200 && !condition.call(); i++) {
            Thread.sleep(25);
            idle();
        }
        // Checks one final time after the loop, so a timeout fails here with "timed out" rather
        // than as a later null dereference.
        assertTrue("timed out", condition.call());
    }

    /**
     * Depth-first search of the view tree that returns the first WebView in child order, or null
     * when there is none.
     */
    private static WebView findWebView(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Starts the lightbox activity the session asked for and returns the object its WebView page talks to. */
    private Object openLightBox() throws Exception {
        // getNextStartedActivity takes the intent off the queue. Each openLightBox call therefore
        // needs its own launch beforehand, or the assertion below fails.
        Intent intent = shadowOf((Application) context).getNextStartedActivity();
        assertNotNull("lightbox not started", intent);
        // Builds the activity class named in the intent and runs setup on it with that intent, so
        // it is created, started and resumed before the bridge is looked up.
        Activity activity = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        idle();
        webView = findWebView(activity.getWindow().getDecorView());
        // Returns the object registered on the WebView under "didWebToNative", the name the page's
        // script uses to call native code.
        return shadowOf(webView).getJavascriptInterface("didWebToNative");
    }

    /** Calls a method of the lightbox bridge without arguments, as its page's script does (the class is package-private). */
    private static void call(Object bridge, String method) throws Exception {
        // getMethod finds public methods only; setAccessible is still needed for invoke to get
        // through the package-private class.
        java.lang.reflect.Method target = bridge.getClass().getMethod(method);
        target.setAccessible(true);
        target.invoke(bridge);
    }

    /** launchLogin as the app calls it; the started lightbox page signs in through its bridge. */
    private void loginThroughLightBox() throws Exception {
        session.launchLogin();
        // Signs in as the registered guest through the bridge, against the session's configured GC
        // base URL and client id. A non-null result is required before the session's state is
        // checked.
        assertNotNull(LightBoxPage.login(openLightBox(), DIDSessionConfig.getGCBaseUrl(), "ONEID_CLIENT_ID", "mickey", "secret"));
        // Runs the login work the session posted to the main looper, such as the delegate
        // callbacks the tests look for.
        idle();
    }

    @Test
    public void startStoresTheSdkVersionAndStaysLoggedOut() {
        // start writes this version under "oneIdSdkVersion" in the "oneid_unid" preferences; the
        // expected string has to follow the SDK's version.
        assertEquals("3.25.0", context.getSharedPreferences("oneid_unid", Context.MODE_PRIVATE).getString("oneIdSdkVersion", null));
        assertEquals("prod", DIDSessionConfig.getEnv());
        assertFalse(session.isLoggedIn());
    }

    @Test
    public void sessionConfigSetFromCodeShapesTheLightBoxPage() throws Exception {
        // Set before launchLogin so the page built for that launch takes them up; tearDown resets
        // both.
        DIDSessionConfig.setLanguagePreference("fr-CA");
        DIDSessionConfig.setCssOverrideUrl("https://css.example/dmr.css");
        session.launchLogin();
        openLightBox();
        // The page is loaded with a base URL after the activity is up, so the test waits for that
        // load instead of reading it at once.
        await(() -> shadowOf(webView).getLastLoadDataWithBaseURL() != null);
        String url = shadowOf(webView).getLastLoadDataWithBaseURL().baseUrl;
        // The language shows up as a path segment just before the query string, and the CSS
        // override as a query parameter.
        assertTrue(url, url.contains("/fr-CA?") && url.contains("cssOverride=https"));
    }

    @Test
    public void lightBoxPageIsShownWithTheOptionsTheHostBuilt() throws Exception {
        session.launchLogin(new DIDOptionalConfigs.DIDOptionalConfigsBuilder().sourceName("DMR").templateName("rewards").build());
        Object bridge = openLightBox();
        // Calls bridgeReady as the page's script would once loaded. The session answers by loading
        // a script URL that calls showPage('login', …) with the builder's options serialised as
        // JSON.
        call(bridge, "bridgeReady");
        idle();
        String js = shadowOf(webView).getLastLoadedUrl();
        assertTrue(js, js.contains("showPage('login'") && js.contains("\"sourceName\":\"DMR\"") && js.contains("\"templateName\":\"rewards\""));
    }

    @Test
    public void lightBoxLoginLogsTheGuestIn() throws Exception {
        loginThroughLightBox();
        assertTrue(session.isLoggedIn());
        assertEquals("mickey@example.com", DIDGuest.getInstance().getProfile().getEmail());
        assertTrue(events.contains("loginRequired"));
    }

    /** getToken keeps only a weak reference to its callback: held here so a GC during a refresh cannot drop the answer. */
    private OneIDCallback<TokenCallbackData> tokenCallback;

    /** getToken as OneIdSessionManager.updateOneIdToken calls it; returns the token or fails the test. */
    private TokenCallbackData getToken() throws Exception {
        // Slot 0 holds a success answer and slot 1 an error answer; an array lets the anonymous
        // callback write into them.
        final TokenCallbackData[] result = new TokenCallbackData[2];
        session.getToken(null, tokenCallback = new OneIDCallback<TokenCallbackData>() {
            @Override public void onSuccess(TokenCallbackData data) { result[0] = data; }
            @Override public void onError(TokenCallbackData data) { result[1] = data; }
        });
        await(() -> result[0] != null || result[1] != null);
        // Returns whichever answered. Callers tell success from error by the response code, e.g.
        // 39 after a fresh or refreshed token and 40 after a rejected refresh.
        return result[0] != null ? result[0] : result[1];
    }

    /** Moves the access token's expiry into the past, as time passing would. */
    private static void expireAccessToken() throws Exception {
        // Writes the guest's stored token expiry as an ISO 8601 time one second in the past, so
        // the next getToken sees the token as expired.
        DIDGuest.getInstance().getTokenJSON().put("expires", DIDUtils.toISO8601Time(System.currentTimeMillis() - 1000));
    }

    @Test
    public void tokenIsServedThenLogoutRevokesItAndClearsTheGuest() throws Exception {
        loginThroughLightBox();
        TokenCallbackData data = getToken();
        // The same code staleTokenIsRefreshedBeforeGetTokenAnswers expects after a refresh, and
        // different from the 40 a rejected refresh produces.
        assertEquals(39, data.getResponseCode());
        String accessToken = data.token.getAccessToken();
        assertEquals(DIDGuest.getInstance().getTokenInternal().getAccessToken(), accessToken);

        session.logout();
        idle();
        assertFalse(session.isLoggedIn());
        assertFalse(DIDGuest.getInstance().hasGuest());
        assertTrue(events.contains("logout"));
        // Local state is cleared by the time idle returns, but revocation reaches the server
        // asynchronously, so only that part is awaited.
        await(() -> !server.guestController.isValid(accessToken));
    }

    @Test
    public void sessionStoppedBeforeAPostedEventRunsDropsIt() throws Exception {
        session.launchLogin();
        assertNotNull(LightBoxPage.login(openLightBox(), DIDSessionConfig.getGCBaseUrl(), "ONEID_CLIENT_ID", "mickey", "secret"));
        // The login's delegate events are still queued on the main looper at this point; stopping
        // first means idle finds them dropped.
        session.stop();
        idle();
        assertFalse(events.contains("loginRequired"));
    }

    /** launchEmailVerification keeps only a weak reference to its callback: held here while the lightbox answers. */
    private OneIDCallback<EmailVerificationCallbackData> verificationCallback;

    @Test
    public void emailVerifiedInTheLightBoxAnswersTheCallbackWithSuccess() throws Exception {
        loginThroughLightBox();
        final EmailVerificationCallbackData[] result = new EmailVerificationCallbackData[2];
        session.launchEmailVerification(context, null, verificationCallback = new OneIDCallback<EmailVerificationCallbackData>() {
            @Override public void onSuccess(EmailVerificationCallbackData data) { result[0] = data; }
            @Override public void onError(EmailVerificationCallbackData data) { result[1] = data; }
        });
        Object bridge = openLightBox();
        // emailVerificationComplete is the call the page makes once the address is verified; the
        // session answers the waiting callback with code 35 on success.
        call(bridge, "emailVerificationComplete");
        await(() -> result[0] != null || result[1] != null);
        // result[0] is read directly, so an error answer makes this line throw instead of failing
        // the assertion.
        assertEquals(35, result[0].getResponseCode());
    }

    @Test
    public void staleTokenIsRefreshedBeforeGetTokenAnswers() throws Exception {
        loginThroughLightBox();
        String before = DIDGuest.getInstance().getTokenInternal().getAccessToken();
        expireAccessToken();
        TokenCallbackData data = getToken();
        assertEquals(39, data.getResponseCode());
        // The refresh must yield a different access token, and the server must accept that new
        // token.
        assertNotEquals(before, data.token.getAccessToken());
        assertTrue(server.guestController.isValid(data.token.getAccessToken()));
    }

    @Test
    public void refreshRejectedByTheServiceFailsGetTokenAndLogsOut() throws Exception {
        loginThroughLightBox();
        // Refresh tokens are revoked before the access token expires. getToken is then forced to
        // refresh, the server refuses, and the session answers with 40 and ends up logged out.
        server.guestController.revokeRefreshTokens();
        expireAccessToken();
        TokenCallbackData data = getToken();
        assertEquals(40, data.getResponseCode());
        assertFalse(session.isLoggedIn());
    }

    @Test
    public void guestReadUpdateDisplayNameEntitlementsAndActivityStatus() throws Exception {
        loginThroughLightBox();
        final GuestCallbackData[] guest = new GuestCallbackData[1];
        // Both callbacks write to the same slot, so only the expected code 58 separates a
        // successful read from an error.
        DIDGuest.getInstance(context, true, new OneIDCallback<GuestCallbackData>() {
            @Override public void onSuccess(GuestCallbackData data) { guest[0] = data; }
            @Override public void onError(GuestCallbackData data) { guest[0] = data; }
        });
        await(() -> guest[0] != null);
        assertEquals(58, guest[0].getResponseCode());
        assertEquals("Mickey", guest[0].getGuestData().getJSONObject("profile").getString("firstName"));
        assertEquals("Mickey", DIDGuest.getInstance().getDisplayName().getDisplayName());
        assertNotNull(DIDGuest.getInstance().getEntitlements());

        String swid = DIDGuest.getInstance().getProfile().getSWID();
        // Opens a profile lightbox. updateProfile changes the first name on the server using the
        // current access token, and after idle the session's local profile and the redirect event
        // reflect it.
        session.launchProfile();
        JsonObject change = new JsonObject();
        change.addProperty("firstName", "Minnie");
        LightBoxPage.updateProfile(openLightBox(), DIDSessionConfig.getGCBaseUrl(), "ONEID_CLIENT_ID", swid,
                DIDGuest.getInstance().getTokenInternal().getAccessToken(), change);
        idle();
        assertEquals("Minnie", DIDGuest.getInstance().getProfile().getFirstName());
        assertTrue(events.contains("redirect"));

        final JSONObject[] status = new JSONObject[1];
        // The error path stores an empty object so that await still ends; the getString below then
        // throws and fails the test.
        session.getActivityStatus("TEST_ACTIVITY", result -> status[0] = result, error -> status[0] = new JSONObject());
        await(() -> status[0] != null);
        assertEquals("APPROVED", status[0].getString("approvalStatus"));
    }

    @Test
    public void entitlementFieldsAreRead() throws Exception {
        JsonObject entitlement = new JsonObject();
        entitlement.addProperty("productId", "DMR-POSTER");
        entitlement.addProperty("expirationDate", "2030-01-01T00:00:00Z");
        // Added to the server's record before login, so the guest data that login fetches already
        // includes it.
        server.guestController.guest(swid).getAsJsonArray("entitlements").add(entitlement);
        loginThroughLightBox();
        DIDEntitlements entitlements = DIDGuest.getInstance().getEntitlements();
        assertTrue(entitlements.hasEntitlements());
        DIDEntitlements.DIDEntitlement first = entitlements.getEntitlements().get(0);
        assertEquals("DMR-POSTER", first.getProductId());
        assertTrue(first.hasExpirationDate());
        // The entitlement was given no assetId, so hasAssetId is false while hasExpirationDate is
        // true.
        assertFalse(first.hasAssetId());
    }

    @Test
    public void displayNameAndTokenFieldsAreRead() throws Exception {
        JsonObject displayName = server.guestController.guest(swid).getAsJsonObject("displayName");
        displayName.addProperty("proposedDisplayName", "MickeyM");
        displayName.addProperty("enabled", true);
        // Rounded down to the whole second, e.g. 12345 ms becomes 12000, so a creation time stored
        // with second precision still counts as not earlier than before.
        long before = System.currentTimeMillis() / 1000 * 1000;
        loginThroughLightBox();
        DIDDisplayName name = DIDGuest.getInstance().getDisplayName();
        assertTrue(name.hasDisplayName() && name.displayNameEnabled());
        assertEquals("MickeyM", name.getProposedDisplayName());
        DIDToken token = getToken().token;
        // The server's token carries created and expires but no scope.
        assertTrue(token.hasCreated() && token.hasExpires() && !token.hasScope());
        assertTrue(token.getCreated() >= before && token.getCreated() <= System.currentTimeMillis());
    }

    /** getGuest keeps only a weak reference to its callback: held here while the service answers. */
    private OneIDCallback<GuestCallbackData> guestCallback;

    @Test
    public void editableProfileFieldsAndTheGuestAreReadAndUpdatedThroughTheService() throws Exception {
        // Under the ADULT age band's UPDATE rules, firstName is required and editable; addresses
        // carries an empty type map.
        String siteConfig = "{\"compliance\":{\"ageBands\":{\"ADULT\":{\"UPDATE\":{\"firstName\":{\"required\":true,\"editable\":\"EDITABLE\"},\"addresses\":{\"type\":{}}}}}}}";
        // The key is client id, env and language; "{}" is an empty localization document served
        // next to this site config.
        siteConfigs.put("ONEID_CLIENT_ID-PROD/en-US", "{\"data\":" + siteConfig + "}", "{}");
        loginThroughLightBox();
        final JSONObject[] fields = new JSONObject[2];
        // The read answers with an object whose "data" holds the current editable values; the
        // error path fails the test at once.
        session.getEditableProfileFields(data -> fields[0] = (JSONObject) data, e -> fail("read failed: " + e));
        await(() -> fields[0] != null);
        assertEquals("Mickey", fields[0].getJSONObject("data").getString("firstName"));
        // Edited in place and sent back whole, so setEditableProfileFields receives the same shape
        // the read produced.
        fields[0].getJSONObject("data").put("firstName", "Minnie");
        session.setEditableProfileFields(fields[0], data -> fields[1] = (JSONObject) data, e -> fail("update failed: " + e));
        await(() -> fields[1] != null);
        assertEquals("Minnie", server.guestController.guest(swid).getAsJsonObject("profile").get("firstName").getAsString());

        // Changed only on the server, so the last name can reach DIDGuest only if getGuest fetches
        // the guest again.
        server.guestController.guest(swid).getAsJsonObject("profile").addProperty("lastName", "Duck");
        final GuestCallbackData[] guest = new GuestCallbackData[1];
        session.getGuest(context, true, true, guestCallback = new OneIDCallback<GuestCallbackData>() {
            @Override public void onSuccess(GuestCallbackData data) { guest[0] = data; }
            @Override public void onError(GuestCallbackData data) { guest[0] = data; }
        });
        await(() -> guest[0] != null);
        DIDGuest didGuest = DIDGuest.getInstance();
        assertEquals("Duck", didGuest.getProfile().getLastName());
        // A DIDGuestProfile built from the singleton's ETag, display name and profile JSON plus
        // the same site config gives back the first name saved through the service.
        assertEquals("Minnie", new DIDGuestProfile(swid, didGuest.getEtag(), didGuest.getDisplayNameJSON(), didGuest.getProfileJSON(),
                new JSONObject(siteConfig)).getFirstName());
    }

    @Test
    public void phonePrefixEditedThroughTheProfileFieldsReachesTheService() throws Exception {
        JsonObject phone = new JsonObject();
        phone.addProperty("type", "MOBILE");
        phone.addProperty("phoneGuid", "PHONE-1");
        phone.addProperty("number", "5551234");
        phone.addProperty("extension", "");
        phone.addProperty("internationalPrefix", "1");
        JsonArray phones = new JsonArray();
        phones.add(phone);
        // The guest's server record gets a single MOBILE phone whose international prefix is "1".
        server.guestController.guest(swid).getAsJsonObject("profile").add("phones", phones);
        // Only the MOBILE phone's internationalPrefix is editable. The editable fields then carry
        // it under the flattened key "phone.MOBILE.internationalPrefix".
        siteConfigs.put("ONEID_CLIENT_ID-PROD/en-US", "{\"data\":{\"compliance\":{\"ageBands\":{\"ADULT\":{\"UPDATE\":{\"addresses\":{\"type\":{}},"
                + "\"phones\":{\"type\":{\"MOBILE\":{\"internationalPrefix\":{\"required\":false,\"editable\":\"EDITABLE\"}}}}}}}}}}", "{}");
        loginThroughLightBox();
        final JSONObject[] fields = new JSONObject[2];
        session.getEditableProfileFields(data -> fields[0] = (JSONObject) data, e -> fail("read failed: " + e));
        await(() -> fields[0] != null);
        assertEquals("1", fields[0].getJSONObject("data").getString("phone.MOBILE.internationalPrefix"));
        fields[0].getJSONObject("data").put("phone.MOBILE.internationalPrefix", "44");
        session.setEditableProfileFields(fields[0], data -> fields[1] = (JSONObject) data, e -> fail("update failed: " + e));
        await(() -> fields[1] != null);
        // The new prefix has to appear on the phone entry stored in the server's record, not only
        // in the local copy.
        JsonObject saved = server.guestController.guest(swid).getAsJsonObject("profile").getAsJsonArray("phones").get(0).getAsJsonObject();
        assertEquals("44", saved.get("internationalPrefix").getAsString());
    }

    @Test
    public void profileFieldsReadAnsweredWithAnErrorReportsOnlyTheFailure() throws Exception {
        siteConfigs.put("ONEID_CLIENT_ID-PROD/en-US", "{\"data\":{\"compliance\":{\"ageBands\":{\"ADULT\":{\"UPDATE\":{\"firstName\":{\"required\":true,\"editable\":\"EDITABLE\"},\"addresses\":{\"type\":{}}}}}}}}", "{}");
        loginThroughLightBox();
        // From here on the server answers guest reads with this error.
        server.guestController.guestReadError = "PROFILE_NOT_AVAILABLE";
        final List<Object> answers = new ArrayList<>();
        session.getEditableProfileFields(answers::add, answers::add);
        await(() -> !answers.isEmpty());
        for (int i = 0; i < 40; i++) { Thread.sleep(25); idle(); } // a config load started after the failure would answer by now
        // Exactly one answer must arrive, and it must be the exception rather than field data.
        assertEquals(String.valueOf(answers), 1, answers.size());
        assertTrue(String.valueOf(answers), answers.get(0) instanceof DIDException);
    }

    @Test
    public void profileFieldsUpdateReportsAFailureWhenTheSiteConfigHostDoesNotAnswer() throws Exception {
        loginThroughLightBox();
        int closedPort;
        // The socket is bound and closed right away, which frees a port that nothing listens on,
        // so connections to it are refused.
        try (ServerSocket socket = new ServerSocket(0)) { closedPort = socket.getLocalPort(); }
        // Switched only after login, so login itself still got a site config; the update must load
        // its config from the closed port and fail.
        System.setProperty("did.siteconfig.url", "http://127.0.0.1:" + closedPort);
        final DIDException[] failure = new DIDException[1];
        session.setEditableProfileFields(new JSONObject().put("firstName", "Minnie"), data -> fail("no config, no update"), e -> failure[0] = e);
        await(() -> failure[0] != null);
        // The failed update left the local profile's first name as it was.
        assertEquals("Mickey", DIDGuest.getInstance().getProfile().getFirstName());
    }
}
