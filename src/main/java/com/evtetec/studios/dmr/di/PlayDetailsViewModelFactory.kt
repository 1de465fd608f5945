package com.evtetec.studios.dmr.di

import com.evtetec.studios.dmr.view.play.PlayDetailsViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters

/**
 * [PlayDetailsViewModel] factory to build instance of Play Details View Model as needed.
 */
internal object PlayDetailsViewModelFactory : (Scope, DefinitionParameters) -> PlayDetailsViewModel {
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): PlayDetailsViewModel {
        // Five lookups match the five constructor parameters by type, and each must have a
        // definition in the scope.
        return PlayDetailsViewModel(scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
    }
}
