/*
 * Row shape of the experiences table, where each experience has one size, file path and URL, an
 * install state and a download progress value.
 */
package com.evtetec.studios.dmr.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "experiences")
class Experience {

    /**
     * StateConverter matches stored integers against ordinals, so the order of these constants is
     * part of the saved format.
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

    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
    var title: String = ""
    var state: State = State.CREATED
    var size: Int = 0
    var sizeLabel: String? = null
    var filePath: String? = null
    var url: String? = null

    var progress: Int = 0
    var sceneName: String? = null
    var permissions: String? = null
}
