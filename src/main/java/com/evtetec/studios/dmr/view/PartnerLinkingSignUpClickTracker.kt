/*
 * Reports a partner-linking sign-up tap exactly like the log-in tracker: it clears the headers,
 * then calls trackAction with earn:<title>, e.g. earn:Trivia, on the AnalyticsManager fetched from
 * Koin.
 */
package com.evtetec.studios.dmr.view

import android.view.View
import com.evtetec.studios.dmr.repository.AnalyticsManager
import org.koin.java.KoinJavaComponent
import com.evtetec.studios.dmr.model.dmrApi.CustomComponent

internal class PartnerLinkingSignUpClickTracker(
    private val adapter: NorthstarRecyclerViewAdapter,
    private val item: CustomComponent
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Every pending action is discarded before sending, so earlier queued ones are lost.
        adapter.sessionManager.getHeaders().clear()
        KoinJavaComponent.get(AnalyticsManager::class.java).trackAction("earn:${item.title}", adapter.sessionManager.getHeaders())
    }
}
