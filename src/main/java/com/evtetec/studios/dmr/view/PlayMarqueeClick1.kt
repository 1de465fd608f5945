/*
 * Click listener that reports the bound component to the adapter's action listener as REMOVED when
 * tapped; the tapped view itself is ignored.
 */
package com.evtetec.studios.dmr.view

import android.view.View
import com.evtetec.studios.dmr.db.entities.Experience
import com.evtetec.studios.dmr.model.dmrApi.CustomComponent

internal class PlayMarqueeClick1(
    private val adapter: NorthstarRecyclerViewAdapter,
    private val playMarquee: CustomComponent
) : View.OnClickListener {
    override fun onClick(v: View) {
        // A component without a scene name is ignored, so the click does nothing.
        if (playMarquee.sceneName != null) {
            adapter.actionListener.onComponentStateChanged(
                playMarquee,
                Experience.State.REMOVED
            )
        }
    }

}
