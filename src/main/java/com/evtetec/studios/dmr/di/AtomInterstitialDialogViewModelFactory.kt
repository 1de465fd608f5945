package com.evtetec.studios.dmr.di

import com.evtetec.studios.dmr.view.modals.AtomInterstitialDialogViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters

/**
 * [AtomInterstitialDialogViewModel] factory to build instance of Atom Interstitial Dialog View Model as needed.
 */
internal object AtomInterstitialDialogViewModelFactory : (Scope, DefinitionParameters) -> AtomInterstitialDialogViewModel {
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): AtomInterstitialDialogViewModel {
        // No dependencies are resolved, so this factory works even when nothing else is registered
        // in the scope.
        return AtomInterstitialDialogViewModel()
    }
}
