package com.evtetec.studios.dmr.di

import com.evtetec.studios.dmr.view.modals.AccountLinkedDialogViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters

/**
 * [AccountLinkedDialogViewModel] factory to build instance of Account Linked Dialog View Model as needed.
 */
internal object AccountLinkedDialogViewModelFactory : (Scope, DefinitionParameters) -> AccountLinkedDialogViewModel {
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): AccountLinkedDialogViewModel {
        // Both arguments are resolved when the dialog's view model is built, so a missing
        // definition fails at creation, not later.
        return AccountLinkedDialogViewModel(scope.get(), scope.get())
    }
}
