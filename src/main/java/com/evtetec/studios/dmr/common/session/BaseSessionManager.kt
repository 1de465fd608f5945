/*
 * Serves as the shared base for session managers by keeping one listener set for each of the four
 * callback kinds. It also implements those callback interfaces itself, so a subclass reports an
 * event by calling its own onSessionUpdated, onVppaExpired, onCrowdTwistDeactivated or onError.
 * Each of those calls launches a coroutine in the given scope on the main dispatcher, which passes
 * the event to every listener of that kind. hasNetwork works differently: it asks the general
 * listeners synchronously.
 */
package com.evtetec.studios.dmr.common.session

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.Dispatchers

import java.util.concurrent.CopyOnWriteArraySet

abstract class BaseSessionManager(private var _coroutineScope: CoroutineScope) : SessionManager, SessionManager.Callback, SessionManager.VppaExpiredCallback, SessionManager.CrowdTwistDeactivatedCallback, SessionManager.ErrorCallback {

    /**
     * A listener added twice is kept only once. Iteration runs over a snapshot, so a listener may
     * add or remove listeners while an event is being delivered without breaking the loop.
     */
    private val _callbacks = CopyOnWriteArraySet<SessionManager.Callback>()
    private val _vppaCallbacks = CopyOnWriteArraySet<SessionManager.VppaExpiredCallback>()
    private val _crowdTwistCallbacks = CopyOnWriteArraySet<SessionManager.CrowdTwistDeactivatedCallback>()
    private val _errorCallbacks = CopyOnWriteArraySet<SessionManager.ErrorCallback>()

    override fun addCallback(callback: SessionManager.Callback) {
        _callbacks.add(callback)
    }

    override fun removeCallback(callback: SessionManager.Callback) {
        _callbacks.remove(callback)
    }

    override fun addVppaExpiredCallback(callback: SessionManager.VppaExpiredCallback) {
        _vppaCallbacks.add(callback)
    }

    override fun removeVppaExpiredCallback(callback: SessionManager.VppaExpiredCallback) {
        _vppaCallbacks.remove(callback)
    }

    override fun addCrowdTwistDeactivatedCallback(callback: SessionManager.CrowdTwistDeactivatedCallback) {
        _crowdTwistCallbacks.add(callback)
    }

    override fun removeCrowdTwistDeactivatedCallback(callback: SessionManager.CrowdTwistDeactivatedCallback) {
        _crowdTwistCallbacks.remove(callback)
    }

    override fun addErrorCallback(callback: SessionManager.ErrorCallback) {
        _errorCallbacks.add(callback)
    }

    override fun removeErrorCallback(callback: SessionManager.ErrorCallback) {
        _errorCallbacks.remove(callback)
    }

    override fun onSessionUpdated(session: Session?) {
        // Delivery is asynchronous: this returns at once and the listeners run later on the main
        // thread. Nothing is delivered if the scope has been cancelled.
        _coroutineScope.launch(Dispatchers.Main) {
            for (callback in _callbacks) {
                callback.onSessionUpdated(session)
            }
        }
    }

    override fun onVppaExpired() {
        _coroutineScope.launch(Dispatchers.Main) {
            for (callback in _vppaCallbacks) {
                callback.onVppaExpired()
            }
        }
    }

    /**
     * This forwards the [SessionManager.CrowdTwistDeactivatedCallback] to every callback registered (if any)
     */
    override fun onCrowdTwistDeactivated() {
        _coroutineScope.launch(Dispatchers.Main) {
            for (callback in _crowdTwistCallbacks) {
                callback.onCrowdTwistDeactivated()
            }
        }
    }

    /** Forwards the [SessionManager.ErrorCallback] to every callback registered (if any).  */
    override fun onError(errorCode: Int) {
        _coroutineScope.launch(Dispatchers.Main) {
            for (callback in _errorCallbacks) {
                callback.onError(errorCode)
            }
        }
    }

    /**
     * Asks the first registered callback whether the network is available
     * @return boolean
     */
    override fun hasNetwork(): Boolean {
        // runBlocking holds the calling thread until the answer is known. Only the first listener
        // in insertion order is asked, so with listeners A then B the result is A.isOnline(). An
        // empty set gives false, and so does a listener that keeps the default isOnline.
        val isNetworkOn = runBlocking {
            for (callback in _callbacks) {
                return@runBlocking callback.isOnline()
            }
            false
        }
        return isNetworkOn
    }
}
