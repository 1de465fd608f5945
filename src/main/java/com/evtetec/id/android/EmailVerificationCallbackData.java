/*
 * Response for the email verification request, built with only the result code on success, or with
 * the code and the DIDException on failure.
 */
package com.evtetec.id.android;

/**
 * Result of the email verification page: 35 on success, 36 with the error on failure.
 */
public class EmailVerificationCallbackData extends DIDResponse {
    public EmailVerificationCallbackData(int responseCode, DIDRequest request) {
        super(responseCode, request);
    }

    public EmailVerificationCallbackData(int responseCode, DIDRequest request, DIDException error) {
        super(responseCode, request, error);
    }
}
