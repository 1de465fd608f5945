/*
 * Gson model for the result of redeeming a code. Because every parameter has a default, Kotlin
 * gives it a no-argument constructor.
 */
package com.evtetec.studios.dmr.model.dmrApi

import com.google.gson.annotations.SerializedName
import com.google.gson.JsonObject

/**
 * The data field stays an untyped JsonObject, so callers read its keys themselves.
 */
data class SG360CodeRedeemResponse(
	@SerializedName("awarded")
	var awarded: Boolean = false,

	@SerializedName("codeType")
	var codeType: String? = null,

	@SerializedName("titleName")
	var titleName: String? = null,

	@SerializedName("activityDescription")
	var activityDescription: String? = null,

	@SerializedName("data")
	var data: JsonObject? = null
)
