package com.evtetec.studios.dmr.di

import com.evtetec.studios.dmr.view.modals.AccountLinkedDialogViewModel
import k.c.b.j.a
import org.koin.core.scope.Scope

/**
 * [AccountLinkedDialogViewModel] factory to build instance of Account Linked Dialog View Model as needed.
 */
internal object AccountLinkedDialogViewModelFactory : (Scope, a) -> AccountLinkedDialogViewModel {
    override fun invoke(scope: Scope, parametersHolder: a): AccountLinkedDialogViewModel {
        // Both arguments are resolved when the dialog's view model is built, so a missing
        // definition fails at creation, not later.
        return AccountLinkedDialogViewModel(scope.get(), scope.get())
    }
}
