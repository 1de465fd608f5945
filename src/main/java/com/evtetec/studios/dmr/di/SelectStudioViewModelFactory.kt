package com.evtetec.studios.dmr.di

import com.evtetec.studios.dmr.view.SelectStudioViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters

/**
 * [SelectStudioViewModel] factory to build instance of Select Studio View Model as needed.
 */
internal object SelectStudioViewModelFactory : (Scope, DefinitionParameters) -> SelectStudioViewModel {
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): SelectStudioViewModel {
        // The single dependency is resolved from the scope each time this factory runs.
        return SelectStudioViewModel(scope.get())
    }
}
