package com.evtetec.studios.dmr.di

import com.evtetec.studios.dmr.view.account.address.AddAddressViewModel
import k.c.b.j.a
import org.koin.core.scope.Scope

/**
 * [AddAddressViewModel] factory to build instance of Add Address View Model as needed.
 */
internal object AddAddressViewModelFactory : (Scope, a) -> AddAddressViewModel {
    override fun invoke(scope: Scope, parametersHolder: a): AddAddressViewModel {
        // Takes four dependencies from the scope; changing the constructor's parameter types
        // changes which definitions are looked up.
        return AddAddressViewModel(scope.get(), scope.get(), scope.get(), scope.get())
    }
}
