/*
 * Drives the reward confirmation screen. readArguments stores the chosen reward's component and
 * URL, and then one of two redeem flows runs on an IO coroutine and reports back through LiveData.
 * The digital flow submits an activity carrying the reward id taken from the URL. It refreshes the
 * user on HTTP 200, shows the success or error modal and records analytics. The physical flow
 * fetches a token, refreshes the user and fills an AltaPurchaseOrder with the user's name, email
 * and shipping fields; buildProcessOrderUrl turns such an order into a query-string URL.
 * Exceptions in either flow reach networkExceptionLiveData through the shared handler.
 */
package com.evtetec.studios.dmr.view

import android.app.Application
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.evtetec.studios.dmr.common.Event
import com.evtetec.studios.dmr.common.session.SessionManager
import com.evtetec.studios.dmr.common.user.UserManager
import com.evtetec.studios.dmr.model.dmrApi.AltaPurchaseOrder
import com.evtetec.studios.dmr.model.dmrApi.CrowdTwistUser
import com.evtetec.studios.dmr.model.dmrApi.CustomComponent
import com.evtetec.studios.dmr.repository.AnalyticsManager
import com.evtetec.studios.dmr.repository.DmrApiGatewayRepository
import com.google.gson.JsonObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineExceptionHandler
import javax.net.ssl.HttpsURLConnection

