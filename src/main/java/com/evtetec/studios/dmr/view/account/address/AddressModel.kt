/*
 * Carries one shipping address between screens by writing its six fields to a Parcel and reading
 * them back in the same order through CREATOR. Only address2 and shippingState may be null.
 */
package com.evtetec.studios.dmr.view.account.address

import android.os.Parcel
import android.os.Parcelable

data class AddressModel(var address1: String = "",
                        var address2: String? = "",
                        var city: String = "",
                        var shippingState: String?,
                        var country: String = "",
                        var zip: String = "") : Parcelable {

    /**
     * The field order here must match the reads in createFromParcel, which are positional.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(address1)
        parcel.writeString(address2)
        parcel.writeString(city)
        parcel.writeString(shippingState)
        parcel.writeString(country)
        parcel.writeString(zip)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AddressModel> {
        /**
         * The !! reads throw a NullPointerException if a non-null field was written as null.
         */
        override fun createFromParcel(parcel: Parcel): AddressModel {
            return AddressModel(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<AddressModel?> {
            return arrayOfNulls(size)
        }
    }
}
