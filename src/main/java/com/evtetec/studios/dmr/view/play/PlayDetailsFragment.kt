/*
 * Shows a play-details screen as a list of components from PlayDetailsViewModel and turns a user's
 * state change on a component into saving it, pausing or resuming its download, or launching its
 * Unity scene. onActivityCreated connects the view model's LiveData to the alert, the progress bar
 * and a RecyclerView adapter whose listener carries the main control path: isSupportedOs, then
 * dispatch on the component state, then permission mapping and checkPermissions, then
 * startUnityPlayer. viewModel is lateinit and is assigned only in onActivityCreated, so anything
 * touching it needs that call to have run. Permission answers come back through
 * onRequestPermissionsResult, keyed by REQUEST_START_EXPERIENCE.
 */
package com.evtetec.studios.dmr.view.play

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtetec.studios.dmr.R
import com.evtetec.studios.dmr.common.utils.AlertViewUtils
import com.evtetec.studios.dmr.db.entities.Experience
import com.evtetec.studios.dmr.model.dmrApi.CustomComponent
import com.evtetec.studios.dmr.view.BaseFragment
import com.evtetec.studios.dmr.view.NorthstarRecyclerViewAdapter
import com.evtetec.studios.tig.ar.UnityPlayerActivity
import org.koin.androidx.viewmodel.ext.android.getViewModel
import java.util.Locale
import kotlin.math.max

class PlayDetailsFragment : BaseFragment() {

    /**
     * Request code used by both requestPermissions calls and matched in
     * onRequestPermissionsResult.
     */
    private val REQUEST_START_EXPERIENCE = 1922
    private lateinit var viewModel: PlayDetailsViewModel

    /**
     * The only action on the dialog is its primary one, which navigates to play.
     */
    private fun showUnsupportedOsError() {
        AlertViewUtils.showGenericAlert(
            context = context,
            layoutId = R.layout.dialog_fragment_redemption_error,
            primaryAction = { navigateToPlay() },
            secondaryAction = null,
            titleId = R.string.error_unsupported_os_experience_title,
            textId = R.string.error_unsupported_os_experience_body
        )
    }

