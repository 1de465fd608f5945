package com.evtetec.studios.dmr.di

import com.evtetec.studios.dmr.common.reward.RewardManager
import com.evtetec.studios.dmr.repository.DmrApiGatewayRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object RewardManagerDefinition : (Scope, DefinitionParameters) -> RewardManager {
    /**
     * Each call builds a new RewardManager. DmrApiGatewayRepository must be available from the
     * same scope that is handed to androidContext.
     */
    override fun invoke(scope: Scope, it: DefinitionParameters): RewardManager {
        return RewardManager(
            scope.androidContext(),
            scope.get(DmrApiGatewayRepository::class, null, null)
        )
    }
}
