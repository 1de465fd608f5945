// Stand-in for Fetch2's base class of its table migrations (com.tonyodev.fetch2, which Maven Central does not serve):
// a Room Migration from startVersion to endVersion, which each migration in src/main/java/com/tonyodev extends.
package com.tonyodev.fetch2.database.migration

import androidx.room.migration.Migration

abstract class SchemaMigration(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion)
