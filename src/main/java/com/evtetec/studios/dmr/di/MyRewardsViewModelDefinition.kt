package com.evtetec.studios.dmr.di

import android.app.Application
import com.evtetec.studios.dmr.common.session.SessionManager
import com.evtetec.studios.dmr.repository.AnalyticsManager
import com.evtetec.studios.dmr.repository.DmrApiGatewayRepository
import com.evtetec.studios.dmr.view.account.MyRewardsViewModel
import h.y.c.p
import k.c.b.m.a

internal object MyRewardsViewModelDefinition : p<a, k.c.b.j.a, MyRewardsViewModel> {
    /**
     * Four arguments: repository, SessionManager, AnalyticsManager, then Application. A new view
     * model is built on every call to W0.
     */
    override fun W0(scope: a, it: k.c.b.j.a): MyRewardsViewModel {
        return MyRewardsViewModel(
            scope.e(DmrApiGatewayRepository::class, null, null),
            scope.e(SessionManager::class, null, null),
            scope.e(AnalyticsManager::class, null, null),
            scope.e(Application::class,null,null)
        )
    }
}
