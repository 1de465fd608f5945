// Stand-in for Fetch2 (com.tonyodev.fetch2), which Maven Central does not serve: the called members.
package com.tonyodev.fetch2

enum class Priority { LOW, NORMAL, HIGH }

enum class NetworkType { GLOBAL_OFF, ALL, WIFI_ONLY }

enum class Status { NONE, QUEUED, DOWNLOADING, PAUSED, COMPLETED, CANCELLED, FAILED, REMOVED, DELETED, ADDED }

/**
 * Far fewer values than the library's Error.
 */
enum class Error { NONE, UNKNOWN, HTTP_NOT_FOUND, REQUEST_NOT_SUCCESSFUL, CONNECTION_TIMED_OUT, NO_NETWORK_CONNECTION, WRITE_PERMISSION_DENIED }

/** What an enqueued request does to a download of the same file: the migrations' default for stored rows. */
enum class EnqueueAction(val value: Int) { REPLACE_EXISTING(0) }
