/*
 * Carries one code and the date it was used, read from JSON by Gson and passed between Android
 * components as a Parcelable. writeToParcel and CREATOR.createFromParcel must handle the two
 * strings in the same order, code then date_used.
 */
package com.evtetec.studios.dmr.model.dmrApi

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class Codes(@SerializedName("code") val code: String, @SerializedName("date_used") private val date_used: String): Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Codes) return false

        return code == other.code &&
                date_used == other.date_used
    }

    override fun hashCode(): Int {
        var result = code.hashCode()
        result = 31 * result + date_used.hashCode()
        return result
    }

    override fun toString(): String {
        return "Codes(code=$code, date_used=$date_used)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(code)
        writeString(date_used)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Codes> {
        override fun createFromParcel(parcel: Parcel): Codes = with(parcel){
            // Both reads use !!, so a parcel holding a null string at either position throws
            // NullPointerException instead of building a Codes.
            val code = readString()!!
            val date_used = readString()!!
            return Codes(code, date_used)
        }

        override fun newArray(size: Int): Array<Codes?> {
            return arrayOfNulls(size)
        }

    }
}
