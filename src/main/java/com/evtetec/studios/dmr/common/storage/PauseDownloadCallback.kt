package com.evtetec.studios.dmr.common.storage

import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2core.Func

/**
 * Pauses the download whose tag equals id, using the list returned by the download manager.
 */
class PauseDownloadCallback(private val id: String, private val storageManager: StorageManager): Func<List<Download>> {
    override fun call(downloads: List<Download>) {
        if(downloads.isNotEmpty()) {
            // first throws if no download in a non-empty list matches id.
            val request = downloads.first { it.tag == id }
            storageManager.getDownloadManager().pause(request.id)
        }

    }
}
