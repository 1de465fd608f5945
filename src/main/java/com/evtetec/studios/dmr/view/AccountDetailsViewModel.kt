/*
 * Empty ViewModel with no state, obtained through Koin by AccountDetailsFragment.
 */
package com.evtetec.studios.dmr.view

import androidx.lifecycle.ViewModel

class AccountDetailsViewModel : ViewModel()
