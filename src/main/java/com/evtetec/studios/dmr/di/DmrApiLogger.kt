/*
 * Sends each OkHttp logging line to Android's debug log under the DMR-API tag.
 */
package com.evtetec.studios.dmr.di

import android.util.Log
import okhttp3.logging.HttpLoggingInterceptor

internal object DmrApiLogger: HttpLoggingInterceptor.Logger {

    override fun log(message: String) {
        Log.d(LOG_TAG, message)
    }

    private const val LOG_TAG = "DMR-API"
}
