/*
 * Holds an HTTP-style status, a copy of the headers, a JSON response and optional extra data.
 * toJson turns them into a JSONObject with keys headers, status and response, and leaves data out.
 */
package com.evtetec.id.android;

import com.evtetec.id.android.processor.DIDInternalElement;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@DIDInternalElement
class DIDAdditionalAction {

    private int status;
    private Map<String, String> headers = new HashMap<>();
    private JSONObject response;
    private String data;

    protected DIDAdditionalAction(int status, Map<String, String> headers, JSONObject response) {
        this.status = status;
        // The headers are copied into this object's own map, so later changes to the caller's map
        // do not show up. A null map throws NullPointerException.
        this.headers.putAll(headers);
        this.response = response;
    }

    protected JSONObject toJson() {
        JSONObject json = new JSONObject();
        // On a JSONException the error is logged and the partly filled object is still returned.
        try {
            json.put("headers", new JSONObject(headers));
            json.put("status", status);
            // With org.json, a null response leaves the "response" key out.
            json.put("response", response);
        } catch (JSONException e) {
            DIDLogger.error(DIDSessionManagerFailure.class.getSimpleName(), "Something went wrong creating actionable information. Whatever we send to Lightbox may be invalid.");
        }
        return json;
    }

    protected String getData() {
        return data;
    }

    protected DIDAdditionalAction(int status, Map<String, String> headers, JSONObject response,
                                  String data) {
        this.status = status;
        this.headers.putAll(headers);
        this.response = response;
        this.data = data;
    }
}
