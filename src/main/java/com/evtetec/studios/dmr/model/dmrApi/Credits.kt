/*
 * Holds one credit entry (type, display value and list of names) read from JSON by Gson. The
 * fields are private, so outside code reaches them only through equals, hashCode and toString.
 */
package com.evtetec.studios.dmr.model.dmrApi

import com.google.gson.annotations.SerializedName

class Credits {
    @SerializedName(value = "type")
    private var type:String?=null
    @SerializedName(value = "displayValue")
    private var displayValue:String?=null
    @SerializedName(value = "names")
    private var names:List<String>?=null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Credits) return false

        return type == other.type &&
                displayValue == other.displayValue &&
                names == other.names
    }

    override fun hashCode(): Int {
        // Each null field adds 0, and the running value is multiplied by 31 before each next
        // field. The same values in a different field order therefore hash differently.
        var result = type?.hashCode() ?: 0

        result = 31 * result + (displayValue?.hashCode() ?: 0)

        result = 31 * result + (names?.hashCode() ?: 0)

        return result
    }

    override fun toString(): String {
        return "Credits(type=$type, displayValue=$displayValue, names=$names)"
    }

}
