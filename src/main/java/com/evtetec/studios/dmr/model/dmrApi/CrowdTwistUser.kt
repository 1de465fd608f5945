/*
 * Models a user record that Gson builds from JSON, matching each constructor parameter to its JSON
 * key through the SerializedName annotation rather than through the Kotlin name. Only the first
 * and last names, email address, active flag, redeemable points and custom data can be read from
 * outside. Every other field is private, so outside code sees it only through the generated data
 * class members such as equals, hashCode and toString. The one method takes the loyalty join date
 * from the custom data and turns it into a day-of-year number.
 */
package com.evtetec.studios.dmr.model.dmrApi

import com.google.gson.annotations.SerializedName
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * String fields are nullable, so a null or absent JSON value becomes null. Int and Boolean fields
 * are primitives, so a key absent from the JSON leaves them at 0 or false rather than null. The
 * nested custom_data object is read into a CustomData.
 */
data class CrowdTwistUser(@SerializedName("id") private val id: Int,
                          @SerializedName("first_name") val first_name: String?,
                          @SerializedName("middle_name") private val middle_name: String?,
                          @SerializedName("last_name") val last_name: String?,
                          @SerializedName("date_of_birth") private val date_of_birth: Int,
                          @SerializedName("email_address") val email_address: String?,
                          @SerializedName("email_is_verified") private val email_is_verified: Boolean,
                          @SerializedName("username") private val username: String?,
                          @SerializedName("mobile_phone_number") private val mobile_phone_number: String?,
                          @SerializedName("third_party_id") private val third_party_id: String?,
                          @SerializedName("is_active") val is_active: Boolean,
                          @SerializedName("gender_id") private val gender_id: String?,
                          @SerializedName("gender") private val gender: String?,
                          @SerializedName("extra_data") private val extra_data: String?,
                          @SerializedName("continent") private val continent: String?,
                          @SerializedName("country") private val country: String?,
                          @SerializedName("us_region") private val us_region: String?,
                          @SerializedName("ca_province") private val ca_province: String?,
                          @SerializedName("state") private val state: String?,
                          @SerializedName("city") private val city: String?,
                          @SerializedName("street_address_1") private val street_address_1: String?,
                          @SerializedName("street_address_2") private val street_address_2: String?,
                          @SerializedName("postal_code") private val postal_code: String?,
                          @SerializedName("receive_email_updates") private val receive_email_updates: Boolean,
                          @SerializedName("date_receive_email_opt_in") private val date_receive_email_opt_in: String?,
                          @SerializedName("date_receive_email_opt_out") private val date_receive_email_opt_out: String?,
                          @SerializedName("total_points") private val total_points: Int,
                          @SerializedName("redeemable_points") val redeemable_points: Int,
                          @SerializedName("num_points_purchased") private val num_points_purchased: Int,
                          @SerializedName("facebook_access_token") private val facebook_access_token: String?,
                          @SerializedName("facebook_user_id") private val facebook_user_id: String?,
                          @SerializedName("date_fb_token_expires") private val date_fb_token_expires: String?,
                          @SerializedName("fsq_access_token") private val fsq_access_token: String?,
                          @SerializedName("fsq_user_id") private val fsq_user_id: String?,
                          @SerializedName("twitter_oauth_token") private val twitter_oauth_token: String?,
                          @SerializedName("twitter_oauth_token_secret") private val twitter_oauth_token_secret: String?,
                          @SerializedName("google_access_token") private val google_access_token: String?,
                          @SerializedName("google_refresh_token") private val google_refresh_token: String?,
                          @SerializedName("google_user_id") private val google_user_id: String?,
                          @SerializedName("pinterest_access_token") private val pinterest_access_token: String?,
                          @SerializedName("pinterest_user_id") private val pinterest_user_id: String?,
                          @SerializedName("yahoo_access_token") private val yahoo_access_token: String?,
                          @SerializedName("yahoo_access_token_secret") private val yahoo_access_token_secret: String?,
                          @SerializedName("yahoo_session_handle") private val yahoo_session_handle: String?,
                          @SerializedName("yahoo_user_id") private val yahoo_user_id: String?,
                          @SerializedName("inst_access_token") private val inst_access_token: String?,
                          @SerializedName("inst_username") private val inst_username: String?,
                          @SerializedName("inst_user_id") private val inst_user_id: String?,
                          @SerializedName("activity_stream_opt_in") private val activity_stream_opt_in: Boolean,
                          @SerializedName("store_id") private val store_id: String?,
                          @SerializedName("date_last_login") private val date_last_login: String?,
                          @SerializedName("date_last_updated") private val date_last_updated: Int,
                          @SerializedName("date_created") private val date_created: Int,
                          @SerializedName("rank") private val rank: String?,
                          @SerializedName("weekly_rank") private val weekly_rank: String?,
                          @SerializedName("monthly_rank") private val monthly_rank: String?,
                          @SerializedName("password") private val password: String?,
                          @SerializedName("salt") private val salt: String?,
                          @SerializedName("hash_algorithm_id") private val hash_algorithm_id: Int,
                          @SerializedName("password_generated") private val password_generated: Int,
                          @SerializedName("lang_pref") private val lang_pref: String?,
                          @SerializedName("sign_up_channel_id") private val sign_up_channel_id: Int,
                          @SerializedName("referral_url") private val referral_url: String?,
                          @SerializedName("fan_level") private val fan_level: String?,
                          @SerializedName("custom_data") val custom_data: CustomData?) {

    // Gets its result in three steps: it parses the join date string into a Date, loads that
    // instant into a Calendar, and reads the day-of-year field back out.
    fun getCustomDataDayOfYear(): Int {
        // The quotes make T and Z literal text, so the trailing Z must be present but is not read
        // as UTC. The parser and the Calendar below both use the JVM's default time zone, so the
        // day comes from the date digits in the string whatever the time part says. For example,
        // "2021-02-01T23:30:00.000Z" gives February 1, which is day 32 (31 days of January plus
        // 1).
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
        // A string whose start does not match the pattern makes parse throw ParseException.
        // Nothing here catches it, so it reaches the caller.
        val date = simpleDateFormat.parse(custom_data?.getLoyaltyJoinDate())
        // The Calendar starts at the current time in the default zone and locale. Setting
        // timeInMillis on the next line replaces that time with the parsed instant, so only the
        // zone matters to the result.
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = date.time
        // DAY_OF_YEAR counts January 1 as 1, so December 31 gives 365, or 366 in a leap year.
        return calendar.get(Calendar.DAY_OF_YEAR)
    }
}
