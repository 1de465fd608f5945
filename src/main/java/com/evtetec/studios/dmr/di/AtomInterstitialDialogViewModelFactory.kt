package com.evtetec.studios.dmr.di

import com.evtetec.studios.dmr.view.modals.AtomInterstitialDialogViewModel
import k.c.b.j.a
import org.koin.core.scope.Scope

/**
 * [AtomInterstitialDialogViewModel] factory to build instance of Atom Interstitial Dialog View Model as needed.
 */
internal object AtomInterstitialDialogViewModelFactory : (Scope, a) -> AtomInterstitialDialogViewModel {
    override fun invoke(scope: Scope, parametersHolder: a): AtomInterstitialDialogViewModel {
        // No dependencies are resolved, so this factory works even when nothing else is registered
        // in the scope.
        return AtomInterstitialDialogViewModel()
    }
}
