/*
 * Supplies the two movie pages to the ViewPager: position 0, IN_THEATRE_TAB_POSITION, gets a
 * MoviesInTheatreFragment and every other position a MoviesInHomeFragment. With a count of two,
 * only position 1 reaches that fallback.
 */
package com.evtetec.studios.dmr.view.movies

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class MovieTabFragmentPagerAdapter(fm: FragmentManager) :
    FragmentPagerAdapter(fm) {

    private val PAGE_COUNT = 2
    private val tabTitles = arrayOf("IN THEATRE", "IN HOME")

    // Returns total number of pages
    override fun getCount(): Int {
        return PAGE_COUNT
    }

    // Return the list fragment corresponding to the page
    override fun getItem(position: Int): Fragment {
        return when (position) {
            MovieTabFragment.IN_THEATRE_TAB_POSITION -> MoviesInTheatreFragment.newInstance()
            else -> {
                MoviesInHomeFragment.newInstance()
            }
        }
    }
}
