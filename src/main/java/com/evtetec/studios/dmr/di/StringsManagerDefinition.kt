/*
 * Creates a StringsManager whose only dependency, the API gateway repository, is resolved through
 * Koin's get().
 */
package com.evtetec.studios.dmr.di

import com.evtetec.studios.dmr.common.session.StringsManager
import org.koin.core.definition.Definition

val StringsManagerDefinition: Definition<StringsManager> = { _ ->
    StringsManager(
        dmrApiGatewayRepository = get(),
    )
}
