/*
 * Model for a user profile that Gson fills from JSON, with each field bound to its key by
 * @SerializedName. Gson writes the backing fields by reflection, so private fields and private
 * setters still receive data. A key missing from the JSON leaves the initializer value of null, 0
 * or false. Only swid, firstName, lastName, email, dateOfBirth and addresses can be read from
 * outside; the other fields are seen only through toString, equals and hashCode. Those three
 * methods each walk every field in the same order and must be changed together when a field is
 * added or removed.
 */
package com.evtetec.studios.dmr.model.oneId

import com.google.gson.annotations.SerializedName

class Profile {
    /**
     * Readable from outside but set only inside the class or by Gson reflection; firstName,
     * lastName, email, dateOfBirth and addresses follow the same pattern.
     */
    @SerializedName("swid")
    var swid: String? = null
        private set
    /**
     * Private with no accessor, so this value reaches callers only through toString, equals and
     * hashCode; most fields below follow the same rule.
     */
    @SerializedName("referenceId")
    private var referenceId: String? = null
    @SerializedName("testProfileFlag")
    private var testProfileFlag: String? = null
    @SerializedName("username")
    private var username: String? = null
    @SerializedName("prefix")
    private var prefix: String? = null
    @SerializedName("firstName")
    var firstName: String? = null
        private set
    @SerializedName("middleName")
    private var middleName: String? = null
    @SerializedName("lastName")
    var lastName: String? = null
        private set
    @SerializedName("suffix")
    private var suffix: String? = null
    @SerializedName("languagePreference")
    private var languagePreference: String? = null
    @SerializedName("region")
    private var region: String? = null
    @SerializedName("email")
    var email: String? = null
        private set
    @SerializedName("parentEmail")
    private var parentEmail: String? = null
    /**
     * Kept as raw text; the extension properties in ProfileKt parse it as yyyy-MM-dd and throw if
     * it is null or in another form.
     */
    @SerializedName("dateOfBirth")
    var dateOfBirth: String? = null
        private set
    /**
     * An absent key leaves 0, which cannot be told apart from an explicit 0.
     */
    @SerializedName("gender")
    private var gender: Int = 0
    @SerializedName("ageBand")
    private var ageBand: String? = null
    /**
     * Primitive Booleans: Gson leaves a missing or JSON-null key at false, never null.
     */
    @SerializedName("ageBandAssumed")
    private var ageBandAssumed: Boolean = false
    @SerializedName("countryCodeDetected")
    private var countryCodeDetected: String? = null
    @SerializedName("emailVerified")
    private var emailVerified: Boolean = false
    @SerializedName("parentEmailVerified")
    private var parentEmailVerified: Boolean = false
    @SerializedName("registrationDate")
    private var registrationDate: String? = null
    @SerializedName("linkedAccountsAvailable")
    private var linkedAccountsAvailable: Boolean = false
    @SerializedName("complete")
    private var complete: Boolean = false
    @SerializedName("status")
    private var status: String? = null
    /**
     * Order matters, because postalCode and countryCode in ProfileKt read only the first entry.
     */
    @SerializedName("addresses")
    var addresses: List<Addresses>? = null
        private set
    @SerializedName("pronunciationName")
    private var pronunciationName: String? = null
    @SerializedName("isShareable")
    private var isShareable: Boolean = false
    @SerializedName("isAdultVerified")
    private var isAdultVerified: Boolean = false

    /**
     * Lists every field in declaration order; addresses prints through the list's own toString.
     */
    override fun toString(): String {
        return "Profile(" +
                "swid=$swid, " +
                "referenceId=$referenceId, " +
                "testProfileFlag=$testProfileFlag, " +
                "username=$username, " +
                "prefix=$prefix, " +
                "firstName=$firstName, " +
                "middleName=$middleName, " +
                "lastName=$lastName, " +
                "suffix=$suffix, " +
                "languagePreference=$languagePreference, " +
                "region=$region, " +
                "email=$email, " +
                "parentEmail=$parentEmail, " +
                "dateOfBirth=$dateOfBirth, " +
                "gender=$gender, " +
                "ageBand=$ageBand, " +
                "ageBandAssumed=$ageBandAssumed, " +
                "countryCodeDetected=$countryCodeDetected, " +
                "emailVerified=$emailVerified, " +
                "parentEmailVerified=$parentEmailVerified, " +
                "registrationDate=$registrationDate, " +
                "linkedAccountsAvailable=$linkedAccountsAvailable, " +
                "complete=$complete, " +
                "status=$status, " +
                "addresses=$addresses, " +
                "pronunciationName=$pronunciationName, " +
                "isShareable=$isShareable, " +
                "isAdultVerified=$isAdultVerified" +
                ")"
    }

