/*
 * Moves requests from version 2 to 3 by adding a non-null enqueue action column, whose existing
 * rows get the REPLACE_EXISTING value.
 */
package com.tonyodev.fetch2.database.migration

import androidx.sqlite.db.SupportSQLiteDatabase
import com.tonyodev.fetch2.EnqueueAction

internal class EnqueueActionColumnMigration : SchemaMigration(startVersion = 2, endVersion = 3) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE 'requests' ADD COLUMN '_enqueue_action' INTEGER NOT NULL DEFAULT ${EnqueueAction.REPLACE_EXISTING.value}")
    }
}
