/*
 * Attached by PlayMarqueeExperienceObserver when the experience is REMOVED. A tap passes the
 * observer's marquee and Experience.State.REMOVED to onComponentStateChanged.
 */
package com.evtetec.studios.dmr.view

import android.view.View
import com.evtetec.studios.dmr.db.entities.Experience

internal class PlayMarqueeGetAgainClickListener(private val outer: PlayMarqueeExperienceObserver) : View.OnClickListener {
    override fun onClick(v: View) {
        // Reads adapter and playMarquee from outer at click time, not at construction.
        outer.adapter.actionListener.onComponentStateChanged(outer.playMarquee, Experience.State.REMOVED)
    }

}
