package com.evtetec.studios.dmr.di

import android.app.Application
import com.evtetec.studios.dmr.common.session.SessionManager
import com.evtetec.studios.dmr.repository.AnalyticsManager
import com.evtetec.studios.dmr.repository.DmrApiGatewayRepository
import com.evtetec.studios.dmr.view.movies.MovieDetailsViewModel
import h.y.c.p
import k.c.b.m.a

internal object MovieDetailsViewModelDefinition : p<a, k.c.b.j.a, MovieDetailsViewModel> {
    /**
     * Arguments are positional: repository, SessionManager, AnalyticsManager, then Application
     * last. A reorder would fail to compile unless the constructor changes with it.
     */
    override fun W0(scope: a, it: k.c.b.j.a): MovieDetailsViewModel {
        return MovieDetailsViewModel(
            scope.e(DmrApiGatewayRepository::class, null, null),
            scope.e(SessionManager::class, null, null),
            scope.e(AnalyticsManager::class, null, null),
            scope.e(Application::class,null,null)
        )
    }
}