    /**
     * Compares all 28 fields; Kotlin's == is null-safe, so two nulls count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        // Profile is final, so this check admits only Profile instances and keeps equals
        // symmetric.
        if (other !is Profile) return false

        if (swid != other.swid) return false
        if (referenceId != other.referenceId) return false
        if (testProfileFlag != other.testProfileFlag) return false
        if (username != other.username) return false
        if (prefix != other.prefix) return false
        if (firstName != other.firstName) return false
        if (middleName != other.middleName) return false
        if (lastName != other.lastName) return false
        if (suffix != other.suffix) return false
        if (languagePreference != other.languagePreference) return false
        if (region != other.region) return false
        if (email != other.email) return false
        if (parentEmail != other.parentEmail) return false
        if (dateOfBirth != other.dateOfBirth) return false
        if (gender != other.gender) return false
        if (ageBand != other.ageBand) return false
        if (ageBandAssumed != other.ageBandAssumed) return false
        if (countryCodeDetected != other.countryCodeDetected) return false
        if (emailVerified != other.emailVerified) return false
        if (parentEmailVerified != other.parentEmailVerified) return false
        if (registrationDate != other.registrationDate) return false
        if (linkedAccountsAvailable != other.linkedAccountsAvailable) return false
        if (complete != other.complete) return false
        if (status != other.status) return false
        // Lists are equal only with the same size and pairwise-equal elements in the same order,
        // using the element type's equals.
        if (addresses != other.addresses) return false
        if (pronunciationName != other.pronunciationName) return false
        if (isShareable != other.isShareable) return false
        if (isAdultVerified != other.isAdultVerified) return false

        return true
    }

    /**
     * Folds the same 28 fields as equals with a multiplier of 31, so equal profiles hash equally;
     * a null adds 0 and a Boolean adds 1 or 0.
     */
    override fun hashCode(): Int {
        // Starting at 0 means a profile with every field null, 0 or false hashes to 0.
        var result = 0
        // With swid "a" (hash 97) this step gives 31*0+97 = 97, and each later step multiplies the
        // running value by 31 again.
        result = 31 * result + (swid?.hashCode() ?: 0)
        result = 31 * result + (referenceId?.hashCode() ?: 0)
        result = 31 * result + (testProfileFlag?.hashCode() ?: 0)
        result = 31 * result + (username?.hashCode() ?: 0)
        result = 31 * result + (prefix?.hashCode() ?: 0)
        result = 31 * result + (firstName?.hashCode() ?: 0)
        result = 31 * result + (middleName?.hashCode() ?: 0)
        result = 31 * result + (lastName?.hashCode() ?: 0)
        result = 31 * result + (suffix?.hashCode() ?: 0)
        result = 31 * result + (languagePreference?.hashCode() ?: 0)
        result = 31 * result + (region?.hashCode() ?: 0)
        result = 31 * result + (email?.hashCode() ?: 0)
        result = 31 * result + (parentEmail?.hashCode() ?: 0)
        result = 31 * result + (dateOfBirth?.hashCode() ?: 0)
        // The Int is added as is; Int arithmetic wraps on overflow and does not fail.
        result = 31 * result + gender
        result = 31 * result + (ageBand?.hashCode() ?: 0)
        result = 31 * result + (if (ageBandAssumed) 1 else 0)
        result = 31 * result + (countryCodeDetected?.hashCode() ?: 0)
        result = 31 * result + (if (emailVerified) 1 else 0)
        result = 31 * result + (if (parentEmailVerified) 1 else 0)
        result = 31 * result + (registrationDate?.hashCode() ?: 0)
        result = 31 * result + (if (linkedAccountsAvailable) 1 else 0)
        result = 31 * result + (if (complete) 1 else 0)
        result = 31 * result + (status?.hashCode() ?: 0)
        result = 31 * result + (addresses?.hashCode() ?: 0)
        result = 31 * result + (pronunciationName?.hashCode() ?: 0)
        result = 31 * result + (if (isShareable) 1 else 0)
        result = 31 * result + (if (isAdultVerified) 1 else 0)

        return result
    }
}
