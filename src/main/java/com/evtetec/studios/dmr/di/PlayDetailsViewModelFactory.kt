package com.evtetec.studios.dmr.di

import com.evtetec.studios.dmr.view.play.PlayDetailsViewModel
import k.c.b.j.a
import org.koin.core.scope.Scope

/**
 * [PlayDetailsViewModel] factory to build instance of Play Details View Model as needed.
 */
internal object PlayDetailsViewModelFactory : (Scope, a) -> PlayDetailsViewModel {
    override fun invoke(scope: Scope, parametersHolder: a): PlayDetailsViewModel {
        // Five lookups match the five constructor parameters by type, and each must have a
        // definition in the scope.
        return PlayDetailsViewModel(scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
    }
}
