package com.evtetec.studios.dmr.di

import com.evtetec.studios.dmr.view.modals.RedemptionSuccessDialogViewModel
import h.y.c.p
import k.c.b.m.a

internal object RedemptionSuccessDialogViewModelDefinition: p<a, k.c.b.j.a, RedemptionSuccessDialogViewModel> {
    /**
     * Nothing is read from scope, so every call returns a fresh instance.
     */
    override fun W0(scope: a, it: k.c.b.j.a): RedemptionSuccessDialogViewModel {
        return RedemptionSuccessDialogViewModel()
    }
}
