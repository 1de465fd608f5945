/*
 * Creates a HealthCheckManager whose context and API gateway repository are both resolved from the
 * Koin scope.
 */
package com.evtetec.studios.dmr.di

import com.evtetec.studios.dmr.common.session.HealthCheckManager
import org.koin.core.definition.Definition

val HealthCheckManagerDefinition: Definition<HealthCheckManager> = { _ ->
    HealthCheckManager( context = get(),
        dmrApiGatewayRepository = get(),)
}
