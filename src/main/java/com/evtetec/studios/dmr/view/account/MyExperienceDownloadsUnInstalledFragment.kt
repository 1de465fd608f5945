/*
 * Shows the experiences whose state is downloading, paused or removed in a list, and sends each
 * row's uninstall, pause and resume actions to a view model shared with the hosting activity.
 * Every time that view model's experience LiveData emits, the list is filtered again and a new
 * adapter is built from it. So any change to stored experiences that reaches the LiveData redraws
 * this screen with no manual refresh.
 */
package com.evtetec.studios.dmr.view.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.evtetec.studios.dmr.R
import com.evtetec.studios.dmr.db.entities.NewExperience

import kotlinx.android.synthetic.main.fragment_my_experience_downloads_installed.*
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel

class MyExperienceDownloadsUnInstalledFragment : Fragment() {
    private lateinit var viewModel: MyExperienceDownloadsViewModel

    companion object {
        fun newInstance() = MyExperienceDownloadsUnInstalledFragment()
    }

    /**
     * The view model is wired up here, after onCreateView has inflated the layout, so the
     * synthetic recycler view reference already resolves when the first emission arrives.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Shared with the hosting activity's scope
        viewModel = getSharedViewModel()
        viewModel.experienceLiveData.observe(this, object : Observer<List<NewExperience>> {
            override fun onChanged(initialList: List<NewExperience>?) {

                val filteredList = ArrayList<NewExperience>()


                // A null list gives an empty filtered list, and any state other than these three
                // is dropped; for example, three experiences in states DOWNLOADING, PAUSE_DOWNLOAD
                // and any other state give two rows.
                initialList?.forEach {experience ->
                    when (experience.state) {
                        NewExperience.State.DOWNLOADING,
                        NewExperience.State.PAUSE_DOWNLOAD,
                        NewExperience.State.REMOVED -> filteredList.add(experience)
                        else -> {}
                    }
                }
            

                // A new layout manager and adapter are set on each emission, so the whole list is
                // rebuilt from filteredList rather than updated in place.
                recycler_view_installed_downloads_content_list.layoutManager = LinearLayoutManager(context)
                recycler_view_installed_downloads_content_list.adapter = MyExperienceDownloadsRecyclerViewAdapater(filteredList, object: MyExperienceDownloadsRecyclerViewAdapater.DownloadItemListener {
                    override fun onItemPlay(experience: NewExperience) {
                        // intentionally blank
                    }

                    // Each action only hands the id to the view model; a new list emitted after
                    // storage changes goes back through the filter above.
                    override fun onItemUninstall(id: String) {
                        viewModel.deleteExperience(id)
                    }

                    override fun onItemPause(id: String) {
                        viewModel.pauseExperience(id)
                    }

                    override fun onItemResume(id: String) {
                        viewModel.resumeExperience(id)
                    }
                })
            }
        })

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_my_experience_downloads_installed, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
