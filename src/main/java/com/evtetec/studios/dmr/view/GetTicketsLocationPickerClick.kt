/*
 * Turns a location picker tap into a play request on the adapter's action listener.
 */
package com.evtetec.studios.dmr.view

internal suspend fun NorthstarRecyclerViewAdapter.onGetTicketsLocationPickerClick() {
    // Takes no item, so every binding makes the same play request.
    actionListener.onPlayRequested()
}
