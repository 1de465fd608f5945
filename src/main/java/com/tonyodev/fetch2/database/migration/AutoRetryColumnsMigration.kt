/*
 * Moves the requests table from schema version 6 to 7 by adding two retry counter columns, both
 * non-null and starting at zero for existing rows.
 */
package com.tonyodev.fetch2.database.migration

import androidx.sqlite.db.SupportSQLiteDatabase

internal class AutoRetryColumnsMigration : SchemaMigration(startVersion = 6, endVersion = 7) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE 'requests' ADD COLUMN '_auto_retry_max_attempts' INTEGER NOT NULL DEFAULT '0'")
        database.execSQL("ALTER TABLE 'requests' ADD COLUMN '_auto_retry_attempts' INTEGER NOT NULL DEFAULT '0'")
    }
}
