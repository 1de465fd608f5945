/*
 * Moves requests from version 5 to 6 by adding a non-null extras text column that existing rows
 * fill with '{}'.
 */
package com.tonyodev.fetch2.database.migration

import androidx.sqlite.db.SupportSQLiteDatabase

internal class ExtrasColumnMigration : SchemaMigration(startVersion = 5, endVersion = 6) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE 'requests' ADD COLUMN '_extras' TEXT NOT NULL DEFAULT '{}'")
    }
}
