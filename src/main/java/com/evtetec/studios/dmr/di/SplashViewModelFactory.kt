package com.evtetec.studios.dmr.di

import com.evtetec.studios.dmr.view.SplashViewModel
import k.c.b.j.a
import org.koin.core.scope.Scope

/**
 * [SplashViewModel] factory to build instance of Splash View Model as needed.
 */
internal object SplashViewModelFactory : (Scope, a) -> SplashViewModel {
    override fun invoke(scope: Scope, parametersHolder: a): SplashViewModel {
        // Resolved at creation; the splash view model cannot be built unless its dependency is
        // registered.
        return SplashViewModel(scope.get())
    }
}
