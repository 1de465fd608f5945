/*
 * Connects the DID identity SDK session to the app's own session manager. The DIDSession is
 * configured and started at construction, and this class receives its delegate callbacks. Each
 * callback that changes login state runs updateSession, which fetches an access token into
 * authToken and then, in order, syncs the profile to the API gateway, checks VPPA status and loads
 * rewards, so those calls carry the new token. When offline or logged out, the token and SWID fall
 * back to "anonymous". Analytics attributes build up in one shared map that every tracked event
 * reuses.
 */
package com.evtetec.studios.dmr.common.session

import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.appboy.Appboy
import com.evtetec.id.android.DIDException
import com.evtetec.id.android.DIDGuest
import com.evtetec.id.android.DIDLogLevel
import com.evtetec.id.android.DIDProfile
import com.evtetec.id.android.DIDSession
import com.evtetec.id.android.DIDSessionConfig
import com.evtetec.id.android.DIDSessionDelegate
import com.evtetec.id.android.GuestCallbackData
import com.evtetec.id.android.OneIDCallback
import com.evtetec.id.android.TokenCallbackData
import com.evtetec.studios.dmr.common.reward.RewardManager
import com.evtetec.studios.dmr.common.user.UserManager
import com.evtetec.studios.dmr.model.dmrApi.CrowdTwistUserCreate
import com.evtetec.studios.dmr.model.dmrApi.UpdateCrowdTwistUser
import com.evtetec.studios.dmr.model.oneId.OneIDGuest
import com.evtetec.studios.dmr.model.oneId.countryCode
import com.evtetec.studios.dmr.model.oneId.postalCode
import com.evtetec.studios.dmr.model.oneId.unixDob
import com.evtetec.studios.dmr.repository.AnalyticsManager
import com.evtetec.studios.dmr.repository.DmrApiGatewayRepository
import com.google.gson.Gson
import com.tonyodev.fetch2core.isNetworkAvailable
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import java.text.SimpleDateFormat
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Building an instance starts the SDK session and runs a first updateSession, so a login stored by
 * the SDK gets a token without any further call.
 */
