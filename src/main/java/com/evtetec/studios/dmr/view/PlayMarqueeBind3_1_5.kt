package com.evtetec.studios.dmr.view

import android.view.View
import com.evtetec.studios.dmr.db.entities.Experience

internal class PlayMarqueeBind3_1_5(private val outer: CustomComponentPlayMarqueeViewHolderBind3) : View.OnClickListener {
    override fun onClick(v: View) {
        // Reports REMOVED as PlayMarqueeBind3_1_1 does, with no sceneName check.
        outer.adapter.actionListener.onComponentStateChanged(outer.playMarquee, Experience.State.REMOVED)

    }

}
