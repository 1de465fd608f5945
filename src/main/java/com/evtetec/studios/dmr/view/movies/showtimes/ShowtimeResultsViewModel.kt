/*
 * Loads showtimes and page text for a showtime results screen, driven by the arguments Bundle
 * stored through setArgs. setup builds a request from the Bundle's lat, lon, date and atomId and
 * publishes the returned theaters. loadData reads pageId and publishes only the TextComponent
 * entries of the fetched page. Both launch coroutines with one shared handler, so any exception
 * either throws ends up in networkExceptionLiveData.
 */
package com.evtetec.studios.dmr.view.movies.showtimes

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.evtetec.studios.dmr.common.session.SessionManager
import com.evtetec.studios.dmr.model.dmrApi.AtomShowtimesBody
import com.evtetec.studios.dmr.model.dmrApi.Components
import com.evtetec.studios.dmr.model.dmrApi.TextComponent
import com.evtetec.studios.dmr.model.dmrApi.atom.Theaters
import com.evtetec.studios.dmr.repository.AnalyticsManager
import com.evtetec.studios.dmr.repository.DmrApiGatewayRepository
import com.evtetec.studios.dmr.view.BaseViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class ShowtimeResultsViewModel (
        val dmrApiGatewayRepository: DmrApiGatewayRepository,
        sessionManager: SessionManager,
        analyticsManager: AnalyticsManager,
        application: Application) : BaseViewModel(sessionManager, analyticsManager, application) {

    val isUserLoggedIn
        get() = sessionManager.isLoggedIn()

    /**
     * Must be set before setup or loadData runs. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var _args: Bundle

    val networkExceptionLiveData : MutableLiveData<Throwable> = MutableLiveData()
    val componentsLiveData: MutableLiveData<List<Components>> = MutableLiveData()

    val showtimesLiveData: MutableLiveData<List<Theaters>> = MutableLiveData()
    /**
     * Catches exceptions from coroutines launched with it, including the one setup throws on a
     * failed response, and posts them for the view to observe.
     */
    private val handler = CoroutineExceptionHandler { _, exception ->
        println("Caught $exception")
        networkExceptionLiveData.postValue(exception)
    }

    fun setArgs(args: Bundle) {
        _args = args
    }

    fun setup() {
        // MainScope runs on the main thread, which is why the result below is assigned to value
        // directly rather than posted.
        MainScope().launch(handler) {
            val atomShowtimesBody = AtomShowtimesBody(
                    lat = ShowtimeResultsFragmentArgs.fromBundle(_args).lat,
                    lon = ShowtimeResultsFragmentArgs.fromBundle(_args).lon,
                    startDate = ShowtimeResultsFragmentArgs.fromBundle(_args).date,
                    atomId = ShowtimeResultsFragmentArgs.fromBundle(_args).atomId)

            val response = dmrApiGatewayRepository.getShowtimes(
                    sessionManager.getAuthorizationToken(),
                    sessionManager.getSwid(),
                    atomShowtimesBody)
            // Only code 200 counts as success; any other code, even another 2xx, takes the error
            // branch.
            if (response.code() == 200 ) {
                response.body().let {
                    showtimesLiveData.value = it
                }
            } else {
                // Posts the HTTP code first, then throws so the handler also posts an exception
                // whose message joins the error body and the response text.
                errorLiveData.postValue(response.code())
                networkExceptionLiveData
                throw Exception(response.errorBody()?.string() + response.toString())
            }
        }
    }
    fun loadData() {
        val pageId = ShowtimeResultsFragmentArgs.fromBundle(_args).pageId
        // Without a network no request is made and nothing is posted.
        if (sessionManager.hasNetwork())
            CoroutineScope(Dispatchers.IO).launch(handler) {
                val response = dmrApiGatewayRepository.getPage(sessionManager.getAuthorizationToken(),
                        sessionManager.getSwid(), pageId)
                // Unlike setup, a non-200 code does not stop the body from being read below.
                if (response.code() != 200) {
                    //TODO Error handling
                    errorLiveData.postValue(response.code())
                }
                // A null body or null components posts nothing; if no component is a
                // TextComponent, an empty list is posted.
                response.body()?.let { body ->
                    body.components?.let { it ->
                        it.filterIsInstance<TextComponent>().let {
                            componentsLiveData.postValue(it)
                        }
                    }
                }
            }
    }
}
