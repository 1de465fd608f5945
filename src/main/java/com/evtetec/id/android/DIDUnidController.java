/*
 * Keeps one shared wrapper around the unid Controller and acts as that Controller's listener.
 * setConfig has to come first because it creates the tracker and the Controller. Until then
 * getUnid and getUnidReason return null and setGuest does nothing. Each public method builds a
 * join point from its ajc$tjp static part and hands DIDInvocationCountAspect.countInvocation a
 * closure holding this and the arguments. The closure's run calls a static method that works on
 * the instance passed as ojb.
 */
package com.evtetec.id.android;

import android.content.Context;

import com.evtetec.dtss.unid.Controller;
import com.evtetec.dtss.unid.UnauthenticatedId;
import com.evtetec.id.android.log.DIDInvocationCountAspect;
import com.evtetec.id.android.log.DIDTracker;
import com.evtetec.id.android.processor.DIDInternalElement;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import org.json.JSONObject;

public class DIDUnidController implements Controller.Listener {

    private static DIDUnidController instance;

    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    private static JoinPoint.StaticPart ajc$tjp_2;
    private static JoinPoint.StaticPart ajc$tjp_3;
    private static JoinPoint.StaticPart ajc$tjp_4;

    /**
     * Null until setConfig runs; every read method checks for null and falls back to null or no
     * action.
     */
    private Controller unidController;
    /**
     * Controller callbacks are passed on to this only when it is non-null.
     */
    private Controller.Listener listener;
    /**
     * Assigned only in initController, and onConfigLoaded uses it without a null check.
     */
    private DIDTracker tracker;

    @DIDInternalElement
    public static DIDUnidController getInstance() {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, null, null);

        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.getAspect();
        Object[] args = {joinPoint};

        return (DIDUnidController) aspect.countInvocation(new DIDUnidController$AjcClosure1(args).linkClosureAndJoinPoint(65536));
    }

    static final DIDUnidController lazyInstance(JoinPoint joinPoint) {
        // The first call creates the instance and every later call returns that same object.
        return instance == null ? instance = new DIDUnidController() : instance;
    }

    @Override
    public void onUnid(String unid) {
        if (listener != null) { listener.onUnid(unid); }
    }

    /**
     * Records the Controller's config result as an instant event. For example, success false gives
     * the detail "enabled(false)". The result is then passed on to the listener.
     */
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
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this);

        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.getAspect();
        Object[] args = {this, joinPoint};

        return (String) aspect.countInvocation(new DIDUnidController$AjcClosure7(args).linkClosureAndJoinPoint(69648));
    }

    static final String readUnid(DIDUnidController ojb, JoinPoint joinPoint) {
        // Returns null before setConfig, otherwise whatever the Controller currently reports.
        return ojb.unidController != null ? ojb.unidController.getUnid() : null;
    }

    @DIDInternalElement
    String getUnidReason() {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_2, this, this);

        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.getAspect();
        Object[] args = {this, joinPoint};

        return (String) aspect.countInvocation(new DIDUnidController$AjcClosure9(args).linkClosureAndJoinPoint(69648));
    }

    static final String readUnidReason(DIDUnidController ojb, JoinPoint joinPoint) {
        return ojb.unidController != null ? ojb.unidController.getReasonValue() : null;
    }

    @DIDInternalElement
    public void setConfig(String clientId, String env, String languagePref, Context context) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_3, this, this, new Object[] {clientId, env, languagePref, context});

        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.getAspect();
        // The order here is what DIDUnidController$AjcClosure3.run unpacks by index, so both must
        // change together.
        Object[] args = {this, clientId, env, languagePref, context, joinPoint};

        aspect.countInvocation(new DIDUnidController$AjcClosure3(args).linkClosureAndJoinPoint(69648));
    }

    static final void initController(DIDUnidController ojb, String clientId, String env, String languagePref, Context context, JoinPoint joinPoint) {
        // The tracker is set before the Controller is built, so it is already in place whenever
        // that Controller, which gets ojb as its listener, calls onConfigLoaded.
        ojb.tracker = DIDTracker.getInstance(context);
        // Calling setConfig again replaces the Controller this object holds with a new one.
        ojb.unidController = new Controller(clientId, env, languagePref, context, ojb);
    }

    @DIDInternalElement
    public void setGuest(JSONObject guest, Context context) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_4, this, this, guest, context);

        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.getAspect();
        Object[] args = {this, guest, context, joinPoint};

        aspect.countInvocation(new DIDUnidController$AjcClosure5(args).linkClosureAndJoinPoint(69648));
    }

    static final void applyGuest(DIDUnidController ojb, JSONObject guest, Context context, JoinPoint joinPoint) {
        // Before setConfig the guest update is dropped without any error.
        if (ojb.unidController != null) { ojb.unidController.updateAudience(guest, context); }
    }

    /**
     * Runs from the static initializer, so all five ajc$tjp fields are set before any method
     * builds a join point.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("DIDUnidController.java", DIDUnidController.class);

        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("9", "getInstance", "com.evtetec.id.android.DIDUnidController", "", "", "", "com.evtetec.id.android.DIDUnidController"), 37);
        ajc$tjp_3 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setConfig", "com.evtetec.id.android.DIDUnidController", "java.lang.String:java.lang.String:java.lang.String:android.content.Context", "clientId:env:languagePref:context", "", "void"), 61);
        ajc$tjp_4 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setGuest", "com.evtetec.id.android.DIDUnidController", "org.json.JSONObject:android.content.Context", "guest:context", "", "void"), 72);
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getUnid", "com.evtetec.id.android.DIDUnidController", "", "", "", "java.lang.String"), 83);
        ajc$tjp_2 = factory.makeSJP("method-execution", factory.makeMethodSig("0", "getUnidReason", "com.evtetec.id.android.DIDUnidController", "", "", "", "java.lang.String"), 95);
    }

    static {
        ajc$preClinit();
    }
}
