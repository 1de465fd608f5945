/*
 * Asks for runtime permissions from a headless retained fragment: request() sets the permissions
 * and callback on a new instance and adds it to the activity, onActivityCreated asks the system
 * once, and onRequestPermissionsResult reports each result to the callback and then removes the
 * fragment. A fragment whose permissions are null removes itself without asking.
 */
package com.evtetec.studios.tig.ar.permission;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

/**
 * Permission Granter: Fragment
 */
public class PermissionGranterFragment extends Fragment {

    private static final int FRAGMENT_REQUEST_CODE = 123501495; // Unique identifier

    private String[] permissions;
    private PermissionGranterCallback callback;
    /**
     * Stops a second request when onActivityCreated runs again on this retained instance.
     */
    private boolean requested;

    /** Adds a fragment that asks for the permissions once it is attached and reports to the callback. */
    static void request(Activity activity, String[] permissions, PermissionGranterCallback callback) {
        PermissionGranterFragment fragment = new PermissionGranterFragment();
        fragment.permissions = permissions;
        fragment.callback = callback;
        // Keeps the directly set fields across activity recreation, as they are not saved in
        // arguments.
        fragment.setRetainInstance(true);
        activity.getFragmentManager().beginTransaction().add(fragment, "PermissionGranterFragment").commit();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (permissions == null) {
            getFragmentManager().beginTransaction().remove(this).commit();
            return;
        }

        if (!requested && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requested = true;
            requestPermissions(permissions, FRAGMENT_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Other request codes, or a missing callback, are ignored without removing the fragment.
        if (requestCode != FRAGMENT_REQUEST_CODE || callback == null) return;

        if (grantResults.length > 0) {
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    callback.onPermissionGranted(permissions[i]);
                }
                else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !shouldShowRequestPermissionRationale(permissions[i])) {
                    callback.onPermissionNeverAskAgain(permissions[i]);
                }
                else {
                    callback.onPermissionDenied(permissions[i]);
                }
            }
        } else {
            Log.w("PermissionGranterFragme", "Permission request was cancelled.");
            callback.onRequestCancelled();
        }

        // Removed after any reported outcome, so each instance serves one request.
        FragmentManager fm = getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction().remove(this);
        ft.commit();
    }
}
