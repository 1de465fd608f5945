/*
 * Receives each permission outcome as one JSON string.
 */
package com.evtetec.studios.tig.ar.permission;

public interface PermissionCallback {
    void onResult(String jsonUnityResult);
}
