/*
 * Launches the player activity to get a context and writes a small file into its external files
 * directory. For each of two provider classes, it checks that the package manager maps the
 * authority to that class, that FileProvider builds a content URI with that authority, and that
 * the content resolver reads the written bytes back through it. Koin is stopped after each test so
 * the next launch starts a fresh graph.
 */
package com.evtetec.studios.tig.ar.core;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.net.Uri;
import androidx.core.content.FileProvider;
import com.evtetec.studios.tig.ar.UnityPlayerActivity;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.ContextFunctionsKt;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** U1: each plugin's file provider, under its own authority, hands out a content URI that reads back the player's file. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class TriggerFileProviderTest {
    @After
    public void tearDown() {
        ContextFunctionsKt.stopKoin();
    }

    @Test
    public void eachProviderSharesAFileUnderItsAuthority() throws Exception {
        Activity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        // getUriForFile throws IllegalArgumentException for a file outside the paths a provider is
        // configured to share, so both authorities must cover this directory.
        File photo = new File(activity.getExternalFilesDir(null), "capture.png");
        Files.write(photo.toPath(), "photo".getBytes(StandardCharsets.UTF_8));
        String[][] providers = {{"com.evtetec.studios.dmr.tig.ar.fileprovider", TriggerFileProvider.class.getName()},
                {"com.evtetec.studios.dmr.jalveto.fileprovider", com.jalveto.core.TriggerFileProvider.class.getName()}};
        for (String[] provider : providers) {
            // The name resolved for the authority is the provider class registered in the
            // manifest; each pair in providers holds the authority first, then the expected class
            // name.
            assertEquals(provider[1], activity.getPackageManager().resolveContentProvider(provider[0], PackageManager.GET_META_DATA).name);
            Uri uri = FileProvider.getUriForFile(activity, provider[0], photo);
            assertEquals(provider[0], uri.getAuthority());
            try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
                assertEquals("photo", new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        }
    }
}
