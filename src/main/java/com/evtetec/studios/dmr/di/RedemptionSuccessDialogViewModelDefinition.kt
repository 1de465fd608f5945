/*
 * Supplies Koin with a RedemptionSuccessDialogViewModel built by its no-argument constructor, so
 * it depends on no other definitions in the scope.
 */
package com.evtetec.studios.dmr.di

import com.evtetec.studios.dmr.view.modals.RedemptionSuccessDialogViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object RedemptionSuccessDialogViewModelDefinition: (Scope, DefinitionParameters) -> RedemptionSuccessDialogViewModel {
    override fun invoke(scope: Scope, it: DefinitionParameters): RedemptionSuccessDialogViewModel {
        return RedemptionSuccessDialogViewModel()
    }
}
