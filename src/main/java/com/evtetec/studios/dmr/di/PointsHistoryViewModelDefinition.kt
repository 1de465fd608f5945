/*
 * Builds a PointsHistoryViewModel for Koin from the gateway repository, SessionManager,
 * AnalyticsManager and Application, all resolved from the scope that invoke receives.
 */
package com.evtetec.studios.dmr.di

import android.app.Application
import com.evtetec.studios.dmr.common.session.SessionManager
import com.evtetec.studios.dmr.repository.AnalyticsManager
import com.evtetec.studios.dmr.repository.DmrApiGatewayRepository
import com.evtetec.studios.dmr.view.account.PointsHistoryViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PointsHistoryViewModelDefinition : (Scope, DefinitionParameters) -> PointsHistoryViewModel {
    override fun invoke(scope: Scope, it: DefinitionParameters): PointsHistoryViewModel {
        // The positional order must match the constructor. The first unresolved type throws, so no
        // view model is created.
        return PointsHistoryViewModel(
            scope.get(DmrApiGatewayRepository::class, null, null),
            scope.get(SessionManager::class, null, null),
            scope.get(AnalyticsManager::class, null, null),
            scope.get(Application::class,null,null)
        )
    }
}
