/*
 * Shows the movies screen as two tabs, in theatre and at home, backed by a ViewPager, and styles
 * the host activity's toolbar for it. onCreateView restyles the toolbar and inflates the layout.
 * onActivityCreated then gets a MovieTabViewModel scoped to the activity, wires the tab strip to
 * the pager, and observes the view model's LiveData to fill the subtitle and the tab labels. The
 * subtitle follows the selected tab, reading whichever text LiveData matches its position. The two
 * position constants are also what the pager adapter uses to choose each page.
 */
package com.evtetec.studios.dmr.view.movies

import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.evtetec.studios.dmr.R
import com.evtetec.studios.dmr.view.BaseFragment
import com.google.android.material.tabs.TabLayout
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel

class MovieTabFragment : BaseFragment() {
    companion object {
        const val IN_THEATRE_TAB_POSITION: Int = 0
        const val AT_HOME_TAB_POSITION: Int = 1
    }

    private lateinit var viewModel: MovieTabViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // setup the toolbar
        val toolbar = (requireActivity() as AppCompatActivity).supportActionBar
        // The action bar belongs to the activity, so these settings stay in effect after this
        // fragment leaves unless another screen sets them again.
        toolbar?.apply {
            setDisplayShowTitleEnabled(false)
            setDisplayHomeAsUpEnabled(false) // true / false - show / hide back arrow
            setBackgroundDrawable(ColorDrawable(resources.getColor(R.color.disneyLightBlue)))
        }

        // Show DMI logo in toolbar
        requireActivity().findViewById<ImageView>(R.id.toolbar_logo).visibility = View.VISIBLE
        requireActivity().findViewById<TextView>(R.id.toolbar_title).visibility = View.GONE

        requireActivity().findViewById<ImageView>(R.id.toolbar_logo).setImageResource(R.drawable.ic_logo_dmi)

        // movies navbar icons
        val myAccountIcon = requireActivity().findViewById<ImageView>(R.id.toolbar_my_account)
        // Tints the account icon white over the light blue bar; context!! throws if the fragment
        // is not attached.
        ImageViewCompat.setImageTintList(
            myAccountIcon,
            ColorStateList.valueOf(ContextCompat.getColor(context!!, R.color.white))
        )

        return inflater.inflate(R.layout.fragment_movie_tab, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        logContentView("watch")

        // Koin's getSharedViewModel ties the view model to the host activity, so the page request
        // in its init runs only when the activity's instance is first created, and other fragments
        // of that activity see the same LiveData.
        viewModel = getSharedViewModel<MovieTabViewModel>()

        // A deep link URL passed in the arguments is stored under "url" in the view model's
        // analyticsMap; without that key nothing is added.
        if (arguments != null &&
            arguments!!.containsKey("deeplinkedURL")) {
            viewModel.analyticsMap["url"] = arguments?.getString("deeplinkedURL")
        }

        // LiveData calls these observers only once the fragment is started, which is after the
        // tabs get their custom views below, so the getTabAt lookups inside them find those views.
        viewModel.inTheaterTextLiveData.observe(this, Observer {
            val subtitle = requireView().findViewById<TextView>(R.id.subTitle)
            subtitle.text = it.text

        })
        viewModel.inTheaterGalleryLiveData.observe(this, Observer {
            // The in-theatre gallery's title becomes the label in the first tab's custom view; the
            // at-home observer below does the same for the second tab.
            requireView().findViewById<TabLayout>(R.id.pager_header).getTabAt(IN_THEATRE_TAB_POSITION)!!.customView?.run{
                findViewById<TextView>(R.id.text_theatre)?.text = it.title
            }

        })
        viewModel.atHomeGalleryLiveData.observe(this, Observer {
            requireView().findViewById<TabLayout>(R.id.pager_header).getTabAt(AT_HOME_TAB_POSITION)!!.customView?.run{
                findViewById<TextView>(R.id.text_at_home)?.text = it.title
            }

        })

        val viewPager = requireView().findViewById<ViewPager>(R.id.view_pager)
        viewPager.adapter = MovieTabFragmentPagerAdapter(childFragmentManager!!)
        val tabLayout = requireView().findViewById<TabLayout>(R.id.pager_header)
        // setupWithViewPager rebuilds the tabs from the adapter's page count, so the two tabs
        // exist only after this call, and custom views must be set after it.
        tabLayout.setupWithViewPager(requireView().findViewById<ViewPager>(R.id.view_pager))
        tabLayout.getTabAt(IN_THEATRE_TAB_POSITION)!!.setCustomView(R.layout.tab_movie_in_theatre)
        tabLayout.getTabAt(AT_HOME_TAB_POSITION)!!.setCustomView(R.layout.tab_movie_at_home)
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                viewModel.inTheaterTextLiveData.removeObservers(this@MovieTabFragment)
                val subtitle = requireView().findViewById<TextView>(R.id.subTitle)
                // Takes the subtitle for the chosen tab from the matching LiveData's current
                // value, e.g. selecting position 1 shows atHomeTextLiveData's text; if that data
                // has not arrived the value is null and the subtitle shows nothing.
                subtitle.text =  when (tab?.position) {
                    IN_THEATRE_TAB_POSITION -> viewModel.inTheaterTextLiveData.value?.text
                    AT_HOME_TAB_POSITION -> viewModel.atHomeTextLiveData.value?.text
                    else -> ""
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
