/*
 * Describes a retryable session manager failure from the HTTP status, the headers and the error
 * body, reading the code and the category through an ImprovedGuestControllerError built from that
 * body.
 */
package com.evtetec.id.android;

import com.evtetec.id.android.improvedguestcontroller.ImprovedGuestControllerError;

import java.util.Collections;
import java.util.Map;

import org.json.JSONObject;

/**
 * A failure worth retrying (transport trouble or a non-critical service error). The code and the
 * category are read from the service's error body; "N/A" when it gives none.
 */
public class DIDSessionManagerRecoverableFailure extends DIDSessionManagerFailure {
    private final int statusCode;
    private final Map<String, String> headers;
    private final ImprovedGuestControllerError error;

    public DIDSessionManagerRecoverableFailure(int statusCode, Map<String, String> headers, JSONObject body) {
        this.statusCode = statusCode;
        this.headers = headers;
        // A null body becomes an empty JSON object, so error is never null and the getters can
        // always call it.
        this.error = new ImprovedGuestControllerError(body != null ? body : new JSONObject());
    }

    public static DIDSessionManagerRecoverableFailure createDefault() {
        // Status 0, an empty header map and no body, for a failure with no server answer behind
        // it.
        return new DIDSessionManagerRecoverableFailure(0, Collections.<String, String>emptyMap(), null);
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    @Override
    protected String getFailureReason() {
        // E.g. status 500 with category SERVICE_ERROR and code GENERAL gives "status 500:
        // SERVICE_ERROR/GENERAL".
        return "status " + statusCode + ": " + getErrorDescription() + "/" + getErrorCode();
    }

    @Override
    public String getErrorCode() {
        return error.getKeyErrorCode();
    }

    @Override
    public String getErrorDescription() {
        String category = error.getKeyErrorCategory();
        // Only the category gets the "N/A" fallback; the code is passed through as is.
        return category == null || category.isEmpty() ? "N/A" : category;
    }

    @Override
    protected boolean isRecoverable() {
        return true;
    }
}
