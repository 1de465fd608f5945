package com.evtetec.id.android.siteconfigandl10nprovider;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One provider per brand, environment, locale and age band. It keeps config and L10n in memory and
 * in SharedPreferences, and refetches once the reload interval has passed.
 */
public class SiteConfigAndL10nProvider {
    static final String TAG = SiteConfigAndL10nProvider.class.getSimpleName();

    /**
     * 15 minutes, which is 900000 ms.
     */
    private static final long RELOAD_INTERVAL_MILLIS = TimeUnit.MINUTES.toMillis(15);

    /**
     * Keyed by buildKey with an empty info part, so each key ends in a colon.
     */
    private static Map<String, SiteConfigAndL10nProvider> instances = new HashMap<>();

    private String environment, brand;

    /**
     * Read again on every load to build the URL, so changing them changes which config is fetched.
     */
    String locale, ageBand;

    private String prefsName, existingHeaderKey, siteConfigKey, l10nKey;

    private SharedPreferences preferences;

    RequestQueue requestQueue;

    /**
     * Together with lastLoadTime and siteConfig, this decides whether the in-memory config can be
     * returned without a request.
     */
    String lastRequestUrl = null;

    /**
     * Null until the first response arrives. It is also set when the server answers "not
     * modified".
     */
    Long lastLoadTime;

    // Single-threaded executor that runs the load checks off the calling thread.
    private ExecutorService executor = Executors.newFixedThreadPool(1);

    /**
     * The site configuration.
     */
    JSONObject siteConfig;

    /**
     * The localization values (L10n).
     */
    JSONObject l10n;

    /**
     * Callback implemented by clients to get notified when the configuration is loaded
     */
    public interface Listener {
        /**
         * Callback that is called on a successful load.
         */
        void onSuccess(JSONObject siteConfig, JSONObject l10n);

        /**
         * Callback that is called on an error.
         * @param error Details of the error.
         */
        void onError(VolleyError error);
    }

