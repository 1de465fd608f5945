package com.evtetec.studios.dmr.di

import com.evtetec.studios.dmr.view.RewardConfirmationViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters

/**
 * [RewardConfirmationViewModel] factory to build instances of Reward Confirmation View Model as needed.
 */
internal object RewardConfirmationViewModelFactory : (Scope, DefinitionParameters) -> RewardConfirmationViewModel {
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): RewardConfirmationViewModel {
        // Five dependencies are resolved at build time; an unregistered type makes the whole
        // creation fail rather than yield null.
        return RewardConfirmationViewModel(scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
    }
}
