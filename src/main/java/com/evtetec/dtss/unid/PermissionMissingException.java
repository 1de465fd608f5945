/*
 * Checked exception that only passes its message, which names the missing permissions, on to
 * Exception.
 */
package com.evtetec.dtss.unid;

/**
 * Thrown when the app lacks the Android permissions that UNID needs (ACCESS_NETWORK_STATE, INTERNET).
 */
public class PermissionMissingException extends Exception {

    public PermissionMissingException(String message) {
        super(message);
    }
}
