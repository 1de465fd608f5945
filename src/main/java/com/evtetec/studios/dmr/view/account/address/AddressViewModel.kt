/*
 * Holds the user's primary and secondary shipping addresses and sends whole-slot updates to the
 * server. loadAddressesFromUser fills addresses from the user manager's custom data. saveAddresses
 * and syncAddresses then build a map of shipping_<key>_<field> entries through fillShippingParams
 * and hand it to updateAddress, which reports through updateSuccess. If addresses has not been
 * loaded, every value these calls fill in is null.
 */
package com.evtetec.studios.dmr.view.account.address

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.evtetec.studios.dmr.common.session.SessionManager
import com.evtetec.studios.dmr.common.user.UserManager
import com.evtetec.studios.dmr.repository.AnalyticsManager
import com.evtetec.studios.dmr.view.account.address.ManageAddressFragment.Companion.getPrimaryAddressKey
import com.evtetec.studios.dmr.view.account.address.ManageAddressFragment.Companion.getSecondaryAddressKey

class AddressViewModel(userManager: UserManager, sessionManager: SessionManager, analyticsManager: AnalyticsManager, application: Application) : BaseShippingViewModel(sessionManager, userManager, analyticsManager, application) {

    /**
     * Keyed by getPrimaryAddressKey() and getSecondaryAddressKey(). An entry exists only when the user data
     * had address1, city, country and zip.
     */
    val addresses = mutableMapOf<String, AddressModel>()
    val updateSuccess = MutableLiveData<Boolean>()

    /**
     * Writes the six fields for the slot chosen by primary, taking values from the model stored
     * under the other slot's key. If clear is set, or no model is stored there, it writes nulls
     * instead. Repeated calls on one params map add each slot's entries to the same map.
     */
    private fun fillShippingParams(params: HashMap<String, String?>, clear: Boolean, primary: Boolean) : HashMap<String, String?>{
        val key = if (primary) getPrimaryAddressKey() else getSecondaryAddressKey()
        val addressModel = addresses[if (primary) getSecondaryAddressKey() else getPrimaryAddressKey()]
        params[("shipping_" + key + "_address1")] = if (clear || addressModel == null) null else addressModel.address1
        params[("shipping_" + key + "_address2")] = if (clear || addressModel == null) null else addressModel.address2
        params[("shipping_" + key + "_city")] = if (clear || addressModel == null) null else addressModel.city
        params[("shipping_" + key + "_zip")] = if (clear || addressModel == null) null else addressModel.zip
        params[("shipping_" + key + "_state")] = if (clear || addressModel == null) null else addressModel.shippingState
        params[("shipping_" + key + "_country")] = if (clear || addressModel == null) null else addressModel.country
        return params
    }


    /**
     * With remove true and a secondary present, the secondary moves up. With remove true and no
     * secondary, the primary slot is sent as nulls. With remove false, the secondary slot is sent
     * as nulls.
     */
    fun saveAddresses(remove: Boolean) {
        //When removing the primary address,
        //if there is a secondary address, it should become primary
        if (remove && addresses[getSecondaryAddressKey()] != null) {
            addresses[getSecondaryAddressKey()]?.let {
                // Updates only the local map; the secondary entry stays in addresses until the
                // next load.
                addresses[getPrimaryAddressKey()] = it
                val params: HashMap<String, String?> = hashMapOf()
                // The primary slot gets the values stored under the secondary key, and then the
                // secondary slot is cleared with nulls.
                fillShippingParams(params, false, true)
                fillShippingParams(params, true, false)
                updateAddress(map = params, updateSuccess = updateSuccess)
            }
        } else {
            val params: HashMap<String, String?> = hashMapOf()
            // Because clear is set, every value is null, so this only erases the slot chosen by
            // remove.
            fillShippingParams(params, true, remove)
            updateAddress(map = params, updateSuccess = updateSuccess)
        }
    }

    /**
     * An entry lacking any required field is removed, so a reload drops a slot that the custom
     * data no longer holds in full.
     */
    fun loadAddressesFromUser() {
        userManager.customData.let { customData ->
            if (customData.getShippingSecondaryAddress1() != null && customData.getShippingSecondaryCity() != null && customData.getShippingSecondaryCountry() != null && customData.getShippingSecondaryZip() != null) {
                addresses[getSecondaryAddressKey()] = AddressModel(
                    customData.getShippingSecondaryAddress1()!!, customData.getShippingSecondaryAddress2(),
                    customData.getShippingSecondaryCity()!!, customData.getShippingSecondaryState(),
                    customData.getShippingSecondaryCountry()!!, customData.getShippingSecondaryZip()!!
                )
            } else {
                addresses.remove(getSecondaryAddressKey())
            }
            val token = customData.getShippingPrimaryAddress1()
            println(token)
            if (customData.getShippingPrimaryAddress1() != null && customData.getShippingPrimaryCity() != null
                && customData.getShippingPrimaryCountry() != null && customData.getShippingPrimaryZip() != null
            ) {
                addresses[getPrimaryAddressKey()] = AddressModel(
                    customData.getShippingPrimaryAddress1()!!,
                    customData.getShippingPrimaryAddress2(),
                    customData.getShippingPrimaryCity()!!, customData.getShippingPrimaryState(),
                    customData.getShippingPrimaryCountry()!!, customData.getShippingPrimaryZip()!!
                )
            } else {
                addresses.remove(getPrimaryAddressKey())
            }
        }
    }


    /**
     * Sends both slots in one request, each filled from the model under the other key. With
     * primary A and secondary B, the server receives B as primary and A as secondary. A slot whose
     * counterpart is missing is sent as nulls.
     */
    fun syncAddresses() {
        val params: HashMap<String, String?> = hashMapOf()
        fillShippingParams(params, false, false)
        fillShippingParams(params, false, true)
        updateAddress(map = params, updateSuccess = updateSuccess)
    }
}
