package com.evtetec.studios.dmr.view

import android.view.View
import com.evtetec.studios.dmr.model.dmrApi.CustomComponent

internal class PartnerLinkingForEachClick1(
    private val adapter: NorthstarRecyclerViewAdapter,
    private val item: CustomComponent
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Every pending action is discarded before sending, so earlier queued ones are lost.
        adapter.sessionManager.pendingActions.clear()
        adapter.sessionManager.sendAction("earn:${item.title}")
    }
}
