/*
 * Provides a screen where a user types a code and submits it through a ScanTabViewModel shared
 * with the host activity. onActivityCreated loads the title and body texts from remote strings, or
 * from local resources if none are loaded, then wires LiveData observers that clear the field,
 * hide the keyboard and relabel the submit button by loading and login state. HealthCheckManager
 * drives maintenance mode: each resume asks it to refresh, and its completion callback re-runs
 * updateEnterCodeViews to show or hide the input.
 */
package com.evtetec.studios.dmr.view.ticketscan

import android.content.Context
import android.os.Bundle
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

import com.evtetec.studios.dmr.R
import com.evtetec.studios.dmr.common.session.HealthCheckManager
import com.evtetec.studios.dmr.common.session.HealthCheckManager.HealthCheckCallback
import com.evtetec.studios.dmr.common.session.StringsManager
import com.evtetec.studios.dmr.common.utils.AlertViewUtils

import org.jetbrains.anko.sdk27.coroutines.onEditorAction
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel

class EnterCodeFragment : Fragment(), HealthCheckCallback {

    /**
     * Holds the default title, reapplied whenever redemption comes back online; it must be
     * assigned in onActivityCreated before updateEnterCodeViews reads it, or access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var tv_title_enter_code_normal: Spanned

    lateinit var tv_body_enter_code_normal: Spanned

    companion object {
        fun newInstance(): EnterCodeFragment = EnterCodeFragment()
    }

    private lateinit var viewModel: ScanTabViewModel

    private val stringsManager: StringsManager by inject()

    private val healthCheckManager: HealthCheckManager by inject()


    /**
     * Posts to the UI thread because the view updates below must run there; runOnUiThread runs the
     * block at once when already on it.
     */
    override fun onHealthCheckCompleted() {
        requireActivity().runOnUiThread {
            updateEnterCodeViews()
        }
    }


