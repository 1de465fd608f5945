package com.evtetec.studios.dmr.di

import com.evtetec.studios.dmr.view.account.address.AddAddressViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters

/**
 * [AddAddressViewModel] factory to build instance of Add Address View Model as needed.
 */
internal object AddAddressViewModelFactory : (Scope, DefinitionParameters) -> AddAddressViewModel {
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): AddAddressViewModel {
        // Takes four dependencies from the scope; changing the constructor's parameter types
        // changes which definitions are looked up.
        return AddAddressViewModel(scope.get(), scope.get(), scope.get(), scope.get())
    }
}
