package com.evtetec.studios.dmr.common.storage

import e.g.a.a
import e.g.b.n

/**
 * Resumes the matching download. With no downloads listed, it fetches the scene's files again.
 */
class ResumeDownloadCallback(private val id: String, private val storageManager: StorageManager): n<List<a>> {
    override fun a(downloads: List<a>) {
        if(downloads.isNotEmpty()) {
            val request = downloads.first { it.l0() == id }
            storageManager.getDownloadManager().q(request.id)
        }
        else
        {
            // The stored urls are enqueued again because nothing is left to resume.
            storageManager.redownloadDownload(id)
        }

    }
}
