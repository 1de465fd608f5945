/*
 * Keeps one process-wide tracker that turns SDK actions into event maps and hands them to the
 * remote logger. Timed and launch events get a context stored under its correlation id. That
 * context stays until finishTimedEvent sends it, a throttle check drops it, or pruning logs it as
 * a failure once it is older than staleAgeSeconds. Instant and web events are built and sent at
 * once. Each public method wraps its arguments and an AspectJ join point in a closure passed to
 * the invocation-count aspect, and the closure's run calls the matching static method that does
 * the work. sendEvent stamps shared fields onto every event, then forgets the sent context and
 * prunes stale ones.
 */
package com.evtetec.id.android.log;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.util.Base64;

import com.evtetec.id.android.DIDException;
import com.evtetec.id.android.DIDForeground;
import com.evtetec.id.android.DIDLogger;
import com.evtetec.id.android.DIDOptionalConfigs;
import com.evtetec.id.android.DIDSession;
import com.evtetec.id.android.DIDUtils;
import com.evtetec.id.android.DIDWebUtils;
import com.evtetec.id.android.processor.DIDInternalElement;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import org.json.JSONObject;

/**
 * Tracks logging calls within the SDK and links related calls through a correlation id.
 */
@DIDInternalElement
public class DIDTracker implements DIDEventParams, DIDLogConstants {

    /* Logger tag */
    final static String TAG = DIDTracker.class.getSimpleName();

    /**
     * A context whose throttle value is below this limit is sent, and one at or above it is only
     * logged locally. For example, a value of 1 is sent and a value of 2 is dropped.
     */
    private static int throttleLimit = 2;

    /* Instance of the DIDTracker */
    private static DIDTracker instance = null;

    /**
     * Receives every event map that is sent, including the failure events from pruning.
     * stopTracking stops it with the application context.
     */
    private DIDRemoteLogger remoteLogger;

    /**
     * Holds open timed and launch contexts keyed by correlation id. An entry leaves when sendEvent
     * sends an event carrying that correlation_id, when finishTimedEvent throttles it, or when
     * pruneStaleContexts finds it too old.
     */
    private Map<String, DIDTrackerContext> trackerContexts = new HashMap<String, DIDTrackerContext>();

    private SharedPreferences preferences;
    private ConnectivityManager connectivityManager;
    /**
     * Loaded or created only by startTracking, so events logged by this tracker before start runs
     * carry no mobile_install_id.
     */
    private String mobileInstallId;
    /**
     * Both ids are set only by refreshSessionIds from the foreground listener. Until the first
     * foreground transition they are null, and sendEvent leaves them out.
     */
    private String mobileLaunchId;
    private String mobileViewId;
    /**
     * Holds the context of the most recent launch event and is replaced by each one. It still
     * points at that context after sendEvent has removed it from trackerContexts.
     */
    private DIDTrackerContext currentContext;

    /**
     * These shared reporting values are set together by storeOptionalConfigs. applyOptionalConfigs
     * copies them onto any context created without its own config. All four are null until a
     * config is stored.
     */
    protected String optionalParams;
    protected String encodedOptionalData;
    protected String optionalSource;
    protected String optionalContext;

    /**
     * Kept so that stopTracking removes the same listener instance that startTracking added.
     */
    protected DIDForeground.Listener foregroundListener;

    protected int staleAgeSeconds = 10; // used to determine cutoff for tracker context, removed if found after this time

    // Each public entry point runs its body through the invocation-count aspect
    @DIDInternalElement
    public static DIDTracker getInstance(final Context mContext) {
        // The aspect's result is cast back to DIDTracker, and the closure's run returns the
        // singleton from createInstance.
        return (DIDTracker) DIDInvocationCountAspect.getAspect().countInvocation(new DIDTracker$CreateInstanceClosure(new Object[]{mContext, Factory.makeJP(getInstancePoint, null, null, mContext)}).linkClosureAndJoinPoint(65536));
    }

    /**
     * Creates the singleton lazily on the first call. Later calls ignore their Context and return
     * the same tracker until stopTracking clears it. After that, the next call builds a fresh
     * tracker with an empty context map and no ids.
     */
    static final DIDTracker createInstance(final Context mContext, final JoinPoint joinPoint) {
        if (instance == null) {
            // Pass application context to make sure that instance is available all time
            instance = new DIDTracker(mContext.getApplicationContext());
        }

        return instance;
    }

