/*
 * Builds an ErrorDialogViewModel for Koin, taking its one StringsManager dependency from the scope
 * that the container passes in.
 */
package com.evtetec.studios.dmr.di

import com.evtetec.studios.dmr.common.session.StringsManager
import com.evtetec.studios.dmr.view.modals.ErrorDialogViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ErrorDialogViewModelDefinition : (Scope, DefinitionParameters) -> ErrorDialogViewModel {
    override fun invoke(scope: Scope, it: DefinitionParameters): ErrorDialogViewModel {
        // Throws when no StringsManager definition without a qualifier is registered.
        return ErrorDialogViewModel(
                scope.get(StringsManager::class, null, null),
        )
    }
}
