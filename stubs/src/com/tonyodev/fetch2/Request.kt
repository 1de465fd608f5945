// Stand-in for Fetch2 (com.tonyodev.fetch2), which Maven Central does not serve: the called members.
package com.tonyodev.fetch2

import com.tonyodev.fetch2core.Extras

/** A file to download from url to file; its id is made from both, so it is known before enqueueing. */
open class Request(val url: String, val file: String) {
    val id: Int = (url.hashCode() * 31) + file.hashCode()
    var priority: Priority = Priority.NORMAL
    var networkType: NetworkType = NetworkType.ALL
    var groupId: Int = 0
    var tag: String? = null
    var extras: Extras = Extras()
}

interface Download {
    val id: Int
    val url: String
    val file: String
    val tag: String?
    val status: Status
    val progress: Int
    val extras: Extras
    val error: Error
}