    /**
     * Private, so trackers come only from createInstance, which always passes the application
     * context. The preferences, remote logger and connectivity service are all taken from that
     * context.
     */
    private DIDTracker(Context mContext) {
        this.preferences = mContext.getSharedPreferences("DisneyID", Context.MODE_PRIVATE);
        this.remoteLogger = DIDRemoteLogger.getInstance(mContext);
        this.connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);

        // The timestamp formatter is static and shared, so this sets UTC for every timestamp that
        // sendEvent writes and reapplies it on each construction.
        TIMESTAMP_FORMAT.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    @DIDInternalElement
    public void start(final Context context) {
        DIDInvocationCountAspect.getAspect().countInvocation(new DIDTracker$StartTrackingClosure(new Object[]{this, context, Factory.makeJP(startPoint, this, this, context)}).linkClosureAndJoinPoint(69648));
    }

    static final void startTracking(final DIDTracker tracker, final Context context, final JoinPoint joinPoint) {
        // fetch the mobile_install_id, if it does not exist, persist for future launches
        tracker.mobileInstallId = tracker.preferences.getString("did.newrelic.uuid", null);

        // Only a run with no stored id logs the install event. The new id is assigned to
        // mobileInstallId before that event is logged, so sendEvent can attach it.
        if (tracker.mobileInstallId == null) {
            tracker.mobileInstallId = UUID.randomUUID().toString().toLowerCase(Locale.US);

            // log it to prefs
            SharedPreferences.Editor editor = tracker.preferences.edit();
            editor.putString("did.newrelic.uuid", tracker.mobileInstallId);
            // apply writes to disk asynchronously. The id is already held in memory, so this
            // launch does not wait for the write.
            editor.apply();

            // log it to backend
            tracker.logInstantEvent("log:sdk:install", false);
        }

        // The application context is used here and in stopTracking so both reach the same
        // DIDForeground instance when adding and removing the listener.
        final DIDForeground foreground = DIDForeground.getInstance(context.getApplicationContext());
        // This only logs the current state. An app that is already in the foreground gets its
        // launch and view ids at its next foreground transition, not here.
        if (foreground.isForeground()) {
            DIDLogger.info(TAG, "The app is foreground.");
        }

        tracker.foregroundListener = new DIDForeground.Listener() {
            @Override
            public void onBecameBackground() {
                DIDLogger.info(TAG, "The app went into the background.");
            }

            @Override
            public void onBecameForeground() {
                DIDLogger.info(TAG, "The app became foreground.");

                tracker.refreshSessionIds();
            }
        };
        foreground.addListener(tracker.foregroundListener);
    }

    @DIDInternalElement
    public void stop(final Context context) {
        DIDInvocationCountAspect.getAspect().countInvocation(new DIDTracker$StopTrackingClosure(new Object[]{this, context, Factory.makeJP(stopPoint, this, this, context)}).linkClosureAndJoinPoint(69648));
    }

    /**
     * Clears the singleton first, so a later getInstance builds a new tracker. This tracker object
     * keeps its state but is no longer returned.
     */
    static final void stopTracking(final DIDTracker tracker, final Context context, final JoinPoint joinPoint) {
        instance = null;

        final Context appContext = context.getApplicationContext();
        DIDForeground.getInstance(appContext).removeListener(tracker.foregroundListener);

        tracker.remoteLogger.stop(appContext);
    }

    @DIDInternalElement
    public String startNewLaunchEvent(final String action, boolean throttle) {
        return (String) DIDInvocationCountAspect.getAspect().countInvocation(new DIDTracker$LaunchEventIdClosure(new Object[]{this, action, throttle, Factory.makeJP(launchEventPoint, this, this, action, throttle)}).linkClosureAndJoinPoint(69648));
    }

    /**
     * Delegates through the public three-argument overload with null info, so the call goes
     * through the aspect a second time.
     */
    static final  String launchEventId(final DIDTracker tracker, String actionName, boolean throttle, final JoinPoint joinPoint) {
        return tracker.startNewLaunchEvent(actionName, null /* null info */, throttle);
    }

    @DIDInternalElement
    public String startNewLaunchEvent(final String name, final String info, final boolean throttle) {
        // Boolean.valueOf boxes the flag for the join point's argument array. The closure state
        // gets it autoboxed and unboxes it with Conversions.
        return (String) DIDInvocationCountAspect.getAspect().countInvocation(new DIDTracker$CreateLaunchEventClosure(new Object[]{this, name, info, throttle, Factory.makeJP(launchEventWithInfoPoint, this, this, new Object[]{name, info, Boolean.valueOf(throttle)})}).linkClosureAndJoinPoint(69648));
    }

