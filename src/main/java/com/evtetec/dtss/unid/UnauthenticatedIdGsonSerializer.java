/*
 * Maps UnauthenticatedId to a flat JSON object and back. Device details sit as top-level keys
 * beside the ids, and the nested previous object is handled by PreviousUnauthenticatedId's own
 * JSON code. Booleans travel as 1 or 0. On read, app, clientId, expiredTTL, sdk and the other
 * device keys except serial are required, and a missing one throws, which
 * UnauthenticatedId.fromJson catches and turns into null. Optional ids default to null and consent
 * defaults to UNKNOWN.
 */
package com.evtetec.dtss.unid;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

class UnauthenticatedIdGsonSerializer implements JsonSerializer<UnauthenticatedId>, JsonDeserializer<UnauthenticatedId> {

    @Override
    public UnauthenticatedId deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        JsonObject jobj = json.getAsJsonObject();
        String appName = jobj.get("app").getAsString();
        String clientId = jobj.get("clientId").getAsString();
        String unid = jobj.has("unid") ? jobj.get("unid").getAsString(): null;
        String swid = jobj.has("swid") ? jobj.get("swid").getAsString(): null;
        String anonSwid = jobj.has("anon") ? jobj.get("anon").getAsString(): null;
        String vendorId = jobj.has("vendorId") ? jobj.get("vendorId").getAsString(): null;
        int vconsent = jobj.has("vconsent") ? jobj.get("vconsent").getAsInt(): UnauthenticatedId.VConsentState.UNKNOWN.getValue();
        boolean limitAdTracking = jobj.has("limitAdTracking") ? jobj.get("limitAdTracking").getAsInt() != 0: false;
        // Unlike limitAdTracking, expiredTTL has no default, so JSON without this key fails to
        // load.
        boolean expiredTTL = jobj.get("expiredTTL").getAsInt() != 0;
        String serial = jobj.has("serial") ? jobj.get("serial").getAsString(): null;
        String connectionType = jobj.has("connectionType") ? jobj.get("connectionType").getAsString(): null;
        String unidInstallId = jobj.has("unidInstallId") ? jobj.get("unidInstallId").getAsString(): null;
        String oneIdSdkVersion = jobj.has("oneIdSdkVersion") ? jobj.get("oneIdSdkVersion").getAsString() : null;
        // The device is rebuilt from top-level keys; serial is its only optional field, and the
        // key id holds the build id.
        DeviceDetails device = new DeviceDetails();
        device.setSdkVersion(jobj.get("sdk").getAsInt());
        device.setBootloader(jobj.get("bootloader").getAsString());
        device.setDisplay(jobj.get("display").getAsString());
        device.setHardware(jobj.get("hardware").getAsString());
        device.setHost(jobj.get("host").getAsString());
        device.setBuildId(jobj.get("id").getAsString());
        device.setManufacturer(jobj.get("manufacturer").getAsString());
        device.setProduct(jobj.get("product").getAsString());
        device.setSerial(serial);

        JsonElement prevElem = json.getAsJsonObject().get("previous");
        // The nested object is turned back into text and parsed again by
        // PreviousUnauthenticatedId.fromJson; a missing key leaves previous null.
        PreviousUnauthenticatedId previous = prevElem == null ? null: PreviousUnauthenticatedId.fromJson(prevElem.toString());
        // The full constructor keeps the stored app name, install id, connection type and SDK
        // version instead of reading them from the device again; fields it does not accept are
        // applied through setters right after.
        UnauthenticatedId unidRequest = new UnauthenticatedId(clientId, unid, swid, vendorId, UnauthenticatedId.VConsentState.fromValue(vconsent), appName,
            unidInstallId, connectionType, oneIdSdkVersion);
        unidRequest.setAnonSwid(anonSwid);
        unidRequest.setLimitAdTracking(limitAdTracking);
        unidRequest.setExpiredTtl(expiredTTL);
        unidRequest.setDevice(device);
        unidRequest.setPrevious(previous);

        return unidRequest;
    }

    @Override
    public JsonElement serialize(UnauthenticatedId src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject jobj = new JsonObject();
        jobj.addProperty("app", src.getAppName());
        jobj.addProperty("clientId", src.getClientId());
        jobj.addProperty("langCountry", Util.getLocaleString());
        // The flags and consent are always written, so the required expiredTTL key exists in every
        // object this method produces; langCountry comes from the current locale at write time and
        // deserialize does not read it.
        jobj.addProperty("limitAdTracking", (src.isLimitAdTracking() ? 1: 0));
        jobj.addProperty("debug", (src.isDebug() ? 1: 0));
        jobj.addProperty("expiredTTL", (src.isExpiredTtl() ? 1: 0));
        jobj.addProperty("vconsent", src.getVConsent().getValue());

        if (src.getUnid() != null) {
            jobj.addProperty("unid", src.getUnid());
        }
        if (src.getSwid() != null) {
            jobj.addProperty("swid", src.getSwid());
        }
        if (src.getAnonSwid() != null) {
            jobj.addProperty("anon", src.getAnonSwid());
        }
        if (src.getVendorId() != null) {
            jobj.addProperty("vendorId", src.getVendorId());
        }

        jobj.addProperty("connectionType", src.getConnectionType());
        jobj.addProperty("unidInstallId", src.getUnidInstallId());
        // Device fields are flattened into the top level, and the build id goes under the key id.
        jobj.addProperty("sdk", src.getDevice().getSdkVersion());
        jobj.addProperty("bootloader", src.getDevice().getBootloader());
        jobj.addProperty("display", src.getDevice().getDisplay());
        jobj.addProperty("hardware", src.getDevice().getHardware());
        jobj.addProperty("host", src.getDevice().getHost());
        jobj.addProperty("id", src.getDevice().getBuildId());
        jobj.addProperty("manufacturer", src.getDevice().getManufacturer());
        jobj.addProperty("product", src.getDevice().getProduct());
        if (src.getDevice() != null) {
            jobj.addProperty("serial", src.getDevice().getSerial());
        }

        if (src.getPrevious() != null) {
            // previous is nested as a JSON tree built with the GsonBuilder that
            // PreviousUnauthenticatedId holds.
            jobj.add("previous", PreviousUnauthenticatedId.gson.create().toJsonTree(src.getPrevious()));
        }

        // Written only when set; a missing key reads back as null.
        if (src.getOneIdSdkVersion() != null) {
            jobj.addProperty("oneIdSdkVersion", src.getOneIdSdkVersion());
        }

        return jobj;
    }
}
