package com.evtetec.studios.dmr.di

import android.app.Application
import com.evtetec.studios.dmr.common.session.SessionManager
import com.evtetec.studios.dmr.common.user.UserManager
import com.evtetec.studios.dmr.repository.AnalyticsManager
import com.evtetec.studios.dmr.repository.DmrApiGatewayRepository
import com.evtetec.studios.dmr.view.account.LinkAccountViewModel
import h.y.c.p
import k.c.b.m.a

internal object LinkAccountViewModelDefinition : p<a, k.c.b.j.a, LinkAccountViewModel> {
    /**
     * Same pattern as MovieDetailsViewModel, but with UserManager added after SessionManager.
     * Application stays last, and all five types must be available from this scope.
     */
    override fun W0(scope: a, it: k.c.b.j.a): LinkAccountViewModel {
        return LinkAccountViewModel(
            scope.e(DmrApiGatewayRepository::class, null, null),
            scope.e(SessionManager::class, null, null),
            scope.e(UserManager::class, null, null),
            scope.e(AnalyticsManager::class, null, null),
            scope.e(Application::class,null,null)
        )
    }
}
