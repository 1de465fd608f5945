/*
 * Builds a PlayViewModel whose four arguments each come from get(), typed by constructor position.
 */
package com.evtetec.studios.dmr.di

import com.evtetec.studios.dmr.view.PlayViewModel
import org.koin.core.definition.Definition

val PlayViewModelDefinition: Definition<PlayViewModel> = { _ ->
    PlayViewModel(get(), get(), get(), get())
}
