/*
 * Keeps one process-wide guest session alive. It schedules access-token refreshes from the token's
 * expiry, retries failures with backoff, and logs the guest out when the refresh token can no
 * longer be used. Each public entry point builds an AspectJ join point and hands a closure to the
 * invocation-count aspect, and that closure calls the matching static method, which holds the real
 * logic. sharedInstance must run first, because it sets the context, storage and guest controller
 * that every other method uses, and it registers the broadcast receiver. The refresh flags,
 * failure count and pending futures are read and written from scheduled tasks, network callbacks
 * and the broadcast receiver.
 */
package com.evtetec.id.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evtetec.id.android.activities.DIDLightBoxInteractionLifecycle;
import com.evtetec.id.android.annotation.DIDTrace;
import com.evtetec.id.android.annotation.TraceAspect;
import com.evtetec.id.android.external.DIDExternal;
import com.evtetec.id.android.external.DIDExternalFactory;
import com.evtetec.id.android.guestcontroller.GuestController;
import com.evtetec.id.android.guestcontroller.GuestControllerError;
import com.evtetec.id.android.guestcontroller.GuestControllerResponse;
import com.evtetec.id.android.improvedguestcontroller.DIDNetworkResponseUtils;
import com.evtetec.id.android.improvedguestcontroller.ImprovedGuestControllerError;
import com.evtetec.id.android.improvedguestcontroller.ImprovedGuestControllerResponse;
import com.evtetec.id.android.localdata.DIDGuestDataStorageStrategy;
import com.evtetec.id.android.localdata.DIDGuestDataStorageStrategyFactory;
import com.evtetec.id.android.localdata.DIDLocalData;
import com.evtetec.id.android.localdata.sso.DIDSSOLoginManager;
import com.evtetec.id.android.localdata.sso.DIDSSOLoginManagerDelegate;
import com.evtetec.id.android.localization.DIDLocalizationAndConfigManager;
import com.evtetec.id.android.localization.SiteConfigLoadListener;
import com.evtetec.id.android.log.DIDEventParams;
import com.evtetec.id.android.log.DIDInvocationCountAspect;
import com.evtetec.id.android.log.DIDTracker;
import com.evtetec.id.android.log.DIDTrackerContext;
import com.evtetec.id.android.processor.DIDInternalElement;

import java.lang.ref.WeakReference;
import java.security.InvalidParameterException;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class to manage a user's session.
 * Functionality can include things like automatic
 * refresh token and other operations requiring the user to be logged in.
 */
@DIDInternalElement
public class DIDSessionManager implements IDIDSessionManager, DIDEventParams {

    static final String LOG_TAG = DIDSessionManager.class.getSimpleName();

    /**
     * Every refresh delay, whether from computeRefreshDelay, scheduleRetryRefresh or
     * startInitialRefresh, is counted in these seconds.
     */
    private static final TimeUnit REFRESH_TIME_UNIT = TimeUnit.SECONDS;

    // Default delegate so delegate calls don't have to be null checked
    private static final DIDSessionManagerDelegate DEFAULT_DELEGATE = new DIDSessionManagerDelegate() {
        // Each default callback only writes a debug log, so events that arrive before a delegate
        // is set are dropped.
        @Override
		public void onFailure(DIDSessionManagerFailure error) {
            DIDLogger.debug(LOG_TAG, "onTokenRefreshFailure would have been called. If you want to receive DIDSessionManager updates, register as the delegate.");
        }
        @Override
		public void onAdditionalAction(DIDAdditionalAction didAdditionalAction) {
            DIDLogger.debug(LOG_TAG, "onTokenRefreshSuccess would have been called. If you want to receive DIDSessionManager updates, register as the delegate.");
        }
        
        @Override
        public void onFailureReported(DIDSessionManagerFailure didSessionManagerFailure) {
        	DIDLogger.debug(LOG_TAG, "onSSOLoginFailure would have been called. If you want to receive DIDSessionManager updates, register as the delegate.");   
        }
        @Override
        public void onAdditionalActionComplete(DIDAdditionalAction didAdditionalAction) {
        	DIDLogger.debug(LOG_TAG, "onSSOLoginSuccess would have been called. If you want to receive DIDSessionManager updates, register as the delegate.");        
        }
    };

    /**
     * One permit. handleBroadcast waits up to five seconds for it before handling a broadcast and
     * releases it in a finally block afterwards.
     */
    private final Semaphore receiverSemaphore = new Semaphore(1);
    /**
     * Pending low-trust check. scheduleLowTrustCheck cancels it before scheduling a new one, so
     * only the latest check stays live.
     */
    private ScheduledFuture<?> lowTrustFuture;

    /**
     * Set once by registerReceiver. A non-null value marks the receiver as registered, so later
     * sharedInstance calls skip registration, the first refresh schedule and the listener setup.
     */
    private DIDWebReceiver webReceiver;
    // Connectivity watch for the session; DIDSession.stop() ends it.
    final DIDReachability reachability = new DIDReachability();
    // Standard thread pool
    private final ScheduledExecutorService scheduledExecutor = Executors.newScheduledThreadPool(1);

    /**
     * Reassigned by createSharedInstance on every sharedInstance call. The tracker, storage writes
     * and broadcast registration all read it, so it must be set before anything else runs.
     */
    Context context;
    /**
     * Pending scheduled refresh. scheduleTokenRefresh and clearInternalState cancel it before
     * replacing or clearing it, so only the latest schedule is kept.
     */
    private Future<?> refreshFuture;
    DIDSessionManagerDelegate delegate = DEFAULT_DELEGATE;
    /**
     * Created anew by each createSharedInstance call. Refresh, logout, SSO, activity status and
     * profile requests all go through it.
     */
    GuestController guestController;
	/**
	 * Guest persistence chosen for the configured SSO namespace. Refresh and profile results are
	 * written here after each success, and logout clears it.
	 */
	DIDGuestDataStorageStrategy guestDataStorage;
    /**
     * Replaced by a new DIDSSOLoginManager on each performLoginSSO call. That call's error
     * listener and handleLoginResponse use whichever instance is current when they run.
     */
    DIDSSOLoginManagerDelegate ssoLoginManager;

    /**
     * Body of every scheduled refresh. It calls refreshToken on the refresh executor with the
     * event name used for automatic refreshes, so tracking can tell these apart from forced ones.
     */
    private Runnable tokenRefreshRunnable = new Runnable() {
        @Override
        public void run() {
            refreshToken("event:token:refresh");
        }
    };

    // Thread pool with a single thread
    private ScheduledExecutorService refreshExecutor = new ScheduledThreadPoolExecutor(1);

    // Keeps track of how many times a refresh token call has failed.
    private volatile int failureCount = 0;
    /**
     * Raised just before a refresh request is sent and cleared on each completion path, so
     * refreshToken rejects a second refresh while one is in flight. clearInternalState also clears
     * it.
     */
    private volatile boolean refreshInProgress = false;
    /**
     * Set by startInitialRefresh so repeated foreground events or sharedInstance calls don't
     * schedule again. clearInternalState clears it, which lets the next foreground event schedule
     * a fresh refresh.
     */
    private volatile boolean sessionRefreshScheduled = false;


    /**
     * Not public. The shared instance comes from DIDSessionManagerLoader.
     */
    protected DIDSessionManager() {
    }
    /**
     * There should only be one global instance of this class. Therefore, DIDSessionManager implements the
     * "Initialization On Demand Holder" concept so getting the DIDSessionManager is thread-safe.
     *
     * The sensitive, public methods are the ones with the annotation @DIDInternalElement to let the
     * user know they're only meant to be called in the SDK.
     */
    private static class DIDSessionManagerLoader {
        /**
         * Created the first time DIDSessionManagerLoader is touched, which happens inside
         * createSharedInstance. JVM class initialization runs this exactly once, even when several
         * threads make the first call at the same time.
         */
        private static final DIDSessionManager instance = new DIDSessionManager();
    }

    /**
     * This is the only entry point to getting a DIDSessionManager.
     *
     * @param context the foreground context might have.
     * @return an instance of a {@link DIDSessionManager}
     */
    @DIDInternalElement
    public static DIDSessionManager sharedInstance(Context context) {
        // Each public entry point follows this shape. It makes a join point from its static part,
        // packs the target, the arguments and the join point into an array whose order the closure
        // reads back, and hands the linked closure to the invocation-count aspect. Here the target
        // is null because the method is static.
        JoinPoint joinPoint = Factory.makeJP(sharedInstanceJoinPoint, null, null, context);
        DIDInvocationCountAspect didInvocationCountAspect = DIDInvocationCountAspect.aspectOf();
        Object[] args = new Object[]{context, joinPoint};
        // The result is whatever countInvocation returns, cast back. CreateSharedInstanceClosure
        // returns the singleton from createSharedInstance.
        return (DIDSessionManager) didInvocationCountAspect.countInvocation(new CreateSharedInstanceClosure(args).linkClosureAndJoinPoint(65536));
    }

