/*
 * Gson model of an action, read by the SerializedName keys, with hand-written Parcelable support
 * so it can be passed in a Bundle.
 */
package com.evtetec.studios.dmr.model.dmrApi

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Actions(
    @SerializedName("id") val id: String,
    @SerializedName("target") val target: String,
    @SerializedName("displayValue") val displayValue: String?,
    @SerializedName("value") val value: String?,
    @SerializedName("activityId") val activityId: String?,
    @SerializedName("targetRewardEnabled") val targetRewardEnabled: Boolean = false,
    @SerializedName("targetRewardStatusChecked") val targetRewardStatusChecked: Boolean = false) :
        Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Actions> = Creator()
    }

    class Creator : Parcelable.Creator<Actions> {
        override fun createFromParcel(parcel: Parcel): Actions {
            // Fields are read in exactly the order writeToParcel writes them; id and target are
            // asserted non-null with !!, so a parcel holding null there throws.
            return Actions(parcel.readString()!!, parcel.readString()!!, parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readInt() != 0, parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<Actions?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(target)
        dest.writeString(displayValue)
        dest.writeString(value)
        dest.writeString(activityId)
        // Booleans travel as ints, 1 for true and 0 for false, which createFromParcel turns back
        // with != 0.
        dest.writeInt(if (targetRewardEnabled) 1 else 0)
        dest.writeInt(if (targetRewardStatusChecked) 1 else 0)
    }
}
