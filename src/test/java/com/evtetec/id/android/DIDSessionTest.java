package com.evtetec.id.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Sets the session up the way the app does (application context, PROD, client id, debug logs) and
 * starts it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class)
public class DIDSessionTest {

    @Test
    public void startWithApplicationContextStoresSdkVersionAndStaysLoggedOut() {
        Context context = RuntimeEnvironment.getApplication();
        DIDSessionConfig.setEnv("PROD");
        DIDSessionConfig.setClientId("ONEID_CLIENT_ID");
        DIDSessionConfig.setLogLevel(DIDLogLevel.DID_LOG_LEVEL_DEBUG);

        DIDSession session = new DIDSession(context, new DIDSessionDelegate() {
            @Override public void onSessionStarted() { }
            @Override public void onSessionUpdated(String message) { }
            @Override public void onSessionReset() { }
            @Override public void onSessionEnded() { }
            @Override public void onSuccess() { }
            @Override public void onError(DIDException ex) { }
            @Override public void onPasswordChanged() { }
            @Override public void onLoginRequired() { }
            @Override public void onLogout() { }
            @Override public void onRefresh() { }
            @Override public void onFatalError(DIDException ex) { }
            @Override public void onFailure(DIDException ex) { }
            @Override public void onRedirect(String message) { }
            @Override public void onSessionExpired() { }
        });
        session.start();

        assertEquals("3.25.0", context.getSharedPreferences("oneid_unid", Context.MODE_PRIVATE)
                .getString("oneIdSdkVersion", null));
        assertEquals("prod", DIDSessionConfig.getEnv());
        assertFalse(session.isLoggedIn());
    }
}