    /**
     * A null or empty name is logged and returns null instead of throwing. Otherwise the new
     * context becomes currentContext, receives the shared optional configs, and is stored under
     * its correlation id.
     */
    static final String createLaunchEvent(final DIDTracker tracker, final String actionName, final String info,  final boolean throttle, final JoinPoint joinPoint) {

        if (DIDUtils.isNullOrEmpty(actionName)) {
            DIDLogger.info(TAG, "startNewLaunchEvent: INVALID event name");
            return null;
        }

        // Replacing currentContext does not remove the previous launch context from
        // trackerContexts. It stays there until it is sent or pruned.
        tracker.currentContext = new DIDTrackerContext(actionName, info, throttle);
        tracker.applyOptionalConfigs(tracker.currentContext, null);

        String correlationId = tracker.currentContext.getCorrelationId();
        tracker.trackerContexts.put(correlationId, tracker.currentContext);
        return correlationId;
    }

    @DIDInternalElement
    public void logTimedEvent(final String correlationId, final boolean success) {
        DIDInvocationCountAspect.getAspect().countInvocation(new DIDTracker$FinishTimedEventClosure(new Object[]{this, correlationId, success, Factory.makeJP(logTimedEventPoint, this, this, correlationId, success)}).linkClosureAndJoinPoint(69648));
    }

    /**
     * An unknown or already-sent correlation id returns silently. Otherwise the context is closed
     * with the success flag and then sent, with sendEvent removing it when the params carry its
     * correlation_id. When throttled, it is dropped here instead.
     */
    static final void finishTimedEvent( final DIDTracker tracker, final String correlationId,final boolean success, final JoinPoint joinPoint) {
        DIDTrackerContext context = tracker.trackerContexts.get(correlationId);

        if (context == null) {
            return;
        }

        context.closeContextWithSuccess(success);

        if (context.getThrottleValue() < throttleLimit) {
            // Dispatch event only if throttleValue is less than limit
            tracker.sendEvent(context.getCurrentStateParam());
        } else {
            DIDLogger.info(TAG + "**THROTTLED**", context.toString());
            // The throttled context must be removed here, because sendEvent, which would otherwise
            // remove it, is skipped.
            tracker.trackerContexts.remove(correlationId);
        }
    }

    @DIDInternalElement
    public void logInstantEvent(final String action, boolean throttle) {
        DIDInvocationCountAspect.getAspect().countInvocation(
                    new DIDTracker$LogSimpleInstantEventClosure(new Object[]{this, action, throttle, Factory.makeJP(logInstantEventPoint, this, this, action, throttle)}).linkClosureAndJoinPoint(69648));
    }

    /**
     * Fills data and swid with null and calls the next public overload, so a short call passes
     * through the aspect once per overload it reaches.
     */
    static final void logSimpleInstantEvent(final DIDTracker tracker, final String actionName, boolean throttle, final JoinPoint joinPoint) {
        tracker.logInstantEvent(actionName, null, null, throttle);
    }

    @DIDInternalElement
    public void logInstantEvent(final String action, final String data, final String swid, boolean throttle) {
        DIDInvocationCountAspect.getAspect().countInvocation(new DIDTracker$LogInstantEventWithSwidClosure(new Object[]{this, action, data, swid, throttle, Factory.makeJP(logInstantEventWithSwidPoint, this, this,  new Object[]{action, data, swid, Boolean.valueOf(throttle)})}).linkClosureAndJoinPoint(69648));
    }

    static final void logInstantEventWithSwid(final DIDTracker tracker, final String actionName, final String data, final String swid, boolean throttle, final JoinPoint joinPoint) {
        tracker.logInstantEvent(actionName, data, swid, null, throttle);
    }

    @DIDInternalElement
    public void logInstantEvent(final String action, final String data, final String swid, final DIDOptionalConfigs optionalConfig, boolean throttle) {
        DIDInvocationCountAspect.getAspect().countInvocation(new DIDTracker$LogInstantEventWithConfigClosure(new Object[]{this, action, data, swid, optionalConfig, throttle, Factory.makeJP(logInstantEventWithConfigPoint, this, this, new Object[]{action, data, swid, optionalConfig, Boolean.valueOf(throttle)})}).linkClosureAndJoinPoint(69648));
    }

