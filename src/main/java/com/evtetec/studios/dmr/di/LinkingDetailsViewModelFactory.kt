package com.evtetec.studios.dmr.di

import com.evtetec.studios.dmr.view.account.LinkingDetailsViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters

/**
 * [LinkingDetailsViewModel] factory to build instance of Linking View Model as needed.
 */
internal object LinkingDetailsViewModelFactory : (Scope, DefinitionParameters) -> LinkingDetailsViewModel {
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): LinkingDetailsViewModel {
        // Argument order follows the constructor, and Koin infers each lookup's type from the
        // parameter at that position.
        return LinkingDetailsViewModel(scope.get(), scope.get(), scope.get())
    }
}
