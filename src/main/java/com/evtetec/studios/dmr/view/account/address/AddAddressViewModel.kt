/*
 * Edits one shipping address passed in through navigation arguments and sends it to the server as
 * a flat map of shipping fields. loadArgs fills addressModel and the primary flag.
 * updateAddressFields then overwrites the street, city and zip on that model, and
 * buildShippingParams turns it into keys prefixed by the primary or secondary slot.
 * BaseShippingViewModel.updateAddress sends the map and posts the outcome to updateSuccess. The
 * three lookup maps pair short codes with display names for state, province and country choices.
 */
package com.evtetec.studios.dmr.view.account.address

import android.app.Application
import android.os.Bundle

import androidx.lifecycle.MutableLiveData

import com.evtetec.studios.dmr.common.session.SessionManager
import com.evtetec.studios.dmr.common.user.UserManager
import com.evtetec.studios.dmr.repository.AnalyticsManager
import com.evtetec.studios.dmr.view.account.address.ManageAddressFragment.Companion.getPrimaryAddressKey
import com.evtetec.studios.dmr.view.account.address.ManageAddressFragment.Companion.getSecondaryAddressKey

class AddAddressViewModel (sessionManager: SessionManager, userManager: UserManager, analyticsManager: AnalyticsManager, application: Application)  : BaseShippingViewModel(sessionManager, userManager, analyticsManager, application) {

    /**
     * Receives true after a successful server update. Failures arrive as false from the exception
     * handler, or as an HTTP code on errorLiveData instead.
     */
    val updateSuccess = MutableLiveData<Boolean>()
    /**
     * Null until loadArgs runs. While it is null, every value built by buildShippingParams is
     * null.
     */
    var addressModel: AddressModel? = null
    /**
     * Chooses the primary or secondary key in buildShippingParams. It stays true unless loadArgs
     * reads otherwise.
     */
    private var primary = true
    /**
     * Maps two-letter codes to names, covering DC and territories such as Guam and Puerto Rico as
     * well as the states.
     */
    val usStates = mapOf("AK" to "Alaska",
        "AL" to "Alabama",
        "AR" to "Arkansas",
        "AS" to "American Samoa",
        "AZ" to "Arizona",
        "CA" to "California",
        "CO" to "Colorado",
        "CT" to "Connecticut",
        "DC" to "District of Columbia",
        "DE" to "Delaware",
        "FL" to "Florida",
        "GA" to "Georgia",
        "GU" to "Guam",
        "HI" to "Hawaii",
        "IA" to "Iowa",
        "ID" to "Idaho",
        "IL" to "Illinois",
        "IN" to "Indiana",
        "KS" to "Kansas",
        "KY" to "Kentucky",
        "LA" to "Louisiana",
        "MA" to "Massachusetts",
        "MD" to "Maryland",
        "ME" to "Maine",
        "MI" to "Michigan",
        "MN" to "Minnesota",
        "MO" to "Missouri",
        "MS" to "Mississippi",
        "MT" to "Montana",
        "NC" to "North Carolina",
        "ND" to "North Dakota",
        "NE" to "Nebraska",
        "NH" to "New Hampshire",
        "NJ" to "New Jersey",
        "NM" to "New Mexico",
        "NV" to "Nevada",
        "NY" to "New York",
        "OH" to "Ohio",
        "OK" to "Oklahoma",
        "OR" to "Oregon",
        "PA" to "Pennsylvania",
        "PR" to "Puerto Rico",
        "RI" to "Rhode Island",
        "SC" to "South Carolina",
        "SD" to "South Dakota",
        "TN" to "Tennessee",
        "TX" to "Texas",
        "UT" to "Utah",
        "VA" to "Virginia",
        "VI" to "Virgin Islands",
        "VT" to "Vermont",
        "WA" to "Washington",
        "WI" to "Wisconsin",
        "WV" to "West Virginia",
        "WY" to "Wyoming")

    val canadianProvinces = mapOf<String, String>(
        "AB" to "Alberta",
        "BC" to "British Columbia",
        "MB" to "Manitoba",
        "NB" to "New Brunswick",
        "NL" to "Newfoundland and Labrador",
        "NT" to "Northwest Territories",
        "NS" to "Nova Scotia",
        "NU" to "Nunavut",
        "ON" to "Ontario",
        "PE" to "Prince Edward Island",
        "SK" to "Saskatchewan",
        "YT" to "Yukon Territory")

    /**
     * The territories listed here also appear in usStates under the same two-letter codes.
     */
    val countries = mapOf<String, String>(
        "AS" to "American Samoa",
        "CA" to "Canada",
        "GU" to "Guam",
        "MP" to "Northern Mariana Islands",
        "PR" to "Puerto Rico",
        "US" to "United States",
        "VI" to "Virgin Islands (U.S)")



    /**
     * Builds six entries named shipping_<key>_<field>, where key is the primary or secondary slot
     * key. For example, a model whose city is set yields shipping_<key>_city mapped to that city.
     * Values stay null when addressModel is null, and the Gson in updateAddress sends them as JSON
     * nulls.
     */
    private fun buildShippingParams() : HashMap<String, String?> {
        val key = if (primary) getPrimaryAddressKey() else getSecondaryAddressKey()
        return hashMapOf(
            ("shipping_" + key + "_address1") to addressModel?.address1,
            ("shipping_" + key + "_address2") to addressModel?.address2,
            ("shipping_" + key + "_city") to addressModel?.city,
            ("shipping_" + key + "_zip") to addressModel?.zip,
            ("shipping_" + key + "_state") to addressModel?.shippingState,
            ("shipping_" + key + "_country") to addressModel?.country
        )
    }

    /**
     * Must run before updateAddressFields. Both fields come from the same Bundle, which is parsed
     * twice.
     */
    fun loadArgs(args: Bundle) {
        addressModel = AddAddressFragmentArgs.fromBundle(args).address
        primary = AddAddressFragmentArgs.fromBundle(args).primary
    }

    /**
     * Only these four fields are overwritten; shippingState and country are sent as they stand in
     * addressModel. If addressModel is null, the edits are dropped but the request is still made.
     */
    fun updateAddressFields(address1: String, address2: String, city: String, zip: String) {
        addressModel?.let {
            it.address1 = address1
            it.address2 = address2
            it.city = city
            it.zip = zip
        }

        updateAddress(map = buildShippingParams(), updateSuccess = updateSuccess)
    }
}
