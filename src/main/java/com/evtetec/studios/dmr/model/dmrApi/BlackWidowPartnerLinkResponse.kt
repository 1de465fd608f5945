/*
 * Holds a JSON response with a result string and a partner link, which Gson reads through the
 * annotated keys. Only partnerLink can be read from outside. Equality and hashing cover both
 * fields.
 */
package com.evtetec.studios.dmr.model.dmrApi

import com.google.gson.annotations.SerializedName

class BlackWidowPartnerLinkResponse {
    @SerializedName(value = "result")
    private var result: String? = null
    @SerializedName(value = "partnerLink")
    var partnerLink: String? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BlackWidowPartnerLinkResponse) return false
        return result == other.result &&
                partnerLink == other.partnerLink
    }

    override fun hashCode(): Int {
        // A null field hashes to 0 through Kotlin's nullable hashCode extension, which agrees with
        // equals treating two nulls as equal.
        var hash = result.hashCode()
        hash = 31 * hash + partnerLink.hashCode()
        return hash
    }

    override fun toString(): String {
        return "BlackWidowPartnerLinkResponse(result=$result, partnerLink=$partnerLink)"
    }
}
