/*
 * Holds five service-availability flags and updates them from a status request made through the
 * repository. refresh updates the flags quietly, while refreshAndNotify also tells every
 * registered HealthCheckCallback once the flags are set. Both start the request on a new IO
 * coroutine and return before it finishes.
 */
package com.evtetec.studios.dmr.common.session

import android.content.Context

import com.evtetec.studios.dmr.repository.DmrApiGatewayRepository

import com.google.gson.JsonObject
import com.tonyodev.fetch2core.isNetworkAvailable

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

import java.util.concurrent.CopyOnWriteArraySet

class HealthCheckManager(private val context: Context, private val dmrApiGatewayRepository: DmrApiGatewayRepository) {
    private val _healthCheckCallbacks = CopyOnWriteArraySet<HealthCheckCallback>()
    /**
     * The flags start false and keep their last value until a request returns 200. Any other
     * response code changes no flag and fires no callback.
     */
    var loyaltyOnline = false
    var codeRedemptionOnline = false
    var partnerLinkingOnline = false
    var ticketUploadOnline = false
    var physicalRewardsOnline = false

    fun refresh() = refreshStatus(false)

    fun refreshAndNotify() = refreshStatus(true)

    fun refreshStatus(triggerCallback: Boolean) {
        // No request is made unless context.isNetworkAvailable() is true. Otherwise the flags stay unchanged and
        // no callback fires.
        if (context.isNetworkAvailable()) {
            CoroutineScope(Dispatchers.IO).launch {
                val response = dmrApiGatewayRepository.checkCrowdTwistStatus()
                if (response.code() == 200) {
                    val body = response.body()
                    // A null body or a missing key maps to false. For example, a body of
                    // {"loyalty": true} sets loyaltyOnline to true and the other four flags to
                    // false.
                    loyaltyOnline = body?.get(loyaltyKey)?.asBoolean ?: false
                    codeRedemptionOnline = body?.get(codeRedemptionKey)?.asBoolean ?: false
                    partnerLinkingOnline = body?.get(partnerLinkingKey)?.asBoolean ?: false
                    ticketUploadOnline = body?.get(ticketUploadKey)?.asBoolean ?: false
                    physicalRewardsOnline = body?.get(physicalRewardsKey)?.asBoolean ?: false
                    if (triggerCallback) {
                        // Callbacks run on the IO coroutine's thread, not the main thread, and
                        // only after all five flags have been written.
                        for (callback in _healthCheckCallbacks) {
                            callback.onHealthCheckCompleted()
                        }
                    }
                }
            }
        }
    }

    fun addHealthCheckCallback(callback: HealthCheckCallback) {
        _healthCheckCallbacks.add(callback)
    }

    fun removeHealthCheckCallback(callback: HealthCheckCallback) {
        _healthCheckCallbacks.remove(callback)
    }

    companion object {
        const val loyaltyKey = "loyalty"
        const val codeRedemptionKey = "codeRedemption"
        const val partnerLinkingKey = "partnerLinking"
        const val ticketUploadKey = "ticketUpload"
        const val physicalRewardsKey = "physicalRewards"
    }

    interface HealthCheckCallback {
        fun onHealthCheckCompleted()
    }
}