    /**
     * The delegate receives the results of session operations such as token refresh. Since receiving those results
     * are optional, the default delegate is used unless one is set here.
     * @param newDelegate the delegate will be used by the session to handle session events.
     */
    @DIDInternalElement
    public void setDelegate(DIDSessionManagerDelegate newDelegate) {
        JoinPoint joinPoint = Factory.makeJP(setDelegateJoinPoint, this, this, newDelegate);
        DIDInvocationCountAspect didInvocationCountAspect = DIDInvocationCountAspect.aspectOf();
        Object[] args = new Object[]{this, newDelegate, joinPoint};
        didInvocationCountAspect.countInvocation(new ApplyDelegateClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Body of setDelegate. A null delegate restores the logging default instead of storing null.
     */
    static final void applyDelegate(final DIDSessionManager session, DIDSessionManagerDelegate newDelegate, JoinPoint joinPoint) {
        if (newDelegate == null) {
            session.delegate = DEFAULT_DELEGATE;
        } else {
            session.delegate = newDelegate;
        }
    }

    /**
     * Body of SetExecutorServiceClosure. It swaps the executor used by later scheduleTokenRefresh
     * calls. A refresh already scheduled stays on the previous executor, but refreshFuture can
     * still cancel it.
     */
    static final void applyExecutorService(final DIDSessionManager session, ScheduledExecutorService executorService, JoinPoint joinPoint) {
        session.refreshExecutor = executorService;
    }

    /**
     * Static join-point parts, built once in the class initializer below and reused by every call
     * to make that call's join point.
     */
    private static final JoinPoint.StaticPart sharedInstanceJoinPoint;
    private static final JoinPoint.StaticPart setDelegateJoinPoint;
    private static final JoinPoint.StaticPart loginSSOJoinPoint;
    private static final JoinPoint.StaticPart logoutJoinPoint;
    private static final JoinPoint.StaticPart shutdownJoinPoint;
    private static final JoinPoint.StaticPart resetInternalStateJoinPoint;
    private static final JoinPoint.StaticPart scheduleInitialRefreshJoinPoint;
    private static final JoinPoint.StaticPart finalizeLoginJoinPoint;
    private static final JoinPoint.StaticPart getActivityStatusJoinPoint;
    private static final JoinPoint.StaticPart forceTokenRefreshJoinPoint;
    private static final JoinPoint.StaticPart internalTokenRefreshJoinPoint;
    private static final JoinPoint.StaticPart getEditableProfileFieldsJoinPoint;
    private static final JoinPoint.StaticPart setEditableProfileFieldsJoinPoint;
    
    static {
    	// Each signature gives the modifiers, method name, declaring type, parameter types,
    	// parameter names, exception types and return type. Lists are colon-separated and an empty
    	// string means none.
    	Factory factory = new Factory("DIDSessionManager.java", DIDSessionManager.class);
    	sharedInstanceJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "sharedInstance", "com.evtetec.id.android.DIDSessionManager", "android.content.Context", "context", "", "com.evtetec.id.android.DIDSessionManager"), 102);
    	setDelegateJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setDelegate", "com.evtetec.id.android.DIDSessionManager", "com.evtetec.id.android.IDIDSessionManager$DIDSessionManagerDelegate", "delegate", "", "void"), 145);
		loginSSOJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "loginSSO", "com.evtetec.id.android.DIDSessionManager", "java.lang.String:java.lang.String:boolean", "accountRefreshToken:accountAppPackageName:isSilentLogin", "", "void"), 468);
    	logoutJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "logout", "com.evtetec.id.android.DIDSessionManager", "", "", "", "void"), 829);
    	shutdownJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "shutdown", "com.evtetec.id.android.DIDSessionManager", "", "", "", "void"), 1221);
    	resetInternalStateJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "resetInternalState", "com.evtetec.id.android.DIDSessionManager", "", "", "", "void"), 1226);
    	factory.makeSJP("method-execution", factory.makeMethodSig("0", "setExecutorServiceForTesting", "com.evtetec.id.android.DIDSessionManager", "java.util.concurrent.ScheduledExecutorService", "executorService", "", "void"), 154);
    	scheduleInitialRefreshJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "scheduleInitialRefreshForLoggedInGuest", "com.evtetec.id.android.DIDSessionManager", "", "", "", "void"), 163);
    	finalizeLoginJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "finalizeLogin", "com.evtetec.id.android.DIDSessionManager", "", "", "", "void"), 190);
    	getActivityStatusJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getActivityStatus", "com.evtetec.id.android.DIDSessionManager", "java.lang.String:com.evtetec.id.android.IDIDSessionManager$RequestSuccess:com.evtetec.id.android.IDIDSessionManager$RequestFailure:java.lang.String", "activityCode:successAction:failureAction:correlationId", "", "void"), 200);
    	forceTokenRefreshJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "forceTokenRefresh", "com.evtetec.id.android.DIDSessionManager", "", "", "", "void"), 260);
    	internalTokenRefreshJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "internalTokenRefresh", "com.evtetec.id.android.DIDSessionManager", "", "", "", "void"), 272);
    	getEditableProfileFieldsJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getEditableProfileFields", "com.evtetec.id.android.DIDSessionManager", "com.evtetec.id.android.IDIDSessionManager$RequestSuccess:com.evtetec.id.android.IDIDSessionManager$RequestFailure", "successAction:failureAction", "", "void"), 278);
   		setEditableProfileFieldsJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setEditableProfileFields", "com.evtetec.id.android.DIDSessionManager", "org.json.JSONObject:com.evtetec.id.android.IDIDSessionManager$RequestSuccess:com.evtetec.id.android.IDIDSessionManager$RequestFailure", "data:successAction:failureAction", "java.lang.Exception", "void"), 389);
    }

    // Aspectj AOP used to track this function.
    static final DIDSessionManager createSharedInstance(final Context context, JoinPoint joinPoint) {
		// Every call returns the same object but reassigns its context, storage and guest
		// controller from the given context. registerReceiver runs last because it reads
		// this.context and may schedule a refresh that goes through the controller.
		DIDSessionManager manager = DIDSessionManagerLoader.instance;
		manager.context = context;
		// The storage strategy comes from the factory for the configured SSO namespace.
		manager.guestDataStorage = DIDGuestDataStorageStrategyFactory.getGuestDataStorageStrategy(context, DIDSessionConfig.getSSONamespace());
		manager.guestController = new GuestController(context);
		// Only the first call registers anything; later calls return at the webReceiver check.
		manager.registerReceiver(context);
		return manager;
	}
    
	/**
	 * Gives the delay in seconds before the next automatic refresh. With no logged-in guest it
	 * returns Long.MAX_VALUE, so the scheduled task effectively never fires. A positive expiry
	 * gives a scaled share of it. A zero or negative expiry falls back to exponential backoff.
	 */
	long computeRefreshDelay(int failureCount) {
		DIDGuest guest = DIDGuest.getInstance();

		// If no guest is logged in we make no refresh
		if (!guest.isLoggedIn()) {
			return Long.MAX_VALUE;
		}

		long expiry = guest.getToken().secondsUntilTokenExpiration();
		// Use exponential backoff when token expiry is missing
		if (expiry <= 0) {
			// exponentialBackoff gives 30, 45, 67, 100 and 150 s for 0 to 4 failures, truncating
			// each 1.5x step. It reaches the 3600 s cap at 12 failures and stays there. It expects
			// a non-negative failure count.
			return exponentialBackoff(failureCount);
		} else {
			return computeRefreshDelayFromExpiry(failureCount, expiry);
		}
	}

	/*
	 * computeRefreshDelayFromExpiry() examines last expires_in value that was returned and uses that value
	 * to determine when to issue the next refresh.
	 */
	long computeRefreshDelayFromExpiry(int failureCount, long expiry) {
		// Example: a 3600 s expiry gives 3240 s with no failures and 1800 s after one. A 500 s
		// expiry after a failure gives 250 s, which is raised to the 300 s floor.
		double scaleDown = failureCount == 0 ? 0.90 : 0.5; // 0.9 before first failure, then 0.5
		long delay = (long) (expiry * scaleDown);

		// Expiries under 480 s use a 30 s floor instead. For example, a 20 s expiry scales to 18 s
		// and is raised to 30 s.
		if (expiry < (60 * 8)) {
			delay = Math.max(delay, 30); // 30 seconds if expiry is less than 480 seconds
		} else {
			delay = Math.max(delay, (60 * 5)); // minimum 5 minutes
		}

		return delay;
	}

	/*
	 * Compute our failure retry backoff.
	 * After more than 12 failures, don't bother to compute it, just return 1 hour.
	 */
	long exponentialBackoff(int numFailures) {
        // Set the backoff delay to 30sec * (1.5 ^ numFailures), capped at one hour
        return numFailures == 0 ? 30l : (numFailures > 12 ? 3600 : Math.min((long) (1.5 * exponentialBackoff(numFailures-1)), 3600));
    }

    @DIDInternalElement
	public void finalizeLogin() {
        JoinPoint joinPoint = Factory.makeJP(finalizeLoginJoinPoint, this, this);
        DIDInvocationCountAspect didInvocationCountAspect = DIDInvocationCountAspect.aspectOf();
        Object[] args = new Object[]{this, joinPoint};
        didInvocationCountAspect.countInvocation(new RunFinalizeLoginClosure(args).linkClosureAndJoinPoint(69648));
    }

    static final void runFinalizeLogin(final DIDSessionManager session, JoinPoint joinPoint) {
        // Overwrites the stored data with freshly created authenticator data. It relies on
        // createSharedInstance having set the storage and context.
        session.guestDataStorage.setData(session.context, DIDAuthenticatorUtils.createAuthenticatorData());
    }
    
	@DIDInternalElement
	public void getActivityStatus(String activityCode, RequestSuccess<DIDActivityStatusResult> successAction, RequestFailure failureAction, String correlationId) {
        JoinPoint joinPoint = Factory.makeJP(getActivityStatusJoinPoint, this, this, new Object[] {activityCode, successAction, failureAction, correlationId});
        DIDInvocationCountAspect didInvocationCountAspect = DIDInvocationCountAspect.aspectOf();
        Object[] args = new Object[]{this, activityCode, successAction, failureAction, correlationId, joinPoint};
        didInvocationCountAspect.countInvocation(new FetchActivityStatusClosure(args).linkClosureAndJoinPoint(69648));
	}

    static final void fetchActivityStatus(final DIDSessionManager session, final String activityCode, final RequestSuccess<DIDActivityStatusResult> successAction, 
    		final RequestFailure failureAction, final String correlationId, JoinPoint joinPoint) {

		// With no guest logged in, it logs and returns without calling either callback.
		if (!DIDGuest.getInstance().isLoggedIn()) {
			DIDLogger.error(LOG_TAG, "Attempting to get activity status when there's no guest logged in.");
			return;
		}

		Response.Listener<ImprovedGuestControllerResponse> successListener = new Response.Listener<ImprovedGuestControllerResponse>() {
			@Override
			public void onResponse(ImprovedGuestControllerResponse response) {
                final JSONObject responseJson = response.getData();
                // The status is computed when asked. It is ERROR if the response carries an error,
                // otherwise the approvalStatus field, with UNKNOWN for a missing or empty value.
                DIDActivityStatusResult statusResult = new DIDActivityStatusResult() {
                    @Override
                    public String getActivityCode() {
                        return activityCode;
                    }

                    @Override
                    public String getApprovalStatus() {
                        if (response.hasError()) {
                            return "ERROR";
                        } else {
                            String status = responseJson.optString("approvalStatus");
                            return DIDUtils.isNullOrEmpty(status) ? "UNKNOWN" : status;
                        }
                    }
                };
				if (successAction != null) {
					successAction.onSuccess(statusResult);
				}
			}
		};

		Response.ErrorListener errorListener = new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
                // Transport failures are wrapped so the unrecoverable failure carries the key
                // error category and code.
                ImprovedGuestControllerError wrappedError = new ImprovedGuestControllerError(error);
                if (failureAction != null) {
					failureAction.onFailure(new DIDSessionManagerUnrecoverableFailure(wrappedError.getKeyErrorCategory(), wrappedError.getKeyErrorCode()));
				}
			}
		};

		// The access token and SWID are read from the current guest token at call time.
		session.guestController.getActivityStatus(
				activityCode,
				DIDGuest.getInstance().getToken().getAccessToken(),
				DIDGuest.getInstance().getToken().getSWID(),
				successListener,
				errorListener,
				correlationId);
	}

    @DIDInternalElement
    public void getEditableProfileFields(RequestSuccess<JSONObject> successAction, RequestFailure failureAction) {
        JoinPoint joinPoint = Factory.makeJP(getEditableProfileFieldsJoinPoint, this, this, successAction, failureAction);
        DIDInvocationCountAspect didInvocationCountAspect = DIDInvocationCountAspect.aspectOf();
        Object[] args = new Object[]{this, successAction, failureAction, joinPoint};
        didInvocationCountAspect.countInvocation(new FetchEditableProfileFieldsClosure(args).linkClosureAndJoinPoint(69648));
    }

    static final void fetchEditableProfileFields(final DIDSessionManager session, final RequestSuccess<JSONObject> successAction,
                                               final RequestFailure failureAction, JoinPoint joinPoint) {

        // Unlike getActivityStatus, a missing login throws here instead of returning, and no
        // callback runs.
        if (!DIDGuest.getInstance().isLoggedIn()) {
            DIDLogger.error(LOG_TAG, "Method requires Guest Login.");
            throw new UnsupportedOperationException("Method requires Guest Login.");
        }

        // Initialize DIDTracker to pass default values from SDK
        DIDTracker tracker = DIDTracker.getInstance(session.context);
        // Starts a timed event. Its correlation id is closed by logTimedEvent in the config
        // callbacks or in handleRefreshError.
        String correlationId = tracker.correlationIdForNewTimedEvent("api:geteditableprofilefields", false);
        DIDTrackerContext trackerContext = tracker.getTrackerContext(correlationId);
        // These session and reporting headers are sent with the guest-data request.
        Map<String, String> headers = trackerContext.getCurrentSessionIdsAndReporting();

        // There are three stages: refresh guest data from the server, store it, then reload site
        // config. The profile is built only after the config arrives, because DIDGuestProfile
        // takes the site config data.
        GuestController.refreshGuestData(session.context, headers, new GuestController.GuestControllerListener() {
            @Override
            public void onSuccessResponse(GuestControllerResponse response) {
                try {
                    // An error response that has an error object fails through failureAction and
                    // stops. One without an error object skips the guest update but still
                    // continues to the config reload.
                    if (response.hasError()) {
                        if (response.getError() != null) {
                            if (failureAction != null) {
                                failureAction.onFailure(new DIDSessionManagerRecoverableFailure(response.getStatusCode(), response.getHeaders(), response.getJson()));
                            }
                            return;
                        }
                    }
                    if (!response.hasError()) {
                        // The shared guest is updated first and its full JSON persisted
                        // afterwards, so the stored copy includes this response.
                        DIDGuest.getInstance().update(response.getData());

                        // Persist DIDGuest data locally
                        session.guestDataStorage.setGuestData(DIDGuest.getInstance().getGuestJSON().toString());
                    }
                } catch (Exception e4) {
                    // An exception while updating or storing is reported as a recoverable failure
                    // with the response's status, headers and JSON, and no config reload starts.
                    DIDLogger.logException(LOG_TAG, e4);
                    failureAction.onFailure(new DIDSessionManagerRecoverableFailure(response.getStatusCode(), response.getHeaders(), response.getJson()));
                    return;
                }

                /*
                 * Kick off a config refresh.
                 */
                SiteConfigLoadListener configListener = new SiteConfigLoadListener() {
                    // Runs once the site config is loaded. The listener is cleared first so this
                    // one-shot listener is detached from the shared config manager.
                    @Override
                    public void onConfigLoaded() {
                        // Done with loading configs
                        DIDLocalizationAndConfigManager.getInstance().setLoadListener(null);

                        if (successAction != null) {
                            String tag = null;
                            String message = null;
                            String code = null;
                            boolean isSuccess = true;

                            try {
                                DIDGuest guest = DIDGuest.getInstance();
                                JSONObject guestData = guest.getProfileJSON();
                                // getString throws JSONException when the profile has no swid.
                                // That lands in the catch below and is reported as a default
                                // recoverable failure.
                                String swid = guestData.getString("swid");
                                String eTag = guest.getEtag();
                                JSONObject overlay = guest.getDisplayNameJSON();
                                DIDGuestProfile guestProfile = new DIDGuestProfile(swid, eTag, overlay, guestData, DIDLocalizationAndConfigManager.getInstance().getSiteConfigData());
                                // The profile is rebuilt from the guest's profile JSON, etag,
                                // display-name overlay and site config, and handed over as client
                                // JSON.
                                successAction.onSuccess(guestProfile.toClientJSON());
                            } catch (Exception e) {
                                isSuccess = false;
                                DIDLogger.logException(LOG_TAG, e);
                                DIDSessionManagerFailure failure = DIDSessionManagerRecoverableFailure.createDefault();
                                // tag takes the failure's error code and code takes its
                                // description. Both then go to trackError together with the
                                // exception message.
                                tag = failure.getErrorCode();
                                code = failure.getErrorDescription();
                                message = e.getMessage();
                                if (failureAction != null) {
                                    failureAction.onFailure(failure);
                                }
                            } finally {
                                // finally closes the timed event on both paths. On success, tag,
                                // code and message stay null.
                                tracker.trackError(correlationId, tag, code, message);
                                tracker.logTimedEvent(correlationId, isSuccess);
                            }
                        }
                    }

                    @Override
                    public void onConfigError(VolleyError volleyError) {
                        // A config failure ends the call through handleRefreshError, which
                        // detaches the listener, reports a recoverable failure and closes the
                        // timed event as failed.
                        session.handleRefreshError(volleyError, failureAction, tracker, correlationId);
                    }
                };

                // The listener is set before load so the callback is in place when the config
                // arrives.
                DIDLocalizationAndConfigManager.getInstance().setLoadListener(configListener);
                DIDLocalizationAndConfigManager.getInstance().load(session.context);
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Failures of the guest-data request are reported but not tracked. With no HTTP
                // response, a default recoverable failure is used.
                if (failureAction != null) {
                    NetworkResponse response = volleyError.networkResponse;
                    if (response != null) {
                        failureAction.onFailure(new DIDSessionManagerRecoverableFailure(response.statusCode, response.headers, DIDNetworkResponseUtils.getJSONObjectFromResponseSilently(response)));
                    } else {
                        failureAction.onFailure(DIDSessionManagerRecoverableFailure.createDefault());
                    }
                }
            }
        });
    }

	@DIDInternalElement
	public void setEditableProfileFields(JSONObject data, RequestSuccess<JSONObject> successAction, RequestFailure failureAction) {
        JoinPoint joinPoint = Factory.makeJP(setEditableProfileFieldsJoinPoint, this, this, new Object[] {data, successAction, failureAction});
        DIDInvocationCountAspect didInvocationCountAspect = DIDInvocationCountAspect.aspectOf();
        Object[] args = new Object[]{this, data, successAction, failureAction, joinPoint};
        didInvocationCountAspect.countInvocation(new ApplyEditableProfileFieldsClosure(args).linkClosureAndJoinPoint(69648));
	}

    static final void applyEditableProfileFields(final DIDSessionManager session, JSONObject data, final RequestSuccess<JSONObject> successAction,
                                               final RequestFailure failureAction, JoinPoint joinPoint) {
        // The whole body is wrapped so any throwable, including the JSONException that toString(2)
        // can throw, leaves through sneakyThrow unchanged. Callers can therefore see checked
        // exceptions that the signature does not declare.
        try {
            // The preconditions throw instead of calling failureAction: a guest must be logged in
            // and data must be non-null.
            if (!DIDGuest.getInstance().isLoggedIn()) {
                DIDLogger.error(LOG_TAG, "Method requires Guest Login.");
                throw new UnsupportedOperationException("Method requires Guest Login.");
            }

            if (data == null) {
                DIDLogger.error(LOG_TAG, "Parameter 'data' is required.");
                throw new InvalidParameterException("Parameter 'data' is required.");
            }

            // toString(2) pretty-prints the requested profile with two-space indentation for the
            // log.
            DIDLogger.info(LOG_TAG, String.format("ENTER setProfileFields  profile: %s", data.toString(2)));

            // Initialize DIDTracker to pass default values from SDK and assist local variable capture into anonymous class
            final DIDTracker tracker = DIDTracker.getInstance(session.context);
            // Timed event for this call. It is closed in onConfigLoaded's finally block or in
            // handleRefreshError.
            final String correlationId = tracker.correlationIdForNewTimedEvent("api:seteditableprofilefields", false);

            /*
             * Kick off a config refresh.
             */
            SiteConfigLoadListener configListener = new SiteConfigLoadListener() {
                @Override
                public void onConfigLoaded() {
                    // Done with loading configs
                    DIDLocalizationAndConfigManager.getInstance().setLoadListener(null);

                    String tag = null;
                    String message = null;
                    String code = null;
                    boolean isSuccess = true;

                    try {
                        DIDGuest guest = DIDGuest.getInstance();
                        JSONObject guestData = guest.getProfileJSON();
                        String swid = guestData.getString("swid");
                        String eTag = guest.getEtag();
                        JSONObject overlay = guest.getDisplayNameJSON();
                        // This constructor takes the edited data as its first argument, alongside
                        // the current swid, etag, overlay, guest data and site config.
                        DIDGuestProfile guestProfile = new DIDGuestProfile(data, swid, eTag, overlay, guestData, DIDLocalizationAndConfigManager.getInstance().getSiteConfigData());
                        // setProfile receives the caller's callbacks and the storage directly. The
                        // timed event below is closed as soon as setProfile returns.
                        session.guestController.setProfile(guestProfile, session.guestDataStorage, successAction, failureAction);
                    } catch (Exception e) {
                        isSuccess = false;
                        DIDLogger.logException(LOG_TAG, e);
                        DIDSessionManagerFailure failure = DIDSessionManagerRecoverableFailure.createDefault();
                        tag = failure.getErrorCode();
                        code = failure.getErrorDescription();
                        message = e.getMessage();
                        if (failureAction != null) {
                            failureAction.onFailure(failure);
                        }
                    } finally {
                        tracker.trackError(correlationId, tag, code, message);
                        tracker.logTimedEvent(correlationId, isSuccess);
                    }
                }

                @Override
                public void onConfigError(VolleyError volleyError) {
                    session.handleRefreshError(volleyError, failureAction, tracker, correlationId);
                }
            };

            // The listener is set before load, as in fetchEditableProfileFields.
            DIDLocalizationAndConfigManager.getInstance().setLoadListener(configListener);
            DIDLocalizationAndConfigManager.getInstance().load(session.context);
        } catch (Throwable throwable) {
            // sneakyThrow never returns. The throw keyword is only there to satisfy the compiler's
            // flow analysis.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable, checked ones included, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site and the cast is erased, so the
        // original throwable is thrown as-is without a throws clause.
        throw (T) thrown;
    }

    // Helper method
    final void handleRefreshError(VolleyError volleyError, RequestFailure failureAction, DIDTracker tracker, String correlationId) {
        // Done with loading configs
        DIDLocalizationAndConfigManager.getInstance().setLoadListener(null);

        // Shared by both profile calls when config loading fails. It detaches the config listener,
        // reports a recoverable failure built from the response and closes the timed event as
        // failed.
        NetworkResponse response = volleyError.networkResponse;
        // Volley leaves networkResponse null when no HTTP response arrived: status 0, no body.
        if (response == null) response = new NetworkResponse(0, new byte[0], false, 0, java.util.Collections.emptyList());
        if (failureAction != null) {
            failureAction.onFailure(new DIDSessionManagerRecoverableFailure(response.statusCode, response.headers, DIDNetworkResponseUtils.getJSONObjectFromResponseSilently(response)));
        }
        // Tracks the status code as text and the raw body decoded with the default charset.
        tracker.trackError(correlationId, String.valueOf(response.statusCode), null, new String(response.data));
        tracker.logTimedEvent(correlationId, false);
    }
    
	@DIDInternalElement
	public void forceTokenRefresh() {
        JoinPoint joinPoint = Factory.makeJP(forceTokenRefreshJoinPoint, this, this);
        DIDInvocationCountAspect didInvocationCountAspect = DIDInvocationCountAspect.aspectOf();
        Object[] args = new Object[]{this, joinPoint};
        didInvocationCountAspect.countInvocation(new RunForceTokenRefreshClosure(args).linkClosureAndJoinPoint(69648));
	}

    /**
     * With no guest logged in, it reports an unrecoverable invalid-refresh-token failure through
     * the delegate instead of refreshing.
     */
    static final void runForceTokenRefresh(final DIDSessionManager session, JoinPoint joinPoint) {
        if (!DIDGuest.getInstance().isLoggedIn()) {
            DIDLogger.error(LOG_TAG, "Attempting to force token refresh when there's no guest logged in.");
            session.delegate.onFailure( new DIDSessionManagerUnrecoverableFailure(
                    "FAILURE_BY_DESIGN", "AUTHORIZATION_INVALID_REFRESH_TOKEN"));
            return;
        }

        // Runs refreshToken on the calling thread, outside the schedule. A refresh already in
        // flight makes this call a no-op.
        session.refreshToken("api:forcetokenrefresh");
    }
    
	@DIDInternalElement
	public void internalTokenRefresh() {
        JoinPoint joinPoint = Factory.makeJP(internalTokenRefreshJoinPoint, this, this);
        DIDInvocationCountAspect didInvocationCountAspect = DIDInvocationCountAspect.aspectOf();
        Object[] args = new Object[]{this, joinPoint};
        didInvocationCountAspect.countInvocation(new RunInternalTokenRefreshClosure(args).linkClosureAndJoinPoint(69648));
	}

    static final void runInternalTokenRefresh(final DIDSessionManager session, JoinPoint joinPoint) {
        // Does not refresh now. It replaces any pending refresh with one delayed by
        // computeRefreshDelay for the current failure count.
        session.scheduleBackoffRefresh();
    }

    /**
     * Sends one refresh request and routes every result. Successes and error-free responses go to
     * handleRefreshResponse. Connectivity failures and recoverable errors reschedule with backoff.
     * Critical errors or an expired refresh token log the guest out. Each path that raised
     * refreshInProgress lowers it and notifies the delegate.
     */
    private void refreshToken(String event) {
        if (refreshInProgress) {
            DIDLogger.error(LOG_TAG, "Couldn't refresh the token because a request is currently running.");
            return;
        }

        DIDToken token = DIDGuest.getInstance().getToken();

        // Only refresh when the token contains refresh data
        if (!token.hasRefreshToken() || DIDSessionConfig.getClientId().isEmpty()) {
            // Returns without rescheduling, so no later automatic refresh is queued from this
            // call.
            return;
        }

        // The refresh token is no longer valid
        if (DIDGuest.getInstance().isRefreshTokenExpired()) {
            // logout resets state and clears storage before the delegate hears of the failure.
            logout();
            delegate.onFailure(new DIDSessionManagerUnrecoverableFailure(
                    "FAILURE_BY_DESIGN", "AUTHORIZATION_INVALID_REFRESH_TOKEN"));
            return;
        }

        // Requests still pending on the controller are cancelled before the flag is raised and the
        // refresh request goes out.
        guestController.cancelPendingRequests();
        // Raised before the request is sent, so a scheduled run or forced refresh arriving in the
        // meantime is rejected by the check above.
        refreshInProgress = true;

        DIDTracker tracker = DIDTracker.getInstance(context);
        final String correlationId = tracker.correlationIdForNewTimedEvent(event, false);

        Response.Listener<ImprovedGuestControllerResponse> successListener = new Response.Listener<ImprovedGuestControllerResponse>() {
            @Override
            public void onResponse(ImprovedGuestControllerResponse response) {
                handleRefreshResponse(response, correlationId);
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError originalError) {
                // Wraps the possibly null network response so connectivity failures can be told
                // apart from HTTP error bodies.
                ImprovedGuestControllerResponse response = new ImprovedGuestControllerResponse(originalError.networkResponse);
                DIDSessionManagerFailure failure;

                // Validate transport status first
                if (response.isConnectivityError()) {
                    trackLoginResult(correlationId, false, null, response);

                    if (DIDGuest.getInstance().isRefreshTokenExpired()) {
                        failure = new DIDSessionManagerUnrecoverableFailure(
                                "FAILURE_BY_DESIGN", "AUTHORIZATION_INVALID_REFRESH_TOKEN");
                        logout();
                    } else {
                        // The retry delay is computed before failureCount++, so it uses the count
                        // from before this failure. For example, a first failure while online
                        // schedules the retry at 0.9 of the remaining expiry.
                        scheduleRetryRefresh();
                        failureCount++;
                        failure = DIDSessionManagerRecoverableFailure.createDefault();
                    }
                    // Lowered before the delegate call, so the delegate can start another refresh.
                    refreshInProgress = false;
                    delegate.onFailure(failure);
                } else {
                    // An error callback whose response has no error is handled as a successful
                    // refresh.
                    if (!response.hasError()) {
                        handleRefreshResponse(response, correlationId);
                    } else {
                        ImprovedGuestControllerError error = response.getError();
                        // Critical errors and an expired refresh token are final: the guest is
                        // logged out and the failure is unrecoverable.
                        if (error.isCriticalError() || (DIDGuest.getInstance().isRefreshTokenExpired())) {
                            failure = new DIDSessionManagerUnrecoverableFailure(
                                    "FAILURE_BY_DESIGN", "AUTHORIZATION_INVALID_REFRESH_TOKEN");
                            logout();
                        } else {
                            scheduleRetryRefresh();
                            failureCount++;
                            NetworkResponse networkResponse = originalError.networkResponse;
                            failure = new DIDSessionManagerRecoverableFailure(networkResponse.statusCode, networkResponse.headers, DIDNetworkResponseUtils.getJSONObjectFromResponseSilently(networkResponse));
                        }

                        trackLoginResult(correlationId, false, null, response);
                        refreshInProgress = false;
                        delegate.onFailure(failure);
                    }
                }
            }
        };

        // Pass along default headers
        Map<String, String> headers = tracker.getTrackerContext(correlationId).getCurrentSessionIdsAndReporting();
        // The request carries the stored refresh token and the tracker's session headers. Results
        // arrive in the listeners above.
        guestController.refreshToken(token.getRefreshToken(), headers, successListener, errorListener);
    }
    

    /**
     * Closes all open external sessions.
     */
    private void closeExternalSessions() {
        // Two kinds of external session are asked to log out. Each is logged out only when the
        // factory returns one and it reports itself available.
        DIDExternal didExternal = DIDExternalFactory.createExternal(768);
        if (didExternal != null) {
            didExternal.setContext(context);
            if (didExternal.isAvailable()) {
                didExternal.logout();
            }
        }

        DIDExternal didExternalHybrid = DIDExternalFactory.createExternal(769);
        if (didExternalHybrid != null) {
            didExternalHybrid.setContext(context);
            if (didExternalHybrid.isAvailable()) {
                didExternalHybrid.logout();
            }
        }
    }

	@DIDInternalElement
    public void logout() {
        JoinPoint joinPoint = Factory.makeJP(logoutJoinPoint, this, this);
        DIDInvocationCountAspect didInvocationCountAspect = DIDInvocationCountAspect.aspectOf();
        Object[] args = new Object[]{this, joinPoint};
        didInvocationCountAspect.countInvocation(new PerformLogoutClosure(args).linkClosureAndJoinPoint(69648));
    }

    static final void performLogout(final DIDSessionManager session, JoinPoint joinPoint) {
        Context context = session.context;
        DIDTracker tracker = DIDTracker.getInstance(context);
        boolean trackNow = false;
        // Timed logout event. When a guest is logged in, the server callbacks close it; otherwise
        // it is closed at the end of this method through trackNow.
        final String correlationId = tracker.correlationIdForNewTimedEvent("event:logout", false);
        DIDTrackerContext trackerContext = tracker.getTrackerContext(correlationId);
        Map<String, String> headers = trackerContext.getCurrentSessionIdsAndReporting();

        // State is reset first so no scheduled refresh or queued controller request runs while the
        // session is torn down.
        session.resetInternalState();

        // Checked after the reset. The reset does not touch login state, so this still reflects
        // the guest before logout.
        boolean isLoggedIn = DIDGuest.getInstance().isLoggedIn();
        if (isLoggedIn) {
            Response.Listener<ImprovedGuestControllerResponse> successListener = new Response.Listener<ImprovedGuestControllerResponse>() {
                @Override
                public void onResponse(ImprovedGuestControllerResponse guestControllerResponse) {
                    if (guestControllerResponse.hasError()) {
                        ImprovedGuestControllerError error = guestControllerResponse.getError();
                        tracker.trackError(correlationId, error.getKeyErrorCode(), error.getKeyErrorCategory(), null);
                    }

                    tracker.logTimedEvent(correlationId, true);
                }
            };

            Response.ErrorListener errorListener = new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    ImprovedGuestControllerError wrappedError = new ImprovedGuestControllerError(error);
                    tracker.trackError(correlationId, wrappedError.getKeyErrorCode(), wrappedError.getKeyErrorCategory(), null);
                    tracker.logTimedEvent(correlationId, false);
                }
            };

            // The server logout is sent before local data is cleared. Its callbacks only track the
            // outcome and never undo the local logout.
            session.guestController.logout(successListener, errorListener, headers);
            DIDSession.clearAnonymousSwid(context);
            session.guestDataStorage.clearDataAndLogout();

            // On API levels below 21, an API key is fetched again and stored after the data is
            // cleared.
            if (Build.VERSION.SDK_INT < 21) {
                session.preloadApiKey(context);
            }
        } else {
            // With no guest, only the account cache is removed, and the event is logged here
            // because no request will close it.
            session.guestDataStorage.removeAccountCache();
            trackNow = true;
        }

        // Runs on both paths: resets the lightbox cache and closes external sessions.
        DIDLightBoxInteractionLifecycle.getInstance().resetCache();
        session.closeExternalSessions();
        if (trackNow) {
            tracker.logTimedEvent(correlationId, true);
        }
    }

	/**
	 * Requests an API key. When the response has an api-key header and storage exists, it stores
	 * the key as {"data":{"<clientId>.api":"<key>"}} through setData. Errors are only logged.
	 */
	private void preloadApiKey(final Context context) {
		DIDLogger.debug(LOG_TAG, "Preloading API key");
        guestController.handleApiRequest(new Response.Listener<ImprovedGuestControllerResponse>() {
			@Override
			public void onResponse(final ImprovedGuestControllerResponse guestControllerResponse) {
				DIDLogger.debug(LOG_TAG, "Preload: GC success");
				final String apiKey = (String) guestControllerResponse.getHeaders().get("api-key");

				if (apiKey != null && guestDataStorage != null) {
					final String data = String.format("{\"data\":{\"%s.api\":\"%s\"}}", DIDSessionConfig.getClientId(), apiKey);
					DIDLogger.debug(LOG_TAG, String.format("setData(%s)", data));

					final DIDLocalData bodyData;

					try {
						// A body that DIDLocalData rejects is logged, and nothing is stored.
						bodyData = new DIDLocalData(data);
					} catch (DIDLocalData.LocalDataException e) {
						DIDLogger.logException(LOG_TAG, e);
						return;
					}

					guestDataStorage.setData(context, bodyData);
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				DIDLogger.debugThrowable(LOG_TAG, "Preload: GC error", volleyError);
			}
		});
	}

	@DIDInternalElement
 	public void loginSSO(final String accountRefreshToken, final String accountAppPackageName, final boolean isSilentLogin) {
        // The boolean is boxed with Conversions so it can sit in the Object arrays.
        // PerformLoginSsoClosure unboxes it.
        JoinPoint joinPoint = Factory.makeJP(loginSSOJoinPoint, this, this, new Object[] { accountRefreshToken, accountAppPackageName, Conversions.booleanObject(isSilentLogin) });
        DIDInvocationCountAspect didInvocationCountAspect = DIDInvocationCountAspect.aspectOf();
        Object[] args = new Object[]{this, accountRefreshToken, accountAppPackageName, Conversions.booleanObject(isSilentLogin), joinPoint};
        didInvocationCountAspect.countInvocation(new PerformLoginSsoClosure(args).linkClosureAndJoinPoint(69648));
 	}

    static final void performLoginSSO(final DIDSessionManager session, final String accountRefreshToken, final String accountAppPackageName,
                                              final boolean isSilentLogin, JoinPoint joinPoint) {
        // A new SSO manager is created before the token check, so even an empty token replaces the
        // previous one.
        session.ssoLoginManager = new DIDSSOLoginManager(session.context);
        // A null or empty token returns with no request, tracking or delegate call.
        if(DIDUtils.isNullOrEmpty(accountRefreshToken)){
        	return;
        }
        DIDTracker tracker = DIDTracker.getInstance(session.context);
        final String correlationId = tracker.correlationIdForNewTimedEvent("event:token:refresh:sso", false);
        Map<String,String> headers=tracker.getTrackerContext(correlationId).getCurrentSessionIdsAndReporting();
        Response.Listener<ImprovedGuestControllerResponse> successListener = new Response.Listener<ImprovedGuestControllerResponse>() {
            @Override
            public void onResponse(ImprovedGuestControllerResponse response) {
                session.handleLoginResponse(response, accountAppPackageName, correlationId, isSilentLogin);
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError originalError) {
                ImprovedGuestControllerResponse response = new ImprovedGuestControllerResponse(originalError.networkResponse);
                DIDSessionManagerFailure failure;

                // Connectivity failure: tracked with the source app, reported as recoverable, and
                // passed to the SSO manager and the delegate.
                if (response.isConnectivityError()) {
                    String reason = String.format("from_app(%s)", accountAppPackageName);
                    session.trackLoginResult(correlationId, false, reason, response);
                    failure = DIDSessionManagerRecoverableFailure.createDefault();
                    session.ssoLoginManager.onFailureSSOLogin();
                    session.delegate.onFailureReported(failure);
                } else if (!response.hasError()) {
                    session.handleLoginResponse(response, accountAppPackageName, correlationId, isSilentLogin);
                } else {
                    // Example: status 401 from app pkg gives the reason
                    // http_status_code(401),from_app(pkg).
                    String reason = String.format("http_status_code(%s),from_app(%s)", response.getStatusCode(), accountAppPackageName);
                    session.trackLoginResult(correlationId, false, reason, response);
                    ImprovedGuestControllerError error = response.getError();
                    // Critical errors log the guest out and send a response to the session
                    // delegates. Other errors become a recoverable failure built from the HTTP
                    // response.
                    if (error.isCriticalError()) {
                        failure = new DIDSessionManagerUnrecoverableFailure(error.getKeyErrorCategory(), error.getKeyErrorCode());
                        session.logout();
                        DIDSessionDelegateManager.getInstance().sendResponse(session.context, new DIDResponse(34, new DIDRequest(-1)));
                    } else {
                        NetworkResponse networkResponse = originalError.networkResponse;
                        failure = new DIDSessionManagerRecoverableFailure(networkResponse.statusCode, networkResponse.headers, DIDNetworkResponseUtils.getJSONObjectFromResponseSilently(networkResponse));
                    }
                    session.ssoLoginManager.onFailureSSOLogin();
                    session.delegate.onFailureReported(failure);
                }

            }
        };
        session.guestController.loginSSO(accountRefreshToken, headers, successListener, errorListener);
    }

    // Helper method
    final void handleLoginResponse(ImprovedGuestControllerResponse response, String accountAppPackageName, String correlationId,
                                     boolean isSilentLogin) {
        // Succeeds only when both the body and its token object are non-empty. A missing token key
        // throws JSONException, which is logged with no tracking or delegate call.
        try {
            JSONObject responseBody = response.getData();
            if (!DIDUtils.isNullOrEmpty(responseBody) &&
                    !DIDUtils.isNullOrEmpty(new JSONObject(responseBody.get("token").toString()))) {
                // Hands the body and storage to the SSO manager before any tracking or delegate
                // call.
                ssoLoginManager.onSuccessfulSSOLogin(guestDataStorage, responseBody);

				DIDAdditionalAction action = null;

                // Action name recorded in any additional action, which separates silent SSO from
                // interactive SSO.
                String ssoAction = isSilentLogin ? "com.evtetec.id.android.SSO_SILENT_LOGIN" : "com.evtetec.id.android.SSO_LOGIN";
                // An error that isPpuRequired rejects is still tracked as a success, but it
                // produces an additional action for the delegate. Otherwise action stays null.
                if (response.hasError() && !isPpuRequired(response.getError().getKeyErrorCategory(), response.getError().getKeyErrorCode()))
                {
                    String reason = String.format("PPU_required(true),from_app(%s)", accountAppPackageName);
                    trackLoginResult(correlationId, true, reason, response);
                    action = new DIDAdditionalAction(response.getStatusCode(), response.getHeaders(), response.getRawResponse(), ssoAction);
                }
                else {
                    String reason = String.format("from_app(%s)", accountAppPackageName);
                    trackLoginResult(correlationId, true, reason, response);
					// Only for interactive logins: send the success response and, if configured,
					// show the welcome view.
					if (!isSilentLogin) {
						ssoLoginManager.sendSuccessfulSSOLoginResponse();
                        if (DIDSessionConfig.getShowSSOWelcomeView()) {
                            ssoLoginManager.showWelcomeMessage();
                        }
					}
                }
                // Called on both branches. A null action means nothing more is needed.
                delegate.onAdditionalActionComplete(action);
            } else {
                // The failure reason records the app and whether the body and the token were
                // present.
                String reason = String.format("from_app(%s),guest_data_nil(%s),has_token(%s)",
                        accountAppPackageName,
                        DIDUtils.isNullOrEmpty(responseBody) ? "yes" : "no",
                        responseBody == null || !DIDUtils.isNullOrEmpty(new JSONObject(responseBody.get("token").toString())) ? "no" : "yes");
                trackLoginResult(correlationId, false, reason, response);
            }
        } catch (JSONException e) {
            DIDLogger.logException(LOG_TAG, e);
        }
    }

    
    // Helper method
    final void trackLoginResult(String correlationId, boolean success, String reason, ImprovedGuestControllerResponse response) {
        // Reads the category and key code from an error response. trackError receives the key
        // code, then the category, then the reason, and the timed event closes with the given
        // success flag.
        String code = null;
        String desc = null;
        if (response.hasError()) {
            ImprovedGuestControllerError error = response.getError();
            code = error.getKeyErrorCategory();
            desc = error.getKeyErrorCode();
        }
        DIDTracker tracker = DIDTracker.getInstance(context);
        tracker.trackError(correlationId, desc, code, reason);
        tracker.logTimedEvent(correlationId, success);
    }

    
    /*
     *  Checks whether the error is an advisory or actionable token error for a guest that doesn't require reauthentication
     */
    private boolean isPpuRequired(String category, String code){
    	// Comparison is case-insensitive: one of three categories and one of four codes. For
    	// example, ADVISORY with SOCKET_TIMEOUT gives true while the refresh token is unexpired.
    	// Category and code must be non-null.
    	boolean status = ((category.equalsIgnoreCase("ADVISORY") || category.equalsIgnoreCase("ACTIONABLE_INPUT") || category.equalsIgnoreCase("PPU_ACTIONABLE_INPUT")) &&
    			(code.equalsIgnoreCase("AUTHORIZATION_UNEXPECTED_ERROR") || 
    			 code.equalsIgnoreCase("AUTHORIZATION_INVALID_OR_EXPIRED_TOKEN") ||
    			 code.equalsIgnoreCase("AUTHORIZATION_INVALID_REFRESH_TOKEN") ||
    			 code.equalsIgnoreCase("SOCKET_TIMEOUT")));
    			
    	if(status && !DIDGuest.getInstance().isRefreshTokenExpired())
    		return true;
    	return false; 
    }

    private void handleRefreshResponse(final ImprovedGuestControllerResponse response, String correlationId) {
		// The raw response is parsed again into a JSON body for any additional action. A parse
		// failure is logged and leaves the body null.
		JSONObject responseBody = null;
		try {
			responseBody = new JSONObject(response.getRawResponse().toString());
		} catch (JSONException e) {
			DIDLogger.logException(LOG_TAG, e);
		}
		// Update DIDGuest shared instance with retrieved token from response
        try {
            // A failed guest update is only logged. The guest JSON is still persisted and the
            // refresh still rescheduled.
            DIDGuest.getInstance().update(response.getData(), true);
        } catch (DIDGuest.GuestException e) {
            DIDLogger.logException(LOG_TAG, e);
        }
        guestDataStorage.setGuestData(DIDGuest.getInstance().getGuestJSON().toString());

        // Reset before scheduling so the next delay uses the 0.9 factor. For example, a 3600 s
        // expiry schedules the next refresh in 3240 s.
        failureCount = 0;
        scheduleBackoffRefresh();

		DIDAdditionalAction action = null;
        // An error that isPpuRequired rejects becomes an additional action and is tracked with its
        // error. Otherwise the event simply closes as a success.
        if (response.hasError() && !isPpuRequired(response.getError().getKeyErrorCategory(), response.getError().getKeyErrorCode())) {
            action = new DIDAdditionalAction(response.getStatusCode(), response.getHeaders(), responseBody);
            trackLoginResult(correlationId, true, null, response);
        }
        else{
            DIDTracker tracker=DIDTracker.getInstance(context);
            tracker.logTimedEvent(correlationId,true);
        }
        // Lowered before the delegate call, so a refresh started from the delegate is not
        // rejected.
        refreshInProgress = false;
        delegate.onAdditionalAction(action);

	}

	@DIDInternalElement
    public void scheduleInitialRefreshForLoggedInGuest() {
        JoinPoint joinPoint = Factory.makeJP(scheduleInitialRefreshJoinPoint, this, this);
        DIDInvocationCountAspect didInvocationCountAspect = DIDInvocationCountAspect.aspectOf();
        Object[] args = new Object[]{this, joinPoint};
        didInvocationCountAspect.countInvocation(new StartInitialRefreshClosure(args).linkClosureAndJoinPoint(69648));
    }

    static final void startInitialRefresh(final DIDSessionManager session, JoinPoint joinPoint) {
        // Start a new session only if a guest is logged in and we haven't already started a session.
        DIDGuest guest = DIDGuest.getInstance();
        // All four checks must pass: a guest is logged in, no refresh is scheduled yet, there is a
        // refresh token, and there is a client id.
        if (guest.isLoggedIn() &&
                !session.sessionRefreshScheduled &&
                guest.getToken().hasRefreshToken() &&
                !DIDSessionConfig.getClientId().isEmpty()) {

            session.sessionRefreshScheduled = true;

            long timeToExpiration = DIDGuest.getInstance().getToken().secondsUntilTokenExpiration();
            // If the token will expire in less than 30 seconds, refresh it now.
            long delay = timeToExpiration < 30 ? 0 : timeToExpiration;
            // The full remaining lifetime is used here, not the scaled share. For example, 3600 s
            // schedules the refresh in 3600 s.
            session.scheduleTokenRefresh(delay);
        } else if (session.sessionRefreshScheduled) {
            DIDLogger.info(LOG_TAG, "The guest was already initialized so no refresh was scheduled");
        }
    }

    @DIDInternalElement
    public void shutdown() {
        JoinPoint joinPoint = Factory.makeJP(shutdownJoinPoint, this, this);
        DIDInvocationCountAspect didInvocationCountAspect = DIDInvocationCountAspect.aspectOf();
        Object[] args = new Object[]{this, joinPoint};
        didInvocationCountAspect.countInvocation(new PerformShutdownClosure(args).linkClosureAndJoinPoint(69648));
    }

    static final void performShutdown(final DIDSessionManager manager, JoinPoint joinPoint) {
        // Shutdown does not log out or clear storage. It only stops refresh work, so a later
        // scheduleInitialRefreshForLoggedInGuest can restart it.
        manager.resetInternalState();
    }

    @DIDInternalElement
    private void resetInternalState() {
        JoinPoint joinPoint = Factory.makeJP(resetInternalStateJoinPoint, this, this);
        DIDInvocationCountAspect didInvocationCountAspect = DIDInvocationCountAspect.aspectOf();
        Object[] args = new Object[]{this, joinPoint};
        didInvocationCountAspect.countInvocation(new ClearInternalStateClosure(args).linkClosureAndJoinPoint(69648));
    }

    static final void clearInternalState(final DIDSessionManager manager, JoinPoint joinPoint) {
        // cancel(true) also interrupts the refresh runnable if it is already running.
        if (manager.refreshFuture != null) {
            manager.refreshFuture.cancel(true);
            manager.refreshFuture = null;
        }

        manager.guestController.cancelPendingRequests();
        // Clearing these lets startInitialRefresh schedule again and refreshToken accept a new
        // request. The failure count restarts at zero.
        manager.sessionRefreshScheduled = false;
        manager.refreshInProgress = false;
        manager.failureCount = 0;
    }

    /**
     * Schedules a one-shot check at the token's low-trust time, but only for a high-trust token
     * that is not yet low trust. When it fires, it sends the low-trust response only if the token
     * has turned low trust by then.
     */
    private void scheduleLowTrustCheck() {
        cancelLowTrustCheck();

        DIDGuest guest = DIDGuest.getInstance();
        if (guest.hasToken() && guest.getToken().hasHighTrust() && !guest.getToken().getLowTrust()) {
            long lowTrustDelay = guest.getToken().secondsUntilLowTrust();

            DIDLogger.debug(LOG_TAG, "Scheduling low trust in " + lowTrustDelay + " sec");

            try {
                lowTrustFuture = scheduledExecutor.schedule(new Runnable() {
                    @Override
                    public void run() {
                        DIDGuest guest = DIDGuest.getInstance();
                        // The guest is read again when the check fires, because the token may have
                        // been refreshed since it was scheduled.
                        if (guest.hasToken() && guest.getToken().hasHighTrust() && guest.getToken().getLowTrust()) {
                            DIDSessionDelegateManager.getInstance().sendResponse(context,
                                    new DIDResponse(20, new DIDRequest(517)));
                        }
                    }
                }, lowTrustDelay, TimeUnit.SECONDS);
            } catch (RejectedExecutionException e) {
                // If the executor rejects the task, the rejection is logged and no check is
                // scheduled.
                DIDLogger.logException(LOG_TAG, e);
            }
        }
    }

    /**
     * The field keeps the cancelled future. Cancelling it again later has no effect.
     */
    private void cancelLowTrustCheck() {
        if (lowTrustFuture != null) {
            lowTrustFuture.cancel(true);
        }
    }

    /**
     * Any earlier refresh is cancelled first, so a new schedule always replaces the old one.
     */
    private void scheduleTokenRefresh(long initialDelay) {
        if (refreshFuture != null) {
            refreshFuture.cancel(true);
            refreshFuture = null;
        }
        // The delay is in seconds. The runnable calls refreshToken on whichever executor
        // refreshExecutor holds at this moment.
        refreshFuture = refreshExecutor.schedule(tokenRefreshRunnable, initialDelay, REFRESH_TIME_UNIT);
    }

	private void scheduleRetryRefresh() {
        // With a network, the delay comes from the failure count. Without one, it waits until the
        // token expires, and at least the backoff delay.
        if (DIDWebUtils.isConnected(context)) {
			scheduleBackoffRefresh();
		} else {
			// Offline example: 100 s to expiry and two failures gives max(100, 67) = 100 s.
			scheduleTokenRefresh(Math.max(DIDGuest.getInstance().secondsUntilTokenExpiration(), exponentialBackoff(failureCount)));
		}
	}

    private void scheduleBackoffRefresh() {
		// Uses the same delay rule as the automatic schedule: computeRefreshDelay with the current
		// failure count.
		scheduleTokenRefresh(computeRefreshDelay(failureCount));
	}

    /**
     * Holds its manager, because getOuter needs the manager's semaphore and methods.
     */
    static class DIDWebReceiver extends BroadcastReceiver {
        /**
         * Join-point static part for onReceive, built once when the receiver class is initialized.
         */
        private static final JoinPoint.StaticPart onReceiveJoinPoint;

        static {
        	Factory factory = new Factory("DIDSessionManager.java", DIDWebReceiver.class);
        	onReceiveJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onReceive", "com.evtetec.id.android.DIDSessionManager$DIDWebReceiver", "android.content.Context:android.content.Intent", "context:intent", "", "void"), 1352);
        }

        private final DIDSessionManager outer;

        private DIDWebReceiver(DIDSessionManager outer) {
            this.outer = outer;
        }

        private DIDSessionManager getOuter() {
            return outer;
        }
        
        @DIDTrace
        @DIDInternalElement
        @Override
		public void onReceive(Context context, Intent intent) {
            // Two aspects wrap the body. The invocation-count aspect runs the first closure,
            // traceOnReceive hands a second closure to the trace aspect, and that closure reaches
            // handleBroadcast.
            JoinPoint joinPoint = Factory.makeJP(onReceiveJoinPoint, this, this, context, intent);
            DIDInvocationCountAspect didInvocationCountAspect = DIDInvocationCountAspect.aspectOf();
            Object[] args = new Object[]{this, context, intent, joinPoint};
            didInvocationCountAspect.countInvocation(new DIDWebReceiverTraceOnReceiveClosure(args).linkClosureAndJoinPoint(69648));
		}

        static final void traceOnReceive(final DIDWebReceiver receiver, Context context, Intent intent, JoinPoint joinPoint) {
            TraceAspect traceAspect = TraceAspect.aspectOf();
            Object[] args = new Object[]{receiver, context, intent, joinPoint};
            traceAspect.traceExecution(new DIDWebReceiverHandleBroadcastClosure(args).linkClosureAndJoinPoint(69648));
        }

        /**
         * Waits for the shared permit, acts on the result code, schedules a new low-trust check,
         * and releases the permit in finally.
         */
        static final void handleBroadcast(final DIDWebReceiver receiver, Context context, Intent intent, JoinPoint joinPoint) {
            // Only the SDK action is handled. Other intents are ignored without touching the
            // semaphore.
            if ("com.evtetec.id.android.ACTION".equals(intent.getAction())) {

                try {
                    DIDLogger.debug(LOG_TAG, "Acquiring DIDWebReceiver semaphore");

                    // Waits at most 5 seconds for the semaphore
                    receiver.getOuter().receiverSemaphore.tryAcquire(5, TimeUnit.SECONDS);


                    // A missing result extra defaults to 34, which goes to the default branch.
                    int resultCode = intent.getIntExtra("com.evtetec.id.android.RESULT", 34);
                    // The listed result codes reschedule the token refresh with backoff and reload
                    // the config. Other codes are only logged.
                    switch (resultCode) {
                        case 3:
                        case 17:
                        case 22:
                        case 24:
                            receiver.getOuter().internalTokenRefresh();

                            DIDLocalizationAndConfigManager.getInstance().load(context);
                            break;
                        default:
                            // Any unhandled resultCode will fall into this case
                            DIDLogger.debug(LOG_TAG, "Unhandled resultCode: " + resultCode);
                            break;
                    }

                    // Runs for every handled result code and reschedules the low-trust check from
                    // the current token.
                    receiver.getOuter().scheduleLowTrustCheck();

                } catch (Exception e) {
                    // Exceptions are logged and not passed on, and finally still releases the
                    // permit.
                    DIDLogger.logException(LOG_TAG, e);
                } finally {
                    DIDLogger.debug(LOG_TAG, "Releasing DIDWebReceiver semaphore");
                    receiver.getOuter().receiverSemaphore.release();
                }
            }
        }
     }

    /**
     * Synchronized together with the webReceiver check so only the first call registers. That
     * first call also schedules the first refresh, the low-trust check and the foreground
     * listener.
     */
    private void registerReceiver(Context context) {
        synchronized (this) {
            if (webReceiver != null) {
                return;
            }

            webReceiver = new DIDWebReceiver(this);
            IntentFilter intentFilter = new IntentFilter("com.evtetec.id.android.ACTION");
            // Uses this.context, which createSharedInstance sets before calling here.
            LocalBroadcastManager.getInstance(this.context).registerReceiver(webReceiver, intentFilter);

            scheduleInitialRefreshForLoggedInGuest();

            scheduleLowTrustCheck();
            
            registerForegroundListener();
        }
    }

    /**
     * Going to the background stops the refresh schedule through shutdown. Returning to the
     * foreground schedules it again, since shutdown cleared sessionRefreshScheduled.
     */
    private void registerForegroundListener() {
        DIDForeground.getInstance(context).addListener(new DIDForeground.Listener() {
            @Override
            public void onBecameBackground() {
                DIDLogger.debug(LOG_TAG, "The app went into the background.");
                shutdown();
            }

            @Override
            public void onBecameForeground() {
                DIDLogger.debug(LOG_TAG, "The app became foreground");
                scheduleInitialRefreshForLoggedInGuest();
            }
        });
    }
    
    /**
     * Sends a logged-in guest's newsletter choices as {marketing:[{code, subscribed, textID}]}
     * through a guest update, then reports to the weakly held callback. If the callback has been
     * collected, that is tracked as an error, but the timed event still closes.
     */
    void updateMarketingForLoggedInGuest(final Context context, final NewsletterDetails model, final DIDOptionalConfigs configs, final String correlationId, final WeakReference<OneIDCallback<InlineNewslettersCallbackData>> callbackRef) {
        
        // Update marketing data
        JSONArray jsonArray = new JSONArray();
        // A detail that fails to serialize is logged and left out; the others are still sent.
        for (NewsletterDetails.MarketingDetail detail : model.getMarketingDetails()){
            try {
                JSONObject marketingJSON = new JSONObject();
                marketingJSON.put("code", detail.getName());
                marketingJSON.put("subscribed", detail.isEnabled());
                marketingJSON.put("textID", detail.getDescription());
                jsonArray.put(marketingJSON);
            } catch (JSONException e) {
                DIDLogger.errorThrowable(LOG_TAG, "Failed to parse MarketingDetail while building marketing", e);
            }
        }
        
        
        // If adding the array fails, the failure is logged and the update still goes out without
        // marketing data.
        JSONObject updateMarketingJSON = new JSONObject();
        try {
            updateMarketingJSON.put("marketing",  jsonArray);
        } catch (JSONException e) {
            DIDLogger.errorThrowable(LOG_TAG, "Failed to add marketing to update JSON", e);
        }

        // Initialize DIDTracker to pass default values from SDK
    	final DIDTracker tracker = DIDTracker.getInstance(context);
        // A missing tracker context means no reporting headers are sent with the update.
        DIDTrackerContext trackerContext = tracker.getTrackerContext(correlationId);


        String updateMarketingBody = updateMarketingJSON.toString();

        GuestController.GuestControllerListener listener = new GuestController.GuestControllerListener() {
            @Override
            public void onSuccessResponse(GuestControllerResponse response) {
            	tracker.logInstantEvent("event:inlinemarketing", null, DIDGuest.getInstance().getToken().getSWID(), configs, false);
                // The callback is held weakly, so it may be gone by the time the response arrives.
                OneIDCallback<InlineNewslettersCallbackData> callback = callbackRef.get();
                if(callback == null) {
                    DIDLogger.warn(LOG_TAG, "updateMarketingForLoggedInGuest completed successfully but callback is missing");
                    tracker.trackError(correlationId, "WEAK_REFERENCE_MISSING", "FAILURE_BY_DESIGN", "missing callback");
                }
                tracker.logTimedEvent(correlationId, true);
                if (callback != null) {
                    callback.onSuccess(new InlineNewslettersCallbackData(37,  null ));
                }
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {
            	 tracker.logInstantEvent("event:inlinemarketing", null, DIDGuest.getInstance().getToken().getSWID(), configs, false);
                 String errorCode = null;
                 String errorDesc = null;
                 String info = null;
                 boolean isSuccess = false;

                // Only a GuestControllerError with an error response supplies codes, a message and
                // a success flag. Other errors are tracked with nulls and count as failed.
                if (volleyError instanceof GuestControllerError) {
                     GuestControllerError error = (GuestControllerError) volleyError;

                      if (error.getResponse() != null && error.getResponse().hasError()) {
                          errorCode = error.getResponse().getErrorCodes();
                          isSuccess = error.getResponse().isSuccess();
                          if (error.getResponse().getError() != null) {
                              errorDesc = error.getResponse().findErrorMessage();
                          }
                      }
                 }
                 tracker.trackError(correlationId, errorCode, errorDesc, info);
                 OneIDCallback<InlineNewslettersCallbackData> callback = callbackRef.get();
                 if(callback == null) {
                     DIDLogger.warn(LOG_TAG, "updateMarketingForLoggedInGuest failed but callback is missing");
                     tracker.trackError(correlationId, "WEAK_REFERENCE_MISSING", "FAILURE_BY_DESIGN", "missing callback");
                 }

                 tracker.logTimedEvent(correlationId, isSuccess);
                 if (callback != null) {
                     // A null volleyError yields an empty DIDException.
                     callback.onError(new InlineNewslettersCallbackData(38,
                             new DIDRequest(267), volleyError != null ?
                             new DIDException(volleyError.getMessage(), volleyError.getCause()) : new DIDException()));
                 }
            }
        };

        // Perform API calls
        GuestController.updateGuest(context, trackerContext != null ? trackerContext.getCurrentSessionIdsAndReporting() : null, updateMarketingBody, guestDataStorage, listener);
    }
    
    
    /**
     * Builds the signup body for a logged-out guest and posts it through the guest controller. The
     * body holds the model's description as email, the detected country, marketing choices, legal
     * assertions, campaign name and marketing source.
     */
    void createMarketingForLoggedOutGuest(final Context context, final NewsletterDetails model, final String countryCode, final DIDOptionalConfigs configs, final String correlationId, final WeakReference<OneIDCallback<InlineNewslettersCallbackData>> callbackRef){	
       // Generate JSON
        final DIDTracker tracker = DIDTracker.getInstance(context);

        JSONObject assembledJSON;
        try {
            JSONObject profileJSON = new JSONObject();
            profileJSON.put("email", model.getDescription());
            profileJSON.put("countryCodeDetected", countryCode);


            JSONArray marketingJSON = new JSONArray();
            for (NewsletterDetails.MarketingDetail detail : model.getMarketingDetails()){
                JSONObject marketingDetailJSON = new JSONObject();
                marketingDetailJSON.put("code", detail.getName());
                marketingDetailJSON.put("subscribed", detail.isEnabled());
                marketingDetailJSON.put("textID", detail.getDescription());
                marketingJSON.put(marketingDetailJSON);
            }

            JSONArray assertionsJSON = new JSONArray();
            for (NewsletterDetails.LegalDetail detail : model.getLegalDetails()){
                // Legal items that are neither required nor accepted are left out. Required items
                // are added by name whether or not they were accepted.
                if(!detail.isRequired() && !detail.isAccepted()){
                    continue;
                }
                assertionsJSON.put(detail.getName());
            }

            assembledJSON = new JSONObject();
            assembledJSON.put("profile", profileJSON);
            assembledJSON.put("marketing", marketingJSON);
            assembledJSON.put("legalAssertions", assertionsJSON);
            assembledJSON.put("campaign", model.getName());
            // With no configs, a null marketing source is sent.
            assembledJSON.put("marketingSource", configs != null ? configs.getSourceName() : null);
        } catch (JSONException e) {
            // Any assembly failure closes the timed event as failed and reports an error to the
            // callback without sending a request.
            DIDLogger.errorThrowable(LOG_TAG, "Failed to assemble marketing body!", e);
            tracker.logTimedEvent(correlationId, false);
            OneIDCallback<InlineNewslettersCallbackData> callback = callbackRef.get();
            if (callback != null) {
                callback.onError(new InlineNewslettersCallbackData(38,
                        null ));
            }
            else {
                DIDLogger.warn(LOG_TAG, "createMarketingForLoggedOutGuest failed but callback is missing");
            }
            return;
        }

        // Initialize DIDTracker to pass default values from SDK and assist local variable capture into anonymous class
        DIDTrackerContext trackerContext = tracker.getTrackerContext(correlationId);

        GuestController.GuestControllerListener listener = new GuestController.GuestControllerListener() {
            @Override
            public void onSuccessResponse(GuestControllerResponse response) {
            	tracker.correlationIdForNewTimedEvent("event:inlinemarketing", false);
                OneIDCallback<InlineNewslettersCallbackData> callback = callbackRef.get();
                if(callback == null) {
                    DIDLogger.warn(LOG_TAG, "createMarketingForLoggedOutGuest completed successfully but callback is missing");
                    tracker.trackError(correlationId, "WEAK_REFERENCE_MISSING", "FAILURE_BY_DESIGN", "missing callback");
                }

                tracker.logTimedEvent(correlationId, true);
                if (callback != null) {
                    callback.onSuccess(new InlineNewslettersCallbackData(37,  null ));
                }
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {
            	tracker.correlationIdForNewTimedEvent("event:inlinemarketing", false);
            	String errorCode = null;
            	String errorDesc = null;
            	String info = null;
                boolean isSuccess = false;

                if (volleyError instanceof GuestControllerError) {
                	GuestControllerError error = (GuestControllerError) volleyError;

                    if (error.getResponse() != null && error.getResponse().hasError()) {
                    	errorCode = error.getResponse().getErrorCodes();
                    	isSuccess = error.getResponse().isSuccess();
                        if (error.getResponse().getError() != null) {
                        	errorDesc = error.getResponse().findErrorMessage();
                        }
                    }
                }
                tracker.trackError(correlationId, errorCode, errorDesc, info);
                OneIDCallback<InlineNewslettersCallbackData> callback = callbackRef.get();
                if(callback == null) {
                    DIDLogger.warn(LOG_TAG, "createMarketingForLoggedOutGuest failed but callback is missing");
                    tracker.trackError(correlationId, "WEAK_REFERENCE_MISSING", "FAILURE_BY_DESIGN", "missing callback");
                }
                tracker.logTimedEvent(correlationId, isSuccess);
                if (callback != null) {
                    callback.onError(new InlineNewslettersCallbackData(38,
                            new DIDRequest(267), volleyError != null ?
                            new DIDException(volleyError.getMessage(), volleyError.getCause()) : new DIDException()));
                }
            }
        };

        // Perform API calls
        guestController.createMarketing(context, trackerContext != null ? trackerContext.getCurrentSessionIdsAndReporting() : null, assembledJSON.toString(), listener);
    }   
}
