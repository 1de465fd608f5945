package com.evtetec.studios.dmr.di

import com.evtetec.studios.dmr.view.RewardConfirmationViewModel
import k.c.b.j.a
import org.koin.core.scope.Scope

/**
 * [RewardConfirmationViewModel] factory to build instances of Reward Confirmation View Model as needed.
 */
internal object RewardConfirmationViewModelFactory : (Scope, a) -> RewardConfirmationViewModel {
    override fun invoke(scope: Scope, parametersHolder: a): RewardConfirmationViewModel {
        // Five dependencies are resolved at build time; an unregistered type makes the whole
        // creation fail rather than yield null.
        return RewardConfirmationViewModel(scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
    }
}
