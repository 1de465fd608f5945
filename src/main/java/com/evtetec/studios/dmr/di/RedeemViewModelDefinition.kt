/*
 * Builds a RedeemViewModel whose four arguments each come from get(), typed by constructor
 * position.
 */
package com.evtetec.studios.dmr.di

import com.evtetec.studios.dmr.view.RedeemViewModel
import org.koin.core.definition.Definition

val RedeemViewModelDefinition: Definition<RedeemViewModel> = { _ ->
    RedeemViewModel(get(), get(), get(), get())
}
