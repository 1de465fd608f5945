/*
 * Renders each Date as one row of a RecyclerView and hands the tapped Date to an ItemListener. The
 * list is fixed at construction.
 */
package com.evtetec.studios.dmr.view.movies.showtimes

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.evtetec.studios.dmr.R

import java.text.SimpleDateFormat
import java.util.Date

import kotlinx.android.synthetic.main.item_date.view.*

class DatePickerRecyclerViewAdapter(private val mValues: List<Date>, private val itemListener: ItemListener) : RecyclerView.Adapter<DatePickerRecyclerViewAdapter.DateViewHolder>() {
    inner class DateViewHolder(val mView: View) : RecyclerView.ViewHolder(mView){
        override fun toString(): String {
            return ""
        }
    }

    interface ItemListener {
        fun onDateSelected(date: Date)
    }

    override fun onBindViewHolder(holder: DateViewHolder, position: Int) {
        val item = mValues[position]
        // The pattern gives the full weekday, a literal comma, the short month and the day, for
        // example "Monday, Jan 6", in the device's default locale. The formatter is built again on
        // every bind.
        val dateFormatMillisAndSeconds = SimpleDateFormat("EEEE',' MMM d")
        holder.mView.tv_date_item.text = dateFormatMillisAndSeconds.format(item)
        // The listener captures the item for this bind, so each tap reports the Date the row
        // currently shows.
        holder.mView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                itemListener.onDateSelected(item)
            }
        })

    }

    override fun getItemCount(): Int = mValues.size

    override fun onCreateViewHolder(parent: ViewGroup, p1: Int): DateViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_date, parent, false)
        return DateViewHolder(view)

    }

}
