/*
 * PlayMarqueeExperienceObserver attaches this listener while the experience is CREATED or
 * DOWNLOADING. A tap passes the observer's marquee and Experience.State.DOWNLOADING to
 * onComponentStateChanged.
 */
package com.evtetec.studios.dmr.view

import android.view.View
import com.evtetec.studios.dmr.db.entities.Experience

internal class PlayMarqueeDownloadingClickListener(private val outer: PlayMarqueeExperienceObserver) : View.OnClickListener {
    override fun onClick(v: View) {
        // Always reports DOWNLOADING for whichever marquee outer holds when clicked.
        outer.adapter.actionListener.onComponentStateChanged(
            outer.playMarquee,
            Experience.State.DOWNLOADING
        )
    }

}
