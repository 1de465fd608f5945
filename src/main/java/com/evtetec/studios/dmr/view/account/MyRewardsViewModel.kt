/*
 * Fetches the session's CrowdTwist redemption history once, when the view model is built, and
 * exposes it through LiveData. The init block starts the request with the session's authorization
 * token and SWID, then records a page view. A non-200 response publishes its status code to
 * errorLiveData and then throws, so the exception handler also publishes the throwable to
 * networkExceptionLiveData. A 200 response publishes the body instead.
 */
package com.evtetec.studios.dmr.view.account

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.evtetec.studios.dmr.common.session.SessionManager
import com.evtetec.studios.dmr.model.dmrApi.CrowdTwistRedemptionHistoryItem
import com.evtetec.studios.dmr.repository.AnalyticsManager
import com.evtetec.studios.dmr.repository.DmrApiGatewayRepository
import com.evtetec.studios.dmr.view.BaseViewModel
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MyRewardsViewModel(
    val dmrApiGatewayRepository: DmrApiGatewayRepository,
    sessionManager: SessionManager,
    analyticsManager: AnalyticsManager,
    application: Application
) : BaseViewModel(sessionManager, analyticsManager, application) {

    val networkExceptionLiveData = MutableLiveData<Throwable>()

    val pointsHistoryLiveData = MutableLiveData<List<CrowdTwistRedemptionHistoryItem>>()

    private val handler = CoroutineExceptionHandler { _, throwableFromCoroutine ->
        println("Caught $throwableFromCoroutine")

        networkExceptionLiveData.value = throwableFromCoroutine
    }

    init {
        getHistory()
        trackPage("my-account:my-rewards", null)
    }

    private fun getHistory() {
        CoroutineScope(Dispatchers.Main).launch(handler) {
            val pointHistoryResponse =
                dmrApiGatewayRepository.getCrowdTwistRedemptionHistory(sessionManager.getAuthorizationToken(), sessionManager.getSwid())

            // Only exactly 200 counts as success, so even a 204 fails. A 401, for example, sets
            // errorLiveData to 401 and then reaches the handler.
            if (pointHistoryResponse.code() != 200) {
                errorLiveData.value = pointHistoryResponse.code()
                throw Exception(pointHistoryResponse.toString())
            }

            // body() can be null, so observers may receive null.
            pointsHistoryLiveData.value = pointHistoryResponse.body()
        }
    }
}
