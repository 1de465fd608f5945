package com.evtetec.id.android;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.evtetec.id.android.activities.DIDLightBoxInteractionLifecycle;
import com.evtetec.id.android.annotation.DIDTrace;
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
    private static final String logTag = DIDSession.class.getSimpleName();

    static {
        // Runs once, when the class is first loaded, before any session exists.
        Log.i(logTag, String.format(Locale.US, "OneID SDK version: %s (%d)", "3.25.0", 191152147));
    }

    DIDTracker tracker;


    // region Events, Listener Interfaces & Callbacks
    /**
     * Once a successful server side operation has completed
     * this callback will be executed.
     */
    public interface RequestSuccess {
        /**
         * On the forceTokenRefresh path this receives the guest's token JSON.
         */
        void onSuccess(JSONObject data);
    }

    /**
     * In the case of an unrecoverable OneID error this callback will
     * be executed and the operation will not complete.
     */
    public interface RequestFailure {
        void onFailure(DIDException error);
    }
    // endregion

    // region Members
    private RequestSuccess successCallback;
    /**
     * Set by forceTokenRefresh and cleared by logout and the SSO login callbacks.
     */
    private RequestFailure failureCallback;
    // endregion

    // region Constructor
    @DIDInstrumented
    public DIDSession(Context context) {
        // Without a delegate, no delegate events are delivered.
        this(context, null);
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
        super(delegate, context);
        // Config is loaded first because the constructor and start() read DIDSessionConfig
        // afterwards.
        DIDSessionConfig.loadConfig(context);
        tracker = DIDTracker.getInstance(context);
        tracker.start(context);
        tracker.logInstantEvent("api:setconfig", true);

        if (delegate != null) {
            tracker.logInstantEvent("api:setdelegate", false);
        }
        // Must initialize InvocationCountTracker before guest is established
        DIDInvocationCountTracker.init(context);
        // Registers this session to receive the DIDSessionManagerDelegate callbacks implemented
        // below.
        DIDSessionManager.sharedInstance(context).setDelegate(this);
        storeSdkVersion(context, "3.25.0");

        // The lightbox cache is only initialized for an Activity context. An application context
        // skips it.
        if (context instanceof Activity) {
            DIDLightBoxInteractionLifecycle.getInstance().initializeCache(context);
        }
    }

    @DIDTrace
    @DIDInstrumented
    public DIDSession(Context context, DIDSessionDelegate callback, DIDSilentServiceConnection serviceConnection) {
        // The service connection argument is ignored.
        this(context, callback);
    }

    void storeSdkVersion(Context context, String value) {
        // A null version is skipped. apply() writes in the background.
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
        DIDLightBoxInteractionLifecycle.getInstance().refreshCache();

        if (delegate != null) {
            DIDSessionDelegateManager.getInstance().setDelegate(delegate);
        }

        DIDLocalizationAndConfigManager.getInstance().load(context);

        // Guest data is initialized from storage for the SSO namespace before DIDGuest is read
        // below, so the unid controller receives the stored guest.
        DIDGuestDataInitializationStrategyFactory.getInitializationStrategy(context, DIDSessionConfig.getSSONamespace()).loadGuest(guestDataStorage);

        DIDGuest guest = DIDGuest.getInstance();

        DIDUnidController unidController = DIDUnidController.getInstance();
        // Config is set before the guest, matching the order used on each start().
        unidController.setConfig(DIDSessionConfig.getClientId(), DIDSessionConfig.getEnv(), DIDSessionConfig.getLanguagePreference(), context);
        unidController.setGuest(guest.getGuestJSON(), context);

        DIDLogger.debug(logTag, String.format("DIDService.start() COMPLETE, Guest login status is: %s", (guest.isLoggedIn() ? "LOGGED-IN" : "NOT logged-in.")));
    }

    @DIDTrace
    @DIDInstrumented
    public void stop() {
        if (delegate != null) {
            DIDSessionDelegateManager.getInstance().clearDelegate();
        }
        DIDLightBoxInteractionLifecycle.getInstance().resetCache();
        // Reachability monitoring stops here and is not restarted by start().
        DIDSessionManager.sharedInstance(context).reachability.unregisterContext(context);
        SharedPreferences.Editor editor = context.getSharedPreferences("did_sso_data", Context.MODE_PRIVATE).edit();
        // Removes the SSO request flag so it does not outlive this stop().
        editor.remove("did_sso_request_flag");
        editor.apply();
        tracker.stop(context);
    }

    @DIDTrace
    @DIDInstrumented
    public void refreshGuestData() {
        sendRequest(513);
    }

    /**
     * Logout SWID.
     */
    @DIDTrace
    @DIDInstrumented
    public void logout() {
        // Null the callbacks to prevent any leaks
        successCallback = null;
        // The callbacks are dropped even when there is no token. All other steps only run for a
        // guest holding a token.
        failureCallback = null;
        boolean hasToken = DIDGuest.getInstance().hasToken();
        if (hasToken) {
            // The SWID is read for the event before the session manager logout runs. A token is
            // assumed to come with a profile.
            tracker.logInstantEvent("api:logout", null, DIDGuest.getInstance().getProfile().getSWID(), false);
            DIDSessionManager.sharedInstance(context).logout();
            if (delegate != null) {
                delegate.onPasswordChanged();
            }
            final DIDUnidController unidController = DIDUnidController.getInstance();
            // The unid controller is told there is no guest.
            unidController.setGuest(null, context);
        }
    }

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
        tracker.logInstantEvent("api:getloggedinstatus", true);
        return hasGuest();
    }

    /**
     * Verifies if the user has a validated email address.
     *
     * @return Returns <b>true</b> if the email is validated.
     */
    @DIDInstrumented
    public boolean isEmailVerified() {
        tracker.logInstantEvent("api:getemailverifiedstatus", true);
        // Short-circuit: the profile is only read when a guest exists.
        return DIDGuest.getInstance().hasGuest() && DIDGuest.getInstance().getProfile().isEmailVerified();
    }

    @DIDInstrumented
    public boolean getLowTrust() {
        // Defaults to low trust. Only a guest whose token reports not low trust yields false. A
        // NullPointerException from a missing token is swallowed and leaves true.
        boolean lowTrust = true;
        tracker.logInstantEvent("api:gettruststatestatus", true);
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
        tracker.logInstantEvent("api:getcanusesite", false);
        return DIDSessionConfig.getCanUseSite();
    }

    @DIDInstrumented
    public Boolean getDoNotDisturb() {
        return DIDSessionConfig.getDoNotDisturb();
    }

    @DIDInstrumented
    public Map<String, String> getUNID() {
        final DIDUnidController unidController = DIDUnidController.getInstance();
        final Map<String, String> updateUnidResponse = new HashMap<>(4);
        updateUnidResponse.put("unid", unidController.getUnid());
        updateUnidResponse.put("unidReason", unidController.getUnidReason());
        return updateUnidResponse;
    }

    @DIDInstrumented
    public void setDoNotDisturb(Boolean doNotDisturb) {
        tracker.logInstantEvent("api:setdonotdisturb", true);
        DIDSessionConfig.setDoNotDisturb(doNotDisturb);
        // When do-not-disturb is off and the site is not usable, the saved canUseSite request is
        // dispatched once and then cleared so it is not sent again.
        if (!DIDSessionConfig.getDoNotDisturb() && !DIDSessionConfig.getCanUseSite()) {
            startRequest(DIDSessionConfig.getCanUseSiteRequest(), false);
            DIDSessionConfig.setCanUseSiteRequest(null);
        }
    }

    @DIDInstrumented
    public boolean isGoogleCapable() {
        DIDExternal external = DIDExternalFactory.createExternal(769);
        // When the factory returns no provider, the capability is reported as false.
        if (external != null) {
            external.setContext(context);
            return external.isAvailable();
        }
        return false;
    }

    @DIDInstrumented
    public boolean isFacebookCapable() {
        DIDExternal external = DIDExternalFactory.createExternal(768);
        if (external != null) {
            external.setContext(context);
            return external.isAvailable();
        }
        return false;
    }

    @DIDInstrumented
    public boolean isGooglePlusCapable() {
        // Same check as isGoogleCapable.
        return isGoogleCapable();
    }
    // endregion

    public String getSwid() {
        tracker.logInstantEvent("api:getswid", true);
        String swid = DIDGuest.getInstance().getProfile().getSWID();
        // Falls back to the anonymous SWID when the profile has none. getProfile() must not return
        // null here.
        return swid == null ? loadAnonymousSwid(context) : swid;
    }

    /**
     * Provides the guest's token, refreshing it first when it is close to expiring.
     *
     * @param options  optional configurations for this request
     * @param callback receives the token or the failure
     */
    public void getToken(DIDOptionalConfigs options, OneIDCallback<TokenCallbackData> callback) {
        final String correlationId = tracker.correlationIdForNewTimedEvent("api:gettoken", options, true);
        // Without a guest, failure is reported synchronously and no refresh is attempted.
        if (!hasGuest()) {
            DIDLogger.error(logTag, "Not logged in");
            tracker.trackError(correlationId, "Not logged in", "FAILURE_BY_DESIGN", null);
            tracker.logTimedEvent(correlationId, false);
            callback.onError(new TokenCallbackData(4));
            return;
        }

        DIDToken token = DIDGuest.getInstance().getTokenInternal();
        int ttl = token.getTTL();
        // A ttl of 0 skips the freshness test, so such a token is always refreshed.
        if (ttl != 0) {
            long secondsRemaining = token.secondsUntilTokenExpiration();
            // the current token is still usable, no refresh needed
            if (secondsRemaining >= (int) (ttl * 0.1) || secondsRemaining > 600L) {
                tracker.logTimedEvent(correlationId, true);
                // A fresh token is delivered synchronously on the calling thread.
                callback.onSuccess(new TokenCallbackData(39, token));
                return;
            }
        }

        // Only a weak reference to the caller's callback is kept, so a pending refresh does not
        // keep it alive. If it has been collected, the outcome is only tracked, but the timed
        // event is still closed on both paths.
        final WeakReference<OneIDCallback<TokenCallbackData>> callbackRef = new WeakReference<>(callback);
        forceTokenRefresh(new RequestSuccess() {
            @Override
            public void onSuccess(JSONObject data) {
                OneIDCallback<TokenCallbackData> refCallback = callbackRef.get();
                if (refCallback == null) {
                    DIDLogger.warn(logTag, "getToken completed successfully but callback is missing");
                    tracker.trackError(correlationId, "WEAK_REFERENCE_MISSING", "FAILURE_BY_DESIGN", "missing callback");
                }
                tracker.logTimedEvent(correlationId, true);
                if (refCallback != null) {
                    // The token is read again here rather than captured earlier, so the caller
                    // gets the refreshed token.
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
                tracker.logTimedEvent(correlationId, false);
                if (refCallback != null) {
                    refCallback.onError(new TokenCallbackData(40, error));
                }
            }
        });
    }

    private String loadAnonymousSwid(Context context) {
        return getAnonymousSWID(context.getSharedPreferences("DisneyID", Context.MODE_PRIVATE));
    }

    /**
     * Returns the stored anonymous SWID, creating and storing a new one if none exists.
     */
    @DIDInternalElement
    @DIDInstrumented
    public static String getAnonymousSWID(SharedPreferences prefs) {
        // Only null triggers creation. A stored empty string is returned as it is.
        String anonSwid = prefs.getString("did.anonSwid", null);
        if (anonSwid == null) {
            // Locale.US keeps the lowercasing independent of the device locale. apply() writes in
            // the background, and the new value is returned right away.
            anonSwid = UUID.randomUUID().toString().toLowerCase(Locale.US);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("did.anonSwid", anonSwid);
            editor.apply();
        }
        return anonSwid;
    }

    static void clearAnonymousSwid(Context context) {
        // After removal, the next getAnonymousSWID call creates and stores a fresh UUID.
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
        // Failures are wrapped in DIDException.
        DIDSessionManager.sharedInstance(context).getEditableProfileFields(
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
        DIDSessionManager.sharedInstance(context).setEditableProfileFields(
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
        handleAdditionalAction(additionalAction);
    }

    @Override
    @DIDInstrumented
    public void onFailure(DIDSessionManagerFailure failure) {
        // Failures that are not recoverable leave the stored guest data in place.
        if (failure.isRecoverable()) {
            // If recoverable stored Data should be invalidated.
            DIDGuestDataStorageStrategyFactory.getGuestDataStorageStrategy(context, DIDSessionConfig.getSSONamespace()).clearSessionData();
        }
    }

    @Override
    @DIDInstrumented
    public void onAdditionalActionComplete(DIDAdditionalAction additionalAction) {
        if (delegate != null) {
            delegate.onSessionExpired();
        }

        // The opposite callback is cleared first and this one right after firing, so at most one
        // of the pair runs, and only once per forceTokenRefresh call.
        if (successCallback != null) {
            failureCallback = null;
            successCallback.onSuccess(DIDGuest.getInstance().getTokenJSON());
            successCallback = null;
        }

        handleAdditionalAction(additionalAction);
    }

    @Override
    @DIDInstrumented
    public void onFailureReported(DIDSessionManagerFailure failure) {
        DIDException error = new DIDException(failure);

        if (delegate != null) {
            delegate.onFatalError(error);
        }

        // Mirror of the success path: the success callback is dropped so the pair cannot also
        // report success later.
        if (failureCallback != null) {
            successCallback = null;
            failureCallback.onFailure(error);
            failureCallback = null;
        }

        // A recoverable SSO failure ends the session. logout() only acts when a token is present.
        if (failure.isRecoverable()) {
            logout();
        }
    }

    @Override
    @DIDInstrumented
    public void onNetworkReachabilityChange(final boolean connected) {
        DIDLogger.debug(logTag, String.format("onNetworkReachabilityChange(%s)", connected ? "CONNECT" : "***** DISCONNECT"));

        if (connected) {
            // Every reconnect runs start() again, so each of its steps is repeated, not just done
            // once.
            start();
        }
    }
    // endregion

    // region Business logic helper methods
    private void registrationInternal(DIDOptionalConfigs optionalConfigs, String deprecatedMethod) {
        tracker.startNewLaunchEvent("api:launch:registration", deprecatedMethod, false);
        // Any existing session is ended before the login or registration request is sent. This
        // also drops a pending refresh callback pair.
        logout();
        sendRequestWithPayload(259, getJSON(optionalConfigs));
    }

    @DIDTrace
    @DIDInstrumented
    public void launchRegistration(DIDOptionalConfigs options) {
        registrationInternal(options, null);
    }

    @DIDInstrumented
    public void launchRegistration() {
        registrationInternal(null, null);
    }

    /**
     * The argument is ignored. Only the deprecated-method marker is recorded.
     */
    @DIDInstrumented
    public void launchRegistration(String override) {
        registrationInternal(null, "deprecatedMethod(launchRegistration)");
    }

    @DIDTrace
    @DIDInstrumented
    public void launchLogin(DIDOptionalConfigs options) {
        launchLoginInternal(options, null);
    }

    @DIDInstrumented
    public void launchLogin() {
        launchLoginInternal(null, null);
    }

    @DIDInstrumented
    public void launchLogin(String override) {
        launchLoginInternal(null, "deprecatedMethod(launchLogin)");
    }

    private void launchLoginInternal(DIDOptionalConfigs optionalConfigs, String deprecatedMethod) {
        tracker.startNewLaunchEvent("api:launch:login", deprecatedMethod, false);
        // Same ordering as registration: the launch event starts, then logout, then the request.
        logout();
        sendRequestWithPayload(256, getJSON(optionalConfigs));
    }

    @DIDTrace
    @DIDInstrumented
    public void launchReauth(DIDOptionalConfigs options) {
        launchReauthInternal(options, null);
    }

    @DIDInstrumented
    public void launchReauth() {
        launchReauthInternal(null, null);
    }

    @DIDInstrumented
    public void launchReauth(String override) {
        launchReauthInternal(null, "deprecatedMethod(launchReauth)");
    }

    private void launchReauthInternal(DIDOptionalConfigs optionalConfigs, String deprecatedMethod) {
        // Reauth needs a logged-in guest. Otherwise it only logs, and no launch event is started.
        if (!hasGuest()) {
            DIDLogger.error(logTag, "Trying to reauth when user is not logged in");
            return;
        }
        tracker.startNewLaunchEvent("api:launch:reauth", deprecatedMethod, false);
        // authenticator-backed storage: the delegate is notified instead of launching
        if (DIDAuthenticatorUtils.isAuthenticatedViaSocial(guestDataStorage)) {
            if (delegate != null) {
                delegate.onLoginRequired();
            }
            // Nothing is sent on this path, even when no delegate is set. The launch event has
            // already started.
            return;
        }
        sendRequestWithPayload(257, getJSON(optionalConfigs));
    }

    @DIDTrace
    @DIDInstrumented
    public void launchSocialRegistration(DIDOptionalConfigs options) {
        tracker.startNewLaunchEvent("api:launch:socialregistration", false);
        // Same logout-before-send ordering as login.
        logout();
        sendRequestWithPayload(264, getJSON(options));
    }

    @DIDInstrumented
    public void launchSocialRegistration() {
        launchSocialRegistration((DIDOptionalConfigs) null);
    }

    @DIDInstrumented
    public void launchSocialRegistration(String override) {
        // The argument is ignored, and unlike the other deprecated overloads no deprecated marker
        // is recorded.
        launchSocialRegistration();
    }

    private void profileInternal(DIDOptionalConfigs optionalConfigs, String deprecatedMethod) {
        if (!hasGuest()) {
            DIDLogger.error(logTag, "Trying to launch profile when user is not logged in");
            return;
        }
        tracker.startNewLaunchEvent("api:launch:profile", deprecatedMethod, false);
        sendRequestWithPayload(258, getJSON(optionalConfigs));
    }

    @DIDTrace
    @DIDInstrumented
    public void launchProfile(DIDOptionalConfigs options) {
        profileInternal(options, null);
    }

    @DIDInstrumented
    public void launchProfile() {
        profileInternal(null, null);
    }

    @DIDInstrumented
    public void launchProfile(String override) {
        profileInternal(null, "deprecatedMethod(launchProfile)");
    }

    private void recoverUsernameInternal(DIDOptionalConfigs optionalConfigs, String deprecatedMethod) {
        // Inverse guard: username recovery is only for guests who are not logged in.
        if (hasGuest()) {
            DIDLogger.error(logTag, "Trying to recover username when user is already logged in");
            return;
        }
        tracker.startNewLaunchEvent("api:launch:recoverusername", deprecatedMethod, false);
        sendRequestWithPayload(260, getJSON(optionalConfigs));
    }

    @DIDTrace
    @DIDInstrumented
    public void launchRecoverUsername(DIDOptionalConfigs optionalConfigs) {
        recoverUsernameInternal(optionalConfigs, null);
    }

    @DIDInstrumented
    public void launchRecoverUsername() {
        recoverUsernameInternal(null, null);
    }

    @DIDInstrumented
    public void launchRecoverUsername(String override) {
        recoverUsernameInternal(null, "deprecatedMethod(launchRecoverUsername)");
    }


    private void resetPasswordInternal(DIDOptionalConfigs optionalConfigs, String deprecatedMethod) {
        // Inverse guard: password reset is only for guests who are not logged in.
        if (hasGuest()) {
            DIDLogger.error(logTag, "Trying to reset password when user is already logged in");
            return;
        }
        tracker.startNewLaunchEvent("api:launch:resetpassword", deprecatedMethod, false);
        sendRequestWithPayload(261, getJSON(optionalConfigs));
    }

    @DIDTrace
    @DIDInstrumented
    public void launchResetPassword(DIDOptionalConfigs optionalConfigs) {
        resetPasswordInternal(optionalConfigs, null);
    }

    @DIDInstrumented
    public void launchResetPassword() {
        resetPasswordInternal(null, null);
    }

    @DIDInstrumented
    public void launchResetPassword(String override) {
        resetPasswordInternal(null, "deprecatedMethod(launchResetPassword)");
    }

    private void displayNameInternal(DIDOptionalConfigs optionalConfigs, String deprecatedMethod) {
        if (!hasGuest()) {
            DIDLogger.error(logTag, "Trying to launch displayName when user is not logged in");
            return;
        }
        tracker.startNewLaunchEvent("api:launch:displayname", deprecatedMethod, false);
        sendRequestWithPayload(262, getJSON(optionalConfigs));
    }

    @DIDTrace
    @DIDInstrumented
    public void launchDisplayName(DIDOptionalConfigs optionalConfigs) {
        displayNameInternal(optionalConfigs, null);
    }

    @DIDInstrumented
    public void launchDisplayName() {
        displayNameInternal(null, null);
    }

    @DIDInstrumented
    public void launchDisplayName(String override) {
        displayNameInternal(null, "deprecatedMethod(launchDisplayName)");
    }

    @DIDInstrumented
    public void getActivityStatus(final String activityCode, final RequestSuccess successAction, final RequestFailure failureAction) {
        // Each branch closes the timed event before calling the caller's action, so an exception
        // thrown there cannot leave the event open.
        final String correlationId = tracker.correlationIdForNewTimedEvent("api:getactivitystatus", true);
        DIDSessionManager.sharedInstance(context).getActivityStatus(activityCode,
                new IDIDSessionManager.RequestSuccess<DIDActivityStatusResult>() {
                    @Override
                    public void onSuccess(DIDActivityStatusResult result) {
                        // The activity-status result becomes a two-key JSON object for the caller.
                        Map<String, Object> response = new HashMap<>();
                        response.put("activityCode", result.getActivityCode());
                        response.put("approvalStatus", result.getApprovalStatus());
                        tracker.logTimedEvent(correlationId, true);
                        successAction.onSuccess(new JSONObject(response));
                    }
                },
                new IDIDSessionManager.RequestFailure() {
                    @Override
                    public void onFailure(DIDSessionManagerFailure failure) {
                        // The error is appended before the event is closed so it lands in the
                        // still-open event.
                        tracker.trackError(correlationId, failure.getErrorCode(), failure.getErrorDescription(), null);
                        tracker.logTimedEvent(correlationId, false);
                        failureAction.onFailure(new DIDException(failure));
                    }
                }, correlationId);
    }

    @DIDInstrumented
    public void launchRequestActivity(DIDOptionalConfigs optionalConfigs, String activityCode) {
        // A null or empty code returns without a launch event or any callback.
        if (DIDUtils.isNullOrEmpty(activityCode)) {
            DIDLogger.error(logTag, "Trying to launch request activity with null or empty activityCode");
            return;
        }

        tracker.startNewLaunchEvent("api:launch:requestactivity", false);

        JSONObject requestActivityOptions = getJSON(optionalConfigs);

        try {
            requestActivityOptions.put("activityCode", activityCode);
        } catch (JSONException e) {
            DIDLogger.logException(logTag, e);
        }

        sendRequestWithPayload(265, requestActivityOptions);
    }

    @DIDTrace
    @DIDInstrumented
    public void launchEmailVerification(Context callingContext, DIDOptionalConfigs optionalConfigs, OneIDCallback<EmailVerificationCallbackData> callback) {
        // The callback is used without a null check on every outcome except the launch branch, so
        // callers must pass one.
        final String correlationId = tracker.startNewLaunchEvent("api:launch:emailverification", null, false);
        // do not continue if there is no guest logged in or if the guest has no profile
        if (hasGuest()) {
            DIDGuest guest = DIDGuest.getInstance();

            if (guest.hasProfile()) {
                DIDProfile profile = guest.getProfile();

                if (profile.isEmailVerified()) {
                    tracker.logTimedEvent(correlationId, true);
                    // An already verified guest gets success at once and nothing is launched.
                    callback.onSuccess(new EmailVerificationCallbackData(35, null));
                } else if (!"CHILD".equalsIgnoreCase(profile.getAgeBand())) {
                    if (callback != null) {
                        // Stored weakly under the same request code that is sent, for later
                        // delivery through the delegate manager.
                        DIDSessionDelegateManager.getInstance().putCallback(266, new WeakReference<>(callback));
                    } else {
                        DIDLogger.warn(logTag, "Email verification callback parameter is null");
                    }

                    sendRequestWithPayload(266, getJSON(optionalConfigs));
                } else {
                    // we don't want to launch email verification if the user's age band is CHILD
                    DIDLogger.warn(logTag, "Guest's age band is CHILD, terminating email verification");
                    tracker.trackError(correlationId, "INVALID_AGEBAND", "FAILURE_BY_DESIGN", null);
                    tracker.logTimedEvent(correlationId, false);
                    callback.onError(new EmailVerificationCallbackData(36, null, new DIDException("INVALID_AGEBAND")));
                }
            } else {
                DIDLogger.error(logTag, "Guest object doesn't have a profile field");
                tracker.trackError(correlationId, "SESSION_NOT_ESTABLISHED", "FAILURE_BY_DESIGN", null);
                tracker.logTimedEvent(correlationId, false);
                callback.onError(new EmailVerificationCallbackData(36, null, new DIDException("SESSION_NOT_ESTABLISHED")));
            }
        } else {
            DIDLogger.error(logTag, "Guest is not logged in, can't launch email verification");
            tracker.trackError(correlationId, "SESSION_NOT_ESTABLISHED", "FAILURE_BY_DESIGN", null);
            tracker.logTimedEvent(correlationId, false);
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
        // Passing null clears the defaults, which is what clearDefaultOptionalConfigs does.
        this.optionalConfigs = defaultOptionalConfigs;
        tracker.setOptionalConfigData(defaultOptionalConfigs);
        tracker.logInstantEvent("api:setdefaultoptions", true);
    }

    @DIDInstrumented
    public void clearDefaultOptionalConfigs() {
        setDefaultOptionalConfigs(null);
    }

    @DIDTrace
    @DIDInstrumented
    public void forceTokenRefresh() {
        forceTokenRefresh(null, null);
    }

    @DIDInstrumented
    public void forceTokenRefresh(RequestSuccess forceTokenRefreshSuccessAction, RequestFailure forceTokenRefreshFailureAction) {
        // Only one pending pair is held. A second call before completion replaces the first pair,
        // whose owner then never hears back. logout() also drops the pair.
        successCallback = forceTokenRefreshSuccessAction;
        failureCallback = forceTokenRefreshFailureAction;
        DIDSessionManager.sharedInstance(context).forceTokenRefresh();
    }

    private void launchNewslettersInternal(DIDOptionalConfigs optionalConfigs, String promotionId, String deprecatedMethod) {
        // A null or empty promotionId returns silently, with no launch event.
        if (DIDUtils.isNullOrEmpty(promotionId)) {
            return;
        }

        tracker.startNewLaunchEvent("api:launch:newsletters", deprecatedMethod, false);

        JSONObject newsletterOptions = getJSON(optionalConfigs);

        try {
            newsletterOptions.put("promotionId", promotionId);

        } catch (JSONException e) {
            DIDLogger.logException(logTag, e);
        }

        sendRequestWithPayload(263, newsletterOptions);
    }

    @DIDTrace
    @DIDInstrumented
    public void launchNewsletters(DIDOptionalConfigs options, String promotionId) {
        launchNewslettersInternal(options, promotionId, null);
    }

    @DIDInstrumented
    public void launchNewsletters(String promotionId, DIDOptionalConfigs transactionalConfigs) {
        launchNewslettersInternal(transactionalConfigs, promotionId, "deprecatedMethod(launchNewsletters)");
    }

    @DIDInstrumented
    public void launchNewsletters(String promotionId) {
        launchNewslettersInternal(null, promotionId, null);
    }

    /**
     * Reads the ADULT/CREATE legal entries from the site config and pairs each with the localized
     * text under legalPlainText at "<key>_create". For example, key "KEY" reads "KEY_create". Any
     * missing object, array or field throws JSONException to the caller. The second flag of every
     * detail is always false.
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

            JSONObject epcDetails = epcl10n.getJSONObject("legalPlainText").getJSONObject(code + "_create");

            List<NewsletterDetails.PlainTextLink> links = new ArrayList<>();
            JSONArray linksJson = epcDetails.getJSONArray("links");
            for (int j = 0, linkCount = linksJson.length(); j < linkCount; j++) {
                JSONObject linkJson = linksJson.getJSONObject(j);
                links.add(new NewsletterDetails.PlainTextLink(linkJson.getInt("start"),
                        linkJson.getString("text"),
                        linkJson.getString("href")));
            }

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
     * Returns true for an empty list. Any list without a "name" throws JSONException.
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

    /**
     * A list counts as subscribed only when an entry has the same code and "subscribed" is true.
     * Any such entry is enough, so duplicates do not matter. An entry without "code" or
     * "subscribed" throws JSONException.
     */
    private boolean isNewsletterSubscribed(JSONArray marketingAccounts, String code) throws JSONException {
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
        DIDLocalizationAndConfigManager locAndConfigManager = DIDLocalizationAndConfigManager.getInstance();
        List<JSONObject> lists = new ArrayList<>();
        // The caller has already confirmed promotionId exists under newsletters/ADULT.
        JSONArray newsletters = locAndConfigManager.getSiteConfigData()
                .getJSONObject("newsletters")
                .getJSONObject("ADULT")
                .getJSONArray(promotionId);

        if (newsletters != null) {
            // Lists from every publication are flattened in order. Duplicates are kept.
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

    private List<NewsletterDetails.MarketingDetail> buildMarketingDetails(List<JSONObject> lists, boolean isGuestLoggedIn, JSONArray marketingAccounts) throws JSONException {
        DIDLocalizationAndConfigManager locAndConfigManager = DIDLocalizationAndConfigManager.getInstance();
        List<NewsletterDetails.MarketingDetail> details = new ArrayList<>();

        for (JSONObject list : lists) {
            String code = list.getString("name");
            boolean checked = list.getBoolean("checked");
            boolean subscribed = false;

            // Logged-out guests, or guests with no "marketing" array, get every entry as not
            // subscribed.
            if (isGuestLoggedIn && marketingAccounts != null) {
                subscribed = isNewsletterSubscribed(marketingAccounts, code);
            }

            // The localized text for each list is looked up by its "name" under epcPlainText/list.
            // A missing entry throws JSONException.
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
        final String correlationId = tracker.correlationIdForNewTimedEvent("api:setinlinenewsletters", options, false);

        // Missing details throw instead of using the callback, after the error is tracked and the
        // timed event closed.
        if(newsletters == null) {
            tracker.trackError(correlationId, "MISSING_NEWSLETTER_DETAILS", "FAILURE_BY_DESIGN", null);
            tracker.logTimedEvent(correlationId, false);
            throw new InvalidParameterException("completedDetails cannot be null");
        }

        String eMail = newsletters.getDescription();
        // Only null is rejected here. An empty email passes this check.
        if (eMail == null) {
            tracker.trackError(correlationId, "INVALID_EMAIL", "FAILURE_BY_DESIGN", "email(missing)");
            tracker.logTimedEvent(correlationId, false);
            callback.onError(new InlineNewslettersCallbackData(38, null, new DIDException("INVALID_EMAIL")));
            return;
        }

        boolean guestLoggedIn = hasGuest();
        DIDProfile profile = DIDGuest.getInstance().getProfile();

        // A logged-in guest must submit exactly the profile email, compared case-sensitively.
        if (guestLoggedIn && !eMail.equals(profile.getEmail())) {
            tracker.trackError(correlationId, "INVALID_EMAIL", "FAILURE_BY_DESIGN", "email(mismatch)");
            tracker.logTimedEvent(correlationId, false);
            callback.onError(new InlineNewslettersCallbackData(38, null, new DIDException("INVALID_EMAIL")));
            return;
        }

        // A logged-out guest's profile is ignored, so the configured default country decides.
        String country = resolveCountry(guestLoggedIn ? profile : null);
        // Locale.US.getCountry() is "US" and the match ignores case, so "us" also passes. Any
        // other country, or a null result, is rejected.
        if (!Locale.US.getCountry().equalsIgnoreCase(country)) {
            tracker.trackError(correlationId, "INVALID_LOCATION", "FAILURE_BY_DESIGN", String.format("country(%s)", country));
            tracker.logTimedEvent(correlationId, false);
            callback.onError(new InlineNewslettersCallbackData(38, null, new DIDException("INVALID_LOCATION")));
            return;
        }

        if (guestLoggedIn) {
            DIDSessionManager.sharedInstance(context)
                    .updateMarketingForLoggedInGuest(context, newsletters, options, correlationId, new WeakReference<>(callback));
        } else {
            DIDSessionManager.sharedInstance(context)
                    .createMarketingForLoggedOutGuest(context, newsletters, country, options, correlationId, new WeakReference<>(callback));
        }
    }

    final void fetchInlineNewsletters(String promotionId, DIDOptionalConfigs config, boolean isLoggedIn, String correlationId, WeakReference<OneIDCallback<GetInlineNewslettersCallbackData>> callbackRef) {
        // The reference is used without a null check, so the caller must keep the callback
        // strongly reachable until this method returns.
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

        // Age and profile checks come first, so a logged-in minor outside the US is reported as
        // AGE_GATED, not INVALID_LOCATION.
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
            // Checked before getNewsletterLists, whose getJSONArray would throw JSONException for
            // an absent id and end up reported as INVALID_JSON instead of NO_VALID_CAMPAIGN.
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


            if (isLoggedIn) {
                email = profile.getEmail();

                // Get list of already-subscribed Lists, check them against the lists in the current campaign
                existingNewsletters = guest.getGuestJSON().optJSONArray("marketing");
                // An empty list of campaign lists counts as all subscribed, so a logged-in guest
                // gets ALREADY_OPT_IN for a campaign with no lists.
                if (existingNewsletters != null && areAllNewslettersSubscribed(existingNewsletters, lists)) {
                    tracker.trackError(correlationId, "ALREADY_OPT_IN", "FAILURE_BY_DESIGN", null);
                    tracker.logTimedEvent(correlationId, false);
                    throw new DIDException("ALREADY_OPT_IN");
                }
            } else {
                // If user is logged-out, build the legal details for them
                legalDetails = buildLegalDetails();
            }

            List<NewsletterDetails.MarketingDetail> marketingDetails = buildMarketingDetails(lists, isLoggedIn, existingNewsletters);
            tracker.logTimedEvent(correlationId, true);
            callback.onSuccess(new GetInlineNewslettersCallbackData(new NewsletterDetails(promotionId, email, legalDetails, marketingDetails)));
        } catch (JSONException jex) {
            DIDLogger.wtf(logTag, "Error processing JSON while building NewsletterDetails", jex);
            tracker.trackError(correlationId, "INVALID_JSON", "UNKNOWN_ERROR", jex.getMessage());
            tracker.logTimedEvent(correlationId, false);
            callback.onError(new GetInlineNewslettersCallbackData(new DIDException("INVALID_JSON", jex)));
        }
    }

    @DIDInstrumented
    public void getGuest(Context context, boolean fullPayload, boolean forceRefresh, OneIDCallback callback) {
        DIDGuest.getInstance(context, fullPayload, forceRefresh, callback);
    }

    @DIDInstrumented
    public JSONObject getGuestData() {
        // Logged with a deprecated-method marker. The guest JSON is returned directly.
        tracker.logInstantEvent("api:getguestdata", "deprecatedMethod(getGuestData)", null, true);
        return DIDGuest.getInstance().getGuestJSON();
    }



    // endregion

    public interface DIDSilentServiceConnection {

    }

    /**
     * All four fields are assigned after construction and must be set before either callback fires.
     */
    static class InlineNewslettersLatchCallback implements OneIDCallback {
        NewsletterDetails details;
        CountDownLatch latch;
        String requestId;
        DIDSession session;

        @Override
        public void onError(DIDResponse responseBase) {
            handleFailure((GetInlineNewslettersCallbackData) responseBase);
            throw null;
        }

        @Override
        public void onSuccess(DIDResponse responseBase) {
            handleSuccess((GetInlineNewslettersCallbackData) responseBase);
        }

        public void handleSuccess(GetInlineNewslettersCallbackData data) {
            this.details.copyFrom(data.getNewsletterDetails());
            // Only the success path counts the latch down, after details are filled, so a waiter sees
            // complete data.
            this.latch.countDown();
        }

        public void handleFailure(GetInlineNewslettersCallbackData data) {
            this.session.tracker.trackError(this.requestId, "NO_VALID_CAMPAIGN", "FAILURE_BY_DESIGN", "deprecatedMethod(getInlineNewsletters)");
            this.session.tracker.logTimedEvent(this.requestId, false);
            // The event is closed before the response's error propagates to whoever invoked the
            // failure callback.
            throw data.getError();
        }
    }

    /**
     * Refreshes the stored guest, then retries the inline-newsletter request. Every failure path
     * closes the tracker event before notifying callback.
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
            // An error flag paired with a null error is still treated as success.
            if (!response.hasError() || response.getError() == null) {
                // Without data the stored guest is left as is and the request still proceeds.
                if (response.hasData()) {
                    try {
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
                // The session gets the callback only through a WeakReference; this listener's field
                // holds the strong reference.
                this.session.fetchInlineNewsletters(this.campaignId, this.optionalConfigs, this.forceRefresh, this.requestId, new WeakReference<>(this.callback));
                return;
            }
            // Reached only when the response has both an error flag and a non-null error.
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
            // 48 remains the reported status when the Volley error carries no network response.
            int statusCode = 48;
            if (errorResponse != null) {
                statusCode = errorResponse.statusCode;
            }
            this.session.tracker.trackError(this.requestId, "INVALID_PROFILE", "FAILURE_BY_DESIGN", null);
            this.session.tracker.logTimedEvent(this.requestId, false);
            this.callback.onError(new GetInlineNewslettersCallbackData(statusCode, e));
        }
    }
}
