/*
 * Runs the app-facing sign-in session: it loads configuration, tracks the signed-in guest and its
 * token, starts each UI flow by sending a numbered request with JSON options, and builds or
 * submits inline newsletter choices. Most public members only build an AspectJ JoinPoint from a
 * static part and pass a closure of their arguments to DIDInvocationCountAspect. Many of them also
 * go through TraceAspect. Static methods beside them hold the logic and take the session as an
 * explicit argument. Construction loads the static config and starts the tracker, and start() then
 * restores the stored guest; almost every later call relies on that tracker and on the DIDGuest
 * instance. Token refresh results arrive through the DIDSessionManagerDelegate callbacks, which
 * consume the single pending success and failure pair held in this object.
 */
package com.evtetec.id.android;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.evtetec.id.android.activities.DIDLightBoxInteractionLifecycle;
import com.evtetec.id.android.annotation.DIDTrace;
import com.evtetec.id.android.annotation.TraceAspect;
import com.evtetec.id.android.constants.DIDErrorCode;
import com.evtetec.id.android.constants.DIDRequestCode;
import com.evtetec.id.android.constants.DIDResponseCode;
import com.evtetec.id.android.external.DIDExternal;
import com.evtetec.id.android.external.DIDExternalFactory;
import com.evtetec.id.android.guestcontroller.GuestController;
import com.evtetec.id.android.guestcontroller.GuestControllerResponse;
import com.evtetec.id.android.localdata.DIDGuestDataInitializationStrategyFactory;
import com.evtetec.id.android.localdata.DIDGuestDataStorageStrategyFactory;
import com.evtetec.id.android.localization.DIDLocalizationAndConfigManager;
import com.evtetec.id.android.log.DIDEventParams;
import com.evtetec.id.android.log.DIDInstrumented;
import com.evtetec.id.android.log.DIDInvocationCountAspect;
import com.evtetec.id.android.log.DIDInvocationCountTracker;
import com.evtetec.id.android.log.DIDTracker;
import com.evtetec.id.android.processor.DIDInternalElement;

import java.lang.ref.WeakReference;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>The main class for interacting with OneID.</p>
 * <p>It encapsulates initialization, login, token management, and other tasks.</p>
 */
