/*
 * Room database over the experiences table at schema version 4, reading state through
 * StateConverter and exposing rows only via experienceDao.
 */
package com.evtetec.studios.dmr.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.evtetec.studios.dmr.db.dao.ExperienceDao
import com.evtetec.studios.dmr.db.entities.Experience
import com.evtetec.studios.dmr.db.entities.StateConverter

@Database(entities = [Experience::class], version = 4)
@TypeConverters(StateConverter::class)
abstract class AppDatabase : RoomDatabase() {
  abstract val experienceDao: ExperienceDao
}
