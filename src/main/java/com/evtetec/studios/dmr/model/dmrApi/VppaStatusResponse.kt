/*
 * Gson model of VPPA status. The acceptance date stays a raw string and is null until the JSON
 * supplies it.
 */
package com.evtetec.studios.dmr.model.dmrApi

import com.google.gson.annotations.SerializedName

data class VppaStatusResponse(
    @SerializedName("date_vppa_accepted")
    var date_vppa_accepted: String? = null,

    @SerializedName("vppa_accepted")
    var vppa_accepted: Boolean = false,

    @SerializedName("vppa_remaining_days")
    var vppa_remaining_days: Int = 0
)