    fun hideKeyboard(context: Context, view: View) {
        val inputMethodManager: InputMethodManager = context.getSystemService(
            Context.INPUT_METHOD_SERVICE
        ) as InputMethodManager
        // Flag 0 requests the default hide behaviour.
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0)
    }

    fun showAlert(title: Int) {
        AlertViewUtils.showErrorDialogForFragment(title, this)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = getSharedViewModel()
        viewModel.errorLiveData.observe(viewLifecycleOwner, this::showAlert)
        // Remote strings take priority; when they are absent the texts come from local string
        // resources looked up by name, and the field keeps the hint from its layout.
        if(stringsManager.getStrings() != null) {
            tv_title_enter_code_normal = stringsManager.getHtmlString("modal_title_entercode_default")
            tv_body_enter_code_normal = stringsManager.getHtmlString("modal_body_entercode_default")
            requireView().findViewById<EditText>(R.id.et_enter_code).hint = stringsManager.getHtmlString("modal_codebar_entercode_default")
        }
        else {
            tv_title_enter_code_normal = stringsManager.getStringResource(requireContext(),"enter_your_code")
            tv_body_enter_code_normal = stringsManager.getStringResource(requireContext(),"enter_code_description")
        }
        requireView().findViewById<TextView>(R.id.tv_title_enter_code).text = tv_title_enter_code_normal
        requireView().findViewById<TextView>(R.id.tv_body_enter_code).text = tv_body_enter_code_normal
        // Failure and success both reset the field and dismiss the keyboard, so either outcome
        // leaves an empty input.
        viewModel.displayCodeSumbitFailedLiveData.observe(viewLifecycleOwner, Observer {
            requireView().findViewById<EditText>(R.id.et_enter_code).text.clear()
            hideKeyboard(requireContext(), requireView().findViewById<EditText>(R.id.et_enter_code))
        })

        viewModel.displayCodeSubmitSuccessLiveData.observe(viewLifecycleOwner, Observer {
            requireView().findViewById<EditText>(R.id.et_enter_code).text.clear()
            hideKeyboard(requireContext(), requireView().findViewById<EditText>(R.id.et_enter_code))
        })

        requireView().findViewById<EditText>(R.id.et_enter_code).onEditorAction { _, actionId, _ ->
            // Submit whenever the keyboard reports any editor action
            if (actionId.and(EditorInfo.IME_MASK_ACTION) != 0) {
                viewModel.submitCode(requireView().findViewById<EditText>(R.id.et_enter_code).text.toString())

            }
        }

        // Disables the button while a submission is running, so a tap cannot start a second
        // submit; false restores the label and enables it again.
        viewModel.loadingIndicatorLiveData.observe(viewLifecycleOwner, Observer { isSubmitInProgress ->
            when (isSubmitInProgress) {
                true -> {
                    requireView().findViewById<TextView>(R.id.tv_submit_code).run {
                        text = "CHECKING..."
                        isEnabled = false
                    }
                }
                false -> {
                    requireView().findViewById<TextView>(R.id.tv_submit_code).run {
                        text = "SUBMIT"
                        isEnabled = true
                    }
                }
            }
        })

        // The same button changes role by login state: logged in, a click submits the typed code;
        // logged out, a click clears the session headers and sets the email to "enter-code". The
        // loading and login observers both write this label, so the later emission sets what is
        // shown.
        viewModel.loggedInLiveData.observe(viewLifecycleOwner, Observer { isLoggedIn ->
            when (isLoggedIn) {
                true -> {
                    requireView().findViewById<TextView>(R.id.tv_submit_code).run {
                        text = "SUBMIT"
                        setOnClickListener {
                                viewModel.submitCode(requireView().findViewById<EditText>(R.id.et_enter_code).text.toString())
                            }
                        }
                    }
                false -> {
                    requireView().findViewById<TextView>(R.id.tv_submit_code).run {
                        text = "LOG IN TO SUBMIT"
                        setOnClickListener {
                            viewModel.sessionManager.getHeaders().clear()
                            viewModel.sessionManager.setEmail("enter-code")
                        }
                    }
                }
            }
        })

        // Registered last, after both default texts are set, so a callback that arrives early can
        // read them in updateEnterCodeViews.
        healthCheckManager.addHealthCheckCallback(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_enter_code, container, false)
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.errorLiveData.removeObservers(this)
        // Unregisters so the manager no longer calls back into this fragment after it is
        // destroyed.
        healthCheckManager.removeHealthCheckCallback(this)
    }

    override fun onPause() {
        super.onPause()
        // Dismisses the soft keyboard when the fragment leaves the foreground.
        hideKeyboard(requireContext(), requireView().findViewById<EditText>(R.id.et_enter_code))
    }

    override fun onResume() {
        super.onResume()

        // Asks for a fresh health check; its result arrives later through onHealthCheckCompleted.
        healthCheckManager.refreshAndNotify()

        // Applies the currently known status right away instead of waiting for the refresh.
        updateEnterCodeViews()
    }

    // Views are skipped when the fragment has no view (e.g. a health check result arriving late)
    fun updateEnterCodeViews() {
        // Online restores the input, the button and the default texts; offline hides both controls
        // and shows maintenance texts from remote strings, or the literal "Under Maintenance" if
        // no strings are loaded.
        when (healthCheckManager.codeRedemptionOnline) {
            true -> {
                view?.findViewById<TextView>(R.id.tv_submit_code)?.visibility = View.VISIBLE
                view?.findViewById<EditText>(R.id.et_enter_code)?.visibility = View.VISIBLE
                view?.findViewById<TextView>(R.id.tv_title_enter_code)?.setText(tv_title_enter_code_normal)
                view?.findViewById<TextView>(R.id.tv_body_enter_code)?.setText(tv_body_enter_code_normal)
            }

            false -> {
                view?.findViewById<TextView>(R.id.tv_submit_code)?.visibility = View.GONE
                view?.findViewById<EditText>(R.id.et_enter_code)?.visibility = View.GONE

                if(stringsManager.getStrings() != null) {
                    view?.findViewById<TextView>(R.id.tv_title_enter_code)?.setText(stringsManager.getHtmlString("modal_title_entercode_maintenance"))
                    view?.findViewById<TextView>(R.id.tv_body_enter_code)?.setText(stringsManager.getHtmlString("modal_body_entercode_maintenance"))
                } else {
                    view?.findViewById<TextView>(R.id.tv_title_enter_code)?.setText("Under Maintenance")
                    view?.findViewById<TextView>(R.id.tv_body_enter_code)?.setText("Under Maintenance")
                }
            }
        }
    }

}
