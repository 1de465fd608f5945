/*
 * Loads the home page and publishes it through LiveData. Construction registers the view model as
 * a session callback and sets loggedInLiveData, and onCleared unregisters it. loadHomepage fetches
 * the default "home" page on a main-thread coroutine and picks the gallery that matches the
 * selected studio. It appends that gallery's items to the page's component list and posts the list
 * to galleryItemsLiveData. Anything thrown in that coroutine reaches networkExceptionLiveData
 * through the shared handler.
 */
package com.evtetec.studios.dmr.view.featured

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.evtetec.studios.dmr.common.session.Session
import com.evtetec.studios.dmr.common.session.SessionManager
import com.evtetec.studios.dmr.common.storage.StorageManager
import com.evtetec.studios.dmr.common.user.SelectedStudio
import com.evtetec.studios.dmr.common.user.UserManager
import com.evtetec.studios.dmr.model.dmrApi.Components
import com.evtetec.studios.dmr.model.dmrApi.GalleryComponent
import com.evtetec.studios.dmr.model.dmrApi.GalleryItemComponent
import com.evtetec.studios.dmr.model.dmrApi.MessagingComponent
import com.evtetec.studios.dmr.model.dmrApi.findByStyle
import com.evtetec.studios.dmr.repository.AnalyticsManager
import com.evtetec.studios.dmr.repository.DmrApiGatewayRepository
import com.evtetec.studios.dmr.view.BaseViewModel
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HomeViewModel(
    val dmrApiGatewayRepository: DmrApiGatewayRepository,
    sessionManager: SessionManager,
    val userManager: UserManager,
    analyticsManager: AnalyticsManager,
    application: Application,
    private val storageManager: StorageManager) : BaseViewModel(sessionManager, analyticsManager, application), SessionManager.Callback {

    /**
     * Catches what the loadHomepage coroutine throws. That coroutine runs on Dispatchers.Main, so
     * setting value here happens on the main thread, as LiveData requires.
     */
    private val handler = CoroutineExceptionHandler { _, exception ->
        println("Caught $exception")
        networkExceptionLiveData.value = exception
    }


    override fun onCleared() {
        super.onCleared()
        // Undoes the addCallback in init so the session manager stops calling into a cleared view
        // model.
        sessionManager.removeCallback(this)
    }

    val networkExceptionLiveData = MutableLiveData<Throwable?>()
    val galleryItemsLiveData = MutableLiveData<List<Components>?>()
    var loggedInLiveData = MutableLiveData<Boolean>()

    init {
        sessionManager.addCallback(this)
        // Initial state:
        loggedInLiveData.value = sessionManager.isLoggedIn()

        storageManager.updateDBIfNeeded()
    }

    fun loadHomepage() {
        // With no network this returns without touching any LiveData, so observers keep their
        // previous values.
        if (sessionManager.hasNetwork()) {

            CoroutineScope(Dispatchers.Main).launch(handler) {

                // If this fails, we have no data to display
                val dataResponse = dmrApiGatewayRepository.getDefaultPage(sessionManager.getSwid(), "home")
                // A status such as 404 is posted to errorLiveData and then thrown. The handler
                // then publishes the exception, and the rest of the page is never processed.
                if (dataResponse.code() != 200) {
                    errorLiveData.value = dataResponse.code()
                    networkExceptionLiveData
                    throw Exception("$dataResponse")
                }

                // A null or unlisted studio falls back to the Disney collection style.
                val galleryFallback = when (userManager.studioLiveData.value) {
                    SelectedStudio.DISNEY -> { "collection-disney" }
                    SelectedStudio.MARVEL -> { "collection-marvel" }
                    SelectedStudio.PIXAR -> { "collection-pixar" }
                    SelectedStudio.STARWARS -> { "collection-starwars" }
                    else -> { "collection-disney" }
                }

                var response = dataResponse.body()

                // Tracking
                trackPage("home", response?.slug)

                // Takes the first messaging component, or null when there is none, and tags it
                // with the current studio.
                val mc = response?.components?.filterIsInstance<MessagingComponent>()?.takeIf { it.isNotEmpty() }?.first()
                mc?.selectedStudioDrawable = userManager.studioLiveData.value
                // Pick the gallery component whose style matches the selected studio
                val gc = response?.components?.filterIsInstance<GalleryComponent>()?.takeIf { it.isNotEmpty() }?.let { (it.findByStyle<GalleryComponent>(galleryFallback) as GalleryComponent) }

                // Concat the GalleryComponent item's .Items directly into components list
                var components = response?.components as MutableList<Components>
                // components is the same list as response.components, so each gallery item added
                // here lands in the list published below, after the page's own components.
                gc?.items?.map {
                    components.add(GalleryItemComponent(
                        it.title,
                        it.image,
                        it.category,
                        it.points,
                        it.inStock,
                        it.actions))
                }

                // Publishes the page's component list, now including the appended gallery items.
                galleryItemsLiveData.value = response?.components


            }

        }

    }


    /**
     * Ignores the passed session and reads the login state again from the session manager.
     */
    override fun onSessionUpdated(session: Session?) {
        loggedInLiveData.value = sessionManager.isLoggedIn()
    }


}
