/*
 * Reads and deletes rows of the experiences table; count and getAll are suspend functions for
 * coroutine callers, while delete runs as a plain blocking call.
 */
package com.evtetec.studios.dmr.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Query
import com.evtetec.studios.dmr.db.entities.Experience

@Dao
interface ExperienceDao {

  /**
   * Removes the row with this experience's primary key.
   */
  @Delete
  fun delete(experience: Experience)

  @Query("SELECT count(*) from experiences")
  suspend fun count(): Int

  @Query("SELECT * from experiences")
  suspend fun getAll(): List<Experience>
}
