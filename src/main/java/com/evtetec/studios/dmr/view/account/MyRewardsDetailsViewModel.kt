/*
 * Loads the reward from the argument bundle into LiveData and fetches a token, which
 * buildDmiTrackingUrl then joins with an order id and a base URL. setArgs must run before
 * loadRewardFromArgs, because reading the lateinit _args earlier throws
 * UninitializedPropertyAccessException. Results reach the view only through the LiveData fields.
 */
package com.evtetec.studios.dmr.view.account

import android.app.Application
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.evtetec.studios.dmr.common.session.SessionManager
import com.evtetec.studios.dmr.common.user.UserManager
import com.evtetec.studios.dmr.model.dmrApi.CrowdTwistRedemptionHistoryItem
import com.evtetec.studios.dmr.repository.AnalyticsManager
import com.evtetec.studios.dmr.repository.DmrApiGatewayRepository
import com.evtetec.studios.dmr.view.BaseViewModel
import com.google.gson.JsonObject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Holds the redeemed reward handed over by MyRewardsFragment and fetches the member-portal token
 * that the order tracker page needs.
 */
class MyRewardsDetailsViewModel(
    val dmrApiGatewayRepository: DmrApiGatewayRepository,
    sessionManager: SessionManager,
    val userManager: UserManager,
    analyticsManager: AnalyticsManager,
    application: Application
) : BaseViewModel(sessionManager, analyticsManager, application) {

    val networkExceptionLiveData = MutableLiveData<Throwable>()
    val rewardLiveData = MutableLiveData<CrowdTwistRedemptionHistoryItem>()
    val dmiTrackingTokenLiveData = MutableLiveData<String>()
    /**
     * True only when the reward's is_cancelled is true; both null and false give false.
     */
    val orderCancelledLiveData = MutableLiveData<Boolean>()

    lateinit var _args: Bundle

    /**
     * Stores any uncaught exception from the launched coroutine in networkExceptionLiveData, so it
     * does not reach the thread's default handler.
     */
    private val handler = CoroutineExceptionHandler { _, exception ->
        println("Caught $exception")
        networkExceptionLiveData.value = exception
    }

    fun setArgs(args: Bundle) {
        _args = args
    }

    fun loadRewardFromArgs() {
        // If the bundle has no reward under the key, both LiveData fields stay unset.
        _args.getParcelable<CrowdTwistRedemptionHistoryItem>(ARG_REWARD)?.let { reward ->
            rewardLiveData.value = reward
            orderCancelledLiveData.value = reward.is_cancelled == true
        }
    }

    /**
     * Requests a token for the tracker of orderId; a non-200 answer goes to errorLiveData and the
     * handler, and no token is posted.
     */
    fun generateDmiTrackingToken(orderId: String) {
        // Each call launches on a new main-thread scope, so the LiveData fields can be set
        // directly with .value.
        CoroutineScope(Dispatchers.Main).launch(handler) {
            val response = dmrApiGatewayRepository.getMiToken(sessionManager.getAuthorizationToken(), sessionManager.getSwid())
            if (response.code() != 200) {
                errorLiveData.value = response.code()
                // Throwing after errorLiveData is set also hands the failure to the handler and
                // skips the token step.
                throw Exception("No tracking token for order $orderId: $response")
            }
            // If the body or its "dmi-token" entry is missing, nothing is posted and observers see
            // no change.
            response.body()?.get("dmi-token")?.asString?.let {
                dmiTrackingTokenLiveData.value = it
            }
        }
    }

    /**
     * Appends orderId and dmiToken as encoded query parameters and keeps any query already on
     * baseUrl. For example, order 7 and token ab on a base URL with no query give a result ending
     * in ?orderId=7&dmiToken=ab.
     */
    fun buildDmiTrackingUrl(orderId: String, token: String, baseUrl: String): String =
        Uri.parse(baseUrl).buildUpon()
            .appendQueryParameter("orderId", orderId)
            .appendQueryParameter("dmiToken", token)
            .build().toString()

    companion object {
        // The same key is used by MyRewardsFragment when it puts the tapped reward into the
        // bundle.
        const val ARG_REWARD = "reward"
    }
}
