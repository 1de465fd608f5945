/*
 * Builds a ScanTabViewModel for Koin from five dependencies resolved out of the scope by class:
 * the gateway repository, SessionManager, UserManager, AnalyticsManager and Application.
 */
package com.evtetec.studios.dmr.di

import android.app.Application
import com.evtetec.studios.dmr.common.session.SessionManager
import com.evtetec.studios.dmr.common.user.UserManager
import com.evtetec.studios.dmr.repository.AnalyticsManager
import com.evtetec.studios.dmr.repository.DmrApiGatewayRepository
import com.evtetec.studios.dmr.view.ticketscan.ScanTabViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ScanTabViewModelDefinition: (Scope, DefinitionParameters) -> ScanTabViewModel {
    override fun invoke(scope: Scope, it: DefinitionParameters): ScanTabViewModel {
        // The positional arguments follow the constructor. Resolution stops with an exception at
        // the first type that has no definition.
        return ScanTabViewModel(
                scope.get(DmrApiGatewayRepository::class, null, null),
                scope.get(SessionManager::class, null, null),
                scope.get(UserManager::class, null, null),
                scope.get(AnalyticsManager::class, null, null),
                scope.get(Application::class,null,null)
                )
    }
}
