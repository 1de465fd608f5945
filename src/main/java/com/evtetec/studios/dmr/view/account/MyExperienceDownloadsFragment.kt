/*
 * Shows how much of the volume holding the app's internal files is used, above a tabbed pager of
 * installed and uninstalled experiences. The fragment shares a MyExperienceDownloadsViewModel with
 * its activity, and each emission of the experience list recomputes the storage figures from the
 * filesystem. onCreateView sets up the toolbar and inflates the layout. onActivityCreated then
 * needs that view to wire the observer, the pager adapter and the two tabs. The storage helpers
 * convert byte counts to gigabytes by dividing by 1024 three times.
 */
package com.evtetec.studios.dmr.view.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.evtetec.studios.dmr.R
import com.evtetec.studios.dmr.db.entities.NewExperience
import com.evtetec.studios.dmr.view.downloads.DownloadProgressSeekBar
import com.google.android.material.tabs.TabLayout
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import java.io.File

class MyExperienceDownloadsFragment : Fragment() {

    companion object

    private lateinit var viewModel: MyExperienceDownloadsViewModel

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        viewModel = getSharedViewModel()

        viewModel.experienceLiveData.observe(this, object : Observer<List<NewExperience>> {
            // The list itself is not read; it only triggers a refresh, and the figures come from
            // the filesystem each time.
            override fun onChanged(t: List<NewExperience>) {
                requireView().findViewById<TextView>(R.id.tv_total_space).text = String.format("Total Space\n%.2f GB", getTotalSpaceGb())
                requireView().findViewById<TextView>(R.id.tv_used_space).text = String.format("Used\n%.2f GB", getUsedSpaceGb())
                // For example, 64 GB total and 16 GB free gives 48 GB used and a progress of 75.
                requireView().findViewById<DownloadProgressSeekBar>(R.id.pb_used).progress = getUsedSpacePercent()
            }

        })

        // Setup the view pager
        requireView().findViewById<ViewPager>(R.id.view_pager).apply {
            // The child fragment manager keeps the pager's page fragments nested inside this
            // fragment.
            adapter = MyExperienceDownloadsFragmentPageAdapter(childFragmentManager!!)
        }

        // Give the TabLayout the ViewPager
        val tabLayout = requireView().findViewById<TabLayout>(R.id.pager_header)
        tabLayout.setupWithViewPager(requireView().findViewById(R.id.view_pager))

        // Set the custom view of each tab
        tabLayout.getTabAt(0)!!.setCustomView(R.layout.tab_exp_installed)
        tabLayout.getTabAt(1)!!.setCustomView(R.layout.tab_exp_uninstalled)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        (requireActivity() as AppCompatActivity).supportActionBar?.apply {
            setHomeAsUpIndicator(R.drawable.ic_icon_navback)
            setDisplayHomeAsUpEnabled(true)
        }
        // This clears the activity's toolbar title text.
        requireActivity().findViewById<TextView>(R.id.toolbar_title).text = ""
        return inflater.inflate(R.layout.fragment_my_experience_downloads, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun getFreeSpaceGb() : Double {
        // Bytes are divided by 1024 three times, so 2147483648 free bytes gives 2.0.
        return File(context!!.filesDir.absoluteFile.toString()).freeSpace / 1024.0 / 1024 / 1024
    }

    fun getTotalSpaceGb() : Double {
        return File(context!!.filesDir.absoluteFile.toString()).totalSpace / 1024.0 / 1024 / 1024
    }

    fun getUsedSpaceGb() : Double {
        // Used space is total minus free across the whole volume, so it counts all data on it, not
        // only downloads.
        return getTotalSpaceGb() - getFreeSpaceGb()
    }

    fun getUsedSpacePercent() : Int {
        // The fraction is scaled to 0–100 and truncated, so 74.9 becomes 74.
        return (getUsedSpaceGb()/getTotalSpaceGb() * 100).toInt()
    }
}
