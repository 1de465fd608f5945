/*
 * Exposes the session settings as static accessors that store into or read from one
 * DIDSessionConfigInstance, created when the class initialises. An instrumented accessor builds a
 * JoinPoint from its StaticPart descriptor, packs its argument and that JoinPoint into an Object
 * array, and hands a numbered closure to DIDInvocationCountAspect.countInvocation. The closure's
 * run casts the array back and calls the matching static read, apply or run method, which does the
 * real work on the instance. loadConfig, getLBBaseUrl and getGCBaseUrl add a second layer, in
 * which a run...Traced method passes another closure to TraceAspect.traceExecution before the body
 * is reached. getLogLevel and setLogLevel bypass the aspects entirely.
 */
package com.evtetec.id.android;

import android.content.Context;

import com.evtetec.id.android.annotation.DIDTrace;
import com.evtetec.id.android.annotation.TraceAspect;
import com.evtetec.id.android.log.DIDInstrumented;
import com.evtetec.id.android.log.DIDInvocationCountAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * Static DIDSessionConfig class, delegating to an internal DIDSessionConfigInstance. Contains the following pieces of
 * information relating to the configuration of the currently loaded page/session:
 * clientId, environment, environmentName, countryPreference, cssOverrideUrl.
 */
public final class DIDSessionConfig {

    /**
     * Static join point descriptors, one per instrumented accessor, filled in by
     * registerJoinPoints; makeJP reads one on every call. These explicit null initialisers run
     * before the static block only because they appear earlier in the class text, so moving the
     * block above them would reset the registered values to null.
     */
    private static JoinPoint.StaticPart loadConfigPart = null;
    private static JoinPoint.StaticPart getEnvPart = null;
    private static JoinPoint.StaticPart setEnvPart = null;
    private static JoinPoint.StaticPart getClientIdPart = null;
    private static JoinPoint.StaticPart setClientIdPart = null;
    private static JoinPoint.StaticPart getLanguagePreferencePart = null;
    private static JoinPoint.StaticPart getDefaultLanguagePreferencePart = null;
    private static JoinPoint.StaticPart isStatusBarHiddenPart = null;
    private static JoinPoint.StaticPart getDoNotDisturbPart = null;
    private static JoinPoint.StaticPart setDoNotDisturbPart = null;
    private static JoinPoint.StaticPart getCanUseSitePart = null;
    private static JoinPoint.StaticPart setCanUseSiteRequestPart = null;
    private static JoinPoint.StaticPart getCanUseSiteRequestPart = null;
    private static JoinPoint.StaticPart getLBBaseUrlPart = null;
    private static JoinPoint.StaticPart getGCBaseUrlPart = null;
    private static JoinPoint.StaticPart getSSONamespacePart = null;
    private static JoinPoint.StaticPart getShowSSOWelcomeViewPart = null;
    private static JoinPoint.StaticPart getCssOverrideUrlPart = null;
    private static JoinPoint.StaticPart setCssOverrideUrlPart = null;
    private static JoinPoint.StaticPart setLanguagePreferencePart = null;
    private static JoinPoint.StaticPart setStatusBarHiddenPart = null;
    private static JoinPoint.StaticPart getCoreServicesEnvPart = null;
    private static JoinPoint.StaticPart setSSONamespacePart = null;
    private static JoinPoint.StaticPart setShowSSOWelcomeViewPart = null;
    private static JoinPoint.StaticPart getCountryPreferencePart = null;
    private static JoinPoint.StaticPart setCountryPreferencePart = null;
    private static JoinPoint.StaticPart getDebugPart = null;
    private static JoinPoint.StaticPart setDebugPart = null;
    /**
     * Single backing store shared by every accessor: setters write to it and getters read from it,
     * and because it is static final the same object serves every call.
     */
    private static final DIDSessionConfigInstance instance;

    static {
        // Descriptors are registered first so they exist before any instrumented method can build
        // a JoinPoint; creating the instance does not depend on them.
        registerJoinPoints();
        instance = new DIDSessionConfigInstance();
    }