    /**
     * Every key embeds all four parameters, so providers never share stored values. For example,
     * brand "b", env "prod", locale "en-US" and a null age band give "b:prod:en-US::l10n".
     */
    public SiteConfigAndL10nProvider(String brand, String environment, String locale, String ageBand, Context context) {
        this.brand = brand;
        this.environment = environment;
        this.locale = locale;
        this.ageBand = ageBand;

        prefsName = buildKey(brand, environment, locale, ageBand, "EXISTING_SITE_CONFIG_AND_L10N");
        existingHeaderKey = buildKey(brand, environment, locale, ageBand, "SITE_CONFIG_L10N_EXISTING_HEADER");
        siteConfigKey = buildKey(brand, environment, locale, ageBand, "siteConfig");
        l10nKey = buildKey(brand, environment, locale, ageBand, "l10n");

        requestQueue = Volley.newRequestQueue(context);

        preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    /**
     * Returns the headers stored from the last successful response, or an empty map if none are
     * stored. They drive the conditional request headers.
     */
    final Map<String, String> loadHeaders() {
        Map<String, String> headers;
        String headersJson = preferences.getString(getHeaderKey(), null);
        if (headersJson != null) {
            Gson gson = new Gson();
            headers = gson.fromJson(headersJson, Map.class);
        } else {
            headers = new HashMap<String, String>();
        }
        return headers;
    }

    private String getHeaderKey() {
        return existingHeaderKey;
    }

    /**
     * Gets an instance of this class with the given parameters.
     * @param brand See {@link #brand}.
     * @param environment The environment to use.
     * @param locale See {@link #locale}.
     * @param ageBand See {@link #ageBand}.
     * @param context Context used to create a queue that executes the requsets.
     * @return The shared provider for the specified configuration.
     */
    public static SiteConfigAndL10nProvider getInstance(String brand, String environment, String locale, String ageBand, Context context) {
        // For example "b:prod:en-US::". A null age band and an empty one map to the same instance.
        String key = buildKey(brand, environment, locale, ageBand, "");
        if (!instances.containsKey(key)) {
            instances.put(key, new SiteConfigAndL10nProvider(brand, environment, locale, ageBand, context));
        }
        return instances.get(key);
    }

    /**
     * A null ageBand becomes an empty segment. Other null arguments are appended by StringBuilder
     * as the text "null".
     */
    static String buildKey(String brand, String environment, String locale, String ageBand, String info) {
        StringBuilder key = new StringBuilder().append(brand);
        key.append(":").append(environment);
        key.append(":").append(locale);
        key.append(":").append(ageBand != null ? ageBand : "");

        key.append(":").append(info);
        return key.toString();
    }

    /**
     * @return The length of time between now and the last time the configuration was loaded in milliseconds.
     */
    private long timeSinceLastLoad() {
        // Requires lastLoadTime to be non-null, because unboxing null throws. The log value is
        // truncated to whole seconds.
        long t = System.currentTimeMillis() - lastLoadTime;
        Log.d(TAG, "Time since last load: " + t/1000 + " seconds");
        return t;
    }

    /**
     * Determines whether the configuration needs to be reloaded.
     * @return True if the configuration needs to be reloaded, false otherwise.
     */
    final boolean isSiteConfigReloadRequired2() {
        /*
         * A reload is required if nothing has been loaded yet or if it's been
         * at least {@code RELOAD_INTERVAL_MILLIS} since the configuration was loaded.
         */
        if (lastLoadTime == null) {
            return true;
        }
        // ">=" means that exactly 15 minutes after a load already counts as stale.
        if (timeSinceLastLoad() >= RELOAD_INTERVAL_MILLIS) {
            return true;
        }
        Log.d(TAG, "isSiteConfigReloadRequired() detected reload not required.");
        return false;
    }

    /**
     * If a stored value is missing or unparseable, the error is only logged and the field keeps
     * its previous value.
     */
    final void loadCachedConfig() {
        String l10nString = preferences.getString(l10nKey, null);
        try {
            l10n = new JSONObject(l10nString);
        } catch (NullPointerException | JSONException e) {
            Log.e(TAG, "Error converting the L10n String into a JSONObject.", e);
        }

        String siteConfigString = preferences.getString(siteConfigKey, null);
        try {
            siteConfig = new JSONObject(siteConfigString);
        } catch (NullPointerException | JSONException e) {
            Log.e(TAG, "Error converting the site config String into a JSONObject.", e);
        }
    }

    /**
     * Stored as JSON; apply() writes to disk asynchronously.
     */
    final void saveHeaders(Map<String, String> headers) {
        Gson gson = new Gson();
        String headersJson = gson.toJson(headers);

        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(getHeaderKey(), headersJson);
        editor.apply();
    }

    /**
     * Both values go into one edit so they are committed together.
     */
    final void saveConfig(String siteConfig, String l10n) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(l10nKey, l10n);
        editor.putString(siteConfigKey, siteConfig);
        editor.apply();
    }

