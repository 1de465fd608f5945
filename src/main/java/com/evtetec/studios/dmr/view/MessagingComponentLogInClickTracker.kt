/*
 * Reports a tap on a messaging component's log-in control as the action home. AnalyticsManager is
 * fetched from Koin on every click, and the session manager's headers are emptied before being
 * passed.
 */
package com.evtetec.studios.dmr.view

import android.view.View
import com.evtetec.studios.dmr.repository.AnalyticsManager
import org.koin.java.KoinJavaComponent

internal class MessagingComponentLogInClickTracker(
  holder: NorthstarRecyclerViewAdapter.MessagingComponentViewHolder,
) : View.OnClickListener {
  private val holder: NorthstarRecyclerViewAdapter.MessagingComponentViewHolder = holder

  override fun onClick(it: View): Unit {
    holder.adapter.run{
      // Clears leftover parameters so the home action is tracked without any.
      sessionManager.getHeaders().clear()
      KoinJavaComponent.get(AnalyticsManager::class.java).trackAction("""home""", sessionManager.getHeaders())
    }
  }
}
