/*
 * Derives values from a Profile: codes from its first address, and the birth date's epoch seconds
 * and month, parsed as yyyy-MM-dd in the default time zone.
 */
@file:JvmName("ProfileKt")

package com.evtetec.studios.dmr.model.oneId

import android.annotation.SuppressLint
import java.text.SimpleDateFormat
import java.util.Calendar

val Profile.postalCode: String?
    get() = this.addresses?.firstOrNull()?.postalCode

val Profile.countryCode: String?
    get() = this.addresses?.firstOrNull()?.countryCode

val Profile.unixDob: Int
    @SuppressLint("SimpleDateFormat")
    get() {
        val simpleDate = SimpleDateFormat("yyyy-MM-dd")
        val date = simpleDate.parse(this.dateOfBirth!!)
        // Milliseconds are divided by 1000 and the seconds truncated to Int.
        return (date.time.div(1000)).toInt()
    }

val Profile.birthdayMonth: Int
    @SuppressLint("SimpleDateFormat")
    get() {
        val simpleDate = SimpleDateFormat("yyyy-MM-dd")
        val date = simpleDate.parse(this.dateOfBirth!!)
        val cal = Calendar.getInstance()
        cal.timeInMillis = date.time
        // Calendar months start at zero, so "1990-03-15" yields 2.
        return cal.get(Calendar.MONTH)
    }