    /**
     * The context built here is never put into trackerContexts, so trackError cannot reach an
     * instant event and pruning never sees it. A null or empty action is logged and dropped. A
     * non-null optionalConfig replaces all four shared values for this event only.
     */
    static final void logInstantEventWithConfig(final DIDTracker tracker, final String action, final String data, final String swid, final DIDOptionalConfigs optionalConfig, boolean throttle, final JoinPoint joinPoint){
        if (DIDUtils.isNullOrEmpty(action)) {
            DIDLogger.info(TAG, "logInstantEvent: INVALID event name");
            return;
        }

        DIDTrackerContext context = new DIDTrackerContext(action, data, swid, throttle);
        tracker.applyOptionalConfigs(context, optionalConfig);
        if (context.getThrottleValue() < throttleLimit) {
            // Dispatch event only if throttleValue is less than limit
            tracker.sendEvent(context.getCurrentStateParam());
        } else {
            DIDLogger.info(TAG + "**THROTTLED**", context.toString());
        }
    }

    /**
     * Handle any event that is not associated to a user and do not need current correlationId
     * @param eventParams  The event params
     */
    protected void sendInternalEvent(final Map<String, Object> eventParams) {
        // A null map throws NullPointerException here. The map must also be mutable, because appid
        // is written into it before sending.
        if (eventParams.isEmpty()) {
            return;
        }

        eventParams.put("appid", "YOUR_INTERNAL_APP_ID");
        sendEvent(eventParams);
    }

    @DIDInternalElement
    public String correlationIdForNewTimedEvent(final String name, boolean throttle) {
        return (String) DIDInvocationCountAspect.getAspect().countInvocation(new DIDTracker$NewTimedEventIdClosure(new Object[]{this, name, throttle, Factory.makeJP(timedEventIdPoint, this, this,  name, throttle)}).linkClosureAndJoinPoint(69648));
    }

    /**
     * Delegates through the public overload that takes a config, passing null, so the shared
     * optional configs are applied.
     */
    static final String newTimedEventId(final DIDTracker tracker, final String name, boolean throttle, final JoinPoint joinPoint) {
        return tracker.correlationIdForNewTimedEvent(name, null, throttle);
    }

    @DIDInternalElement
    public String correlationIdForNewTimedEvent(final String actionName, final DIDOptionalConfigs optionalConfigs, boolean throttle) {
        return (String) DIDInvocationCountAspect.getAspect().countInvocation(new DIDTracker$NewTimedEventWithConfigClosure(new Object[]{this, actionName, optionalConfigs, throttle, Factory.makeJP(timedEventIdWithConfigPoint, this, this, new Object[]{actionName, optionalConfigs, Boolean.valueOf(throttle)})}).linkClosureAndJoinPoint(69648));
    }

    /**
     * Unlike the launch and instant paths, an invalid name throws DIDException instead of logging.
     * The context is registered but not made current, so getCurrentTrackerContext does not change.
     */
    static final String newTimedEventWithConfig(final DIDTracker tracker, final String actionName, final DIDOptionalConfigs optionalConfigs, boolean throttle, final JoinPoint joinPoint) {
        if (DIDUtils.isNullOrEmpty(actionName)) {
            throw new DIDException("EventName cannot be null or empty");
        }

        DIDTrackerContext context = new DIDTrackerContext(actionName, throttle);
        tracker.applyOptionalConfigs(context, optionalConfigs);
        tracker.trackerContexts.put(context.getCorrelationId(), context);
        return context.getCorrelationId();
    }

    @DIDInternalElement
    public DIDTrackerContext getCurrentTrackerContext() {
        return (DIDTrackerContext) DIDInvocationCountAspect.getAspect().countInvocation(new DIDTracker$CurrentContextOfClosure(new Object[]{this, Factory.makeJP(currentContextPoint, this, this)}).linkClosureAndJoinPoint(69648));
    }

    /**
     * Returns null until the first startNewLaunchEvent with a valid name.
     */
    static final DIDTrackerContext currentContextOf(final DIDTracker tracker, final JoinPoint joinPoint) {
        return tracker.currentContext;
    }

    @DIDInternalElement
    public DIDTrackerContext getTrackerContext(final String correlationId) {
        return (DIDTrackerContext) DIDInvocationCountAspect.getAspect().countInvocation(new DIDTracker$FindContextClosure(new Object[]{this, correlationId, Factory.makeJP(getContextPoint, this, this, correlationId)}).linkClosureAndJoinPoint(69648));
    }