class OneIdSessionManager(private val context: Context,
                          private val coroutineScope: CoroutineScope,
                          private val dmrApiGatewayRepository: DmrApiGatewayRepository,
                          private val rewardManager: RewardManager,
                          private val userManager: UserManager,
                          private val healthCheckManager: HealthCheckManager,
                          private val analyticsManager: AnalyticsManager) : BaseSessionManager(coroutineScope), DIDSessionDelegate {
    /**
     * Holds the status string exposed by getCountryCodeLiveData: the profile country code, or "" after
     * logout.
     */
    private val countryCode: MutableLiveData<String> = MutableLiveData()
    /**
     * Created once in init; every login check, token request and SDK screen launch goes through
     * this instance.
     */
    private val _didSession: DIDSession
    /**
     * Reassigned on each updateOneIdToken call, so it holds only the callback from the latest
     * token request.
     */
    private lateinit var callbackTokenData: OneIDCallback<TokenCallbackData>
    /**
     * Reassigned on each getFullOneIdUser call, like callbackTokenData.
     */
    private lateinit var callbackGuestData: OneIDCallback<GuestCallbackData>
    /**
     * Starts as the guest token. It is replaced after each successful token fetch and on a 403
     * retry, and reset to the guest token whenever updateSession finds no network or no login.
     */
    var authToken: String = GUEST_USER_AUTH_TOKEN
    /**
     * getHeaders returns this map itself, so entries written for one event stay in place for later
     * events. They are removed only by clearAnalytics or by the clears on the logout paths.
     */
    private val analyticsMap = mutableMapOf<String, String>()

    /**
     * A failure in the session refresh is logged and the listeners told; the token already got
     * stays, and the next session event (login, expiry, password change) syncs again.
     */
    private val criticalHandler = CoroutineExceptionHandler { _, exception ->
        Log.d("Session:", "Caught $exception")
        // The cast selects the Session? overload of onSessionUpdated, not the delegate's String
        // overload, which would start another profile sync.
        onSessionUpdated(null as Session?)
    }

    /**
     * Only logs. It is used for background jobs whose failure should leave the session as it is.
     */
    private val handler = CoroutineExceptionHandler { _, exception ->
        Log.d("Session:", "Caught $exception")
    }

    /**
     * Each entry names one tracked action. addAnalyticsParams also uses it to choose the Section
     * attribute: 81, 82 and 85 get signin_out, and 83 and 84 get registration.
     */
    private enum class EventType(val event: String) {
        Event81("event30"),
        Event82("event31"),
        Event83("event32"),
        Event84("event33"),
        Event85("event34")
    }

    companion object {
        const val GUEST_USER_SWID = "anonymous"
        const val GUEST_USER_AUTH_TOKEN = "anonymous"
    }

    init {
        // The SDK configuration is set before the DIDSession is built, so the session is created
        // with these settings.
        DIDSessionConfig.setEnv("PROD")
        DIDSessionConfig.setClientId("ONEID_CLIENT_ID")
        DIDSessionConfig.setLogLevel(DIDLogLevel.DID_LOG_LEVEL_DEBUG)

        _didSession = DIDSession(context.applicationContext, this)
        _didSession.start()
        // If nothing is logged in, this takes the guest branch at once: it sets the guest token
        // and notifies listeners.
        updateSession()
    }

    override fun isLoggedIn(): Boolean = _didSession.isLoggedIn()

    override fun getAuthorizationToken(): String = authToken

    /**
     * Analytics are recorded before _didSession.logout so getSwid still yields the SWID for
     * the event.
     */
    override fun logout(reason: String?) {
        // "" tells observers there is no profile country any more, before the user model is reset.
        getCountryCodeLiveData().postValue("")
        userManager.reset()
        reason?.let {
            addAnalyticsParams(EventType.Event85.event, reason)
            analyticsManager.trackAction(EventType.Event85.event, getHeaders())
        }
        _didSession.logout()
        // After the SDK logout, isLoggedIn is false, so this sets the guest token and notifies
        // listeners.
        updateSession()
    }

    override fun getSwid(): String {
            // The SDK SWID is read only while logged in. It is stripped of one leading "{" and one
            // trailing "}", so "{AB12}" becomes "AB12"; when logged out the result is the guest
            // constant.
            val tokenValue: String? = _didSession.swid.takeIf { isLoggedIn() }
            return tokenValue?.removePrefix("{")?.removeSuffix("}")
                    ?: GUEST_USER_AUTH_TOKEN
        }

    override fun getCountryCodeLiveData(): MutableLiveData<String> = countryCode

    override fun setUserId(userId: String?) {
        // Does nothing while loyalty is offline. The userId is passed as the screen, so the Page
        // name becomes "dmi:" plus that value, and then the registration UI opens.
        if (healthCheckManager.loyaltyOnline) {
            userId?.let {
                addAnalyticsParams(EventType.Event83.event, it)
                analyticsManager.trackAction(EventType.Event83.event, getHeaders())
            }
            _didSession.launchRegistration()
        }
    }

    override fun setEmail(email: String?) {
        // Same pattern as setUserId, but it tracks the sign-in event and opens the login UI.
        if (healthCheckManager.loyaltyOnline) {
            email?.let {
                addAnalyticsParams(EventType.Event81.event, it)
                analyticsManager.trackAction(EventType.Event81.event, getHeaders())
            }
            _didSession.launchLogin()
        }
    }

    private fun updateSession() {
        // Both network and login are required; losing either takes the guest branch.
        if (context.isNetworkAvailable() && isLoggedIn()) {
            coroutineScope.launch(criticalHandler) {
                val token = updateOneIdToken()
                // A failed token callback resumes with null, so the steps below then run with the
                // guest token.
                val newAuthToken: String = token?.token?.accessToken ?: GUEST_USER_AUTH_TOKEN
                authToken = newAuthToken
                // With 2, a 403 or 400 reply gets up to two retries, three attempts in all.
                notifyCrowdTwistLoggedIn(2)
                verifyVppaStatus()
                rewardManager.loadRewards(authToken, getSwid())
                rewardManager.loadRewardHistory(authToken, getSwid())
                // When pending rewards are found, points are refreshed after 300 ms. refreshPoints
                // starts its own job, so loading offers does not wait for it.
                if (rewardManager.checkPendingRewards(authToken, getSwid())) {
                    delay(300)
                    refreshPoints()
                }
                rewardManager.loadRewardOffers(authToken, getSwid())
            }
        } else {
            authToken = GUEST_USER_AUTH_TOKEN
            onSessionUpdated(null as Session?)
        }
    }

    override fun getHeaders(): MutableMap<String, String> = analyticsMap

    override fun clearAnalytics() = analyticsMap.clear()

    override fun showAccountSettings() = _didSession.launchProfile()

    /**
     * Example: Event83 with screen "home" while logged in as AB12 gives Page name "dmi:home", SWID
     * "AB12" and Section "registration". With a null screen the Page name keeps its earlier value.
     */
    private fun addAnalyticsParams(event: String, screen: String?) {
        screen?.let {
            getHeaders().put("Page name", "dmi:$it")
        }

        // The guest SWID and guest token constants are both "anonymous", so a guest never gets a
        // SWID attribute.
        if (getSwid() != OneIdSessionManager.GUEST_USER_AUTH_TOKEN) {
            getHeaders().put("SWID", getSwid())
        }

        if (event == EventType.Event81.event || event == EventType.Event82.event || event == EventType.Event85.event) {
            getHeaders().put("Section", "signin_out")
        } else if (event == EventType.Event83.event || event == EventType.Event84.event) {
            getHeaders().put("Section", "registration")
        }
    }

    /**
     * By the time the SDK reports logout, isLoggedIn is false, so updateSession switches to the
     * guest token.
     */
    override fun onLogout() {
        updateSession()
    }

    override fun onFatalError(e: DIDException) {}

    override fun refresh() {
        _didSession.refreshGuestData()
    }

    /**
     * This is the delegate's String overload. It starts a profile sync in the background, and the
     * handler only logs a failure.
     */
    override fun onSessionUpdated(s: String) {
        coroutineScope.launch(handler) {
            updateCrowdTwistUser()
        }
    }

    override fun onPasswordChanged() {
        updateSession()
    }

    override fun onRefresh() {
    }

    override fun onError(e: DIDException) {
    }

    override fun onFailure(e: DIDException) {
    }

    override fun onSuccess() {
    }

    override fun onSessionExpired() {
        updateSession()
    }

    override fun onSessionReset() {
        updateSession()
    }

    override fun onSessionStarted() {
    }

    /**
     * While loyalty is online, the sign-in event is tracked, and Appboy is given the current SWID
     * and a login event before the session is refreshed.
     */
    override fun onLoginRequired() {
        if (healthCheckManager.loyaltyOnline) {
            addAnalyticsParams(EventType.Event82.event, null)
            analyticsManager.trackAction(EventType.Event82.event, getHeaders())
            // app boy login
            Appboy.getInstance(context).changeUser(getSwid())
            Appboy.getInstance(context).logCustomEvent("app_or_web_session_login")
        }
        updateSession()
    }

    override fun onRedirect(s: String) {

    }

    /**
     * runBlocking holds the calling thread until the token fetch and user creation finish, so
     * authToken is set before createCrowdTwistUser reads it.
     */
    override fun onSessionEnded() {
        if (healthCheckManager.loyaltyOnline) {
            addAnalyticsParams(EventType.Event84.event, null)
            analyticsManager.trackAction(EventType.Event84.event, getHeaders())
        }
        runBlocking {
            val token = updateOneIdToken()
            val newAuthToken: String = token?.token?.accessToken ?: GUEST_USER_AUTH_TOKEN
            authToken = newAuthToken
            createCrowdTwistUser()
        }
    }

    /**
     * Turns the SDK callback into a suspend call. Each outcome resumes once, with an error giving
     * null; if the SDK never calls back, the caller stays suspended.
     */
    private suspend fun updateOneIdToken(): TokenCallbackData? = suspendCoroutine { cont ->
        callbackTokenData = object : OneIDCallback<TokenCallbackData> {
            override fun onSuccess(data: TokenCallbackData?) {
                cont.resume(data)
            }

            override fun onError(data: TokenCallbackData?) {
                cont.resume(null)
            }
        }
        _didSession.getToken(null, callbackTokenData)
    }

    /**
     * With no profile nothing happens. Missing email and names are sent as "", and the date of
     * birth is sent only when the profile has one.
     */
    private suspend fun updateCrowdTwistUser() {
        val fullOneIdUser = getFullOneIdUser()
        fullOneIdUser?.let {
            val postalCode: String? = fullOneIdUser.profile.postalCode
            val email: String? = fullOneIdUser.profile.email
            val firstName: String? = fullOneIdUser.profile.firstName
            val lastName: String? = fullOneIdUser.profile.lastName
            val dateOfBirth: Int? = fullOneIdUser.profile.dateOfBirth?.let { fullOneIdUser.profile.unixDob }
            val country: String? = fullOneIdUser.profile.countryCode
            val updateCrowdTwistUser = UpdateCrowdTwistUser(email ?: "", lastName ?: "",
                    firstName ?: "", country, postalCode,
                    null, dateOfBirth)
            val test = fullOneIdUser.profile.countryCode
            test?.let {
                getCountryCodeLiveData().postValue(it)
            }
            // The post runs in a separate job, so this function returns before the response
            // arrives. A 200 body replaces the user, and any other code goes to onError.
            coroutineScope.launch(handler) {
                val response = dmrApiGatewayRepository.postUserProfile(authToken, getSwid(), updateCrowdTwistUser)
                when (response.code()) {
                    200 -> {
                        userManager.setUser(response.body()!!)
                    }
                    else -> {
                        onError(response.code())
                    }
                }
            }
        }
    }


    /**
     * Traced with tryCounter 2: a 403 refreshes the token and retries with 1, then with 0, and a
     * third 403 clears the headers and logs out. A 400 waits 1 s before each retry. Any other
     * non-200 code logs out at once, and a null profile leaves the listeners unnotified.
     */
    private suspend fun notifyCrowdTwistLoggedIn(tryCounter: Int) {
        val fullOneIdUser = getFullOneIdUser()
        fullOneIdUser?.let {
            val lastName: String? = fullOneIdUser.profile.lastName
            val email: String? = fullOneIdUser.profile.email
            val firstName: String? = fullOneIdUser.profile.firstName
            val updateCrowdTwistUser = UpdateCrowdTwistUser(email ?: "", lastName ?: "",
                    firstName ?: "")
            val test = fullOneIdUser.profile.countryCode
            test?.let {
                getCountryCodeLiveData().postValue(it)
            }
            val response = dmrApiGatewayRepository.postUserProfile(authToken, getSwid(), updateCrowdTwistUser)
            when (response.code()) {
                200 -> {
                    val crowdData = response.body()!!
                    // The deactivation callback fires before the user is stored and the listeners
                    // are notified.
                    if (!crowdData.is_active) {
                        onCrowdTwistDeactivated()
                    }
                    userManager.setUser(crowdData)
                    onSessionUpdated(null as Session?)
                }
                403 -> {
                    if (tryCounter > 0) {
                        // If the token fetch fails, the retry uses the old authToken.
                        updateOneIdToken()?.token?.accessToken?.let { authToken = it }
                        notifyCrowdTwistLoggedIn(tryCounter - 1)
                    } else {
                        getHeaders().clear()
                        logout()
                    }
                }
                400 -> {
                    if (tryCounter > 0) {
                        // wait a second before retrying
                        delay(1000)
                        notifyCrowdTwistLoggedIn(tryCounter - 1)
                    } else {
                        getHeaders().clear()
                        logout()
                    }
                }
                else -> {
                    getHeaders().clear()
                    logout()
                }
            }
        }
    }

    /**
     * A 200 reply with remaining days of 0 or fewer triggers onVppaExpired. A null body or null
     * field does nothing, and any other code goes to onError.
     */
    private suspend fun verifyVppaStatus() {
        val response = dmrApiGatewayRepository.getVppaStatus(authToken, getSwid())
        when (response.code()) {
            200 -> {
                val vppaStatus = response.body()
                vppaStatus?.vppa_remaining_days?.let { vppaRemainingDays ->
                    if (vppaRemainingDays <= 0) {
                        onVppaExpired()
                    }
                }
            }
            else -> onError(response.code())
        }
    }

    /**
     * Reads the SDK guest singleton without a callback. Any exception, such as an unparsable date
     * or missing addresses, is logged, clears the headers and logs out.
     */
    private suspend fun createCrowdTwistUser() {
        try {
            // get user data from oneId
            val guest = DIDGuest.getInstance()
            val profile: DIDProfile = guest.profile
            val dateFormat = SimpleDateFormat("yyyy-MM-dd")
            val birthDate = dateFormat.parse(profile.dateOfBirth)
            // The date is parsed in the device's default time zone; in UTC, "1970-01-02" gives
            // 86,400,000 ms, which is 86,400 s.
            val unixDateOfBirth = birthDate.time / 1_000
            val guestProfileJSON = guest.profileJSON
            // Only the first address is used, and the first phone only when "phones" is present
            // and not null.
            val guestAddressJSON = guestProfileJSON.getJSONArray("addresses").get(0) as JSONObject
            val zip = guestAddressJSON.getString("postalCode")
            val countryCode = guestAddressJSON.getString("country")
            val guestPhoneJSON: String? = if (guestProfileJSON.has("phones") && !guestProfileJSON.isNull("phones")) {
                guestProfileJSON.getJSONArray("phones").getJSONObject(0).getString("number")
            } else {
                null
            }
            // Gender "1" maps to 2 and "2" maps to 1; any other value sends no sex code.
            val sexCode: Int? = when (profile.gender) {
                "1" -> 2
                "2" -> 1
                else -> null
            }

            val email = profile.email
            val lastName = profile.lastName
            val firstName = profile.firstName
            val userName = profile.username
            val newUser = CrowdTwistUserCreate(
                    email,
                    getSwid(),
                    lastName,
                    firstName,
                    countryCode,
                    zip,
                    "en",
                    unixDateOfBirth.toInt(),
                    userName,
                    sexCode,
                    guestPhoneJSON,
                    true,
                    0,
                    1
            )
            // A failure code goes to onError without logging out, unlike the exception path below.
            val createUserResult = dmrApiGatewayRepository.createUser(authToken, getSwid(), newUser)
            when (createUserResult.code()) {
                200 -> {
                    // nothing needs to be done.
                }
                else -> {
                    onError(createUserResult.code())
                }
            }
        } catch (e: Exception) {
            Log.e("CrowdTwist User Registration Error", "error :[$e")
            getHeaders().clear()
            logout()
        }
    }

    override fun refreshPoints() {
        // Runs on its own IO scope, not coroutineScope, so cancelling coroutineScope does not stop
        // it. A non-null body replaces the user.
        CoroutineScope(Dispatchers.IO).launch(handler) {
            val verifyUserResult = dmrApiGatewayRepository.getCrowdTwistUser(authToken, getSwid())
            onError(verifyUserResult.code())
            verifyUserResult.body()?.let {
                userManager.setUser(it)
            }
        }
    }

    /**
     * On success the guest data's string form is parsed by Gson into OneIDGuest; an error resumes
     * with null.
     */
    private suspend fun getFullOneIdUser(): OneIDGuest? = suspendCoroutine { cont ->
        callbackGuestData = object : OneIDCallback<GuestCallbackData> {
            override fun onSuccess(data: GuestCallbackData?) {
                val guest = data?.guestData.toString()
                cont.resume(Gson().fromJson(guest, OneIDGuest::class.java))
            }

            override fun onError(data: GuestCallbackData?) {
                cont.resume(null)
            }
        }
        // Passing the callback here is what starts the fetch that resumes the coroutine.
        DIDGuest.getInstance(context, true, callbackGuestData)
    }
}
