/*
 * Carries the seven string fields of one floodlight entry, which Gson fills by reflection after
 * calling the protected no-argument constructor. That constructor passes a fixed type string and
 * three nulls to the superclass. Properties with private setters are readable anywhere but are
 * written only by deserialization or inside the class. equals, hashCode and toString are written
 * by hand over the same seven fields, so two instances match exactly when every field matches,
 * nulls included.
 */
package com.evtetec.studios.dmr.model.dmrApi

import com.google.gson.annotations.SerializedName

@Suppress("unused")
class FloodLightComponent protected constructor() : Components("GOOGLE_FLOODLIGHT", null, null, null) {

    @SerializedName("group")
    private var group: String? = null

    @SerializedName("event")
    private var event: String? = null

    @SerializedName("tag")
    private var tag: String? = null

    @SerializedName("u7")
    var u7: String? = null
        private set

    @SerializedName("src")
    var src: String? = null
        private set

    /**
     * The JSON key tagType maps onto the property floodType, so renaming the property leaves the
     * key unchanged.
     */
    @SerializedName("tagType")
    var floodType: String? = null
        private set

    @SerializedName("cat")
    var cat: String? = null
        private set

    /**
     * A null field equals only a null field. Whatever state the superclass holds takes no part in
     * the comparison.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is FloodLightComponent) return false
        val that = o as FloodLightComponent?
        if (if (group != null) group != that!!.group else that!!.group != null) return false
        if (if (event != null) event != that.event else that.event != null) return false
        if (if (tag != null) tag != that.tag else that.tag != null) return false
        if (if (u7 != null) u7 != that.u7 else that.u7 != null) return false
        if (if (src != null) src != that.src else that.src != null) return false
        if (if (floodType != null) floodType != that.floodType else that.floodType != null) return false
        return if (cat != null) cat == that.cat else that.cat == null
    }

    /**
     * Folds the fields in the same order as equals, multiplying by 31 before each addition, and a
     * null field adds 0. An instance whose fields are all null hashes to 0.
     */
    override fun hashCode(): Int {
        var result = if (group != null) group!!.hashCode() else 0
        result = 31 * result + if (event != null) event!!.hashCode() else 0
        result = 31 * result + if (tag != null) tag!!.hashCode() else 0
        result = 31 * result + if (u7 != null) u7!!.hashCode() else 0
        result = 31 * result + if (src != null) src!!.hashCode() else 0
        result = 31 * result + if (floodType != null) floodType!!.hashCode() else 0
        result = 31 * result + if (cat != null) cat!!.hashCode() else 0
        return result
    }

    override fun toString(): String {
        return "FloodLightComponent(group=$group, event=$event, tag=$tag, u7=$u7, src=$src, floodType=$floodType, cat=$cat)"
    }
}
