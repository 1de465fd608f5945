package com.evtetec.studios.dmr.di

import com.evtetec.studios.dmr.view.modals.CodeSubmitSuccessDialogViewModel
import k.c.b.j.a
import org.koin.core.scope.Scope

/**
 * [CodeSubmitSuccessDialogViewModel] factory to build instance of Code Submit Success Dialog View Model as needed.
 */
internal object CodeSubmitSuccessDialogViewModelFactory : (Scope, a) -> CodeSubmitSuccessDialogViewModel {
    override fun invoke(scope: Scope, parametersHolder: a): CodeSubmitSuccessDialogViewModel {
        // The dependency's type is inferred from the constructor parameter; if the scope has no
        // matching definition, Koin throws here.
        return CodeSubmitSuccessDialogViewModel(scope.get())
    }
}
