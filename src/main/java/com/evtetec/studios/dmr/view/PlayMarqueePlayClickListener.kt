/*
 * Attached by PlayMarqueeExperienceObserver for an INSTALLED experience, behind the PLAY label. A
 * tap hands the marquee to the adapter's onComponentStateChanged.
 */
package com.evtetec.studios.dmr.view

import android.view.View
import com.evtetec.studios.dmr.db.entities.Experience

internal class PlayMarqueePlayClickListener(private val outer: PlayMarqueeExperienceObserver) : View.OnClickListener {
    override fun onClick(v: View) {
        // Reports INSTALLED, reading the marquee from outer at click time.
        outer.adapter.actionListener.onComponentStateChanged(outer.playMarquee, Experience.State.INSTALLED)
    }

}
