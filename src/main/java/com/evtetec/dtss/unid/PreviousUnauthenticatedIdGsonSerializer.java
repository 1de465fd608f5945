package com.evtetec.dtss.unid;

import e.d.e.j_2;
import e.d.e.k_2;
import e.d.e.l_2;
import e.d.e.o;
import e.d.e.r;
import e.d.e.s;

import java.lang.reflect.Type;

/**
 * Reads and writes the previous-state JSON, adding each key only when it carries information.
 */
class PreviousUnauthenticatedIdGsonSerializer implements s<PreviousUnauthenticatedId>, k_2<PreviousUnauthenticatedId> {

    @Override
    public PreviousUnauthenticatedId a(l_2 json, Type typeOfT, j_2 context) {
        o jobj = json.d();
        String unid = jobj.q("unid") ? jobj.p("unid").f(): null;
        String swid = jobj.q("swid") ? jobj.p("swid").f(): null;
        String vendorId = jobj.q("vendorId") ? jobj.p("vendorId").f(): null;
        boolean lat = jobj.q("limitAdTracking") ? jobj.p("limitAdTracking").b() != 0: false;
        // latc is true whenever the key exists, whatever its value. This mirrors the writer, which
        // adds the key only when the flag changed.
        boolean latc = jobj.q("limitAdTracking") ? true: false;
        // A missing vconsent reads as UNKNOWN.
        int vconsent = jobj.q("vconsent") ? jobj.p("vconsent").b(): UnauthenticatedId.VConsentState.UNKNOWN.getValue();

        return new PreviousUnauthenticatedId(lat, latc, unid, swid, vendorId, UnauthenticatedId.VConsentState.fromValue(vconsent));
    }

    @Override
    public l_2 b(PreviousUnauthenticatedId src, Type typeOfSrc, r context) {
        o jobj = new o();

        if (src.getUnid() != null) {
            jobj.m("unid", src.getUnid());
        }
        if (src.getSwid() != null) {
            jobj.m("swid", src.getSwid());
        }
        if (src.getVendorId() != null) {
            jobj.m("vendorId", src.getVendorId());
        }
        if (src.getVConsent() != null) {
            jobj.m("vendorId", src.getVendorId());
        }

        if (src.isLimitAdTrackingChanged()) {
            // Written as 1 or 0 and read back as a nonzero check.
            jobj.l("limitAdTracking", (src.isLimitAdTracking() ? 1: 0));
        }

        // vconsent is written when any id is present or consent is known. When it is left out, the
        // reader's UNKNOWN default gives back the same value.
        if (src.getUnid() != null
                || src.getSwid() != null
                || src.getVendorId() != null
                || src.getVConsent() != UnauthenticatedId.VConsentState.UNKNOWN) {
            jobj.l("vconsent", src.getVConsent().getValue());
        }

        return jobj;
    }
}
