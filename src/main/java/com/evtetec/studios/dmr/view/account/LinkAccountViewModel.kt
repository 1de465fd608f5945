/*
 * Drives an account-linking screen. Each public method launches a coroutine on a new MainScope,
 * calls the API gateway repository with the session's authorization token and swid, and posts
 * results to LiveData that the view observes. getPartners posts the linked partner list and then
 * stores the fetched user in UserManager. The three link methods turn a partner-link token into a
 * partner URL in linkAccountAuthCode, accepting both 200 and 403, while the unlink methods rerun
 * getPartners on success. Any other status posts to errorLiveData and throws, which the shared
 * handler turns into a networkExceptionLiveData post.
 */
package com.evtetec.studios.dmr.view.account

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.evtetec.studios.dmr.common.session.SessionManager
import com.evtetec.studios.dmr.common.user.UserManager
import com.evtetec.studios.dmr.model.BlackWidow403PartnerLinkResponse
import com.evtetec.studios.dmr.model.dmrApi.BlackWidowPartnerLinkResponse
import com.evtetec.studios.dmr.model.dmrApi.CrowdTwistUser
import com.evtetec.studios.dmr.model.dmrApi.GetPartnersResponse
import com.evtetec.studios.dmr.model.dmrApi.Items
import com.evtetec.studios.dmr.repository.AnalyticsManager
import com.evtetec.studios.dmr.repository.DmrApiGatewayDataSource
import com.evtetec.studios.dmr.repository.DmrApiGatewayRepository
import com.evtetec.studios.dmr.view.BaseViewModel
import com.google.gson.Gson
import com.google.gson.JsonElement
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * The repository and userManager are public properties; sessionManager and analyticsManager go to
 * BaseViewModel, which supplies the sessionManager, trackPage and errorLiveData used here.
 */
