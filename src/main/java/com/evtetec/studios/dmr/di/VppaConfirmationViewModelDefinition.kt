/*
 * Builds a VppaConfirmationViewModel for Koin, passing only the SessionManager taken from the
 * scope.
 */
package com.evtetec.studios.dmr.di

import com.evtetec.studios.dmr.common.session.SessionManager
import com.evtetec.studios.dmr.view.modals.VppaConfirmationViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object VppaConfirmationViewModelDefinition : (Scope, DefinitionParameters) -> VppaConfirmationViewModel {
    override fun invoke(scope: Scope, it: DefinitionParameters): VppaConfirmationViewModel {
        // Throws when SessionManager has no definition without a qualifier in this scope.
        return VppaConfirmationViewModel(
            scope.get(SessionManager::class, null, null)
        )
    }
}
