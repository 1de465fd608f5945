/*
 * Holds one purchase order as mutable strings: product identifiers, a token, a return target, a
 * primary and a secondary shipping contact, and a swid. Every property defaults to an empty
 * string, so an instance can be built with no arguments and filled in field by field.
 */
package com.evtetec.studios.dmr.model.dmrApi

/**
 * All 23 properties are in the primary constructor, so equals, hashCode, toString and copy cover
 * every one, and an empty string cannot be told apart from a value never set.
 */
data class AltaPurchaseOrder(
    var altaProductId: String = "",
    var ctProductId: String = "",
    var dmiToken: String = "",
    var returnTarget: String = "",

    var shippingPrimaryFirstName: String = "",
    var shippingPrimaryLastName: String = "",
    var shippingPrimaryAddress1: String = "",
    var shippingPrimaryAddress2: String = "",
    var shippingPrimaryCity: String = "",
    var shippingPrimaryState: String = "",
    var shippingPrimaryZip: String = "",
    var shippingPrimaryCountry: String = "",
    var shippingPrimaryEmail: String = "",

    var shippingSecondaryFirstName: String = "",
    var shippingSecondaryLastName: String = "",
    var shippingSecondaryAddress1: String = "",
    var shippingSecondaryAddress2: String = "",
    var shippingSecondaryCity: String = "",
    var shippingSecondaryState: String = "",
    var shippingSecondaryZip: String = "",
    var shippingSecondaryCountry: String = "",
    var shippingSecondaryEmail: String = "",

    var swid: String = ""
)
