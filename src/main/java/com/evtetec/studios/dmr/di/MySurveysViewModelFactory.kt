package com.evtetec.studios.dmr.di

import com.evtetec.studios.dmr.view.surveys.MySurveysViewModel
import k.c.b.j.a
import org.koin.core.scope.Scope

/**
 * [MySurveysViewModel] factory to build instance of My Surveys View Model as needed.
 */
internal object MySurveysViewModelFactory : (Scope, a) -> MySurveysViewModel {
    override fun invoke(scope: Scope, parametersHolder: a): MySurveysViewModel {
        // Each get() resolves by its parameter's type, so two parameters of the same type receive
        // the same definition.
        return MySurveysViewModel(scope.get(), scope.get(), scope.get(), scope.get())
    }
}
