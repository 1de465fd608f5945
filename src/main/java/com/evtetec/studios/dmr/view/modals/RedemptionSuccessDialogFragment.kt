/*
 * Shows a redemption success dialog with the point cost and reward title taken from its navigation
 * arguments through RedemptionSuccessDialogViewModel. The primary button navigates to the
 * my-reward destination through the parent fragment's nav controller. It then requests a Play
 * in-app review, but only while the IN-APP-SHOWN flag in the activity's private preferences is
 * unset. The arguments are copied into the view model only on first creation, and the view model's
 * values fill the text after a recreation.
 */
package com.evtetec.studios.dmr.view.modals

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import com.evtetec.studios.dmr.R
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlinx.android.synthetic.main.dialog_fragment_redemption_success.*
import org.koin.androidx.viewmodel.ext.android.getViewModel

class RedemptionSuccessDialogFragment : DialogFragment() {

    private lateinit var viewModel: RedemptionSuccessDialogViewModel

    companion object {
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = getViewModel(RedemptionSuccessDialogViewModel::class, null, null)
        // On recreation the arguments are not reloaded; the view model, which outlives
        // configuration changes, still holds the values.
        if (savedInstanceState == null) {
            // First launch
            viewModel.setArgs(arguments!!)
            viewModel.loadCostsFromArgs()
        }

        // The format string receives the points first and the reward title second.
        tv_alert_text.text = getString(R.string.redemption_success_modal_text,
                viewModel.pointsCostLiveData.value, viewModel.rewardCostLiveData.value)

        btn_primary.setOnClickListener {
            val action = RedemptionSuccessDialogFragmentDirections.actionSuccessFragmentToMyReward()
            // Navigation goes through the parent fragment's controller; if there is no parent, the
            // call is skipped.
            this.parentFragment?.findNavController()?.navigate(action)
            val preferences = activity?.getPreferences(Context.MODE_PRIVATE) as SharedPreferences
            val inAppShown: Boolean = preferences.getBoolean("IN-APP-SHOWN", false)
            // The review flow is only requested while the IN-APP-SHOWN flag is not yet set
            if (!inAppShown) {
                val manager = this.context?.let { ReviewManagerFactory.create(it) }
                val request = manager?.requestReviewFlow()
                request?.addOnCompleteListener(object : OnCompleteListener<ReviewInfo> {
                    override fun onComplete(task: Task<ReviewInfo>) {
                        // The flow is launched only after a successful request; a failed request
                        // leaves the flag unset, so a later tap tries again.
                        if (task.isSuccessful) {
                            activity?.let {
                                val flow = manager?.launchReviewFlow(it, task.result)
                                // The flag is saved as soon as launchReviewFlow returns a task,
                                // without waiting for the flow to finish, so the review is
                                // requested at most once per stored flag.
                                if (flow != null) {
                                    val editor = preferences.edit()
                                    editor.putBoolean("IN-APP-SHOWN", true)
                                    editor.apply()
                                }
                            }
                        }
                    }
                })
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The window is adjusted before the layout is inflated, since requestFeature has to come
        // before the content is set.
        if (dialog != null && dialog!!.window != null) {
            dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        }

        return inflater.inflate(R.layout.dialog_fragment_redemption_success, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
