package com.evtetec.studios.dmr.di

import com.evtetec.studios.dmr.view.SplashViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters

/**
 * [SplashViewModel] factory to build instance of Splash View Model as needed.
 */
internal object SplashViewModelFactory : (Scope, DefinitionParameters) -> SplashViewModel {
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): SplashViewModel {
        // Resolved at creation; the splash view model cannot be built unless its dependency is
        // registered.
        return SplashViewModel(scope.get())
    }
}
