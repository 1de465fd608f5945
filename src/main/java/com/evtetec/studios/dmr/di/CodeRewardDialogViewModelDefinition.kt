package com.evtetec.studios.dmr.di

import com.evtetec.studios.dmr.view.modals.CodeRewardDialogViewModel
import h.y.c.p
import k.c.b.m.a

internal object CodeRewardDialogViewModelDefinition : p<a, k.c.b.j.a, CodeRewardDialogViewModel> {
    /**
     * Built without reading scope, so each call gives a new instance.
     */
    override fun W0(scope: a, it: k.c.b.j.a): CodeRewardDialogViewModel {
        return CodeRewardDialogViewModel()
    }
}
