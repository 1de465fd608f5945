/*
 * Holds a single awarded flag from a JSON response, false when the key is missing. Gson sets it
 * through reflection because the setter is private.
 */
package com.evtetec.studios.dmr.model.dmrApi

import com.google.gson.annotations.SerializedName

class CrowdTwistActivityResponse {
    @SerializedName(value = "awarded")
    var awarded: Boolean = false
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CrowdTwistActivityResponse) return false

        return awarded == other.awarded
    }

    override fun hashCode(): Int {
        // Hashes to 1 for true and 0 for false, agreeing with equals.
        return if (awarded) 1 else 0
    }

    override fun toString(): String {
        return "CrowdTwistActivityResponse(awarded=$awarded)"
    }

}
