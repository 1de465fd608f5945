/*
 * Supplies the two scan tab pages and keeps a map from position to each page fragment currently
 * instantiated.
 */
package com.evtetec.studios.dmr.view.ticketscan

import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class ScanTabFragmentPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

    private val PAGE_COUNT = 2
    private val tabTitles = arrayOf<String>("SCAN OR UPLOAD TICKET", "ENTER CODE")
    val registeredFragments: SparseArray<Fragment> = SparseArray()

    override fun getCount(): Int {
        return PAGE_COUNT
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return tabTitles[position]
    }

    /**
     * Called only when the manager has no fragment for a position; index 0 builds the scan page,
     * any other index the code page.
     */
    override fun getItem(position: Int): Fragment {
        return when (position) {
            ScanTabFragment.SCAN_TICKET_TAB_POSITION -> {
                ScanUploadTicketFragment.createInstance()
            }
            else -> EnterCodeFragment.newInstance()
        }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // super may return a fragment the manager already holds, such as after a restore, without
        // calling getItem, so the map is filled here.
        val fragment = super.instantiateItem(container, position) as Fragment
        registeredFragments.put(position, fragment)
        return fragment
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // Removed before super detaches the page, so the map holds no destroyed fragment.
        registeredFragments.remove(position)
        super.destroyItem(container, position, obj)
    }
}
