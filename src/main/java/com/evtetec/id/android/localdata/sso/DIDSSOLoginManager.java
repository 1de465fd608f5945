/*
 * Runs single sign-on for the guest: it keeps a pending-request flag in private SharedPreferences,
 * passes refresh tokens to DIDSessionManager, stores token and authenticator data on success, and
 * sends responses through DIDSessionDelegateManager. Six members (the constructor,
 * onSuccessfulSSOLogin, onFailureSSOLogin, showWelcomeMessage and both send-response methods)
 * build a JoinPoint from a static part made in the static initializer, wrap their work in a
 * closure and hand it to DIDInvocationCountAspect.countInvocation. Their static counterparts hold
 * the actual logic. mContext and mPrefs are assigned only in initFields, reached through the
 * constructor's closure.
 */
package com.evtetec.id.android.localdata.sso;

import android.content.Context;
import android.content.SharedPreferences;

import com.evtetec.id.android.DIDAuthenticatorUtils;
import com.evtetec.id.android.DIDGuest;
import com.evtetec.id.android.DIDRequest;
import com.evtetec.id.android.DIDResponse;
import com.evtetec.id.android.DIDSessionConfig;
import com.evtetec.id.android.DIDSessionDelegateManager;
import com.evtetec.id.android.DIDSessionManager;
import com.evtetec.id.android.DIDUtils;
import com.evtetec.id.android.activities.DIDLightBoxInteractionLifecycle;
import com.evtetec.id.android.localdata.DIDGuestDataStorageStrategy;
import com.evtetec.id.android.log.DIDEventParams;
import com.evtetec.id.android.log.DIDInvocationCountAspect;
import com.evtetec.id.android.log.DIDTracker;
import com.evtetec.id.android.processor.DIDInternalElement;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import org.json.JSONException;
import org.json.JSONObject;

@DIDInternalElement
public class DIDSSOLoginManager implements DIDSSOLoginManagerDelegate, DIDEventParams {

    // Join points of the members whose invocations DIDInvocationCountAspect counts
    private static JoinPoint.StaticPart constructorJoinPoint = null;
    private static JoinPoint.StaticPart onSuccessfulSSOLoginJoinPoint = null;
    private static JoinPoint.StaticPart onFailureSSOLoginJoinPoint = null;
    private static JoinPoint.StaticPart showWelcomeMessageJoinPoint = null;
    private static JoinPoint.StaticPart sendSuccessfulSSOLoginResponseJoinPoint = null;
    private static JoinPoint.StaticPart sendSuccessfulSSOLogoutResponseJoinPoint = null;

    /**
     * Used for the preferences file, the tracker, the session manager and every response sent.
     */
    private Context mContext;
    /**
     * Backed by the "did_sso_data" file; here it holds only the pending-request flag.
     */
    private SharedPreferences mPrefs;

    static {
        // The static parts must exist before any constructor or counted method calls
        // Factory.makeJP with them.
        initJoinPoints();
    }

