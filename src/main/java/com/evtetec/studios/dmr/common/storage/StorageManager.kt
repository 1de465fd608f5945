/*
 * Keeps one row per scene in the new database and moves that row's state from Fetch listener
 * callbacks. addDownload builds one Fetch request per action target, records each request id
 * against the scene in requestsMap, inserts the row and enqueues the batch. The listener methods
 * then look the scene up by download id and set DOWNLOADING, PAUSE_DOWNLOAD, INSTALLED or REMOVED
 * through updateRow, which runs those read-then-write steps one at a time under a single mutex.
 * Pause and resume go through Fetch's status query with the callback classes, and resume can fall
 * back to redownloadDownload, while updateDBIfNeeded copies rows from the old database into the
 * new one.
 */
package com.evtetec.studios.dmr.common.storage

import android.content.Context
import android.util.Log

import androidx.lifecycle.LiveData

import com.evtetec.studios.dmr.db.AppDatabase
import com.evtetec.studios.dmr.db.NewAppDatabase
import com.evtetec.studios.dmr.db.entities.Experience
import com.evtetec.studios.dmr.db.entities.NewExperience
import com.evtetec.studios.dmr.model.dmrApi.CustomComponent

import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.Error
import com.tonyodev.fetch2.Fetch
import com.tonyodev.fetch2.FetchConfiguration
import com.tonyodev.fetch2.FetchListener
import com.tonyodev.fetch2.NetworkType
import com.tonyodev.fetch2.Priority
import com.tonyodev.fetch2.Request
import com.tonyodev.fetch2.Status
import com.tonyodev.fetch2core.DownloadBlock
import com.tonyodev.fetch2core.MutableExtras

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

import java.io.File

/**
 * Tracks experiences whose files download through Fetch, and moves each row's state when the
 * listener callbacks below report on one of its downloads.
 */
class StorageManager(private val context: Context, private var appDatabase: NewAppDatabase, private var oldAppDatabase: AppDatabase): FetchListener {

    /**
     * Maps a Fetch request id to its scene name. Only addDownload fills it, and only for a
     * non-null scene. Completion, deletion, cancel and removal each drop one entry, and an error
     * drops every entry of the scene, so onCompleted can count what is still pending for a scene.
     */
    private val requestsMap = mutableMapOf<Int, String>()
    private var downloadManager: Fetch
    /**
     * Observed list of all new rows; it is set in init and replaced after a migration in
     * updateDBIfNeeded.
     */
    private var experiencesLiveData: LiveData<List<NewExperience>>

    /**
     * Builds the row and the requests from the component's actions, one file per action, keeping
     * the url, filePath and size lists index-aligned, with each size starting at 0. The insert
     * runs on an IO coroutine while enqueue happens at once. Callbacks that arrive before the
     * insert finds no row and change nothing.
     */
    fun addDownload(component: CustomComponent): NewExperience {
        val scene = component.sceneName
        val experience = NewExperience()
        val requests = mutableListOf<Request>()
        for (action in component.actions) {
            val url = action.target
            // Files land in AssetBundles under the app's external files directory, named by the
            // text after the URL's last slash. A target ending in /b.bundle becomes
            // .../AssetBundles/b.bundle, so two scenes whose targets end in the same name share
            // one file.
            val file = context.getExternalFilesDir(null)?.toString()+File.separator+"AssetBundles/"+url.substringAfterLast('/')
            experience.url.add(url)
            experience.filePath.add(file)
            experience.size.add(0)
            val request = Request(url, file)
            request.priority = Priority.HIGH
            request.networkType = NetworkType.ALL
            request.groupId = experience.id
            // The pause and resume callbacks find the scene's download by this tag.
            request.tag = scene

            val extras = MutableExtras()
            extras.putString("path", file)
            extras.putString("title", component.title ?: "")
            request.extras = extras

            requests.add(request)
            // Without a scene name no entry is made, so the listener callbacks skip this download.
            scene?.let {
                requestsMap[request.id] = it
            }
        }

        experience.sceneName = scene
        experience.title = component.title ?: ""
        experience.permissions = component.permissions ?: ""
        experience.sizeLabel = component.size

        CoroutineScope(Dispatchers.IO).launch {
            appDatabase.newExperienceDao.insert(experience)
        }

        downloadManager.enqueue(requests)
        return experience
    }

