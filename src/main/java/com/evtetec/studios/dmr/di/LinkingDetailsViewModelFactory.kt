package com.evtetec.studios.dmr.di

import com.evtetec.studios.dmr.view.account.LinkingDetailsViewModel
import k.c.b.j.a
import org.koin.core.scope.Scope

/**
 * [LinkingDetailsViewModel] factory to build instance of Linking View Model as needed.
 */
internal object LinkingDetailsViewModelFactory : (Scope, a) -> LinkingDetailsViewModel {
    override fun invoke(scope: Scope, parametersHolder: a): LinkingDetailsViewModel {
        // Argument order follows the constructor, and Koin infers each lookup's type from the
        // parameter at that position.
        return LinkingDetailsViewModel(scope.get(), scope.get(), scope.get())
    }
}
