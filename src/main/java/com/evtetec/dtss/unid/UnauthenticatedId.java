/*
 * Holds the identity payload for one app install: client id, advertising id, SWID, vendor id,
 * consent state, device details and, when they differ, the earlier values. Session's client thread
 * fills and changes one instance, compares it by value with the copy loaded from preferences, and
 * stores it as JSON after a successful submit. toJson and fromJson both go through one static
 * GsonBuilder with a custom adapter, so the JSON key names come from
 * UnauthenticatedIdGsonSerializer, not from the field names here.
 */
package com.evtetec.dtss.unid;

import android.content.Context;
import android.os.Debug;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Objects;

public class UnauthenticatedId {

    /**
     * Configured once in the static block; toJson and fromJson each build a fresh Gson from it, so
     * the adapter and settings apply in both directions.
     */
    private static final GsonBuilder gson;
    private String anonSwid;
    private String appName; //part of hashkey
    private boolean debug;
    private DeviceDetails device;
    private boolean expiredTtl;
    private boolean limitAdTracking;
    private String clientId; //part of hashkey
    private PreviousUnauthenticatedId previous;
    private String swid; //part of hashkey
    private String unid; //part of hashkey
    private String unidInstallId;
    private String connectionType;
    private VConsentState vconsent;
    private String vendorId;
    private String oneIdSdkVersion;

    /**
     * Each consent state carries a fixed numeric code that is used in JSON, equals and hashCode,
     * so the codes 0, 1 and 2 must not change while saved preferences hold them.
     */
    public enum VConsentState {
        NO_EXPLICIT(0),
        YES_EXPLICIT(1),
        UNKNOWN(2);

        private final int value;

        VConsentState(int state) {this.value = state;}

        public int getValue() {
            return value;
        }

        /**
         * Inverse of getValue; a code such as -1 or 5 falls to UNKNOWN instead of throwing, so an
         * unexpected stored number loads as the default state.
         */
        public static VConsentState fromValue(int stateId) {
            switch (stateId) {
                case 0:
                    return NO_EXPLICIT;
                case 1:
                    return YES_EXPLICIT;
                case 2:
                default:
                    return UNKNOWN;
            }
        }
    }

    static {
        // One shared static instance. toJson and fromJson each call create() on it.
        gson = new GsonBuilder();
        // The adapter replaces Gson's reflective field mapping for this class, so none of the
        // field names here appear in the JSON.
        gson.registerTypeAdapter(UnauthenticatedId.class, new UnauthenticatedIdGsonSerializer());
        gson.setPrettyPrinting();

        // Gson's version setting only filters members marked with @Since or @Until.
        gson.setVersion(1.9);
    }

    /**
     * Sets vconsent to UNKNOWN so it is not null; every other field keeps its Java default.
     */
    UnauthenticatedId() {
        vconsent = VConsentState.UNKNOWN;
    }

    /**
     * Reads the app name, install id, network type and SDK version from the Android context
     * through Util and passes them on to the full constructor.
     */
    UnauthenticatedId(final Context context,
                      final String clientId,
                      final String unid,
                      final String swid,
                      final String vendorId,
                      final VConsentState vconsent) {

        this ( /* client id */ clientId,
               /* unid */ unid,
               /* swid */ swid,
               /* vendorid */ vendorId,
               /* vconsent */ vconsent,
               /* appname */ Util.getAppName(context),
               /* uniqueInstallId */ Util.getUnauthenticatedId(context),
               /* connectionType */ Util.getNetworkType(context),
               /* oneIdSdkVersion */ Util.getOneIdSdkVersion(context)
        );
    }

