package com.evtetec.studios.dmr.di

import com.evtetec.studios.dmr.repository.AnalyticsManager
import com.evtetec.studios.dmr.repository.AnalyticsManagerImp
import k.c.a.b.b.b_2
import k.c.b.j.a
import org.koin.core.scope.Scope

/**
 * [AnalyticsManager] factory to build an instance as needed.
 */
internal object AnalyticsManagerFactory : (Scope, a) -> AnalyticsManager {
    override fun invoke(scope: Scope, parametersHolder: a): AnalyticsManager {
        // The declared return type is the AnalyticsManager interface; this line chooses the
        // concrete implementation, built from the scope.
        return AnalyticsManagerImp(b_2.a(scope))
    }
}
