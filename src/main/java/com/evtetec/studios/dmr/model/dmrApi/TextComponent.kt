/*
 * Component tagged TEXT, carrying a non-null text, title and DisplayType, each mapped from its
 * JSON key.
 */
package com.evtetec.studios.dmr.model.dmrApi

import com.google.gson.annotations.SerializedName

data class TextComponent(
	@SerializedName("text")
	var text: String,

	@SerializedName("title")
	var title: String,

	@SerializedName("displayType")
	var displayType: DisplayType
) : Components("TEXT")
