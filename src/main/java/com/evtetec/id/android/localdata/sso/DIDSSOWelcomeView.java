/*
 * Shows a long toast welcoming back a guest, and names them by the profile's first name when there
 * is one.
 */
package com.evtetec.id.android.localdata.sso;

import android.content.Context;
import android.widget.Toast;

import com.evtetec.id.android.DIDProfile;
import com.evtetec.id.android.DIDUtils;
import com.evtetec.id.android.processor.DIDInternalElement;

/**
 * Greets a guest who was signed in through another app of the same SSO namespace.
 */
@DIDInternalElement
public class DIDSSOWelcomeView {

    private final Context context;
    private final DIDProfile profile;

    public DIDSSOWelcomeView(Context context, DIDProfile profile) {
        this.context = context;
        this.profile = profile;
    }

    public void show() {
        String name = profile != null ? profile.getFirstName() : null;
        // A null profile, or a null or empty first name, gives the bare greeting; otherwise the
        // name follows a comma.
        String message = DIDUtils.isNullOrEmpty(name) ? "Welcome back" : "Welcome back, " + name;
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
