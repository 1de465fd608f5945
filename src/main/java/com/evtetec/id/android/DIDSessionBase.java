/*
 * Holds the shared state and request flow for session objects: a delegate, a context, guest data
 * storage and session-level optional configs. The constructor, getJSON and startRequest each build
 * a JoinPoint from a static part made once in the static initializer, pack their arguments into a
 * state array, and pass an AjcClosure wrapping the static body method to DIDInvocationCountAspect
 * or TraceAspect. Requests flow from sendRequest through sendRequestWithPayload and
 * buildAndSendRequest into startRequest, whose body initiateRequest checks connectivity and then
 * either hands the request to a token manager or launches an activity. Optional configs merge into
 * one JSON object under the key "optionalConfigs".
 */
package com.evtetec.id.android;

import android.app.Application;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.evtetec.id.android.activities.DIDLightBoxActivity;
import com.evtetec.id.android.activities.DIDSocialRegistrationActivity;
import com.evtetec.id.android.annotation.DIDTrace;
import com.evtetec.id.android.annotation.TraceAspect;
import com.evtetec.id.android.external.DIDExternalFactory;
import com.evtetec.id.android.localdata.DIDGuestDataStorageStrategy;
import com.evtetec.id.android.localdata.DIDGuestDataStorageStrategyFactory;
import com.evtetec.id.android.log.DIDInstrumented;
import com.evtetec.id.android.log.DIDInvocationCountAspect;

import java.util.Iterator;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base class for session objects.
 */
public class DIDSessionBase {

    /**
     * Static parts for the three advised members; they are null until initJoinPoints runs from the
     * static initializer, which happens before any constructor or method uses them.
     */
    private static JoinPoint.StaticPart constructorJoinPoint = null;
    private static JoinPoint.StaticPart getJsonJoinPoint = null;
    private static JoinPoint.StaticPart startRequestJoinPoint = null;
    private static final String TAG = DIDSession.class.getSimpleName();
    /**
     * Chosen from the SSO namespace read when the session is built, so a later namespace change
     * does not affect this session.
     */
    protected DIDGuestDataStorageStrategy guestDataStorage;
    protected Context context;
    protected DIDSessionDelegate delegate;
    /**
     * Session-level configs, merged before the per-call configs in buildOptionalConfigsJson.
     */
    protected DIDOptionalConfigs optionalConfigs;

    @DIDInstrumented
    protected DIDSessionBase(DIDSessionDelegate delegate, Context context) {
        // The constructor body runs in initSession, wrapped by the invocation-count aspect.
        JoinPoint joinPoint = Factory.makeJP(constructorJoinPoint, this, this, delegate, context);
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        Object[] state = {this, delegate, context, joinPoint};
        // The order of the state array must match the indexes that AjcClosure1.run casts: session,
        // delegate, context, join point.
        aspect.countInvocation(new DIDSessionBase$AjcClosure1(state).linkClosureAndJoinPoint(69648));
    }

    /**
     * Request codes that DIDExternalFactory reports as external open the social registration
     * activity; every other code opens the LightBox activity.
     */
    private Class<? extends FragmentActivity> getActivityClass(DIDRequest request) {
        if (DIDExternalFactory.isExternal(request.getRequestCode())) {
            return DIDSocialRegistrationActivity.class;
        } else {
            return DIDLightBoxActivity.class;
        }
    }

    @DIDTrace
    protected JSONObject getJSON(DIDOptionalConfigs transactionalConfigs) {
        // The body runs in buildOptionalConfigsJson, wrapped by the trace aspect.
        JoinPoint joinPoint = Factory.makeJP(getJsonJoinPoint, this, this, transactionalConfigs);
        TraceAspect aspect = TraceAspect.aspectOf();
        Object[] state = {this, transactionalConfigs, joinPoint};
        // The state array layout (session, configs, join point) must match AjcClosure3.run, and
        // the aspect's Object result is cast back to JSONObject.
        return (JSONObject) aspect.traceExecution(new DIDSessionBase$AjcClosure3(state).linkClosureAndJoinPoint(69648));
    }

