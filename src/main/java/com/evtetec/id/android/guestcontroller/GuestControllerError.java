/*
 * Volley error for Guest Controller failures, built either from a plain message or from a parsed
 * response whose key error message becomes the message.
 */
package com.evtetec.id.android.guestcontroller;

import com.android.volley.VolleyError;
import com.evtetec.id.android.processor.DIDInternalElement;

/**
 * A Guest Controller failure: the message is the key error's code, and the parsed response (when
 * the service answered) is kept for its error details.
 */
@DIDInternalElement
public class GuestControllerError extends VolleyError {
    private GuestControllerResponse response;

    public GuestControllerError(String message) {
        super(message);
    }

    GuestControllerError(GuestControllerResponse response) {
        super(response.findErrorMessage());
        this.response = response;
    }

    /**
     * Null when built from a message alone, so check it before reading error details.
     */
    public GuestControllerResponse getResponse() {
        return response;
    }
}
