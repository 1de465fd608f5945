package com.evtetec.studios.dmr.view.modals

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.s
import com.evtetec.studios.dmr.common.session.SessionManager
import com.evtetec.studios.dmr.model.dmrApi.Components
import com.evtetec.studios.dmr.model.dmrApi.GetPartnersResponse
import com.evtetec.studios.dmr.repository.DmrApiGatewayRepository
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import l.r

/**
 * Checks whether the partner named in the arguments appears among the user's linked partners.
 */
class AccountLinkedDialogViewModel(val dmrApiGatewayRepository: DmrApiGatewayRepository,
                                   val sessionManager: SessionManager) : ViewModel() {

    lateinit var _args: Bundle

    val successFailureLiveData = s<Boolean>()
    val loadingIndicatorLiveData = s<Boolean>()
    val networkExceptionLiveData  = s<Throwable>()
    private val galleryItemsLiveData  = s<List<Components>>()

    private val handler = CoroutineExceptionHandler { _, exception ->
        println("Caught $exception")
        networkExceptionLiveData.j(exception)
    }

    /**
     * setArgs must run first; otherwise _args is uninitialised and this throws.
     */
    fun loadData() {
        val partner = AccountLinkedDialogFragmentArgs.fromBundle(_args).partner
        loadingIndicatorLiveData.m(true)

        MainScope().launch(handler) {

            val partnersResponse: r<GetPartnersResponse> = dmrApiGatewayRepository
                .getPartners(sessionManager.userId, sessionManager.accessToken, System.currentTimeMillis())
            loadingIndicatorLiveData.m(false)
            // Anything other than 200 counts as failure without reading the body.
            if(partnersResponse.b() != 200) {
                successFailureLiveData.j(false)
            } else {
                // Null when the body or its list is missing, which shows neither success nor
                // failure.
                successFailureLiveData.j(partnersResponse.a()?.linkedPartners?.contains(partner))
            }
        }
    }

    fun setArgs(args : Bundle) {
        _args = args
    }

}
