package com.evtetec.dtss.unid;

import e.d.e.j_2;
import e.d.e.k_2;
import e.d.e.l_2;
import e.d.e.o;
import e.d.e.r;
import e.d.e.s;

import java.lang.reflect.Type;

class UnauthenticatedIdGsonSerializer implements s<UnauthenticatedId>, k_2<UnauthenticatedId> {

    @Override
    public UnauthenticatedId a(l_2 json, Type typeOfT, j_2 context) {
        // app, clientId, expiredTTL and the device keys are read without a presence check. The
        // other keys fall back to null, false or UNKNOWN.
        o jobj = json.d();
        String appName = jobj.p("app").f();
        String clientId = jobj.p("clientId").f();
        String unid = jobj.q("unid") ? jobj.p("unid").f(): null;
        String swid = jobj.q("swid") ? jobj.p("swid").f(): null;
        String anonSwid = jobj.q("anon") ? jobj.p("anon").f(): null;
        String vendorId = jobj.q("vendorId") ? jobj.p("vendorId").f(): null;
        int vconsent = jobj.q("vconsent") ? jobj.p("vconsent").b(): UnauthenticatedId.VConsentState.UNKNOWN.getValue();
        boolean limitAdTracking = jobj.q("limitAdTracking") ? jobj.p("limitAdTracking").b() != 0: false;
        boolean expiredTTL = jobj.p("expiredTTL").b() != 0;
        String serial = jobj.q("serial") ? jobj.p("serial").f(): null;
        String connectionType = jobj.q("connectionType") ? jobj.p("connectionType").f(): null;
        String unidInstallId = jobj.q("unidInstallId") ? jobj.p("unidInstallId").f(): null;
        String oneIdSdkVersion = jobj.q("oneIdSdkVersion") ? jobj.p("oneIdSdkVersion").f() : null;
        DeviceDetails device = new DeviceDetails();
        device.setSdkVersion(jobj.p("sdk").b());
        device.setBootloader(jobj.p("bootloader").f());
        device.setDisplay(jobj.p("display").f());
        device.setHardware(jobj.p("hardware").f());
        device.setHost(jobj.p("host").f());
        device.setBuildId(jobj.p("id").f());
        device.setManufacturer(jobj.p("manufacturer").f());
        device.setProduct(jobj.p("product").f());
        device.setSerial(serial);

        // previous is parsed from the element's own text. With no element, it stays null.
        l_2 prevElem = json.d().p("previous");
        PreviousUnauthenticatedId previous = prevElem == null ? null: PreviousUnauthenticatedId.fromJson(prevElem.toString());
        // debug does not come from the JSON. The constructor takes it from the debugger state at
        // parse time.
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
    public l_2 b(UnauthenticatedId src, Type typeOfSrc, r context) {
        o jobj = new o();
        jobj.m("app", src.getAppName());
        jobj.m("clientId", src.getClientId());
        // langCountry is taken from the locale at serialization time. Like debug, it is written
        // but never read back.
        jobj.m("langCountry", Util.getLocaleString());
        // Flags are written as 1 or 0 and read back as nonzero checks. vconsent is written as its
        // numeric value.
        jobj.l("limitAdTracking", (src.isLimitAdTracking() ? 1: 0));
        jobj.l("debug", (src.isDebug() ? 1: 0));
        jobj.l("expiredTTL", (src.isExpiredTtl() ? 1: 0));
        jobj.l("vconsent", src.getVConsent().getValue());

        // Null ids are left out, which matches the reader's null fallbacks.
        if (src.getUnid() != null) {
            jobj.m("unid", src.getUnid());
        }
        if (src.getSwid() != null) {
            jobj.m("swid", src.getSwid());
        }
        if (src.getAnonSwid() != null) {
            jobj.m("anon", src.getAnonSwid());
        }
        if (src.getVendorId() != null) {
            jobj.m("vendorId", src.getVendorId());
        }

        jobj.m("connectionType", src.getConnectionType());
        jobj.m("unidInstallId", src.getUnidInstallId());
        jobj.l("sdk", src.getDevice().getSdkVersion());
        jobj.m("bootloader", src.getDevice().getBootloader());
        jobj.m("display", src.getDevice().getDisplay());
        jobj.m("hardware", src.getDevice().getHardware());
        jobj.m("host", src.getDevice().getHost());
        jobj.m("id", src.getDevice().getBuildId());
        jobj.m("manufacturer", src.getDevice().getManufacturer());
        jobj.m("product", src.getDevice().getProduct());
        if (src.getDevice() != null) {
            jobj.m("serial", src.getDevice().getSerial());
        }

        // previous is written as a nested element with PreviousUnauthenticatedId's own instance,
        // so its sparse key rules apply.
        if (src.getPrevious() != null) {
            jobj.k("previous", PreviousUnauthenticatedId.gson.b().z(src.getPrevious()));
        }

        if (src.getOneIdSdkVersion() != null) {
            jobj.m("oneIdSdkVersion", src.getOneIdSdkVersion());
        }

        return jobj;
    }
}
