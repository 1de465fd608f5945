/*
 * Pairs a grid name with a column count. Both are read-only and mapped from JSON. The class is
 * Parcelable, so it can be flattened into an Android Parcel and rebuilt through CREATOR. The
 * hand-written equals and hashCode use both fields.
 */
package com.evtetec.studios.dmr.model.dmrApi

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@Suppress("unused")
class Grid(
    @SerializedName("name") private val name: String,
    @SerializedName("columns") private val columns: Int
) : Parcelable {
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is Grid) return false
        val grid = o
        if (if (name != null) name != grid.name else grid.name != null) return false
        return if (columns != null) columns == grid.columns else grid.columns == null

    }

    /**
     * For example, name "a" with 3 columns gives 31*97+3 = 3010.
     */
    override fun hashCode(): Int {
        val result = if (name != null) name.hashCode() else 0
        return 31 * result + if (columns != null) columns.hashCode() else 0
    }

    override fun toString(): String {
        return "Grid(name=$name, columns=$columns)"
    }

    /**
     * {@inheritDoc}
     */
    override fun describeContents(): Int {
        // Returns 0 because no flagged contents, such as file descriptors, are written.
        return 0
    }

    /**
     * {@inheritDoc}
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes name, then columns. createFromParcel reads them back in the same order, so any
        // new field must go at the same position in both.
        parcel.writeString(name)
        parcel.writeInt(columns)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Grid> = object : Parcelable.Creator<Grid> {
            override fun createFromParcel(`in`: Parcel): Grid {
                // readString returns a nullable value, and the !! throws NullPointerException if
                // the parcel held null at that position.
                return Grid(`in`.readString()!!, `in`.readInt())
            }

            // The array starts with every slot null; the Parcel machinery fills it when it reads
            // arrays of Grid.
            override fun newArray(size: Int): Array<Grid?> {
                return arrayOfNulls(size)
            }
        }
    }
}
