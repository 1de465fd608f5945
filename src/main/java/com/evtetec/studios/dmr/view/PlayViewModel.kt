/*
 * Loads the "play" page once, at construction and only when a network is available, and publishes
 * the results through LiveData. The init block launches a coroutine on the main scope. It first
 * shows a list holding only the title, then turns the loading flag on and off around the
 * repository call and records page tracking. On a 200 response it adds Android gallery items to
 * the response's own component list and republishes that list with the title first. Any other
 * status posts the code to errorLiveData and throws, and the handler passes that exception to
 * networkExceptionLiveData.
 */
package com.evtetec.studios.dmr.view

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.evtetec.studios.dmr.common.session.SessionManager
import com.evtetec.studios.dmr.model.dmrApi.Components
import com.evtetec.studios.dmr.model.dmrApi.GalleryComponent
import com.evtetec.studios.dmr.model.dmrApi.GalleryItemComponent
import com.evtetec.studios.dmr.model.dmrApi.TitleComponent
import com.evtetec.studios.dmr.repository.AnalyticsManager
import com.evtetec.studios.dmr.repository.DmrApiGatewayRepository

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

import java.util.Locale

class PlayViewModel (
    val dmrApiGatewayRepository: DmrApiGatewayRepository,
    sessionManager: SessionManager,
    analyticsManager: AnalyticsManager,
    application: Application
) :
    BaseViewModel(sessionManager, analyticsManager, application) {
    /**
     * Receives every exception caught by the coroutine handler, including the one thrown for a
     * non-200 response.
     */
    val networkExceptionLiveData = MutableLiveData<Throwable>()
    val galleryItemsLiveData = MutableLiveData<List<Components>>()
    /**
     * True while getPage runs, false once it returns or throws.
     */
    val loadingIndicatorLiveData = MutableLiveData<Boolean>()

    init {
        val handler = CoroutineExceptionHandler { _, exception ->
            println("Caught $exception")
            networkExceptionLiveData.setValue(exception)
        }
        // Without a network nothing is launched, so none of these LiveData ever gets a value.
        if (sessionManager.hasNetwork()) {
            MainScope().launch(handler) {
                val galleryTitle = TitleComponent(title = "PLAY")
                // Shows the heading at once, before the request finishes.
                galleryItemsLiveData.setValue(arrayListOf(galleryTitle))

                loadingIndicatorLiveData.postValue(true)
                val response = try {
                    dmrApiGatewayRepository.getPage(
                        slug = "play", token = sessionManager.getAuthorizationToken(), userId = sessionManager.getSwid())
                } finally {
                    // Being in finally, this clears the indicator even when getPage throws.
                    loadingIndicatorLiveData.postValue(false)
                }

                val successResponse = response.body()
                // Runs before the status check, so failed responses are tracked too, possibly with
                // a null slug.
                trackPage("play", successResponse?.slug)

                if(response.code() == 200) {
                    // This is the response's own list, so the additions below change it in place.
                    val components = successResponse?.components as MutableList<Components>
                    successResponse?.components
                        ?.filterIsInstance<GalleryComponent>()
                        ?.firstOrNull()
                        ?.apply {
                            // The device check ignores case. A device of "iOS, Android" is added,
                            // "iOS" is skipped, and a null device is skipped.
                            items?.forEach { galleryItem ->
                                galleryItem.device?.let {
                                    // Only gallery items meant for Android devices are shown
                                    if(it.toLowerCase(Locale.getDefault()).contains("android")) {
                                        components.add(
                                            GalleryItemComponent(
                                                title = galleryItem.title,
                                                image = galleryItem.image,
                                                category = galleryItem.category,
                                                points = galleryItem.points,
                                                inStock = galleryItem.inStock,
                                                actions = galleryItem.actions
                                            ))
                                    }
                                }
                            }
                        }

                    // Inserted after the loop, so the title comes first, then the original
                    // components, then the added gallery items.
                    components.add(0, galleryTitle)

                    galleryItemsLiveData.setValue(components)
                } else {
                    errorLiveData.postValue(response.code())
                    networkExceptionLiveData
                    // The message joins the error body text with the response's toString, and the
                    // handler routes it to networkExceptionLiveData.
                    throw Exception( response.errorBody()?.string()
                        .toString() + response.toString())
                }
            }
        }
    }
}
