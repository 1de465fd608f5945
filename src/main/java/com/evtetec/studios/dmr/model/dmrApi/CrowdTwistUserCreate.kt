/*
 * Holds the request body for creating a user. Gson maps each property to the snake_case JSON key
 * named in its annotation. Callers build it in one constructor call, and nothing here is computed.
 */
package com.evtetec.studios.dmr.model.dmrApi

import com.google.gson.annotations.SerializedName

/**
 * Two properties differ from their keys: gender is sent as gender_id and phone_number as
 * mobile_phone_number. Only those two, custom_data and loyalty_join_date accept null, and the last
 * two default to it, so callers may omit them.
 */
data class CrowdTwistUserCreate(
        @SerializedName("email_address") val email_address: String,
        @SerializedName("third_party_id") val third_party_id: String,
        @SerializedName("last_name") val last_name: String,
        @SerializedName("first_name") val first_name: String,
        @SerializedName("country_code") val country_code: String,
        @SerializedName("postal_code") val postal_code: String,
        @SerializedName("lang_pref") val lang_pref: String,
        @SerializedName("date_of_birth") val date_of_birth: Int,
        @SerializedName("username") val username: String,
        @SerializedName("gender_id") val gender: Int?,
        @SerializedName("mobile_phone_number") val phone_number: String?,
        @SerializedName("email_is_verified") val email_is_verified: Boolean,
        @SerializedName("send_verify_email") val send_verify_email: Int,
        @SerializedName("sign_up_channel_id") val sign_up_channel_id: Int,
        @SerializedName("custom_data") val custom_data: CustomData? = null,
        @SerializedName("loyalty_join_date") val loyalty_join_date: String? = null
)
