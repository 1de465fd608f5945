package com.evtetec.studios.dmr.common.session

import androidx.lifecycle.MutableLiveData

/**
 * A simple a session contract.
 * Allows a consumer to be notify of a session ending, starting, or changing.
 */
interface SessionManager {

    /**
     * Retrieves the current user's SWID, without braces, or the guest token while logged out
     *
     * @return the SWID as a String
     */
    fun getSwid(): String

    /**
     * The logged-in user's profile country code, "" after logout.
     *
     * @return an observable holder of the country code
     */
    fun getCountryCodeLiveData(): MutableLiveData<String>?

    /**
     * Tells the SessionManager to attempt to refresh the current user session which will eventually
     * propagate if the refresh succeeds.
     */
    fun refresh()

    /**
     * Checks whether the network is available.
     *
     * @return boolean
     */
    fun hasNetwork(): Boolean

    fun refreshPoints()

    fun showAccountSettings()

    /**
     * Clears the analytics parameters kept for the session.
     */
    fun clearAnalytics()

    /**
     * @return the current user's auth token, or the guest token
     */
    fun getAuthorizationToken(): String

    /**
     * @param email the email to update
     */
    fun setEmail(email: String?)

    /**
     * @param id the user id to update
     */
    fun setUserId(id: String?)

    /**
     * @return true if we know we have a user auth token
     */
    fun isLoggedIn(): Boolean

    /**
     * @param userId optional param.
     * Tells the SessionManager to attempt to gracefully logout the current user
     */
    fun logout(userId: String? = null)

    /**
     * Retrieves the headers to be added to requests
     *
     * @return a Map of key value pairs representing the headers to be added to requests
     */
    fun getHeaders(): MutableMap<String, String>

    /**
     * Protocol definition of the session callback
     */
    interface Callback {
        /**
         * notification that session has updated.
         * the provided [Session] may be null
         *
         * @param session Session
         */
        fun onSessionUpdated(session: Session?)

        /**
         * Notification that a network is online
         *
         * @return true if the network is available.
         */
        fun isOnline(): Boolean = false
    }

    /**
     * Listeners are added and removed through addVppaExpiredCallback and
     * removeVppaExpiredCallback. BaseSessionManager calls each registered listener inside a
     * launched coroutine, so onVppaExpired runs after the notifying call has returned, never on
     * the notifier's stack.
     */
    interface VppaExpiredCallback {
        /**
         * notify that the vppa state has expired
         */
        fun onVppaExpired()
    }

    /**
     * Registered and removed through addCrowdTwistDeactivatedCallback and
     * removeCrowdTwistDeactivatedCallback. As with the other event types, BaseSessionManager
     * dispatches inside a launched coroutine to a snapshot of the set. A listener removed during
     * dispatch may still receive the event.
     */
    interface CrowdTwistDeactivatedCallback {
        /**
         * Called when CrowdTwist has been deactivated
         */
        fun onCrowdTwistDeactivated()
    }

    /** Callback to handle errors from the Session Manager.  */
    interface ErrorCallback {
        /**
         * BaseSessionManager passes errorCode through unchanged to every listener added with
         * addErrorCallback. Each call gets its own launched coroutine.
         */
        fun onError(errorCode: Int)
    }

    /**
     * Adds [Callback] to sessions callback set.
     *
     * @param callback the [Callback] to be notified
     */
    fun addCallback(callback: Callback)

    /**
     * Removes [Callback] from sessions callback set.
     *
     * @param callback the [Callback] to be removed
     */
    fun removeCallback(callback: Callback)

    /**
     * Adds [VppaExpiredCallback] to sessions callback set.
     *
     * @param callback the [VppaExpiredCallback] to be notified
     */
    fun addVppaExpiredCallback(callback: VppaExpiredCallback)

    /**
     * Removes [VppaExpiredCallback] from sessions callback set.
     *
     * @param callback the [VppaExpiredCallback] to be removed
     */
    fun removeVppaExpiredCallback(callback: VppaExpiredCallback)

    /**
     * Adds [CrowdTwistDeactivatedCallback] to sessions callback set.
     *
     * @param callback the [CrowdTwistDeactivatedCallback] to be notified
     */
    fun addCrowdTwistDeactivatedCallback(callback: CrowdTwistDeactivatedCallback)

    /**
     * Removes [CrowdTwistDeactivatedCallback] from sessions callback set.
     *
     * @param callback the [CrowdTwistDeactivatedCallback] to be removed
     */
    fun removeCrowdTwistDeactivatedCallback(callback: CrowdTwistDeactivatedCallback)

    /** Adds [ErrorCallback].  */
    fun addErrorCallback(callback: ErrorCallback)

    /** Removes [ErrorCallback].  */
    fun removeErrorCallback(callback: ErrorCallback)
}
