/*
 * Supplies Koin with a CodeRewardDialogViewModel through its no-argument constructor, so building
 * it needs no other registered definitions.
 */
package com.evtetec.studios.dmr.di

import com.evtetec.studios.dmr.view.modals.CodeRewardDialogViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CodeRewardDialogViewModelDefinition : (Scope, DefinitionParameters) -> CodeRewardDialogViewModel {
    override fun invoke(scope: Scope, it: DefinitionParameters): CodeRewardDialogViewModel {
        return CodeRewardDialogViewModel()
    }
}
