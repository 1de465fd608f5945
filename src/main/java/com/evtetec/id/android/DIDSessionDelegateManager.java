/*
 * Singleton that routes each DIDResponse to its listeners. It broadcasts the request and result
 * codes locally, then calls the one-shot OneIDCallback registered for the request code; if none is
 * registered, it posts the response to the DIDSessionDelegate on the main thread. getInstance runs
 * through the invocation-count aspect to reach obtainInstance. sendResponse runs through the
 * invocation-count aspect and then the trace aspect before dispatchResponse does the work.
 * Callbacks are added with putCallback and removed when their response is dispatched.
 */
package com.evtetec.id.android;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.evtetec.id.android.annotation.DIDTrace;
import com.evtetec.id.android.annotation.TraceAspect;
import com.evtetec.id.android.log.DIDEventParams;
import com.evtetec.id.android.log.DIDInvocationCountAspect;
import com.evtetec.id.android.log.DIDTracker;
import com.evtetec.id.android.processor.DIDInternalElement;

import java.lang.ref.WeakReference;
import java.security.InvalidParameterException;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@DIDInternalElement
public class DIDSessionDelegateManager implements DIDEventParams {

    /**
     * Static parts for the two woven methods, built once by initJoinPoints; getInstance and
     * sendResponse each make a per-call JoinPoint from them.
     */
    private static JoinPoint.StaticPart getInstanceJoinPoint;
    private static JoinPoint.StaticPart sendResponseJoinPoint;

    final static String TAG;

    private static DIDSessionDelegateManager instance;
    /**
     * Monitor for the first construction in obtainInstance.
     */
    private static final Object lock;

    static {
        initJoinPoints();
        TAG = DIDSessionDelegateManager.class.getSimpleName();
        instance = null;
        lock = new Object();
    }

    /**
     * Maps a request code to a weakly held callback, so a callback that nothing else references
     * can be garbage collected. Access is guarded by this object's monitor in putCallback and
     * removeCallback.
     */
    private SparseArray<WeakReference<OneIDCallback>> callbacks;

    /**
     * Bound to the main Looper so delegate callbacks run on the UI thread, whatever thread
     * sendResponse is called from.
     */
    private final Handler mainHandler;

    /**
     * Package-private so DIDSessionDelegateManager$1 can read it when it runs; while it is null,
     * responses that have no registered callback reach no listener.
     */
    DIDSessionDelegate delegate;