    /**
     * Runs off the main thread. It marks the row REMOVED only if every delete that was tried
     * succeeded. A file also listed by another scene is not tried and does not count as a failure,
     * and a scene with no row is ignored.
     */
    fun deleteDownload(scene: String) {
        CoroutineScope(Dispatchers.IO).launch {
            val experience = appDatabase.newExperienceDao.findByTitle(scene) ?: return@launch
            var hasDeletedAll = true
            val experiences = appDatabase.newExperienceDao.getAll()
            for (filePath in experience.filePath) {
                // Files still used by another scene are kept
                if (!experiences.any { it.sceneName != scene && it.filePath.contains(filePath) } && !File(filePath).delete()) {
                    hasDeletedAll = false
                }
            }
            if (hasDeletedAll && experience.state != NewExperience.State.REMOVED) {
                experience.state = NewExperience.State.REMOVED

                appDatabase.newExperienceDao.update(experience)
            }
        }
    }

    fun getExperiencesLiveData(): LiveData<List<NewExperience>> {
        return experiencesLiveData
    }

    fun getAppDatabase(): NewAppDatabase {
        return appDatabase
    }

    fun getExperienceLiveData(appScene: String, url: String): LiveData<NewExperience>
    {
        return appDatabase.newExperienceDao.observeByTitle(appScene)
    }

    fun getOldAppDatabase(): AppDatabase
    {
        return oldAppDatabase
    }

    /**
     * Rebuilds one request per stored URL with the same path rule as addDownload and enqueues them
     * on an IO coroutine. Unlike addDownload, it sets no tag or group and adds no requestsMap
     * entry. A scene with no row enqueues nothing.
     */
    fun redownloadDownload(scene: String) {
        CoroutineScope(Dispatchers.IO).launch {
            val requests = mutableListOf<Request>()
            val experienceNew = appDatabase.newExperienceDao.findByTitle(scene)
            if(experienceNew!=null) {

                for (url in experienceNew.url) {
                    val file =
                        context.getExternalFilesDir(null)?.toString() + File.separator + "AssetBundles/" + url.substringAfterLast(
                            '/'
                        )
                    val request = Request(url, file)
                    request.priority = Priority.HIGH
                    request.networkType = NetworkType.ALL

                    val extras = MutableExtras()
                    extras.putString("path", file)
                    extras.putString("title", experienceNew.title)
                    request.extras = extras
                    requests.add(request)
                }
                downloadManager.enqueue(requests)
            }
        }
    }

    /** Pauses the scene's running download. */
    fun pauseDownload(scene: String) {
        // Fetch answers asynchronously with the queued and downloading downloads. The callback
        // pauses the first one whose tag is the scene, and does nothing when the list is empty.
        downloadManager.getDownloadsWithStatus(listOf(Status.QUEUED, Status.DOWNLOADING), PauseDownloadCallback(scene, this))
    }

    /** Resumes the scene's paused download; with none paused, its files are fetched again. */
    fun resumeDownload(scene: String) {
        downloadManager.getDownloadsWithStatus(listOf(Status.PAUSED), ResumeDownloadCallback(scene, this))
    }

    fun getDownloadManager(): Fetch {
        return downloadManager
    }

