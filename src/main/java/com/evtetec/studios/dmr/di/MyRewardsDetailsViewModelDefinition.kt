/*
 * Builds a MyRewardsDetailsViewModel for Koin from five scope lookups: the gateway repository,
 * SessionManager, UserManager, AnalyticsManager and Application. Each is requested by class with
 * no qualifier, so the unnamed definition of that type is the one used.
 */
package com.evtetec.studios.dmr.di

import android.app.Application
import com.evtetec.studios.dmr.common.session.SessionManager
import com.evtetec.studios.dmr.common.user.UserManager
import com.evtetec.studios.dmr.repository.AnalyticsManager
import com.evtetec.studios.dmr.repository.DmrApiGatewayRepository
import com.evtetec.studios.dmr.view.account.MyRewardsDetailsViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object MyRewardsDetailsViewModelDefinition : (Scope, DefinitionParameters) -> MyRewardsDetailsViewModel {
    override fun invoke(scope: Scope, it: DefinitionParameters): MyRewardsDetailsViewModel {
        // The lookups run left to right, and the first missing type throws before the constructor
        // runs.
        return MyRewardsDetailsViewModel(
            scope.get(DmrApiGatewayRepository::class, null, null),
            scope.get(SessionManager::class, null, null),
            scope.get(UserManager::class, null, null),
            scope.get(AnalyticsManager::class, null, null),
            scope.get(Application::class,null,null)
        )
    }
}
