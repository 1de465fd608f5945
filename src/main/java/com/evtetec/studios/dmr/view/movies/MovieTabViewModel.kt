/*
 * Loads the "watch" page once, when the view model is built, and splits its components into four
 * LiveData that the movie tab screen observes: a text and a gallery for at home and for in
 * theatre. The request runs only if the session reports a network, in a main-thread coroutine, so
 * the LiveData can be set directly. A non-200 status posts the code to errorLiveData and throws.
 * The exception handler routes that throwable, like any other failure in the request, to
 * networkExceptionLiveData.
 */
package com.evtetec.studios.dmr.view.movies

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.evtetec.studios.dmr.common.session.SessionManager
import com.evtetec.studios.dmr.model.dmrApi.GalleryComponent
import com.evtetec.studios.dmr.model.dmrApi.TextComponent
import com.evtetec.studios.dmr.model.dmrApi.findByStyle
import com.evtetec.studios.dmr.repository.AnalyticsManager
import com.evtetec.studios.dmr.repository.DmrApiGatewayRepository
import com.evtetec.studios.dmr.view.BaseViewModel
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class MovieTabViewModel(
    val dmrApiGatewayRepository: DmrApiGatewayRepository,
    sessionManager: SessionManager,
    analyticsManager: AnalyticsManager,
    application: Application
) : BaseViewModel(sessionManager, analyticsManager, application) {
    /**
     * Receives any throwable from the page request, including the exception thrown for a non-200
     * response.
     */
    val networkExceptionLiveData = MutableLiveData<Throwable>()

    val atHomeTextLiveData = MutableLiveData<TextComponent>()
    val atHomeGalleryLiveData = MutableLiveData<GalleryComponent>()
    val inTheaterTextLiveData = MutableLiveData<TextComponent>()
    val inTheaterGalleryLiveData = MutableLiveData<GalleryComponent>()

    init {
        val exceptionHandler = CoroutineExceptionHandler { context, throwable ->
            println("Caught $throwable")
            networkExceptionLiveData.value = throwable
        }

        // Without a network no request is made, and none of the LiveData declared here gets a
        // value.
        if (sessionManager.hasNetwork()) {
            // download content async
            MainScope().launch(exceptionHandler) {
                val response = dmrApiGatewayRepository.getPage(
                    sessionManager.getAuthorizationToken(),
                    sessionManager.getSwid(),
                    "watch"
                )
                // Only a 200 response fills the LiveData; any other code, such as 404, goes to the
                // error branch.
                when (val code = response.code()) {
                    200 -> {
                        // request successful
                        val getPageResponse = response.body()
                        // Reports the page view with the response slug, which is null if the body
                        // is null.
                        trackPage("movie", getPageResponse?.slug)
                        (getPageResponse?.components?.filterIsInstance<TextComponent>()
                            ?.takeIf { it.isNotEmpty() }?.findByStyle("text-home") as TextComponent?)
                            ?.let {
                                // Each of these four blocks filters the components by type, skips
                                // an empty list and picks one by style key with findByStyle; when
                                // nothing is found, that LiveData keeps its previous value.
                                atHomeTextLiveData.value = it
                            }

                        (getPageResponse?.components?.filterIsInstance<TextComponent>()
                            ?.takeIf { it.isNotEmpty() }?.findByStyle("text-theater") as TextComponent?)
                            ?.let {
                                inTheaterTextLiveData.value = it
                            }

                        (getPageResponse?.components?.filterIsInstance<GalleryComponent>()
                            ?.takeIf { it.isNotEmpty() }?.findByStyle("collection-home") as GalleryComponent?)
                            ?.let {
                                atHomeGalleryLiveData.value = it
                            }

                        (getPageResponse?.components?.filterIsInstance<GalleryComponent>()
                            ?.takeIf { it.isNotEmpty() }?.findByStyle("collection-theater") as GalleryComponent?)
                            ?.let {
                                inTheaterGalleryLiveData.value = it
                            }
                    }
                    else -> {
                        // The thrown message joins the error body text with the response's string
                        // form; the exception handler catches it and sets
                        // networkExceptionLiveData.
                        errorLiveData.postValue(code)
                        networkExceptionLiveData
                        throw Exception("${response.errorBody()?.string()}${response}")
                    }
                }
            }
        }
    }
}
