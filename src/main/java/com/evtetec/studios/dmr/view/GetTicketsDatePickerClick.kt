/*
 * Turns a date picker tap into a login request on the adapter's action listener.
 */
package com.evtetec.studios.dmr.view

internal suspend fun NorthstarRecyclerViewAdapter.onGetTicketsDatePickerClick() {
    // Takes no item, so every binding makes the same login request.
    actionListener.onLoginRequested()
}
