/*
 * Stamps every outgoing request with a fixed client-id header and a build header, then passes it
 * down the chain.
 */
package com.evtetec.studios.dmr.di

import okhttp3.Interceptor
import okhttp3.Response

internal object DmrClientHeadersInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()

        // header() replaces any existing value with the same name, so a caller cannot send its own
        // value for either header.
        val requestBuilder = (originalRequest.newBuilder()
            .header(CLIENT_ID_KEY, CLIENT_ID_DEFAULT_VALUE)
            .header(CLIENT_BUILD_KEY, CLIENT_BUILD_DEFAULT_VALUE))

        val request = requestBuilder.build()
        return chain.proceed(request)
    }

    const val CLIENT_ID_KEY = "ClientId"
    const val CLIENT_ID_DEFAULT_VALUE = "YOUR_CLIENT_ID"
    const val CLIENT_BUILD_KEY = "NS-Platform-Build"
    const val CLIENT_BUILD_DEFAULT_VALUE = "45"
}
