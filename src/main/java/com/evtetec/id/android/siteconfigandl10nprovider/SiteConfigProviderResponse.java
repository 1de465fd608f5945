package com.evtetec.id.android.siteconfigandl10nprovider;

import android.util.Log;

import java.util.Map;

import org.json.JSONObject;

/**
 * Holds the result of a site config request.
 */
public class SiteConfigProviderResponse {
    private static final String TAG = SiteConfigProviderResponse.class.getSimpleName();

    /**
     * The raw headers supplied with the server response.
     */
    private Map<String, String> headers;

    /**
     * The raw/unparsed String contents returned by the server response.
     */
    private String body;

    /**
     * Flag indicating if the request was successful
     */
    private boolean successful;

    /**
     * Constructor.
     *
     * @param headers    Headers returned with the server response.
     * @param body       The body of the server response.
     * @param successful Denotes if the request was successful.
     */
    SiteConfigProviderResponse(Map<String, String> headers, String body, boolean successful) {
        this.headers = headers;
        this.body = body;
        this.successful = successful;
    }

    /**
     * Never throws. It returns null for a null or malformed body.
     */
    protected JSONObject getJson() {
        try {
            return new JSONObject(body);
        } catch (Exception e) {
            Log.e(TAG, "Error converting the response into a JSONObject.", e);
            return null;
        }
    }

    protected Map<String, String> getHeaders() {
        return headers;
    }

    /**
     * False for a "not modified" (304) reply, true whenever a new body was received.
     */
    protected boolean isSuccessful() {
        return successful;
    }
}
