package com.evtetec.studios.dmr.view

import android.view.View
import com.evtetec.studios.dmr.db.entities.Experience

internal class PlayMarqueeBind3_1_3(private val outer: CustomComponentPlayMarqueeViewHolderBind3) : View.OnClickListener {
    override fun onClick(v: View) {
        // Always reports DOWNLOADING for whichever marquee outer holds when clicked.
        outer.adapter.actionListener.onComponentStateChanged(
            outer.playMarquee,
            Experience.State.DOWNLOADING
        )
    }

}
