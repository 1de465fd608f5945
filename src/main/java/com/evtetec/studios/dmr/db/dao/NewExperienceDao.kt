/*
 * Writes newExperiences rows and reads them either once through suspend calls or as LiveData,
 * which Room re-emits after each change to the table.
 */
package com.evtetec.studios.dmr.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy.REPLACE
import androidx.room.Query
import androidx.room.Update
import com.evtetec.studios.dmr.db.entities.NewExperience

@Dao
interface NewExperienceDao {
    /**
     * REPLACE overwrites any row with the same id, and an id left at 0 lets Room generate a new
     * key.
     */
    @Insert(onConflict = REPLACE)
    fun insert(newExperience: NewExperience)

    @Update(onConflict = REPLACE)
    suspend fun update(newExperience: NewExperience)

    @Query("SELECT * from newExperiences")
    fun observeAll(): LiveData<List<NewExperience>>

    @Query("SELECT * from newExperiences")
    suspend fun getAll(): List<NewExperience>

    @Query("SELECT * from newExperiences where title = :title")
    fun observeByTitle(title: String): LiveData<NewExperience>

    /**
     * Returns null when no row has this title.
     */
    @Query("SELECT * from newExperiences where title = :title")
    suspend fun findByTitle(title: String): NewExperience?
}
