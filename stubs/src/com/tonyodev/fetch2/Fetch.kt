// Stand-in for Fetch2 (com.tonyodev.fetch2), which Maven Central does not serve: the called members,
// downloading for real over HTTP on a pool of threads and reporting to the listeners on the main thread.
package com.tonyodev.fetch2

import android.os.Handler
import android.os.Looper
import com.tonyodev.fetch2core.DownloadBlock
import com.tonyodev.fetch2core.Func
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

interface Fetch {
    fun addListener(listener: FetchListener): Fetch
    fun removeListener(listener: FetchListener): Fetch
    fun enqueue(requests: List<Request>, func: Func<List<Pair<Request, Error>>>? = null): Fetch
    fun pause(id: Int): Fetch
    fun resume(id: Int): Fetch
    fun delete(id: Int): Fetch
    fun getDownloadsWithStatus(statuses: List<Status>, func: Func<List<Download>>): Fetch

    companion object Impl {
        private var instance: Fetch? = null

        /** One download queue per process: every caller sees the same downloads. */
        @Synchronized
        fun getInstance(fetchConfiguration: FetchConfiguration): Fetch =
            instance ?: FetchImpl(fetchConfiguration.concurrentLimit).also { instance = it }
    }
}

private class DownloadInfo(request: Request) : Download {
    override val id = request.id
    override val url = request.url
    override val file = request.file
    override val tag = request.tag
    override val extras = request.extras
    @Volatile override var status = Status.NONE
    @Volatile override var error = Error.NONE
    @Volatile var downloaded = 0L
    @Volatile var total = -1L
    /** Held by the run of this download, so a resumed run starts only after the paused one has stopped. */
    val run = Any()
    /**
     * With an unknown total this reports 0 until completion, where the library reports -1.
     */
    override val progress: Int
        get() = if (total > 0) (downloaded * 100 / total).toInt() else if (status == Status.COMPLETED) 100 else 0
}

private class FetchImpl(concurrentLimit: Int) : Fetch {
    private val executor: ExecutorService = Executors.newFixedThreadPool(maxOf(1, concurrentLimit))
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Downloads live only in this map, so they are gone when the process ends, whereas the library
     * keeps them in its database.
     */
    private val downloads = LinkedHashMap<Int, DownloadInfo>()
    private val listeners = CopyOnWriteArraySet<FetchListener>()

    /**
     * onWaitingNetwork, onCancelled and onRemoved are never sent by this stub.
     */
    private fun post(event: (FetchListener) -> Unit) {
        mainHandler.post { listeners.forEach(event) }
    }

    override fun addListener(listener: FetchListener): Fetch {
        listeners.add(listener)
        return this
    }

    override fun removeListener(listener: FetchListener): Fetch {
        listeners.remove(listener)
        return this
    }

    override fun enqueue(requests: List<Request>, func: Func<List<Pair<Request, Error>>>?): Fetch {
        for (request in requests) {
            // The request's priority, network type and group id are ignored: runs start in enqueue
            // order as pool threads free up, on any network.
            val info = DownloadInfo(request)
            synchronized(downloads) { downloads[info.id] = info }
            info.status = Status.QUEUED
            post { it.onAdded(info) }
            post { it.onQueued(info, false) }
            executor.execute { download(info) }
        }
        // Always answers with an empty list, where the library pairs each enqueued request with
        // its error, Error.NONE on success.
        func?.let { mainHandler.post { it.call(emptyList()) } }
        return this
    }

    private fun download(info: DownloadInfo): Unit = synchronized(info.run) {
        synchronized(info) {
            if (info.status != Status.QUEUED) return
            info.status = Status.DOWNLOADING
        }
        try {
            val file = File(info.file)
            file.parentFile?.mkdirs()
            val connection = URL(info.url).openConnection() as HttpURLConnection
            val start = if (file.exists()) file.length() else 0L
            if (start > 0) connection.setRequestProperty("Range", "bytes=$start-")
            val code = connection.responseCode
            // the answer may come after the download was paused or deleted meanwhile: then nothing is written
            if (info.status != Status.DOWNLOADING) return connection.disconnect()
            if (code !in 200..299) {
                fail(info, if (code == 404) Error.HTTP_NOT_FOUND else Error.REQUEST_NOT_SUCCESSFUL, null)
                return
            }
            val append = code == HttpURLConnection.HTTP_PARTIAL
            info.downloaded = if (append) start else 0L
            val length = connection.contentLengthLong
            info.total = if (length >= 0) length + info.downloaded else -1L
            post { it.onStarted(info, listOf(DownloadBlock(info.id, info.downloaded, info.total)), 1) }
            val startTime = System.currentTimeMillis()
            var lastReport = 0L
            connection.inputStream.use { input ->
                FileOutputStream(file, append).use { output ->
                    val buffer = ByteArray(16 * 1024)
                    while (info.status == Status.DOWNLOADING) {
                        val read = input.read(buffer)
                        if (read < 0) break
                        output.write(buffer, 0, read)
                        info.downloaded += read
                        val now = System.currentTimeMillis()
                        // Progress goes out at most every 500 ms, a fixed interval, where the
                        // library's interval is configurable.
                        if (now - lastReport >= 500) {
                            lastReport = now
                            val bytesPerSecond = info.downloaded * 1000 / maxOf(1L, now - startTime)
                            val eta = if (info.total > 0 && bytesPerSecond > 0) (info.total - info.downloaded) * 1000 / bytesPerSecond else -1L
                            post { it.onProgress(info, eta, bytesPerSecond) }
                        }
                    }
                }
            }
            synchronized(info) {
                if (info.status != Status.DOWNLOADING) return
                info.total = info.downloaded
                info.status = Status.COMPLETED
            }
            post { it.onDownloadBlockUpdated(info, DownloadBlock(info.id, info.downloaded, info.total), 1) }
            post { it.onCompleted(info) }
        } catch (e: IOException) {
            // Every IOException, a timeout included, is reported as Error.UNKNOWN.
            fail(info, Error.UNKNOWN, e)
        }
    }

    private fun fail(info: DownloadInfo, error: Error, throwable: Throwable?) {
        synchronized(info) {
            if (info.status != Status.DOWNLOADING) return
            info.status = Status.FAILED
            info.error = error
        }
        post { it.onError(info, error, throwable) }
    }

    private fun find(id: Int): DownloadInfo? = synchronized(downloads) { downloads[id] }

    override fun pause(id: Int): Fetch {
        val info = find(id) ?: return this
        synchronized(info) {
            if (info.status != Status.QUEUED && info.status != Status.DOWNLOADING) return this
            info.status = Status.PAUSED
        }
        post { it.onPaused(info) }
        return this
    }

    override fun resume(id: Int): Fetch {
        val info = find(id) ?: return this
        synchronized(info) {
            if (info.status != Status.PAUSED) return this
            info.status = Status.QUEUED
        }
        post { it.onResumed(info) }
        post { it.onQueued(info, false) }
        executor.execute { download(info) }
        return this
    }

    override fun delete(id: Int): Fetch {
        val info = synchronized(downloads) { downloads.remove(id) } ?: return this
        synchronized(info) { info.status = Status.DELETED }
        File(info.file).delete()
        post { it.onDeleted(info) }
        return this
    }

    override fun getDownloadsWithStatus(statuses: List<Status>, func: Func<List<Download>>): Fetch {
        val result: List<Download> = synchronized(downloads) { downloads.values.filter { it.status in statuses } }
        mainHandler.post { func.call(result) }
        return this
    }
}
