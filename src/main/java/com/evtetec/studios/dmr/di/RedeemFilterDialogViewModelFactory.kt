package com.evtetec.studios.dmr.di

import com.evtetec.studios.dmr.view.modals.RedeemFilterDialogViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters

/**
 * [RedeemFilterDialogViewModel] factory to build instance of Redeem Filter Dialog View Model as needed.
 */
internal object RedeemFilterDialogViewModelFactory : (Scope, DefinitionParameters) -> RedeemFilterDialogViewModel {
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): RedeemFilterDialogViewModel {
        // Built with no arguments, so it takes nothing from the scope that other view models
        // share.
        return RedeemFilterDialogViewModel()
    }
}
