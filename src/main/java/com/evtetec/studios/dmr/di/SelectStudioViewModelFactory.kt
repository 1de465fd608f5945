package com.evtetec.studios.dmr.di

import com.evtetec.studios.dmr.view.SelectStudioViewModel
import k.c.b.j.a
import org.koin.core.scope.Scope

/**
 * [SelectStudioViewModel] factory to build instance of Select Studio View Model as needed.
 */
internal object SelectStudioViewModelFactory : (Scope, a) -> SelectStudioViewModel {
    override fun invoke(scope: Scope, parametersHolder: a): SelectStudioViewModel {
        // The single dependency is resolved from the scope each time this factory runs.
        return SelectStudioViewModel(scope.get())
    }
}
