/*
 * Backs a ticket-scan screen by redeeming scanned codes and uploading captured images, reporting
 * progress and results through LiveData fields that the view observes. Each public operation first
 * checks sessionManager.hasNetwork() and does nothing when it returns false. Otherwise the work
 * runs in a coroutine on the main dispatcher, which sets the loading flag before the network
 * calls. A shared exception handler clears that flag and posts the throwable. The view model
 * registers as a session callback when it is built and unregisters in onCleared, so
 * loggedInLiveData follows sessionManager.isLoggedIn().
 */
package com.evtetec.studios.dmr.view.ticketscan

import android.app.Application
import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import com.evtetec.studios.dmr.common.Event
import com.evtetec.studios.dmr.common.session.Session
import com.evtetec.studios.dmr.common.session.SessionManager
import com.evtetec.studios.dmr.common.user.UserManager
import com.evtetec.studios.dmr.common.utils.BitmapUtils
import com.evtetec.studios.dmr.model.dmrApi.ImageUploadBody
import com.evtetec.studios.dmr.repository.AnalyticsManager
import com.evtetec.studios.dmr.repository.DmrApiGatewayRepository
import com.evtetec.studios.dmr.view.BaseViewModel
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

class ScanTabViewModel constructor(
    val dmrApiGatewayRepository: DmrApiGatewayRepository,
    sessionManager: SessionManager,
    val userManager: UserManager,
    analyticsManager: AnalyticsManager,
    application: Application
) : BaseViewModel(sessionManager, analyticsManager, application), SessionManager.Callback {
    val networkExceptionLiveData = MutableLiveData<Throwable>()
    val loggedInLiveData = MutableLiveData<Boolean>()
    val loadingIndicatorLiveData = MutableLiveData<Boolean>()
    val displayTicketUploadSuccessLiveData = MutableLiveData<Event<Unit>>()
    val displayTicketUploadFailedLiveData = MutableLiveData<Event<Int>>()
    val displayCodeSubmitSuccessLiveData = MutableLiveData<Event<List<String>>>()
    val displayCodeSumbitFailedLiveData = MutableLiveData<Event<Int>>()

    init {
        sessionManager.addCallback(this)
        loggedInLiveData.postValue(sessionManager.isLoggedIn())
    }

    override fun onCleared() {
        super.onCleared()
        sessionManager.removeCallback(this)
    }

    /**
     * Receives any exception thrown inside the coroutines launched below, such as one from a
     * repository call, so the spinner is not left showing. It uses postValue because the handler's
     * thread is not fixed.
     */
    private val handler = CoroutineExceptionHandler { _, exception ->
        println("Caught $exception")
        loadingIndicatorLiveData.postValue(false)
        networkExceptionLiveData.postValue(exception)
    }

    /**
     * Submits a scanned SG360 code to the redeem endpoint
     *
     * @param codeValue the value of the code
     */
    fun submitCode(codeValue: String) {
        if (sessionManager.hasNetwork()) {
            CoroutineScope(Dispatchers.Main).launch(handler) {
                // Setting value directly is allowed here because the coroutine runs on
                // Dispatchers.Main.
                loadingIndicatorLiveData.value = true
                val responseCodeRedeem = dmrApiGatewayRepository.redeemPromotionCode(
                    sessionManager.getAuthorizationToken(),
                    sessionManager.getSwid(),
                    codeValue
                )

                // Any status other than 200, including other 2xx codes, takes the failure path and
                // ends the coroutine early.
                if (responseCodeRedeem.code() != 200) {
                    errorLiveData.value = responseCodeRedeem.code()
                    loadingIndicatorLiveData.value = false
                    val errorString = try {
                        // A missing body, text that is not JSON, or a missing "status" field
                        // throws inside the try and becomes null.
                        val jObjError = JSONObject(responseCodeRedeem.errorBody()?.string()?.trim())
                        if (jObjError.has("data"))
                            jObjError.getJSONObject("data").getString("status")
                        else
                            null
                    } catch (e: Exception) {
                        null
                    }
                    // For example, an error body of {"data":{"status":"FREQUENCY_CAP_MAX"}}
                    // reports 4000, while any other failure reports the HTTP code, such as 404.
                    val errorCode = if (errorString == "FREQUENCY_CAP_MAX")
                        4000
                    else
                        responseCodeRedeem.code()
                    displayCodeSumbitFailedLiveData.value = Event(errorCode)
                    return@launch
                }

                val code = responseCodeRedeem.body()
                // Placeholder text is used when the body is null or a field is missing.
                val title = code?.titleName ?: "this title"
                val codeType = code?.codeType ?: "title"
                val description = code?.activityDescription ?: "decription"

                var status = ""
                // The status is read only when awarded is explicitly false. If the lookup yields
                // null, toString() turns it into the text "null".
                if (code?.awarded != null && code.awarded == false) {
                    val response = responseCodeRedeem.body()
                    status = response?.data?.asJsonObject?.get("status")?.asString.toString()
                }

                // After a successful redeem, the user is fetched again and stored in userManager.
                // The fetch's HTTP code is written to errorLiveData even when the code was
                // redeemed.
                val userResponse =
                    dmrApiGatewayRepository.getCrowdTwistUser(sessionManager.getAuthorizationToken(), sessionManager.getSwid())
                errorLiveData.value = userResponse.code()
                val user = userResponse.body()
                user?.let {
                    userManager.setUser(it)
                }
                loadingIndicatorLiveData.value = false
                // Observers read this list by position: title, status, codeType, description.
                displayCodeSubmitSuccessLiveData.value = Event(listOf(title, status, codeType, description))
            }
        }
    }

    /**
     * Uploads an image to the scan service
     *
     * @param bitmap to base64 encode and submit
     */
    fun uploadImageToUltron(bitmap: Bitmap?) {
        if (sessionManager.hasNetwork()) {
            // encode the image with the data tag data:image/jpeg;base64
            val dataString = "data:image/jpeg;base64," + BitmapUtils.toBase64(bitmap)

            CoroutineScope(Dispatchers.Main).launch(handler) {
                loadingIndicatorLiveData.value = true
                val responseUpload = dmrApiGatewayRepository.postUserImage(
                    sessionManager.getAuthorizationToken(),
                    sessionManager.getSwid(),
                    ImageUploadBody(dataString)
                )

                // The flag is cleared before branching, so both outcomes hide the loading
                // indicator.
                loadingIndicatorLiveData.value = false
                if (responseUpload.code() != 200) {
                    displayTicketUploadFailedLiveData.value = Event(responseUpload.code())
                } else {
                    displayTicketUploadSuccessLiveData.value = Event(Unit)
                }
            }
        }
    }

    override fun onSessionUpdated(session: Session?) {
        // postValue is used because the thread that calls this callback is not shown.
        loggedInLiveData.postValue(sessionManager.isLoggedIn())
    }
}
