/*
 * Loads the "earn" page as soon as the view model is built. It first publishes a list holding only
 * a title item. With network, it fetches the page in a coroutine and raises the loading flag
 * around the call. On 200 it turns the first hero's items into gallery items, drops the hero and
 * publishes the list with the title first. Any other code is posted to errorLiveData and thrown,
 * and the exception handler then publishes the throwable.
 */
package com.evtetec.studios.dmr.view

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.evtetec.studios.dmr.common.session.SessionManager
import com.evtetec.studios.dmr.model.dmrApi.Components
import com.evtetec.studios.dmr.model.dmrApi.GalleryItemComponent
import com.evtetec.studios.dmr.model.dmrApi.HeroComponent
import com.evtetec.studios.dmr.model.dmrApi.TitleComponent
import com.evtetec.studios.dmr.repository.AnalyticsManager
import com.evtetec.studios.dmr.repository.DmrApiGatewayRepository
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class EarnViewModel (val dmrApiGatewayRepository: DmrApiGatewayRepository,
                     sessionManager: SessionManager,
                     analyticsManager: AnalyticsManager,
                     application: Application)
    : BaseViewModel(sessionManager, analyticsManager, application) {

    val loadingIndicatorLiveData = MutableLiveData<Boolean>()
    val networkExceptionLiveData: MutableLiveData<Throwable>
    val galleryItemsLiveData: MutableLiveData<List<Components>>

    init {
        networkExceptionLiveData = MutableLiveData()
        galleryItemsLiveData = MutableLiveData()

        // Receives any failure of the launched coroutine, whether a repository error or the
        // exception thrown for a non-200 code, and publishes it.
        val exceptionHandler = CoroutineExceptionHandler {
            coroutineContext, throwable ->
                println("Caught $throwable")
                networkExceptionLiveData.value = throwable
        }

        val title = TitleComponent("EARN")
        // Without network, this title-only list is the only one ever published.
        galleryItemsLiveData.value = MutableList(1) { title }
        if(sessionManager.hasNetwork()) {
            // MainScope uses the main dispatcher, so the direct value assignments inside run on
            // the main thread.
            MainScope().launch(exceptionHandler) {
                loadingIndicatorLiveData.postValue(true)
                val pageResponse =
                    dmrApiGatewayRepository.getPage(sessionManager.getAuthorizationToken(), sessionManager.getSwid(), "earn")
                loadingIndicatorLiveData.postValue(false)
                when (pageResponse.code()) {
                    200 -> {
                        trackPage("earn",pageResponse?.body()?.slug)
                        // Only the first hero is used; any further heroes stay in the list
                        // unchanged.
                        val heroComponent = pageResponse.body()?.components?.filterIsInstance<HeroComponent>()?.firstOrNull()
                        val galleryItems = pageResponse.body()?.components as MutableList<Components>
                        heroComponent?.items?.forEach {
                            // Example: [A, Hero(h1, h2), B] becomes [A, Hero, B, G(h1), G(h2)],
                            // then [A, B, G(h1), G(h2)] once the hero is removed, then [Title, A,
                            // B, G(h1), G(h2)] once the title is added.
                            galleryItems?.add(GalleryItemComponent(it.title, it.image, it.category, it.points, it.inStock, it.actions))
                        }
                        // When the page has a hero, it is removed from the list.
                        // Pages without one are published as they are.
                        heroComponent?.let { galleryItems.remove(it) }
                        galleryItems.add(0, title)
                        galleryItemsLiveData.value = galleryItems
                    }
                    else -> {
                        // The code, for example 401, reaches the fragment's alert observer before
                        // the throw hands control to the exception handler.
                        errorLiveData.postValue(pageResponse.code())
                        networkExceptionLiveData
                        throw Exception(pageResponse.toString())
                    }
                }
            }
        }
    }

}
