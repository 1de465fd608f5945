/*
 * Holds optional customer details that Gson maps from snake_case JSON keys: a vppa_accepted flag
 * with its date, a loyalty join date, and a primary and a secondary shipping address of six parts
 * each. All fifteen properties are private and immutable, and the hand-written get functions are
 * the public way to read them. As a data class it also gets structural equals, hashCode and
 * toString over all fifteen constructor properties.
 */
package com.evtetec.studios.dmr.model.dmrApi

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor, and a JSON object
 * that omits a key leaves that property at its default: null for strings, false for vppa_accepted.
 */
@Suppress("unused")
data class CustomData(
        @SerializedName("date_vppa_accepted") private val date_vppa_accepted: String? = null,
        @SerializedName("vppa_accepted") private val vppa_accepted: Boolean = false,

        //Customer details
        @SerializedName("loyalty_join_date") private val loyalty_join_date: String? = null,

        @SerializedName("shipping_primary_address1") private val shipping_primary_address1: String? = null,
        @SerializedName("shipping_primary_address2") private val shipping_primary_address2: String? = null,
        @SerializedName("shipping_primary_city") private val shipping_primary_city: String? = null,
        @SerializedName("shipping_primary_state") private val shipping_primary_state: String? = null,
        @SerializedName("shipping_primary_country") private val shipping_primary_country: String? = null,
        @SerializedName("shipping_primary_zip") private val shipping_primary_zip: String? = null,

        @SerializedName("shipping_secondary_address1") private val shipping_secondary_address1: String? = null,
        @SerializedName("shipping_secondary_address2") private val shipping_secondary_address2: String? = null,
        @SerializedName("shipping_secondary_city") private val shipping_secondary_city: String? = null,
        @SerializedName("shipping_secondary_state") private val shipping_secondary_state: String? = null,
        @SerializedName("shipping_secondary_country") private val shipping_secondary_country: String? = null,
        @SerializedName("shipping_secondary_zip") private val shipping_secondary_zip: String? = null
) {

    // Private properties get no generated getters, so these functions do not clash with any.
    // date_vppa_accepted and vppa_accepted have no reader here and appear only in the generated
    // equals, hashCode and toString.
    fun getLoyaltyJoinDate(): String? {
        return loyalty_join_date
    }

    fun getShippingPrimaryAddress1(): String? {
        return shipping_primary_address1
    }

    fun getShippingPrimaryAddress2(): String? {
        return shipping_primary_address2
    }

    fun getShippingPrimaryCity(): String? {
        return shipping_primary_city
    }

    fun getShippingPrimaryState(): String? {
        return shipping_primary_state
    }

    fun getShippingPrimaryCountry(): String? {
        return shipping_primary_country
    }

    fun getShippingPrimaryZip(): String? {
        return shipping_primary_zip
    }

    // The secondary getters match the primary ones field for field, and each returns null when its
    // key was absent.
    fun getShippingSecondaryAddress1(): String? {
        return shipping_secondary_address1
    }

    fun getShippingSecondaryAddress2(): String? {
        return shipping_secondary_address2
    }

    fun getShippingSecondaryCity(): String? {
        return shipping_secondary_city
    }

    fun getShippingSecondaryCountry(): String? {
        return shipping_secondary_country
    }

    fun getShippingSecondaryState(): String? {
        return shipping_secondary_state
    }

    fun getShippingSecondaryZip(): String? {
        return shipping_secondary_zip
    }
}
