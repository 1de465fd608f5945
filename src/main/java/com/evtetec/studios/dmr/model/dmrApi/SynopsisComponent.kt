/*
 * Text component tagged SYNOPSIS. Its protected constructor passes Components three nulls.
 */
package com.evtetec.studios.dmr.model.dmrApi

import com.google.gson.annotations.SerializedName

data class SynopsisComponent protected constructor(
	@SerializedName("text")
	var text: String? = null) : Components("SYNOPSIS", null, null, null)