    /**
     * Copies each old row into a new row whose file path, size and URL lists hold one element
     * each, then deletes the old row, so a later run counts zero and does nothing. All of this
     * runs on an IO coroutine, and the observed list is replaced only after rows were migrated.
     */
    fun updateDBIfNeeded() {
        CoroutineScope(Dispatchers.IO).launch {
            val hasExperiences = oldAppDatabase.experienceDao.count() > 0
            if (hasExperiences == true) {
                val experiences = oldAppDatabase.experienceDao.getAll()
                for (experienceOld in experiences) {
                    val experienceNew = NewExperience()
                    experienceOld.filePath?.let { experienceNew.filePath = mutableListOf(it) }
                    experienceNew.permissions = experienceOld.permissions
                    experienceNew.progress = experienceOld.progress
                    experienceNew.sceneName = experienceOld.sceneName
                    experienceNew.size = mutableListOf(experienceOld.size)
                    experienceNew.sizeLabel = experienceOld.sizeLabel
                    // States are matched name by name through the old enum's ordinals. A null old
                    // state matches no branch and leaves the new row's default state.
                    when (experienceOld.state?.ordinal) {
                        Experience.State.CREATED.ordinal -> {    experienceNew.state = NewExperience.State.CREATED }
                        Experience.State.DOWNLOADING.ordinal -> {    experienceNew.state = NewExperience.State.DOWNLOADING }
                        Experience.State.WAITING_DOWNLOAD.ordinal -> {    experienceNew.state = NewExperience.State.WAITING_DOWNLOAD }
                        Experience.State.PAUSE_DOWNLOAD.ordinal -> {    experienceNew.state = NewExperience.State.PAUSE_DOWNLOAD }
                        Experience.State.WAITING_CONFIRM_INSTALL.ordinal -> {    experienceNew.state = NewExperience.State.WAITING_CONFIRM_INSTALL }
                        Experience.State.INSTALLED.ordinal -> {    experienceNew.state = NewExperience.State.INSTALLED }
                        Experience.State.FAILED.ordinal -> {    experienceNew.state = NewExperience.State.FAILED }
                        Experience.State.REMOVED.ordinal -> {    experienceNew.state = NewExperience.State.REMOVED }
                    }
                    experienceNew.title = experienceOld.title
                    experienceOld.url?.let { experienceNew.url = mutableListOf(it) }
                    appDatabase.newExperienceDao.insert(experienceNew)
                    oldAppDatabase.experienceDao.delete(experienceOld)
                }
                experiencesLiveData =  appDatabase.newExperienceDao.observeAll()
            }
        }
    }

    /**
     * Runs at construction. Fetch is limited to three downloads at a time, this object becomes its
     * listener, and the observed list starts from the new database.
     */
    init {
        val fetchConfiguration = FetchConfiguration.Builder(context)
        fetchConfiguration.setDownloadConcurrentLimit(3)
        downloadManager = Fetch.Impl.getInstance(fetchConfiguration.build())
        downloadManager.addListener(this)
        experiencesLiveData = appDatabase.newExperienceDao.observeAll()
    }


    /**
     * Runs one callback's read and write of a row. The callbacks arrive in order on the main thread,
     * and each takes the lock there before its first suspension, so a later state (INSTALLED) is
     * never overwritten by an earlier one (DOWNLOADING) still in flight.
     */
    private val rowLock = Mutex()

    /**
     * The block runs on an IO thread once the lock is held; callers ignore the returned Job.
     */
    private fun updateRow(block: suspend () -> Unit) =
        CoroutineScope(Dispatchers.IO).launch(start = CoroutineStart.UNDISPATCHED) { rowLock.withLock { block() } }

    /**
     * Sets the row to DOWNLOADING. Like the other callbacks, it writes only when the state would
     * change and skips downloads that have no requestsMap entry.
     */
    override fun onStarted(download: Download, downloadBlocks: List<DownloadBlock>, totalBlocks: Int) {
        val scene = requestsMap[download.id]
        if (scene!= null) {
            updateRow {
                val experience =  appDatabase.newExperienceDao.findByTitle(scene)
                if(experience != null) {
                    if (experience.state != NewExperience.State.DOWNLOADING) {
                        experience.state = NewExperience.State.DOWNLOADING
                        appDatabase.newExperienceDao.update(experience)
                    }
                }
            }
        }
    }

    /**
     * An error marks the row REMOVED without deleting files. The entry is read before the scene's
     * entries are removed, so the coroutine still has the scene.
     */
    override fun onError(download: Download, error: Error, throwable: Throwable?) {
        val scene = requestsMap[download.id]
        if (scene!= null) {
            updateRow {
                val experience =  appDatabase.newExperienceDao.findByTitle(scene)
                if(experience != null) {
                    if (experience.state != NewExperience.State.REMOVED) {
                        experience.state = NewExperience.State.REMOVED
                        appDatabase.newExperienceDao.update(experience)
                    }
                }
            }
        }
        // Clears every entry of the scene, not only this download's. The scene's other files then
        // no longer count in onCompleted, and their later callbacks find no scene.
        requestsMap.values.removeAll { it == scene }
    }

