/*
 * Extends Components with a list of Credits that Gson fills through the protected no-argument
 * constructor, which passes an empty type and nulls to the base class. Equality and hashing look
 * only at credits, not at the inherited fields.
 */
package com.evtetec.studios.dmr.model.dmrApi

import com.google.gson.annotations.SerializedName

class CreditComponent protected constructor():Components("",null,null,null){
    @SerializedName("credits")
    private var credits: List<Credits>? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CreditComponent) return false

        return credits == other.credits
    }

    override fun hashCode(): Int {
        return credits.hashCode()
    }

    override fun toString(): String {
        return "CreditComponent(credits=$credits)"
    }

}
