/*
 * Reward item model read by Gson and passed between Android components as a Parcelable.
 * writeToParcel and Creator.createFromParcel must stay in lockstep: strings and ints go in a fixed
 * order, the Image is written inline through its own parcel code, and each nullable non-string
 * field is preceded by an int flag. Changing the order or a field on one side only shifts every
 * later read.
 */
package com.evtetec.studios.dmr.model.dmrApi

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Items(
    @SerializedName("id") val id: String,
    @SerializedName("title") val title: String,
    @SerializedName("image") val image: Image,
    @SerializedName("category") val category: String,
    @SerializedName("points") val points: Int,
    @SerializedName("inStock") val inStock: Boolean?,
    @SerializedName("actions") val actions: List<Actions>?,
    @SerializedName("device") val device: String?) :
        Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Items> = Creator()
    }

    class Creator : Parcelable.Creator<Items> {
        override fun createFromParcel(parcel: Parcel): Items {
            val id = parcel.readString()
            val title = parcel.readString()
            val image = Image.CREATOR.createFromParcel(parcel)
            val category = parcel.readString()
            val points = parcel.readInt()
            // Flag 0 means null; otherwise the boolean follows as 0 or 1, so false is written 1,0
            // and null just 0.
            val inStock = if (parcel.readInt() != 0) parcel.readInt() != 0 else null
            val actions =
                if (parcel.readInt() != 0) {
                    val actionSize = parcel.readInt()
                    ArrayList<Actions>(actionSize)
                        .apply {
                            var value = actionSize
                            while (value != 0) {
                                add(Actions.CREATOR.createFromParcel(parcel))
                                value--
                            }
                        }
                } else {
                    null
                }
            val device = parcel.readString()
            // id, title and category throw a NullPointerException here if they read back as null;
            // device stays nullable.
            return Items(id!!, title!!, image, category!!, points, inStock, actions, device)
        }

        override fun newArray(size: Int): Array<Items?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        image.writeToParcel(dest, 0)
        dest.writeString(category)
        dest.writeInt(points)

        if (inStock != null) {
            dest.writeInt(1)
            dest.writeInt(if (inStock) 1 else 0)
        } else {
            dest.writeInt(0)
        }

        if (actions != null) {
            dest.writeInt(1)
            dest.writeInt(actions.size)
            actions.forEach { actions ->
                actions.writeToParcel(dest, 0)
            }
        } else {
            dest.writeInt(0)
        }

        dest.writeString(device)
    }
}
