/*
 * Checks the one-time move of experience rows from AppDatabase's Experience table into
 * NewAppDatabase's NewExperience table, triggered by StorageManager.updateDBIfNeeded. A row is
 * written straight through the old database's writable helper, the migration is started, and the
 * test polls the old table while idling the Robolectric main looper until the row leaves it. Then
 * it reads the row back from the new table by scene name and compares its fields. Koin is stopped
 * after each test so every test starts with a fresh container.
 */
package com.evtetec.studios.dmr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.Looper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import com.evtetec.studios.dmr.common.storage.StorageManager;
import com.evtetec.studios.dmr.db.AppDatabase;
import com.evtetec.studios.dmr.db.NewAppDatabase;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.ContextFunctionsKt;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Rows of the old experience table ("dmr-db") move into the new one ("dmr-db2") once, with their state. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ExperienceTablesTest {
    @After
    public void tearDown() {
        // Koin keeps its container in global state, so it must be stopped before the next test's
        // application starts its own.
        ContextFunctionsKt.stopKoin();
    }

    /**
     * getCount returns the number of rows the query matched, and try-with-resources closes the
     * cursor even when the caller only wants that count.
     */
    private static int count(SupportSQLiteDatabase db, String sql) {
        try (Cursor c = db.query(sql)) {
            return c.getCount();
        }
    }

    @Test
    public void oldRowsAreCopiedIntoTheNewTableAndLeaveTheOld() throws Exception {
        SupportSQLiteDatabase old = KoinJavaComponent.get(AppDatabase.class).getOpenHelper().getWritableDatabase();
        // a download of an earlier version, still waiting to start (state 2, WAITING_DOWNLOAD)
        old.execSQL("INSERT INTO Experience (size, title, state, filePath, sceneName, url, progress, sizeLabel, permissions) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)",
                new Object[]{12, "Forest walk", 2, "/files/forest.unity3d", "ForestScene", "http://bundles/forest.unity3d", 0, "12 B", "camera"});
        // The new database's handle is taken before the migration starts, and the same handle is
        // queried for the moved row afterwards.
        SupportSQLiteDatabase now = KoinJavaComponent.get(NewAppDatabase.class).getOpenHelper().getReadableDatabase();

        KoinJavaComponent.get(StorageManager.class).updateDBIfNeeded();
        // Polls up to 200 rounds of 25 ms, about 5 seconds, and stops as soon as the old table is
        // empty; idling the main looper each round lets any work the migration posts there run.
        for (int i = 0; i < 200 && count(old, "SELECT * FROM Experience") > 0; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(0, count(old, "SELECT * FROM Experience"));
        try (Cursor c = now.query("SELECT title, state, filePath, url, size FROM NewExperience WHERE sceneName = 'ForestScene'")) {
            assertTrue(c.moveToFirst());
            assertEquals("Forest walk", c.getString(0));
            assertEquals(2, c.getInt(1));
            assertEquals("/files/forest.unity3d", c.getString(2));
            assertEquals("http://bundles/forest.unity3d", c.getString(3));
            // size went in as the integer 12, and getString returns its text form, so a moved size
            // of 12 reads back as "12".
            assertEquals("12", c.getString(4));
        }
    }
}
