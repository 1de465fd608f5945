/*
 * Describes a session manager failure that is not retried. It holds an error category and code,
 * given either directly or taken from an ImprovedGuestControllerError.
 */
package com.evtetec.id.android;

import com.evtetec.id.android.improvedguestcontroller.ImprovedGuestControllerError;

/**
 * A failure that retrying can't mend (e.g. an invalid refresh token); the guest must log in again.
 */
public class DIDSessionManagerUnrecoverableFailure extends DIDSessionManagerFailure {
    private final String category;
    private final String code;

    public DIDSessionManagerUnrecoverableFailure(String category, String code) {
        this.category = category;
        this.code = code;
    }

    public DIDSessionManagerUnrecoverableFailure(ImprovedGuestControllerError error) {
        this(error.getKeyErrorCategory(), error.getKeyErrorCode());
    }

    @Override
    protected String getFailureReason() {
        // E.g. category AUTH and code INVALID_TOKEN give "AUTH/INVALID_TOKEN"; a null part prints
        // as "null".
        return category + "/" + code;
    }

    @Override
    public String getErrorCode() {
        return code;
    }

    @Override
    public String getErrorDescription() {
        return category;
    }

    @Override
    protected boolean isRecoverable() {
        return false;
    }
}
