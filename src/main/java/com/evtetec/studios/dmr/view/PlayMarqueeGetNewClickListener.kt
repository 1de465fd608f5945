/*
 * Attached by PlayMarqueeExperienceObserver when the observed experience is null, behind the GET
 * label. A tap forwards the observer's marquee to onComponentStateChanged.
 */
package com.evtetec.studios.dmr.view

import android.view.View
import com.evtetec.studios.dmr.db.entities.Experience

internal class PlayMarqueeGetNewClickListener(private val outer: PlayMarqueeExperienceObserver) : View.OnClickListener {
    override fun onClick(v: View) {
        // Reports REMOVED as PlayMarqueeGetAgainClickListener does, with no sceneName check.
        outer.adapter.actionListener.onComponentStateChanged(outer.playMarquee, Experience.State.REMOVED)

    }

}
