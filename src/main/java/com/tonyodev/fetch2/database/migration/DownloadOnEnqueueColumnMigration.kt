/*
 * Moves requests from version 4 to 5 by adding a non-null download-on-enqueue flag, set to 1 for
 * every existing row.
 */
package com.tonyodev.fetch2.database.migration

import androidx.sqlite.db.SupportSQLiteDatabase

internal class DownloadOnEnqueueColumnMigration : SchemaMigration(startVersion = 4, endVersion = 5) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE 'requests' ADD COLUMN '_download_on_enqueue' INTEGER NOT NULL DEFAULT 1")
    }
}