    @DIDInternalElement
    public DIDSSOLoginManager(Context context) {
        // The args order matches the indexes InitFieldsClosure reads: state[0] is this, state[1]
        // the context, state[2] the JoinPoint.
        JoinPoint joinPoint = Factory.makeJP(constructorJoinPoint, this, this, context);
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        Object[] args = {this, context, joinPoint};
        aspect.countInvocation(new DIDSSOLoginManager$InitFieldsClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Builds one static part per counted member; each signature lists the same parameter types and
     * names as the Java declaration it describes, so keep them in step when a signature changes.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("DIDSSOLoginManager.java", DIDSSOLoginManager.class);
        constructorJoinPoint = factory.makeSJP("constructor-execution",
                factory.makeConstructorSig("1", "com.evtetec.id.android.localdata.sso.DIDSSOLoginManager",
                "android.content.Context", "mContext", ""), 36);
        onSuccessfulSSOLoginJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onSuccessfulSSOLogin", "com.evtetec.id.android.localdata.sso.DIDSSOLoginManager",
                "com.evtetec.id.android.localdata.DIDGuestDataStorageStrategy:org.json.JSONObject",
                "guestDataStorageStrategy:data", "", "void"), 44);
        onFailureSSOLoginJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onFailureSSOLogin", "com.evtetec.id.android.localdata.sso.DIDSSOLoginManager",
                "", "", "", "void"), 60);
        showWelcomeMessageJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "showWelcomeMessage", "com.evtetec.id.android.localdata.sso.DIDSSOLoginManager",
                "", "", "", "void"), 66);
        sendSuccessfulSSOLoginResponseJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "sendSuccessfulSSOLoginResponse",
                "com.evtetec.id.android.localdata.sso.DIDSSOLoginManager", "", "", "", "void"), 76);
        sendSuccessfulSSOLogoutResponseJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "sendSuccessfulSSOLogoutResponse",
                "com.evtetec.id.android.localdata.sso.DIDSSOLoginManager", "", "", "", "void"), 88);
    }

    static final void initFields(DIDSSOLoginManager manager, Context context, JoinPoint joinPoint) {
        manager.mContext = context;
        // MODE_PRIVATE keeps the file readable only by this app's user ID.
        manager.mPrefs = context.getSharedPreferences("did_sso_data", Context.MODE_PRIVATE);
    }

    private boolean isLoginRequestPending() {
        // Reads false when the key was never written, so a fresh install accepts its first login.
        return mPrefs.getBoolean("did_sso_request_flag", false);
    }

    private void setLoginFlag(boolean loginFlag) {
        final SharedPreferences.Editor editor = mPrefs.edit();
        editor.putBoolean("did_sso_request_flag", loginFlag);
        // apply updates the in-memory map at once and writes to disk in the background, so a
        // following isLoginRequestPending call already sees the new value.
        editor.apply();
    }

    private void trackSSOLogout(final String swid) {

        final DIDTracker tracker = DIDTracker.getInstance(mContext);

        final String packageName = mContext.getPackageName();

        // For a package "com.example.app" this yields "from_app(com.example.app)".
        String params = String.format("from_app(%s)", packageName);

        tracker.logInstantEvent("event:logout:sso", params, swid, false);

    }

    @Override
    public void logout() {

        final DIDGuest guest = DIDGuest.getInstance();

        // track
        trackSSOLogout(guest.getProfile().getSWID());

        DIDSessionManager.sharedInstance(mContext).logout();

        sendSuccessfulSSOLogoutResponse();

    }

    @Override
    public void login(final DIDSSOProperties properties, final boolean instantLoginFlag) {

        // If properties is null, either token field is empty, or a request is already pending, the
        // call does nothing: no flag, no tracking, no session call.
        if (properties != null &&
                !DIDUtils.isNullOrEmpty(properties.getRefreshToken()) &&
                !DIDUtils.isNullOrEmpty(properties.getSwid()) &&
                !isLoginRequestPending()) {

            // Set login flag to true
            setLoginFlag(true);

            // Tracking
            if (!instantLoginFlag) {
                final DIDTracker tracker = DIDTracker.getInstance(mContext);

                final String packageName = mContext.getPackageName();

                String params = String.format("from_app(%s), instant(false)", packageName);

                tracker.logInstantEvent("event:login:sso", params, properties.getSwid(), false);
            }

            // call
            DIDSessionManager.sharedInstance(mContext)
                    .loginSSO(properties.getRefreshToken(), properties.getSSOAppPackageName(), instantLoginFlag);
        }
    }

    @Override
    @DIDInternalElement
    public void onSuccessfulSSOLogin(final DIDGuestDataStorageStrategy guestDataStorageStrategy, final JSONObject data) {
        // The JoinPoint records this as both this and target, plus both arguments.
        JoinPoint joinPoint = Factory.makeJP(onSuccessfulSSOLoginJoinPoint, this, this, guestDataStorageStrategy, data);
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        // Indexes match HandleSuccessfulSSOLoginClosure: manager, strategy, data, JoinPoint.
        Object[] args = {this, guestDataStorageStrategy, data, joinPoint};
        aspect.countInvocation(new DIDSSOLoginManager$HandleSuccessfulSSOLoginClosure(args).linkClosureAndJoinPoint(69648));
    }

    static final void handleSuccessfulSSOLogin(DIDSSOLoginManager manager,
            final DIDGuestDataStorageStrategy guestDataStorageStrategy, final JSONObject data, JoinPoint joinPoint) {
        try {
            // A GuestException is printed and ignored; the token and authenticator data are still
            // stored afterwards.
            DIDGuest.getInstance().update(null);
        } catch (DIDGuest.GuestException e) {
            e.printStackTrace();
        }

        // Update token data
        guestDataStorageStrategy.setGuestData(data.toString());

        // Update Authenticator Data
        guestDataStorageStrategy.setData(manager.mContext, DIDAuthenticatorUtils.createAuthenticatorData());

        // Runs last, after both stores, so the lightbox synchronization is told to close only once
        // the new data is saved.
        DIDLightBoxInteractionLifecycle.getInstance().getLightBoxSynchronization().onClose();
    }

    @Override
    @DIDInternalElement
    public void showWelcomeMessage() {
        JoinPoint joinPoint = Factory.makeJP(showWelcomeMessageJoinPoint, this, this);
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        Object[] args = {this, joinPoint};
        aspect.countInvocation(new DIDSSOLoginManager$DisplayWelcomeViewClosure(args).linkClosureAndJoinPoint(69648));
    }

    static final void displayWelcomeView(DIDSSOLoginManager manager, JoinPoint joinPoint) {
        DIDGuest guest = DIDGuest.getInstance();
        // Shows nothing when the guest is not logged in.
        if (guest.isLoggedIn()) {
            new DIDSSOWelcomeView(manager.mContext, guest.getProfile()).show();
        }
    }

    @Override
    public void loginInstant(DIDSSOProperties properties, DIDGuestDataStorageStrategy guestDataStorageStrategy, boolean showWelcomeView) {
        // Passed to login so that its tracking branch is skipped.
        final boolean isInstant = true;

        // Requires non-empty user data; otherwise nothing happens and the flag is untouched.
        if (properties != null && !DIDUtils.isNullOrEmpty(properties.getUserData())) {

            setLoginFlag(true);

            try {
                // The only source of JSONException in this block: if user data is not valid JSON,
                // nothing below runs and the flag is reset.
                JSONObject data = new JSONObject(properties.getUserData());

                onSuccessfulSSOLogin(guestDataStorageStrategy, data);
                // Its worker clears the login flag, so when login runs below,
                // isLoginRequestPending reads false and the refresh-token login is not blocked by
                // the flag set above.
                sendSuccessfulSSOLoginResponse();

                // Tracking
                final DIDTracker tracker = DIDTracker.getInstance(mContext);

                final String packageName = mContext.getPackageName();

                String params = String.format("from_app(%s), instant(true)", packageName);

                tracker.logInstantEvent("event:login:sso", params, properties.getSwid(), false);

                // The welcome view appears only when showWelcomeView is false and DIDSessionConfig
                // enables the SSO welcome view; for example false and true shows it, true and true
                // does not.
                if (!showWelcomeView && DIDSessionConfig.getShowSSOWelcomeView()) {
                    showWelcomeMessage();
                }

                // Login to refresh token
                login(properties, isInstant);

            } catch (JSONException e) {
                e.printStackTrace();
                // Without this reset, every later login would be refused as pending.
                setLoginFlag(false);
            }
        }
    }

    @Override
    @DIDInternalElement
    public void sendSuccessfulSSOLoginResponse() {
        JoinPoint joinPoint = Factory.makeJP(sendSuccessfulSSOLoginResponseJoinPoint, this, this);
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        Object[] args = {this, joinPoint};
        aspect.countInvocation(new DIDSSOLoginManager$DispatchLoginSuccessResponseClosure(args).linkClosureAndJoinPoint(69648));
    }

    static final void dispatchLoginSuccessResponse(DIDSSOLoginManager manager, JoinPoint joinPoint) {

        // Sends a success response through DIDSessionDelegateManager for the manager's context.
        DIDRequest request = new DIDRequest(518);
        DIDSessionDelegateManager.getInstance().sendResponse(manager.mContext, new DIDResponse(3, request));

        // Reset after the response is sent, so the next login call passes the pending check.
        manager.setLoginFlag(false);

    }

    @Override
    @DIDInternalElement
    public void onFailureSSOLogin() {
        // The failure path only clears the pending flag; no response is sent.
        JoinPoint joinPoint = Factory.makeJP(onFailureSSOLoginJoinPoint, this, this);
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        Object[] args = {this, joinPoint};
        aspect.countInvocation(new DIDSSOLoginManager$ClearLoginFlagClosure(args).linkClosureAndJoinPoint(69648));
    }

    static final void clearLoginFlag(DIDSSOLoginManager manager, JoinPoint joinPoint) {
        manager.setLoginFlag(false);
    }

    @DIDInternalElement
    public void sendSuccessfulSSOLogoutResponse() {
        JoinPoint joinPoint = Factory.makeJP(sendSuccessfulSSOLogoutResponseJoinPoint, this, this);
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        Object[] args = {this, joinPoint};
        aspect.countInvocation(new DIDSSOLoginManager$DispatchLogoutResponseClosure(args).linkClosureAndJoinPoint(69648));
    }

    static final void dispatchLogoutResponse(DIDSSOLoginManager manager, JoinPoint joinPoint) {
        // Unlike the login response, the logout response leaves the pending flag as it is.
        DIDRequest request = new DIDRequest(-1);
        DIDSessionDelegateManager.getInstance().sendResponse(manager.mContext, new DIDResponse(34, request));
    }

}
