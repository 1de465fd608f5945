/*
 * Tests, under Robolectric, the old and new Room databases that the app's Koin graph provides. One
 * test writes a version number into each database file, closes it and reopens it with a new Room
 * builder, then checks how many rows are there. The other inserts a legacy row and triggers the
 * storage manager's update. It then polls until the old table is empty and checks the copied
 * columns.
 */
package com.evtetec.studios.dmr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.Looper;
import androidx.room.Room;
import androidx.room.RoomDatabase;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Rows of the old experience table ("dmr-db") move into the new one ("dmr-db2") once, with their state. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ExperienceTablesTest {
    @After
    public void tearDown() {
        // Clears the global Koin context after each test, so instances fetched from it do not
        // carry into the next test.
        ContextFunctionsKt.stopKoin();
    }

    private static int count(SupportSQLiteDatabase db, String sql) {
        try (Cursor c = db.query(sql)) {
            // Counts the rows the query yields; with "SELECT *" that is every row of the table.
            return c.getCount();
        }
    }

    /** Leaves the app's database at the version its schema declares, as an earlier install did, and opens it again. */
    private static int rowsAfterReopeningAt(Class<? extends RoomDatabase> type, String name, int declaredVersion, String table) {
        RoomDatabase first = KoinJavaComponent.get(type);
        // Writes SQLite's user_version; when it equals the schema's declared version, Room opens
        // the file on reopening without running a migration.
        first.getOpenHelper().getWritableDatabase().setVersion(declaredVersion);
        // Closed before a second instance opens the same file.
        first.close();
        RoomDatabase again = Room.databaseBuilder(RuntimeEnvironment.getApplication(), type, name).build();
        try {
            return count(again.getOpenHelper().getReadableDatabase(), "SELECT * FROM " + table);
        } finally {
            again.close();
        }
    }

    @Test
    public void databasesLeftAtTheirDeclaredVersionsOpenWithTheirRows() {
        KoinJavaComponent.get(AppDatabase.class).getOpenHelper().getWritableDatabase().execSQL(
                "INSERT INTO Experience (size, title, state, progress) VALUES (?, ?, ?, ?)", new Object[]{12, "Forest walk", 2, 0});
        // The row inserted above survives reopening at version 4.
        assertEquals(1, rowsAfterReopeningAt(AppDatabase.class, "dmr-db", 4, "Experience"));
        // The new table holds nothing yet, so 0 rows after reopening at version 5.
        assertEquals(0, rowsAfterReopeningAt(NewAppDatabase.class, "dmr-db2", 5, "NewExperience"));
    }

    @Test
    public void oldRowsAreCopiedIntoTheNewTableAndLeaveTheOld() throws Exception {
        SupportSQLiteDatabase old = KoinJavaComponent.get(AppDatabase.class).getOpenHelper().getWritableDatabase();
        // a download of an earlier version, still waiting to start (state 2, WAITING_DOWNLOAD)
        old.execSQL("INSERT INTO Experience (size, title, state, filePath, sceneName, url, progress, sizeLabel, permissions) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)",
                new Object[]{12, "Forest walk", 2, "/files/forest.unity3d", "ForestScene", "http://bundles/forest.unity3d", 0, "12 B", "camera"});
        SupportSQLiteDatabase now = KoinJavaComponent.get(NewAppDatabase.class).getOpenHelper().getReadableDatabase();

        KoinJavaComponent.get(StorageManager.class).updateDBIfNeeded();
        // Polls every 25 ms, at most 200 times (about 5 s), idling the main looper so posted work
        // runs; it stops early once the old table is empty.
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
            // The size was inserted as the integer 12; getString reads it back as the text "12".
            assertEquals("12", c.getString(4));
        }
    }
}
