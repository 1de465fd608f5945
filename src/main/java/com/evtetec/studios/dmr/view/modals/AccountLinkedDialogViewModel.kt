/*
 * Looks up the signed-in user's linked partners and reports whether the partner named in the
 * dialog arguments is among them. loadData reads the arguments, turns the loading flag on, then
 * calls the repository inside a coroutine with the session token and id. The result is published
 * through LiveData. Exceptions thrown in that coroutine go to the handler, which resets loading
 * and reports failure.
 */
package com.evtetec.studios.dmr.view.modals

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import com.evtetec.studios.dmr.common.session.SessionManager
import com.evtetec.studios.dmr.model.dmrApi.Components
import com.evtetec.studios.dmr.model.dmrApi.GetPartnersResponse
import com.evtetec.studios.dmr.repository.DmrApiGatewayRepository
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import retrofit2.Response

class AccountLinkedDialogViewModel(val dmrApiGatewayRepository: DmrApiGatewayRepository,
                                   val sessionManager: SessionManager) : ViewModel() {

    /**
     * Reading this before setArgs has run throws UninitializedPropertyAccessException.
     */
    lateinit var _args: Bundle

    val successFailureLiveData = MutableLiveData<Boolean>()
    val loadingIndicatorLiveData = MutableLiveData<Boolean>()
    val networkExceptionLiveData  = MutableLiveData<Throwable>()
    private val galleryItemsLiveData  = MutableLiveData<List<Components>>()

    /**
     * Runs for exceptions thrown inside the launched coroutine, such as a failing repository call.
     * Posting false makes the fragment show the error text instead of staying on the spinner.
     */
    private val handler = CoroutineExceptionHandler { _, exception ->
        println("Caught $exception")
        networkExceptionLiveData.postValue(exception)
        loadingIndicatorLiveData.postValue(false)
        successFailureLiveData.postValue(false)
    }

    fun loadData() {
        val partner = AccountLinkedDialogFragmentArgs.fromBundle(_args).partner
        loadingIndicatorLiveData.setValue(true)

        // MainScope runs on the main dispatcher, so the setValue call below is made on the main
        // thread as LiveData requires.
        MainScope().launch(handler) {

            val partnersResponse: Response<GetPartnersResponse> = dmrApiGatewayRepository
                .getCrowdTwistPartners(sessionManager.getAuthorizationToken(), sessionManager.getSwid(), System.currentTimeMillis())
            loadingIndicatorLiveData.setValue(false)
            // Any status other than exactly 200 is treated as failure, including other 2xx codes
            // such as 201.
            if(partnersResponse.code() != 200) {
                successFailureLiveData.postValue(false)
            } else {
                // Posts null if the body or its linkedPartners list is null; otherwise posts list
                // membership. For example, linkedPartners ["a", "b"] with partner "b" gives true.
                successFailureLiveData.postValue(partnersResponse.body()?.linkedPartners?.contains(partner))
            }
        }
    }

    fun setArgs(args : Bundle) {
        _args = args
    }

}
