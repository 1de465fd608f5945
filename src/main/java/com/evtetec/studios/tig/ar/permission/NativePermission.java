/*
 * Turns permission results into JSON strings for a single callback: the static entry point makes
 * an instance holding the caller's callback and hands it to the fragment, which calls back once
 * per permission. Granted, denied and never-ask-again results each become a JSON object with the
 * permission name and a status string and go to the callback. A cancelled request is only logged
 * and sends nothing.
 */
package com.evtetec.studios.tig.ar.permission;

import android.app.Activity;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class NativePermission implements PermissionGranterCallback {

    /**
     * Set in requestPermissions before the fragment is added; the result methods dereference it.
     */
    private PermissionCallback callback;

    /**
     * Called by the Unity player's scripts: asks for the permissions and hands each result to the
     * callback as JSON.
     */
    public static void requestPermissions(Activity activity, String[] permissions, PermissionCallback callback) {
        NativePermission nativePermission = new NativePermission();
        nativePermission.callback = callback;
        PermissionGranterFragment.request(activity, permissions, nativePermission);
    }

    /**
     * Builds e.g. {"permission":"android.permission.CAMERA","grantResult":"PERMISSION_GRANTED"}; a
     * JSONException is logged and rethrown unchecked, so no partial string reaches the callback.
     */
    private String buildResultJson(String permission, String grantResult) {
        try {
            final JSONObject resultJson = new JSONObject();
            resultJson.put("permission", permission);
            resultJson.put("grantResult", grantResult);

            String returnValue = resultJson.toString();
            return returnValue;

        } catch (JSONException e) {
            String errorMessage = "Could not create proper JSON response for Unity side";
            Log.e("NativePermission", errorMessage);

            final RuntimeException toThrow = new RuntimeException(errorMessage, e);

            throw toThrow;
        }
    }

    @Override
    public void onPermissionNeverAskAgain(String permission) {
        Log.d("NativePermission", "onPermissionNeverAskAgain");

        String jsonUnityResult = this.buildResultJson(permission, "PERMISSION_SUPPRESSED");
        this.callback.onResult(jsonUnityResult);
    }

    @Override
    public void onPermissionGranted(String permission) {
        Log.d("NativePermission", "onPermissionGranted");

        String jsonUnityResult = this.buildResultJson(permission, "PERMISSION_GRANTED");
        this.callback.onResult(jsonUnityResult);
    }

    /**
     * Nothing goes to the callback here, so the caller gets no result for a cancelled request.
     */
    @Override
    public void onRequestCancelled() {
        Log.d("NativePermission", "onRequestCancelled");
    }

    @Override
    public void onPermissionDenied(String permission) {
        Log.d("NativePermission", "onPermissionDenied");

        String jsonUnityResult = this.buildResultJson(permission, "PERMISSION_DENIED");
        this.callback.onResult(jsonUnityResult);
    }
}
