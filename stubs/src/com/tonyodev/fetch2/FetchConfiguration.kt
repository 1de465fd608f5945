// Stand-in for Fetch2 (com.tonyodev.fetch2), which Maven Central does not serve: the called members.
package com.tonyodev.fetch2

import android.content.Context

class FetchConfiguration private constructor(val appContext: Context, val concurrentLimit: Int) {

    class Builder(context: Context) {
        private val appContext = context.applicationContext ?: context
        private var concurrentLimit = 1

        fun setDownloadConcurrentLimit(downloadConcurrentLimit: Int): Builder {
            concurrentLimit = downloadConcurrentLimit
            return this
        }

        fun build(): FetchConfiguration = FetchConfiguration(appContext, concurrentLimit)
    }
}
