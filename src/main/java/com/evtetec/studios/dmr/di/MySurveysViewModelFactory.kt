package com.evtetec.studios.dmr.di

import com.evtetec.studios.dmr.view.surveys.MySurveysViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters

/**
 * [MySurveysViewModel] factory to build instance of My Surveys View Model as needed.
 */
internal object MySurveysViewModelFactory : (Scope, DefinitionParameters) -> MySurveysViewModel {
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): MySurveysViewModel {
        // Each get() resolves by its parameter's type, so two parameters of the same type receive
        // the same definition.
        return MySurveysViewModel(scope.get(), scope.get(), scope.get(), scope.get())
    }
}
