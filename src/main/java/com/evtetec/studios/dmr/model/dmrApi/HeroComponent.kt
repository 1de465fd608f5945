/*
 * Models a hero section with only an autoRotateInterval, filled by Gson through the protected
 * constructor, which passes "HERO" and three nulls to the superclass.
 */
package com.evtetec.studios.dmr.model.dmrApi

import com.google.gson.annotations.SerializedName

@Suppress("unused")
class HeroComponent protected constructor() : Components("HERO", null, null, null) {
    @SerializedName("autoRotateInterval")
    private var autoRotateInterval: Int = 0

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is HeroComponent) return false
        val that = o as HeroComponent?
        return if (autoRotateInterval != null) autoRotateInterval == that!!.autoRotateInterval else that!!.autoRotateInterval == null

    }

    /**
     * Int.hashCode returns the value itself, so an interval of 5000 hashes to 5000.
     */
    override fun hashCode(): Int {
        return if (autoRotateInterval != null) autoRotateInterval!!.hashCode() else 0
    }

    override fun toString(): String {
        return "HeroComponent(autoRotateInterval=$autoRotateInterval)"
    }
}
