/*
 * Checks site config and localization loading against a local HTTP server with a
 * SiteConfigEndpoint, reached through the "did.siteconfig.url" property. setUp stores one document
 * pair under the client id, upper-case env and current language. Tests load through the
 * DIDLocalizationAndConfigManager singleton or through SiteConfigAndL10nProvider instances. Each
 * listener fills an AtomicReference, and await idles the main looper until it is set.
 * endpoint.fullAnswers counts full bodies served, so a second load that leaves it at one was
 * answered without resending the body. tearDown stops the server and restores the property.
 */
package com.evtetec.id.android.localization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Looper;

import com.android.volley.VolleyError;
import com.evtetec.id.android.DIDSessionConfig;
import com.evtetec.id.android.siteconfigandl10nprovider.SiteConfigAndL10nProvider;

import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import stubs.identity.IdentityServer;
import stubs.identity.SiteConfigEndpoint;

/**
 * Site config and localization come from the config host (the stand-in on loopback); a second
 * provider for the same brand, env and language revalidates with the stored ETag.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class)
public class DIDLocalizationAndConfigManagerTest {
    /**
     * The ADULT age band's country is what getIPDetectedCountry reports after a load.
     */
    private static final String SITE_CONFIG =
            "{\"data\":{\"compliance\":{\"ageBands\":{\"ADULT\":{\"country\":\"CA\"}}}}}";
    /**
     * Supplies "greeting" under mobile.message for getMessage and "terms" under legal for
     * getL10nLegal.
     */
    private static final String L10N =
            "{\"mobile\":{\"message\":{\"greeting\":\"Hello\"}},\"legal\":{\"terms\":\"Terms\"}}";

    private final Context context = RuntimeEnvironment.getApplication();
    private final IdentityServer server = new IdentityServer();
    private final SiteConfigEndpoint endpoint = new SiteConfigEndpoint();
    /**
     * Read when the test object is built, before setUp overwrites it, so tearDown can restore or
     * clear it.
     */
    private final String previousUrl = System.getProperty("did.siteconfig.url");

    @Before
    public void setUp() throws Exception {
        server.addContext(SiteConfigEndpoint.PATH, endpoint);
        System.setProperty("did.siteconfig.url", server.start(0) + SiteConfigEndpoint.PATH);
        // Given in lower case, while the endpoint key below spells the env as PROD.
        DIDSessionConfig.setEnv("prod");
        DIDSessionConfig.setClientId("L10NTEST");
        // The key ends with the current language preference, so the providers built with that same
        // language find it.
        endpoint.put("L10NTEST-PROD/" + DIDSessionConfig.getLanguagePreference(), SITE_CONFIG, L10N);
    }

    @After
    public void tearDown() {
        server.stop();
        if (previousUrl == null) System.clearProperty("did.siteconfig.url"); else System.setProperty("did.siteconfig.url", previousUrl);
    }

    @Test
    public void loadFetchesSiteConfigAndMessages() throws Exception {
        final AtomicReference<String> result = new AtomicReference<String>();
        DIDLocalizationAndConfigManager manager = DIDLocalizationAndConfigManager.getInstance();
        manager.setLoadListener(new SiteConfigLoadListener() {
            @Override public void onConfigLoaded() { result.set("loaded"); }
            @Override public void onConfigError(VolleyError volleyError) { result.set("error " + volleyError); }
        });

        manager.load(context);
        await(result);

        assertEquals("loaded", result.get());
        assertEquals("CA", manager.getIPDetectedCountry());
        assertEquals("Hello", manager.getMessage("greeting"));
        assertTrue(manager.hasMessageText("greeting"));
        assertEquals("Terms", manager.getL10nLegal().getString("terms"));
    }

    @Test
    public void secondProviderRevalidatesWithTheStoredETag() throws Exception {
        String lang = DIDSessionConfig.getLanguagePreference();
        load(new SiteConfigAndL10nProvider("L10NTEST", "prod", lang, null, context));
        AtomicReference<Object> second = load(new SiteConfigAndL10nProvider("L10NTEST", "prod", lang, null, context));

        // Two loads yield only one full body, so the second was a revalidation that still returned
        // the stored localization.
        assertEquals(1, endpoint.fullAnswers());
        assertEquals("Hello", ((JSONObject) second.get()).getJSONObject("mobile").getJSONObject("message").getString("greeting"));
    }

    @Test
    public void aConfigServedFromMemoryIsDeliveredOnTheMainThread() throws Exception {
        SiteConfigAndL10nProvider provider = new SiteConfigAndL10nProvider("L10NTEST", "prod", DIDSessionConfig.getLanguagePreference(), null, context);
        load(provider);
        final AtomicReference<Thread> thread = new AtomicReference<Thread>();
        provider.loadConfig(new SiteConfigAndL10nProvider.Listener() {
            @Override public void onSuccess(JSONObject siteConfig, JSONObject l10nData) { thread.set(Thread.currentThread()); }
            @Override public void onError(VolleyError error) { thread.set(Thread.currentThread()); }
        });
        await(thread);
        // The second load on the same provider got no new full answer from the server, yet its
        // listener still ran.
        assertEquals(1, endpoint.fullAnswers());
        // The listener has to run on the main looper's thread even though no network answer was
        // involved.
        assertSame(Looper.getMainLooper().getThread(), thread.get());
    }

    @Test
    public void anAnswerCutOffInTransitIsFetchedAgainInFull() throws Exception {
        String lang = DIDSessionConfig.getLanguagePreference();
        JsonObject document = new JsonObject();
        document.addProperty("siteConfig", SITE_CONFIG);
        document.addProperty("l10n", L10N);
        // the stand-in's tag of the whole document, on an answer whose body broke off
        String etag = "\"" + Integer.toHexString(document.toString().hashCode()) + "\"";
        // Every request to /cut gets status 200 and that ETag, but the body stops right after
        // "{\"siteConfig\":".
        server.addContext("/cut", exchange -> IdentityServer.send(exchange, 200, "application/json", "{\"siteConfig\":", Collections.singletonMap("ETag", etag)));
        System.setProperty("did.siteconfig.url", server.url() + "/cut");
        final AtomicReference<String> cut = new AtomicReference<String>();
        new SiteConfigAndL10nProvider("L10NTEST", "prod", lang, null, context).loadConfig(new SiteConfigAndL10nProvider.Listener() {
            @Override public void onSuccess(JSONObject siteConfig, JSONObject l10nData) { cut.set("answered"); }
            @Override public void onError(VolleyError error) { cut.set("error"); }
        });
        await(cut);
        // Even a cut-off body answers the listener through onSuccess rather than onError.
        assertEquals("answered", cut.get());

        System.setProperty("did.siteconfig.url", server.url() + SiteConfigEndpoint.PATH);
        AtomicReference<Object> again = load(new SiteConfigAndL10nProvider("L10NTEST", "prod", lang, null, context));
        // Back on the full endpoint, the load returns the whole localization. The broken body was
        // not kept and revalidated under its tag, since that would have left no greeting to
        // return.
        assertEquals("Hello", ((JSONObject) again.get()).getJSONObject("mobile").getJSONObject("message").getString("greeting"));
    }

    /**
     * onSuccess stores the l10n object and onError stores the VolleyError in the same reference,
     * so a caller's JSONObject cast fails when an error came back.
     */
    private AtomicReference<Object> load(SiteConfigAndL10nProvider provider) throws Exception {
        final AtomicReference<Object> l10n = new AtomicReference<Object>();
        provider.loadConfig(new SiteConfigAndL10nProvider.Listener() {
            @Override public void onSuccess(JSONObject siteConfig, JSONObject l10nData) { l10n.set(l10nData); }
            @Override public void onError(VolleyError error) { l10n.set(error); }
        });
        await(l10n);
        return l10n;
    }

    private static void await(AtomicReference<?> result) throws InterruptedException {
        // Polls every 20 ms for up to ten seconds and returns quietly on timeout; the caller's
        // assertions then meet a null value.
        for (long end = System.currentTimeMillis() + 10000; result.get() == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
            ShadowLooper.idleMainLooper();
        }
    }
}
