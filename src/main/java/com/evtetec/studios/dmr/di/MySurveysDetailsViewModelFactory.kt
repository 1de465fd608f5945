package com.evtetec.studios.dmr.di

import com.evtetec.studios.dmr.view.surveys.MySurveysDetailsViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters

/**
 * [MySurveysDetailsViewModel] factory to build instance of Survey Details View Model as needed.
 */
internal object MySurveysDetailsViewModelFactory : (Scope, DefinitionParameters) -> MySurveysDetailsViewModel {
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): MySurveysDetailsViewModel {
        // There is one lookup per constructor parameter, in order; any added parameter needs its
        // type registered in the scope.
        return MySurveysDetailsViewModel(scope.get(), scope.get(), scope.get(), scope.get())
    }
}
