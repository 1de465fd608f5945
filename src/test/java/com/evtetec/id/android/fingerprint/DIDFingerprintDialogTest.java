/*
 * Shows a DIDFingerprintDialog in a Robolectric activity whose shadow fingerprint manager reports
 * hardware and enrolled fingerprints. Each test checks how the dialog settles the
 * DIDAuthenticationFuture it was given. A recognised scan completes the future with the very same
 * cipher and dismisses the dialog. A rejected scan leaves both waiting. Stopping and restarting
 * the activity completes the future with null and dismisses the dialog. setUp must show the dialog
 * and idle the main looper before a test triggers any scan outcome.
 */
package com.evtetec.id.android.fingerprint;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.core.os.CancellationSignal;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowLooper;

/**
 * The re-auth dialog asks the host's fingerprint manager to authenticate its cipher, and hands
 * the unlocked cipher (or none) to the waiting future, as DIDFingerprintSupport waits on it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class DIDFingerprintDialogTest {
    private ActivityController<Activity> controller;
    private Activity activity;
    private ShadowFingerprintManager fingerprints;
    private Cipher cipher;
    private DIDAuthenticationFuture future;
    private DIDFingerprintDialog dialog;

    @Before
    public void setUp() throws Exception {
        Application context = RuntimeEnvironment.getApplication();
        // The feature flag, hardware and enrolment below together make the device report a usable
        // fingerprint setup.
        Shadows.shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        fingerprints = Shadow.extract(context.getSystemService(FingerprintManager.class));
        fingerprints.setIsHardwareDetected(true);
        fingerprints.setHasEnrolledFingerprints(true);
        // Any initialised cipher serves, since the tests only check that the same instance comes
        // back; the AES key is generated fresh each run.
        cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, KeyGenerator.getInstance("AES").generateKey());
        controller = Robolectric.buildActivity(Activity.class).setup();
        activity = controller.get();
        future = new DIDAuthenticationFuture(new CancellationSignal());
        dialog = DIDFingerprintDialog.newInstance("Sign in again", new FingerprintManagerCompat.CryptoObject(cipher), future);
        dialog.show(activity.getFragmentManager(), "fingerprint");
        // Idling commits the fragment transaction, so the dialog is added before any test runs.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void recognisedFingerprintUnlocksTheCipherAndCloses() throws Exception {
        assertTrue(dialog.isAdded());

        fingerprints.authenticationSucceeds();
        ShadowLooper.idleMainLooper();

        assertTrue(future.isDone());
        assertSame(cipher, future.get());
        assertFalse(dialog.isAdded());
    }

    @Test
    public void unrecognisedFingerprintKeepsTheDialogWaiting() throws Exception {
        fingerprints.authenticationFails();
        ShadowLooper.idleMainLooper();

        assertFalse(future.isDone());
        assertTrue(dialog.isAdded());
        // Once the future is cancelled, get returns null here rather than throwing.
        future.cancel(true);
        assertNull(future.get());
    }

    @Test
    public void backgroundingEndsTheScanAndClosesTheDialog() throws Exception {
        // Pausing and stopping the activity ends the scan; the restart shows the dialog does not
        // come back.
        controller.pause().stop();
        ShadowLooper.idleMainLooper();
        controller.start().resume();
        ShadowLooper.idleMainLooper();

        assertNull(future.get());
        assertFalse(dialog.isAdded());
    }
}
