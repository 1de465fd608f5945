/*
 * Lists the outcomes a request can report: three per permission, one for the whole request.
 */
package com.evtetec.studios.tig.ar.permission;

/**
 * Permission Granter - Callback
 */
public interface PermissionGranterCallback {
    void onPermissionNeverAskAgain(String permission);
    void onPermissionGranted(String permission);
    void onRequestCancelled();
    void onPermissionDenied(String permission);
}
