/*
 * Holds the earlier values of the fields that differ between two UnauthenticatedId snapshots, and
 * reads such a record back from JSON. diff builds one only when the snapshots differ. It copies
 * the previous value of each changed field and leaves the rest at their defaults (null, false,
 * UNKNOWN). Serialization goes through a shared GsonBuilder with a custom serializer registered
 * for this class.
 */
package com.evtetec.dtss.unid;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class PreviousUnauthenticatedId {

    // gson object to perform the serialization
    static final GsonBuilder gson;

    static {
        // One builder is shared, and fromJson creates a Gson from it on each call; setVersion(1.4)
        // makes Gson skip members annotated with a higher @Since version.
        gson = new GsonBuilder();
        gson.registerTypeAdapter(PreviousUnauthenticatedId.class, new PreviousUnauthenticatedIdGsonSerializer());
        gson.setPrettyPrinting();
        gson.setVersion(1.4);
    }

    private String unid;
    private String swid;
    private String vendorId;
    private boolean limitAdTracking;
    private boolean limitAdTrackingChanged;
    private UnauthenticatedId.VConsentState vConsent;

    PreviousUnauthenticatedId() {
        this.limitAdTracking = false;
        this.unid = null;
        this.swid = null;
        this.vendorId = null;
        this.limitAdTrackingChanged =  false;
        this.vConsent = UnauthenticatedId.VConsentState.UNKNOWN;
    }

    PreviousUnauthenticatedId(boolean limitAdTracking, boolean limitAdTrackingChanged, String unid, String swid, String vendorId, UnauthenticatedId.VConsentState vConsent) {
        this.unid = unid;
        this.swid = swid;
        this.vendorId = vendorId;
        this.limitAdTracking = limitAdTracking;
        this.limitAdTrackingChanged = limitAdTrackingChanged;
        this.vConsent = vConsent;
    }

    static PreviousUnauthenticatedId diff(final UnauthenticatedId currentUnid, final UnauthenticatedId previousUnid) {
        // if either of the argument objects are null, there is no previous unid -> current unid diff
        // if both objects are identical, then there is no diff, return null.
        if (previousUnid == null || currentUnid == null || currentUnid.equals(previousUnid)) {
            return null;
        }

        PreviousUnauthenticatedId result = new PreviousUnauthenticatedId();

        // A string field is recorded only if it differs ignoring case and the previous value is
        // non-empty. "abc" against "ABC" records nothing, previous "X" against current "Y" records
        // "X", and previous "" against current "Y" records nothing.
        if (!Util.equalsIgnoreCaseNullSafe(currentUnid.getUnid(), previousUnid.getUnid()) &&
                !TextUtils.isEmpty(previousUnid.getUnid())) {
            result.setUnid(previousUnid.getUnid());
        }

        if (!Util.equalsIgnoreCaseNullSafe(currentUnid.getSwid(), previousUnid.getSwid()) &&
                !TextUtils.isEmpty(previousUnid.getSwid())) {
            result.setSwid(previousUnid.getSwid());
        }
        if (!Util.equalsIgnoreCaseNullSafe(currentUnid.getVendorId(), previousUnid.getVendorId()) &&
                !TextUtils.isEmpty(previousUnid.getVendorId())) {
            result.setVendorId(previousUnid.getVendorId());
        }
        // The flag is set directly because setLimitAdTracking compares against the default false;
        // recording a previous false through it would leave limitAdTrackingChanged false.
        if (currentUnid.isLimitAdTracking() != previousUnid.isLimitAdTracking()) {
            result.setLimitAdTracking(previousUnid.isLimitAdTracking());
            result.limitAdTrackingChanged = true;
        }
        // Consent states are compared by numeric value, and the previous state is the one stored.
        if (currentUnid.getVConsent().getValue() != previousUnid.getVConsent().getValue()) {
            result.setVConsent(previousUnid.getVConsent());
        }

        // If the inputs are unequal but none of the checks above records anything, the result
        // holds only defaults rather than null.
        return result;
    }

    /**
     * Returns null for null or empty input, for "{}" after whitespace is stripped, and when Gson
     * throws; errors are logged with the raw JSON.
     */
    static PreviousUnauthenticatedId fromJson(final String json) {
        PreviousUnauthenticatedId previousUnauthenticatedId = null;

        if (TextUtils.isEmpty(json) || Util.stripWhitespace(json).equals("{}")) {
            return previousUnauthenticatedId;
        }

        // GSON object
        Gson obj = gson.create();

        // Parse the JSON
        try {
            previousUnauthenticatedId = obj.fromJson(json, PreviousUnauthenticatedId.class);
        } catch (Exception e) {
            Log.e("PrevUnauthenticatedId", "Failed to deserialize PreviousUnauthenticatedId JSON[ " + json + "] via GSON error", e);
        }
        return previousUnauthenticatedId;
    }

    public boolean isLimitAdTracking() {
        return limitAdTracking;
    }

    public String getSwid() {
        return swid;
    }

    public String getUnid() {
        return unid;
    }

    public UnauthenticatedId.VConsentState getVConsent() {
        return vConsent;
    }

    public String getVendorId() {
        return vendorId;
    }

    public boolean isLimitAdTrackingChanged() {
        return limitAdTrackingChanged;
    }


    @Override
    public int hashCode() {
        // Sums the string hashes, the booleans as 0 or 1 and the consent value, then adds 217.
        int result = 0;
        result += ((unid == null) ? 0 : unid.hashCode());
        result += ((swid == null) ? 0 : swid.hashCode());
        result += ((vendorId == null) ? 0 : vendorId.hashCode());
        result += (limitAdTracking ? (1 ) : (0 ));
        result += (limitAdTrackingChanged ? (1 ) : (0 ));
        result += vConsent.getValue();
        return 217 + result;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof PreviousUnauthenticatedId))
            return false;
        if (obj == this)
            return true;

        PreviousUnauthenticatedId other = (PreviousUnauthenticatedId) obj;
        // Strings compare null-safely and ignore case; limitAdTracking is compared only when both
        // records have limitAdTrackingChanged set.
        return (Util.equalsIgnoreCaseNullSafe(unid, other.unid)) &&
                Util.equalsIgnoreCaseNullSafe(swid, other.swid) &&
                Util.equalsIgnoreCaseNullSafe(vendorId, other.vendorId) &&
                vConsent.getValue() == other.vConsent.getValue() &&
                (limitAdTrackingChanged == other.limitAdTrackingChanged &&
                        (!limitAdTrackingChanged || (limitAdTracking == other.limitAdTracking)));
    }


    void setUnid(String unid) {
        this.unid = unid;
    }

    void setSwid(String swid) {
        this.swid = swid;
    }

    void setVendorId(String vendorId) {this.vendorId = vendorId;}

    void setLimitAdTracking(boolean limitAdTracking) {
        // The changed flag reflects only this call: starting from false, setting true marks a
        // change, but setting false again clears the mark.
        limitAdTrackingChanged = (this.limitAdTracking != limitAdTracking);
        this.limitAdTracking = limitAdTracking;
    }

    void setVConsent(UnauthenticatedId.VConsentState vConsent) {
        this.vConsent = vConsent;
    }

    @Override
    public String toString() {
        // Prints one field per line, with limitAdTracking shown as 1 or 0.
        return (new StringBuilder())
                .append("UNID: " + unid + "\n")
                .append("SWID: " + swid + "\n")
                .append("VendorId: " + vendorId + "\n")
                .append("VConsent: " + vConsent.name() + "\n")
                .append("LimitAdTracking: " + (limitAdTracking ? 1 : 0) + "\n")
                .append("LimitAdTracking Changed: " + limitAdTrackingChanged).toString();
    }

}
