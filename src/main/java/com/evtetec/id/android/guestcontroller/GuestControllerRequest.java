/*
 * Sends a JSON body to the Guest Controller through Volley and turns each answer into a
 * GuestControllerResponse. One parse step keeps the raw JSON, the data object, the headers and the
 * status. An HTTP success whose parsed body reports failure becomes a GuestControllerError, and so
 * does an HTTP error whose body parses, so listeners see service errors in one form. Headers
 * combine the stored API key, the caller's headers and a default User-Agent.
 */
package com.evtetec.id.android.guestcontroller;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.evtetec.id.android.processor.DIDInternalElement;
import com.evtetec.id.android.volley.VolleyManager;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Volley request to the Guest Controller whose JSON answer is read into a
 * {@link GuestControllerResponse}; an answer the service reports as failed is delivered as a
 * {@link GuestControllerError}.
 */
@DIDInternalElement
public class GuestControllerRequest extends JsonRequest<GuestControllerResponse> {
    private final Context context;
    private final Class<GuestControllerResponse> responseClass;
    private final Map<String, String> headers;
    private final boolean sendApiKey;

    /**
     * @param sendApiKey true to send the stored Guest Controller API key
     */
    public GuestControllerRequest(Context context, int method, String url, Class<GuestControllerResponse> responseClass,
                                  Map<String, String> headers, String body, boolean sendApiKey,
                                  Response.Listener<GuestControllerResponse> listener, Response.ErrorListener errorListener) {
        super(method, url, body, listener, errorListener);
        this.context = context;
        this.responseClass = responseClass;
        this.headers = headers;
        this.sendApiKey = sendApiKey;
        // Timeout 6000 ms with one retry; the backoff multiplier 1.0 grows the retry's timeout by
        // 6000 ms to 12000 ms. Responses are never cached.
        setRetryPolicy(new DefaultRetryPolicy(6000, 1, 1.0f));
        setShouldCache(false);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> allHeaders = new HashMap<>(super.getHeaders());
        if (sendApiKey) {
            // The key is read on every call, so a key stored after the request was built is still
            // sent; a null key just leaves out Authorization.
            String apiKey = new GuestController(context).getStoredAPIKeyForGuestController(context);
            if (apiKey != null) {
                allHeaders.put("Authorization", "APIKEY " + apiKey);
            }
        }
        // Caller headers go in after the API key, so an Authorization header passed in replaces
        // it.
        if (headers != null) {
            allHeaders.putAll(headers);
        }
        // The default User-Agent applies only when neither the base headers nor the caller's
        // headers set one.
        if (!allHeaders.containsKey("User-Agent") && VolleyManager.getUserAgent() != null) {
            allHeaders.put("User-Agent", VolleyManager.getUserAgent());
        }
        return allHeaders;
    }

    @Override
    protected Response<GuestControllerResponse> parseNetworkResponse(NetworkResponse networkResponse) {
        try {
            GuestControllerResponse response = parse(networkResponse);
            // A success status can still carry a failure in its body; such an answer goes to the
            // error listener instead of the success listener.
            if (!response.isSuccess()) {
                return Response.error(new GuestControllerError(response));
            }
            return Response.success(response, HttpHeaderParser.parseCacheHeaders(networkResponse));
        } catch (Exception e) {
            // Any exception while parsing, such as a body that is not JSON, becomes a ParseError.
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected VolleyError parseNetworkError(VolleyError volleyError) {
        // An error status with a Guest Controller body keeps that body's error details.
        if (volleyError.networkResponse != null && volleyError.networkResponse.data != null) {
            // If the error body does not parse, the original Volley error is kept.
            try {
                return new GuestControllerError(parse(volleyError.networkResponse));
            } catch (Exception e) {
                return volleyError;
            }
        }
        return volleyError;
    }

    private GuestControllerResponse parse(NetworkResponse networkResponse) throws Exception {
        // The charset comes from the Content-Type header, with UTF-8 when none is given.
        JSONObject json = new JSONObject(new String(networkResponse.data, HttpHeaderParser.parseCharset(networkResponse.headers, "utf-8")));
        JSONObject error = json.optJSONObject("error");
        // Gson reads only the "error" object, wrapped as {"error":...}; without one it reads "{}",
        // giving a response with no error set. The whole JSON is attached afterwards.
        GuestControllerResponse response = new Gson().fromJson(error == null ? "{}" : "{\"error\":" + error + "}", responseClass);
        response.setJson(json);
        response.setData(json.optJSONObject("data"));
        response.setHeaders(networkResponse.headers);
        response.setStatusCode(networkResponse.statusCode);
        return response;
    }
}
