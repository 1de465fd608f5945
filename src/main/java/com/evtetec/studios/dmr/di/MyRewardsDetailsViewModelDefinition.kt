package com.evtetec.studios.dmr.di

import android.app.Application
import com.evtetec.studios.dmr.common.session.SessionManager
import com.evtetec.studios.dmr.common.user.UserManager
import com.evtetec.studios.dmr.repository.AnalyticsManager
import com.evtetec.studios.dmr.repository.DmrApiGatewayRepository
import com.evtetec.studios.dmr.view.account.MyRewardsDetailsViewModel
import h.y.c.p
import k.c.b.m.a

internal object MyRewardsDetailsViewModelDefinition : p<a, k.c.b.j.a, MyRewardsDetailsViewModel> {
    /**
     * This takes UserManager as well as the repository, unlike MyRewardsViewModel. The five
     * arguments are positional, and Application is always passed last.
     */
    override fun W0(scope: a, it: k.c.b.j.a): MyRewardsDetailsViewModel {
        return MyRewardsDetailsViewModel(
            scope.e(DmrApiGatewayRepository::class, null, null),
            scope.e(SessionManager::class, null, null),
            scope.e(UserManager::class, null, null),
            scope.e(AnalyticsManager::class, null, null),
            scope.e(Application::class,null,null)
        )
    }
}
