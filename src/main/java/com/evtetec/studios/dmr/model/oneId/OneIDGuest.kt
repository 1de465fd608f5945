/*
 * A JSON object without a profile field leaves the default empty Profile in place.
 */
package com.evtetec.studios.dmr.model.oneId

import com.google.gson.annotations.SerializedName

/**
 * The identity SDK's guest data, as read by Gson; only the profile is used.
 */
class OneIDGuest {
    @SerializedName("profile")
    var profile: Profile = Profile()
        private set
}
