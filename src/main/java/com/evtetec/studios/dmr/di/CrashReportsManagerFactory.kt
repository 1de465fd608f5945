/*
 * Provides the crash reports manager to Koin by building the concrete crash reporting
 * implementation from the Context registered at Koin startup, and returning it as the interface
 * type.
 */
package com.evtetec.studios.dmr.di

import com.evtetec.studios.dmr.repository.CrashReportsManager
import com.evtetec.studios.dmr.repository.HockeyAppCrashManagerImp
import org.koin.core.scope.Scope
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters

/**
 * [CrashReportsManager] factory to build an instance as needed.
 */
internal object CrashReportsManagerFactory : (Scope, DefinitionParameters) -> CrashReportsManager {
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): CrashReportsManager {
        return HockeyAppCrashManagerImp(scope.androidContext())
    }
}
