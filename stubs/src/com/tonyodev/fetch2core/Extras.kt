// Stand-in for Fetch2's fetch2core (com.tonyodev.fetch2core), which Maven Central does not serve:
// the members the app calls, doing their work for real.
package com.tonyodev.fetch2core

open class Extras(protected val data: MutableMap<String, String> = mutableMapOf()) {
    fun getString(key: String, defaultValue: String): String = data[key] ?: defaultValue
}

class MutableExtras : Extras() {
    fun putString(key: String, value: String) {
        data[key] = value
    }
}

/** One downloaded part of a file; this stand-in downloads each file as a single block. */
class DownloadBlock(val downloadId: Int, val downloadedBytes: Long, val endByte: Long)

interface Func<R> {
    fun call(result: R)
}
