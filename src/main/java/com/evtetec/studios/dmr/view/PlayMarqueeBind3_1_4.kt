package com.evtetec.studios.dmr.view

import android.view.View
import com.evtetec.studios.dmr.db.entities.Experience

internal class PlayMarqueeBind3_1_4(private val outer: CustomComponentPlayMarqueeViewHolderBind3) : View.OnClickListener {
    override fun onClick(v: View) {
        // Reports INSTALLED, reading the marquee from outer at click time.
        outer.adapter.actionListener.onComponentStateChanged(outer.playMarquee, Experience.State.INSTALLED)
    }

}
