/*
 * Holds the message and optional data body of a partner-link response.
 */
package com.evtetec.studios.dmr.model

import com.google.gson.annotations.SerializedName

data class BlackWidow403PartnerLinkResponse (
        @SerializedName("message") val message: String?,
        @SerializedName("data") val data: DataObject?
)
