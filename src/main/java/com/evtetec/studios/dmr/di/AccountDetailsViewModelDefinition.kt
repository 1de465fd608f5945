/*
 * Supplies Koin with an AccountDetailsViewModel built without dependencies, ignoring resolution
 * parameters.
 */
package com.evtetec.studios.dmr.di

import com.evtetec.studios.dmr.view.AccountDetailsViewModel
import org.koin.core.definition.Definition

val AccountDetailsViewModelDefinition: Definition<AccountDetailsViewModel> = { _ ->
    AccountDetailsViewModel()
}
