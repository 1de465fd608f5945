/*
 * Builds a VppaTermsDialogViewModel for Koin from the gateway repository, SessionManager,
 * AnalyticsManager and Application, each resolved by class from the given scope.
 */
package com.evtetec.studios.dmr.di

import android.app.Application
import com.evtetec.studios.dmr.common.session.SessionManager
import com.evtetec.studios.dmr.repository.AnalyticsManager
import com.evtetec.studios.dmr.repository.DmrApiGatewayRepository
import com.evtetec.studios.dmr.view.modals.VppaTermsDialogViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object VppaTermsDialogViewModelDefinition : (Scope, DefinitionParameters) -> VppaTermsDialogViewModel {
    override fun invoke(scope: Scope, it: DefinitionParameters): VppaTermsDialogViewModel {
        // Arguments are positional and resolve left to right. The first missing definition throws
        // and leaves the rest unresolved.
        return VppaTermsDialogViewModel(
            scope.get(DmrApiGatewayRepository::class, null, null),
            scope.get(SessionManager::class, null, null),
            scope.get(AnalyticsManager::class, null, null),
            scope.get(Application::class,null,null)
        )
    }
}
