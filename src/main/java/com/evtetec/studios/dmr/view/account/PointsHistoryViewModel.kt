/*
 * Fetches the session's CrowdTwist activity history when the view model is built, drops entries
 * with zero numPoints and exposes the rest. A non-200 response publishes its status code to
 * errorLiveData and throws, so the handler posts the throwable to networkExceptionLiveData.
 * Results and failures go out with postValue, so observers receive them later on the main thread.
 * If several values are posted before delivery, observers get only the last.
 */
package com.evtetec.studios.dmr.view.account

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.evtetec.studios.dmr.common.session.SessionManager
import com.evtetec.studios.dmr.model.dmrApi.CrowdTwistActivityHistoryItem
import com.evtetec.studios.dmr.repository.AnalyticsManager
import com.evtetec.studios.dmr.repository.DmrApiGatewayRepository
import com.evtetec.studios.dmr.view.BaseViewModel
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class PointsHistoryViewModel(
    val dmrApiGatewayRepository: DmrApiGatewayRepository,
    sessionManager: SessionManager,
    analyticsManager: AnalyticsManager,
    application: Application
) : BaseViewModel(sessionManager, analyticsManager, application) {

    val networkExceptionLiveData = MutableLiveData<Throwable>()

    val pointsHistoryLiveData = MutableLiveData<List<CrowdTwistActivityHistoryItem>>()

    private val handler = CoroutineExceptionHandler { _, throwableFromCoroutine ->
        println("Caught $throwableFromCoroutine")

        networkExceptionLiveData.postValue(throwableFromCoroutine)
    }

    init {
        getHistory()
        trackPage("my-account:point-history", null)
    }

    private fun getHistory() {
        MainScope().launch(handler) {
            val pointHistoryResponse =
                dmrApiGatewayRepository.getCrowdTwistActivityHistory(sessionManager.getAuthorizationToken(), sessionManager.getSwid())

            // Only exactly 200 counts as success. The code is set synchronously before the throw.
            if (pointHistoryResponse.code() != 200) {
                errorLiveData.value = pointHistoryResponse.code()
                networkExceptionLiveData
                throw Exception(pointHistoryResponse.toString())
            }

            // Filter out entries with 0 points.
            val slicedPointHistoryResponse =
                pointHistoryResponse.body()?.filter { it.numPoints != 0 }

            // A null body stays null through ?.filter and is posted as null. Negative values are
            // kept, so 10, 0, -4 becomes 10, -4.
            pointsHistoryLiveData.postValue(slicedPointHistoryResponse)
        }
    }
}
