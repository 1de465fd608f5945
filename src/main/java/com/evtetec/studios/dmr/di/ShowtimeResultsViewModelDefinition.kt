package com.evtetec.studios.dmr.di

import android.app.Application
import com.evtetec.studios.dmr.common.session.SessionManager
import com.evtetec.studios.dmr.repository.AnalyticsManager
import com.evtetec.studios.dmr.repository.DmrApiGatewayRepository
import com.evtetec.studios.dmr.view.movies.showtimes.ShowtimeResultsViewModel
import h.y.c.p
import k.c.b.m.a

internal object ShowtimeResultsViewModelDefinition : p<a, k.c.b.j.a, ShowtimeResultsViewModel> {
    /**
     * Four positional arguments: repository, SessionManager, AnalyticsManager, then Application.
     * All of them must be available from the scope passed to W0.
     */
    override fun W0(scope: a, it: k.c.b.j.a): ShowtimeResultsViewModel {
        return ShowtimeResultsViewModel(
                scope.e(DmrApiGatewayRepository::class, null, null),
                scope.e(SessionManager::class, null, null),
                scope.e(AnalyticsManager::class, null, null),
                scope.e(Application::class,null,null)
        )
    }
}
