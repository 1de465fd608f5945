package com.evtetec.id.android.activities;

import android.content.Context;
import android.content.SharedPreferences;

import com.evtetec.id.android.DIDLogger;
import com.evtetec.id.android.processor.DIDInternalElement;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * Manages the storage and retrieval of cached headers and page data for a web page.
 */
@DIDInternalElement
public class DIDWebCacheManager {
    private static final String LOG_TAG = DIDWebCacheManager.class.getSimpleName();

    private SharedPreferences preferences;
    /**
     * Suffix that keeps this page's entries apart from other pages' entries in the same
     * preferences file.
     */
    private String cacheKey;

    protected DIDWebCacheManager(Context context, String cacheKey) {
        // Every instance opens the same private preferences file; only the cacheKey suffix
        // separates their entries.
        preferences = context.getSharedPreferences("DISNEYID_CACHE_DIR", Context.MODE_PRIVATE);
        this.cacheKey = cacheKey;
    }

    /**
     * Clears the entire cache
     */
    protected void clearCache() {
        // Removes every entry in the file, including those stored under other cache keys.
        preferences.edit().clear().apply();
    }

    /**
     * Gets the headers related to a web page
     *
     * @return headers
     */
    protected Map<String, String> getHeaders() {
        // With cacheKey "login", the headers live under "EXISTING_HEADER_login".
        String jsonHeaders = preferences.getString("EXISTING_HEADER_" + cacheKey, null);
        // Never returns null: a missing or unparsable entry yields an empty map, and a parse
        // failure is only logged.
        if (jsonHeaders != null) {
            try {
                return new Gson().fromJson(jsonHeaders, Map.class);
            } catch (Exception e) {
                DIDLogger.logException(LOG_TAG, e);
            }
        }

        return new HashMap<>();
    }

    /**
     * Gets the data related to a web page
     *
     * @return page data
     */
    protected String getPageData() {
        // Null when nothing has been cached under this key.
        return preferences.getString("EXISTING_PAGE_DATA_" + cacheKey, null);
    }

    /**
     * Caches the headers for a web page
     *
     * @param headers headers to cache
     */
    protected void setHeaders(Map<String, String> headers) {
        String jsonHeaders = new Gson().toJson(headers);

        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("EXISTING_HEADER_" + cacheKey, jsonHeaders);
        // apply() updates the in-memory copy at once and writes to disk in the background, so a
        // following getHeaders sees the new value.
        editor.apply();
    }

    /**
     * Caches the data for a web page
     *
     * @param pageData page data
     */
    protected void setPageData(String pageData) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("EXISTING_PAGE_DATA_" + cacheKey, pageData);
        editor.apply();
    }
}
