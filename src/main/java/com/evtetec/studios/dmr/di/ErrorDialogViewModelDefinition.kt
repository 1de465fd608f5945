package com.evtetec.studios.dmr.di

import com.evtetec.studios.dmr.common.session.StringsManager
import com.evtetec.studios.dmr.view.modals.ErrorDialogViewModel
import h.y.c.p
import k.c.b.m.a

internal object ErrorDialogViewModelDefinition : p<a, k.c.b.j.a, ErrorDialogViewModel> {
    /**
     * StringsManager is the only argument and must be available from this scope. The trailing
     * comma is valid Kotlin.
     */
    override fun W0(scope: a, it: k.c.b.j.a): ErrorDialogViewModel {
        return ErrorDialogViewModel(
                scope.e(StringsManager::class, null, null),
        )
    }
}