    /**
     * Instantiate UnauthenticatedId object
     *
     * @param clientId        client app uniqueId
     * @param unid            a client account's unauthenticated user id, may be null.
     * @param swid            a client account's authenticated id, may be null.
     * @param vendorId        vendor id, may be null.
     * @param vconsent        the consent state
     * @param appName         Android app name
     * @param unidInstallId   unique install id
     * @param connectionType  client connection type
     * @param oneIdSdkVersion the one id sdk version
     */
    UnauthenticatedId(final String clientId,
                      final String unid,
                      final String swid,
                      final String vendorId,
                      final VConsentState vconsent,
                      final String appName,
                      final String unidInstallId,
                      final String connectionType,
                      final String oneIdSdkVersion) {

        // clientId is the only argument checked; a null one throws NullPointerException before any
        // field is assigned.
        Objects.requireNonNull(clientId, "ClientID cannot be null");

        // Taken when the object is built, so a copy loaded from JSON reflects the debugger state
        // at load time; equals does not compare it.
        debug = android.os.Debug.isDebuggerConnected();
        anonSwid = null;
        previous = null;
        limitAdTracking = false;
        expiredTtl = false;

        //Required and Nullable
        this.clientId = clientId;
        this.unid = unid;
        this.swid = swid;
        this.vendorId = vendorId;
        this.vconsent = vconsent;

        // A new DeviceDetails describes the current device; the deserializer then replaces it with
        // the stored values through setDevice.
        device = new DeviceDetails();

        this.appName = appName;
        this.unidInstallId = unidInstallId;
        this.connectionType = connectionType;

        this.oneIdSdkVersion = oneIdSdkVersion;

    }

    /**
     * Returns null for null or empty input, and also when Gson throws, for example on malformed
     * JSON or a missing required key, so callers get null instead of an exception.
     */
    static UnauthenticatedId fromJson(String json) {
        if (TextUtils.isEmpty(json))
            return null;

        Gson gsonParser = gson.create();
        UnauthenticatedId unid = null;
        try {
            unid = gsonParser.fromJson(json, UnauthenticatedId.class);
        } catch (Exception e) {
            Log.e("UnauthenticatedId", "Failed to deserialize UnknownID JSON[ " + json + "] via GSON error", e);
        }
        return unid;

    }

    public String getAnonSwid() {
        return anonSwid;
    }

    public String getAppName() {
        return appName;
    }

    public String getClientId() {
        return clientId;
    }

    public String getConnectionType() {
        return connectionType;
    }

    // equality on values, not reference
    @Override
    public boolean equals(Object o) {
        // String ids compare case-insensitively and null-safe. device uses plain equals; connectionType
        // and unidInstallId use null-safe equals. vconsent compares by numeric value. debug is not
        // compared.
        if (!(o instanceof UnauthenticatedId)) {
            // This check comes before the identity test, so a null argument returns false here.
            return false;
        }

        if (o == this) {
            return true;
        }

        UnauthenticatedId rhs = (UnauthenticatedId) o;

        // The clauses short-circuit in order; for example unid "ABC" matches "abc", while
        // connectionType "wifi" does not match "WIFI". previous is compared with its own equals,
        // and two nulls count as equal.
        return (Util.equalsIgnoreCaseNullSafe(this.unid, rhs.unid)
                && Util.equalsIgnoreCaseNullSafe(this.swid, rhs.swid)
                && Util.equalsIgnoreCaseNullSafe(this.anonSwid, rhs.anonSwid)
                && Util.equalsIgnoreCaseNullSafe(this.vendorId, rhs.vendorId)
                && Util.equalsIgnoreCaseNullSafe(this.clientId, rhs.clientId)
                && Util.equalsIgnoreCaseNullSafe(this.appName, rhs.appName)
                && this.limitAdTracking == rhs.limitAdTracking
                && this.expiredTtl == rhs.expiredTtl
                && this.vconsent.getValue() == rhs.getVConsent().getValue()
                && this.device.equals(rhs.device)
                && Objects.equals(this.connectionType, rhs.connectionType)
                && Objects.equals(this.unidInstallId, rhs.unidInstallId)
                && Util.equalsIgnoreCaseNullSafe(this.oneIdSdkVersion, rhs.oneIdSdkVersion)
                && (this.previous == null ? rhs.previous == null : this.previous.equals(rhs.previous)));
    }

    public DeviceDetails getDevice() {
        return device;
    }

    public boolean isDebug() {
        return debug;
    }

    boolean isExpiredTtl() {
        return expiredTtl;
    }

