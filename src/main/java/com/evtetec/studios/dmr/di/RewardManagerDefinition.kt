package com.evtetec.studios.dmr.di

import com.evtetec.studios.dmr.common.reward.RewardManager
import com.evtetec.studios.dmr.repository.DmrApiGatewayRepository
import h.y.c.p
import k.c.a.b.b.b_2
import k.c.b.m.a

internal object RewardManagerDefinition : p<a, k.c.b.j.a, RewardManager> {
    /**
     * Each call builds a new RewardManager. DmrApiGatewayRepository must be available from the
     * same scope that is handed to b_2.a.
     */
    override fun W0(scope: a, it: k.c.b.j.a): RewardManager {
        return RewardManager(
            b_2.a(scope),
            scope.e(DmrApiGatewayRepository::class, null, null)
        )
    }
}