class RewardConfirmationViewModel(
    val dmrApiGatewayRepository: DmrApiGatewayRepository,
    sessionManager: SessionManager,
    private val userManager: UserManager,
    analyticsManager: AnalyticsManager,
    application: Application
) :
    BaseViewModel(sessionManager, analyticsManager, application) {

    /**
     * Receives whatever the redeem coroutines throw. This includes reading url or components
     * before readArguments, an empty actions list, or a null altaProductId.
     */
    val networkExceptionLiveData = MutableLiveData<Throwable>()
    /**
     * Posted only after the digital submit returns HTTP 200 and the user has been refreshed.
     */
    val displayModal = MutableLiveData<Event<Unit>>()
    /**
     * Posted when the activity submit or the token request returns any code other than HTTP 200.
     */
    val displayErrorModal = MutableLiveData<Event<Unit>>()
    /**
     * Receives the order built by redeemPhysicalReward, posted from the IO thread.
     */
    val physicalRewardDetailsLiveData = MutableLiveData<AltaPurchaseOrder>()

    /**
     * Both redeem methods attach this handler to their launch, so an uncaught exception ends that
     * coroutine and is posted here. postValue is needed because the failure happens on an IO
     * thread.
     */
    private val handler = CoroutineExceptionHandler { _, throwable ->
        println("Caught $throwable")
        networkExceptionLiveData.postValue(throwable)
    }

    /**
     * Set only by readArguments, which must run first. Otherwise the redeem coroutines throw on
     * access and the error ends up in networkExceptionLiveData.
     */
    lateinit var url: String
    lateinit var components: CustomComponent

    /**
     * Pure function of its argument plus fixed values. Each field becomes one query parameter, and
     * Uri.Builder percent-encodes the values, so a space or '&' in an address stays inside its
     * parameter. The env value works out as "prodEnv_" with "Env_" removed, which is "prod".
     */
    fun buildProcessOrderUrl(purchaseOrder: AltaPurchaseOrder): String {
        val builtUri: Uri.Builder = Uri.parse("https://store.shop-portal.example/ProcessOrder")
            .buildUpon()
            .appendQueryParameter("altaProductId", purchaseOrder.altaProductId)
            .appendQueryParameter("dmiToken", purchaseOrder.dmiToken)
            .appendQueryParameter("returnTarget", purchaseOrder.returnTarget)
            .appendQueryParameter("CTProductId", purchaseOrder.ctProductId)
            .appendQueryParameter("SWID", purchaseOrder.swid)
            // environment name is the flavor without its "Env_" suffix
            .appendQueryParameter("env", "prodEnv_".removeSuffix("Env_"))
            .appendQueryParameter("shipping_primary_first_name", purchaseOrder.shippingPrimaryFirstName)
            .appendQueryParameter("shipping_primary_last_name", purchaseOrder.shippingPrimaryLastName)
            .appendQueryParameter("shipping_primary_address1", purchaseOrder.shippingPrimaryAddress1)
            .appendQueryParameter("shipping_primary_address2", purchaseOrder.shippingPrimaryAddress2)
            .appendQueryParameter("shipping_primary_city", purchaseOrder.shippingPrimaryCity)
            .appendQueryParameter("shipping_primary_state", purchaseOrder.shippingPrimaryState)
            .appendQueryParameter("shipping_primary_zip", purchaseOrder.shippingPrimaryZip)
            .appendQueryParameter("shipping_primary_country", purchaseOrder.shippingPrimaryCountry)
            .appendQueryParameter("shipping_primary_email", purchaseOrder.shippingPrimaryEmail)
            .appendQueryParameter("shipping_secondary_first_name", purchaseOrder.shippingSecondaryFirstName)
            .appendQueryParameter("shipping_secondary_last_name", purchaseOrder.shippingSecondaryLastName)
            .appendQueryParameter("shipping_secondary_address1", purchaseOrder.shippingSecondaryAddress1)
            .appendQueryParameter("shipping_secondary_address2", purchaseOrder.shippingSecondaryAddress2)
            .appendQueryParameter("shipping_secondary_city", purchaseOrder.shippingSecondaryCity)
            .appendQueryParameter("shipping_secondary_state", purchaseOrder.shippingSecondaryState)
            .appendQueryParameter("shipping_secondary_zip", purchaseOrder.shippingSecondaryZip)
            .appendQueryParameter("shipping_secondary_country", purchaseOrder.shippingSecondaryCountry)
            .appendQueryParameter("shipping_secondary_email", purchaseOrder.shippingSecondaryEmail)

        return builtUri.build().toString()
    }

    fun redeemDigitalReward() {
        // Each call creates its own scope on Dispatchers.IO, so the network call and LiveData
        // posts run off the main thread.
        val scope = CoroutineScope(Dispatchers.IO)
        scope.launch(handler) {
            // The reward id is the last path segment: for ".../rewards/123" it is "123", and a URL
            // with no '/' is used whole.
            val rewardId = url.substringAfterLast('/')
            val redeemDigitalObject = JsonObject().apply {
                addProperty("reward_id", rewardId)
            }
            val response = dmrApiGatewayRepository
                .submitActivity(sessionManager.getAuthorizationToken(), sessionManager.getSwid(), redeemDigitalObject)
            // Any code other than 200, including 201 or 204, takes the error branch.
            if (response.code() != HttpsURLConnection.HTTP_OK) {
                displayErrorModal.postValue(Event(Unit))
                analyticsMap["dmi.page.pageActions.rewardRedeemed"] = "false"
            } else {
                // The user is re-read and stored in UserManager before the success modal is
                // posted.
                refreshUser()
                analyticsMap["dmi.page.pageActions.rewardRedeemed"] = "true"
                displayModal.postValue(Event(Unit))
            }
            // These lines run after either branch. They need components.actions to hold at least
            // one entry, because index 0 is read.
            analyticsMap["dmi.reward.name"] = components.title
            analyticsMap["dmi.reward.status"] = components.actions[0].targetRewardEnabled.toString()
            analyticsMap["dmi.reward.id"] = components.actions[0].target
            analyticsMap["dmi.page.pageInfo.genericPageName"] = "dmi:redeem"
            trackPage("redeem:${components.title}:modal:redeem_success", null)
        }
    }

    fun redeemPhysicalReward() {
        val scope = CoroutineScope(Dispatchers.IO)
        scope.launch(handler) {
            val rewardId = url.substringAfterLast('/')
            val redeemDigitalObject = JsonObject().apply {
                addProperty("reward_id", rewardId)
            }
            val response = dmrApiGatewayRepository
                .getMiToken(sessionManager.getAuthorizationToken(), sessionManager.getSwid())
            if (response.code() != HttpsURLConnection.HTTP_OK) {
                displayErrorModal.postValue(Event(Unit))
                return@launch
            }
            val responseBody = response.body()
            // Reads the "dmi-token" string from the JSON body.
            val dmiToken = responseBody?.get("dmi-token")?.asString.toString()
            // Reached only after a 200 token response. A null user leaves the order with just ids,
            // token, return target and SWID.
            val user = refreshUser()
            val physicalPurchaseOrder = AltaPurchaseOrder().apply {
                // The !! throws if the component has no product id; the handler then receives the
                // exception and nothing is posted.
                altaProductId = components.altaProductId!!
                ctProductId = rewardId
                this.dmiToken = dmiToken
                returnTarget = "https://shop-portal.example"
                swid = sessionManager.getSwid()
                // Name and email fill both the primary and the secondary contact. Addresses come
                // from custom_data, and every null value becomes an empty string.
                user?.let {
                    shippingPrimaryEmail = it.email_address ?: ""
                    shippingPrimaryFirstName = it.first_name ?: ""
                    shippingPrimaryLastName = it.last_name ?: ""
                    shippingSecondaryEmail = it.email_address ?: ""
                    shippingSecondaryFirstName = it.first_name ?: ""
                    shippingSecondaryLastName = it.last_name ?: ""
                    val customData = it.custom_data
                    shippingPrimaryAddress1 = customData?.getShippingPrimaryAddress1() ?: ""
                    shippingPrimaryAddress2 = customData?.getShippingPrimaryAddress2() ?: ""
                    shippingPrimaryCity = customData?.getShippingPrimaryCity() ?: ""
                    shippingPrimaryState = customData?.getShippingPrimaryState() ?: ""
                    shippingPrimaryZip = customData?.getShippingPrimaryZip() ?: ""
                    shippingPrimaryCountry = customData?.getShippingPrimaryCountry() ?: ""
                    shippingSecondaryAddress1 = customData?.getShippingSecondaryAddress1() ?: ""
                    shippingSecondaryAddress2 = customData?.getShippingSecondaryAddress2() ?: ""
                    shippingSecondaryCity = customData?.getShippingSecondaryCity() ?: ""
                    shippingSecondaryState = customData?.getShippingSecondaryState() ?: ""
                    shippingSecondaryZip = customData?.getShippingSecondaryZip() ?: ""
                    shippingSecondaryCountry = customData?.getShippingSecondaryCountry() ?: ""
                }
            }
            physicalRewardDetailsLiveData.postValue(physicalPurchaseOrder)
        }
    }

    /**
     * Suspends on the user request and posts its status code to errorLiveData on every call,
     * success or not. When a body is present it is stored in UserManager and returned; otherwise
     * the result is null.
     */
    suspend fun refreshUser(): CrowdTwistUser? {
        val crowdTwistResponse =
            dmrApiGatewayRepository.getCrowdTwistUser(sessionManager.getAuthorizationToken(), sessionManager.getSwid())
        errorLiveData.postValue(crowdTwistResponse.code())
        return if (crowdTwistResponse.body() != null) {
            val crowdTwistUser = crowdTwistResponse.body() as CrowdTwistUser
            userManager.setUser(crowdTwistUser)
            crowdTwistUser
        } else null
    }

    /**
     * Must run before either redeem method. The component argument is cast, so a value that is not
     * a CustomComponent throws ClassCastException here, on the caller's thread.
     */
    fun readArguments(args: Bundle) {
        val safeArgs = RewardConfirmationFragmentArgs.fromBundle(args)
        components = safeArgs.component as CustomComponent
        url = RewardConfirmationFragmentArgs.fromBundle(args).url
    }
}
