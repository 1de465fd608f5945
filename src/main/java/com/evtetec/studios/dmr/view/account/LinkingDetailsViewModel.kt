/*
 * Loads a page's components and the user's partner-link state from the gateway repository, and
 * starts or ends linking with one partner. Each request runs in a coroutine on the main thread
 * with a shared exception handler. Any status the code does not handle is rethrown as an
 * exception, so it reaches that handler and is published through networkExceptionLiveData. Other
 * results reach the UI only through the LiveData fields. setArgs must be called before loadData,
 * and the session callback registered in init is removed in onCleared, which keeps
 * loggedInLiveData in step with the session until then.
 */
package com.evtetec.studios.dmr.view.account

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evtetec.studios.dmr.common.Event
import com.evtetec.studios.dmr.common.session.Session
import com.evtetec.studios.dmr.common.session.SessionManager
import com.evtetec.studios.dmr.common.user.UserManager
import com.evtetec.studios.dmr.model.BlackWidow403PartnerLinkResponse
import com.evtetec.studios.dmr.model.dmrApi.BlackWidowPartnerLinkResponse
import com.evtetec.studios.dmr.model.dmrApi.Components
import com.evtetec.studios.dmr.model.dmrApi.CustomComponent
import com.evtetec.studios.dmr.repository.DmrApiGatewayDataSource
import com.evtetec.studios.dmr.repository.DmrApiGatewayRepository
import com.evtetec.studios.dmr.view.RewardDetailsFragmentArgs
import com.google.gson.Gson
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class LinkingDetailsViewModel(
    val dmrApiGatewayRepository: DmrApiGatewayRepository,
    val sessionManager: SessionManager,
    private val userManager: UserManager
) : ViewModel(), SessionManager.Callback {

    /**
     * This is set only by setArgs, and loadData reads it, so calling loadData first throws on the
     * uninitialized lateinit property.
     */
    lateinit var _args: Bundle
    val networkExceptionLiveData = MutableLiveData<Throwable>()
    val componentsLiveData = MutableLiveData<List<Components>>()
    private val displayModal = MutableLiveData<Event<Unit>>()
    private val displayErrorModal = MutableLiveData<Event<Unit>>()
    val loggedInLiveData = MutableLiveData<Boolean>()
    val linkAccountAuthCode = MutableLiveData<String>()
    val linkAccountLiveData = MutableLiveData<List<String>>()


    /**
     * Every launch in this class uses this handler. Exceptions thrown for unexpected status codes
     * end here and are posted to networkExceptionLiveData instead of crashing.
     */
    private val handler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            println("Caught $exception")
            networkExceptionLiveData.value =  exception
        }
    }

    init {
        sessionManager.addCallback(this)
    }

    fun loadPartners() {
        MainScope().launch(handler) {
            val response = dmrApiGatewayRepository.getCrowdTwistPartners(sessionManager.getAuthorizationToken(), sessionManager.getSwid(), System.currentTimeMillis())

            when (response.code()) {
                200 -> {
                    val res = response.body()
                    // On success the linked partner list is published; a null body publishes null.
                    linkAccountLiveData.value = res?.linkedPartners
                }

                else -> {
                    // This exception is not caught locally, so the shared handler reports it.
                    throw Exception(response.toString())
                }
            }
        }

    }

    fun linkMoviesAnywhere() {
        MainScope().launch(handler) {
            val response = dmrApiGatewayRepository.linkPartner(sessionManager.getAuthorizationToken(), sessionManager.getSwid(), DmrApiGatewayDataSource.Partner.moviesanywhere)
            when (response.code()) {
                200 -> {
                    val gson = Gson()
                    // The success body is parsed with Gson into a partner-link response, and its
                    // partnerLink becomes the authCode query parameter of the link URL.
                    val res = gson.fromJson(response.body(), BlackWidowPartnerLinkResponse::class.java)
                    val authCode = res.partnerLink
                    linkAccountAuthCode.value = "https://moviesanywhere.com/link/disneymovieinsiders?authCode=" + authCode
                }

                // A 403 still carries a partner link, inside the error body, so it produces the
                // same link URL rather than an error.
                403 -> {
                    val gson = Gson()
                    val res = gson.fromJson(response.errorBody()?.string(), BlackWidow403PartnerLinkResponse::class.java)
                    val authCode = res.data!!.partnerLink
                    linkAccountAuthCode.value = "https://moviesanywhere.com/link/disneymovieinsiders?authCode=" + authCode
                }

                else -> {
                    throw Exception(response.toString())
                }
            }
        }

    }

    fun loadData() {
        val args = RewardDetailsFragmentArgs.fromBundle(_args)
        val pageId = args.pageId

        // Without a network, no request is made and no LiveData changes.
        if (sessionManager.hasNetwork()) {
            CoroutineScope(Dispatchers.Main).launch(handler) {
                val response = dmrApiGatewayRepository.getPage(sessionManager.getAuthorizationToken(), sessionManager.getSwid(), pageId)

                when (response.code()) {
                    200, 404 -> {
                    }

                    else -> {
                    }
                }
                // Components are posted for every status, 404 included; a missing body posts null.
                componentsLiveData.postValue(response.body()?.components)
            }
        }

    }

    fun onComponentSelected(component: CustomComponent) {

        // Only a component of this custom type refreshes the partner list; every other component
        // is ignored.
        if (component.customType.equals("PARTNER_LINKING_MARQUEE")) {
            loadPartners()
        }
    }

    fun setArgs(args: Bundle) {
        _args = args
    }

    fun unlinkMoviesAnywhere() {
        MainScope().launch(handler) {
            val response = dmrApiGatewayRepository.unlinkPartner(sessionManager.getAuthorizationToken(), sessionManager.getSwid(), DmrApiGatewayDataSource.Partner.moviesanywhere)
            when (response.code()) {
                200 -> {
                    // After a successful unlink, the partner list is fetched again so
                    // linkAccountLiveData shows the change.
                    loadPartners()
                }

                else -> {
                    throw Exception(response.toString())
                }
            }
        }

    }

    override fun onCleared() {
        super.onCleared()
        // This undoes the registration made in init, so the session manager stops calling back
        // into a cleared ViewModel.
        sessionManager.removeCallback(this)
    }

    /**
     * The session argument is ignored; login state is read again from the session manager on every
     * update.
     */
    override fun onSessionUpdated(session: Session?) {
        loggedInLiveData.value = sessionManager.isLoggedIn()
    }
}