    /**
     * Returns null for a null id, and for an id never registered or already sent, throttled or
     * pruned.
     */
    static final DIDTrackerContext findContext(final DIDTracker tracker, final String correlationId, final JoinPoint joinPoint) {
        DIDTrackerContext context = null;
        if (correlationId != null && tracker.trackerContexts.containsKey(correlationId)) {
            context = tracker.trackerContexts.get(correlationId);
        }
        return context;
    }

    @DIDInternalElement
    public void trackError(final String correlationId, final String code, final String message, final String description) {
        DIDInvocationCountAspect.getAspect().countInvocation(
           new DIDTracker$RecordErrorClosure(new Object[]{this, correlationId, code, message, description, Factory.makeJP(trackErrorPoint, this, this, new Object[] {correlationId, code, message, description} )}).linkClosureAndJoinPoint(69648));
    }

    /**
     * The lookup goes through the public getTrackerContext, so it also passes through the aspect.
     * The codes stay on the context and leave with it, when finishTimedEvent sends it or pruning
     * logs it. For an unknown id only an info line is written.
     */
    static final void recordError(final DIDTracker tracker, final String correlationId, final String code, final String message, final String description, final JoinPoint joinPoint) {
        DIDTrackerContext context = tracker.getTrackerContext(correlationId);
        if (context == null) {
            DIDLogger.info(TAG, "no context found to log");
            return;
        }
        
        context.appendCodes(code, message, description);
    }

    @DIDInternalElement
    public void removeStaleTrackerContexts() {
        DIDInvocationCountAspect.getAspect().countInvocation(new DIDTracker$PruneStaleContextsClosure(new Object[]{this, Factory.makeJP(removeStaleContextsPoint, this, this)}).linkClosureAndJoinPoint(69648));
    }

    static final void pruneStaleContexts(final DIDTracker tracker, final JoinPoint joinPoint) {
        long timeInSeconds;

        // Expired entries are collected first and removed after the loop. Removing from the
        // HashMap while iterating its keySet would throw ConcurrentModificationException.
        List<DIDTrackerContext> expiredContexts = new ArrayList<DIDTrackerContext>();
        List<String> staleKeys = new ArrayList<String>();

        for (String key : tracker.trackerContexts.keySet()) {
            DIDTrackerContext context = tracker.trackerContexts.get(key);
            // Integer division truncates the age. With staleAgeSeconds of 10, a context 10.9 s old
            // gives 10 and is kept, while one 11.0 s old gives 11 and expires.
            timeInSeconds = (System.currentTimeMillis() - context.getInitialTimeInMillis()) / 1000;

            if (timeInSeconds > tracker.staleAgeSeconds) {
                expiredContexts.add(context);
                staleKeys.add(key);
            }
        }

        if (!expiredContexts.isEmpty()) {
            for (DIDTrackerContext context : expiredContexts) {
                // Marks the context as failed and logs it straight to the remote logger, bypassing
                // sendEvent. sendEvent's added fields are therefore not set, and pruning does not
                // trigger another prune.
                context.appendCodes("LOGGING_CONTEXT_FAILURE", "UNKNOWN_ERROR", null);
                tracker.remoteLogger.logEvent(context.getCurrentStateParam());
            }
        }

        if (!staleKeys.isEmpty()) {
            for (String key : staleKeys) {
                tracker.trackerContexts.remove(key);
            }
        }
    }

    @DIDInternalElement
    public void setOptionalConfigData(final DIDOptionalConfigs optionalConfig) {
        DIDInvocationCountAspect.getAspect().countInvocation(new DIDTracker$StoreOptionalConfigsClosure(new Object[]{this, optionalConfig, Factory.makeJP(setOptionalConfigPoint, this, this,  optionalConfig)}).linkClosureAndJoinPoint(69648));
    }

    /**
     * All four shared values are cleared before the null check, so passing null resets them rather
     * than keeping the old ones. Only contexts created afterwards see the change, since existing
     * ones keep the values already copied into them.
     */
    static final void storeOptionalConfigs(final DIDTracker tracker, final DIDOptionalConfigs optionalConfig, final JoinPoint joinPoint) {
        tracker.encodedOptionalData = null;
        tracker.optionalParams = null;
        tracker.optionalSource = null;
        tracker.optionalContext = null;
        if (optionalConfig == null) {
            return;
        }

        tracker.encodedOptionalData = tracker.encodeOptionalData(optionalConfig);
        tracker.optionalParams = tracker.buildOptionalParams(optionalConfig);
        tracker.optionalSource = optionalConfig.getSource();
        tracker.optionalContext = optionalConfig.getContext();
    }

