/*
 * Converts a DatePicker's selected year, month and day into a Date that keeps the current time of
 * day.
 */
package com.evtetec.studios.dmr.view.movies.showtimes

import android.widget.DatePicker

import java.util.Calendar
import java.util.Date

fun DatePicker.getDate(): Date {
    val calendar = Calendar.getInstance()
    calendar.set(year, this.month, dayOfMonth)
    return calendar.time
}