    /**
     * A null action is ignored. Otherwise the action's JSON is either sent now or, under
     * do-not-disturb, stored as a pending request to be sent later.
     */
    protected void handleAdditionalAction(DIDAdditionalAction didAdditionalAction) {
        if (didAdditionalAction != null) {
            final int requestType;
            final JSONObject additionalAction = didAdditionalAction.toJson();

            // SSO login actions use request code 519, all others 516.
            if (didAdditionalAction.getData() != null && didAdditionalAction.getData().equalsIgnoreCase("com.evtetec.id.android.SSO_LOGIN")) {
                requestType = 519;
            } else {
                requestType = 516;
            }

            if (DIDSessionConfig.getDoNotDisturb()) {
                // Stores the payload as a JSON string on the config instead of sending it, so
                // nothing is launched while do-not-disturb is on.
                DIDSessionConfig.setCanUseSiteRequest(new DIDRequest(requestType, additionalAction.toString()));
            } else {
                sendRequestWithPayload(requestType, didAdditionalAction.toJson());
            }
        }
    }

    /**
     * Session configs are copied before the per-call configs, so a key present in both takes the
     * per-call value. For example, session {"a":1,"b":2} and call {"b":3} give
     * {"optionalConfigs":{"a":1,"b":3}}. Null configs on either side add nothing.
     */
    static final JSONObject buildOptionalConfigsJson(DIDSessionBase sessionBase, DIDOptionalConfigs transactionalConfigs, JoinPoint joinPoint) {
        JSONObject personalization = new JSONObject();

        sessionBase.addProfileContext(personalization, sessionBase.optionalConfigs);
        sessionBase.addProfileContext(personalization, transactionalConfigs);

        JSONObject optionalConfigs = new JSONObject();
        try {
            optionalConfigs.put("optionalConfigs", personalization);
        } catch (JSONException e) {
            DIDLogger.logException(TAG, e);
        }
        return optionalConfigs;
    }

    /**
     * Determines whether the request is handled silently, without launching an activity.
     *
     * @param requestCode The request code.
     * @return True if silent, false if an activity is launched.
     */
    protected boolean isWebRequest(int requestCode) {
        return DIDWebUtils.isSilentRequest(requestCode);
    }

    /**
     * Sends with no payload, so the request carries null data.
     */
    protected void sendRequest(int requestCode) {
        sendRequestWithPayload(requestCode, null);
    }

    protected void sendRequestWithPayload(int requestCode, JSONObject payload) {
        // Whether the request is silent comes from isWebRequest, which subclasses may override.
        buildAndSendRequest(requestCode, payload, isWebRequest(requestCode));
    }

    protected void buildAndSendRequest(int requestCode, JSONObject payload, boolean silent) {
        // A null payload yields null request data rather than the string "null".
        String requestData = (payload != null) ? payload.toString() : null;
        DIDRequest request = new DIDRequest(requestCode, requestData);
        startRequest(request, silent);
    }

    /**
     * Starts JoinPoint request, either silently or by launching an activity.
     *
     * @param request The request to perform.
     * @param silent  True to handle the request without UI, false to launch an activity.
     */
    @DIDTrace
    protected void startRequest(DIDRequest request, boolean silent) {
        // The body runs in initiateRequest, wrapped by the trace aspect.
        JoinPoint joinPoint = Factory.makeJP(startRequestJoinPoint, this, this, request, Conversions.booleanObject(silent));
        TraceAspect aspect = TraceAspect.aspectOf();
        Object[] state = {this, request, Conversions.booleanObject(silent), joinPoint};
        aspect.traceExecution(new DIDSessionBase$AjcClosure5(state).linkClosureAndJoinPoint(69648));
    }

