/*
 * Builds a MyRewardsViewModel for Koin, resolving each of its dependencies from the scope by
 * class, with no qualifier and no parameters. Which instances arrive depends only on what the
 * surrounding Koin module has bound to those four types.
 */
package com.evtetec.studios.dmr.di

import android.app.Application
import com.evtetec.studios.dmr.common.session.SessionManager
import com.evtetec.studios.dmr.repository.AnalyticsManager
import com.evtetec.studios.dmr.repository.DmrApiGatewayRepository
import com.evtetec.studios.dmr.view.account.MyRewardsViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object MyRewardsViewModelDefinition : (Scope, DefinitionParameters) -> MyRewardsViewModel {
    /**
     * Four arguments: repository, SessionManager, AnalyticsManager, then Application. A new view
     * model is built on every call to invoke.
     */
    override fun invoke(scope: Scope, it: DefinitionParameters): MyRewardsViewModel {
        // Each scope.get throws when its type has no definition. Because arguments evaluate in
        // order, a failure on SessionManager means AnalyticsManager and Application are never
        // requested.
        return MyRewardsViewModel(
            scope.get(DmrApiGatewayRepository::class, null, null),
            scope.get(SessionManager::class, null, null),
            scope.get(AnalyticsManager::class, null, null),
            scope.get(Application::class,null,null)
        )
    }
}
