/*
 * Row shape of the newExperiences table; unlike Experience, size, filePath and url are lists, and
 * each is saved as one comma-joined string by its array converter.
 */
package com.evtetec.studios.dmr.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "newExperiences")
class NewExperience {
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
    var title: String = ""
    var state: State = State.CREATED
    var size: MutableList<Int> = mutableListOf()
    var sizeLabel: String? = null
    var filePath: MutableList<String> = mutableListOf()
    var url: MutableList<String> = mutableListOf()

    var progress: Int = 0
    var sceneName: String? = null
    var permissions: String? = null

    /**
     * NewStateConverter saves these by ordinal, so reordering them changes which state existing
     * rows map to.
     */
    enum class State {
        CREATED,
        DOWNLOADING,
        WAITING_DOWNLOAD,
        PAUSE_DOWNLOAD,
        WAITING_CONFIRM_INSTALL,
        INSTALLED,
        FAILED,
        REMOVED,
    }
}
