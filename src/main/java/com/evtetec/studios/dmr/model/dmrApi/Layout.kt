/*
 * Page layout model of style names and Grid entries, carried as a Parcelable. The parcel holds the
 * styles list, then the grid count, then each Grid written inline by its own writeToParcel, and
 * createFromParcel reads them back in that same order, so Grid's parcel format is part of this
 * one.
 */
package com.evtetec.studios.dmr.model.dmrApi

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Layout(
        @SerializedName("styles") val styles: List<String>,
        @SerializedName("grid") val grid: List<Grid>) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Layout> = Creator()
    }

    class Creator : Parcelable.Creator<Layout> {
        override fun createFromParcel(parcel: Parcel): Layout {
            val styles = parcel.createStringArrayList()
            // No null flag precedes the grid, so a zero count yields an empty list.
            val gridSize = parcel.readInt()
            val grid = ArrayList<Grid>(gridSize)
            var i = gridSize
            while (i != 0) {
                grid.add(Grid.CREATOR.createFromParcel(parcel))
                --i
            }
            return Layout(styles!!, grid)
        }

        override fun newArray(size: Int): Array<Layout?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringList(styles)
        dest.writeInt(grid.size)
        val iterator = grid.iterator()

        while (iterator.hasNext()) {
            val item = iterator.next()
            item.writeToParcel(dest, 0)
        }
    }
}
