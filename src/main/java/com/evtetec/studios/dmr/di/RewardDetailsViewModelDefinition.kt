package com.evtetec.studios.dmr.di

import android.app.Application
import com.evtetec.studios.dmr.common.session.HealthCheckManager
import com.evtetec.studios.dmr.common.session.SessionManager
import com.evtetec.studios.dmr.common.user.UserManager
import com.evtetec.studios.dmr.repository.AnalyticsManager
import com.evtetec.studios.dmr.repository.DmrApiGatewayRepository
import com.evtetec.studios.dmr.view.RewardDetailsViewModel
import h.y.c.p
import k.c.b.m.a

internal object RewardDetailsViewModelDefinition : p<a, k.c.b.j.a, RewardDetailsViewModel> {
    /**
     * This takes the most dependencies of any view model here, six, including HealthCheckManager.
     * OneIdSessionManager is the only other definition here that uses HealthCheckManager.
     * Application remains the final argument.
     */
    override fun W0(scope: a, it: k.c.b.j.a): RewardDetailsViewModel {
        return RewardDetailsViewModel(
            scope.e(DmrApiGatewayRepository::class, null, null),
            scope.e(SessionManager::class, null, null),
            scope.e(UserManager::class, null, null),
            scope.e(HealthCheckManager::class, null, null),
            scope.e(AnalyticsManager::class, null, null),
            scope.e(Application::class,null,null)
        )
    }
}
