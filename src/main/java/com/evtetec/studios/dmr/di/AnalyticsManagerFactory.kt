/*
 * Builds the analytics manager for Koin by passing the Android Context, registered when Koin was
 * started, to the concrete implementation, which callers receive typed as the interface.
 */
package com.evtetec.studios.dmr.di

import com.evtetec.studios.dmr.repository.AnalyticsManager
import com.evtetec.studios.dmr.repository.AnalyticsManagerImp
import org.koin.core.scope.Scope
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters

/**
 * [AnalyticsManager] factory to build an instance as needed.
 */
internal object AnalyticsManagerFactory : (Scope, DefinitionParameters) -> AnalyticsManager {
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): AnalyticsManager {
        // Koin's androidContext() throws if Koin was started without an Android Context.
        return AnalyticsManagerImp(scope.androidContext())
    }
}
