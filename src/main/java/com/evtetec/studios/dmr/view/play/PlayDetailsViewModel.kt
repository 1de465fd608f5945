/*
 * Loads the page for a navigation destination through the API gateway and exposes it as LiveData,
 * along with loading state, error status codes and login state. setArgs must run before loadData,
 * which reads the destination from the stored Bundle, fetches on the IO dispatcher and posts
 * loading, error and component values in turn. Before posting, it attaches a stored experience to
 * the first custom component. The view model registers with SessionManager when built and
 * unregisters in onCleared, and a shared exception handler hides the loading indicator when a
 * launched request throws.
 */
package com.evtetec.studios.dmr.view.play

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.evtetec.studios.dmr.common.session.Session
import com.evtetec.studios.dmr.common.session.SessionManager
import com.evtetec.studios.dmr.common.storage.StorageManager
import com.evtetec.studios.dmr.db.entities.NewExperience
import com.evtetec.studios.dmr.model.dmrApi.Components
import com.evtetec.studios.dmr.model.dmrApi.CustomComponent
import com.evtetec.studios.dmr.model.dmrApi.GetPageResponse
import com.evtetec.studios.dmr.repository.AnalyticsManager
import com.evtetec.studios.dmr.repository.DmrApiGatewayRepository
import com.evtetec.studios.dmr.view.BaseViewModel
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PlayDetailsViewModel(
    val dmrApiGatewayRepository: DmrApiGatewayRepository,
    sessionManager: SessionManager,
    val storageManager: StorageManager,
    analyticsManager: AnalyticsManager,
    application: Application
) : BaseViewModel(sessionManager, analyticsManager, application), SessionManager.Callback {
    /**
     * Set through setArgs; loadData throws UninitializedPropertyAccessException if it runs first.
     */
    lateinit var _args: Bundle
    val loadingIndicatorLiveData = MutableLiveData<Boolean>()
    val componentsLiveData = MutableLiveData<List<Components>>()
    val loggedInLiveData = MutableLiveData<Boolean>()
    private val handler: CoroutineExceptionHandler

    init {
        // Every coroutine launched here uses this handler, so a request that throws is logged and
        // the loading indicator goes back to false instead of staying on.
        handler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
            override fun handleException(
                context: CoroutineContext,
                exception: Throwable
            ) {
                println("Caught $exception")
                loadingIndicatorLiveData.postValue(false)
            }
        }
        // Paired with removeCallback in onCleared, so SessionManager stops holding this view model
        // once it is cleared.
        sessionManager.addCallback(this)
    }

    fun saveComponent(component: CustomComponent) {
        storageManager.addDownload(component)
    }

    /**
     * Only initialised by loadExperience; reading it earlier throws.
     */
    lateinit var experienceLiveData: LiveData<NewExperience>

    fun loadExperience(sceneName: String, url: String) {
        experienceLiveData = storageManager.getExperienceLiveData(sceneName, url)
    }


    fun loadData() {
        val args: Bundle = _args
        val args4Destination = PlayDetailsFragmentArgs.fromBundle(args)
        val destinationUrl = args4Destination.destination
        // Without a network nothing is posted, so the loading indicator is never shown and the
        // component list keeps its previous value.
        if (!sessionManager.hasNetwork()) {
            return
        }
        val scope = CoroutineScope(Dispatchers.IO)
        scope.launch(
            handler
        ) {
            // Work runs on the IO dispatcher, so values go out with postValue rather than
            // setValue.
            loadingIndicatorLiveData.postValue(true)
            val response = dmrApiGatewayRepository.getPage(sessionManager.getAuthorizationToken(), sessionManager.getSwid(), destinationUrl)
            loadingIndicatorLiveData.postValue(false)
            // A non-200 code is posted as an error, but the body is still read and whatever
            // components it holds are still posted.
            if (response.code() != 200) {
                errorLiveData.postValue(response.code())
            }
            val responseData: GetPageResponse? = response.body()
            // Attaches the stored experience to the first custom component of the page
            responseData?.components?.filterIsInstance(CustomComponent::class.java)?.firstOrNull {
                it.sceneName?.let { sceneName ->
                    if(it.actions.isNotEmpty())
                        // The experience is keyed by scene name and the first action's value, with
                        // an empty string when that value is null or there are no actions.
                        it.experienceLiveData = storageManager.getExperienceLiveData(sceneName,it.actions.first().value ?: "")
                    else{
                        it.experienceLiveData = storageManager.getExperienceLiveData(sceneName,"")
                    }
                }
                // Always true, so only the first CustomComponent is handled; if there is none,
                // nothing is attached and the components are still posted.
                true
            }
            componentsLiveData.postValue(responseData?.components)
        }
    }

    override fun onSessionUpdated(session: Session?) {
        // Uses setValue, so this callback must arrive on the main thread.
        loggedInLiveData.value = sessionManager.isLoggedIn()
    }

    fun playedExperienceActivity(activityName: String) {
        if (sessionManager.isLoggedIn()) {
            // Seconds since the epoch, for example 1700000000123 ms becomes 1700000000, sent as a
            // string.
            val currentUnixTime = System.currentTimeMillis() / 1000
            val scope = CoroutineScope(Dispatchers.IO)
            scope.launch(handler) {
                // Only runs for logged-in users; the HTTP status code is posted whatever it is,
                // success codes included.
                errorLiveData.postValue(dmrApiGatewayRepository.getCrowdTwistActivityResponses(
                    sessionManager.getAuthorizationToken(),
                    sessionManager.getSwid(),
                    activityName,
                    currentUnixTime.toString()
                ).code())
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        sessionManager.removeCallback(this)
    }

    fun setArgs(args: Bundle) {
        _args = args
    }
}
