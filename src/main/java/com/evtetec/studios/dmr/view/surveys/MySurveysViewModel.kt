/*
 * Builds the My Surveys list from two repository calls that loadData runs one after the other. The
 * first fetches the page components for "/my-account/my-surveys", and the second maps past surveys
 * into SurveyHistoryComponent rows. Both calls pass the session's authorization token and swid,
 * and each returns only on HTTP 200. On any other status, a call posts the code to errorLiveData
 * and throws. The coroutine exception handler catches that exception, clears the loading flag and
 * publishes the exception.
 */
package com.evtetec.studios.dmr.view.surveys

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.evtetec.studios.dmr.common.session.SessionManager
import com.evtetec.studios.dmr.model.dmrApi.Components
import com.evtetec.studios.dmr.model.dmrApi.SurveyHistoryComponent
import com.evtetec.studios.dmr.model.dmrApi.SurveyHistoryHeaderComponent
import com.evtetec.studios.dmr.repository.AnalyticsManager
import com.evtetec.studios.dmr.repository.DmrApiGatewayRepository
import com.evtetec.studios.dmr.view.BaseViewModel
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class MySurveysViewModel(private var dmrApiGatewayRepository: DmrApiGatewayRepository, sessionManager: SessionManager,
                         analyticsManager: AnalyticsManager, application: Application) :
        BaseViewModel(sessionManager, analyticsManager, application) {
    val loadingIndicatorLiveData: MutableLiveData<Boolean> = MutableLiveData()
    var networkExceptionLiveData: MutableLiveData<Throwable> = MutableLiveData()
    var componentsLiveData: MutableLiveData<List<Components>> = MutableLiveData()

    /**
     * The handler receives any exception thrown inside loadData's coroutine. setValue is valid
     * here because MainScope runs on the main thread.
     */
    private val handler = CoroutineExceptionHandler { _, exception ->
        println("Caught $exception")
        loadingIndicatorLiveData.postValue(false)
        networkExceptionLiveData.value = exception
    }

    suspend fun getNorthstarSurveys(): List<Components> {
        val surveyComponents = dmrApiGatewayRepository.getPage(sessionManager.getAuthorizationToken(), sessionManager.getSwid(), "/my-account/my-surveys")

        // Only exactly 200 counts as success; a 201 or 204 takes the error path below.
        if (surveyComponents.code() == 200)
            return surveyComponents.body()?.components as MutableList<Components>

        errorLiveData.postValue(surveyComponents.code())
        throw Exception(surveyComponents.toString())
    }

    suspend fun getSurveysHistory(): List<Components> {
        val surveyHistory = mutableListOf<Components>()
        val crowdTwistSurveys = dmrApiGatewayRepository.getCrowdTwistPastSurveys(sessionManager.getAuthorizationToken(), sessionManager.getSwid())

        if (crowdTwistSurveys.code() == 200) {
            crowdTwistSurveys.body()?.forEach {
                // Null activity_id, title and num_points become empty strings, while date_awarded
                // is passed through unchanged.
                surveyHistory.add(SurveyHistoryComponent(it.activity_id.orEmpty(), it.title.orEmpty(),
                        it.date_awarded, it.num_points.orEmpty()))
            }
            // A 200 response with a null or empty body returns an empty list, so the history part
            // of the screen shows only its header.
            return surveyHistory
        }

        errorLiveData.postValue(crowdTwistSurveys.code())
        throw Exception(crowdTwistSurveys.toString())
    }

    fun loadData() {
        // The list is created fresh on each call, so every load posts a new list object rather
        // than mutating one already shown.
        val components = mutableListOf<Components>()
        // The list order is the page components, then the history header, then one entry per past
        // survey. If either fetch throws, the steps after it are skipped: the handler clears loading
        // and no list is posted.
        MainScope().launch(handler) {
            loadingIndicatorLiveData.postValue(true)
            components.addAll(getNorthstarSurveys())
            components.add(SurveyHistoryHeaderComponent(Unit))
            components.addAll(getSurveysHistory())
            loadingIndicatorLiveData.postValue(false)
            componentsLiveData.postValue(components)
        }
    }
}
