package com.evtetec.studios.dmr.di

import android.app.Application
import com.evtetec.studios.dmr.common.session.SessionManager
import com.evtetec.studios.dmr.common.user.UserManager
import com.evtetec.studios.dmr.repository.AnalyticsManager
import com.evtetec.studios.dmr.view.account.MyAccountViewModel
import h.y.c.p
import k.c.b.m.a

internal object MyAccountViewModelDefinition : p<a, k.c.b.j.a, MyAccountViewModel> {
    /**
     * No DmrApiGatewayRepository is passed here, unlike the other account screens. The order is
     * SessionManager, UserManager, AnalyticsManager, then Application.
     */
    override fun W0(scope: a, it: k.c.b.j.a): MyAccountViewModel {
        return MyAccountViewModel(
            scope.e(SessionManager::class, null, null),
            scope.e(UserManager::class, null, null),
            scope.e(AnalyticsManager::class, null, null),
            scope.e(Application::class,null,null)
        )
    }
}
