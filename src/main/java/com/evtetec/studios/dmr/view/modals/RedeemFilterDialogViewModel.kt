/*
 * Builds the sort and filter buttons for a redeem dialog from a Bundle, two to a row, and records
 * which sort and which filter the user picks. The caller must set context, sortLayout and
 * filterLayout and call setArgs before populateViews, because populateViews reads all of them.
 * Picking a sort replaces the current sort and cannot clear it, while tapping the active filter
 * again clears the filter. The caller reads the result from selectedSort and selectedFilter.
 */
package com.evtetec.studios.dmr.view.modals

import android.content.Context
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModel
import com.evtetec.studios.dmr.R
import com.evtetec.studios.dmr.model.dmrApi.SortOptions

class RedeemFilterDialogViewModel : ViewModel() {
    /**
     * Null means no filter is active; it starts from the arguments and goes back to null when the
     * active filter is tapped again.
     */
    var selectedFilter: String? = null
    /**
     * Holds the query of the chosen sort option, compared against SortOptions.query; it is an
     * empty string when the arguments have no selectedSort.
     */
    lateinit var selectedSort: String
    lateinit var _args: Bundle
    var sortLayout: LinearLayout? = null
    var filterLayout: LinearLayout? = null
    lateinit var context: Context
    private lateinit var sortOptions: Array<SortOptions>
    private lateinit var filters: Array<String>
    /**
     * These are the highlighted buttons, kept so the next click can reset their style to the
     * default secondary button.
     */
    private var selectedSortView: AppCompatTextView? = null
    private var selectedFilterView: AppCompatTextView? = null

    // Longer labels get a narrower horizontal text scale so they fit inside the button
    private fun computeTextScale(text: String): Float {
        // For example, a 15-character label falls in the second band and is drawn at 0.72 width,
        // and a label of 30 or more characters gets 0.35.
        return when {
            text.length < 12 -> 1.0f
            text.length < 18 -> 0.72f
            text.length < 24 -> 0.55f
            text.length < 30 -> 0.45f
            else -> 0.35f
        }
    }

    private fun createRow(): LinearLayout {
        return LinearLayout(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // A weight sum of 2, with each button at weight 1, gives each button half of the row.
            weightSum = 2f
            orientation = LinearLayout.HORIZONTAL
        }
    }

    // Builds two-column rows of sort and filter buttons from the arguments
    fun populateViews() {
        selectedFilter = _args.getString("selectedFilter")
        selectedSort = _args.getString("selectedSort") ?: ""
        // Each parcelable is cast to SortOptions; if the array is missing, no sort buttons are
        // built.
        sortOptions = (_args.getParcelableArray("sortOptions")?.map { it as SortOptions }?.toTypedArray() ?: arrayOf())
        filters = _args.getStringArray("filters") ?: arrayOf()
        var count = 0
        var rowLayout: LinearLayout? = null
        sortOptions.forEach {
            // A new row starts at every even index, so items 0 and 1 share the first row and item
            // 2 opens the second; with an odd count, the last row holds one half-width button.
            if (count % 2 == 0) {
                rowLayout = createRow()
                sortLayout?.addView(rowLayout)
            }
            count++
            val t = AppCompatTextView(context)
            // A width of 0 with weight 1 lets the row's weight decide the width.
            val params = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
            params.marginEnd = 10
            params.bottomMargin = 20
            t.layoutParams = params
            t.setTextAppearance(R.style.DisneySecondaryButtonStyle)
            t.setBackgroundResource(R.drawable.shape_button_secondary)
            t.setPadding(45, 45, 45, 45)
            t.textScaleX = computeTextScale(it.display)
            t.textAlignment = TextView.TEXT_ALIGNMENT_CENTER
            t.isClickable = true
            t.text = it.display
            // The previous choice is un-highlighted before this one is highlighted; tapping the
            // sort that is already chosen just applies the selected style again.
            t.setOnClickListener { _ ->
                selectedSortView?.setBackgroundResource(R.drawable.shape_button_secondary)
                selectedSortView?.setTextColor(context.getColor(R.color.disneyBlue))
                selectedSort = it.query
                selectedSortView = t
                t.setBackgroundResource(R.drawable.shape_button_secondary_selected)
                t.setTextColor(context.getColor(R.color.white))
            }
            // This highlights the sort passed in the arguments so the dialog opens showing the
            // current choice.
            if (selectedSort == it.query) {
                selectedSortView = t
                t.setBackgroundResource(R.drawable.shape_button_secondary_selected)
                t.setTextColor(context.getColor(R.color.white))
            }
            rowLayout?.addView(t)
        }
        // Resetting the count makes the first filter start a fresh row, so filters never share the
        // last sort row.
        count = 0
        filters.forEach {
            if (count % 2 == 0) {
                rowLayout = createRow()
                filterLayout?.addView(rowLayout)
            }
            count++
            val t = AppCompatTextView(context)
            val params = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
            params.marginEnd = 10
            params.bottomMargin = 20
            t.layoutParams = params
            t.setTextAppearance(R.style.DisneySecondaryButtonStyle)
            t.setBackgroundResource(R.drawable.shape_button_secondary)
            t.textAlignment = TextView.TEXT_ALIGNMENT_CENTER
            t.textScaleX = computeTextScale(it)
            t.setPadding(45, 45, 45, 45)
            t.isClickable = true
            t.text = it
            t.setOnClickListener { _ ->
                selectedFilterView?.setBackgroundResource(R.drawable.shape_button_secondary)
                selectedFilterView?.setTextColor(context.getColor(R.color.disneyBlue))
                // The old highlight was already reset above, so tapping the active filter leaves
                // no filter button highlighted.
                if (selectedFilter == it) {
                    selectedFilter = null
                    selectedFilterView = null
                } else {
                    selectedFilter = it
                    selectedFilterView = t
                    t.setBackgroundResource(R.drawable.shape_button_secondary_selected)
                    t.setTextColor(context.getColor(R.color.white))
                }
            }
            if (selectedFilter == it) {
                selectedFilterView = t
                t.setBackgroundResource(R.drawable.shape_button_secondary_selected)
                t.setTextColor(context.getColor(R.color.white))
            }
            rowLayout?.addView(t)
        }
    }

    /**
     * This must run before populateViews, which reads _args.
     */
    fun setArgs(args: Bundle) {
        _args = args
    }
}