    /**
     * A per-call config replaces all four values instead of merging with the shared ones. With a
     * null config the shared values are copied, even when they are all null.
     */
    protected void applyOptionalConfigs(DIDTrackerContext context, DIDOptionalConfigs optionalConfig) {
        if (optionalConfig == null) {
            // Use common set of optional configs
            context.setReportingValue(this.optionalParams);
            context.setReporting(this.encodedOptionalData);
            context.setSource(this.optionalSource);
            context.setContext(this.optionalContext);
        } else {
            context.setReportingValue(buildOptionalParams(optionalConfig));
            context.setReporting(encodeOptionalData(optionalConfig));
            context.setSource(optionalConfig.getSource());
            context.setContext(optionalConfig.getContext());
        }
    }

    @DIDInternalElement
    public void logWebEventForJSONString(final String dataString) {
        DIDInvocationCountAspect.getAspect().countInvocation(new DIDTracker$HandleWebEventJsonClosure(new Object[]{this, dataString, Factory.makeJP(logWebEventPoint, this, this,  dataString)}).linkClosureAndJoinPoint(69648));
    }

    /**
     * Ignores null or empty strings, empty objects and objects without correlation_id. A stored
     * context with that id is merged with the web data; otherwise a new context is built from the
     * web data alone. Either result goes through sendEvent, and any parse or processing exception
     * is logged rather than rethrown.
     */
    static final void handleWebEventJson(final DIDTracker tracker, final String dataString, final JoinPoint joinPoint) {
        if (DIDUtils.isNullOrEmpty(dataString)) {
            return;
        }
        try{
            // Gson fills the map with plain values: nested objects become maps, arrays become
            // lists and numbers become Double.
            Map<String, Object> eventParams = new Gson().fromJson(dataString, new TypeToken<HashMap<String, Object>>(){}.getType());

            // Are there parameters to log?
            if(eventParams.isEmpty()) {
                return;
            }

            // Rejecting events without correlation_id
            if(eventParams.get("correlation_id") == null)
                return;

            String corrId = eventParams.get("correlation_id").toString();
            DIDTrackerContext context = tracker.trackerContexts.get(corrId);
            DIDTrackerContext dataContext;

            // The map lookup above is exact, so this case-insensitive check only confirms that the
            // stored context's own id matches the one sent.
            if(context != null && eventParams.get("correlation_id") != null
                    && context.getCorrelationId().equalsIgnoreCase(eventParams.get("correlation_id").toString())) {
                dataContext = context.mergeContextWithWebData(eventParams);
            } else {
                // No matching context; send the web data on its own
                dataContext = new DIDTrackerContext(eventParams);
            }

            tracker.sendEvent(dataContext.getCurrentStateParam());
        } catch (Exception ex){
            DIDLogger.error(TAG, DIDUtils.stackTrace(ex));
        }
    }

    /**
     * Joins the reporting entries other than source and context as key(value) pairs, comma-separated
     * @param optionalConfig
     * @return
     */
    private String buildOptionalParams(DIDOptionalConfigs optionalConfig) {
        StringBuilder sb = new StringBuilder();
        // For example, reporting {a=1, source=web, b=2} yields "a(1),b(2)". The order follows the
        // map's iteration, and a map holding only source and context yields an empty string.
        for (Map.Entry<String, String> entry : optionalConfig.getReporting().entrySet()) {
            String key = entry.getKey();

            // Only add fields if it is not source or context
            if (!key.equals("source") && !key.equals("context")) {
                sb.append(entry.getKey()).append("(").append(entry.getValue()).append("),");
            }
        }

        String querystring = sb.toString();
        // Strips the one trailing comma the loop leaves behind. The empty check returns an empty
        // result unchanged.
        if ((!querystring.isEmpty()) && querystring.endsWith(",")) {
            querystring = querystring.substring(0, querystring.length() - 1);
        }

        return querystring;
    }

    private String encodeOptionalData(DIDOptionalConfigs optionalConfig) {
        // Returns null for a null or empty reporting JSON. Otherwise it returns Base64 of the JSON
        // text's bytes in the platform default charset, on one line with no wrapping.
        JSONObject reporting = optionalConfig.getReportingJson();
        if (DIDUtils.isNullOrEmpty(reporting)) {
            return null;
        }

        return Base64.encodeToString(reporting.toString().getBytes(), Base64.NO_WRAP);
    }

