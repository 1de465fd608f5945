/*
 * Reports a play marquee log-in tap as the action play:<title>, e.g. play:Arcade, to the
 * AnalyticsManager fetched from Koin, emptying the session manager's headers first. A null title
 * yields play:null.
 */
package com.evtetec.studios.dmr.view

import com.evtetec.studios.dmr.model.dmrApi.CustomComponent
import com.evtetec.studios.dmr.repository.AnalyticsManager
import org.koin.java.KoinJavaComponent

internal suspend fun NorthstarRecyclerViewAdapter.trackPlayMarqueeLogInClick(
    playMarquee: CustomComponent
) {
    // Clears pending actions first, then queues the play action rather than sending it.
    sessionManager.getHeaders().clear()
    KoinJavaComponent.get(AnalyticsManager::class.java).trackAction("play:${playMarquee.title}", sessionManager.getHeaders())
}
