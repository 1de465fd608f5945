/*
 * Resumes the first paused download whose tag equals the scene id, taken from Fetch's list of
 * paused downloads; an empty list instead makes StorageManager fetch the scene's files again.
 */
package com.evtetec.studios.dmr.common.storage

import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2core.Func

class ResumeDownloadCallback(private val id: String, private val storageManager: StorageManager): Func<List<Download>> {
    override fun call(downloads: List<Download>) {
        if(downloads.isNotEmpty()) {
            val request = downloads.first { it.tag == id }
            storageManager.getDownloadManager().resume(request.id)
        }
        else
        {
            storageManager.redownloadDownload(id)
        }

    }
}