    /**
     * Mutates the caller's map by adding or overwriting timestamp, connection_type, the install,
     * launch and view ids when set, and the swid, then logs it. It then drops the context named by
     * correlation_id and prunes stale contexts, so every send also runs a prune.
     */
    private void sendEvent(final Map<String, Object> eventParams) {
        if (eventParams == null || eventParams.isEmpty()) {
            DIDLogger.error(TAG, "NULL PARAMETERS PASSED TO LOG EVENT, RETURNING WITHOUT LOGGING!");
            return;
        }

        // Add or override event params
        synchronized (TIMESTAMP_FORMAT) {
            // The formatter is one static object shared by all callers, so formatting happens
            // under its lock to keep concurrent sends from using it at once.
            eventParams.put("timestamp", TIMESTAMP_FORMAT.format(new Date()));
        }
        eventParams.put("connection_type", DIDWebUtils.determineConnectionType(connectivityManager));

        if (this.mobileInstallId != null) {
            eventParams.put("mobile_install_id", this.mobileInstallId);
        }

        if (this.mobileLaunchId != null) {
            eventParams.put("mobile_launch_id", this.mobileLaunchId);
        }

        if (this.mobileViewId != null) {
            eventParams.put("mobile_view_id", this.mobileViewId);
        }

        // swid from the session, used when the event has none or one without braces
        String swid = DIDSession.getAnonymousSWID(this.preferences);
        // For example, an event swid "abc" is replaced by the session swid in lower case, while
        // "{ABC}" is kept unchanged.
        if (eventParams.get("swid") != null) {
            if (!eventParams.get("swid").toString().contains("{")) {
                eventParams.put("swid", swid.toLowerCase(Locale.US));
            }
        } else {
            eventParams.put("swid", swid.toLowerCase(Locale.US));
        }

        remoteLogger.logEvent(eventParams);

        // Removing the context after logging ends its life once sent, so a second logTimedEvent
        // for the same id does nothing.
        if (eventParams.get("correlation_id") != null) {
            this.trackerContexts.remove(eventParams.get("correlation_id").toString());
        }

        this.removeStaleTrackerContexts();
    }

    private void refreshLaunchId(){
        this.mobileLaunchId = UUID.randomUUID().toString().toLowerCase(Locale.US);
    }

    private void refreshViewId() {
        this.mobileViewId = UUID.randomUUID().toString().toLowerCase(Locale.US);
    }

    /**
     * The launch id is created only while empty, so it stays fixed for this tracker's life, while
     * the view id is renewed on every call.
     */
    final void refreshSessionIds() {
        if (DIDUtils.isNullOrEmpty(mobileLaunchId)) {
            this.refreshLaunchId();
        }

        this.refreshViewId();
    }

    // Join point static parts
    private static JoinPoint.StaticPart getInstancePoint;
    private static JoinPoint.StaticPart startPoint;
    private static JoinPoint.StaticPart stopPoint;
    private static JoinPoint.StaticPart logInstantEventPoint;
    private static JoinPoint.StaticPart logInstantEventWithSwidPoint;
    private static JoinPoint.StaticPart logInstantEventWithConfigPoint;
    private static JoinPoint.StaticPart timedEventIdPoint;
    private static JoinPoint.StaticPart timedEventIdWithConfigPoint;
    private static JoinPoint.StaticPart launchEventPoint;
    private static JoinPoint.StaticPart logTimedEventPoint;
    private static JoinPoint.StaticPart logWebEventPoint;
    private static JoinPoint.StaticPart launchEventWithInfoPoint;
    private static JoinPoint.StaticPart currentContextPoint;
    private static JoinPoint.StaticPart getContextPoint;
    private static JoinPoint.StaticPart trackErrorPoint;
    private static JoinPoint.StaticPart removeStaleContextsPoint;
    private static JoinPoint.StaticPart setOptionalConfigPoint;

