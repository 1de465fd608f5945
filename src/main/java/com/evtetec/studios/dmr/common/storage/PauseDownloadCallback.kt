package com.evtetec.studios.dmr.common.storage

import e.g.a.a
import e.g.b.n

/**
 * Pauses the download whose l0() equals id, using the list returned by the download manager.
 */
class PauseDownloadCallback(private val id: String, private val storageManager: StorageManager): n<List<a>> {
    override fun a(downloads: List<a>) {
        if(downloads.isNotEmpty()) {
            // first throws if no download in a non-empty list matches id.
            val request = downloads.first { it.l0() == id }
            storageManager.getDownloadManager().n(request.id)
        }

    }
}
