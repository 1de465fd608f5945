/*
 * Describes one layout component with a type, an optional id, an optional Layout and an optional
 * list of Items, filled by Gson and flattened to a Parcel. Each nullable nested value is written
 * behind an int flag, 1 when present and 0 when absent. createFromParcel reads the same sequence,
 * so both methods must change together. The class is open, so subtypes such as CreditComponent
 * inherit this parcel format.
 */
package com.evtetec.studios.dmr.model.dmrApi

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

open class Components constructor(
        @SerializedName("type")
        var type: String,
        @SerializedName("id")
        var id: String? = null,
        @SerializedName("layout")
        val layout: Layout? = null,
        @SerializedName("items")
        var items: List<Items>? = null) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(parcel: Parcel, flags: Int): Unit = with(parcel){
        writeString(type)
        writeString(id)
        if( layout!=null ) {
            writeInt(1)
            layout.writeToParcel(parcel,0)
        }
        else
            writeInt(0)
        // Items are written as flag, count, then each item, so a list of two writes 1, 2, item,
        // item.
        if( items!=null ){
            writeInt(1)
            writeInt(items!!.size)
            items?.forEach { item ->
                item.writeToParcel(parcel,0)
            }
        }
        else
            writeInt(0)
    }
    companion object CREATOR : Parcelable.Creator<Components> {
        override fun createFromParcel(parcel: Parcel): Components {
            val type = parcel.readString()!!
            val id = parcel.readString()

            var layout: Layout?=null
            // Layout.CREATOR must consume exactly what layout.writeToParcel wrote, or every later
            // read shifts.
            if( parcel.readInt()!=0 ){
                layout = Layout.CREATOR.createFromParcel(parcel)
            }

            var listItems: ArrayList<Items>? = null
            if( parcel.readInt()!=0 ){
                var len = parcel.readInt()
                listItems = ArrayList(len)
                // Reads exactly len items. An empty list written as flag 1 and count 0 comes back
                // as an empty list, while flag 0 gives null.
                while(len != 0) {
                    listItems.add(Items.CREATOR.createFromParcel(parcel))
                    len--
                }
            }

            return Components(type,id,layout,listItems)
        }
        override fun newArray(size: Int): Array<Components?> {
            return arrayOfNulls(size)
        }
    }
}
