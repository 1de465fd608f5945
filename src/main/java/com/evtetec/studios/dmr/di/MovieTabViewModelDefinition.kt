/*
 * Builds a MovieTabViewModel for Koin from the gateway repository, SessionManager,
 * AnalyticsManager and Application, each resolved from the scope without a qualifier or
 * parameters.
 */
package com.evtetec.studios.dmr.di

import android.app.Application
import com.evtetec.studios.dmr.common.session.SessionManager
import com.evtetec.studios.dmr.repository.AnalyticsManager
import com.evtetec.studios.dmr.repository.DmrApiGatewayRepository
import com.evtetec.studios.dmr.view.movies.MovieTabViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object MovieTabViewModelDefinition : (Scope, DefinitionParameters) -> MovieTabViewModel {
    override fun invoke(scope: Scope, it: DefinitionParameters): MovieTabViewModel {
        // Dependencies resolve in argument order, and the first one without a definition throws.
        // No view model is then created.
        return MovieTabViewModel(
                scope.get(DmrApiGatewayRepository::class, null, null),
                scope.get(SessionManager::class, null, null),
                scope.get(AnalyticsManager::class, null, null),
                scope.get(Application::class,null,null)
                )
    }
}
