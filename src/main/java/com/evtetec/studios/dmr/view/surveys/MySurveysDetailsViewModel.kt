/*
 * Loads one survey's details and any earlier answer for the signed-in user, marks the earlier
 * choices as selected, and submits new answers. setArgs must run before loadData or submitSurvey,
 * since both read surveyId from the stored Bundle. loadData should finish before submitSurvey,
 * because it sets questionId and resubmittedSurvey. Each request runs in a new MainScope
 * coroutine, and results reach the screen through the LiveData fields.
 */
package com.evtetec.studios.dmr.view.surveys

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.evtetec.studios.dmr.common.Event
import com.evtetec.studios.dmr.common.session.SessionManager
import com.evtetec.studios.dmr.model.dmrApi.AnswerOptions
import com.evtetec.studios.dmr.model.dmrApi.CrowdTwistSurveyDetails
import com.evtetec.studios.dmr.model.dmrApi.GtwSurveyResponses
import com.evtetec.studios.dmr.model.dmrApi.SurveyResponsesBody
import com.evtetec.studios.dmr.repository.AnalyticsManager
import com.evtetec.studios.dmr.repository.DmrApiGatewayRepository
import com.evtetec.studios.dmr.view.BaseViewModel
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class MySurveysDetailsViewModel(
    val dmrApiGatewayRepository: DmrApiGatewayRepository,
    sessionManager: SessionManager,
    analyticsManager: AnalyticsManager,
    application: Application
) : BaseViewModel(sessionManager, analyticsManager, application) {

    val loadingIndicatorLiveData = MutableLiveData<Boolean>()
    val networkExceptionLiveData = MutableLiveData<Throwable>()
    val componentsLiveData = MutableLiveData<CrowdTwistSurveyDetails>()

    val displaySuccessModal = MutableLiveData<Event<String>>()
    val displayErrorModal = MutableLiveData<Event<Unit>>()

    /**
     * Set to true by loadData when an earlier response exists; submitSurvey uses it to choose the
     * success message.
     */
    var resubmittedSurvey: Boolean = false
    /**
     * Holds the first question's id, or an empty string if there is none; reading it before
     * loadData assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var questionId: String
    lateinit var _args: Bundle

    /**
     * Exceptions thrown inside the submitSurvey coroutine end it here and are posted to
     * networkExceptionLiveData.
     */
    private val handler = CoroutineExceptionHandler { _, exception ->
        println("Caught $exception")
        networkExceptionLiveData.postValue(exception)
    }

    /**
     * Clears the loading flag so the spinner does not stay up after a failure, then posts the
     * exception and an error-modal event.
     */
    private val loadHandler = CoroutineExceptionHandler { _, exception ->
        println("Caught $exception")
        loadingIndicatorLiveData.postValue(false)
        networkExceptionLiveData.postValue(exception)
        displayErrorModal.postValue(Event(Unit))
    }

    fun loadData() {
        val surveyId = MySurveysDetailsFragmentArgs.fromBundle(_args).surveyId
        MainScope().launch(loadHandler) {
            loadingIndicatorLiveData.value = true
            val response = dmrApiGatewayRepository.getCrowdTwistSurveyDetails(
                sessionManager.getAuthorizationToken(),
                sessionManager.getSwid(),
                surveyId
            )
            // A non-200 details response records its code and throws, so loadHandler ends the load
            // and the responses request is never made.
            if (response.code() != 200) {
                errorLiveData.value = response.code()
                networkExceptionLiveData
                throw Exception(response.toString())
            }

            val response2 = dmrApiGatewayRepository.getCrowdTwistSurveyResponses(
                sessionManager.getAuthorizationToken(),
                sessionManager.getSwid(),
                surveyId
            )

            // errorLiveData is overwritten with the second call's code, whatever that code is.
            errorLiveData.value = response2.code()

            // A non-null body means the user already answered. Only the first question's options
            // and the first survey_response are compared, so if selected_answers is ["a","c"], the
            // options with ids a and c get selected = true.
            response2.body()?.let {
                resubmittedSurvey = true
                val options = response.body()?.questions?.first()?.answer_options!!
                for (option in options) {
                    if (it.survey_response.first().selected_answers.contains(option.id)) {
                        option.selected = true
                    }
                }
            }
            loadingIndicatorLiveData.value = false
            // The options were changed in place above, so the posted details already carry the
            // earlier selections.
            componentsLiveData.postValue(response.body())
            questionId = response.body()?.questions?.first()?.id ?: ""
        }
    }

    fun setArgs(args: Bundle) {
        _args = args
    }

    fun submitSurvey(answers: List<AnswerOptions>, points: Int) {
        val surveyId = MySurveysDetailsFragmentArgs.fromBundle(_args).surveyId
        MainScope().launch(handler) {
            val responses =
                answers.filter { it.selected }.map { it.id }
            val body = SurveyResponsesBody(
                listOf(
                    GtwSurveyResponses(
                        questionId,
                        responses
                    )
                )
            )
            val response = dmrApiGatewayRepository.submitSurveyResponses(
                sessionManager.getAuthorizationToken(),
                sessionManager.getSwid(),
                surveyId,
                body
            )
            // The error modal is raised here because handler, unlike loadHandler, only posts the
            // exception.
            if (response.code() != 200) {
                errorLiveData.value = response.code()
                displayErrorModal.value = Event(Unit)
                networkExceptionLiveData
                throw Exception(response.toString())
            }

            // For example, points = 50 on a first submission gives "You earned 50 amount of
            // points!".
            val message =
                if (!resubmittedSurvey) "You earned $points amount of points!" else "Your answer has been updated."
            displaySuccessModal.value = Event(message)
        }
    }
}