    // static join points used by the woven getInstance() and sendResponse()
    private static void initJoinPoints() {
        Factory factory = new Factory("DIDSessionDelegateManager.java", DIDSessionDelegateManager.class);
        getInstanceJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "getInstance", "com.evtetec.id.android.DIDSessionDelegateManager", "", "", "",
                        "com.evtetec.id.android.DIDSessionDelegateManager"), 52);
        // Modifier 1 means public; the signature lists the parameters ctx and response and a void
        // return.
        sendResponseJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "sendResponse", "com.evtetec.id.android.DIDSessionDelegateManager",
                        "android.content.Context:com.evtetec.id.android.DIDResponse", "ctx:response", "", "void"), 118);
    }

    @DIDInternalElement
    public static DIDSessionDelegateManager getInstance() {
        JoinPoint joinPoint = Factory.makeJP(getInstanceJoinPoint, null, null);
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        Object[] state = {joinPoint};
        // countInvocation receives the closure; the instance reaches the caller only through the
        // closure's run and this cast.
        return (DIDSessionDelegateManager) aspect.countInvocation(new DIDSessionDelegateManager$AjcClosure1(state).linkClosureAndJoinPoint(65536));
    }

    /**
     * The unlocked test skips the lock once an instance exists. The locked test keeps two threads
     * that both saw null from each building an instance. The join point is not read.
     */
    static final DIDSessionDelegateManager obtainInstance(JoinPoint joinPoint) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new DIDSessionDelegateManager();
                }
            }
        }

        return instance;
    }

    private DIDSessionDelegateManager() {
        // initial capacity; the array grows as needed
        callbacks = new SparseArray<>(3);
        // A Handler on Looper.getMainLooper() can be created from any thread, so the first
        // getInstance call need not come from the UI thread.
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Does the work behind sendResponse: it logs the response, broadcasts it, saves the guest for
     * some codes, and then notifies at most one listener, either the registered callback or the
     * delegate. For example, with a callback registered under request 5, a response with code 0 to
     * request 5 calls callback.onSuccess and never reaches the delegate; with nothing registered
     * under 5, the delegate's onSuccess runs later on the main thread.
     */
    static final void dispatchResponse(DIDSessionDelegateManager manager, final Context ctx, DIDResponse response, JoinPoint joinPoint) {
        String responseMessage = response != null ? response.toString() : null;
        DIDLogger.debug(TAG, responseMessage);

        Context appCtx = ctx.getApplicationContext();
        // App-local broadcast carrying the request code and the response code as extras; it is
        // sent before any listener is notified.
        Intent intent = new Intent("com.evtetec.id.android.ACTION");
        intent.putExtra("com.evtetec.id.android.REQUEST", response.getRequest().getRequestCode());
        intent.putExtra("com.evtetec.id.android.RESULT", response.getResponseCode());
        LocalBroadcastManager.getInstance(appCtx).sendBroadcast(intent);

        int code = response.getResponseCode();

        // For codes 3, 34 and 16, which the delegate path maps to login required, password changed
        // and logout, the current guest JSON is first stored in DIDUnidController.
        if (code == 3 || code == 34 || code == 16) {
            DIDUnidController.getInstance().setGuest(DIDGuest.getInstance().getGuestJSON(), ctx);
        }

        final int requestCode = response.getRequest().getRequestCode();
        // The entry is removed here, so a callback receives at most one response per registration,
        // and a later response with the same request code goes to the delegate.
        WeakReference<OneIDCallback> callbackRef = manager.removeCallback(requestCode);
        if (callbackRef != null) {
            DIDTracker tracker = DIDTracker.getInstance(appCtx);
            String correlationId = tracker.getCurrentTrackerContext().getCorrelationId();
            boolean reportSuccess = false;

            // If the referent has been garbage collected, the missing reference is tracked as an
            // error and no listener is notified.
            OneIDCallback callback = callbackRef.get();
            if (callback != null) {
                RuntimeException error = response.getError();
                if (error != null) {
                    String message = error.getMessage();
                    // A response carrying an error is tracked with the error message and goes to
                    // onError; only the success branch sets reportSuccess.
                    tracker.trackError(correlationId, message, "FAILURE_BY_DESIGN", null);
                    callback.onError(response);
                } else {
                    callback.onSuccess(response);
                    reportSuccess = true;
                }
            } else {
                DIDLogger.debug(TAG, "Attempt to invoke OneID callback failed.  Weak reference gone. // " + requestCode);
                tracker.trackError(correlationId, "WEAK_REFERENCE_MISSING", "FAILURE_BY_DESIGN", null);
            }

            // The timed event for the current correlation id is closed whether or not a callback
            // ran; the flag is true only after onSuccess.
            tracker.logTimedEvent(correlationId, reportSuccess);
        }
        // without a registered callback the response goes to the delegate
        else if (manager.delegate != null) {
            // The delegate is posted to rather than called, so its methods run on the main thread
            // after this method returns, and the runnable checks the delegate again at that time.
            manager.mainHandler.post(new DIDSessionDelegateManager$1(manager, code, response));
        }
    }

    /**
     * Middle layer of sendResponse: it wraps dispatchResponse in
     * DIDSessionDelegateManager$AjcClosure3 and passes that closure to TraceAspect.traceExecution.
     */
    static final void traceDispatch(DIDSessionDelegateManager manager, Context ctx, DIDResponse response, JoinPoint joinPoint) {
        TraceAspect aspect = TraceAspect.aspectOf();
        Object[] state = {manager, ctx, response, joinPoint};
        aspect.traceExecution(new DIDSessionDelegateManager$AjcClosure3(state).linkClosureAndJoinPoint(69648));
    }

    protected void setDelegate(DIDSessionDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * Registers the callback for a request code and replaces any earlier callback under the same
     * code. A null reference throws InvalidParameterException, but a reference whose referent is
     * null is accepted.
     */
    protected synchronized void putCallback(int requestCode, WeakReference<OneIDCallback> callback) {
        if (callback == null) {
            throw new InvalidParameterException("Callback cannot be null.");
        }
        callbacks.put(requestCode, callback);
    }

    /**
     * After this call, responses without a registered callback are neither delivered nor queued,
     * and runnables already posted see the null and return.
     */
    protected void clearDelegate() {
        this.delegate = null;
    }

    /**
     * Under the monitor, returns the entry and removes it in one step, or returns null and changes
     * nothing when the code is not registered.
     */
    protected synchronized WeakReference<OneIDCallback> removeCallback(int requestCode) {
        WeakReference<OneIDCallback> callbackRef = callbacks.get(requestCode);

        if (callbackRef != null) {
            callbacks.delete(requestCode);
        }
        return callbackRef;
    }

    @DIDTrace
    @DIDInternalElement
    public void sendResponse(final Context ctx, DIDResponse response) {
        // The JoinPoint records this as both the this and target objects, with ctx and response as
        // its arguments. The state array keeps the order that traceDispatch expects through
        // DIDSessionDelegateManager$AjcClosure5.
        JoinPoint joinPoint = Factory.makeJP(sendResponseJoinPoint, this, this, ctx, response);
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        Object[] state = {this, ctx, response, joinPoint};
        aspect.countInvocation(new DIDSessionDelegateManager$AjcClosure5(state).linkClosureAndJoinPoint(69648));
    }
}
