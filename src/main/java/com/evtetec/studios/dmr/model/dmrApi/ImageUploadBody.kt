/*
 * Request body with one string field that Gson writes under the key content.
 */
package com.evtetec.studios.dmr.model.dmrApi

import com.google.gson.annotations.SerializedName

data class ImageUploadBody(
    @SerializedName("content") val content: String
)
