/*
 * Renews the Vppa agreement through the API gateway and reports the outcome through LiveData.
 * renewVppaAgreement launches a coroutine on MainScope with its own exception handler. A non-200
 * response posts its HTTP code to the inherited errorLiveData and then throws, so the handler
 * records the exception in networkExceptionLiveData. A 200 response publishes an Event on the
 * success LiveData instead.
 */
package com.evtetec.studios.dmr.view.modals

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.evtetec.studios.dmr.common.Event
import com.evtetec.studios.dmr.common.session.SessionManager
import com.evtetec.studios.dmr.repository.AnalyticsManager
import com.evtetec.studios.dmr.repository.DmrApiGatewayRepository
import com.evtetec.studios.dmr.view.BaseViewModel
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class VppaTermsDialogViewModel(private val dmrApiGatewayRepository: DmrApiGatewayRepository,
                                 sessionManager: SessionManager,
                                 analyticsManager: AnalyticsManager,
                                 application: Application
) : BaseViewModel(sessionManager, analyticsManager, application) {
    private val networkExceptionLiveData = MutableLiveData<Throwable>()
    private val successfulVppaRenewalLiveData = MutableLiveData<Event<Unit>>()
    /**
     * Catches anything the renewal coroutine throws, including the exception thrown for a non-200
     * response, and stores it in networkExceptionLiveData, which getNetworkExceptionLiveData
     * exposes.
     */
    private val handler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler{
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            println("Caught $exception")
            networkExceptionLiveData.setValue(exception)
        }
    }

    fun getDmrApiGatewayRepository(): DmrApiGatewayRepository {
        return dmrApiGatewayRepository
    }

    fun getSuccessfulVppaRenewalLiveData(): MutableLiveData<Event<Unit>> {
        return successfulVppaRenewalLiveData
    }

    fun getNetworkExceptionLiveData(): MutableLiveData<Throwable> {
        return networkExceptionLiveData
    }

    fun renewVppaAgreement() {
        MainScope().launch(handler) {
            val result = dmrApiGatewayRepository.fetchVppaStatus(sessionManager.getAuthorizationToken(), sessionManager.getSwid())
            // Any code other than exactly 200, including other 2xx codes, counts as a failure. The
            // throw skips the success event below.
            if (result.code() != 200) {
                errorLiveData.postValue(result.code())
                networkExceptionLiveData
                throw Exception(result.toString())
            }
            successfulVppaRenewalLiveData.setValue(Event(Unit))
        }
    }
}
