package com.evtetec.id.android;

import android.content.Context;

import com.evtetec.dtss.unid.Controller;
import com.evtetec.dtss.unid.UnauthenticatedId;
import com.evtetec.id.android.log.DIDInvocationCountAspect;
import com.evtetec.id.android.log.DIDTracker;
import com.evtetec.id.android.processor.DIDInternalElement;

import k.a.a.a;
import k.a.b.b.c_2;

import org.json.JSONObject;

/**
 * Forwards Controller callbacks to an optional listener and logs when the configuration has
 * loaded.
 */
public class DIDUnidController implements Controller.Listener {

    private static DIDUnidController instance;

    private static a.a_2 ajc$tjp_0;
    private static a.a_2 ajc$tjp_1;
    private static a.a_2 ajc$tjp_2;
    private static a.a_2 ajc$tjp_3;
    private static a.a_2 ajc$tjp_4;

    private Controller unidController;
    private Controller.Listener listener;
    private DIDTracker tracker;

    @DIDInternalElement
    public static DIDUnidController getInstance() {
        a joinPoint = c_2.d(ajc$tjp_0, null, null);

        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.getAspect();
        Object[] args = {joinPoint};

        return (DIDUnidController) aspect.countInvocation(new DIDUnidController$AjcClosure1(args).b(65536));
    }

    static final DIDUnidController lazyInstance(a joinPoint) {
        // Created on first call and reused afterwards; no Controller exists until setConfig runs.
        return instance == null ? instance = new DIDUnidController() : instance;
    }

    @Override
    public void onUnid(String unid) {
        // Callbacks are dropped when no listener is set.
        if (listener != null) { listener.onUnid(unid); }
    }

    @Override
    public void onConfigLoaded(boolean success) {
        // Log the unid init event
        tracker.logInstantEvent("log:unid:init", String.format("enabled(%s)", success ? "true" : "false"), null, true);

        if (listener != null) { listener.onConfigLoaded(success); }
    }

    @Override
    public void onUnauthenticatedId(UnauthenticatedId id) {
        if (listener != null) { listener.onUnauthenticatedId(id); }
    }

    @DIDInternalElement
    public String getUnid() {
        a joinPoint = c_2.d(ajc$tjp_1, this, this);

        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.getAspect();
        Object[] args = {this, joinPoint};

        return (String) aspect.countInvocation(new DIDUnidController$AjcClosure7(args).b(69648));
    }

    static final String readUnid(DIDUnidController ojb, a joinPoint) {
        // Null until setConfig has created the Controller.
        return ojb.unidController != null ? ojb.unidController.getUnid() : null;
    }

    @DIDInternalElement
    String getUnidReason() {
        a joinPoint = c_2.d(ajc$tjp_2, this, this);

        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.getAspect();
        Object[] args = {this, joinPoint};

        return (String) aspect.countInvocation(new DIDUnidController$AjcClosure9(args).b(69648));
    }

    static final String readUnidReason(DIDUnidController ojb, a joinPoint) {
        // Null until setConfig has created the Controller.
        return ojb.unidController != null ? ojb.unidController.getReasonValue() : null;
    }

    @DIDInternalElement
    public void setConfig(String clientId, String env, String languagePref, Context context) {
        // The four arguments are captured in the join point in declaration order.
        a joinPoint = c_2.g(ajc$tjp_3, this, this, new Object[] {clientId, env, languagePref, context});

        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.getAspect();
        Object[] args = {this, clientId, env, languagePref, context, joinPoint};

        aspect.countInvocation(new DIDUnidController$AjcClosure3(args).b(69648));
    }

    static final void initController(DIDUnidController ojb, String clientId, String env, String languagePref, Context context, a joinPoint) {
        // tracker must be set before the Controller is built, because the Controller receives this
        // object as its listener and onConfigLoaded dereferences tracker. Each call replaces any
        // earlier Controller.
        ojb.tracker = DIDTracker.getInstance(context);
        ojb.unidController = new Controller(clientId, env, languagePref, context, ojb);
    }

    @DIDInternalElement
    public void setGuest(JSONObject guest, Context context) {
        a joinPoint = c_2.f(ajc$tjp_4, this, this, guest, context);

        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.getAspect();
        Object[] args = {this, guest, context, joinPoint};

        aspect.countInvocation(new DIDUnidController$AjcClosure5(args).b(69648));
    }

    static final void applyGuest(DIDUnidController ojb, JSONObject guest, Context context, a joinPoint) {
        // Does nothing before setConfig has run.
        if (ojb.unidController != null) { ojb.unidController.updateAudience(guest, context); }
    }

    private static void ajc$preClinit() {
        c_2 factory = new c_2("DIDUnidController.java", DIDUnidController.class);

        // Each descriptor must be assigned before its method is first called; the static block
        // below does this at class load.
        ajc$tjp_0 = factory.i("method-execution", factory.h("9", "getInstance", "com.evtetec.id.android.DIDUnidController", "", "", "", "com.evtetec.id.android.DIDUnidController"), 37);
        ajc$tjp_3 = factory.i("method-execution", factory.h("1", "setConfig", "com.evtetec.id.android.DIDUnidController", "java.lang.String:java.lang.String:java.lang.String:android.content.Context", "clientId:env:languagePref:context", "", "void"), 61);
        ajc$tjp_4 = factory.i("method-execution", factory.h("1", "setGuest", "com.evtetec.id.android.DIDUnidController", "org.json.JSONObject:android.content.Context", "guest:context", "", "void"), 72);
        ajc$tjp_1 = factory.i("method-execution", factory.h("1", "getUnid", "com.evtetec.id.android.DIDUnidController", "", "", "", "java.lang.String"), 83);
        ajc$tjp_2 = factory.i("method-execution", factory.h("0", "getUnidReason", "com.evtetec.id.android.DIDUnidController", "", "", "", "java.lang.String"), 95);
    }

    static {
        ajc$preClinit();
    }
}
