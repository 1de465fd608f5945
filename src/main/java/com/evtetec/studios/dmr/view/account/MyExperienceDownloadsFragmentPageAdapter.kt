/*
 * Supplies the two tabs of a view pager. Position 0 shows the installed-experiences fragment and
 * every other position shows the uninstalled one. The tab title comes from tabTitles at the same
 * position, so getCount must not exceed that array's length.
 */
package com.evtetec.studios.dmr.view.account

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class MyExperienceDownloadsFragmentPageAdapter(fm: FragmentManager)
    : FragmentPagerAdapter(fm) {
    private val PAGE_COUNT = 2

    private val tabTitles = arrayOf("SCAN OR UPLOAD TICKET", "ENTER CODE")

    override fun getCount(): Int {
        return PAGE_COUNT
    }

    /**
     * Each call builds a new fragment through newInstance. The pager asks only for positions 0 and
     * 1, because getCount returns PAGE_COUNT.
     */
    override fun getItem(position: Int): Fragment {
        return if (position == 0) {
            MyExperienceDownloadsInstalledFragment.newInstance()
        } else MyExperienceDownloadsUnInstalledFragment.newInstance()
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return tabTitles[position]
    }


}
