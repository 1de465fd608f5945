package com.evtetec.studios.dmr.view

import com.evtetec.studios.dmr.model.dmrApi.CustomComponent

internal suspend fun NorthstarRecyclerViewAdapter.playMarqueeBind2(
    playMarquee: CustomComponent
) {
    // Clears pending actions first, then sends the play action rather than queueing it.
    sessionManager.pendingActions.clear()
    sessionManager.sendAction("play:${playMarquee.title}")
}
