package com.evtetec.studios.dmr.view

import com.evtetec.studios.dmr.model.dmrApi.CustomComponent

internal suspend fun NorthstarRecyclerViewAdapter.playMarqueeBind1(
    playMarquee: CustomComponent
) {
    // Clears pending actions first, then queues the play action rather than sending it.
    sessionManager.pendingActions.clear()
    sessionManager.queueAction("play:${playMarquee.title}")
}