    @Override
    public int hashCode() {
        int hash = 7;
        // null fields count as 0
        int unid = this.unid == null ? 0 : this.unid.hashCode();
        int swid = this.swid == null ? 0 : this.swid.hashCode();
        int anon = this.anonSwid == null ? 0 : this.anonSwid.hashCode();
        int vendorId = this.vendorId == null ? 0 : this.vendorId.hashCode();
        int clientId = this.clientId == null ? 0 : this.clientId.hashCode();
        int appName = this.appName == null ? 0 : this.appName.hashCode();
        int latInt = (this.limitAdTracking ? 1 : 0);
        int expireInt = (this.expiredTtl ? 1 : 0);
        int vconsent = this.vconsent.getValue();
        int prevInt = previous == null ? 0 : this.previous.hashCode();
        int connectionType = this.connectionType == null ? 0 : this.connectionType.hashCode();
        int unidInstallId = this.unidInstallId == null ? 0 : this.unidInstallId.hashCode();
        int oneIdSdkVersion = this.oneIdSdkVersion == null ? 0 : this.oneIdSdkVersion.hashCode();

        // Every component is added to 217, which is 31 times the seed 7, so the order of the
        // fields does not change the result; int overflow wraps around as Java int arithmetic
        // does.
        hash = 31 * hash + unid + swid + vendorId + clientId + appName + anon + latInt + expireInt
                + vconsent + prevInt + connectionType + unidInstallId + oneIdSdkVersion;

        return hash;
    }

    public boolean isLimitAdTracking() {
        return limitAdTracking;

    }

    public String getOneIdSdkVersion() { return oneIdSdkVersion; }

    /**
     * Null unless Session found a difference from the saved copy or the loaded JSON held a
     * previous object.
     */
    PreviousUnauthenticatedId getPrevious() {
        return previous;

    }

    public String getSwid() {

        return swid;

    }

    public String getUnid() {

        return unid;

    }

    public String getUnidInstallId() { return unidInstallId; }

    public VConsentState getVConsent() {
        return vconsent;

    }

    public String getVendorId() {

        return vendorId;

    }

    void setAnonSwid(String anonSwid) {
        this.anonSwid = anonSwid;

    }

    void setDevice(DeviceDetails device) {
        this.device = device;

    }

    /**
     * Session sets this to false at the start of each run and to true only when the saved
     * submission's retry window has passed.
     */
    void setExpiredTtl(boolean expired) {
        this.expiredTtl = expired;

    }

    /**
     * Session sets this true when no advertising id was obtained, as well as when the user limits
     * ad tracking.
     */
    void setLimitAdTracking(boolean limitAdTracking) {
        this.limitAdTracking = limitAdTracking;
    }

    /**
     * Booleans print as 1 or 0, the same as in the JSON, and consent prints by its enum name.
     */
    @Override
    public String toString() {
        return "UNID: " + getUnid() +
               "\nSWID: " + getSwid() +
               "\nAnonSWID: " + getAnonSwid() +
               "\nVendorId: " + getVendorId() +
               "\nClientId: " + getClientId() +
               "\nAppName: " + getAppName() +
               "\nLimitAdTracking: " + (isLimitAdTracking() ? 1 : 0) +
               "\nVConsent: " + vconsent.name() +
               "\nExpiredTTL: " + (isExpiredTtl() ? 1 : 0) + "\nDevice: " + getDevice() +
               "\nPrevUnknownId: " + getPrevious() +
               "connectionType: " + getConnectionType() +
               "unidInstallId: " + getUnidInstallId() +
               "oneIdSdkVersion: " + getOneIdSdkVersion();
    }

    void setPrevious(PreviousUnauthenticatedId previous) {
        this.previous = previous;
    }

    void setSwid(String swid) {
        this.swid = swid;
    }

    void setUnid(String unid) {
        this.unid = unid;
    }

    void setVendorId(String vendorId) { this.vendorId = vendorId;}

    /**
     * Uses the custom adapter with pretty printing; Session saves this string to preferences after
     * a successful submit and reads it back through fromJson.
     */
    String toJson() {
        return gson.create().toJson(this);

    }
}
