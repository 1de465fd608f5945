/*
 * Builds a MovieDetailsViewModel for Koin from four dependencies in the scope: the gateway
 * repository, SessionManager, AnalyticsManager and the Application. They are passed by position,
 * in the constructor's order.
 */
package com.evtetec.studios.dmr.di

import android.app.Application
import com.evtetec.studios.dmr.common.session.SessionManager
import com.evtetec.studios.dmr.repository.AnalyticsManager
import com.evtetec.studios.dmr.repository.DmrApiGatewayRepository
import com.evtetec.studios.dmr.view.movies.MovieDetailsViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object MovieDetailsViewModelDefinition : (Scope, DefinitionParameters) -> MovieDetailsViewModel {
    override fun invoke(scope: Scope, it: DefinitionParameters): MovieDetailsViewModel {
        // Application is looked up like any other bean, so the Koin setup must register the
        // Application instance. Otherwise this call throws.
        return MovieDetailsViewModel(
            scope.get(DmrApiGatewayRepository::class, null, null),
            scope.get(SessionManager::class, null, null),
            scope.get(AnalyticsManager::class, null, null),
            scope.get(Application::class,null,null)
        )
    }
}
