/*
 * Response for the inline newsletters request, built with only the result code on success, or with
 * the code and the DIDException on failure.
 */
package com.evtetec.id.android;

/**
 * Result of setting inline newsletters: 37 on success, 38 with the error on failure.
 */
public class InlineNewslettersCallbackData extends DIDResponse {
    public InlineNewslettersCallbackData(int responseCode, DIDRequest request) {
        super(responseCode, request);
    }

    public InlineNewslettersCallbackData(int responseCode, DIDRequest request, DIDException error) {
        super(responseCode, request, error);
    }
}
