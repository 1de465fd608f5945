package com.evtetec.studios.dmr.di

import com.evtetec.studios.dmr.common.reward.RewardManager
import com.evtetec.studios.dmr.common.session.HealthCheckManager
import com.evtetec.studios.dmr.common.session.OneIdSessionManager
import com.evtetec.studios.dmr.common.session.SessionManager
import com.evtetec.studios.dmr.common.user.UserManager
import com.evtetec.studios.dmr.repository.AnalyticsManager
import com.evtetec.studios.dmr.repository.DmrApiGatewayRepository
import h.y.c.p
import k.c.a.b.b.b_2
import k.c.b.m.a
import kotlinx.coroutines.i0

/**
 * Definition of the [SessionManager], built as a [OneIdSessionManager].
 */
internal object SessionManagerDefinition : p<a, k.c.b.j.a, SessionManager>  {
     /**
      * Each call builds a new OneIdSessionManager, so callers asking for SessionManager get that
      * class. b_2.a gets the scope itself and i0.b() is evaluated on every call. The last five
      * arguments each pass a class to scope.e with two nulls.
      */
     override fun W0(scope: a, it: k.c.b.j.a): SessionManager {
         return OneIdSessionManager(
             b_2.a( scope ),
             i0.b(),
             scope.e(DmrApiGatewayRepository::class, null, null),
             scope.e(RewardManager::class, null, null),
             scope.e(UserManager::class, null, null),
             scope.e(HealthCheckManager::class, null, null),
             scope.e(AnalyticsManager::class, null, null)
         )
    }
}
