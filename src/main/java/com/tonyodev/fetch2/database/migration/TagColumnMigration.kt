/*
 * Moves requests from version 1 to 2 by adding a nullable tag text column that stays NULL for
 * existing rows.
 */
package com.tonyodev.fetch2.database.migration

import androidx.sqlite.db.SupportSQLiteDatabase

internal class TagColumnMigration : SchemaMigration(startVersion = 1, endVersion = 2) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE 'requests' ADD COLUMN '_tag' TEXT NULL DEFAULT NULL")
    }
}
