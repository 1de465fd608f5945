package com.evtetec.studios.dmr.di

import com.evtetec.studios.dmr.view.account.address.AddressViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters

/**
 * [AddressViewModel] factory to build instance of Address View Model as needed.
 */
internal object AddressViewModelFactory : (Scope, DefinitionParameters) -> AddressViewModel {
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): AddressViewModel {
        // All four dependencies come from the scope; a missing one throws when this view model is
        // requested.
        return AddressViewModel(scope.get(), scope.get(), scope.get(), scope.get())
    }
}
