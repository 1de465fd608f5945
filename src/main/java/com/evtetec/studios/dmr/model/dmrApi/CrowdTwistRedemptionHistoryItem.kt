/*
 * Holds one entry of a user's reward redemption history, parsed by Gson from the JSON keys named
 * in the SerializedName annotations, and lets it pass between Android components as a Parcelable.
 * writeToParcel flattens every property into a fixed sequence, and CREATOR.createFromParcel reads
 * that same sequence back, so both must change together, field for field and in the same order.
 * Each nullable value is preceded by an Int presence flag, and each map or list by its size. The
 * two formatting methods turn the seconds-based creation time into display strings, returning null
 * if formatting throws.
 */
package com.evtetec.studios.dmr.model.dmrApi

import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import com.google.gson.annotations.SerializedName
import java.util.Calendar
import java.util.Locale

data class CrowdTwistRedemptionHistoryItem(
        @SerializedName("reward_id") val reward_id: Int,
        @SerializedName("date_created") val date_created: Long,
        @SerializedName("date_cancel_expires") val date_cancel_expires: Long?,
        @SerializedName("date_fulfilled") val date_fulfilled: Long?,
        @SerializedName("total_points_redeemed") val total_points_redeemed: Int,
        @SerializedName("ending_balance") val ending_balance: Int,
        @SerializedName("quantity") val quantity: Int,
        @SerializedName("category_id") val category_id: Int,
        @SerializedName("custom_data") val custom_data: Map<String, String>?,
        @SerializedName("extra_data") val extra_data: Map<String, String>?,
        @SerializedName("description") val description: String,
        @SerializedName("group_id") val group_id: Int,
        @SerializedName("order_id") val order_id: String,
        @SerializedName("shipping_first_name") val shipping_first_name: String,
        @SerializedName("shipping_last_name") val shipping_last_name: String,
        @SerializedName("shipping_street_address_1") val shipping_street_address_1: String,
        @SerializedName("shipping_street_address_2") val shipping_street_address_2: String,
        @SerializedName("shipping_country") val shipping_country: String,
        @SerializedName("shipping_state") val shipping_state: String,
        @SerializedName("shipping_city") val shipping_city: String,
        @SerializedName("shipping_zip") val shipping_zip: String,
        @SerializedName("shipping_phone_number") val shipping_phone_number: String,
        @SerializedName("tracking_number") val tracking_number: String,
        @SerializedName("digital_download") val digital_download: String,
        @SerializedName("codes") val codes: List<Codes>,
        @SerializedName("reward_title") val reward_title: String,
        @SerializedName("image") val image: String,
        @SerializedName("is_cancelled") val is_cancelled: Boolean?): Parcelable {

    // Any field added here needs a matching read at the same position in createFromParcel, or
    // every later read is shifted.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(this.reward_id)
        dest.writeLong(this.date_created)
        // Presence flag: 0 means null and nothing follows, 1 means the Long follows;
        // createFromParcel reads the flag first to decide whether to read the Long.
        if(this.date_cancel_expires == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeLong(this.date_cancel_expires)
        }
        if(this.date_fulfilled == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeLong(this.date_fulfilled)
        }
        dest.writeInt(this.total_points_redeemed)
        dest.writeInt(this.ending_balance)
        dest.writeInt(this.quantity)
        dest.writeInt(this.category_id)
        // Map layout is flag, entry count, then key and value strings in turn; an empty map is
        // written as 1 then 0 and reads back as an empty map, not null.
        if(this.custom_data == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(this.custom_data.size)
            this.custom_data.forEach {
                dest.writeString(it.key)
                dest.writeString(it.value)
            }
        }
        if(this.extra_data == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(this.extra_data.size)
            this.extra_data.forEach {
                dest.writeString(it.key)
                dest.writeString(it.value)
            }
        }
        dest.writeString(description)
        dest.writeInt(this.group_id)
        dest.writeString(this.order_id)
        dest.writeString(this.shipping_first_name)
        dest.writeString(this.shipping_last_name)
        dest.writeString(this.shipping_street_address_1)
        dest.writeString(this.shipping_street_address_2)
        dest.writeString(this.shipping_country)
        dest.writeString(this.shipping_state)
        dest.writeString(this.shipping_city)
        dest.writeString(this.shipping_zip)
        dest.writeString(this.shipping_phone_number)
        dest.writeString(this.tracking_number)
        dest.writeString(digital_download)
        // The count goes first so the reader knows how many Codes to rebuild; each element writes
        // its own fields, so Codes' read side must consume exactly what it writes.
        dest.writeInt(codes.size)
        codes.forEach {
            it.writeToParcel(dest, 0)
        }
        dest.writeString(reward_title)
        dest.writeString(image)
        // A nullable Boolean takes two Ints: the presence flag, then 1 for true or 0 for false.
        if(is_cancelled == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(if(is_cancelled) 1 else 0)
        }
    }

    // Zero declares that no file descriptors are among the written values.
    override fun describeContents() = 0

    // Naming the companion CREATOR exposes it as the static CREATOR field that Android looks up
    // when rebuilding instances from a Parcel.
    companion object CREATOR : Parcelable.Creator<CrowdTwistRedemptionHistoryItem> {
        override fun createFromParcel(parcel: Parcel): CrowdTwistRedemptionHistoryItem {
            val reward_id = parcel.readInt()
            val date_created = parcel.readLong()
            // The flag Int is consumed even for null, which keeps the following reads aligned.
            val date_cancel_expires = if(parcel.readInt() == 0) null else parcel.readLong()
            val date_fulfilled = if(parcel.readInt() == 0) null else parcel.readLong()
            val total_points_redeemed = parcel.readInt()
            val ending_balance = parcel.readInt()
            val quantity = parcel.readInt()
            val category_id = parcel.readInt()
            val custom_data = if(parcel.readInt() == 0) null else {
                val customDataSize = parcel.readInt()
                val tempCustomData = mutableMapOf<String, String>()
                // Pairs come back in write order, and mutableMapOf keeps that insertion order.
                for(i in 0 until customDataSize) {
                    // The !! asserts each string is present; a null read here throws
                    // NullPointerException and aborts the whole rebuild.
                    tempCustomData[parcel.readString()!!] = parcel.readString()!!
                }
                tempCustomData
            }
            val extra_data = if(parcel.readInt() == 0) null else {
                val extraDataSize = parcel.readInt()
                val tempExtraData = mutableMapOf<String, String>()
                for(i in 0 until extraDataSize) {
                    tempExtraData[parcel.readString()!!] = parcel.readString()!!
                }
                tempExtraData
            }
            val description = parcel.readString()!!
            val group_id = parcel.readInt()
            val order_id = parcel.readString()!!
            val shipping_first_name = parcel.readString()!!
            val shipping_last_name = parcel.readString()!!
            val shipping_street_address_1 = parcel.readString()!!
            val shipping_street_address_2 = parcel.readString()!!
            val shipping_country = parcel.readString()!!
            val shipping_state = parcel.readString()!!
            val shipping_city = parcel.readString()!!
            val shipping_zip = parcel.readString()!!
            val shipping_phone_number = parcel.readString()!!
            // Holds tracking_number; the local name differs, but its position in the constructor
            // call below puts it in the right parameter.
            val track_number = parcel.readString()!!
            val digital_download = parcel.readString()!!
            val codesSize = parcel.readInt()
            val tempCodes = mutableListOf<Codes>()
            for(i in 0 until codesSize) {
                // Reads from the parcel position where the previous element's writeToParcel output
                // ended.
                tempCodes.add(Codes.CREATOR.createFromParcel(parcel))
            }
            val reward_title = parcel.readString()!!
            val image = parcel.readString()!!
            // Any non-zero second Int reads as true, matching the 1 written for true.
            val is_cancelled = if(parcel.readInt() == 0) null else parcel.readInt() != 0

            // Arguments are positional, so their order must follow the constructor's parameter
            // order exactly.
            return CrowdTwistRedemptionHistoryItem(
                reward_id,
                date_created,
                date_cancel_expires,
                date_fulfilled,
                total_points_redeemed,
                ending_balance,
                quantity,
                category_id,
                custom_data,
                extra_data,
                description,
                group_id,
                order_id,
                shipping_first_name,
                shipping_last_name,
                shipping_street_address_1,
                shipping_street_address_2,
                shipping_country,
                shipping_state,
                shipping_city,
                shipping_zip,
                shipping_phone_number,
                track_number,
                digital_download,
                tempCodes,
                reward_title,
                image,
                is_cancelled
            )
        }

        /**
         * Gives the framework a typed array of nulls of the requested length for it to fill.
         */
        override fun newArray(size: Int): Array<CrowdTwistRedemptionHistoryItem?> {
            return arrayOfNulls(size)
        }
    }

    // Builds a hyphen-separated month-day-year string, or returns null if anything throws.
    fun formatCreatedDate(): String? {
        return try {
            // date_created holds seconds since the epoch
            val cal = Calendar.getInstance()
            cal.timeInMillis = 1000L * date_created
            (cal.get(Calendar.MONTH) + 1).toString() + "-" + cal.get(Calendar.DAY_OF_MONTH) + "-" + cal.get(Calendar.YEAR)
        } catch (ex: Exception) {
            System.out.print(ex.localizedMessage)
            null
        }
    }

    // Same seconds-to-milliseconds conversion as formatCreatedDate, but spells the month out as
    // "<month name> <day>, <year>".
    fun formatCreatedDateLong(): String? {
        return try {
            Log.d("DMI", "$$$$$$$$ Date Reward Created: $date_created")
            val cal = Calendar.getInstance()
            cal.timeInMillis = 1000L * date_created
            // The month name comes from Locale.getDefault(), so its language follows the device
            // settings, while the day, comma and year layout stays fixed.
            cal.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault()) + " " + cal.get(Calendar.DAY_OF_MONTH) + ", " +
                  cal.get(Calendar.YEAR)
        } catch(ex: Exception) {
            System.out.print(ex.localizedMessage)
            null
        }
    }
}
