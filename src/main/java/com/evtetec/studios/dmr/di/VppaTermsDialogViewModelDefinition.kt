package com.evtetec.studios.dmr.di

import android.app.Application
import com.evtetec.studios.dmr.common.session.SessionManager
import com.evtetec.studios.dmr.repository.AnalyticsManager
import com.evtetec.studios.dmr.repository.DmrApiGatewayRepository
import com.evtetec.studios.dmr.view.modals.VppaTermsDialogViewModel
import h.y.c.p
import k.c.b.m.a

internal object VppaTermsDialogViewModelDefinition : p<a, k.c.b.j.a, VppaTermsDialogViewModel> {
    /**
     * This is the only dialog definition here that passes the repository and Application. The
     * order is repository, SessionManager, AnalyticsManager, then Application.
     */
    override fun W0(scope: a, it: k.c.b.j.a): VppaTermsDialogViewModel {
        return VppaTermsDialogViewModel(
            scope.e(DmrApiGatewayRepository::class, null, null),
            scope.e(SessionManager::class, null, null),
            scope.e(AnalyticsManager::class, null, null),
            scope.e(Application::class,null,null)
        )
    }
}
