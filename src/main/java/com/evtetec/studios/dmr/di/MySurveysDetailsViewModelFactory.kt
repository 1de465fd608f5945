package com.evtetec.studios.dmr.di

import com.evtetec.studios.dmr.view.surveys.MySurveysDetailsViewModel
import k.c.b.j.a
import org.koin.core.scope.Scope

/**
 * [MySurveysDetailsViewModel] factory to build instance of Survey Details View Model as needed.
 */
internal object MySurveysDetailsViewModelFactory : (Scope, a) -> MySurveysDetailsViewModel {
    override fun invoke(scope: Scope, parametersHolder: a): MySurveysDetailsViewModel {
        // There is one lookup per constructor parameter, in order; any added parameter needs its
        // type registered in the scope.
        return MySurveysDetailsViewModel(scope.get(), scope.get(), scope.get(), scope.get())
    }
}
