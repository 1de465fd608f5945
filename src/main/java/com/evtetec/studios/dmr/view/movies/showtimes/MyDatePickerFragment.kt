/*
 * Opens a system date picker dialog seeded with the date held in the shared MovieDetailsViewModel,
 * and writes the picked date back to the same LiveData. onCreateDialog must fetch the view model
 * before dateSetListener can run, since the listener reads the lateinit field.
 */
package com.evtetec.studios.dmr.view.movies.showtimes

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import android.widget.DatePicker

import androidx.fragment.app.DialogFragment

import com.evtetec.studios.dmr.view.movies.MovieDetailsViewModel

import java.util.Calendar

import org.koin.androidx.viewmodel.ext.android.getSharedViewModel

class MyDatePickerFragment: DialogFragment() {

    private lateinit var viewModel: MovieDetailsViewModel

    private val dateSetListener = object : DatePickerDialog.OnDateSetListener {
        override fun onDateSet(view: DatePicker, year: Int, month: Int, day: Int) {
            viewModel.selectDateLiveData.value = view.getDate()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        viewModel = getSharedViewModel()
        val date = viewModel.selectDateLiveData.value
        val calendar = Calendar.getInstance()
        calendar.time = date
        val year = calendar.get(Calendar.YEAR)
        // Calendar.MONTH is zero-based, as DatePickerDialog expects, so no offset is needed.
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)

        return DatePickerDialog(activity!!, dateSetListener, year, month, day)
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
