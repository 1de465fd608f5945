package com.evtetec.studios.dmr.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy.REPLACE
import androidx.room.Query
import com.evtetec.studios.dmr.db.entities.Experience

@Dao
interface ExperienceDao {

  /**
   * REPLACE overwrites an existing row with the same primary key instead of failing.
   */
  @Insert(onConflict = REPLACE)
  fun insert(experience: Experience)

  @Query("SELECT count(*) from experiences")
  suspend fun count2(): Int

  @Query("SELECT * from experiences")
  suspend fun getAll(): List<Experience>
}
