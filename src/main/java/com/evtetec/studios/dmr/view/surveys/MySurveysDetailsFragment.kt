/*
 * Shows one survey question with its answer options and submits the chosen answers through
 * MySurveysDetailsViewModel. Everything is wired in onActivityCreated. The view model comes from
 * Koin, and on first creation the fragment hands it the Bundle arguments and starts loading.
 * Observers then drive the progress bar, the question list, and one-shot success and error events
 * that navigate to dialogs. Submitting from the list adapter passes the answers and the survey's
 * points to submitSurvey. onCreateView sets the host activity's up arrow and toolbar title.
 */
package com.evtetec.studios.dmr.view.surveys

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.Navigation.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtetec.studios.dmr.NavigationDirections
import com.evtetec.studios.dmr.R
import com.evtetec.studios.dmr.common.utils.AlertViewUtils
import com.evtetec.studios.dmr.model.dmrApi.AnswerOptions
import org.koin.androidx.viewmodel.ext.android.getViewModel

class MySurveysDetailsFragment : Fragment() {
    private lateinit var viewModel: MySurveysDetailsViewModel

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = getViewModel()
        viewModel.errorLiveData.observe(
            this,
            Observer { statusCode: Int ->
                (this@MySurveysDetailsFragment).showAlert(statusCode)
            }
        )
        // A restored fragment skips this, so a recreated screen relies on the retained view model
        // rather than fetching again.
        if (savedInstanceState == null) {
            val args = arguments
            // Throws if the fragment was created without arguments.
            viewModel.setArgs(args!!)
            viewModel.loadData()
        }

        viewModel.loadingIndicatorLiveData.observe(
            this,
            Observer<Boolean> {
                when(it) {
                    true -> {
                        (requireView().findViewById(R.id.pb_loading) as ProgressBar).visibility = View.VISIBLE
                    }
                    false -> {
                        (requireView().findViewById(R.id.pb_loading) as ProgressBar).visibility = View.GONE
                    }
                }
            }
        )

        val displayMetrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)

        viewModel.componentsLiveData?.observe(
            this,
            Observer { components ->
                val question = components.questions.first()
                // The adapter's flag is true only when question_type is exactly "select_one"; any
                // other type, or a null one, gives false.
                val multipleChoice = question.question_type == "select_one"

                requireView().findViewById<TextView>(R.id.tv_question_description).apply {
                    this.text = question.value
                }

                requireView().findViewById<RecyclerView>(R.id.recycler_view_answers_list).layoutManager = LinearLayoutManager(context)
                // A new adapter is built on every emission; a null answer_options becomes an empty
                // list.
                requireView().findViewById<RecyclerView>(R.id.recycler_view_answers_list).adapter =
                    QuestionRecyclerViewAdapter(
                        question.answer_options.orEmpty(), multipleChoice,
                        object : QuestionRecyclerViewAdapter.ItemListener {
                            override fun onSubmit(answers: List<AnswerOptions>) {
                                // The points value comes from the components object this adapter
                                // was built from, not from any later emission.
                                this@MySurveysDetailsFragment.viewModel.submitSurvey(answers, components.num_points)
                            }
                        }
                    )
            }
        )
        viewModel.displaySuccessModal.observe(
            this,
            Observer { event ->
                event.getContentIfNotHandled()?.let {
                    showSuccessDialog(it)
                }
            }
        )
        viewModel.displayErrorModal.observe(
            this,
            Observer { event ->
                event.getContentIfNotHandled()?.let {
                    showErrorDialog()
                }
            }
        )
    }

    private fun showErrorDialog() {
        val navDestination = NavigationDirections.actionGlobalRedemptionErrorDialogFragment(
            getString(
                R.string.survey_error_modal_text
            )
        )
        // view!! throws if the view has already been destroyed when the event arrives.
        findNavController(view!!).navigate(navDestination)
    }

    private fun showSuccessDialog(displayText: String) {
        val navDestination = NavigationDirections.actionGlobalCodeSubmitSuccessDialogFragment(displayText)
        // This screen is popped before the dialog is opened, so the survey is not left on the back
        // stack beneath it.
        findNavController(view!!).popBackStack()
        findNavController(view!!).navigate(navDestination)
    }

    fun showAlert(statusCode: Int) {
        AlertViewUtils.showErrorDialogForFragment(statusCode, this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The cast fails unless the host is an AppCompatActivity, and the title lookup needs the
        // activity layout to contain toolbar_title.
        val appCompatActivity = requireActivity() as AppCompatActivity
        val actionBar = appCompatActivity.supportActionBar
        if (null != actionBar) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setHomeAsUpIndicator(R.drawable.ic_icon_navback)
        }
        (requireActivity().findViewById(R.id.toolbar_title) as TextView).text =
            getString(R.string.title_my_surveys)
        return inflater.inflate(R.layout.fragment_my_surveys_details, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Observers registered with this fragment as owner are removed on destroy anyway; this
        // call clears the error observers explicitly.
        viewModel.errorLiveData.removeObservers(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object
}
