/*
 * Room database over the newExperiences table at schema version 5. NewStateConverter stores state
 * as an ordinal, and the three array converters flatten the size, filePath and url lists into
 * comma-joined text; rows are reached through newExperienceDao.
 */
package com.evtetec.studios.dmr.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.evtetec.studios.dmr.db.dao.NewExperienceDao
import com.evtetec.studios.dmr.db.entities.FileArrayConverter
import com.evtetec.studios.dmr.db.entities.NewExperience
import com.evtetec.studios.dmr.db.entities.NewStateConverter
import com.evtetec.studios.dmr.db.entities.SizeArrayConverter
import com.evtetec.studios.dmr.db.entities.UrlArrayConverter

@Database(entities = [NewExperience::class], version = 5)
@TypeConverters(NewStateConverter::class, SizeArrayConverter::class, FileArrayConverter::class, UrlArrayConverter::class)
abstract class NewAppDatabase: RoomDatabase() {
    abstract val newExperienceDao: NewExperienceDao
}
