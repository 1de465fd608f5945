/*
 * Builds a RewardDetailsViewModel for Koin, the widest wiring in this package. It takes six
 * dependencies from the scope: the gateway repository, the session, user, health-check and
 * analytics managers, and the Application.
 */
package com.evtetec.studios.dmr.di

import android.app.Application
import com.evtetec.studios.dmr.common.session.HealthCheckManager
import com.evtetec.studios.dmr.common.session.SessionManager
import com.evtetec.studios.dmr.common.user.UserManager
import com.evtetec.studios.dmr.repository.AnalyticsManager
import com.evtetec.studios.dmr.repository.DmrApiGatewayRepository
import com.evtetec.studios.dmr.view.RewardDetailsViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object RewardDetailsViewModelDefinition : (Scope, DefinitionParameters) -> RewardDetailsViewModel {
    override fun invoke(scope: Scope, it: DefinitionParameters): RewardDetailsViewModel {
        // The arguments resolve in this order and must match the constructor. Adding
        // HealthCheckManager means that type must also be registered, or this lookup throws.
        return RewardDetailsViewModel(
            scope.get(DmrApiGatewayRepository::class, null, null),
            scope.get(SessionManager::class, null, null),
            scope.get(UserManager::class, null, null),
            scope.get(HealthCheckManager::class, null, null),
            scope.get(AnalyticsManager::class, null, null),
            scope.get(Application::class,null,null)
        )
    }
}
