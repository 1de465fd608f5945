/*
 * Component tagged TITLE that holds a single read-only title string.
 */
package com.evtetec.studios.dmr.model.dmrApi

import com.google.gson.annotations.SerializedName

data class TitleComponent(
	@SerializedName("title")
	val title: String
) : Components("TITLE")
