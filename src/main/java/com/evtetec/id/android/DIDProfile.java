/*
 * Exposes an account profile held in one JSON object through paired accessors. Each getX method
 * reads one fixed key literal through DIDUtils. The matching hasX method asks DIDUtils.hasKey
 * about the same key, so a caller can check that a field is present before reading it. The object
 * given to the constructor is the only state, and no method in this class writes to it.
 */
package com.evtetec.id.android;

import com.evtetec.id.android.constants.DIDProfileConst;
import com.evtetec.id.android.log.DIDInstrumented;

import org.json.JSONObject;

/**
 * Read-only view of an account profile, backed by the profile's JSON object.
 * Every accessor is instrumented for invocation counting.
 */
@SuppressWarnings("unused")
public class DIDProfile implements DIDProfileConst {

    /**
     * This is the single source for every accessor. Because the field is final, it stays bound to
     * the constructor's object for the whole life of the instance.
     */
    private final JSONObject profileJson;

    /**
     * @param profileJson JSON object holding the profile fields
     */
    protected DIDProfile(JSONObject profileJson) {
        // Only the caller's reference is stored, not a copy. Later changes the caller makes to
        // that JSONObject show up in every accessor.
        this.profileJson = profileJson;
    }

    @DIDInstrumented
    public String getAgeBand() {
        // Each get/has pair repeats the same key literal. Renaming a JSON key means editing both
        // methods of the pair together.
        return DIDUtils.getString(profileJson, "ageBand");
    }

    @DIDInstrumented
    public boolean hasAgeBand() {
        return DIDUtils.hasKey(profileJson, "ageBand");
    }

    @DIDInstrumented
    public boolean getAgeBandAssumed() {
        // Boolean fields are read through DIDUtils.getBoolean rather than getString. Use
        // hasAgeBandAssumed to see whether the key exists at all.
        return DIDUtils.getBoolean(profileJson, "ageBandAssumed");
    }

    @DIDInstrumented
    public boolean hasAgeBandAssumed() {
        return DIDUtils.hasKey(profileJson, "ageBandAssumed");
    }

    @DIDInstrumented
    public boolean getComplete() {
        return DIDUtils.getBoolean(profileJson, "complete");
    }

    @DIDInstrumented
    public boolean hasComplete() {
        return DIDUtils.hasKey(profileJson, "complete");
    }

    @DIDInstrumented
    public String getCountryCodeDetected() {
        return DIDUtils.getString(profileJson, "countryCodeDetected");
    }

    @DIDInstrumented
    public boolean hasCountryCodeDetected() {
        return DIDUtils.hasKey(profileJson, "countryCodeDetected");
    }

    @DIDInstrumented
    public String getDateOfBirth() {
        return DIDUtils.getString(profileJson, "dateOfBirth");
    }

    @DIDInstrumented
    public boolean hasDateOfBirth() {
        return DIDUtils.hasKey(profileJson, "dateOfBirth");
    }

    @DIDInstrumented
    public String getEmail() {
        return DIDUtils.getString(profileJson, "email");
    }

    @DIDInstrumented
    public boolean hasEmail() {
        return DIDUtils.hasKey(profileJson, "email");
    }

    @DIDInstrumented
    public String getEmailVerified() {
        // The emailVerified entry has two readers. This one reads it through DIDUtils.getString,
        // and isEmailVerified reads the same key through DIDUtils.getBoolean. Pick the reader that
        // fits the value's JSON type.
        return DIDUtils.getString(profileJson, "emailVerified");
    }

    @DIDInstrumented
    public boolean isEmailVerified() {
        // This reads the same key as getEmailVerified, but DIDUtils.getBoolean interprets it as a
        // boolean.
        return DIDUtils.getBoolean(profileJson, "emailVerified");
    }

    @DIDInstrumented
    public boolean hasEmailVerified() {
        return DIDUtils.hasKey(profileJson, "emailVerified");
    }

    @DIDInstrumented
    public String getFirstName() {
        return DIDUtils.getString(profileJson, "firstName");
    }

    @DIDInstrumented
    public boolean hasFirstName() {
        return DIDUtils.hasKey(profileJson, "firstName");
    }

    @DIDInstrumented
    public String getGender() {
        return DIDUtils.getString(profileJson, "gender");
    }

    @DIDInstrumented
    public boolean hasGender() {
        return DIDUtils.hasKey(profileJson, "gender");
    }

