/*
 * Converts a PreviousUnauthenticatedId to and from a Gson JSON object in which every key is
 * optional. On read, an absent key gives null, false or the UNKNOWN consent state. On write, null
 * ids are left out. Limit ad tracking travels as 1 or 0, and whether that key is present is the
 * only record that the value changed.
 */
package com.evtetec.dtss.unid;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

class PreviousUnauthenticatedIdGsonSerializer implements JsonSerializer<PreviousUnauthenticatedId>, JsonDeserializer<PreviousUnauthenticatedId> {

    @Override
    public PreviousUnauthenticatedId deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        JsonObject jobj = json.getAsJsonObject();
        String unid = jobj.has("unid") ? jobj.get("unid").getAsString(): null;
        String swid = jobj.has("swid") ? jobj.get("swid").getAsString(): null;
        String vendorId = jobj.has("vendorId") ? jobj.get("vendorId").getAsString(): null;
        // Any nonzero number reads as true, so 1 gives true and 0 gives false; a missing key gives
        // false.
        boolean lat = jobj.has("limitAdTracking") ? jobj.get("limitAdTracking").getAsInt() != 0: false;
        // The change flag is not stored as its own key: it is true exactly when limitAdTracking
        // exists, which matches serialize writing that key only when the flag is set.
        boolean latc = jobj.has("limitAdTracking") ? true: false;
        // A missing key defaults to UNKNOWN's code 2, and fromValue also maps any other number
        // than 0 or 1 to UNKNOWN, so a stored 7 reads as UNKNOWN.
        int vconsent = jobj.has("vconsent") ? jobj.get("vconsent").getAsInt(): UnauthenticatedId.VConsentState.UNKNOWN.getValue();

        return new PreviousUnauthenticatedId(lat, latc, unid, swid, vendorId, UnauthenticatedId.VConsentState.fromValue(vconsent));
    }

    @Override
    public JsonElement serialize(PreviousUnauthenticatedId src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject jobj = new JsonObject();

        if (src.getUnid() != null) {
            jobj.addProperty("unid", src.getUnid());
        }
        if (src.getSwid() != null) {
            jobj.addProperty("swid", src.getSwid());
        }
        if (src.getVendorId() != null) {
            jobj.addProperty("vendorId", src.getVendorId());
        }
        if (src.getVConsent() != null) {
            jobj.addProperty("vendorId", src.getVendorId());
        }

        if (src.isLimitAdTrackingChanged()) {
            jobj.addProperty("limitAdTracking", (src.isLimitAdTracking() ? 1: 0));
        }

        // vconsent is written when any id is present or the consent state is known; an object with
        // no ids and UNKNOWN consent omits it, and deserialize reads that back as UNKNOWN anyway.
        if (src.getUnid() != null
                || src.getSwid() != null
                || src.getVendorId() != null
                || src.getVConsent() != UnauthenticatedId.VConsentState.UNKNOWN) {
            jobj.addProperty("vconsent", src.getVConsent().getValue());
        }

        return jobj;
    }
}