public class DIDSession extends DIDSessionBase
        implements DIDRequestCode, DIDErrorCode, DIDResponseCode, DIDEventParams, IDIDSessionManager.DIDSessionManagerDelegate, DIDReachability.DIDReachabilityListener
{
    /**
     * Tag passed to this class's Log and DIDLogger calls, including the version line logged when
     * the class is initialized.
     */
    private static final String logTag = DIDSession.class.getSimpleName();

    /**
     * Static join-point descriptors, one per instrumented constructor or method. They are assigned
     * in the static block at the end of the class, and each public entry point hands its own one
     * to Factory.makeJP.
     */
    private static JoinPoint.StaticPart sessionContextPart;
    private static JoinPoint.StaticPart sessionContextDelegatePart;
    private static JoinPoint.StaticPart sessionContextCallbackServiceConnectionPart;
    private static JoinPoint.StaticPart startPart;
    private static JoinPoint.StaticPart stopPart;
    private static JoinPoint.StaticPart refreshGuestDataPart;
    private static JoinPoint.StaticPart logoutPart;
    private static JoinPoint.StaticPart isLoggedInPart;
    private static JoinPoint.StaticPart isEmailVerifiedPart;
    private static JoinPoint.StaticPart getLowTrustPart;
    private static JoinPoint.StaticPart getCanUseSitePart;
    private static JoinPoint.StaticPart getDoNotDisturbPart;
    private static JoinPoint.StaticPart getUNIDPart;
    private static JoinPoint.StaticPart setDoNotDisturbPart;
    private static JoinPoint.StaticPart isGoogleCapablePart;
    private static JoinPoint.StaticPart isFacebookCapablePart;
    private static JoinPoint.StaticPart isGooglePlusCapablePart;
    private static JoinPoint.StaticPart getAnonymousSWIDPart;
    private static JoinPoint.StaticPart getEditableProfileFieldsPart;
    private static JoinPoint.StaticPart setEditableProfileFieldsPart;
    private static JoinPoint.StaticPart onAdditionalActionPart;
    private static JoinPoint.StaticPart onFailurePart;
    private static JoinPoint.StaticPart onAdditionalActionCompletePart;
    private static JoinPoint.StaticPart onFailureReportedPart;
    private static JoinPoint.StaticPart onNetworkReachabilityChangePart;
    private static JoinPoint.StaticPart launchRegistrationOptionsPart;
    private static JoinPoint.StaticPart launchRegistrationPart;
    private static JoinPoint.StaticPart launchRegistrationOverridePart;
    private static JoinPoint.StaticPart launchLoginOptionsPart;
    private static JoinPoint.StaticPart launchLoginPart;
    private static JoinPoint.StaticPart launchLoginOverridePart;
    private static JoinPoint.StaticPart launchReauthOptionsPart;
    private static JoinPoint.StaticPart launchReauthPart;
    private static JoinPoint.StaticPart launchReauthOverridePart;
    private static JoinPoint.StaticPart launchSocialRegistrationOptionsPart;
    private static JoinPoint.StaticPart launchSocialRegistrationPart;
    private static JoinPoint.StaticPart launchSocialRegistrationOverridePart;
    private static JoinPoint.StaticPart launchProfileOptionsPart;
    private static JoinPoint.StaticPart launchProfilePart;
    private static JoinPoint.StaticPart launchProfileOverridePart;
    private static JoinPoint.StaticPart launchRecoverUsernameOptionalConfigsPart;
    private static JoinPoint.StaticPart launchRecoverUsernamePart;
    private static JoinPoint.StaticPart launchRecoverUsernameOverridePart;
    private static JoinPoint.StaticPart launchResetPasswordOptionalConfigsPart;
    private static JoinPoint.StaticPart launchResetPasswordPart;
    private static JoinPoint.StaticPart launchResetPasswordOverridePart;
    private static JoinPoint.StaticPart launchDisplayNameOptionalConfigsPart;
    private static JoinPoint.StaticPart launchDisplayNamePart;
    private static JoinPoint.StaticPart launchDisplayNameOverridePart;
    private static JoinPoint.StaticPart getActivityStatusPart;
    private static JoinPoint.StaticPart launchRequestActivityPart;
    private static JoinPoint.StaticPart launchEmailVerificationPart;
    private static JoinPoint.StaticPart setDefaultOptionalConfigsPart;
    private static JoinPoint.StaticPart clearDefaultOptionalConfigsPart;
    private static JoinPoint.StaticPart forceTokenRefreshPart;
    private static JoinPoint.StaticPart forceTokenRefreshSuccessActionFailureActionPart;
    private static JoinPoint.StaticPart launchNewslettersOptionsPromotionIdPart;
    private static JoinPoint.StaticPart launchNewslettersPromotionIdTransactionalConfigsPart;
    private static JoinPoint.StaticPart launchNewslettersPromotionIdPart;
    private static JoinPoint.StaticPart setInlineNewslettersPart;
    private static JoinPoint.StaticPart getGuestPart;
    private static JoinPoint.StaticPart getGuestDataPart;

    static {
        // Runs once at class initialization, before any session exists, so the version line
        // reaches the log even when a later construction fails.
        Log.i(logTag, String.format(Locale.US, "OneID SDK version: %s (%d)", "3.25.0", 191152147));
    }

    /**
     * Event tracker used by almost every method and by the nested listeners through
     * session.tracker. It is assigned only in startSession from DIDTracker.getInstance(context);
     * until then it is null, and any tracker call would throw NullPointerException.
     */
    DIDTracker tracker;


    // region Events, Listener Interfaces & Callbacks
    /**
     * Once a successful server side operation has completed
     * this callback will be executed.
     */
    public interface RequestSuccess {
        /**
         * Receives the JSON result. For the token refreshes handled in this class, it is
         * DIDGuest's token JSON read at the moment the refresh reports success.
         */
        void onSuccess(JSONObject data);
    }

    /**
     * In the case of an unrecoverable OneID error this callback will
     * be executed and the operation will not complete.
     */
    public interface RequestFailure {
        /**
         * Receives the failure as a DIDException; the session manager's DIDSessionManagerFailure
         * is wrapped with new DIDException(failure) before delivery.
         */
        void onFailure(DIDException error);
    }
    // endregion

    // region Members
    private RequestSuccess successCallback;
    /**
     * Together with successCallback, this is the one pending pair for a token refresh.
     * forceTokenRefresh stores both fields, and the first session-manager callback that arrives
     * calls one of them and clears both. Starting a second refresh before the first reports
     * therefore replaces the first caller's pair.
     */
    private RequestFailure failureCallback;
    // endregion

    // region Constructor
    @DIDInstrumented
    public DIDSession(Context context) {
        // Chains to the two-argument constructor with a null delegate. Because this(...) must be
        // the first statement, that constructor, including its own join point and counting call,
        // finishes before this one builds its join point.
        this(context, null);
        JoinPoint joinPoint = Factory.makeJP(sessionContextPart, this, this, context);
        DIDInvocationCountAspect.aspectOf().countInvocation(new DIDSession$AjcClosure3(new Object[]{this, context, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    static final void initialize(DIDSession session, Context context, JoinPoint joinPoint) {
    }

    /**
     * Instantiates a new OneID session. This is the first method that should
     * be called to use the OneID SDK.
     *
     * @param context  - Activity or Application context
     * @param delegate - Registers a {@link DIDSessionDelegate} to receive OneID events.
     */
    @DIDInstrumented
    public DIDSession(Context context, DIDSessionDelegate delegate) {
        // The base class receives the delegate and the context first; everything below reads them
        // back as session.delegate and session.context.
        super(delegate, context);
        JoinPoint joinPoint = Factory.makeJP(sessionContextDelegatePart, this, this, context, delegate);
        DIDInvocationCountAspect.aspectOf().countInvocation(new DIDSession$AjcClosure5(new Object[]{this, context, delegate, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    /**
     * Sets up shared state for a new session. The static DIDSessionConfig is loaded from the
     * context, the tracker is fetched and started, the invocation-count tracker is initialized,
     * and then the shared session manager is pointed at this session.
     */
    static final void startSession(DIDSession session, Context context, DIDSessionDelegate delegate, JoinPoint joinPoint) {
        DIDSessionConfig.loadConfig(context);
        session.tracker = DIDTracker.getInstance(context);
        session.tracker.start(context);
        session.tracker.logInstantEvent("api:setconfig", true);

        // The delegate is optional. A null one only skips this event, and every later notification
        // in this class checks session.delegate for null first.
        if (delegate != null) {
            session.tracker.logInstantEvent("api:setdelegate", false);
        }
        // Must initialize InvocationCountTracker before guest is established
        DIDInvocationCountTracker.init(context);
        // Makes this session the delegate of the shared session manager for this context, which is
        // how onAdditionalAction, onFailure and the other interface callbacks reach this object.
        DIDSessionManager.sharedInstance(context).setDelegate(session);
        // Records the version string in private shared preferences through storeSdkVersion below.
        session.storeSdkVersion(context, "3.25.0");

        // The lightbox cache is initialized here only for an Activity context; start() calls
        // refreshCache on the same instance whatever the context type.
        if (context instanceof Activity) {
            DIDLightBoxInteractionLifecycle.getInstance().initializeCache(context);
        }
    }

    @DIDTrace
    @DIDInstrumented
    public DIDSession(Context context, DIDSessionDelegate callback, DIDSilentServiceConnection serviceConnection) {
        // setup in the two-argument constructor never sees serviceConnection; the object only
        // reaches the join point and closure built on the next lines.
        this(context, callback);
        JoinPoint joinPoint = Factory.makeJP(sessionContextCallbackServiceConnectionPart, this, this, new Object[]{context, callback, serviceConnection});
        DIDInvocationCountAspect.aspectOf().countInvocation(new DIDSession$AjcClosure9(new Object[]{this, context, callback, serviceConnection, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    static final void bindService(DIDSession session, Context context, DIDSessionDelegate callback, DIDSilentServiceConnection serviceConnection, JoinPoint joinPoint) {
        // Hands the same arguments to TraceAspect.traceExecution inside another closure, so
        // tracing wraps whatever that closure runs.
        TraceAspect.aspectOf().traceExecution(new DIDSession$AjcClosure7(new Object[]{session, context, callback, serviceConnection, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    static final void connectService(DIDSession session, Context context, DIDSessionDelegate callback, DIDSilentServiceConnection serviceConnection, JoinPoint joinPoint) {
    }

    /**
     * Writes nothing for a null value. apply() updates the in-memory preferences at once and
     * writes to disk later.
     */
    void storeSdkVersion(Context context, String value) {
        if (value != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences("oneid_unid", Context.MODE_PRIVATE).edit();
            editor.putString("oneIdSdkVersion", value);
            editor.apply();
        }
    }

    // endregion

    // region Public Methods

    /**
     * Starts OneID: loads localization and configuration and initializes
     * the locally stored guest data.
     */
    @DIDTrace
    @DIDInstrumented
    public void start() {
        // Like the other instrumented members, the public method only builds a JoinPoint from its
        // static part and hands DIDInvocationCountAspect a closure holding this session and the
        // join point.
        JoinPoint joinPoint = Factory.makeJP(startPart, this, this);
        DIDInvocationCountAspect.aspectOf().countInvocation(new DIDSession$AjcClosure23(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    static final void aroundBody22(DIDSession session, JoinPoint joinPoint) {
        // Wraps the session and join point in a closure for TraceAspect, adding a tracing layer
        // around the start-up work.
        TraceAspect.aspectOf().traceExecution(new DIDSession$AjcClosure21(new Object[]{session, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    /**
     * Runs start-up in a fixed order. The delegate goes to the delegate manager, localization and
     * config are loaded, and the stored guest is restored through session.guestDataStorage into
     * DIDGuest. Only then is the UNID controller configured and handed that guest's JSON, so
     * setGuest sees the guest that the load step produced. This sequence runs again whenever
     * onNetworkReachabilityChange reports a connection.
     */
    static final void aroundBody20(DIDSession session, JoinPoint joinPoint) {
        DIDLightBoxInteractionLifecycle.getInstance().refreshCache();

        if (session.delegate != null) {
            // A null delegate leaves whatever the delegate manager already holds in place; nothing
            // is cleared here.
            DIDSessionDelegateManager.getInstance().setDelegate(session.delegate);
        }

        DIDLocalizationAndConfigManager.getInstance().load(session.context);

        // The initialization strategy is picked by the SSO namespace from the static
        // DIDSessionConfig loaded in startSession.
        DIDGuestDataInitializationStrategyFactory.getInitializationStrategy(session.context, DIDSessionConfig.getSSONamespace()).loadGuest(session.guestDataStorage);

        DIDGuest guest = DIDGuest.getInstance();

        DIDUnidController unidController = DIDUnidController.getInstance();
        // Client id, environment and language preference all come from the static
        // DIDSessionConfig.
        unidController.setConfig(DIDSessionConfig.getClientId(), DIDSessionConfig.getEnv(), DIDSessionConfig.getLanguagePreference(), session.context);
        unidController.setGuest(guest.getGuestJSON(), session.context);

        DIDLogger.debug(logTag, String.format("DIDService.start() COMPLETE, Guest login status is: %s", (guest.isLoggedIn() ? "LOGGED-IN" : "NOT logged-in.")));
    }

    @DIDTrace
    @DIDInstrumented
    public void stop() {
        JoinPoint joinPoint = Factory.makeJP(stopPart, this, this);
        DIDInvocationCountAspect.aspectOf().countInvocation(new DIDSession$AjcClosure27(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    static final void aroundBody26(DIDSession session, JoinPoint joinPoint) {
        TraceAspect.aspectOf().traceExecution(new DIDSession$AjcClosure25(new Object[]{session, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    /**
     * Stops the session in order. It clears the delegate registration, resets the lightbox cache,
     * and unregisters this context from the shared manager's reachability. It then removes the SSO
     * request flag from its preferences file and finally stops the tracker.
     */
    static final void aroundBody24(DIDSession session, JoinPoint joinPoint) {
        if (session.delegate != null) {
            // Cleared only when this session has a delegate, the same condition under which
            // start() registered one.
            DIDSessionDelegateManager.getInstance().clearDelegate();
        }
        DIDLightBoxInteractionLifecycle.getInstance().resetCache();
        DIDSessionManager.sharedInstance(session.context).reachability.unregisterContext(session.context);
        SharedPreferences.Editor editor = session.context.getSharedPreferences("did_sso_data", Context.MODE_PRIVATE).edit();
        // apply() removes the flag from the in-memory preferences at once and writes to disk
        // later.
        editor.remove("did_sso_request_flag");
        editor.apply();
        // Uses session.tracker, so stop() needs startSession to have assigned it.
        session.tracker.stop(session.context);
    }

    @DIDTrace
    @DIDInstrumented
    public void refreshGuestData() {
        JoinPoint joinPoint = Factory.makeJP(refreshGuestDataPart, this, this);
        DIDInvocationCountAspect.aspectOf().countInvocation(new DIDSession$AjcClosure107(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    static final void aroundBody106(DIDSession session, JoinPoint joinPoint) {
        TraceAspect.aspectOf().traceExecution(new DIDSession$AjcClosure105(new Object[]{session, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    static final void aroundBody104(DIDSession session, JoinPoint joinPoint) {
        // Sends request code 513 with no payload through the base class's sendRequest; nothing is
        // returned to the caller here.
        session.sendRequest(513);
    }

    /**
     * Logout SWID.
     */
    @DIDTrace
    @DIDInstrumented
    public void logout() {
        JoinPoint joinPoint = Factory.makeJP(logoutPart, this, this);
        DIDInvocationCountAspect.aspectOf().countInvocation(new DIDSession$AjcClosure125(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    static final void aroundBody124(DIDSession session, JoinPoint joinPoint) {
        TraceAspect.aspectOf().traceExecution(new DIDSession$AjcClosure123(new Object[]{session, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    /**
     * Clears the pending refresh pair first, so a refresh that completes after logout reaches no
     * caller.
     */
    static final void aroundBody122(DIDSession session, JoinPoint joinPoint) {
        // Null the callbacks to prevent any leaks
        session.successCallback = null;
        session.failureCallback = null;
        // With no token, everything else is skipped: there is no logout event, no session-manager
        // logout, no onLogout and no UNID reset.
        boolean hasToken = DIDGuest.getInstance().hasToken();
        if (hasToken) {
            // The SWID is read before the session manager logs out, so the event records the guest
            // who is leaving.
            session.tracker.logInstantEvent("api:logout", null, DIDGuest.getInstance().getProfile().getSWID(), false);
            DIDSessionManager.sharedInstance(session.context).logout();
            if (session.delegate != null) {
                session.delegate.onLogout();
            }
            final DIDUnidController unidController = DIDUnidController.getInstance();
            // Clears the guest held by the UNID controller; start() sets it from the loaded guest
            // JSON.
            unidController.setGuest(null, session.context);
        }
    }

    /**
     * Login test used by isLoggedIn, getToken, the launch helpers and the newsletter methods; it
     * asks only the local DIDGuest instance.
     */
    protected boolean hasGuest() {
        return DIDGuest.getInstance().hasGuest();
    }

    /**
     * Verify if user is logged in.
     * <p>
     * If a valid previously stored login exists then this method will return true
     * After logging out this method will return false
     *
     * @return <b>true</b> if logged in or <b>false</b> if user is not logged in
     * @see DIDSession#getToken(DIDOptionalConfigs,
     * OneIDCallback)
     * @see DIDSession#logout()
     */
    @DIDInstrumented
    public boolean isLoggedIn() {
        JoinPoint joinPoint = Factory.makeJP(isLoggedInPart, this, this);
        // The aspect's result comes back as an Object and is unboxed with
        // Conversions.booleanValue.
        return Conversions.booleanValue(DIDInvocationCountAspect.aspectOf().countInvocation(new DIDSession$AjcClosure15(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648)));
    }

    /**
     * Logs the call and answers from hasGuest().
     */
    static final boolean aroundBody14(DIDSession session, JoinPoint joinPoint) {
        session.tracker.logInstantEvent("api:getloggedinstatus", true);
        return session.hasGuest();
    }

    /**
     * Verifies if the user has a validated email address.
     *
     * @return Returns <b>true</b> if the email is validated.
     */
    @DIDInstrumented
    public boolean isEmailVerified() {
        JoinPoint joinPoint = Factory.makeJP(isEmailVerifiedPart, this, this);
        return Conversions.booleanValue(DIDInvocationCountAspect.aspectOf().countInvocation(new DIDSession$AjcClosure17(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648)));
    }

    /**
     * Short-circuits on hasGuest(), so getProfile() is consulted only when a guest exists; with no
     * guest the answer is false.
     */
    static final boolean aroundBody16(DIDSession session, JoinPoint joinPoint) {
        session.tracker.logInstantEvent("api:getemailverifiedstatus", true);
        return DIDGuest.getInstance().hasGuest() && DIDGuest.getInstance().getProfile().isEmailVerified();
    }

    @DIDInstrumented
    public boolean getLowTrust() {
        JoinPoint joinPoint = Factory.makeJP(getLowTrustPart, this, this);
        return Conversions.booleanValue(DIDInvocationCountAspect.aspectOf().countInvocation(new DIDSession$AjcClosure19(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648)));
    }

    /**
     * Starts from true and becomes false only when a guest exists and its token is not low trust.
     * A NullPointerException from missing guest or token data is swallowed, which leaves the
     * answer true.
     */
    static final boolean aroundBody18(DIDSession session, JoinPoint joinPoint) {
        boolean lowTrust = true;
        session.tracker.logInstantEvent("api:gettruststatestatus", true);
        try {
            if (DIDGuest.getInstance().hasGuest() && !DIDGuest.getInstance().getTokenInternal().getLowTrust()) {
                lowTrust = false;
            }
        } catch (NullPointerException npe) {
        }
        return lowTrust;
    }

    @DIDInstrumented
    public boolean getCanUseSite() {
        JoinPoint joinPoint = Factory.makeJP(getCanUseSitePart, this, this);
        return Conversions.booleanValue(DIDInvocationCountAspect.aspectOf().countInvocation(new DIDSession$AjcClosure109(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648)));
    }

    /**
     * Answers from the static DIDSessionConfig after logging the call.
     */
    static final boolean aroundBody108(DIDSession session, JoinPoint joinPoint) {
        session.tracker.logInstantEvent("api:getcanusesite", false);
        return DIDSessionConfig.getCanUseSite();
    }

    @DIDInstrumented
    public Boolean getDoNotDisturb() {
        JoinPoint joinPoint = Factory.makeJP(getDoNotDisturbPart, this, this);
        return (Boolean) DIDInvocationCountAspect.aspectOf().countInvocation(new DIDSession$AjcClosure119(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    /**
     * Returns the boxed value from the static config as it is; no tracker event is logged, unlike
     * in the setter.
     */
    static final Boolean aroundBody118(DIDSession session, JoinPoint joinPoint) {
        return DIDSessionConfig.getDoNotDisturb();
    }

    @DIDInstrumented
    public Map<String, String> getUNID() {
        JoinPoint joinPoint = Factory.makeJP(getUNIDPart, this, this);
        return (Map<String, String>) DIDInvocationCountAspect.aspectOf().countInvocation(new DIDSession$AjcClosure117(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    /**
     * Builds a new map on each call with two keys, unid and unidReason, read from the UNID
     * controller. With capacity 4 and the default 0.75 load factor the resize threshold is 3, so
     * the two entries fit without a resize.
     */
    static final Map<String, String> aroundBody116(DIDSession session, JoinPoint joinPoint) {
        final DIDUnidController unidController = DIDUnidController.getInstance();
        final Map<String, String> updateUnidResponse = new HashMap<>(4);
        updateUnidResponse.put("unid", unidController.getUnid());
        updateUnidResponse.put("unidReason", unidController.getUnidReason());
        return updateUnidResponse;
    }

    @DIDInstrumented
    public void setDoNotDisturb(Boolean doNotDisturb) {
        JoinPoint joinPoint = Factory.makeJP(setDoNotDisturbPart, this, this, doNotDisturb);
        DIDInvocationCountAspect.aspectOf().countInvocation(new DIDSession$AjcClosure121(new Object[]{this, doNotDisturb, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    /**
     * After storing the new value, it replays the request saved in DIDSessionConfig only when
     * do-not-disturb is now off and the site cannot be used. The saved request is then set to
     * null, so a later call does not start it again unless one is saved anew.
     */
    static final void aroundBody120(DIDSession session, Boolean doNotDisturb, JoinPoint joinPoint) {
        session.tracker.logInstantEvent("api:setdonotdisturb", true);
        DIDSessionConfig.setDoNotDisturb(doNotDisturb);
        if (!DIDSessionConfig.getDoNotDisturb() && !DIDSessionConfig.getCanUseSite()) {
            session.startRequest(DIDSessionConfig.getCanUseSiteRequest(), false);
            DIDSessionConfig.setCanUseSiteRequest(null);
        }
    }

    @DIDInstrumented
    public boolean isGoogleCapable() {
        JoinPoint joinPoint = Factory.makeJP(isGoogleCapablePart, this, this);
        return Conversions.booleanValue(DIDInvocationCountAspect.aspectOf().countInvocation(new DIDSession$AjcClosure111(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648)));
    }

    /**
     * Asks DIDExternalFactory for the external with code 769 and reports its availability for this
     * session's context; a null external answers false.
     */
    static final boolean aroundBody110(DIDSession session, JoinPoint joinPoint) {
        DIDExternal external = DIDExternalFactory.createExternal(769);
        if (external != null) {
            external.setContext(session.context);
            return external.isAvailable();
        }
        return false;
    }

    @DIDInstrumented
    public boolean isFacebookCapable() {
        JoinPoint joinPoint = Factory.makeJP(isFacebookCapablePart, this, this);
        return Conversions.booleanValue(DIDInvocationCountAspect.aspectOf().countInvocation(new DIDSession$AjcClosure113(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648)));
    }

    /**
     * Same check as the method above, but for the external with code 768.
     */
    static final boolean aroundBody112(DIDSession session, JoinPoint joinPoint) {
        DIDExternal external = DIDExternalFactory.createExternal(768);
        if (external != null) {
            external.setContext(session.context);
            return external.isAvailable();
        }
        return false;
    }

    @DIDInstrumented
    public boolean isGooglePlusCapable() {
        JoinPoint joinPoint = Factory.makeJP(isGooglePlusCapablePart, this, this);
        return Conversions.booleanValue(DIDInvocationCountAspect.aspectOf().countInvocation(new DIDSession$AjcClosure115(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648)));
    }

    /**
     * Gives the same answer as isGoogleCapable and, by calling the public method, also passes
     * through that method's invocation counting.
     */
    static final boolean aroundBody114(DIDSession session, JoinPoint joinPoint) {
        return session.isGoogleCapable();
    }
    // endregion

    public String getSwid() {
        // Not instrumented. When the profile has no SWID, it falls back to the anonymous one
        // stored in private preferences, which is created on first use, so the result is non-null
        // whenever getProfile() succeeds.
        tracker.logInstantEvent("api:getswid", true);
        String swid = DIDGuest.getInstance().getProfile().getSWID();
        return swid == null ? loadAnonymousSwid(context) : swid;
    }

    /**
     * Provides the guest's token, refreshing it first when it is close to expiring.
     *
     * @param options  optional configurations for this request
     * @param callback receives the token or the failure
     */
    public void getToken(DIDOptionalConfigs options, OneIDCallback<TokenCallbackData> callback) {
        // Opens a timed event; its correlation id ties together the error, the close and the
        // refresh callbacks below.
        final String correlationId = tracker.correlationIdForNewTimedEvent("api:gettoken", options, true);
        // Without a guest the call fails at once with code 4 and no network request. The callback
        // must be non-null on this path.
        if (!hasGuest()) {
            DIDLogger.error(logTag, "Not logged in");
            tracker.trackError(correlationId, "Not logged in", "FAILURE_BY_DESIGN", null);
            tracker.logTimedEvent(correlationId, false);
            callback.onError(new TokenCallbackData(4));
            return;
        }

        DIDToken token = DIDGuest.getInstance().getTokenInternal();
        int ttl = token.getTTL();
        // A TTL of 0 skips the freshness test and always leads to a refresh.
        if (ttl != 0) {
            long secondsRemaining = token.secondsUntilTokenExpiration();
            // the current token is still usable, no refresh needed
            if (secondsRemaining >= (int) (ttl * 0.1) || secondsRemaining > 600L) {
                tracker.logTimedEvent(correlationId, true);
                callback.onSuccess(new TokenCallbackData(39, token));
                return;
            }
        }

        // Only a weak reference to the caller's callback crosses the asynchronous refresh. A
        // caller that keeps no other reference may have it collected, and the branches below then
        // record WEAK_REFERENCE_MISSING.
        final WeakReference<OneIDCallback<TokenCallbackData>> callbackRef = new WeakReference<>(callback);
        // forceTokenRefresh stores these two anonymous actions in successCallback and
        // failureCallback until a session-manager callback consumes them; another
        // forceTokenRefresh before then replaces them.
        forceTokenRefresh(new RequestSuccess() {
            @Override
            public void onSuccess(JSONObject data) {
                OneIDCallback<TokenCallbackData> refCallback = callbackRef.get();
                if (refCallback == null) {
                    DIDLogger.warn(logTag, "getToken completed successfully but callback is missing");
                    tracker.trackError(correlationId, "WEAK_REFERENCE_MISSING", "FAILURE_BY_DESIGN", "missing callback");
                }
                // The timed event closes as a success even when the callback is gone, so the
                // tracked outcome follows the refresh, not the delivery.
                tracker.logTimedEvent(correlationId, true);
                if (refCallback != null) {
                    // Reads the token again from DIDGuest instead of reusing the earlier one, so
                    // the caller gets the token as it stands after the refresh.
                    refCallback.onSuccess(new TokenCallbackData(39, DIDGuest.getInstance().getTokenInternal()));
                }
            }
        }, new RequestFailure() {
            @Override
            public void onFailure(DIDException error) {
                OneIDCallback<TokenCallbackData> refCallback = callbackRef.get();
                if (refCallback == null) {
                    DIDLogger.warn(logTag, "getToken failed but callback is missing");
                    tracker.trackError(correlationId, "WEAK_REFERENCE_MISSING", "FAILURE_BY_DESIGN", "missing callback");
                }
                // The event closes as failed whether or not the callback still exists; the
                // DIDException passed to onFailure goes into the error data.
                tracker.logTimedEvent(correlationId, false);
                if (refCallback != null) {
                    refCallback.onError(new TokenCallbackData(40, error));
                }
            }
        });
    }

    private String loadAnonymousSwid(Context context) {
        // Uses a fixed private preferences file. clearAnonymousSwid removes the key from the same
        // file, so the two names must stay the same.
        return getAnonymousSWID(context.getSharedPreferences("DisneyID", Context.MODE_PRIVATE));
    }

    /**
     * Returns the stored anonymous SWID, creating and storing a new one if none exists.
     */
    @DIDInternalElement
    @DIDInstrumented
    public static String getAnonymousSWID(SharedPreferences prefs) {
        JoinPoint joinPoint = Factory.makeJP(getAnonymousSWIDPart, null, null, prefs);
        // A static member has no instance, so null is passed as this and target, and the closure
        // gets the prefs instead of a session.
        return (String) DIDInvocationCountAspect.aspectOf().countInvocation(new DIDSession$AjcClosure159(new Object[]{prefs, joinPoint}).linkClosureAndJoinPoint(65536));
    }

    /**
     * Creates the anonymous SWID lazily: a missing value becomes a random UUID, stored with
     * apply() so later reads in this process see it at once. Any stored value is returned
     * unchanged.
     */
    static final String aroundBody158(SharedPreferences prefs, JoinPoint joinPoint) {
        String anonSwid = prefs.getString("did.anonSwid", null);
        if (anonSwid == null) {
            // Locale.US keeps the lower-casing independent of the device locale.
            anonSwid = UUID.randomUUID().toString().toLowerCase(Locale.US);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("did.anonSwid", anonSwid);
            editor.apply();
        }
        return anonSwid;
    }

    /**
     * After the removal, the next getAnonymousSWID call on this file creates a new UUID, so the
     * anonymous identity changes.
     */
    static void clearAnonymousSwid(Context context) {
        context.getSharedPreferences("DisneyID", Context.MODE_PRIVATE).edit().remove("did.anonSwid").apply();
    }

    /**
     * Retrieve editable profile fields used for displaying profile edit form
     *
     * @param successAction on success
     * @param failureAction on failure
     * @throws Exception Exception
     */
    @DIDTrace
    @DIDInstrumented
    public void getEditableProfileFields(final RequestSuccess successAction, final RequestFailure failureAction) throws Exception {
        JoinPoint joinPoint = Factory.makeJP(getEditableProfileFieldsPart, this, this, successAction, failureAction);
        DIDInvocationCountAspect.aspectOf().countInvocation(new DIDSession$AjcClosure151(new Object[]{this, successAction, failureAction, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    static final void aroundBody150(DIDSession session, final RequestSuccess successAction, final RequestFailure failureAction, JoinPoint joinPoint) {
        TraceAspect.aspectOf().traceExecution(new DIDSession$AjcClosure149(new Object[]{session, successAction, failureAction, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    /**
     * Adds no tracker event and no login check of its own; it only adapts the manager's callbacks
     * to this class's RequestSuccess and RequestFailure types.
     */
    static final void aroundBody148(DIDSession session, final RequestSuccess successAction, final RequestFailure failureAction, JoinPoint joinPoint) {
        // Failures are wrapped in DIDException.
        DIDSessionManager.sharedInstance(session.context).getEditableProfileFields(
                new IDIDSessionManager.RequestSuccess<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject result) {
                        // A null successAction is allowed; the result is then silently dropped.
                        if (successAction != null) {
                            successAction.onSuccess(result);
                        }
                    }
                },
                new IDIDSessionManager.RequestFailure() {
                    @Override
                    public void onFailure(DIDSessionManagerFailure failure) {
                        // With no failureAction the failure is dropped and nothing is thrown.
                        if (failureAction != null) {
                            failureAction.onFailure(new DIDException(failure));
                        }
                    }
                });
    }

    /**
     * Edits one or more data fields for the user profile including any
     * updates to registration fields.
     *
     * @param data         updated profile data
     * @param successAction on success
     * @param failureAction on failure
     * @throws Exception Exception
     */
    @DIDTrace
    @DIDInstrumented
    public void setEditableProfileFields(final JSONObject data, final RequestSuccess successAction, final RequestFailure failureAction) throws Exception {
        JoinPoint joinPoint = Factory.makeJP(setEditableProfileFieldsPart, this, this, new Object[]{data, successAction, failureAction});
        DIDInvocationCountAspect.aspectOf().countInvocation(new DIDSession$AjcClosure155(new Object[]{this, data, successAction, failureAction, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    static final void aroundBody154(DIDSession session, final JSONObject data, final RequestSuccess successAction, final RequestFailure failureAction, JoinPoint joinPoint) {
        TraceAspect.aspectOf().traceExecution(new DIDSession$AjcClosure153(new Object[]{session, data, successAction, failureAction, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    /**
     * Passes data to the session manager as it is; like the getter, it adds no tracker event and
     * no login check.
     */
    static final void aroundBody152(DIDSession session, final JSONObject data, final RequestSuccess successAction, final RequestFailure failureAction, JoinPoint joinPoint) {
        DIDSessionManager.sharedInstance(session.context).setEditableProfileFields(
                data,
                new IDIDSessionManager.RequestSuccess<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        // successAction may be null, in which case the JSON result is ignored.
                        if (successAction != null) {
                            successAction.onSuccess(jsonObject);
                        }
                    }
                },
                new IDIDSessionManager.RequestFailure() {
                    @Override
                    public void onFailure(DIDSessionManagerFailure failure) {
                        // A null failureAction makes the failure a no-op for the caller.
                        if (failureAction != null) {
                            failureAction.onFailure(new DIDException(failure));
                        }
                    }
                });
    }

    // region DIDSessionManager callbacks

    @Override
    @DIDInstrumented
    public void onAdditionalAction(DIDAdditionalAction additionalAction) {
        JoinPoint joinPoint = Factory.makeJP(onAdditionalActionPart, this, this, additionalAction);
        DIDInvocationCountAspect.aspectOf().countInvocation(new DIDSession$AjcClosure141(new Object[]{this, additionalAction, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    /**
     * When a refresh is pending, its success action receives the current token JSON.
     * failureCallback is cleared before the call and successCallback after it.
     * handleAdditionalAction from the base class runs whether or not anything was pending.
     */
    static final void aroundBody140(DIDSession session, DIDAdditionalAction additionalAction, JoinPoint joinPoint) {
        if (session.successCallback != null) {
            session.failureCallback = null;
            session.successCallback.onSuccess(DIDGuest.getInstance().getTokenJSON());
            session.successCallback = null;
        }
        session.handleAdditionalAction(additionalAction);
    }

    @Override
    @DIDInstrumented
    public void onFailure(DIDSessionManagerFailure failure) {
        JoinPoint joinPoint = Factory.makeJP(onFailurePart, this, this, failure);
        DIDInvocationCountAspect.aspectOf().countInvocation(new DIDSession$AjcClosure143(new Object[]{this, failure, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    /**
     * A pending refresh gets its failure as a DIDException and both pending actions are cleared.
     * Stored session data is cleared through the storage strategy for the SSO namespace only when
     * the failure is recoverable; otherwise it stays.
     */
    static final void aroundBody142(DIDSession session, DIDSessionManagerFailure failure, JoinPoint joinPoint) {
        if (session.failureCallback != null) {
            session.successCallback = null;
            session.failureCallback.onFailure(new DIDException(failure));
            session.failureCallback = null;
        }
        if (failure.isRecoverable()) {
            // If recoverable stored Data should be invalidated.
            DIDGuestDataStorageStrategyFactory.getGuestDataStorageStrategy(session.context, DIDSessionConfig.getSSONamespace()).clearSessionData();
        }
    }

    @Override
    @DIDInstrumented
    public void onAdditionalActionComplete(DIDAdditionalAction additionalAction) {
        JoinPoint joinPoint = Factory.makeJP(onAdditionalActionCompletePart, this, this, additionalAction);
        DIDInvocationCountAspect.aspectOf().countInvocation(new DIDSession$AjcClosure145(new Object[]{this, additionalAction, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    /**
     * The delegate hears onSessionExpired before the pending success action receives the token
     * JSON; the additional action is then handled as in onAdditionalAction.
     */
    static final void aroundBody144(DIDSession session, DIDAdditionalAction additionalAction, JoinPoint joinPoint) {
        if (session.delegate != null) {
            session.delegate.onSessionExpired();
        }

        if (session.successCallback != null) {
            session.failureCallback = null;
            session.successCallback.onSuccess(DIDGuest.getInstance().getTokenJSON());
            session.successCallback = null;
        }

        session.handleAdditionalAction(additionalAction);
    }

    @Override
    @DIDInstrumented
    public void onFailureReported(DIDSessionManagerFailure failure) {
        JoinPoint joinPoint = Factory.makeJP(onFailureReportedPart, this, this, failure);
        DIDInvocationCountAspect.aspectOf().countInvocation(new DIDSession$AjcClosure147(new Object[]{this, failure, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    /**
     * Unlike onFailure, this notifies the delegate with onFatalError, and the same DIDException
     * object goes to both the delegate and the pending failure action.
     */
    static final void aroundBody146(DIDSession session, DIDSessionManagerFailure failure, JoinPoint joinPoint) {
        DIDException error = new DIDException(failure);

        if (session.delegate != null) {
            session.delegate.onFatalError(error);
        }

        if (session.failureCallback != null) {
            session.successCallback = null;
            session.failureCallback.onFailure(error);
            session.failureCallback = null;
        }

        // A recoverable failure calls logout(), which clears the pending actions again and, when a
        // token exists, logs the guest out and fires onLogout.
        if (failure.isRecoverable()) {
            session.logout();
        }
    }

    @Override
    @DIDInstrumented
    public void onNetworkReachabilityChange(final boolean connected) {
        // connected is boxed with Conversions.booleanObject for the join point and the closure
        // arguments.
        JoinPoint joinPoint = Factory.makeJP(onNetworkReachabilityChangePart, this, this, Conversions.booleanObject(connected));
        DIDInvocationCountAspect.aspectOf().countInvocation(new DIDSession$AjcClosure1(new Object[]{this, Conversions.booleanObject(connected), joinPoint}).linkClosureAndJoinPoint(69648));
    }

    /**
     * On reconnect, the whole public start() runs again, with its counting and tracing, and
     * reloads localization, config and the stored guest; a disconnect only logs.
     */
    static final void aroundBody0(DIDSession session, final boolean connected, JoinPoint joinPoint) {
        DIDLogger.debug(logTag, String.format("onNetworkReachabilityChange(%s)", connected ? "CONNECT" : "***** DISCONNECT"));

        if (connected) {
            session.start();
        }
    }
    // endregion

    // region Business logic helper methods
    private void registrationInternal(DIDOptionalConfigs optionalConfigs, String deprecatedMethod) {
        // Opens a launch event, logs out any current guest, then sends request 259 with the
        // options as JSON. deprecatedMethod is non-null only when the String overload leads here,
        // and it goes into the launch event.
        tracker.startNewLaunchEvent("api:launch:registration", deprecatedMethod, false);
        // A guest who was signed in therefore gets the full logout, including onLogout, before the
        // registration flow starts.
        logout();
        sendRequestWithPayload(259, getJSON(optionalConfigs));
    }

    @DIDTrace
    @DIDInstrumented
    public void launchRegistration(DIDOptionalConfigs options) {
        JoinPoint joinPoint = Factory.makeJP(launchRegistrationOptionsPart, this, this, options);
        DIDInvocationCountAspect.aspectOf().countInvocation(new DIDSession$AjcClosure35(new Object[]{this, options, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    static final void applyOptionalConfigs(DIDSession session, DIDOptionalConfigs options, JoinPoint joinPoint) {
        // Passes the options through TraceAspect in a closure; nothing is applied here.
        TraceAspect.aspectOf().traceExecution(new DIDSession$AjcClosure33(new Object[]{session, options, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    static final void configureSession(DIDSession session, DIDOptionalConfigs options, JoinPoint joinPoint) {
        // Runs registration with the given options and no deprecation marker.
        session.registrationInternal(options, null);
    }

    @DIDInstrumented
    public void launchRegistration() {
        JoinPoint joinPoint = Factory.makeJP(launchRegistrationPart, this, this);
        DIDInvocationCountAspect.aspectOf().countInvocation(new DIDSession$AjcClosure37(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    static final void clearSession(DIDSession session, JoinPoint joinPoint) {
        // Runs registration with null options and no deprecation marker.
        session.registrationInternal(null, null);
    }

    @DIDInstrumented
    public void launchRegistration(String override) {
        JoinPoint joinPoint = Factory.makeJP(launchRegistrationOverridePart, this, this, override);
        DIDInvocationCountAspect.aspectOf().countInvocation(new DIDSession$AjcClosure39(new Object[]{this, override, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    static final void storeSessionToken(DIDSession session, String override, JoinPoint joinPoint) {
        // The override string is ignored; registration runs with null options and the marker for
        // the String overload.
        session.registrationInternal(null, "deprecatedMethod(launchRegistration)");
    }

    @DIDTrace
    @DIDInstrumented
    public void launchLogin(DIDOptionalConfigs options) {
        JoinPoint joinPoint = Factory.makeJP(launchLoginOptionsPart, this, this, options);
        DIDInvocationCountAspect.aspectOf().countInvocation(new DIDSession$AjcClosure43(new Object[]{this, options, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    static final void startSilentLogin(DIDSession session, DIDOptionalConfigs options, JoinPoint joinPoint) {
        // Passes the options through TraceAspect in a closure; no login starts here directly.
        TraceAspect.aspectOf().traceExecution(new DIDSession$AjcClosure41(new Object[]{session, options, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    static final void validateOptionalConfigs(DIDSession session, DIDOptionalConfigs options, JoinPoint joinPoint) {
        // Runs login with the given options; no validation happens in this method.
        session.launchLoginInternal(options, null);
    }

    @DIDInstrumented
    public void launchLogin() {
        JoinPoint joinPoint = Factory.makeJP(launchLoginPart, this, this);
        DIDInvocationCountAspect.aspectOf().countInvocation(new DIDSession$AjcClosure45(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    static final void endSession(DIDSession session, JoinPoint joinPoint) {
        session.launchLoginInternal(null, null);
    }

    @DIDInstrumented
    public void launchLogin(String override) {
        JoinPoint joinPoint = Factory.makeJP(launchLoginOverridePart, this, this, override);
        DIDInvocationCountAspect.aspectOf().countInvocation(new DIDSession$AjcClosure47(new Object[]{this, override, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    static final void setSessionId(DIDSession session, String override, JoinPoint joinPoint) {
        // The override string is ignored; login runs with null options and the marker for the
        // String overload.
        session.launchLoginInternal(null, "deprecatedMethod(launchLogin)");
    }

    private void launchLoginInternal(DIDOptionalConfigs optionalConfigs, String deprecatedMethod) {
        // Same sequence as registration but with request 256: launch event, logout, then the
        // request, so a login always starts from a signed-out guest.
        tracker.startNewLaunchEvent("api:launch:login", deprecatedMethod, false);
        logout();
        sendRequestWithPayload(256, getJSON(optionalConfigs));
    }

    @DIDTrace
    @DIDInstrumented
    public void launchReauth(DIDOptionalConfigs options) {
        JoinPoint joinPoint = Factory.makeJP(launchReauthOptionsPart, this, this, options);
        DIDInvocationCountAspect.aspectOf().countInvocation(new DIDSession$AjcClosure51(new Object[]{this, options, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    static final void resumeSession(DIDSession session, DIDOptionalConfigs options, JoinPoint joinPoint) {
        TraceAspect.aspectOf().traceExecution(new DIDSession$AjcClosure49(new Object[]{session, options, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    static final void syncOptionalConfigs(DIDSession session, DIDOptionalConfigs options, JoinPoint joinPoint) {
        // Runs reauthentication with the given options and no deprecation marker.
        session.launchReauthInternal(options, null);
    }

    @DIDInstrumented
    public void launchReauth() {
        JoinPoint joinPoint = Factory.makeJP(launchReauthPart, this, this);
        DIDInvocationCountAspect.aspectOf().countInvocation(new DIDSession$AjcClosure53(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    static final void pauseSession(DIDSession session, JoinPoint joinPoint) {
        session.launchReauthInternal(null, null);
    }

    @DIDInstrumented
    public void launchReauth(String override) {
        JoinPoint joinPoint = Factory.makeJP(launchReauthOverridePart, this, this, override);
        DIDInvocationCountAspect.aspectOf().countInvocation(new DIDSession$AjcClosure55(new Object[]{this, override, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    static final void updateSessionKey(DIDSession session, String override, JoinPoint joinPoint) {
        // The override string is ignored; reauthentication runs with null options and the marker
        // for the String overload.
        session.launchReauthInternal(null, "deprecatedMethod(launchReauth)");
    }

    private void launchReauthInternal(DIDOptionalConfigs optionalConfigs, String deprecatedMethod) {
        // Reauthentication needs a signed-in guest; without one it only logs an error, so no
        // launch event is opened and nothing is sent.
        if (!hasGuest()) {
            DIDLogger.error(logTag, "Trying to reauth when user is not logged in");
            return;
        }
        tracker.startNewLaunchEvent("api:launch:reauth", deprecatedMethod, false);
        // authenticator-backed storage: the delegate is notified instead of launching
        if (DIDAuthenticatorUtils.isAuthenticatedViaSocial(guestDataStorage)) {
            // The social-authenticated path sends no request, and with no delegate the call ends
            // with only the launch event opened.
            if (delegate != null) {
                delegate.onLoginRequired();
            }
            return;
        }
        // Unlike login and registration, reauthentication keeps the current guest and never calls
        // logout() before sending request 257.
        sendRequestWithPayload(257, getJSON(optionalConfigs));
    }

    @DIDTrace
    @DIDInstrumented
    public void launchSocialRegistration(DIDOptionalConfigs options) {
        JoinPoint joinPoint = Factory.makeJP(launchSocialRegistrationOptionsPart, this, this, options);
        DIDInvocationCountAspect.aspectOf().countInvocation(new DIDSession$AjcClosure59(new Object[]{this, options, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    static final void finalizeSession(DIDSession session, DIDOptionalConfigs options, JoinPoint joinPoint) {
        TraceAspect.aspectOf().traceExecution(new DIDSession$AjcClosure57(new Object[]{session, options, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    static final void prepareSession(DIDSession session, DIDOptionalConfigs options, JoinPoint joinPoint) {
        // Social registration logs out and sends request 264 like registration, but uses the
        // tracker overload that takes no deprecation marker.
        session.tracker.startNewLaunchEvent("api:launch:socialregistration", false);
        session.logout();
        session.sendRequestWithPayload(264, session.getJSON(options));
    }

    @DIDInstrumented
    public void launchSocialRegistration() {
        JoinPoint joinPoint = Factory.makeJP(launchSocialRegistrationPart, this, this);
        DIDInvocationCountAspect.aspectOf().countInvocation(new DIDSession$AjcClosure61(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    static final void resetSession(DIDSession session, JoinPoint joinPoint) {
        // Calls the public options overload with null, so this path also passes through that
        // overload's counting and tracing.
        session.launchSocialRegistration((DIDOptionalConfigs) null);
    }

    @DIDInstrumented
    public void launchSocialRegistration(String override) {
        JoinPoint joinPoint = Factory.makeJP(launchSocialRegistrationOverridePart, this, this, override);
        DIDInvocationCountAspect.aspectOf().countInvocation(new DIDSession$AjcClosure63(new Object[]{this, override, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    static final void saveSessionValue(DIDSession session, String override, JoinPoint joinPoint) {
        // Ignores override and calls the no-argument overload; unlike the other String overloads,
        // no deprecation marker is recorded.
        session.launchSocialRegistration();
    }

    private void profileInternal(DIDOptionalConfigs optionalConfigs, String deprecatedMethod) {
        // Profile editing needs a signed-in guest; otherwise only an error is logged and no launch
        // event is opened.
        if (!hasGuest()) {
            DIDLogger.error(logTag, "Trying to launch profile when user is not logged in");
            return;
        }
        tracker.startNewLaunchEvent("api:launch:profile", deprecatedMethod, false);
        // Request 258 is sent without a logout, so the current guest stays signed in.
        sendRequestWithPayload(258, getJSON(optionalConfigs));
    }

    @DIDTrace
    @DIDInstrumented
    public void launchProfile(DIDOptionalConfigs options) {
        JoinPoint joinPoint = Factory.makeJP(launchProfileOptionsPart, this, this, options);
        DIDInvocationCountAspect.aspectOf().countInvocation(new DIDSession$AjcClosure67(new Object[]{this, options, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    static final void tearDownSession(DIDSession session, DIDOptionalConfigs options, JoinPoint joinPoint) {
        TraceAspect.aspectOf().traceExecution(new DIDSession$AjcClosure65(new Object[]{session, options, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    static final void warmUpSession(DIDSession session, DIDOptionalConfigs options, JoinPoint joinPoint) {
        // Runs profile editing with the given options and no deprecation marker.
        session.profileInternal(options, null);
    }

    @DIDInstrumented
    public void launchProfile() {
        JoinPoint joinPoint = Factory.makeJP(launchProfilePart, this, this);
        DIDInvocationCountAspect.aspectOf().countInvocation(new DIDSession$AjcClosure69(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    static final void disconnectSilentService(DIDSession session, JoinPoint joinPoint) {
        session.profileInternal(null, null);
    }

    @DIDInstrumented
    public void launchProfile(String override) {
        JoinPoint joinPoint = Factory.makeJP(launchProfileOverridePart, this, this, override);
        DIDInvocationCountAspect.aspectOf().countInvocation(new DIDSession$AjcClosure71(new Object[]{this, override, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    static final void removeSessionValue(DIDSession session, String override, JoinPoint joinPoint) {
        // The override string is ignored; profile editing runs with null options and the marker
        // for the String overload.
        session.profileInternal(null, "deprecatedMethod(launchProfile)");
    }

    private void recoverUsernameInternal(DIDOptionalConfigs optionalConfigs, String deprecatedMethod) {
        // The reverse precondition of profile editing: recovering a username is refused while a
        // guest is signed in, and nothing is tracked in that case.
        if (hasGuest()) {
            DIDLogger.error(logTag, "Trying to recover username when user is already logged in");
            return;
        }
        tracker.startNewLaunchEvent("api:launch:recoverusername", deprecatedMethod, false);
        // Request 260 carries only the options JSON; there is no logout, since no guest is signed
        // in here.
        sendRequestWithPayload(260, getJSON(optionalConfigs));
    }

    @DIDTrace
    @DIDInstrumented
    public void launchRecoverUsername(DIDOptionalConfigs optionalConfigs) {
        JoinPoint joinPoint = Factory.makeJP(launchRecoverUsernameOptionalConfigsPart, this, this, optionalConfigs);
        DIDInvocationCountAspect.aspectOf().countInvocation(new DIDSession$AjcClosure75(new Object[]{this, optionalConfigs, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    static final void logoutWithConfigs(DIDSession session, DIDOptionalConfigs optionalConfigs, JoinPoint joinPoint) {
        TraceAspect.aspectOf().traceExecution(new DIDSession$AjcClosure73(new Object[]{session, optionalConfigs, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    static final void loginWithConfigs(DIDSession session, DIDOptionalConfigs optionalConfigs, JoinPoint joinPoint) {
        // Runs username recovery with the given options; no login takes place in this method.
        session.recoverUsernameInternal(optionalConfigs, null);
    }

    @DIDInstrumented
    public void launchRecoverUsername() {
        JoinPoint joinPoint = Factory.makeJP(launchRecoverUsernamePart, this, this);
        DIDInvocationCountAspect.aspectOf().countInvocation(new DIDSession$AjcClosure77(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    static final void refreshToken(DIDSession session, JoinPoint joinPoint) {
        session.recoverUsernameInternal(null, null);
    }

    @DIDInstrumented
    public void launchRecoverUsername(String override) {
        JoinPoint joinPoint = Factory.makeJP(launchRecoverUsernameOverridePart, this, this, override);
        DIDInvocationCountAspect.aspectOf().countInvocation(new DIDSession$AjcClosure79(new Object[]{this, override, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    static final void requestUserInfo(DIDSession session, String override, JoinPoint joinPoint) {
        // The override string is ignored; username recovery runs with null options and the marker
        // for the String overload.
        session.recoverUsernameInternal(null, "deprecatedMethod(launchRecoverUsername)");
    }


    private void resetPasswordInternal(DIDOptionalConfigs optionalConfigs, String deprecatedMethod) {
        // Like username recovery, resetting a password is refused while a guest is signed in, and
        // only an error is logged.
        if (hasGuest()) {
            DIDLogger.error(logTag, "Trying to reset password when user is already logged in");
            return;
        }
        tracker.startNewLaunchEvent("api:launch:resetpassword", deprecatedMethod, false);
        // Request 261 carries only the options JSON.
        sendRequestWithPayload(261, getJSON(optionalConfigs));
    }

    @DIDTrace
    @DIDInstrumented
    public void launchResetPassword(DIDOptionalConfigs optionalConfigs) {
        JoinPoint joinPoint = Factory.makeJP(launchResetPasswordOptionalConfigsPart, this, this, optionalConfigs);
        DIDInvocationCountAspect.aspectOf().countInvocation(new DIDSession$AjcClosure83(new Object[]{this, optionalConfigs, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    static final void unregisterSession(DIDSession session, DIDOptionalConfigs optionalConfigs, JoinPoint joinPoint) {
        TraceAspect.aspectOf().traceExecution(new DIDSession$AjcClosure81(new Object[]{session, optionalConfigs, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    static final void registerSession(DIDSession session, DIDOptionalConfigs optionalConfigs, JoinPoint joinPoint) {
        session.resetPasswordInternal(optionalConfigs, null);
    }

    @DIDInstrumented
    public void launchResetPassword() {
        JoinPoint joinPoint = Factory.makeJP(launchResetPasswordPart, this, this);
        DIDInvocationCountAspect.aspectOf().countInvocation(new DIDSession$AjcClosure85(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    static final void checkSessionState(DIDSession session, JoinPoint joinPoint) {
        session.resetPasswordInternal(null, null);
    }

    @DIDInstrumented
    public void launchResetPassword(String override) {
        JoinPoint joinPoint = Factory.makeJP(launchResetPasswordOverridePart, this, this, override);
        DIDInvocationCountAspect.aspectOf().countInvocation(new DIDSession$AjcClosure87(new Object[]{this, override, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    static final void handleSessionEvent(DIDSession session, String override, JoinPoint joinPoint) {
        // The override string is ignored; password reset runs with null options and the marker for
        // the String overload.
        session.resetPasswordInternal(null, "deprecatedMethod(launchResetPassword)");
    }

    private void displayNameInternal(DIDOptionalConfigs optionalConfigs, String deprecatedMethod) {
        // Changing the display name needs a signed-in guest, the same precondition as profile
        // editing.
        if (!hasGuest()) {
            DIDLogger.error(logTag, "Trying to launch displayName when user is not logged in");
            return;
        }
        tracker.startNewLaunchEvent("api:launch:displayname", deprecatedMethod, false);
        // Request 262 is sent without a logout.
        sendRequestWithPayload(262, getJSON(optionalConfigs));
    }

    @DIDTrace
    @DIDInstrumented
    public void launchDisplayName(DIDOptionalConfigs optionalConfigs) {
        JoinPoint joinPoint = Factory.makeJP(launchDisplayNameOptionalConfigsPart, this, this, optionalConfigs);
        DIDInvocationCountAspect.aspectOf().countInvocation(new DIDSession$AjcClosure91(new Object[]{this, optionalConfigs, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    static final void applySessionConfig(DIDSession session, DIDOptionalConfigs optionalConfigs, JoinPoint joinPoint) {
        TraceAspect.aspectOf().traceExecution(new DIDSession$AjcClosure89(new Object[]{session, optionalConfigs, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    static final void fetchSessionConfig(DIDSession session, DIDOptionalConfigs optionalConfigs, JoinPoint joinPoint) {
        session.displayNameInternal(optionalConfigs, null);
    }

    @DIDInstrumented
    public void launchDisplayName() {
        JoinPoint joinPoint = Factory.makeJP(launchDisplayNamePart, this, this);
        DIDInvocationCountAspect.aspectOf().countInvocation(new DIDSession$AjcClosure93(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    static final void clearSessionCache(DIDSession session, JoinPoint joinPoint) {
        session.displayNameInternal(null, null);
    }

    @DIDInstrumented
    public void launchDisplayName(String override) {
        JoinPoint joinPoint = Factory.makeJP(launchDisplayNameOverridePart, this, this, override);
        DIDInvocationCountAspect.aspectOf().countInvocation(new DIDSession$AjcClosure95(new Object[]{this, override, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    static final void setSessionToken(DIDSession session, String override, JoinPoint joinPoint) {
        // The override string is ignored; display-name editing runs with null options and the
        // marker for the String overload.
        session.displayNameInternal(null, "deprecatedMethod(launchDisplayName)");
    }

    @DIDInstrumented
    public void getActivityStatus(final String activityCode, final RequestSuccess successAction, final RequestFailure failureAction) {
        // activityCode is not checked here or in the method below; whatever is given goes to the
        // session manager.
        JoinPoint joinPoint = Factory.makeJP(getActivityStatusPart, this, this, new Object[]{activityCode, successAction, failureAction});
        DIDInvocationCountAspect.aspectOf().countInvocation(new DIDSession$AjcClosure97(new Object[]{this, activityCode, successAction, failureAction, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    /**
     * Looks up one activity's approval status through the session manager and also passes the
     * correlation id along. Both actions are called without null checks, unlike in the
     * profile-field methods, so callers must supply both.
     */
    static final void getAnonymousSWIDJoinPoint(DIDSession session, final String activityCode, final RequestSuccess successAction, final RequestFailure failureAction, JoinPoint joinPoint) {
        final String correlationId = session.tracker.correlationIdForNewTimedEvent("api:getactivitystatus", true);
        DIDSessionManager.sharedInstance(session.context).getActivityStatus(activityCode,
                new IDIDSessionManager.RequestSuccess<DIDActivityStatusResult>() {
                    @Override
                    public void onSuccess(DIDActivityStatusResult result) {
                        // The activity-status result becomes a two-key JSON object for the caller.
                        Map<String, Object> response = new HashMap<>();
                        response.put("activityCode", result.getActivityCode());
                        response.put("approvalStatus", result.getApprovalStatus());
                        // The timed event is closed before successAction runs, so the caller's
                        // work is not part of the event.
                        session.tracker.logTimedEvent(correlationId, true);
                        successAction.onSuccess(new JSONObject(response));
                    }
                },
                new IDIDSessionManager.RequestFailure() {
                    @Override
                    public void onFailure(DIDSessionManagerFailure failure) {
                        // The error is appended before the event is closed so it lands in the
                        // still-open event.
                        session.tracker.trackError(correlationId, failure.getErrorCode(), failure.getErrorDescription(), null);
                        session.tracker.logTimedEvent(correlationId, false);
                        failureAction.onFailure(new DIDException(failure));
                    }
                }, correlationId);
    }

    @DIDInstrumented
    public void launchRequestActivity(DIDOptionalConfigs optionalConfigs, String activityCode) {
        JoinPoint joinPoint = Factory.makeJP(launchRequestActivityPart, this, this, optionalConfigs, activityCode);
        DIDInvocationCountAspect.aspectOf().countInvocation(new DIDSession$AjcClosure99(new Object[]{this, optionalConfigs, activityCode, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    static final void requestSessionUpdate(DIDSession session, DIDOptionalConfigs optionalConfigs, String activityCode, JoinPoint joinPoint) {
        // The check runs before the launch event opens, so a null or empty code is only logged,
        // not tracked.
        if (DIDUtils.isNullOrEmpty(activityCode)) {
            DIDLogger.error(logTag, "Trying to launch request activity with null or empty activityCode");
            return;
        }

        session.tracker.startNewLaunchEvent("api:launch:requestactivity", false);

        // getJSON builds the options object from the given configs, and the activity code is added
        // to that same object.
        JSONObject requestActivityOptions = session.getJSON(optionalConfigs);

        // If put ever threw, the request would still be sent without the code, because the
        // exception is only logged.
        try {
            requestActivityOptions.put("activityCode", activityCode);
        } catch (JSONException e) {
            DIDLogger.logException(logTag, e);
        }

        // Request 265 carries the options plus activityCode; there is no login check or logout on
        // this path.
        session.sendRequestWithPayload(265, requestActivityOptions);
    }

    @DIDTrace
    @DIDInstrumented
    public void launchEmailVerification(Context callingContext, DIDOptionalConfigs optionalConfigs, OneIDCallback<EmailVerificationCallbackData> callback) {
        JoinPoint joinPoint = Factory.makeJP(launchEmailVerificationPart, this, this, new Object[]{callingContext, optionalConfigs, callback});
        DIDInvocationCountAspect.aspectOf().countInvocation(new DIDSession$AjcClosure103(new Object[]{this, callingContext, optionalConfigs, callback, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    static final void aroundBody102(DIDSession session, Context callingContext, DIDOptionalConfigs optionalConfigs, OneIDCallback<EmailVerificationCallbackData> callback, JoinPoint joinPoint) {
        TraceAspect.aspectOf().traceExecution(new DIDSession$AjcClosure101(new Object[]{session, callingContext, optionalConfigs, callback, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    static final void aroundBody100(DIDSession session, Context callingContext, DIDOptionalConfigs optionalConfigs, OneIDCallback<EmailVerificationCallbackData> callback, JoinPoint joinPoint) {
        // The launch event opens before any check. Every branch below except the request one
        // closes it right here.
        final String correlationId = session.tracker.startNewLaunchEvent("api:launch:emailverification", null, false);
        // do not continue if there is no guest logged in or if the guest has no profile
        if (session.hasGuest()) {
            DIDGuest guest = DIDGuest.getInstance();

            if (guest.hasProfile()) {
                DIDProfile profile = guest.getProfile();

                // An already verified email succeeds at once with code 35 and sends no request.
                if (profile.isEmailVerified()) {
                    session.tracker.logTimedEvent(correlationId, true);
                    callback.onSuccess(new EmailVerificationCallbackData(35, null));
                } else if (!"CHILD".equalsIgnoreCase(profile.getAgeBand())) {
                    if (callback != null) {
                        // The callback is filed under the same code as the request, 266, and held
                        // only weakly, so the delegate manager does not keep it alive.
                        DIDSessionDelegateManager.getInstance().putCallback(266, new WeakReference<>(callback));
                    } else {
                        DIDLogger.warn(logTag, "Email verification callback parameter is null");
                    }

                    session.sendRequestWithPayload(266, session.getJSON(optionalConfigs));
                } else {
                    // we don't want to launch email verification if the user's age band is CHILD
                    DIDLogger.warn(logTag, "Guest's age band is CHILD, terminating email verification");
                    session.tracker.trackError(correlationId, "INVALID_AGEBAND", "FAILURE_BY_DESIGN", null);
                    session.tracker.logTimedEvent(correlationId, false);
                    // A CHILD guest gets code 36 with INVALID_AGEBAND after the event is closed as
                    // failed.
                    callback.onError(new EmailVerificationCallbackData(36, null, new DIDException("INVALID_AGEBAND")));
                }
            } else {
                DIDLogger.error(logTag, "Guest object doesn't have a profile field");
                session.tracker.trackError(correlationId, "SESSION_NOT_ESTABLISHED", "FAILURE_BY_DESIGN", null);
                session.tracker.logTimedEvent(correlationId, false);
                callback.onError(new EmailVerificationCallbackData(36, null, new DIDException("SESSION_NOT_ESTABLISHED")));
            }
        } else {
            DIDLogger.error(logTag, "Guest is not logged in, can't launch email verification");
            session.tracker.trackError(correlationId, "SESSION_NOT_ESTABLISHED", "FAILURE_BY_DESIGN", null);
            session.tracker.logTimedEvent(correlationId, false);
            // With no signed-in guest the result matches the no-profile case:
            // SESSION_NOT_ESTABLISHED with code 36.
            callback.onError(new EmailVerificationCallbackData(36, null, new DIDException("SESSION_NOT_ESTABLISHED")));
        }
    }

    /**
     * Sets the default optional configurations to use for future client
     * requests. Optional configurations can be set on a per request basis,
     * if non-default values are desired.
     *
     * @param defaultOptionalConfigs the default optional configurations
     */
    @DIDInstrumented
    public void setDefaultOptionalConfigs(DIDOptionalConfigs defaultOptionalConfigs) {
        JoinPoint joinPoint = Factory.makeJP(setDefaultOptionalConfigsPart, this, this, defaultOptionalConfigs);
        DIDInvocationCountAspect.aspectOf().countInvocation(new DIDSession$AjcClosure11(new Object[]{this, defaultOptionalConfigs, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    /**
     * Replaces the session's default options and gives the same object to the tracker. null is
     * accepted, which is how clearDefaultOptionalConfigs clears them.
     */
    static final void aroundBody10(DIDSession session, DIDOptionalConfigs defaultOptionalConfigs, JoinPoint joinPoint) {
        session.optionalConfigs = defaultOptionalConfigs;
        session.tracker.setOptionalConfigData(defaultOptionalConfigs);
        session.tracker.logInstantEvent("api:setdefaultoptions", true);
    }

    @DIDInstrumented
    public void clearDefaultOptionalConfigs() {
        JoinPoint joinPoint = Factory.makeJP(clearDefaultOptionalConfigsPart, this, this);
        DIDInvocationCountAspect.aspectOf().countInvocation(new DIDSession$AjcClosure13(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    static final void aroundBody12(DIDSession session, JoinPoint joinPoint) {
        // Goes through the public setter, so clearing also logs the setdefaultoptions event and is
        // counted as a setter call.
        session.setDefaultOptionalConfigs(null);
    }

    @DIDTrace
    @DIDInstrumented
    public void forceTokenRefresh() {
        JoinPoint joinPoint = Factory.makeJP(forceTokenRefreshPart, this, this);
        DIDInvocationCountAspect.aspectOf().countInvocation(new DIDSession$AjcClosure129(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    static final void aroundBody128(DIDSession session, JoinPoint joinPoint) {
        TraceAspect.aspectOf().traceExecution(new DIDSession$AjcClosure127(new Object[]{session, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    static final void aroundBody126(DIDSession session, JoinPoint joinPoint) {
        // The no-argument refresh stores null actions, which also discards any pair a pending
        // refresh had stored, so that earlier caller is not called back.
        session.forceTokenRefresh(null, null);
    }

    @DIDInstrumented
    public void forceTokenRefresh(RequestSuccess forceTokenRefreshSuccessAction, RequestFailure forceTokenRefreshFailureAction) {
        JoinPoint joinPoint = Factory.makeJP(forceTokenRefreshSuccessActionFailureActionPart, this, this, forceTokenRefreshSuccessAction, forceTokenRefreshFailureAction);
        DIDInvocationCountAspect.aspectOf().countInvocation(new DIDSession$AjcClosure131(new Object[]{this, forceTokenRefreshSuccessAction, forceTokenRefreshFailureAction, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    static final void aroundBody130(DIDSession session, RequestSuccess forceTokenRefreshSuccessAction, RequestFailure forceTokenRefreshFailureAction, JoinPoint joinPoint) {
        // Both actions are stored before the manager is asked to refresh, so a result delivered
        // during that call still finds them; the delegate callbacks above are where they are
        // consumed.
        session.successCallback = forceTokenRefreshSuccessAction;
        session.failureCallback = forceTokenRefreshFailureAction;
        DIDSessionManager.sharedInstance(session.context).forceTokenRefresh();
    }

    private void launchNewslettersInternal(DIDOptionalConfigs optionalConfigs, String promotionId, String deprecatedMethod) {
        // A null or empty promotionId returns before the launch event, so nothing is tracked or
        // sent.
        if (DIDUtils.isNullOrEmpty(promotionId)) {
            return;
        }

        tracker.startNewLaunchEvent("api:launch:newsletters", deprecatedMethod, false);

        JSONObject newsletterOptions = getJSON(optionalConfigs);

        try {
            // If put ever threw, the request would still go out without promotionId, because the
            // exception is only logged.
            newsletterOptions.put("promotionId", promotionId);

        } catch (JSONException e) {
            DIDLogger.logException(logTag, e);
        }

        // Request 263 carries the options plus promotionId, with no login check or logout.
        sendRequestWithPayload(263, newsletterOptions);
    }

    @DIDTrace
    @DIDInstrumented
    public void launchNewsletters(DIDOptionalConfigs options, String promotionId) {
        JoinPoint joinPoint = Factory.makeJP(launchNewslettersOptionsPromotionIdPart, this, this, options, promotionId);
        DIDInvocationCountAspect.aspectOf().countInvocation(new DIDSession$AjcClosure135(new Object[]{this, options, promotionId, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    static final void aroundBody134(DIDSession session, DIDOptionalConfigs options, String promotionId, JoinPoint joinPoint) {
        TraceAspect.aspectOf().traceExecution(new DIDSession$AjcClosure133(new Object[]{session, options, promotionId, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    static final void aroundBody132(DIDSession session, DIDOptionalConfigs options, String promotionId, JoinPoint joinPoint) {
        session.launchNewslettersInternal(options, promotionId, null);
    }

    @DIDInstrumented
    public void launchNewsletters(String promotionId, DIDOptionalConfigs transactionalConfigs) {
        JoinPoint joinPoint = Factory.makeJP(launchNewslettersPromotionIdTransactionalConfigsPart, this, this, promotionId, transactionalConfigs);
        DIDInvocationCountAspect.aspectOf().countInvocation(new DIDSession$AjcClosure139(new Object[]{this, promotionId, transactionalConfigs, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    static final void aroundBody138(DIDSession session, String promotionId, DIDOptionalConfigs transactionalConfigs, JoinPoint joinPoint) {
        // Only this promotion-first overload records the deprecation marker; the other two
        // overloads pass null.
        session.launchNewslettersInternal(transactionalConfigs, promotionId, "deprecatedMethod(launchNewsletters)");
    }

    @DIDInstrumented
    public void launchNewsletters(String promotionId) {
        JoinPoint joinPoint = Factory.makeJP(launchNewslettersPromotionIdPart, this, this, promotionId);
        DIDInvocationCountAspect.aspectOf().countInvocation(new DIDSession$AjcClosure137(new Object[]{this, promotionId, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    static final void aroundBody136(DIDSession session, String promotionId, JoinPoint joinPoint) {
        session.launchNewslettersInternal(null, promotionId, null);
    }

    /**
     * Builds the legal notices for a signed-out guest from the site config's legal.ADULT.CREATE
     * array, one LegalDetail per entry in array order. A missing key anywhere makes getJSONObject
     * or getString throw JSONException, which fetchInlineNewsletters reports as INVALID_JSON.
     */
    private List<NewsletterDetails.LegalDetail> buildLegalDetails() throws JSONException {
        DIDLocalizationAndConfigManager locAndConfigManager = DIDLocalizationAndConfigManager.getInstance();
        JSONObject siteConfig = locAndConfigManager.getSiteConfigData();

        List<NewsletterDetails.LegalDetail> legals = new ArrayList<>();

        JSONArray legalList = siteConfig.getJSONObject("legal").getJSONObject("ADULT").getJSONArray("CREATE");

        JSONObject epcl10n = locAndConfigManager.getL10nLegal();
        for (int i = 0, count = legalList.length(); i < count; i++) {
            JSONObject legalRecord = legalList.getJSONObject(i);
            String code = legalRecord.getString("key");

            // Localized text is found under legalPlainText by the record key plus the suffix
            // _create, so key X reads X_create.
            JSONObject epcDetails = epcl10n.getJSONObject("legalPlainText").getJSONObject(code + "_create");

            List<NewsletterDetails.PlainTextLink> links = new ArrayList<>();
            JSONArray linksJson = epcDetails.getJSONArray("links");
            for (int j = 0, linkCount = linksJson.length(); j < linkCount; j++) {
                JSONObject linkJson = linksJson.getJSONObject(j);
                // start is read as an int and passed with the link text and href, in that order,
                // to PlainTextLink.
                links.add(new NewsletterDetails.PlainTextLink(linkJson.getInt("start"),
                        linkJson.getString("text"),
                        linkJson.getString("href")));
            }

            // The third argument is always false here, while displayCheckbox comes from the
            // site-config record.
            NewsletterDetails.LegalDetail legalDetail = new NewsletterDetails.LegalDetail(code,
                    legalRecord.getBoolean("displayCheckbox"),
                    false,
                    epcDetails.getString("text"),
                    links);

            legals.add(legalDetail);
        }
        return legals;
    }

    /**
     * True only when every campaign list name has a subscribed entry. An empty list of campaign
     * lists gives true, which for a signed-in guest with a marketing array ends in ALREADY_OPT_IN.
     */
    private boolean areAllNewslettersSubscribed(JSONArray marketingAccounts, List<JSONObject> lists) throws JSONException {
        for (JSONObject list : lists) {
            String code = list.getString("name");

            if (!isNewsletterSubscribed(marketingAccounts, code)) {
                return false;
            }
        }
        return true;
    }

    private boolean isNewsletterSubscribed(JSONArray marketingAccounts, String code) throws JSONException {
        // Scans every marketing account for a matching code with subscribed true. A matching entry
        // that is not subscribed does not end the search, so a later duplicate can still count.
        // subscribed is read only for matching codes, but a missing code throws JSONException.
        for (int j = 0, marketingCount = marketingAccounts.length(); j < marketingCount; j++) {
            JSONObject marketingAccount = marketingAccounts.getJSONObject(j);

            if (marketingAccount.getString("code").equals(code) &&
                    marketingAccount.getBoolean("subscribed")) {
                return true;
            }
        }
        return false;
    }

    private boolean isGuestFullPayload(DIDGuest guest) {
        return guest.isFullPayload();
    }

    /*
    Builds a simple List of the JSONObjects that represent each list of the given campaign
     */
    private List<JSONObject> getNewsletterLists(String promotionId) throws JSONException {
        // Flattens the lists of every publication under newsletters.ADULT[promotionId] into one
        // list, keeping order and duplicates. getJSONArray throws JSONException for a missing key,
        // so the caller checks that the campaign exists first.
        DIDLocalizationAndConfigManager locAndConfigManager = DIDLocalizationAndConfigManager.getInstance();
        List<JSONObject> lists = new ArrayList<>();
        JSONArray newsletters = locAndConfigManager.getSiteConfigData()
                .getJSONObject("newsletters")
                .getJSONObject("ADULT")
                .getJSONArray(promotionId);

        if (newsletters != null) {
            for (int i = 0; i < newsletters.length(); i++) {
                JSONObject publication = newsletters.getJSONObject(i);
                JSONArray publicationLists = publication.optJSONArray("lists");
                for (int listIndex = 0; listIndex < publicationLists.length(); listIndex++) {
                    JSONObject list = publicationLists.getJSONObject(listIndex);
                    lists.add(list);
                }
            }
        }

        return lists;
    }

    /**
     * Produces one MarketingDetail per campaign list in the same order. subscribed stays false
     * unless the guest is signed in and a marketing array was found.
     */
    private List<NewsletterDetails.MarketingDetail> buildMarketingDetails(List<JSONObject> lists, boolean isGuestLoggedIn, JSONArray marketingAccounts) throws JSONException {
        DIDLocalizationAndConfigManager locAndConfigManager = DIDLocalizationAndConfigManager.getInstance();
        List<NewsletterDetails.MarketingDetail> details = new ArrayList<>();

        for (JSONObject list : lists) {
            String code = list.getString("name");
            // checked is the list's default selection from the site config and does not depend on
            // the guest's subscription.
            boolean checked = list.getBoolean("checked");
            boolean subscribed = false;

            if (isGuestLoggedIn && marketingAccounts != null) {
                subscribed = isNewsletterSubscribed(marketingAccounts, code);
            }

            // Localized text is looked up under epcPlainText.list by the list name, so a name
            // without localized text throws JSONException.
            JSONObject epcl10nRecord = locAndConfigManager.getL10nEpc().getJSONObject("epcPlainText").getJSONObject("list").getJSONObject(code);
            JSONArray linksJson = epcl10nRecord.getJSONArray("links");
            List<NewsletterDetails.PlainTextLink> links = new ArrayList<>();

            for (int j = 0, linkCount = linksJson.length(); j < linkCount; j++) {
                JSONObject linkJson = linksJson.getJSONObject(j);
                links.add(new NewsletterDetails.PlainTextLink(linkJson.getInt("start"),
                        linkJson.getString("text"),
                        linkJson.getString("href")));
            }

            NewsletterDetails.MarketingDetail detail = new NewsletterDetails.MarketingDetail(code,
                    checked,
                    subscribed,
                    epcl10nRecord.getString("text"),
                    epcl10nRecord.getString("textId"),
                    links);

            details.add(detail);
        }

        return details;
    }

    /*
    Country of the profile, falling back to the configured country when the profile has none
     */
    private String resolveCountry(DIDProfile profile) {
        // Prefers the profile's detected country. When there is no profile, or its value is null
        // or empty, it falls back to the config manager's IP-detected country, which is returned
        // as it is and may itself be null or empty.
        DIDLocalizationAndConfigManager locAndConfigManager = DIDLocalizationAndConfigManager.getInstance();
        String country;
        if (profile != null) {
            country = profile.getCountryCodeDetected();
            if (country == null || country.isEmpty()) {
                country = profile.getCountryCodeDetected();
            }
        } else {
            country = null;
        }
        return country == null || country.isEmpty() ? locAndConfigManager.getIPDetectedCountry() : country;
    }

    /**
     * Submits the newsletter choices of the given details for the logged-in guest,
     * or for a new guest when nobody is logged in.
     *
     * @param context Context calling the inline method
     * @param newsletters an object containing user-reviewed details
     * @param options options containing any of the expected parameters for this method
     * @param callback Callback object used to provide unique method to receive results
     */
    @DIDInstrumented
    public void setInlineNewsletters(Context context, NewsletterDetails newsletters,
                                     DIDOptionalConfigs options,
                                     OneIDCallback<InlineNewslettersCallbackData> callback) {
        JoinPoint joinPoint = Factory.makeJP(setInlineNewslettersPart, this, this, new Object[]{context, newsletters, options, callback});
        DIDInvocationCountAspect.aspectOf().countInvocation(new DIDSession$AjcClosure157(new Object[]{this, context, newsletters, options, callback, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    /**
     * Validates in order: details present, email present, email matching a signed-in guest's
     * profile, country US. The first failing check records its error, closes the timed event and
     * stops; only a request that passes every check reaches the session manager.
     */
    static final void aroundBody156(DIDSession session, Context context, NewsletterDetails newsletters, DIDOptionalConfigs options, OneIDCallback<InlineNewslettersCallbackData> callback, JoinPoint joinPoint) {
        final String correlationId = session.tracker.correlationIdForNewTimedEvent("api:setinlinenewsletters", options, false);

        // A null details object is treated as a caller error: the event is closed as failed and an
        // InvalidParameterException is thrown instead of using the callback.
        if(newsletters == null) {
            session.tracker.trackError(correlationId, "MISSING_NEWSLETTER_DETAILS", "FAILURE_BY_DESIGN", null);
            session.tracker.logTimedEvent(correlationId, false);
            throw new InvalidParameterException("completedDetails cannot be null");
        }

        // The email under check is read from the details' getDescription().
        String eMail = newsletters.getDescription();
        if (eMail == null) {
            session.tracker.trackError(correlationId, "INVALID_EMAIL", "FAILURE_BY_DESIGN", "email(missing)");
            session.tracker.logTimedEvent(correlationId, false);
            callback.onError(new InlineNewslettersCallbackData(38, null, new DIDException("INVALID_EMAIL")));
            return;
        }

        boolean guestLoggedIn = session.hasGuest();
        // The profile is fetched even when nobody is signed in; it is used only when guestLoggedIn
        // is true.
        DIDProfile profile = DIDGuest.getInstance().getProfile();

        // equals is case-sensitive, so an address that differs from the profile's email only in
        // letter case is rejected.
        if (guestLoggedIn && !eMail.equals(profile.getEmail())) {
            session.tracker.trackError(correlationId, "INVALID_EMAIL", "FAILURE_BY_DESIGN", "email(mismatch)");
            session.tracker.logTimedEvent(correlationId, false);
            callback.onError(new InlineNewslettersCallbackData(38, null, new DIDException("INVALID_EMAIL")));
            return;
        }

        // A signed-out guest always uses the IP-detected country, because resolveCountry receives
        // null.
        String country = session.resolveCountry(guestLoggedIn ? profile : null);
        // Locale.US.getCountry() is "US". Any other country fails, and so does a null one, since
        // equalsIgnoreCase(null) is false.
        if (!Locale.US.getCountry().equalsIgnoreCase(country)) {
            session.tracker.trackError(correlationId, "INVALID_LOCATION", "FAILURE_BY_DESIGN", String.format("country(%s)", country));
            session.tracker.logTimedEvent(correlationId, false);
            callback.onError(new InlineNewslettersCallbackData(38, null, new DIDException("INVALID_LOCATION")));
            return;
        }

        // A signed-in guest gets an update of its marketing; a signed-out one gets a create
        // request that also carries the resolved country. Both get the callback only through a new
        // weak reference.
        if (guestLoggedIn) {
            DIDSessionManager.sharedInstance(context)
                    .updateMarketingForLoggedInGuest(context, newsletters, options, correlationId, new WeakReference<>(callback));
        } else {
            DIDSessionManager.sharedInstance(context)
                    .createMarketingForLoggedOutGuest(context, newsletters, country, options, correlationId, new WeakReference<>(callback));
        }
    }

    /**
     * Builds NewsletterDetails for one campaign and reports them through the callback read once
     * from the weak reference at the start. Checks run in order: campaign id, site config, adult
     * age band and full profile when signed in, country, campaign present in the config, and
     * existing opt-in.
     */
    final void fetchInlineNewsletters(String promotionId, DIDOptionalConfigs config, boolean isLoggedIn, String correlationId, WeakReference<OneIDCallback<GetInlineNewslettersCallbackData>> callbackRef) {
        OneIDCallback<GetInlineNewslettersCallbackData> callback = callbackRef.get();

        if (promotionId == null) {
            tracker.trackError(correlationId, "NO_VALID_CAMPAIGN", "FAILURE_BY_DESIGN", null);
            tracker.logTimedEvent(correlationId, false);
            callback.onError(new GetInlineNewslettersCallbackData(new DIDException("NO_VALID_CAMPAIGN")));
            return;
        }

        // Grab the site config to use to check if the campaign is valid
        DIDLocalizationAndConfigManager locAndConfigManager = DIDLocalizationAndConfigManager.getInstance();
        JSONObject siteConfig = locAndConfigManager.getSiteConfigData();
        if (siteConfig == null) {
            tracker.trackError(correlationId, "SiteConfigData is null", "FAILURE_BY_DESIGN", null);
            tracker.logTimedEvent(correlationId, false);
            callback.onError(new GetInlineNewslettersCallbackData(new DIDException("SiteConfigData is null")));
            return;
        }

        DIDGuest guest = DIDGuest.getInstance();
        DIDProfile profile = guest.getProfile();

        if (isLoggedIn) {
            // Ensure user is 'ADULT'
            if (!profile.getAgeBand().equals("ADULT")) {
                tracker.trackError(correlationId, "AGE_GATED", "FAILURE_BY_DESIGN", null);
                tracker.logTimedEvent(correlationId, false);
                callback.onError(new GetInlineNewslettersCallbackData(new DIDException("AGE_GATED")));
                return;
            }

            // Ensure complete profile
            if (!isGuestFullPayload(guest)) {
                callback.onError(new GetInlineNewslettersCallbackData(new DIDException("INVALID_PROFILE")));
                return;
            }
        }

        // Same country rule as setInlineNewsletters: only US passes, and the profile is used only
        // when signed in.
        String country = resolveCountry(isLoggedIn ? profile : null);
        if (!Locale.US.getCountry().equalsIgnoreCase(country)) {
            tracker.trackError(correlationId, "INVALID_LOCATION", "FAILURE_BY_DESIGN", null);
            tracker.logTimedEvent(correlationId, false);
            callback.onError(new GetInlineNewslettersCallbackData(new DIDException("INVALID_LOCATION")));
            return;
        }

        try {
            // Ensure the assigned campaign promotionId is present in the site config we already grabbed
            JSONObject adultRecord = siteConfig.getJSONObject("newsletters").getJSONObject("ADULT");
            if (!adultRecord.has(promotionId)) {
                tracker.trackError(correlationId, "NO_VALID_CAMPAIGN", "FAILURE_BY_DESIGN", null);
                tracker.logTimedEvent(correlationId, false);
                callback.onError(new GetInlineNewslettersCallbackData(new DIDException("NO_VALID_CAMPAIGN")));
                return;
            }

            // Build the list of all Lists that are included in this campaign
            // This list of Lists is what will be used for the rest of the data extraction from the siteConfig
            List<JSONObject> lists = getNewsletterLists(promotionId);

            List<NewsletterDetails.LegalDetail> legalDetails = new ArrayList<>();
            String email = null;
            JSONArray existingNewsletters = null;


            // Signed-in guests get their email and an opt-in check; signed-out guests get legal
            // details instead, and email stays null for them.
            if (isLoggedIn) {
                email = profile.getEmail();

                // Get list of already-subscribed Lists, check them against the lists in the current campaign
                existingNewsletters = guest.getGuestJSON().optJSONArray("marketing");
                if (existingNewsletters != null && areAllNewslettersSubscribed(existingNewsletters, lists)) {
                    tracker.trackError(correlationId, "ALREADY_OPT_IN", "FAILURE_BY_DESIGN", null);
                    tracker.logTimedEvent(correlationId, false);
                    callback.onError(new GetInlineNewslettersCallbackData(new DIDException("ALREADY_OPT_IN")));
                    return;
                }
            } else {
                // If user is logged-out, build the legal details for them
                legalDetails = buildLegalDetails();
            }

            List<NewsletterDetails.MarketingDetail> marketingDetails = buildMarketingDetails(lists, isLoggedIn, existingNewsletters);
            // The event closes as a success before the callback runs, so its timing leaves out the
            // caller's work.
            tracker.logTimedEvent(correlationId, true);
            callback.onSuccess(new GetInlineNewslettersCallbackData(new NewsletterDetails(promotionId, email, legalDetails, marketingDetails)));
        } catch (JSONException jex) {
            // Any JSON shape problem in the steps above ends here, including missing localized
            // text or links.
            DIDLogger.wtf(logTag, "Error processing JSON while building NewsletterDetails", jex);
            tracker.trackError(correlationId, "INVALID_JSON", "UNKNOWN_ERROR", jex.getMessage());
            tracker.logTimedEvent(correlationId, false);
            callback.onError(new GetInlineNewslettersCallbackData(new DIDException("INVALID_JSON", jex)));
        }
    }

    @DIDInstrumented
    public void getGuest(Context context, boolean fullPayload, boolean forceRefresh, OneIDCallback callback) {
        JoinPoint joinPoint = Factory.makeJP(getGuestPart, this, this, new Object[]{context, Conversions.booleanObject(fullPayload), Conversions.booleanObject(forceRefresh), callback});
        DIDInvocationCountAspect.aspectOf().countInvocation(new DIDSession$AjcClosure31(new Object[]{this, context, Conversions.booleanObject(fullPayload), Conversions.booleanObject(forceRefresh), callback, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    static final void refreshSession(DIDSession session, Context context, boolean fullPayload, boolean forceRefresh, OneIDCallback callback, JoinPoint joinPoint) {
        // Forwards straight to DIDGuest.getInstance with the flags and the callback; no tracker
        // event is logged, and only the passed context is used, not the session's.
        DIDGuest.getInstance(context, fullPayload, forceRefresh, callback);
    }

    @DIDInstrumented
    public JSONObject getGuestData() {
        JoinPoint joinPoint = Factory.makeJP(getGuestDataPart, this, this);
        return (JSONObject) DIDInvocationCountAspect.aspectOf().countInvocation(new DIDSession$AjcClosure29(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    static final JSONObject resolveSession(DIDSession session, JoinPoint joinPoint) {
        // Returns the guest JSON held by DIDGuest without any refresh, logging the call as a
        // deprecated method.
        session.tracker.logInstantEvent("api:getguestdata", "deprecatedMethod(getGuestData)", null, true);
        return DIDGuest.getInstance().getGuestJSON();
    }



    // endregion

    public interface DIDSilentServiceConnection {

    }

    /**
     * Hands inline-newsletter details to code waiting on a CountDownLatch: on success the result
     * goes into the held details object and the latch is counted down. Its fields are set directly
     * by whoever creates it and must be non-null before a result arrives.
     */
    static class InlineNewslettersLatchCallback implements OneIDCallback {
        NewsletterDetails details;
        CountDownLatch latch;
        String requestId;
        DIDSession session;

        @Override
        public void onError(DIDResponse responseBase) {
            // handleFailure ends by throwing, so on failure the latch is never counted down.
            handleFailure((GetInlineNewslettersCallbackData) responseBase);
            throw null;
        }

        @Override
        public void onSuccess(DIDResponse responseBase) {
            handleSuccess((GetInlineNewslettersCallbackData) responseBase);
        }

        public void handleSuccess(GetInlineNewslettersCallbackData data) {
            // The result goes into the existing details object through copyFrom, and the latch is
            // released only afterwards, so a waiter that continues sees the finished copy.
            this.details.copyFrom(data.getNewsletterDetails());
            this.latch.countDown();
        }

        public void handleFailure(GetInlineNewslettersCallbackData data) {
            // Tracks the failure under requestId and closes that timed event. Since the method
            // declares no checked exception, the type of the thrown error is unchecked.
            this.session.tracker.trackError(this.requestId, "NO_VALID_CAMPAIGN", "FAILURE_BY_DESIGN", "deprecatedMethod(getInlineNewsletters)");
            this.session.tracker.logTimedEvent(this.requestId, false);
            throw data.getError();
        }
    }

    /**
     * Refreshes the guest for an inline-newsletter request and, when that works, goes on to
     * fetchInlineNewsletters with the stored campaign, options and callback. Every failure path
     * tracks INVALID_PROFILE under requestId, closes that event and reports through callback.
     */
    static class InlineNewslettersGuestRefreshListener implements GuestController.GuestControllerListener {
        OneIDCallback callback;
        String campaignId;
        DIDOptionalConfigs optionalConfigs;
        boolean forceRefresh;
        String requestId;
        DIDSession session;

        @Override
        public void onSuccessResponse(GuestControllerResponse response) {
            int statusCode;
            // A response counts as successful when it reports no error or its error object is
            // null.
            if (!response.hasError() || response.getError() == null) {
                if (response.hasData()) {
                    try {
                        // The guest is updated in memory first and its JSON is then stored through
                        // the session's storage, so the stored copy follows memory. An exception
                        // in either step is reported as INVALID_PROFILE with the response's status
                        // code.
                        DIDGuest.getInstance().update(response.getData());
                        this.session.guestDataStorage.setGuestData(DIDGuest.getInstance().getGuestJSON().toString());
                    } catch (Exception e) {
                        DIDException e2 = new DIDException("INVALID_PROFILE");
                        this.session.tracker.trackError(this.requestId, "INVALID_PROFILE", "FAILURE_BY_DESIGN", null);
                        this.session.tracker.logTimedEvent(this.requestId, false);
                        this.callback.onError(new GetInlineNewslettersCallbackData(response.getStatusCode(), e2));
                        return;
                    }
                }
                // A response without data skips the update and continues with the guest already in
                // memory.
                this.session.fetchInlineNewsletters(this.campaignId, this.optionalConfigs, this.forceRefresh, this.requestId, new WeakReference<>(this.callback));
                return;
            }
            // An error response is reported as a DIDException named INVALID_EMAIL with the
            // response's status code, while the tracker records INVALID_PROFILE.
            DIDException e3 = new DIDException("INVALID_EMAIL");
            statusCode = response.getStatusCode();
            this.session.tracker.trackError(this.requestId, "INVALID_PROFILE", "FAILURE_BY_DESIGN", null);
            this.session.tracker.logTimedEvent(this.requestId, false);
            this.callback.onError(new GetInlineNewslettersCallbackData(statusCode, e3));
        }

        @Override
        public void onErrorResponse(VolleyError volleyError) {
            DIDException e = new DIDException("INVALID_PROFILE");
            NetworkResponse errorResponse = volleyError.networkResponse;
            // When the VolleyError carries no network response, the fixed code 48 is reported
            // instead of an HTTP status.
            int statusCode = 48;
            if (errorResponse != null) {
                statusCode = errorResponse.statusCode;
            }
            this.session.tracker.trackError(this.requestId, "INVALID_PROFILE", "FAILURE_BY_DESIGN", null);
            this.session.tracker.logTimedEvent(this.requestId, false);
            this.callback.onError(new GetInlineNewslettersCallbackData(statusCode, e));
        }
    }

    static {
        // Join points of the woven members (the fields above have no initializer, so nothing resets them).
        Factory factory = new Factory("DIDSession.java", DIDSession.class);
        // Static initializers run in textual order, so the version log at the top runs before
        // these assignments. Class initialization completes before any constructor or static
        // method runs, so every public member always finds its part assigned.
        sessionContextPart = factory.makeSJP("constructor-execution", factory.makeConstructorSig("1", "com.evtetec.id.android.DIDSession", "android.content.Context", "context", ""), 159);
        sessionContextDelegatePart = factory.makeSJP("constructor-execution", factory.makeConstructorSig("1", "com.evtetec.id.android.DIDSession", "android.content.Context:com.evtetec.id.android.DIDSessionDelegate", "context:delegate", ""), 177);
        sessionContextCallbackServiceConnectionPart = factory.makeSJP("constructor-execution", factory.makeConstructorSig("1", "com.evtetec.id.android.DIDSession", "android.content.Context:com.evtetec.id.android.DIDSessionDelegate:com.evtetec.id.android.DIDSession$DIDSilentServiceConnection", "context:callback:serviceConnection", ""), 210);
        startPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "start", "com.evtetec.id.android.DIDSession", "", "", "", "void"), 243);
        stopPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "stop", "com.evtetec.id.android.DIDSession", "", "", "", "void"), 277);
        refreshGuestDataPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "refreshGuestData", "com.evtetec.id.android.DIDSession", "", "", "", "void"), 302);
        logoutPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "logout", "com.evtetec.id.android.DIDSession", "", "", "", "void"), 320);
        isLoggedInPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "isLoggedIn", "com.evtetec.id.android.DIDSession", "", "", "", "boolean"), 366);
        isEmailVerifiedPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "isEmailVerified", "com.evtetec.id.android.DIDSession", "", "", "", "boolean"), 382);
        getLowTrustPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getLowTrust", "com.evtetec.id.android.DIDSession", "", "", "", "boolean"), 394);
        getCanUseSitePart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getCanUseSite", "com.evtetec.id.android.DIDSession", "", "", "", "boolean"), 414);
        getDoNotDisturbPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getDoNotDisturb", "com.evtetec.id.android.DIDSession", "", "", "", "java.lang.Boolean"), 425);
        getUNIDPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getUNID", "com.evtetec.id.android.DIDSession", "", "", "", "java.util.Map"), 435);
        setDoNotDisturbPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setDoNotDisturb", "com.evtetec.id.android.DIDSession", "java.lang.Boolean", "doNotDisturb", "", "void"), 449);
        isGoogleCapablePart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "isGoogleCapable", "com.evtetec.id.android.DIDSession", "", "", "", "boolean"), 466);
        isFacebookCapablePart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "isFacebookCapable", "com.evtetec.id.android.DIDSession", "", "", "", "boolean"), 482);
        isGooglePlusCapablePart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "isGooglePlusCapable", "com.evtetec.id.android.DIDSession", "", "", "", "boolean"), 497);
        getAnonymousSWIDPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "getAnonymousSWID", "com.evtetec.id.android.DIDSession", "android.content.SharedPreferences", "prefs", "", "java.lang.String"), 591);
        getEditableProfileFieldsPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getEditableProfileFields", "com.evtetec.id.android.DIDSession", "com.evtetec.id.android.DIDSession$RequestSuccess:com.evtetec.id.android.DIDSession$RequestFailure", "successAction:failureAction", "java.lang.Exception", "void"), 624);
        setEditableProfileFieldsPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setEditableProfileFields", "com.evtetec.id.android.DIDSession", "org.json.JSONObject:com.evtetec.id.android.DIDSession$RequestSuccess:com.evtetec.id.android.DIDSession$RequestFailure", "data:successAction:failureAction", "java.lang.Exception", "void"), 667);
        onAdditionalActionPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onAdditionalAction", "com.evtetec.id.android.DIDSession", "com.evtetec.id.android.DIDAdditionalAction", "additionalAction", "", "void"), 703);
        onFailurePart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onFailure", "com.evtetec.id.android.DIDSession", "com.evtetec.id.android.DIDSessionManagerFailure", "failure", "", "void"), 714);
        onAdditionalActionCompletePart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onAdditionalActionComplete", "com.evtetec.id.android.DIDSession", "com.evtetec.id.android.DIDAdditionalAction", "additionalAction", "", "void"), 729);
        onFailureReportedPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onFailureReported", "com.evtetec.id.android.DIDSession", "com.evtetec.id.android.DIDSessionManagerFailure", "failure", "", "void"), 752);
        onNetworkReachabilityChangePart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onNetworkReachabilityChange", "com.evtetec.id.android.DIDSession", "boolean", "connected", "", "void"), 780);
        launchRegistrationOptionsPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "launchRegistration", "com.evtetec.id.android.DIDSession", "com.evtetec.id.android.DIDOptionalConfigs", "options", "", "void"), 807);
        launchRegistrationPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "launchRegistration", "com.evtetec.id.android.DIDSession", "", "", "", "void"), 821);
        launchRegistrationOverridePart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "launchRegistration", "com.evtetec.id.android.DIDSession", "java.lang.String", "override", "", "void"), 834);
        launchLoginOptionsPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "launchLogin", "com.evtetec.id.android.DIDSession", "com.evtetec.id.android.DIDOptionalConfigs", "options", "", "void"), 845);
        launchLoginPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "launchLogin", "com.evtetec.id.android.DIDSession", "", "", "", "void"), 859);
        launchLoginOverridePart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "launchLogin", "com.evtetec.id.android.DIDSession", "java.lang.String", "override", "", "void"), 869);
        launchReauthOptionsPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "launchReauth", "com.evtetec.id.android.DIDSession", "com.evtetec.id.android.DIDOptionalConfigs", "options", "", "void"), 887);
        launchReauthPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "launchReauth", "com.evtetec.id.android.DIDSession", "", "", "", "void"), 901);
        launchReauthOverridePart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "launchReauth", "com.evtetec.id.android.DIDSession", "java.lang.String", "override", "", "void"), 911);
        launchSocialRegistrationOptionsPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "launchSocialRegistration", "com.evtetec.id.android.DIDSession", "com.evtetec.id.android.DIDOptionalConfigs", "options", "", "void"), 941);
        launchSocialRegistrationPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "launchSocialRegistration", "com.evtetec.id.android.DIDSession", "", "", "", "void"), 958);
        launchSocialRegistrationOverridePart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "launchSocialRegistration", "com.evtetec.id.android.DIDSession", "java.lang.String", "override", "", "void"), 968);
        launchProfileOptionsPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "launchProfile", "com.evtetec.id.android.DIDSession", "com.evtetec.id.android.DIDOptionalConfigs", "options", "", "void"), 990);
        launchProfilePart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "launchProfile", "com.evtetec.id.android.DIDSession", "", "", "", "void"), 1004);
        launchProfileOverridePart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "launchProfile", "com.evtetec.id.android.DIDSession", "java.lang.String", "override", "", "void"), 1014);
        launchRecoverUsernameOptionalConfigsPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "launchRecoverUsername", "com.evtetec.id.android.DIDSession", "com.evtetec.id.android.DIDOptionalConfigs", "optionalConfigs", "", "void"), 1035);
        launchRecoverUsernamePart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "launchRecoverUsername", "com.evtetec.id.android.DIDSession", "", "", "", "void"), 1049);
        launchRecoverUsernameOverridePart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "launchRecoverUsername", "com.evtetec.id.android.DIDSession", "java.lang.String", "override", "", "void"), 1059);
        launchResetPasswordOptionalConfigsPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "launchResetPassword", "com.evtetec.id.android.DIDSession", "com.evtetec.id.android.DIDOptionalConfigs", "optionalConfigs", "", "void"), 1081);
        launchResetPasswordPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "launchResetPassword", "com.evtetec.id.android.DIDSession", "", "", "", "void"), 1095);
        launchResetPasswordOverridePart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "launchResetPassword", "com.evtetec.id.android.DIDSession", "java.lang.String", "override", "", "void"), 1105);
        launchDisplayNameOptionalConfigsPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "launchDisplayName", "com.evtetec.id.android.DIDSession", "com.evtetec.id.android.DIDOptionalConfigs", "optionalConfigs", "", "void"), 1125);
        launchDisplayNamePart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "launchDisplayName", "com.evtetec.id.android.DIDSession", "", "", "", "void"), 1139);
        launchDisplayNameOverridePart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "launchDisplayName", "com.evtetec.id.android.DIDSession", "java.lang.String", "override", "", "void"), 1149);
        getActivityStatusPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getActivityStatus", "com.evtetec.id.android.DIDSession", "java.lang.String:com.evtetec.id.android.DIDSession$RequestSuccess:com.evtetec.id.android.DIDSession$RequestFailure", "activityCode:successAction:failureAction", "", "void"), 1159);
        launchRequestActivityPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "launchRequestActivity", "com.evtetec.id.android.DIDSession", "com.evtetec.id.android.DIDOptionalConfigs:java.lang.String", "optionalConfigs:activityCode", "", "void"), 1193);
        launchEmailVerificationPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "launchEmailVerification", "com.evtetec.id.android.DIDSession", "android.content.Context:com.evtetec.id.android.DIDOptionalConfigs:com.evtetec.id.android.OneIDCallback", "callingContext:optionalConfigs:callback", "", "void"), 1220);
        setDefaultOptionalConfigsPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setDefaultOptionalConfigs", "com.evtetec.id.android.DIDSession", "com.evtetec.id.android.DIDOptionalConfigs", "defaultOptionalConfigs", "", "void"), 1283);
        clearDefaultOptionalConfigsPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "clearDefaultOptionalConfigs", "com.evtetec.id.android.DIDSession", "", "", "", "void"), 1296);
        forceTokenRefreshPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "forceTokenRefresh", "com.evtetec.id.android.DIDSession", "", "", "", "void"), 1307);
        forceTokenRefreshSuccessActionFailureActionPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "forceTokenRefresh", "com.evtetec.id.android.DIDSession", "com.evtetec.id.android.DIDSession$RequestSuccess:com.evtetec.id.android.DIDSession$RequestFailure", "forceTokenRefreshSuccessAction:forceTokenRefreshFailureAction", "", "void"), 1321);
        launchNewslettersOptionsPromotionIdPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "launchNewsletters", "com.evtetec.id.android.DIDSession", "com.evtetec.id.android.DIDOptionalConfigs:java.lang.String", "options:promotionId", "", "void"), 1356);
        launchNewslettersPromotionIdTransactionalConfigsPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "launchNewsletters", "com.evtetec.id.android.DIDSession", "java.lang.String:com.evtetec.id.android.DIDOptionalConfigs", "promotionId:transactionalConfigs", "", "void"), 1370);
        launchNewslettersPromotionIdPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "launchNewsletters", "com.evtetec.id.android.DIDSession", "java.lang.String", "promotionId", "", "void"), 1380);
        setInlineNewslettersPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setInlineNewsletters", "com.evtetec.id.android.DIDSession", "android.content.Context:com.evtetec.id.android.NewsletterDetails:com.evtetec.id.android.DIDOptionalConfigs:com.evtetec.id.android.OneIDCallback", "context:newsletters:options:callback", "", "void"), 1560);
        getGuestPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getGuest", "com.evtetec.id.android.DIDSession", "android.content.Context:boolean:boolean:com.evtetec.id.android.OneIDCallback", "context:fullPayload:forceRefresh:callback", "", "void"), 1719);
        getGuestDataPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getGuestData", "com.evtetec.id.android.DIDSession", "", "", "", "org.json.JSONObject"), 1729);
    }
}
