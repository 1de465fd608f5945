/*
 * Moves requests from version 3 to 4 by adding a non-null integer identifier column that is 0 for
 * existing rows.
 */
package com.tonyodev.fetch2.database.migration

import androidx.sqlite.db.SupportSQLiteDatabase

internal class IdentifierColumnMigration : SchemaMigration(startVersion = 3, endVersion = 4) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE 'requests' ADD COLUMN '_identifier' INTEGER NOT NULL DEFAULT 0")
    }
}