    static final void initSession(DIDSessionBase sessionBase, DIDSessionDelegate delegate, Context context, JoinPoint joinPoint) {
        sessionBase.delegate = delegate;
        sessionBase.context = context;
        // Reads the SSO namespace from DIDSessionConfig at this point, so the config should be set
        // before a session is created.
        sessionBase.guestDataStorage = DIDGuestDataStorageStrategyFactory.getGuestDataStorageStrategy(context, DIDSessionConfig.getSSONamespace());

        // An Application context is still accepted; it only produces an error log.
        if (context instanceof Application) {
            DIDLogger.error(TAG, "DIDSession should be passed an Activity Context, NOT Application Context. Performance will suffer.");
        }
    }

    /**
     * Copies each top-level key of the configs' JSON into the target object, overwriting any
     * existing key of the same name. If one key fails, it is logged and the loop continues with
     * the others.
     */
    private void addProfileContext(JSONObject personalization, DIDOptionalConfigs profileContext) {
        if (profileContext != null) {
            JSONObject payload = profileContext.toJson();
            Iterator<String> keys = payload.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                try {
                    personalization.put(key, payload.get(key));
                } catch (JSONException e) {
                    DIDLogger.errorThrowable(TAG, "Exception occurred trying to add profileContext fields to json.", e);
                }
            }
        }
    }

    static final void initiateRequest(DIDSessionBase sessionBase, DIDRequest request, boolean silent, JoinPoint joinPoint) {
        DIDLogger.debug(TAG, String.format("startRequest(%s, %s)", request, ((silent) ? "true" : "false")));

        // Without a network connection the error is reported and nothing is sent or launched.
        if (!DIDWebUtils.isConnected(sessionBase.context)) {
            DIDLogger.warn(TAG, "No network connection available.");
            DIDWebUtils.reportNetworkError(sessionBase.context, request);
            return;
        }

        if (silent) {
            // For silent requests only code 513 is acted on here, through a new DIDTokenManager.
            // Other silent codes do nothing in this method.
            if (request.getRequestCode() == 513) {
                DIDTokenManager tokenManager = new DIDTokenManager(sessionBase.context);
                tokenManager.handleRequest(request);
            }
        } else {
            // Non-silent requests launch the activity chosen by getActivityClass, using the
            // session's context.
            Class<? extends FragmentActivity> activityClass = sessionBase.getActivityClass(request);
            DIDActivityLauncher launcher = new DIDActivityLauncher(activityClass);
            launcher.attemptLaunch(sessionBase.context, request);
        }
    }

    /**
     * Builds the static join-point descriptions for the constructor, getJSON and startRequest.
     * Parameter types and names are colon-separated and listed in the same order as the declared
     * parameters.
     */
    private static void initJoinPoints() {
        Factory f = new Factory("DIDSessionBase.java", DIDSessionBase.class);

        constructorJoinPoint = f.makeSJP("constructor-execution",
                f.makeConstructorSig("4",
                        "com.evtetec.id.android.DIDSessionBase",
                        "com.evtetec.id.android.DIDSessionDelegate:android.content.Context",
                        "delegate:context",
                        ""),
                44);
        getJsonJoinPoint = f.makeSJP("method-execution",
                f.makeMethodSig("4",
                        "getJSON",
                        "com.evtetec.id.android.DIDSessionBase",
                        "com.evtetec.id.android.DIDOptionalConfigs",
                        "transactionalConfigs",
                        "",
                        "org.json.JSONObject"),
                55);
        startRequestJoinPoint = f.makeSJP("method-execution",
                f.makeMethodSig("4",
                        "startRequest",
                        "com.evtetec.id.android.DIDSessionBase",
                        "com.evtetec.id.android.DIDRequest:boolean",
                        "request:silent",
                        "",
                        "void"),
                120);
    }

    static {
        // Runs once when the class is initialized, so the static parts exist before the first
        // constructor call.
        initJoinPoints();
    }
}
