/*
 * Attached by PlayMarqueeExperienceObserver for a PAUSE_DOWNLOAD experience, behind the RESUME
 * label. A tap forwards the observer's marquee with that same state to the adapter's
 * onComponentStateChanged.
 */
package com.evtetec.studios.dmr.view

import android.view.View
import com.evtetec.studios.dmr.db.entities.Experience

internal class PlayMarqueeResumeClickListener(private val outer: PlayMarqueeExperienceObserver) : View.OnClickListener {
    override fun onClick(v: View) {
        // Always reports PAUSE_DOWNLOAD; unlike PlayMarqueeClick1, no sceneName check guards it.
        outer.adapter.actionListener.onComponentStateChanged(
            outer.playMarquee,
            Experience.State.PAUSE_DOWNLOAD
        )
    }

}
