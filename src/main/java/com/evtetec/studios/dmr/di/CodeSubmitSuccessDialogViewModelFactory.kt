package com.evtetec.studios.dmr.di

import com.evtetec.studios.dmr.view.modals.CodeSubmitSuccessDialogViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters

/**
 * [CodeSubmitSuccessDialogViewModel] factory to build instance of Code Submit Success Dialog View Model as needed.
 */
internal object CodeSubmitSuccessDialogViewModelFactory : (Scope, DefinitionParameters) -> CodeSubmitSuccessDialogViewModel {
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): CodeSubmitSuccessDialogViewModel {
        // The dependency's type is inferred from the constructor parameter; if the scope has no
        // matching definition, Koin throws here.
        return CodeSubmitSuccessDialogViewModel(scope.get())
    }
}
