package com.evtetec.studios.dmr.di

import android.app.Application
import com.evtetec.studios.dmr.common.session.SessionManager
import com.evtetec.studios.dmr.repository.AnalyticsManager
import com.evtetec.studios.dmr.repository.DmrApiGatewayRepository
import com.evtetec.studios.dmr.view.account.PointsHistoryViewModel
import h.y.c.p
import k.c.b.m.a

internal object PointsHistoryViewModelDefinition : p<a, k.c.b.j.a, PointsHistoryViewModel> {
    /**
     * Four arguments in the same order as MyRewardsViewModel and MovieTabViewModel. Keep
     * Application last so the argument positions still match the constructor.
     */
    override fun W0(scope: a, it: k.c.b.j.a): PointsHistoryViewModel {
        return PointsHistoryViewModel(
            scope.e(DmrApiGatewayRepository::class, null, null),
            scope.e(SessionManager::class, null, null),
            scope.e(AnalyticsManager::class, null, null),
            scope.e(Application::class,null,null)
        )
    }
}
