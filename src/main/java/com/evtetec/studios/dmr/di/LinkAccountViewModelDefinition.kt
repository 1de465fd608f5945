/*
 * Builds a LinkAccountViewModel for Koin from five dependencies looked up in the given scope: the
 * API gateway repository, the session, user and analytics managers, and the Application. The
 * arguments are positional, so their order must match the view model's constructor.
 */
package com.evtetec.studios.dmr.di

import android.app.Application
import com.evtetec.studios.dmr.common.session.SessionManager
import com.evtetec.studios.dmr.common.user.UserManager
import com.evtetec.studios.dmr.repository.AnalyticsManager
import com.evtetec.studios.dmr.repository.DmrApiGatewayRepository
import com.evtetec.studios.dmr.view.account.LinkAccountViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LinkAccountViewModelDefinition : (Scope, DefinitionParameters) -> LinkAccountViewModel {
    override fun invoke(scope: Scope, it: DefinitionParameters): LinkAccountViewModel {
        // Kotlin evaluates the arguments left to right, so the first missing definition throws and
        // the later ones are never resolved.
        return LinkAccountViewModel(
            scope.get(DmrApiGatewayRepository::class, null, null),
            scope.get(SessionManager::class, null, null),
            scope.get(UserManager::class, null, null),
            scope.get(AnalyticsManager::class, null, null),
            scope.get(Application::class,null,null)
        )
    }
}
