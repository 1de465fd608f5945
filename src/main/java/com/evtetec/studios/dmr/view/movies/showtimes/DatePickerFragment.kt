/*
 * Shows a scrolling list of upcoming dates and writes the tapped date into the shared
 * MovieDetailsViewModel, so other screens using the same activity-scoped view model see the
 * choice. getDateRange builds the dates. onActivityCreated fetches the view model before attaching
 * the adapter, because the click callback reads it.
 */
package com.evtetec.studios.dmr.view.movies.showtimes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.evtetec.studios.dmr.R
import com.evtetec.studios.dmr.view.movies.MovieDetailsViewModel

import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar

import kotlinx.android.synthetic.main.fragment_date_picker.*

import org.koin.androidx.viewmodel.ext.android.getSharedViewModel

class DatePickerFragment : Fragment() {

    companion object

    private lateinit var viewModel: MovieDetailsViewModel

    // Returns ten consecutive days starting at startDate; endDate is not used
    fun getDateRange(startDate: Date, endDate: Date): List<Date> {
        val ret = ArrayList<Date>()

        val c1 = GregorianCalendar()
        c1.time = startDate

        val c2 = GregorianCalendar()
        c2.time = startDate
        // The loop stops once c1 is no longer before startDate plus ten days. Starting today, that
        // gives ten entries, each keeping the start's time of day.
        c2.add(Calendar.DATE, 10)

        while (c1.before(c2)) {
            ret.add(c1.time)
            c1.add(Calendar.DATE, 1)
        }

        return ret
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        return inflater.inflate(R.layout.fragment_date_picker, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = getSharedViewModel()
        // Both arguments are the current moment, so the list starts today.
        recycler_view_date_list.adapter = DatePickerRecyclerViewAdapter(getDateRange(Date(), Date()), object : DatePickerRecyclerViewAdapter.ItemListener {
            override fun onDateSelected(date: Date) {
                viewModel.selectDateLiveData.value = date
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
