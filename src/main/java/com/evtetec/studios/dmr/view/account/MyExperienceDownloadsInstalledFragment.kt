/*
 * Shows the experiences whose state is INSTALLED and lets the user play or uninstall them. The
 * data comes from a MyExperienceDownloadsViewModel that Koin shares at activity scope. Each
 * emission of experienceLiveData rebuilds the filtered list and sets a fresh adapter. Tapping play
 * turns the item's comma-separated permission text into Android permissions and checks the camera
 * grant through ensurePermissions. The Unity scene is launched only when that check passes.
 * Uninstall goes straight to viewModel.deleteExperience.
 */
package com.evtetec.studios.dmr.view.account

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.evtetec.studios.dmr.R
import com.evtetec.studios.dmr.db.entities.NewExperience
import com.evtetec.studios.tig.ar.UnityPlayerActivity
import kotlinx.android.synthetic.main.fragment_my_experience_downloads_installed.*
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel

/**
 * A simple [Fragment] subclass.
 */
class MyExperienceDownloadsInstalledFragment : Fragment() {

    private lateinit var viewModel: MyExperienceDownloadsViewModel

    companion object {
        fun newInstance(): MyExperienceDownloadsInstalledFragment {
            return MyExperienceDownloadsInstalledFragment()
        }
    }

    /**
     * The request code that onRequestPermissionsResult matches to recognise its own permission
     * requests.
     */
    private val REQUEST_START_EXPERIENCE = 19245

    /**
     * Only the camera grant is checked, when ss holds it. When it is missing, all of ss is
     * requested and false is returned; otherwise true, with nothing requested.
     */
    private fun ensurePermissions(ss: Array<String>): Boolean {
        if (Manifest.permission.CAMERA in ss && ContextCompat.checkSelfPermission(
                context!!,
                Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity!!, ss, REQUEST_START_EXPERIENCE)
            return false;
        }

        return true;
    }

    /**
     * Starts UnityPlayerActivity and passes the scene name in the "sceneName" extra. The name is
     * also printed to standard output.
     */
    private fun launchUnityScene(s: String) {
        System.out.println(s)

        val intent = Intent(activity?.baseContext, UnityPlayerActivity::class.java)
        intent.putExtra("sceneName", s)
        startActivity(intent)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Because the view model is shared, every fragment of the same activity that uses it sees
        // the same experience list.
        viewModel = getSharedViewModel<MyExperienceDownloadsViewModel>()

        // The observer is tied to this fragment's lifecycle. It runs again on every emission, and
        // each time it replaces the layout manager and adapter instead of updating them.
        viewModel.experienceLiveData.observe(this, Observer {

            val installedContentList = ArrayList<NewExperience>()

            it.forEach { experience ->
                if (experience.state == NewExperience.State.INSTALLED) {
                    installedContentList.add(experience)
                }
            }

            recycler_view_installed_downloads_content_list.layoutManager =
                LinearLayoutManager(context)

            recycler_view_installed_downloads_content_list.adapter =
                MyExperienceDownloadsRecyclerViewAdapater(installedContentList,object : MyExperienceDownloadsRecyclerViewAdapater.DownloadItemListener {
                    // The adapter passes the item's sceneName here as id, so deletion is keyed by
                    // scene name.
                    override fun onItemUninstall(id: String) {
                        viewModel.deleteExperience(id)
                    }

                    override fun onItemPlay(downloadItem: NewExperience) {
                        // The permissions field must be non-null. For example, "Camera,
                        // Microphone" becomes ["camera", " microphone"]. Because matching uses
                        // contains, the leading space does no harm.
                        val arr = downloadItem.permissions!!.toLowerCase().trim().split(",")

                        val permissions = ArrayList<String>();

                        for (s in arr) {
                            // Only the first matching branch adds a permission. A segment such as
                            // "camera microphone" yields RECORD_AUDIO alone. Unknown segments add
                            // nothing, and a repeated segment adds its permission twice.
                            when {
                                s.contains("microphone") -> permissions.add(Manifest.permission.RECORD_AUDIO)
                                s.contains("camera") -> permissions.add(Manifest.permission.CAMERA)
                                s.contains("location") -> permissions.add(Manifest.permission.ACCESS_FINE_LOCATION)
                                s.contains("file storage") -> permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            }
                        }

                        val ss = permissions.toTypedArray();
                        // The scene starts only when the camera, if needed, is already granted; otherwise a
                        // request goes out and the user must tap play again.
                        if (!ensurePermissions(ss)) {
                            ActivityCompat.requestPermissions(activity!!, ss, REQUEST_START_EXPERIENCE)
                        } else {
                            // When sceneName is null, the tap does nothing.
                            downloadItem.sceneName?.let {
                                launchUnityScene(it)
                            }
                        }

                    }

                })

        })
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_my_experience_downloads_installed, container, false)
    }

    /**
     * Only the first grant result is inspected. When it is granted, the camera check runs again,
     * and that check sends a new request if the camera is still missing.
     */
    override fun onRequestPermissionsResult(i: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(i, permissions, grantResults)

        if (i == REQUEST_START_EXPERIENCE) {
            if (grantResults.size != 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                ensurePermissions(permissions)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
