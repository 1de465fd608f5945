/*
 * Carries the nullable partnerLink string nested in a response's data field.
 */
package com.evtetec.studios.dmr.model

import com.google.gson.annotations.SerializedName

data class DataObject (
        @SerializedName("partnerLink") val partnerLink: String?
)
