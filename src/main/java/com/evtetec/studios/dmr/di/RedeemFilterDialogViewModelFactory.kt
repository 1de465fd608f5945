package com.evtetec.studios.dmr.di

import com.evtetec.studios.dmr.view.modals.RedeemFilterDialogViewModel
import k.c.b.j.a
import org.koin.core.scope.Scope

/**
 * [RedeemFilterDialogViewModel] factory to build instance of Redeem Filter Dialog View Model as needed.
 */
internal object RedeemFilterDialogViewModelFactory : (Scope, a) -> RedeemFilterDialogViewModel {
    override fun invoke(scope: Scope, parametersHolder: a): RedeemFilterDialogViewModel {
        // Built with no arguments, so it takes nothing from the scope that other view models
        // share.
        return RedeemFilterDialogViewModel()
    }
}
