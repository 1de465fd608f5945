package com.evtetec.studios.dmr.di

import com.evtetec.studios.dmr.view.account.MyExperienceDownloadsViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters

/**
 * [MyExperienceDownloadsViewModel] factory to build instance of My Experiences Downloads View Model as needed.
 */
internal object MyExperienceDownloadsViewModelFactory : (Scope, DefinitionParameters) -> MyExperienceDownloadsViewModel {
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): MyExperienceDownloadsViewModel {
        // Three arguments are each resolved from the scope by the type of their constructor
        // parameter; none of them is optional.
        return MyExperienceDownloadsViewModel(scope.get(), scope.get(), scope.get())
    }
}