class LinkAccountViewModel(val dmrApiGatewayRepository: DmrApiGatewayRepository,
                           sessionManager: SessionManager,
                           val userManager: UserManager,
                           analyticsManager: AnalyticsManager,
                           application: Application) :
        BaseViewModel(sessionManager, analyticsManager, application) {

    // region LiveData
    val networkExceptionLiveData = MutableLiveData<Throwable>()
    private val galleryItemsLiveData = MutableLiveData<List<Items>>()
    /**
     * Holds a complete partner URL, not a bare code; it is set only by the link methods.
     */
    val linkAccountAuthCode = MutableLiveData<String>()
    val userLinkedAccountList = MutableLiveData<List<String?>>()


    // endregion

    // region Exception handleing
    private val handler = CoroutineExceptionHandler { _, exception ->
        println("Caught $exception")
        // postValue is used because LiveData allows it from any thread. Every coroutine here
        // installs this handler, so both the exceptions thrown on unexpected status codes and
        // failures inside repository calls end up here.
        networkExceptionLiveData.postValue(exception)
    }
    // endregion

    init {
        // Runs once per ViewModel instance, so the page view is logged when the screen's ViewModel
        // is created.
        trackPage("my-account:link-accounts", null)
    }

    fun getPartners() {
        MainScope().launch (handler){
            // The third argument is the wall-clock time in milliseconds at the moment of the call.
            val apiPartnersResponse = dmrApiGatewayRepository.getCrowdTwistPartners(sessionManager.getAuthorizationToken(), sessionManager.getSwid(), System.currentTimeMillis())
            if (apiPartnersResponse.code() == 200) {
                val getPartnersResponseBody = apiPartnersResponse.body()
                // A 200 with an empty body posts null, so observers must accept a null list as
                // well as null entries.
                userLinkedAccountList.postValue(getPartnersResponseBody?.linkedPartners)
            } else {
                errorLiveData.postValue(apiPartnersResponse.code())
                networkExceptionLiveData.value
                // Throwing here ends the coroutine, so the user fetch below runs only after a 200
                // from the partners call.
                throw Exception(apiPartnersResponse.toString())
            }

            val response = dmrApiGatewayRepository.getCrowdTwistUser(sessionManager.getAuthorizationToken(), sessionManager.getSwid())

            // Posts the code even on success, so errorLiveData observers also see 200 here.
            errorLiveData.postValue(response.code())
            val user = response.body()
            // A missing body leaves the user already held by UserManager unchanged.
            if (user != null) {
                userManager.setUser(user)
            }
        }
    }

    fun linkAtom() {
        MainScope().launch (handler){
            val response = dmrApiGatewayRepository.linkPartner(sessionManager.getAuthorizationToken(), sessionManager.getSwid(),
                    DmrApiGatewayDataSource.Partner.atom)
            if (response.code() == 200) {
                val gson = Gson()
                // The body must be a JsonElement; any other type throws ClassCastException, which
                // reaches the handler. Only partnerLink is kept and then appended as the token
                // parameter.
                val responseString = gson.fromJson(response.body() as JsonElement,
                        BlackWidowPartnerLinkResponse::class.java).partnerLink
                linkAccountAuthCode.postValue ("http://www.atomtickets.com/link/rewards-club?successUrl=https://rewards-club.example/my-account/link-accounts&ref&token=" + responseString + "#/account/login")
            } else if (response.code() == 403) {
                val gson = Gson()
                // string() consumes the error body, so it can be read only this once.
                val errorResponse = response.errorBody()?.string()
                val reader = gson.fromJson(errorResponse, BlackWidow403PartnerLinkResponse::class.java)
                // If data is absent, !! throws a NullPointerException, which goes to the handler
                // instead of posting a URL.
                linkAccountAuthCode.postValue ("http://www.atomtickets.com/link/rewards-club?successUrl=https://rewards-club.example/my-account/link-accounts&ref&token=" + reader.data!!.partnerLink + "#/account/login")
            } else {
                errorLiveData.postValue(response.code())
                networkExceptionLiveData.value
                throw Exception(response.toString())
            }
        }
    }

    fun linkMoviesAnywhere() {
        MainScope().launch (handler){
            val response = dmrApiGatewayRepository.linkPartner(sessionManager.getAuthorizationToken(), sessionManager.getSwid(),
                    DmrApiGatewayDataSource.Partner.moviesanywhere)
            if (response.code() == 200) {
                val gson = Gson()
                val responseString = gson.fromJson(response.body() as JsonElement,
                        BlackWidowPartnerLinkResponse::class.java).partnerLink
                // Same 200 and 403 handling as linkAtom; only the partner and the URL shape
                // differ, with the link passed as authCode.
                linkAccountAuthCode.postValue ("https://moviesanywhere.com/link/rewards-club?authCode=" + responseString)
            } else if (response.code() == 403) {
                val gson = Gson()
                val errorResponse = response.errorBody()?.string()
                val reader = gson.fromJson(errorResponse, BlackWidow403PartnerLinkResponse::class.java)
                // The 403 path builds the identical URL from data.partnerLink.
                linkAccountAuthCode.postValue ("https://moviesanywhere.com/link/rewards-club?authCode=" + reader.data!!.partnerLink)
            } else {
                errorLiveData.postValue(response.code())
                networkExceptionLiveData.value
                throw Exception(response.toString())
            }
        }
    }

    fun linkRegal() {
        MainScope().launch (handler){
            val response = dmrApiGatewayRepository.linkPartner(sessionManager.getAuthorizationToken(), sessionManager.getSwid(),
                    DmrApiGatewayDataSource.Partner.regal)
            if (response.code() == 200) {
                val gson = Gson()
                val responseString = gson.fromJson(response.body() as JsonElement,
                        BlackWidowPartnerLinkResponse::class.java).partnerLink
                // Same flow again, with the link appended as the token parameter of a login URL.
                linkAccountAuthCode.postValue ("https://account.regmovies.com/rcc/login?successUrl=https://www.rewards-club.example/my-account/link-accounts&ref=&token=" + responseString)
            } else if (response.code() == 403) {
                val gson = Gson()
                val errorResponse = response.errorBody()?.string()
                val reader = gson.fromJson(errorResponse, BlackWidow403PartnerLinkResponse::class.java)
                linkAccountAuthCode.postValue ("https://account.regmovies.com/rcc/login?successUrl=https://www.rewards-club.example/my-account/link-accounts&ref=&token=" + reader.data!!.partnerLink)
            } else {
                errorLiveData.postValue(response.code())
                networkExceptionLiveData.value
                throw Exception(response.toString())
            }
        }
    }

    fun unlinkAtom() {
        MainScope().launch (handler){
            val response = dmrApiGatewayRepository.unlinkPartner(sessionManager.getAuthorizationToken(), sessionManager.getSwid(),
                    DmrApiGatewayDataSource.Partner.atom)
            if (response.code() == 200) {
                // Refresh the UI
                getPartners()
            } else {
                errorLiveData.postValue(response.code())
                networkExceptionLiveData.value
                // Unlike the link methods, a 403 here counts as a failure.
                throw Exception(response.toString())
            }
        }
    }

    fun unlinkMoviesAnywhere() {
        MainScope().launch (handler){
            val response = dmrApiGatewayRepository.unlinkPartner(sessionManager.getAuthorizationToken(), sessionManager.getSwid(),
                    DmrApiGatewayDataSource.Partner.moviesanywhere)
            if (response.code() == 200) {
                // Refresh the UI
                getPartners()
            } else {
                errorLiveData.postValue(response.code())
                networkExceptionLiveData.value
                // Unlink failures follow the same error path as the other methods: the code goes
                // to errorLiveData, then the handler catches the thrown exception.
                throw Exception(response.toString())
            }
        }
    }

    fun unlinkRegal() {
        MainScope().launch (handler){
            val response = dmrApiGatewayRepository.unlinkPartner(sessionManager.getAuthorizationToken(), sessionManager.getSwid(),
                    DmrApiGatewayDataSource.Partner.regal)
            // Only a 200 triggers the refresh; the list on screen stays stale until getPartners
            // posts.
            if (response.code() == 200) {
                // Refresh the UI
                getPartners()
            } else {
                errorLiveData.postValue(response.code())
                networkExceptionLiveData.value
                throw Exception(response.toString())
            }
        }
    }
}
