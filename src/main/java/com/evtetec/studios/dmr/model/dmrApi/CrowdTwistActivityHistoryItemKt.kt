/*
 * Formats dateAwarded, read as seconds, as month-day-year in the default time zone, without zero
 * padding.
 */
package com.evtetec.studios.dmr.model.dmrApi

import java.util.Calendar

fun CrowdTwistActivityHistoryItem.formatDateAwarded(): String{
    val cal = Calendar.getInstance()
    cal.timeInMillis = this.dateAwarded * 1000
    // Calendar.MONTH is zero-based, hence the +1; month index 0 with day 7 gives a string starting
    // 1-7-.
    return (cal[Calendar.MONTH]+1).toString() + "-" +  cal[Calendar.DAY_OF_MONTH].toString() + "-" +  cal[Calendar.YEAR]
}
