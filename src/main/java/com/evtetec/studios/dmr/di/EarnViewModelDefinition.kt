/*
 * Builds an EarnViewModel whose four arguments each come from get(), typed by constructor
 * position.
 */
package com.evtetec.studios.dmr.di

import com.evtetec.studios.dmr.view.EarnViewModel
import org.koin.core.definition.Definition

val EarnViewModelDefinition: Definition<EarnViewModel> = { _ ->
    EarnViewModel(get(), get(), get(), get())
}
