/*
 * Builds a HomeViewModel from six arguments, each resolved by get() using that parameter's type.
 */
package com.evtetec.studios.dmr.di

import com.evtetec.studios.dmr.view.featured.HomeViewModel
import org.koin.core.definition.Definition

val HomeViewModelDefinition: Definition<HomeViewModel> = { _ ->
    HomeViewModel(get(), get(), get(), get(), get(), get())
}
