package com.evtetec.studios.dmr.model.dmrApi

import com.google.gson.annotations.SerializedName

/**
 * Data class object used for updating the crowd twist user's meta data.
 *
 * @param email_address The [String] of the email address that we should update for the user.
 * @param last_name The [String] last name that we should update for the user.
 * @param first_name The [String] first name that we should update for the user.
 * @param country_code The [String] country code that we should update for the user. (nullable)
 * @param postal_code The [String] postal code that we should update for the user. (nullable)
 * @param lang_pref The [String] preferred language code that we should use for the user. (nullable)
 * @param date_of_birth The [Int] date of birth that we should update for the user. (nullable)
 * @param username The [String] username that we should update for the user. (nullable)
 * @param email_is_verified The [Boolean] of whether or not their email is verified already. (nullable).
 * @param send_verify_email The [Int] value telling whether a verification email should be sent. (nullable)
 * @param sign_up_channel_id: The [Int] channel id that we should use for the user. (nullable).
 */
data class UpdateCrowdTwistUser(
	@SerializedName("email_address")
	val email_address: String,

	@SerializedName("last_name")
	val last_name: String,

	@SerializedName("first_name")
	val first_name: String,

	@SerializedName("country_code")
	val country_code: String? = null,

	@SerializedName("postal_code")
	val postal_code: String? = null,

	@SerializedName("lang_pref")
	val lang_pref: String? = null,

	@SerializedName("date_of_birth")
	val date_of_birth: Int? = null,

	@SerializedName("username")
	val username: String? = null,

	@SerializedName("email_is_verified")
	val email_is_verified: Boolean? = null,

	@SerializedName("send_verify_email")
	val send_verify_email: Int? = null,

	@SerializedName("sign_up_channel_id")
	val sign_up_channel_id: Int? = null
)
