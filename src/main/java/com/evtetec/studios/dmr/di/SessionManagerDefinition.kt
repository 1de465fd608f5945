package com.evtetec.studios.dmr.di

import com.evtetec.studios.dmr.common.reward.RewardManager
import com.evtetec.studios.dmr.common.session.HealthCheckManager
import com.evtetec.studios.dmr.common.session.OneIdSessionManager
import com.evtetec.studios.dmr.common.session.SessionManager
import com.evtetec.studios.dmr.common.user.UserManager
import com.evtetec.studios.dmr.repository.AnalyticsManager
import com.evtetec.studios.dmr.repository.DmrApiGatewayRepository
import kotlinx.coroutines.MainScope
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Definition of the [SessionManager], built as a [OneIdSessionManager].
 */
internal object SessionManagerDefinition : (Scope, DefinitionParameters) -> SessionManager  {
     /**
      * Each call builds a new OneIdSessionManager, so callers asking for SessionManager get that
      * class. androidContext gets the scope itself and MainScope() is evaluated on every call. The last five
      * arguments each pass a class to scope.get with two nulls.
      */
     override fun invoke(scope: Scope, it: DefinitionParameters): SessionManager {
         return OneIdSessionManager(
             scope.androidContext(),
             MainScope(),
             scope.get(DmrApiGatewayRepository::class, null, null),
             scope.get(RewardManager::class, null, null),
             scope.get(UserManager::class, null, null),
             scope.get(HealthCheckManager::class, null, null),
             scope.get(AnalyticsManager::class, null, null)
         )
    }
}
