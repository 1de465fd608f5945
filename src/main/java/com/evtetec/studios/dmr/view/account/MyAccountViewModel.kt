/*
 * Publishes whether the user is logged in for the account screen. The value is seeded when the
 * ViewModel is built and read again on every session callback, and the callback is removed when
 * the ViewModel is cleared.
 */
package com.evtetec.studios.dmr.view.account

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.evtetec.studios.dmr.common.session.Session
import com.evtetec.studios.dmr.common.session.SessionManager
import com.evtetec.studios.dmr.common.user.UserManager
import com.evtetec.studios.dmr.repository.AnalyticsManager
import com.evtetec.studios.dmr.view.BaseViewModel

class MyAccountViewModel(sessionManager: SessionManager,
                         val userManager: UserManager,
                         analyticsManager: AnalyticsManager,
                         application: Application) : BaseViewModel(sessionManager, analyticsManager, application), SessionManager.Callback {


    override fun onSessionUpdated(session: Session?) {
        loggedInLiveData.value = sessionManager.isLoggedIn()
    }

    val loggedInLiveData = MutableLiveData<Boolean>()

    init {
        sessionManager.addCallback(this)
        // Seeding here gives observers a value right away instead of waiting for the first session
        // change.
        loggedInLiveData.value = sessionManager.isLoggedIn()

    }

    override fun onCleared() {
        super.onCleared()
        sessionManager.removeCallback(this)

    }
}