    static {
        // Runs at class initialization, before any static method can run, so each entry point's
        // makeJP call finds its static part already built.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        // Each static part pairs the method-execution kind with that method's signature strings.
        // The Factory is scoped to this class and used only here.
        Factory jp = new Factory("DIDTracker.java", DIDTracker.class);
        getInstancePoint = jp.makeSJP("method-execution", jp.makeMethodSig("9", "getInstance", "com.evtetec.id.android.log.DIDTracker", "android.content.Context", "context", "", "com.evtetec.id.android.log.DIDTracker"), 92);
        startPoint = jp.makeSJP("method-execution", jp.makeMethodSig("1", "start", "com.evtetec.id.android.log.DIDTracker", "android.content.Context", "context", "", "void"), 112);
        currentContextPoint = jp.makeSJP("method-execution", jp.makeMethodSig("1", "getCurrentTrackerContext", "com.evtetec.id.android.log.DIDTracker", "", "", "", "com.evtetec.id.android.log.DIDTrackerContext"), 249);
        getContextPoint = jp.makeSJP("method-execution", jp.makeMethodSig("1", "getTrackerContext", "com.evtetec.id.android.log.DIDTracker", "java.lang.String", "correlationId", "", "com.evtetec.id.android.log.DIDTrackerContext"), 255);
        trackErrorPoint = jp.makeSJP("method-execution", jp.makeMethodSig("1", "trackError", "com.evtetec.id.android.log.DIDTracker", "java.lang.String:java.lang.String:java.lang.String:java.lang.String", "correlationId:code:category:info", "", "void"), 267);
        removeStaleContextsPoint = jp.makeSJP("method-execution", jp.makeMethodSig("1", "removeStaleTrackerContexts", "com.evtetec.id.android.log.DIDTracker", "", "", "", "void"), 281);
        logTimedEventPoint = jp.makeSJP("method-execution", jp.makeMethodSig("1", "logTimedEvent", "com.evtetec.id.android.log.DIDTracker", "java.lang.String:boolean", "correlationId:success", "", "void"), 368);
        logWebEventPoint = jp.makeSJP("method-execution", jp.makeMethodSig("1", "logWebEventForJSONString", "com.evtetec.id.android.log.DIDTracker", "java.lang.String", "dataString", "", "void"), 388);
        setOptionalConfigPoint = jp.makeSJP("method-execution", jp.makeMethodSig("1", "setOptionalConfigData", "com.evtetec.id.android.log.DIDTracker", "com.evtetec.id.android.DIDOptionalConfigs", "optionalConfig", "", "void"), 455);
        stopPoint = jp.makeSJP("method-execution", jp.makeMethodSig("1", "stop", "com.evtetec.id.android.log.DIDTracker", "android.content.Context", "context", "", "void"), 145);
        logInstantEventPoint = jp.makeSJP("method-execution", jp.makeMethodSig("1", "logInstantEvent", "com.evtetec.id.android.log.DIDTracker", "java.lang.String:boolean", "actionName:throttle", "", "void"), 156);
        logInstantEventWithSwidPoint = jp.makeSJP("method-execution", jp.makeMethodSig("1", "logInstantEvent", "com.evtetec.id.android.log.DIDTracker", "java.lang.String:java.lang.String:java.lang.String:boolean", "actionName:info:swid:throttle", "", "void"), 164);
        logInstantEventWithConfigPoint = jp.makeSJP("method-execution", jp.makeMethodSig("1", "logInstantEvent", "com.evtetec.id.android.log.DIDTracker", "java.lang.String:java.lang.String:java.lang.String:com.evtetec.id.android.DIDOptionalConfigs:boolean", "actionName:info:swid:config:throttle", "", "void"), 172);
        timedEventIdPoint = jp.makeSJP("method-execution", jp.makeMethodSig("1", "correlationIdForNewTimedEvent", "com.evtetec.id.android.log.DIDTracker", "java.lang.String:boolean", "actionName:throttle", "", "java.lang.String"), 195);
        timedEventIdWithConfigPoint = jp.makeSJP("method-execution", jp.makeMethodSig("1", "correlationIdForNewTimedEvent", "com.evtetec.id.android.log.DIDTracker", "java.lang.String:com.evtetec.id.android.DIDOptionalConfigs:boolean", "actionName:config:throttle", "", "java.lang.String"), 210);
        launchEventPoint = jp.makeSJP("method-execution", jp.makeMethodSig("1", "startNewLaunchEvent", "com.evtetec.id.android.log.DIDTracker", "java.lang.String:boolean", "actionName:throttle", "", "java.lang.String"), 231);
        launchEventWithInfoPoint = jp.makeSJP("method-execution", jp.makeMethodSig("1", "startNewLaunchEvent", "com.evtetec.id.android.log.DIDTracker", "java.lang.String:java.lang.String:boolean", "actionName:info:throttle", "", "java.lang.String"), 236);
    }

}