    /**
     * Deletes the row's files that exist. Missing files count as deleted, so REMOVED is set unless
     * deleting an existing file fails.
     */
    override fun onDeleted(download: Download) {
        val scene = requestsMap[download.id]
        if (scene!= null) {
            updateRow {
                val experience =  appDatabase.newExperienceDao.findByTitle(scene)
                if(experience != null) {
                    if(experience.state != NewExperience.State.REMOVED)
                    {
                        var hasDeletedAll = true
                        for (filePath in experience.filePath) {
                            if (File(filePath).exists() && !File(filePath).delete()) {
                                hasDeletedAll = false
                            }
                        }
                        if (hasDeletedAll && experience.state != NewExperience.State.REMOVED) {
                            experience.state = NewExperience.State.REMOVED
                            appDatabase.newExperienceDao.update(experience)
                        }
                    }
                }
            }
        }
        requestsMap.remove(download.id)
    }

    override fun onResumed(download: Download) {
        val scene = requestsMap[download.id]
        if (scene!= null) {
            updateRow {
                val experience =  appDatabase.newExperienceDao.findByTitle(scene)
                if(experience != null) {
                    if (experience.state != NewExperience.State.DOWNLOADING) {
                        experience.state = NewExperience.State.DOWNLOADING
                        appDatabase.newExperienceDao.update(experience)
                    }
                }
            }
        }
    }

    /**
     * Cancel and removal mark the row REMOVED without touching files and drop only this download's
     * entry.
     */
    override fun onCancelled(download: Download) {
        val scene = requestsMap[download.id]
        if (scene!= null) {
            updateRow {
                val experience =  appDatabase.newExperienceDao.findByTitle(scene)
                if(experience != null) {
                    if (experience.state != NewExperience.State.REMOVED)
                    {
                        experience.state = NewExperience.State.REMOVED
                        appDatabase.newExperienceDao.update(experience)
                    }
                }
            }
        }
        requestsMap.remove(download.id)
    }

    override fun onRemoved(download: Download) {
        val scene = requestsMap[download.id]
        if (scene!= null) {
            updateRow {
                val experience =  appDatabase.newExperienceDao.findByTitle(scene)
                if(experience != null) {
                    if (experience.state != NewExperience.State.REMOVED)
                    {
                        experience.state = NewExperience.State.REMOVED
                        appDatabase.newExperienceDao.update(experience)
                    }
                }
            }
        }
        requestsMap.remove(download.id)
    }

    /**
     * A pause of any one of the scene's files marks the whole row PAUSE_DOWNLOAD.
     */
    override fun onPaused(download: Download) {
        val scene = requestsMap[download.id]
        if (scene!= null) {
            updateRow {
                val experience =  appDatabase.newExperienceDao.findByTitle(scene)
                if(experience != null) {
                    if (experience.state != NewExperience.State.PAUSE_DOWNLOAD) {
                        experience.state = NewExperience.State.PAUSE_DOWNLOAD
                        appDatabase.newExperienceDao.update(experience)
                    }
                }
            }
        }
    }

    /**
     * The callbacks left empty here change no row and leave requestsMap as it is.
     */
    override fun onAdded(download: Download) {
    }

    override fun onQueued(download: Download, waitingOnNetwork: Boolean) {
    }

    override fun onProgress(download: Download, etaInMilliSeconds: Long, downloadedBytesPerSecond: Long) {
    }

    /**
     * Counts the scene's entries still in requestsMap, this one included, before removing this
     * download's entry. For a scene with three files, the first completion counts 3, the second 2,
     * and the third 1, which sets INSTALLED.
     */
    override fun onCompleted(download: Download) {
        Log.i("DownloadManger", "- Download Complete")
        val scene = requestsMap[download.id]
        if (scene!= null) {
            // The scene is installed only when its last pending file completes
            var hasSameDownloads = 0
            if (requestsMap.isNotEmpty()) {
                for ((_, value) in requestsMap) {
                    if (value == scene) {
                        hasSameDownloads++
                    }
                }
            }
            if (hasSameDownloads == 1) {
                updateRow {
                    val experience =  appDatabase.newExperienceDao.findByTitle(scene)
                    if(experience != null) {
                        if (experience.state != NewExperience.State.INSTALLED) {
                            experience.state = NewExperience.State.INSTALLED
                            appDatabase.newExperienceDao.update(experience)
                        }
                    }
                }
            }
        }
        // Removing only after the count keeps this download in the tally, so the last file counts
        // as 1, not 0.
        requestsMap.remove(download.id)
    }

    override fun onDownloadBlockUpdated(download: Download, downloadBlock: DownloadBlock, totalBlocks: Int) {
    }

    override fun onWaitingNetwork(download: Download) {
    }


}
