/*
 * Creates an OkHttp logging interceptor that writes through DmrApiLogger.
 */
package com.evtetec.studios.dmr.di

import okhttp3.Interceptor
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DmrLoggingInterceptorDefinition : (Scope, DefinitionParameters) -> Interceptor {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): Interceptor {
        val loggingInterceptor = HttpLoggingInterceptor(DmrApiLogger)
        // BODY logs request and response lines, headers and full bodies for every call.
        loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
        return loggingInterceptor
    }
}
