/*
 * Contract for reporting screen states and user actions with string data.
 */
package com.evtetec.studios.dmr.repository

interface AnalyticsManager {
    fun trackState(state: String, data: Map<String, String?>)

    fun trackAction(action: String, data: Map<String, String?>)
}