    /**
     * Loads the configuration using the provided parameters.  If the same configuration has already been loaded and
     * does not need a reload, the provided listener will be notified of success without a new request.
     *
     * @param listener Called when the configuration is loaded.
     */
    public void loadConfig(final Listener listener) {
        // The freshness check runs on the single executor thread. A cache hit is handed to the
        // main thread, where Volley also delivers network results.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Built from the current locale and ageBand, so a change in either one makes this
                // differ from lastRequestUrl and forces a request.
                final String url = buildUrl(locale, ageBand);

                // Check if the requested config is already loaded (in memory).
                if (lastRequestUrl != null && lastRequestUrl.equals(url) && siteConfig != null && !isSiteConfigReloadRequired2()) {
                    if (listener != null) {
                        final JSONObject cachedSiteConfig = siteConfig, cachedL10n = l10n;
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onSuccess(cachedSiteConfig, cachedL10n);
                            }
                        });
                    }
                } else {
                    // Sends the stored headers so the server can reply "not modified" instead of
                    // resending the body.
                    SiteConfigProviderRequest request = new SiteConfigProviderRequest(
                            Request.Method.GET,
                            url,
                            new Response.Listener<SiteConfigProviderResponse>() {
                                @Override
                                public void onResponse(SiteConfigProviderResponse response) {
                                    Log.d(TAG, "onResponse() called");

                                    // Set before the success check, so a "not modified" reply also
                                    // restarts the 15-minute window.
                                    lastRequestUrl = url;
                                    lastLoadTime = System.currentTimeMillis();

                                    // False for a "not modified" reply; the stored config and
                                    // headers are then left as they are.
                                    if (response.isSuccessful()) {
                                        // Read the new configuration from the response.
                                        try {
                                            // Null when the body is missing or is not valid JSON.
                                            JSONObject object = response.getJson();
                                            if (object != null) {
                                                // getString throws if either key is absent, so
                                                // nothing is saved unless both are present.
                                                String l10nString = object.getString("l10n");
                                                String siteConfigString = object.getString("siteConfig");

                                                // Cache this new configuration, and only then the
                                                // headers that the next request is conditioned on.
                                                saveConfig(siteConfigString, l10nString);
                                                saveHeaders(response.getHeaders());
                                            } else {
                                                Log.e(TAG, "Response from server was malformed or missing");
                                            }
                                        } catch (JSONException e) {
                                            Log.e(TAG, "Error converting the L10n or site config into a String.", e);
                                        }
                                    }

                                    // Load the config that we cached either now or in previous runs.
                                    loadCachedConfig();

                                    // Finally notify the listener.
                                    if (listener != null) {
                                        // Either object may be null if nothing was ever cached.
                                        listener.onSuccess(siteConfig, l10n);
                                    }
                                }
                            },
                            new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    // lastLoadTime and lastRequestUrl are left unchanged, so the
                                    // next call tries the network again.
                                    Log.d(TAG, "onErrorResponse() called");
                                    if (listener != null) {
                                        listener.onError(error);
                                    }
                                }
                            },
                            loadHeaders());
                    requestQueue.add(request);
                }
            }
        });
    }

    String buildUrl(String langCode, String ageBand) {
        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append("https://");
        // If the environment is stage then add an 'stg' sub-domain.
        if (environment.equalsIgnoreCase("stg")) {
            urlBuilder.append("stg.");
        }
        // Add the correct sub-domain for the environment.
        if (environment.equalsIgnoreCase("qa") || environment.equalsIgnoreCase("dev"))  {
            urlBuilder.append("ui-qa.registerdisney.go.com/v2/");
        } else {
            urlBuilder.append("cdn.registerdisney.go.com/v2/");
        }
        urlBuilder.append(this.brand);
        urlBuilder.append('-');
        if (environment.equalsIgnoreCase("stg")) {
            urlBuilder.append("STAGE");
        } else {
            // For example "prod" becomes "PROD".
            urlBuilder.append(environment.toUpperCase());
        }
        urlBuilder.append('/');
        urlBuilder.append(langCode);
        urlBuilder.append("?include=l10n,config&collection=mobile,legal,epc&jsonFormat=compact");
        /*
         * If we're using QA L10N, then add the query params.
         */
        if ("qa".equalsIgnoreCase(environment)) {
            urlBuilder.append("&content=qa");
            urlBuilder.append("&config=qa");
        }
        // A null age band leaves out the parameter entirely.
        if (ageBand != null) {
            urlBuilder.append("&ageBand=");
            urlBuilder.append(ageBand);
        }
        if (System.getProperty("did.siteconfig.url") != null) return urlBuilder.toString().replaceFirst("^https://[^/]+", System.getProperty("did.siteconfig.url"));
        return urlBuilder.toString();
    }
}