    /**
     * Creates the static join point descriptions for the instrumented methods.
     */
    private static void registerJoinPoints() {
        // The factory ties every descriptor to this class. Each makeMethodSig call lists
        // modifiers, name, declaring type, parameter types, parameter names, exceptions and return
        // type. The modifier strings follow java.lang.reflect.Modifier bits: "9" is public static
        // (1 + 8), and "8" is static alone, matching the package-private accessors.
        Factory factory = new Factory("DIDSessionConfig.java", DIDSessionConfig.class);
        loadConfigPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "loadConfig", "com.evtetec.id.android.DIDSessionConfig", "android.content.Context", "context",
                "", "void"), 20);
        getEnvPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "getEnv", "com.evtetec.id.android.DIDSessionConfig", "", "", "", "java.lang.String"), 25);
        getCountryPreferencePart = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "getCountryPreference", "com.evtetec.id.android.DIDSessionConfig", "", "", "",
                "java.lang.String"), 74);
        setCountryPreferencePart = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "setCountryPreference", "com.evtetec.id.android.DIDSessionConfig", "java.lang.String",
                "countryPref", "", "void"), 79);
        getDebugPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "getDebug", "com.evtetec.id.android.DIDSessionConfig", "", "", "", "java.lang.Boolean"), 85);
        setDebugPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "setDebug", "com.evtetec.id.android.DIDSessionConfig", "java.lang.Boolean", "debug", "",
                "void"), 91);
        isStatusBarHiddenPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "isStatusBarHidden", "com.evtetec.id.android.DIDSessionConfig", "", "", "",
                "java.lang.Boolean"), 96);
        setStatusBarHiddenPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "setStatusBarHidden", "com.evtetec.id.android.DIDSessionConfig", "java.lang.Boolean",
                "hideStatusBar", "", "void"), 101);
        getDoNotDisturbPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "getDoNotDisturb", "com.evtetec.id.android.DIDSessionConfig", "", "", "", "java.lang.Boolean"),
                114);
        // Modifiers "8" because setDoNotDisturb carries no public modifier, unlike the public
        // accessors registered around it.
        setDoNotDisturbPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("8", "setDoNotDisturb", "com.evtetec.id.android.DIDSessionConfig", "java.lang.Boolean",
                "doNotDisturb", "", "void"), 127);
        getCanUseSitePart = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "getCanUseSite", "com.evtetec.id.android.DIDSessionConfig", "", "", "", "java.lang.Boolean"),
                135);
        setCanUseSiteRequestPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("8", "setCanUseSiteRequest", "com.evtetec.id.android.DIDSessionConfig",
                "com.evtetec.id.android.DIDRequest", "canUseSiteRequest", "", "void"), 140);
        setEnvPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "setEnv", "com.evtetec.id.android.DIDSessionConfig", "java.lang.String", "env", "", "void"),
                30);
        getCanUseSiteRequestPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("8", "getCanUseSiteRequest", "com.evtetec.id.android.DIDSessionConfig", "", "", "",
                "com.evtetec.id.android.DIDRequest"), 145);
        getCoreServicesEnvPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "getCoreServicesEnv", "com.evtetec.id.android.DIDSessionConfig", "", "", "",
                "java.lang.String"), 150);
        getLBBaseUrlPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "getLBBaseUrl", "com.evtetec.id.android.DIDSessionConfig", "", "", "", "java.lang.String"),
                160);
        getGCBaseUrlPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "getGCBaseUrl", "com.evtetec.id.android.DIDSessionConfig", "", "", "", "java.lang.String"),
                170);
        setSSONamespacePart = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "setSSONamespace", "com.evtetec.id.android.DIDSessionConfig", "java.lang.String",
                "ssoNamespace", "", "void"), 175);
        getSSONamespacePart = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "getSSONamespace", "com.evtetec.id.android.DIDSessionConfig", "", "", "", "java.lang.String"),
                180);
        setShowSSOWelcomeViewPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "setShowSSOWelcomeView", "com.evtetec.id.android.DIDSessionConfig", "boolean",
                "showSSOWelcomeView", "", "void"), 185);
        // The return type is recorded as primitive boolean, matching getShowSSOWelcomeView; its
        // value travels through the aspect boxed and is unboxed by the caller.
        getShowSSOWelcomeViewPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "getShowSSOWelcomeView", "com.evtetec.id.android.DIDSessionConfig", "", "", "", "boolean"),
                190);
        getClientIdPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "getClientId", "com.evtetec.id.android.DIDSessionConfig", "", "", "", "java.lang.String"), 35);
        setClientIdPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "setClientId", "com.evtetec.id.android.DIDSessionConfig", "java.lang.String", "clientId", "",
                "void"), 40);
        getCssOverrideUrlPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "getCssOverrideUrl", "com.evtetec.id.android.DIDSessionConfig", "", "", "", "java.lang.String"),
                45);
        setCssOverrideUrlPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "setCssOverrideUrl", "com.evtetec.id.android.DIDSessionConfig", "java.lang.String",
                "cssOverride", "", "void"), 50);
        getLanguagePreferencePart = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "getLanguagePreference", "com.evtetec.id.android.DIDSessionConfig", "", "", "",
                "java.lang.String"), 55);
        getDefaultLanguagePreferencePart = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "getDefaultLanguagePreference", "com.evtetec.id.android.DIDSessionConfig", "", "", "",
                "java.lang.String"), 60);
        setLanguagePreferencePart = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "setLanguagePreference", "com.evtetec.id.android.DIDSessionConfig", "java.lang.String",
                "langPref", "", "void"), 69);
    }

    ////////////////////////////////////////
    // loadConfig
    ////////////////////////////////////////

    /**
     * Loads the configuration into the session instance.
     */
    @DIDTrace
    @DIDInstrumented
    public static void loadConfig(Context c) {
        // this and target are null because the method is static; the Context is the one recorded
        // argument.
        JoinPoint joinPoint = Factory.makeJP(loadConfigPart, null, null, c);
        // Nesting order: the count aspect receives DIDSessionConfig$AjcClosure3, whose run calls
        // runLoadConfigTraced, which gives TraceAspect DIDSessionConfig$AjcClosure1, whose run
        // finally calls runLoadConfig.
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        // Element order must match the casts in the closure's run: state[0] is the Context and
        // state[1] is the JoinPoint.
        Object[] state = {c, joinPoint};
        aspect.countInvocation(new DIDSessionConfig$AjcClosure3(state).linkClosureAndJoinPoint(65536));
    }

    /**
     * Body of loadConfig, reached through the closure chain; it passes the Context to
     * instance.loadFromManifest and does not read the JoinPoint parameter.
     */
    static final void runLoadConfig(Context c, JoinPoint joinPoint) {
        instance.loadFromManifest(c);
    }

    /**
     * Middle layer: wraps runLoadConfig in a fresh closure over the same Context and JoinPoint and
     * hands it to TraceAspect.traceExecution; the returned value is discarded because loadConfig
     * is void.
     */
    static final void runLoadConfigTraced(Context c, JoinPoint joinPoint) {
        TraceAspect aspect = TraceAspect.aspectOf();
        Object[] state = {c, joinPoint};
        aspect.traceExecution(new DIDSessionConfig$AjcClosure1(state).linkClosureAndJoinPoint(65536));
    }


    ////////////////////////////////////////
    // clientId
    ////////////////////////////////////////

    /**
     * Gets the clientId for the current SDK session.
     */
    @DIDInstrumented
    public static String getClientId() {
        // Getters record no arguments, so the JoinPoint holds only the descriptor, with null this
        // and target.
        JoinPoint joinPoint = Factory.makeJP(getClientIdPart, null, null);
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        Object[] state = {joinPoint};
        // countInvocation returns Object, so readClientId's result comes back through the closure
        // and is cast back to String here.
        return (String) aspect.countInvocation(new DIDSessionConfig$AjcClosure9(state).linkClosureAndJoinPoint(65536));
    }

    /**
     * Body of getClientId, called by DIDSessionConfig$AjcClosure9; the JoinPoint parameter is not
     * read.
     */
    static final String readClientId(JoinPoint joinPoint) {
        return instance.getClientId();
    }

    /**
     * Sets the clientId for the current SDK session.
     */
    @DIDInstrumented
    public static void setClientId(String clientId) {
        // The clientId is recorded both as the JoinPoint argument and in the closure state, so the
        // aspect sees it and the body receives it.
        JoinPoint joinPoint = Factory.makeJP(setClientIdPart, null, null, clientId);
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        Object[] state = {clientId, joinPoint};
        aspect.countInvocation(new DIDSessionConfig$AjcClosure11(state).linkClosureAndJoinPoint(65536));
    }

    /**
     * Body of setClientId; stores the value on the shared instance with no checks, so a null or
     * empty string is passed through unchanged.
     */
    static final void applySetClientId(String clientId, JoinPoint joinPoint) {
        instance.setClientId(clientId);
    }


    ////////////////////////////////////////
    // cssOverrideUrl
    ////////////////////////////////////////

    @DIDInstrumented
    public static String getCssOverrideUrl() {
        // Same getter pattern: a descriptor-only JoinPoint, closure DIDSessionConfig$AjcClosure13,
        // and the result cast back to String.
        JoinPoint joinPoint = Factory.makeJP(getCssOverrideUrlPart, null, null);
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        Object[] state = {joinPoint};
        return (String) aspect.countInvocation(new DIDSessionConfig$AjcClosure13(state).linkClosureAndJoinPoint(65536));
    }

    /**
     * Body of getCssOverrideUrl; the JoinPoint parameter only matches the closure's call and is
     * not read.
     */
    static final String readCssOverrideUrl(JoinPoint joinPoint) {
        return instance.getCssOverrideUrl();
    }

    @DIDInstrumented
    public static void setCssOverrideUrl(String cssOverride) {
        // cssOverride goes into both the JoinPoint arguments and state[0]; the closure casts
        // state[0] back to String.
        JoinPoint joinPoint = Factory.makeJP(setCssOverrideUrlPart, null, null, cssOverride);
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        Object[] state = {cssOverride, joinPoint};
        aspect.countInvocation(new DIDSessionConfig$AjcClosure15(state).linkClosureAndJoinPoint(65536));
    }

    /**
     * Body of setCssOverrideUrl; forwards the value as given to the shared instance.
     */
    static final void applySetCssOverrideUrl(String cssOverride, JoinPoint joinPoint) {
        instance.setCssOverrideUrl(cssOverride);
    }


    ////////////////////////////////////////
    // languagePreference
    ////////////////////////////////////////

    /**
     * @return schemed language
     */
    @DIDInstrumented
    public static String getLanguagePreference() {
        // Routed through DIDSessionConfig$AjcClosure17 to readLanguagePreference, with the result
        // cast back to String.
        JoinPoint joinPoint = Factory.makeJP(getLanguagePreferencePart, null, null);
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        Object[] state = {joinPoint};
        return (String) aspect.countInvocation(new DIDSessionConfig$AjcClosure17(state).linkClosureAndJoinPoint(65536));
    }

    /**
     * Reads the instance's language, the value setLanguagePreference writes; it is separate from
     * the fixed default returned below.
     */
    static final String readLanguagePreference(JoinPoint joinPoint) {
        return instance.getLanguage();
    }

    /**
     * @return default language
     */
    @DIDInstrumented
    public static String getDefaultLanguagePreference() {
        // Passes through the same count aspect as the other getters, even though its body never
        // touches the instance.
        JoinPoint joinPoint = Factory.makeJP(getDefaultLanguagePreferencePart, null, null);
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        Object[] state = {joinPoint};
        return (String) aspect.countInvocation(new DIDSessionConfig$AjcClosure19(state).linkClosureAndJoinPoint(65536));
    }

    /**
     * Returns the literal "en-US" on every call, independent of setLanguagePreference or
     * loadConfig; changing the default means editing this literal.
     */
    static final String readDefaultLanguagePreference(JoinPoint joinPoint) {
        String defaultLanguage = "en-US";
        return defaultLanguage;
    }

    @DIDInstrumented
    public static void setLanguagePreference(String langPref) {
        // DIDSessionConfig$AjcClosure21 casts state[0] to String, so only a String or null may
        // occupy that slot.
        JoinPoint joinPoint = Factory.makeJP(setLanguagePreferencePart, null, null, langPref);
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        Object[] state = {langPref, joinPoint};
        aspect.countInvocation(new DIDSessionConfig$AjcClosure21(state).linkClosureAndJoinPoint(65536));
    }

    /**
     * Body of setLanguagePreference; writes the instance's language, which readLanguagePreference
     * returns.
     */
    static final void applySetLanguagePreference(String langPref, JoinPoint joinPoint) {
        instance.setLanguage(langPref);
    }

    /**
     * Settings field for tracking whether the status bar is hidden or not.
     */
    @DIDInstrumented
    public static Boolean isStatusBarHidden() {
        // Wrapped by DIDSessionConfig$AjcClosure31; the aspect's Object result is cast back to
        // Boolean.
        JoinPoint joinPoint = Factory.makeJP(isStatusBarHiddenPart, null, null);
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        Object[] state = {joinPoint};
        return (Boolean) aspect.countInvocation(new DIDSessionConfig$AjcClosure31(state).linkClosureAndJoinPoint(65536));
    }

    /**
     * Body of isStatusBarHidden; returns the instance's boxed value without conversion.
     */
    static final Boolean readStatusBarHidden(JoinPoint joinPoint) {
        return instance.isStatusBarHidden();
    }

    @DIDInstrumented
    public static void setStatusBarHidden(Boolean hideStatusBar) {
        // hideStatusBar stays boxed throughout, unlike the boolean in setShowSSOWelcomeView, so no
        // Conversions call is needed.
        JoinPoint joinPoint = Factory.makeJP(setStatusBarHiddenPart, null, null, hideStatusBar);
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        Object[] state = {hideStatusBar, joinPoint};
        aspect.countInvocation(new DIDSessionConfig$AjcClosure33(state).linkClosureAndJoinPoint(65536));
    }

    /**
     * Body of setStatusBarHidden; delegates to the instance's setHideStatusBar.
     */
    static final void applySetStatusBarHidden(Boolean hideStatusBar, JoinPoint joinPoint) {
        instance.setHideStatusBar(hideStatusBar);
    }


    ////////////////////////////////////////
    // doNotDisturb
    ////////////////////////////////////////

    /**
     * Get the doNotDisturb setting preference for app.
     *
     * @return whether to use doNotDisturb setting or not.
     */
    @DIDInstrumented
    public static Boolean getDoNotDisturb() {
        // Wrapped by DIDSessionConfig$AjcClosure35, with the result cast back to Boolean.
        JoinPoint joinPoint = Factory.makeJP(getDoNotDisturbPart, null, null);
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        Object[] state = {joinPoint};
        return (Boolean) aspect.countInvocation(new DIDSessionConfig$AjcClosure35(state).linkClosureAndJoinPoint(65536));
    }

    /**
     * Body of getDoNotDisturb; returns the instance's value, the one applySetDoNotDisturb writes.
     */
    static final Boolean readDoNotDisturb(JoinPoint joinPoint) {
        return instance.getDoNotDisturb();
    }

    /**
     * Set the setting to use setDoNotDisturb for SDK.
     * @param doNotDisturb whether to use this setting or not.
     */
    @DIDInstrumented
    static void setDoNotDisturb(Boolean doNotDisturb) {
        // Package-private, so only code in this package can change the setting; its descriptor
        // records modifiers "8" to match.
        JoinPoint joinPoint = Factory.makeJP(setDoNotDisturbPart, null, null, doNotDisturb);
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        Object[] state = {doNotDisturb, joinPoint};
        aspect.countInvocation(new DIDSessionConfig$AjcClosure37(state).linkClosureAndJoinPoint(65536));
    }

    /**
     * Body of setDoNotDisturb; stores the flag on the shared instance.
     */
    static final void applySetDoNotDisturb(Boolean doNotDisturb, JoinPoint joinPoint) {
        instance.setDoNotDisturb(doNotDisturb);
    }


    /**
     * Tells whether no can-use-site request is pending.
     *
     * @return true if there is no pending can-use-site request.
     */
    @DIDInstrumented
    public static Boolean getCanUseSite() {
        // Wrapped by DIDSessionConfig$AjcClosure39, whose run calls isCanUseSiteRequestNull rather
        // than a plain read.
        JoinPoint joinPoint = Factory.makeJP(getCanUseSitePart, null, null);
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        Object[] state = {joinPoint};
        return (Boolean) aspect.countInvocation(new DIDSessionConfig$AjcClosure39(state).linkClosureAndJoinPoint(65536));
    }

    /**
     * Inverted sense: true means nothing is pending. The comparison always yields JoinPoint value, so this
     * never returns null.
     */
    static final Boolean isCanUseSiteRequestNull(JoinPoint joinPoint) {
        // Example, assuming the instance returns what setPendingRequest stored: after
        // setCanUseSiteRequest(r) with a non-null r this returns false, and after
        // setCanUseSiteRequest(null) it returns true again.
        return instance.getPendingRequest() == null;
    }

    /**
     * Gets the pending can-use-site request.
     *
     * @return the pending request, or null if there is none
     */
    @DIDInstrumented
    static DIDRequest getCanUseSiteRequest() {
        // Package-private like its setter; the result passes through DIDSessionConfig$AjcClosure43
        // and is cast back to DIDRequest.
        JoinPoint joinPoint = Factory.makeJP(getCanUseSiteRequestPart, null, null);
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        Object[] state = {joinPoint};
        return (DIDRequest) aspect.countInvocation(new DIDSessionConfig$AjcClosure43(state).linkClosureAndJoinPoint(65536));
    }

    /**
     * Body of getCanUseSiteRequest; reads the same pending request that getCanUseSite tests
     * against null.
     */
    static final DIDRequest readCanUseSiteRequest(JoinPoint joinPoint) {
        return instance.getPendingRequest();
    }

    /**
     * Sets the pending can-use-site request.
     */
    @DIDInstrumented
    static void setCanUseSiteRequest(DIDRequest canUseSiteRequest) {
        // The request object is recorded as the JoinPoint argument and carried as state[0] into
        // DIDSessionConfig$AjcClosure41.
        JoinPoint joinPoint = Factory.makeJP(setCanUseSiteRequestPart, null, null, canUseSiteRequest);
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        Object[] state = {canUseSiteRequest, joinPoint};
        aspect.countInvocation(new DIDSessionConfig$AjcClosure41(state).linkClosureAndJoinPoint(65536));
    }

    /**
     * Body of setCanUseSiteRequest; the value is handed to setPendingRequest as given, so passing
     * null makes getCanUseSite report nothing pending if the instance keeps it.
     */
    static final void applySetCanUseSiteRequest(DIDRequest canUseSiteRequest, JoinPoint joinPoint) {
        instance.setPendingRequest(canUseSiteRequest);
    }


    ////////////////////////////////////////
    // environment
    ////////////////////////////////////////

    /**
     * Gets the environment for the current SDK session.
     */
    @DIDInstrumented
    public static String getEnv() {
        // Wrapped by DIDSessionConfig$AjcClosure5, with the result cast back to String.
        JoinPoint joinPoint = Factory.makeJP(getEnvPart, null, null);
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        Object[] state = {joinPoint};
        return (String) aspect.countInvocation(new DIDSessionConfig$AjcClosure5(state).linkClosureAndJoinPoint(65536));
    }

    /**
     * Body of getEnv; returns the instance's environment, which applySetEnv writes through
     * setEnvironment.
     */
    static final String readEnv(JoinPoint joinPoint) {
        return instance.getEnvironment();
    }

    /**
     * Reads a different instance value from getEnv: getEnvironmentName rather than getEnvironment.
     */
    @DIDInstrumented
    public static String getCoreServicesEnv() {
        JoinPoint joinPoint = Factory.makeJP(getCoreServicesEnvPart, null, null);
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        Object[] state = {joinPoint};
        return (String) aspect.countInvocation(new DIDSessionConfig$AjcClosure45(state).linkClosureAndJoinPoint(65536));
    }

    /**
     * Body of getCoreServicesEnv; delegates to getEnvironmentName on the shared instance.
     */
    static final String readCoreServicesEnv(JoinPoint joinPoint) {
        return instance.getEnvironmentName();
    }

    /**
     * Sets the environment for the current SDK session.
     */
    @DIDInstrumented
    public static void setEnv(String env) {
        // DIDSessionConfig$AjcClosure7 casts state[0] to String before calling applySetEnv.
        JoinPoint joinPoint = Factory.makeJP(setEnvPart, null, null, env);
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        Object[] state = {env, joinPoint};
        aspect.countInvocation(new DIDSessionConfig$AjcClosure7(state).linkClosureAndJoinPoint(65536));
    }

    /**
     * Body of setEnv; writes through instance.setEnvironment, the value readEnv returns.
     */
    static final void applySetEnv(String env, JoinPoint joinPoint) {
        instance.setEnvironment(env);
    }


    ////////////////////////////////////////
    // lightboxBaseUrl
    ////////////////////////////////////////

    /**
     * Gets the LightBox Base URL for the current SDK session.
     */
    @DIDTrace
    @DIDInstrumented
    public static String getLBBaseUrl() {
        // Two layers: DIDSessionConfig$AjcClosure49 calls runLBBaseUrlTraced, whose
        // DIDSessionConfig$AjcClosure47 calls readLBBaseUrl, so the value passes back through
        // TraceAspect and then the count aspect before this String cast.
        JoinPoint joinPoint = Factory.makeJP(getLBBaseUrlPart, null, null);
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        Object[] state = {joinPoint};
        return (String) aspect.countInvocation(new DIDSessionConfig$AjcClosure49(state).linkClosureAndJoinPoint(65536));
    }

    /**
     * Innermost body of getLBBaseUrl; delegates to getLightBoxBaseUrl on the shared instance.
     */
    static final String readLBBaseUrl(JoinPoint joinPoint) {
        return instance.getLightBoxBaseUrl();
    }

    /**
     * Trace layer: it reuses the JoinPoint created in getLBBaseUrl, so both aspects are handed the
     * same object.
     */
    static final String runLBBaseUrlTraced(JoinPoint joinPoint) {
        TraceAspect aspect = TraceAspect.aspectOf();
        Object[] state = {joinPoint};
        return (String) aspect.traceExecution(new DIDSessionConfig$AjcClosure47(state).linkClosureAndJoinPoint(65536));
    }


    ////////////////////////////////////////
    // guestControllerBaseUrl
    ////////////////////////////////////////

    /**
     * Gets the GuestController Base URL for the current SDK session.
     */
    @DIDTrace
    @DIDInstrumented
    public static String getGCBaseUrl() {
        // Same two-layer chain as getLBBaseUrl: DIDSessionConfig$AjcClosure53, then
        // runGCBaseUrlTraced, then DIDSessionConfig$AjcClosure51, then readGCBaseUrl.
        JoinPoint joinPoint = Factory.makeJP(getGCBaseUrlPart, null, null);
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        Object[] state = {joinPoint};
        return (String) aspect.countInvocation(new DIDSessionConfig$AjcClosure53(state).linkClosureAndJoinPoint(65536));
    }

    /**
     * Innermost body of getGCBaseUrl; delegates to getGuestControllerBaseUrl on the shared
     * instance.
     */
    static final String readGCBaseUrl(JoinPoint joinPoint) {
        return instance.getGuestControllerBaseUrl();
    }

    /**
     * Trace layer for getGCBaseUrl; it reuses the caller's JoinPoint and returns whatever
     * traceExecution yields, cast to String.
     */
    static final String runGCBaseUrlTraced(JoinPoint joinPoint) {
        TraceAspect aspect = TraceAspect.aspectOf();
        Object[] state = {joinPoint};
        return (String) aspect.traceExecution(new DIDSessionConfig$AjcClosure51(state).linkClosureAndJoinPoint(65536));
    }


    ////////////////////////////////////////
    // ssoNamespace
    ////////////////////////////////////////
    @DIDInstrumented
    public static void setSSONamespace(String ssoNamespace) {
        // Wrapped by DIDSessionConfig$AjcClosure55, whose run casts state[0] to String.
        JoinPoint joinPoint = Factory.makeJP(setSSONamespacePart, null, null, ssoNamespace);
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        Object[] state = {ssoNamespace, joinPoint};
        aspect.countInvocation(new DIDSessionConfig$AjcClosure55(state).linkClosureAndJoinPoint(65536));
    }

    /**
     * Body of setSSONamespace; stores the namespace on the shared instance.
     */
    static final void applySetSSONamespace(String ssoNamespace, JoinPoint joinPoint) {
        instance.setSsoNamespace(ssoNamespace);
    }

    /**
     * Gets the SSO namespace set on this instance of the SDK
     */
    @DIDInstrumented
    public static String getSSONamespace() {
        // Wrapped by DIDSessionConfig$AjcClosure57, with the result cast back to String.
        JoinPoint joinPoint = Factory.makeJP(getSSONamespacePart, null, null);
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        Object[] state = {joinPoint};
        return (String) aspect.countInvocation(new DIDSessionConfig$AjcClosure57(state).linkClosureAndJoinPoint(65536));
    }

    /**
     * Body of getSSONamespace; reads the instance's namespace through getSsoNamespace.
     */
    static final String readSSONamespace(JoinPoint joinPoint) {
        return instance.getSsoNamespace();
    }


    ///////////////////////////////////////
    // ShowSSOWelcomeView
    ///////////////////////////////////////

    @DIDInstrumented
    public static void setShowSSOWelcomeView(boolean showSSOWelcomeView) {
        // The primitive is boxed with Conversions.booleanObject because both the JoinPoint
        // arguments and the state array hold Objects; DIDSessionConfig$AjcClosure59 unboxes it
        // again before calling the body.
        JoinPoint joinPoint = Factory.makeJP(setShowSSOWelcomeViewPart, null, null, Conversions.booleanObject(showSSOWelcomeView));
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        Object[] state = {Conversions.booleanObject(showSSOWelcomeView), joinPoint};
        aspect.countInvocation(new DIDSessionConfig$AjcClosure59(state).linkClosureAndJoinPoint(65536));
    }

    /**
     * Body of setShowSSOWelcomeView; it receives the unboxed primitive, so it never sees null.
     */
    static final void applySetShowSSOWelcomeView(boolean showSSOWelcomeView, JoinPoint joinPoint) {
        instance.setShowSsoWelcomeView(showSSOWelcomeView);
    }

    @DIDInstrumented
    public static boolean getShowSSOWelcomeView() {
        // Getter with a primitive result: the closure boxes readShowSSOWelcomeView's boolean, and
        // this method unboxes the aspect's Object.
        JoinPoint joinPoint = Factory.makeJP(getShowSSOWelcomeViewPart, null, null);
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        Object[] state = {joinPoint};
        // Conversions.booleanValue unboxes countInvocation's Object; for example, a body result of
        // true leaves the closure as a boxed Boolean and is returned here as true.
        return Conversions.booleanValue(aspect.countInvocation(new DIDSessionConfig$AjcClosure61(state).linkClosureAndJoinPoint(65536)));
    }

    /**
     * Body of getShowSSOWelcomeView; returns the instance's primitive flag.
     */
    static final boolean readShowSSOWelcomeView(JoinPoint joinPoint) {
        return instance.getShowSsoWelcomeView();
    }


    ////////////////////////////////////////
    // logging, logLevel, etc functionality
    ////////////////////////////////////////

    /**
     * Get the currently set DIDLogLevel.
     *
     * @return - Current DIDLogLevel of the DIDSessionConfig.
     */
    public static DIDLogLevel getLogLevel() {
        // Not instrumented: reads the instance directly, with no JoinPoint or aspect involved.
        return instance.getLogLevel();
    }

    /**
     * Set the DIDLogLevel.
     *
     * @param logLevel - DIDLogLevel to set.
     */
    public static void setLogLevel(DIDLogLevel logLevel) {
        // Stores the level's code rather than the enum; a null logLevel throws
        // NullPointerException at getCode before the instance is touched.
        instance.setLogLevel(logLevel.getCode());
    }


    ////////////////////////////////////////
    // Legacy support
    ////////////////////////////////////////

    @DIDInstrumented
    public static String getCountryPreference() {
        // Wrapped by DIDSessionConfig$AjcClosure23, with the result cast back to String.
        JoinPoint joinPoint = Factory.makeJP(getCountryPreferencePart, null, null);
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        Object[] state = {joinPoint};
        return (String) aspect.countInvocation(new DIDSessionConfig$AjcClosure23(state).linkClosureAndJoinPoint(65536));
    }

    /**
     * Body of getCountryPreference; reads the instance's country preference.
     */
    static final String readCountryPreference(JoinPoint joinPoint) {
        return instance.getCountryPreference();
    }

    @DIDInstrumented
    public static void setCountryPreference(String countryPref) {
        // DIDSessionConfig$AjcClosure25 casts state[0] to String before calling
        // applySetCountryPreference.
        JoinPoint joinPoint = Factory.makeJP(setCountryPreferencePart, null, null, countryPref);
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        Object[] state = {countryPref, joinPoint};
        aspect.countInvocation(new DIDSessionConfig$AjcClosure25(state).linkClosureAndJoinPoint(65536));
    }

    /**
     * Body of setCountryPreference; stores the value on the shared instance as given.
     */
    static final void applySetCountryPreference(String countryPref, JoinPoint joinPoint) {
        instance.setCountryPreference(countryPref);
    }

    @DIDInstrumented
    public static Boolean getDebug() {
        // Wrapped by DIDSessionConfig$AjcClosure27, with the result cast back to Boolean.
        JoinPoint joinPoint = Factory.makeJP(getDebugPart, null, null);
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        Object[] state = {joinPoint};
        return (Boolean) aspect.countInvocation(new DIDSessionConfig$AjcClosure27(state).linkClosureAndJoinPoint(65536));
    }

    /**
     * Body of getDebug; returns the instance's boxed debug value.
     */
    static final Boolean readDebug(JoinPoint joinPoint) {
        return instance.getDebug();
    }

    @DIDInstrumented
    public static void setDebug(Boolean debug) {
        // The boxed Boolean passes through unchanged; DIDSessionConfig$AjcClosure29 casts state[0]
        // to Boolean.
        JoinPoint joinPoint = Factory.makeJP(setDebugPart, null, null, debug);
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        Object[] state = {debug, joinPoint};
        aspect.countInvocation(new DIDSessionConfig$AjcClosure29(state).linkClosureAndJoinPoint(65536));
    }

    /**
     * Body of setDebug; delegates to the instance's setDebugDeprecated.
     */
    static final void applySetDebug(Boolean debug, JoinPoint joinPoint) {
        instance.setDebugDeprecated(debug);
    }
}
