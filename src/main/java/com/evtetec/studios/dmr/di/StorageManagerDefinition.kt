/*
 * Creates a StorageManager from a Koin-resolved context, current database and old database,
 * ignoring resolution parameters.
 */
package com.evtetec.studios.dmr.di

import com.evtetec.studios.dmr.common.storage.StorageManager
import org.koin.core.definition.Definition

val StorageManagerDefinition: Definition<StorageManager> = { _ ->
    StorageManager(
        context = get(),
        appDatabase = get(),
        oldAppDatabase = get()
    )
}
