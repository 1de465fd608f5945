/*
 * Holds the Koin-injected SessionManager for the confirmation dialog, which uses it directly for
 * logout.
 */
package com.evtetec.studios.dmr.view.modals

import androidx.lifecycle.ViewModel
import com.evtetec.studios.dmr.common.session.SessionManager

class VppaConfirmationViewModel(private val sessionManager: SessionManager) : ViewModel() {
    fun getSessionManager(): SessionManager {
        return sessionManager
    }

}
