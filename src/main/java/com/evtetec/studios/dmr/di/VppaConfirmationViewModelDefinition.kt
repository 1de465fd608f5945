package com.evtetec.studios.dmr.di

import com.evtetec.studios.dmr.common.session.SessionManager
import com.evtetec.studios.dmr.view.modals.VppaConfirmationViewModel
import h.y.c.p
import k.c.b.m.a

internal object VppaConfirmationViewModelDefinition : p<a, k.c.b.j.a, VppaConfirmationViewModel> {
    /**
     * Only SessionManager is passed, so this dialog gets no repository, analytics or Application.
     */
    override fun W0(scope: a, it: k.c.b.j.a): VppaConfirmationViewModel {
        return VppaConfirmationViewModel(
            scope.e(SessionManager::class, null, null)
        )
    }
}
