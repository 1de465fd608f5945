/*
 * Builds a ShowtimeResultsViewModel for Koin, wiring the same four dependencies as the movie tab
 * and details screens.
 */
package com.evtetec.studios.dmr.di

import android.app.Application
import com.evtetec.studios.dmr.common.session.SessionManager
import com.evtetec.studios.dmr.repository.AnalyticsManager
import com.evtetec.studios.dmr.repository.DmrApiGatewayRepository
import com.evtetec.studios.dmr.view.movies.showtimes.ShowtimeResultsViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ShowtimeResultsViewModelDefinition : (Scope, DefinitionParameters) -> ShowtimeResultsViewModel {
    /**
     * Four positional arguments: repository, SessionManager, AnalyticsManager, then Application.
     * All of them must be available from the scope passed to invoke.
     */
    override fun invoke(scope: Scope, it: DefinitionParameters): ShowtimeResultsViewModel {
        // Each lookup passes no qualifier and no parameters, so only the default definition of
        // each type is used. They resolve left to right, and the first failure throws before the
        // constructor runs.
        return ShowtimeResultsViewModel(
                scope.get(DmrApiGatewayRepository::class, null, null),
                scope.get(SessionManager::class, null, null),
                scope.get(AnalyticsManager::class, null, null),
                scope.get(Application::class,null,null)
        )
    }
}
