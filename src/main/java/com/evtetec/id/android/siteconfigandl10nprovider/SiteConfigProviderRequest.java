/*
 * Volley GET request that turns the headers saved from an earlier response into conditional
 * request headers. It wraps every network result, including a not-modified one, in a
 * SiteConfigProviderResponse. The caller passes the stored headers in, and getHeaders converts
 * them each time the request is sent. parseNetworkResponse decodes the body only when the content
 * changed. deliverResponse then hands the result to the listener, which decides whether to cache
 * new content.
 */
package com.evtetec.id.android.siteconfigandl10nprovider;

import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

class SiteConfigProviderRequest extends Request<SiteConfigProviderResponse> {
    private static final String TAG = SiteConfigProviderRequest.class.getSimpleName();

    /**
     * Request header keys and values
     */
    private Map<String, String> requestHeaders = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);

    /**
     * Response listener for parsed response object.
     */
    private Response.Listener<SiteConfigProviderResponse> responseListener;

    SiteConfigProviderRequest(int method,
                              String url,
                              Response.Listener<SiteConfigProviderResponse> responseListener,
                              Response.ErrorListener errorListener,
                              Map<String, String> headers) {
        super(method, url, errorListener);

        // Time out after 4 seconds and retry once.
        setRetryPolicy(new DefaultRetryPolicy(4000, 1, 1.0f));

        // Copying into the case-insensitive map lets getHeaders find ETag or Date however the
        // server cased those names.
        requestHeaders.putAll(headers);

        this.responseListener = responseListener;
    }

    @Override
    protected void deliverResponse(SiteConfigProviderResponse response) {
        responseListener.onResponse(response);
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<String, String>();

        // A stored ETag becomes If-None-Match and a stored Date becomes If-Modified-Since, so an
        // unchanged resource gets a not-modified reply; other stored headers are not sent.
        if (requestHeaders.get("ETag") != null) {
            headers.put("If-None-Match", requestHeaders.get("ETag"));
        }

        if (requestHeaders.get("Date") != null) {
            headers.put("If-Modified-Since", requestHeaders.get("Date"));
        }

        return headers;
    }

    @Override
    protected Response<SiteConfigProviderResponse> parseNetworkResponse(NetworkResponse networkResponse) {
        String body = null;
        // A not-modified response keeps a null body and is marked unsuccessful, so the provider
        // skips saving and reloads its cached copy.
        if (!networkResponse.notModified) {
            try {
                // The charset comes from the Content-Type header, with UTF-8 used when none is
                // given.
                body = new String(networkResponse.data, HttpHeaderParser.parseCharset(networkResponse.headers, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                // Fall back to the platform default charset.
                body = new String(networkResponse.data);
                Log.wtf(TAG, "Parsing the network repsonse failed due to unsupported encoding.", e);
            } catch (NullPointerException e) {
                Log.wtf(TAG, "Parsing the network repsonse failed due to a null pointer.", e);
            }
        }

        // A null cache entry keeps Volley from writing this response to its own cache.
        return Response.success(new SiteConfigProviderResponse(networkResponse.headers, body, !networkResponse.notModified), null);
    }
}
