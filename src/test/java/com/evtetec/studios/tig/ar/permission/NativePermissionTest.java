/*
 * Asks NativePermission for the camera and microphone permissions from the player activity,
 * collecting each JSON answer through the callback. The request shows up as an activity started
 * for result, and the test answers it with Robolectric's receiveResult, giving the same names and
 * one grant result per name in the same order. The test then checks both messages, in request
 * order, and that no fragment tagged PermissionGranterFragment is left once the answer has
 * arrived.
 */
package com.evtetec.studios.tig.ar.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import com.evtetec.studios.tig.ar.UnityPlayerActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.ContextFunctionsKt;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** U1: the Unity player asks for permissions and hears each answer as JSON; a refusal the system won't ask again is suppressed. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class NativePermissionTest {
    @After
    public void tearDown() {
        ContextFunctionsKt.stopKoin();
    }

    @Test
    public void eachAnswerReachesUnityAsJson() {
        Activity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        List<String> results = new ArrayList<>();
        NativePermission.requestPermissions(activity, new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, results::add);
        // Idling runs the main-thread work the request queued before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();

        // the system's permission screen answers: camera granted, microphone refused for good
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Names are copied from the request so each lines up with its result by index: camera
        // granted, microphone denied.
        Intent answer = new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES))
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        // Hands the result back to the activity as if the system's permission screen had returned
        // it with RESULT_OK.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, answer);
        shadowOf(Looper.getMainLooper()).idle();

        // Each answer is a JSON object with the permission name and a grant result string, in
        // request order. The denied microphone comes back as PERMISSION_SUPPRESSED.
        assertEquals(List.of("{\"permission\":\"android.permission.CAMERA\",\"grantResult\":\"PERMISSION_GRANTED\"}",
                "{\"permission\":\"android.permission.RECORD_AUDIO\",\"grantResult\":\"PERMISSION_SUPPRESSED\"}"), results);
        assertNull(activity.getFragmentManager().findFragmentByTag("PermissionGranterFragment"));
    }
}
