/*
 * Model for a token response that Gson fills from JSON by reflection, with each field bound to its
 * key by @SerializedName. Every field is private and has no accessor, so outside this class an
 * instance is seen only through toString, equals, hashCode or reflective tools such as Gson. Those
 * three methods each walk all 19 fields in declaration order and must be updated together when a
 * field changes. Keys missing from the JSON leave null for the strings and 0 for the Int fields.
 */
package com.evtetec.studios.dmr.model.oneId

import com.google.gson.annotations.SerializedName

class Token {
    /**
     * Token strings are held as received; nothing here checks their form or expiry.
     */
    @SerializedName("access_token")
    private var access_token: String? = null
    @SerializedName("refresh_token")
    private var refresh_token: String? = null
    @SerializedName("swid")
    private var swid: String? = null
    /**
     * The four Int fields use 0 as their absent value; Gson rejects a value that is not a whole
     * number within Int range.
     */
    @SerializedName("ttl")
    private var ttl: Int = 0
    @SerializedName("refresh_ttl")
    private var refresh_ttl: Int = 0
    @SerializedName("high_trust_expires_in")
    private var high_trust_expires_in: Int = 0
    @SerializedName("initial_grant_in_chain_time")
    private var initial_grant_in_chain_time: Int = 0
    @SerializedName("scope")
    private var scope: String? = null
    @SerializedName("sso")
    private var sso: String? = null
    @SerializedName("id_token")
    private var id_token: String? = null
    @SerializedName("authenticator")
    private var authenticator: String? = null
    @SerializedName("loginValue")
    private var loginValue: String? = null
    @SerializedName("clickbackType")
    private var clickbackType: String? = null
    @SerializedName("sessionTransferKey")
    private var sessionTransferKey: String? = null
    /**
     * Times such as created and expires stay as strings; nothing here parses them or compares them
     * with ttl.
     */
    @SerializedName("created")
    private var created: String? = null
    @SerializedName("lastChecked")
    private var lastChecked: String? = null
    @SerializedName("expires")
    private var expires: String? = null
    @SerializedName("refresh_expires")
    private var refresh_expires: String? = null
    @SerializedName("high_trust")
    private var high_trust: String? = null

    /**
     * Prints all 19 fields in declaration order; a null string shows as the text null.
     */
    override fun toString(): String {
        return "Token(" +
                "access_token=$access_token, " +
                "refresh_token=$refresh_token, " +
                "swid=$swid, " +
                "ttl=$ttl, " +
                "refresh_ttl=$refresh_ttl, " +
                "high_trust_expires_in=$high_trust_expires_in, " +
                "initial_grant_in_chain_time=$initial_grant_in_chain_time, " +
                "scope=$scope, " +
                "sso=$sso, " +
                "id_token=$id_token, " +
                "authenticator=$authenticator, " +
                "loginValue=$loginValue, " +
                "clickbackType=$clickbackType, " +
                "sessionTransferKey=$sessionTransferKey, " +
                "created=$created, " +
                "lastChecked=$lastChecked, " +
                "expires=$expires, " +
                "refresh_expires=$refresh_expires, " +
                "high_trust=$high_trust" +
                ")"
    }

    /**
     * Compares all 19 fields with Kotlin's null-safe ==, so two instances deserialized from the
     * same JSON compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        // Token is final, so this check admits only Token instances and keeps equals symmetric.
        if (other !is Token) return false

        if (access_token != other.access_token) return false
        if (refresh_token != other.refresh_token) return false
        if (swid != other.swid) return false
        if (ttl != other.ttl) return false
        if (refresh_ttl != other.refresh_ttl) return false
        if (high_trust_expires_in != other.high_trust_expires_in) return false
        if (initial_grant_in_chain_time != other.initial_grant_in_chain_time) return false
        if (scope != other.scope) return false
        if (sso != other.sso) return false
        if (id_token != other.id_token) return false
        if (authenticator != other.authenticator) return false
        if (loginValue != other.loginValue) return false
        if (clickbackType != other.clickbackType) return false
        if (sessionTransferKey != other.sessionTransferKey) return false
        if (created != other.created) return false
        if (lastChecked != other.lastChecked) return false
        if (expires != other.expires) return false
        if (refresh_expires != other.refresh_expires) return false
        if (high_trust != other.high_trust) return false

        return true
    }

    /**
     * Folds the same fields as equals with a multiplier of 31, so equal tokens share a hash; a
     * null adds 0.
     */
    override fun hashCode(): Int {
        var result = 0
        result = 31 * result + (access_token?.hashCode() ?: 0)
        result = 31 * result + (refresh_token?.hashCode() ?: 0)
        result = 31 * result + (swid?.hashCode() ?: 0)
        // Ints are added directly: if the three strings above are null, ttl 3600 gives 3600 here.
        // Overflow wraps silently.
        result = 31 * result + ttl
        result = 31 * result + refresh_ttl
        result = 31 * result + high_trust_expires_in
        result = 31 * result + initial_grant_in_chain_time
        result = 31 * result + (scope?.hashCode() ?: 0)
        result = 31 * result + (sso?.hashCode() ?: 0)
        result = 31 * result + (id_token?.hashCode() ?: 0)
        result = 31 * result + (authenticator?.hashCode() ?: 0)
        result = 31 * result + (loginValue?.hashCode() ?: 0)
        result = 31 * result + (clickbackType?.hashCode() ?: 0)
        result = 31 * result + (sessionTransferKey?.hashCode() ?: 0)
        result = 31 * result + (created?.hashCode() ?: 0)
        result = 31 * result + (lastChecked?.hashCode() ?: 0)
        result = 31 * result + (expires?.hashCode() ?: 0)
        result = 31 * result + (refresh_expires?.hashCode() ?: 0)
        result = 31 * result + (high_trust?.hashCode() ?: 0)

        return result
    }
}
