/*
 * Implements AnalyticsManager by debug logging only; both methods share one format: the kind word,
 * then the name, tracking id and data map.
 */
package com.evtetec.studios.dmr.repository

import android.content.Context
import android.util.Log
import com.evtetec.studios.dmr.DmrApp

/**
 * Writes each page state and action, with the member's tracking identifier, to Logcat.
 */
class AnalyticsManagerImp(private val context: Context) : AnalyticsManager {

    override fun trackState(state: String, data: Map<String, String?>) {
        // Reading DmrApp.instance before its onCreate throws; the first call also creates the
        // tracking id.
        Log.d(LOG_TAG, "state $state ${DmrApp.instance.getTrackingIdentifier()} $data")
    }

    override fun trackAction(action: String, data: Map<String, String?>) {
        Log.d(LOG_TAG, "action $action ${DmrApp.instance.getTrackingIdentifier()} $data")
    }

    private companion object {
        const val LOG_TAG = "DMR-Analytics"
    }
}
