/*
 * Gson model of postal and country codes; the private setters leave writing to Gson's reflection.
 */
package com.evtetec.studios.dmr.model.oneId

import com.google.gson.annotations.SerializedName

class Addresses {
    @SerializedName("postalCode")
    var postalCode: String? = null
        private set
    @SerializedName("countryCode")
    var countryCode: String? = null
        private set
}
