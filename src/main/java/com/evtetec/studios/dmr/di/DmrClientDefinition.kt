/*
 * Builds the Koin-provided OkHttp client with 30-second connect and read timeouts and retry on
 * connection failure.
 */
package com.evtetec.studios.dmr.di

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import java.util.concurrent.TimeUnit

internal object DmrClientDefinition : (Scope, DefinitionParameters) -> OkHttpClient {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): OkHttpClient {
        return OkHttpClient.Builder().apply {
            retryOnConnectionFailure(true)
            connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            // Interceptors run in the order added, so this Koin-resolved one sees each request
            // before the fixed headers are set, and building fails if no Interceptor is bound.
            addInterceptor(scope.get<Interceptor>())
            addInterceptor(DmrClientHeadersInterceptor)
        }.build()
    }

    private const val TIMEOUT_SECONDS: Long = 30
}
