/*
 * Holds a partner lookup result: a private swid and a readable list of linked partner strings,
 * with equality and hashing over both.
 */
package com.evtetec.studios.dmr.model.dmrApi

import com.google.gson.annotations.SerializedName

/**
 * GetPartnersResponse data holder class
 */
@Suppress("unused")
class GetPartnersResponse {

    @SerializedName("swid")
    private var swid: String? = null

    @SerializedName("linkedPartners")
    var linkedPartners: List<String>? = null
        private set

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is GetPartnersResponse) return false
        val that = o as GetPartnersResponse?
        if (if (swid != null) swid != that!!.swid else that!!.swid != null) return false
        return if (linkedPartners != null) linkedPartners == that.linkedPartners else that.linkedPartners == null

    }

    /**
     * The result is 31*hash(swid) + hash(linkedPartners), with null counted as 0, so two null
     * fields hash to 0.
     */
    override fun hashCode(): Int {
        val result = if (swid != null) swid!!.hashCode() else 0
        return 31 * result + if (linkedPartners != null) linkedPartners!!.hashCode() else 0
    }

    override fun toString(): String {
        return "GetPartnersResponse(swid=$swid, linkedPartners=$linkedPartners)"
    }
}
