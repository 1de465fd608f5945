/*
 * A one-method contract: implementations do their crash-reporting setup when initialize is called.
 */
package com.evtetec.studios.dmr.repository

interface CrashReportsManager {
    fun initialize()
}
