package com.evtetec.studios.dmr.di

import android.app.Application
import com.evtetec.studios.dmr.common.session.SessionManager
import com.evtetec.studios.dmr.repository.AnalyticsManager
import com.evtetec.studios.dmr.repository.DmrApiGatewayRepository
import com.evtetec.studios.dmr.view.movies.MovieTabViewModel
import h.y.c.p
import k.c.b.m.a

internal object MovieTabViewModelDefinition : p<a, k.c.b.j.a, MovieTabViewModel> {
    /**
     * The argument order matches the other movie screens: repository, SessionManager,
     * AnalyticsManager, then Application last.
     */
    override fun W0(scope: a, it: k.c.b.j.a): MovieTabViewModel {
        return MovieTabViewModel(
                scope.e(DmrApiGatewayRepository::class, null, null),
                scope.e(SessionManager::class, null, null),
                scope.e(AnalyticsManager::class, null, null),
                scope.e(Application::class,null,null)
                )
    }
}