    /**
     * Runs three checks in order and stops at the first failure, showing that check's dialog and
     * returning false. A component with all three fields null passes. Example: minAppSupport
     * "45.1" compared with "45" pads the shorter side with 0, giving 1 > 0, so it is blocked with
     * the update-app dialog.
     */
    private fun isSupportedOs(customComponent: CustomComponent): Boolean {
        customComponent.osSupport?.run {
            // Case-insensitive substring test, so "iOS, Android" passes and "iOS" fails.
            if (this.lowercase(Locale.getDefault()).contains("android").not()) {
                showUnsupportedOsError()
                return false
            }
        }
        // check oneQuick min app support
        customComponent.minAppSupport?.run {
            if (this.compareVersions("45") > 0) {
                AlertViewUtils.showGenericAlert(
                    context = context,
                    layoutId = R.layout.dialog_fragment_redemption_error,
                    primaryAction = {
                        try {
                            // Opens the store listing, and falls back to the web listing when no
                            // installed activity can handle the first intent.
                            startActivity(
                                Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=com.example.app")
                                )
                            )
                        } catch (e: ActivityNotFoundException) {
                            startActivity(
                                Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/details?id=com.example.app")
                                )
                            )
                        }
                    },
                    secondaryAction = null,
                    titleId = R.string.one_quick,
                    textId = R.string.update_app
                )
                return false
            }
        }
        customComponent.androidMinVersion?.run {
            // Build.VERSION.RELEASE can be "13" or "8.1.0". For example, "9" against "8.1.0" is
            // greater, so the system-update dialog is shown.
            if (this.compareVersions(Build.VERSION.RELEASE) > 0) {
                AlertViewUtils.showGenericAlert(
                    context = context,
                    layoutId = R.layout.dialog_fragment_redemption_error,
                    primaryAction = {
                        startActivity(
                            Intent(Settings.ACTION_SYSTEM_UPDATE_SETTINGS)
                        )
                    },
                    secondaryAction = null,
                    titleId = R.string.error_ar_unsupported_os_title,
                    textId = R.string.error_ar_unsupported_os_subtext
                )
                return false
            }
        }
        return true
    }

    private fun startUnityPlayer(
        sceneName: String,
        experienceId: String
    ) {
        // The view model is told about the play before the Unity activity is launched.
        viewModel.playedExperienceActivity(experienceId)

        // The scene name is the only extra that UnityPlayerActivity receives.
        val intent = Intent(activity?.baseContext, UnityPlayerActivity::class.java).apply {
            putExtra("sceneName", sceneName)
        }
        startActivityForResult(intent, 65)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Obtained here rather than at construction, so the observers below and onDestroy depend
        // on this assignment.
        viewModel = this.getViewModel(PlayDetailsViewModel::class, null, null)
        if (arguments?.containsKey("deeplinkedURL") == true) {
            // Keeps the deep-linked URL in the view model's analytics map when the arguments carry
            // one.
            viewModel.analyticsMap["url"] = arguments?.getString("deeplinkedURL")
        }
        viewModel.errorLiveData.observe(viewLifecycleOwner) {
            showAlert(it)
        }
        // The non-null assertion throws if the fragment was created without arguments.
        viewModel.setArgs(arguments!!)
        // Data loads only on first creation. After recreation, the view model's retained LiveData
        // supplies the list.
        if (savedInstanceState == null) {
            viewModel.loadData()
        }
        viewModel.loadingIndicatorLiveData.observe(viewLifecycleOwner) {
            requireView().findViewById<ProgressBar>(R.id.pb_loading).visibility =
                when (it) {
                    true -> View.VISIBLE
                    false -> View.GONE
                }
        }

        // Each emission replaces the layout manager and adapter, so the whole list is rebuilt
        // whenever the component list changes.
        viewModel.componentsLiveData.observe(viewLifecycleOwner) {
            val recyclerView =
                requireView().findViewById<RecyclerView>(R.id.recycler_view_play_details_content_list)
            recyclerView.layoutManager = LinearLayoutManager(context)
            (it.getOrNull(1) as? CustomComponent)?.run {
                osSupport?.run {
                    if (this.lowercase(Locale.getDefault()).contains("android").not()) {
                        showUnsupportedOsError()
                    }
                }
            }
            requireView().findViewById<RecyclerView>(R.id.recycler_view_play_details_content_list).adapter =
                NorthstarRecyclerViewAdapter(
                    it,
                    "WATCH",
                    viewModel.sessionManager,
                    0,
                    object : NorthstarRecyclerViewAdapter.ActionItemListener {
                        override fun onComponentStateChanged(
                            component: CustomComponent,
                            currentState: Experience.State
                        ) {
                            // The support check runs before every state action, including pause
                            // and resume.
                            if (!isSupportedOs(component)) {
                                return
                            }
                            // Takes the text after the last slash of the destination argument. For
                            // example, "play/abc123" gives "abc123".
                            val experienceId = PlayDetailsFragmentArgs.fromBundle(arguments!!)
                                .destination.substringAfterLast('/')
                            // REMOVED only saves the component, DOWNLOADING pauses the download
                            // and PAUSE_DOWNLOAD resumes it; any other state except INSTALLED is
                            // ignored.
                            if (currentState == Experience.State.REMOVED) {
                                viewModel.saveComponent(component)
                                return
                            }
                            if (currentState == Experience.State.DOWNLOADING) {
                                component.sceneName?.let { viewModel.storageManager.pauseDownload(it) }
                                return
                            }
                            if (currentState == Experience.State.PAUSE_DOWNLOAD) {
                                component.sceneName?.let { viewModel.storageManager.resumeDownload(it) }
                                return
                            }
                            if (currentState != Experience.State.INSTALLED) {
                                return
                            }
                            // map the component's comma separated permission names to Android permissions
                            val permissionsAsList = component.permissions ?: ""
                            // Example: "Microphone, Camera" becomes ["microphone", " camera"], and
                            // contains() matches despite the leading space, giving RECORD_AUDIO
                            // and CAMERA. A null or empty value gives [""], which matches nothing,
                            // so the array is empty.
                            val permissionsGiven =
                                permissionsAsList.lowercase(Locale.getDefault()).trim().split(",").mapNotNull {
                                    when {
                                        it.contains("microphone") -> {
                                            Manifest.permission.RECORD_AUDIO
                                        }
                                        it.contains("camera") -> {
                                            Manifest.permission.CAMERA
                                        }
                                        it.contains("location") -> {
                                            Manifest.permission.ACCESS_FINE_LOCATION
                                        }
                                        it.contains("file storage") -> {
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                                        }
                                        else -> null
                                    }
                                }.toTypedArray()

                            // Only a missing CAMERA grant blocks the start. Other mapped
                            // permissions are requested only together with CAMERA.
                            if (!checkPermissions(permissionsGiven)) {
                                requestPermissions(permissionsGiven, REQUEST_START_EXPERIENCE)
                            } else {
                                // Nothing is launched when the component has no scene name.
                                component.sceneName?.let { sceneName ->
                                    startUnityPlayer(
                                        sceneName,
                                        experienceId
                                    )
                                }
                            }
                        }

                        // Passes the first action's target, or an empty string when the component
                        // has no actions.
                        override fun onComponentViewed(component: CustomComponent) {
                            component.sceneName?.let { sceneName ->
                                viewModel.loadExperience(
                                    sceneName,
                                    if (component.actions.isNotEmpty()) component.actions.first().target else ""
                                )
                            }
                        }

                        override fun onItemSelected(url: String, position: Int) {
                        }
                    })
        }

        // LiveData delivers its current value to a new observer, so this can reload right after
        // setup, and it reloads again on every login change.
        viewModel.loggedInLiveData.observe(viewLifecycleOwner) {
            viewModel.loadData()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Throws ClassCastException if the host activity is not an AppCompatActivity.
        val appCompatActivity = requireActivity() as AppCompatActivity

        appCompatActivity.supportActionBar?.also {
            it.setDisplayHomeAsUpEnabled(true)
            it.setHomeAsUpIndicator(com.evtetec.studios.dmr.R.drawable.ic_icon_navback)
        }
        return inflater.inflate(R.layout.fragment_play_details, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The observers above are bound to viewLifecycleOwner. This removes only error observers
        // that are bound to the fragment itself.
        viewModel.errorLiveData.removeObservers(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_START_EXPERIENCE) {
            // Only the first grant result is examined. checkPermissions is called again for its
            // side effect of re-requesting when CAMERA is still denied, and its Boolean result is
            // not used.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                checkPermissions(permissions)
            }
        }
        // redraw the list after a permission result
        requireView().findViewById<RecyclerView>(R.id.recycler_view_play_details_content_list).adapter?.notifyDataSetChanged()
    }

    /**
     * Empty input always returns true. Otherwise only the CAMERA grant decides the result, when
     * the array holds it; when CAMERA is missing it also requests the whole array before
     * returning false.
     */
    private fun checkPermissions(permissions: Array<out String>): Boolean {
        return when {
            permissions.isEmpty() -> true
            android.Manifest.permission.CAMERA in permissions && ContextCompat.checkSelfPermission(
                context!!,
                android.Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED -> {
                requestPermissions(permissions, REQUEST_START_EXPERIENCE)
                false
            }
            else -> true
        }
    }

    /**
     * will return -1 if this < other, 0 if equal and 1 if this > other
     */
    private fun String.compareVersions(other: String): Int {
        // Splits on dots and compares the parts as integers from left to right. A part that is not
        // a plain integer, such as "12-beta", makes toInt throw NumberFormatException.
        val components = this.split(".")
        val otherComponents = other.split(".")

        // The shorter side is padded with "0", so "1.0" equals "1". Example: "1.2" against "1.10"
        // ties at index 0, then 2 < 10 gives a negative result.
        for (i in 0 until max(components.size, otherComponents.size)) {
            val left = components.getOrElse(i) { "0" }.toInt()
            val right = otherComponents.getOrElse(i) { "0" }.toInt()
            val difference = left.compareTo(right)
            // The first unequal part decides the result, so later parts are never read.
            if (difference != 0) return difference
        }
        return 0
    }

    companion object
}
