/*
 * Holds a display label and a query string, and is Parcelable so it can pass between Android
 * components. writeToParcel and Creator must handle the two strings in the same order.
 */
package com.evtetec.studios.dmr.model.dmrApi

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SortOptions(
	@SerializedName("display")
	var display: String,
	@SerializedName("query")
	var query: String
) : Parcelable {

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(display)
		parcel.writeString(query)
	}

	override fun describeContents(): Int {
		return 0
	}

	class Creator : Parcelable.Creator<SortOptions> {
		override fun createFromParcel(parcel: Parcel): SortOptions {
			// Reads display and then query, matching writeToParcel. A null string in the parcel
			// throws here.
			return SortOptions(parcel.readString()!!, parcel.readString()!!)
		}

		override fun newArray(size: Int): Array<SortOptions?> {
			return arrayOfNulls(size)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<SortOptions> = Creator()
	}
}
