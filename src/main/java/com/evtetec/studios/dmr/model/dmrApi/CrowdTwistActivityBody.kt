/*
 * Builds a request body that describes the device and the moment the body was created. Each value
 * comes from a default unless the caller passes one in. Gson writes the fields under the annotated
 * keys, and equality covers all four strings.
 */
package com.evtetec.studios.dmr.model.dmrApi

import android.os.Build

import com.google.gson.annotations.SerializedName

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class CrowdTwistActivityBody(
        @SerializedName(value = "device_version") private val device_version:String = Build.VERSION.RELEASE,
        @SerializedName(value = "device_name") private val device_name:String = Build.MODEL,
        @SerializedName(value = "device_type") private val device_type:String = "Android",
        @SerializedName(value = "date_time") private val date_time:String = SimpleDateFormat("yyyy-MM-dd hh:mm a z", Locale.getDefault()).format(Date())
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CrowdTwistActivityBody) return false

        return device_version == other.device_version &&
                device_name == other.device_name &&
                device_type == other.device_type &&
                date_time == other.date_time
    }

    override fun hashCode(): Int {
        var result = device_version.hashCode()
        result = 31 * result + device_name.hashCode()
        result = 31 * result + device_type.hashCode()
        result = 31 * result + date_time.hashCode()
        return result
    }

    override fun toString(): String {
        return "CrowdTwistActivityBody(" +
                "device_version=$device_version, " +
                "device_name=$device_name, " +
                "device_type=$device_type, " +
                "date_time=$date_time)"
    }

}
