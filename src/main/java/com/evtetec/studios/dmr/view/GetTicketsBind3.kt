package com.evtetec.studios.dmr.view

internal suspend fun NorthstarRecyclerViewAdapter.getTicketsBind3() {
    // Takes no item, so every binding makes the same login request.
    actionListener.onLoginRequested()
}
