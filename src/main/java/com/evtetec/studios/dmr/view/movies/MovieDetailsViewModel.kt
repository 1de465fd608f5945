/*
 * Loads a movie page from the API gateway and exposes it to the details screen through LiveData.
 * setArgs must be called with the navigation bundle before loadData, because loadData reads the
 * lateinit _args. loadData runs on the IO dispatcher only when the session reports a network, and
 * it turns the loading indicator on and off around the request. It then posts a non-200 code to
 * errorLiveData, moves the selected date to a future release date, fills analytics, tracks the
 * page and posts the components. Exceptions in the coroutine reach the handler, which turns the
 * loading indicator off.
 */
package com.evtetec.studios.dmr.view.movies

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.evtetec.studios.dmr.common.session.SessionManager
import com.evtetec.studios.dmr.model.dmrApi.Components
import com.evtetec.studios.dmr.model.dmrApi.GetPageResponse
import com.evtetec.studios.dmr.model.dmrApi.MovieMarqueeComponent
import com.evtetec.studios.dmr.repository.AnalyticsManager
import com.evtetec.studios.dmr.repository.DmrApiGatewayRepository
import com.evtetec.studios.dmr.view.BaseViewModel
import com.google.android.libraries.places.api.model.Place
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Date

class MovieDetailsViewModel(
    var dmrApiGatewayRepository: DmrApiGatewayRepository,
    sessionManager: SessionManager,
    analyticsManager: AnalyticsManager,
    application: Application
) : BaseViewModel(sessionManager, analyticsManager, application) {

    val loadingIndicatorLiveData = MutableLiveData<Boolean>()

    var componentsLiveData = MutableLiveData<List<Components>>()

    /**
     * This holds the current time from init until loadData replaces it with a future release date.
     */
    var selectDateLiveData = MutableLiveData<Date>()

    var selectPlaceLiveData = MutableLiveData<Place>()

    /**
     * setArgs assigns this; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var _args: Bundle
    val args: Bundle
        get() = _args

    /**
     * Exceptions in the load coroutine are printed and end the loading indicator, so the app
     * does not crash.
     */
    private val handler = CoroutineExceptionHandler { _, exception ->
        loadingIndicatorLiveData.postValue(false)
        println("Caught $exception")
    }

    fun loadData() {
        val args = MovieDetailsFragmentArgs.fromBundle(_args)
        val destinationUrl = args.destination
        if (sessionManager.hasNetwork()) {
            // The scope is created here and is not tied to the ViewModel's lifecycle, so every
            // update inside uses postValue, which is safe to call off the main thread.
            CoroutineScope(Dispatchers.IO).launch(handler) {
                loadingIndicatorLiveData.postValue(true)
                val response = dmrApiGatewayRepository.getPage(
                    sessionManager.getAuthorizationToken(),
                    sessionManager.getSwid(),
                    destinationUrl
                )
                loadingIndicatorLiveData.postValue(false)
                // A non-200 code is reported, but processing goes on; with a null body, the safe
                // calls below leave component null and post null components.
                if (response.code() != 200) {
                    errorLiveData.postValue(response.code())
                }
                val getPageResponse = response.body()
                val component = getPageResponse?.components?.filterIsInstance<MovieMarqueeComponent>()
                    ?.firstOrNull()
                // Only move the selected date forward when the release date is still ahead
                component?.theatricalReleaseDate?.toLong()?.let {
                    // Date(Long) reads the value as milliseconds since the epoch.
                    val date = Date(it)
                    // A negative result means that now is before the release date.
                    if (Date().compareTo(date) < 0) {
                        selectDateLiveData.postValue(date)
                    }
                }
                analyticsMap.put("dmi.movie.title", component?.title)
                analyticsMap.put("dmi.page.pageInfo.genericPageName", "dmi:movie")
                // The url entry is added only when the bundle carries a deeplinkedURL key.
                if (_args.containsKey("deeplinkedURL")) {
                    analyticsMap.put("url", _args.getString("deeplinkedURL"))
                }
                // With no marquee component, the page name becomes "movie:null".
                trackPage("movie:${component?.title}", getPageResponse?.slug)
                componentsLiveData.postValue(getPageResponse?.components)
            }
        }

    }


    fun setArgs(args: Bundle) {
        _args = args
    }

    init {
        // Observers see today's date before any load finishes.
        selectDateLiveData.value = Date()
    }
}