    @DIDInstrumented
    public String getLanguagePreference() {
        return DIDUtils.getString(profileJson, "languagePreference");
    }

    @DIDInstrumented
    public boolean hasLanguagePreference() {
        return DIDUtils.hasKey(profileJson, "languagePreference");
    }

    @DIDInstrumented
    public boolean getLinkedAccountsAvailable() {
        return DIDUtils.getBoolean(profileJson, "linkedAccountsAvailable");
    }

    @DIDInstrumented
    public boolean hasLinkedAccountsAvailable() {
        return DIDUtils.hasKey(profileJson, "linkedAccountsAvailable");
    }

    @DIDInstrumented
    public String getLastName() {
        return DIDUtils.getString(profileJson, "lastName");
    }

    @DIDInstrumented
    public boolean hasLastName() {
        return DIDUtils.hasKey(profileJson, "lastName");
    }
    
    @DIDInstrumented
    public String getMiddleName() {
        return DIDUtils.getString(profileJson, "middleName");
    }
    
    @DIDInstrumented
    public boolean hasMiddleName() {
        return DIDUtils.hasKey(profileJson, "middleName");
    }

    @DIDInstrumented
    public String getParentEmail() {
        return DIDUtils.getString(profileJson, "parentEmail");
    }

    @DIDInstrumented
    public boolean hasParentEmail() {
        return DIDUtils.hasKey(profileJson, "parentEmail");
    }

    @DIDInstrumented
    public String getParentEmailVerified() {
        // parentEmailVerified has only this string reader, with no boolean form, unlike
        // emailVerified above.
        return DIDUtils.getString(profileJson, "parentEmailVerified");
    }

    @DIDInstrumented
    public boolean hasParentEmailVerified() {
        return DIDUtils.hasKey(profileJson, "parentEmailVerified");
    }

    @DIDInstrumented
    public String getPrefix() {
        return DIDUtils.getString(profileJson, "prefix");
    }

    @DIDInstrumented
    public boolean hasPrefix() {
        return DIDUtils.hasKey(profileJson, "prefix");
    }

    @DIDInstrumented
    public String getPronunciationName() {
        return DIDUtils.getString(profileJson, "pronunciationName");
    }

    @DIDInstrumented
    public boolean hasPronunciationName() {
        return DIDUtils.hasKey(profileJson, "pronunciationName");
    }

    @DIDInstrumented
    public long getRegistrationDate() {
        // This is the only accessor that converts its value. The stored string goes through
        // DIDUtils.toUnixTime, and the resulting long is returned. hasRegistrationDate checks only
        // that the key exists, not that the string converts.
        return DIDUtils.toUnixTime(DIDUtils.getString(profileJson, "registrationDate"));
    }

    @DIDInstrumented
    public boolean hasRegistrationDate() {
        return DIDUtils.hasKey(profileJson, "registrationDate");
    }

    @DIDInstrumented
    public String getRegion() {
        // Region and the referenceId accessors below follow the same pattern: a plain string read
        // paired with a key-presence check.
        return DIDUtils.getString(profileJson, "region");
    }

    @DIDInstrumented
    public boolean hasRegion() {
        return DIDUtils.hasKey(profileJson, "region");
    }

    @DIDInstrumented
    public String getReferenceId() {
        return DIDUtils.getString(profileJson, "referenceId");
    }

    @DIDInstrumented
    public boolean hasReferenceId() {
        return DIDUtils.hasKey(profileJson, "referenceId");
    }

    @DIDInstrumented
    public String getSuffix() {
        return DIDUtils.getString(profileJson, "suffix");
    }

    @DIDInstrumented
    public boolean hasSuffix() {
        return DIDUtils.hasKey(profileJson, "suffix");
    }

    @DIDInstrumented
    public String getSWID() {
        // The method name is upper case, but the JSON key is the lower-case literal swid. org.json
        // keys are case-sensitive, so the literal must match the stored key exactly.
        return DIDUtils.getString(profileJson, "swid");
    }

    @DIDInstrumented
    public boolean hasSWID() {
        return DIDUtils.hasKey(profileJson, "swid");
    }

    @DIDInstrumented
    public String getUsername() {
        return DIDUtils.getString(profileJson, "username");
    }

    @DIDInstrumented
    public boolean hasUsername() {
        // Like every hasX method here, this passes its key straight to DIDUtils.hasKey. It uses
        // the same literal that getUsername reads.
        return DIDUtils.hasKey(profileJson, "username");
    }
}
