/*
 * Starts a chosen FragmentActivity for a DIDRequest. Each public member builds an AspectJ join
 * point and a closure and passes them to an aspect, and the real work runs in a static ...Body
 * method. Both public launch methods end in attemptLaunchWithFlagsBody, with different Intent
 * flags. That method drops the launch while the lightbox is loading a page. It then starts the
 * activity for a result when the context is an Activity, and as a new task otherwise. The activity
 * class is set only through the constructor closure, so a launch before that closure has run has
 * no class to start.
 */
package com.evtetec.id.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.evtetec.id.android.activities.DIDLightBoxInteractionLifecycle;
import com.evtetec.id.android.annotation.DIDTrace;
import com.evtetec.id.android.annotation.TraceAspect;
import com.evtetec.id.android.log.DIDInstrumented;
import com.evtetec.id.android.log.DIDInvocationCountAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class DIDActivityLauncher {

    // AspectJ join point descriptions for the woven members
    private static JoinPoint.StaticPart constructorStaticPart;
    /**
     * Join point descriptions for each woven member, filled once by initJoinPoints in the static
     * block before any instance exists.
     */
    private static JoinPoint.StaticPart attemptLaunchStaticPart;
    private static JoinPoint.StaticPart attemptLaunchAndSaveStaticPart;
    private static JoinPoint.StaticPart attemptLaunchWithFlagsStaticPart;
    private static final String TAG;
    /**
     * Target of every launch, assigned only by setClassToLaunch. The launch bodies dereference it,
     * including for logging, so it must be set before a launch attempt.
     */
    private Class<? extends FragmentActivity> activityClass;

    static {
        // Must run first, because the constructor and the launch methods pass these static parts
        // to Factory.makeJP.
        initJoinPoints();
        TAG = DIDActivityLauncher.class.getSimpleName();
    }

    /**
     * Constructor.
     * @param classToLaunch Class to launch into the Activity
     */
    @DIDInstrumented
    public DIDActivityLauncher(Class<? extends FragmentActivity> classToLaunch) {
        // The constructor body does not run here. The class is stored only when
        // DIDInvocationCountAspect.countInvocation invokes the closure, which calls
        // setClassToLaunch.
        JoinPoint joinPoint = Factory.makeJP(DIDActivityLauncher.constructorStaticPart, this, this, classToLaunch);
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        // Positions must match what DIDActivityLauncher$AjcClosure1.run reads: 0 launcher, 1
        // class, 2 join point.
        Object[] state = {this, classToLaunch, joinPoint};
        aspect.countInvocation(new DIDActivityLauncher$AjcClosure1(state).linkClosureAndJoinPoint(69648));
    }

    private static void initJoinPoints() {
        // Signatures are registered in the same order as the four static fields. The
        // attemptLaunchWithFlags entry is described by the name attemptLaunch with an extra int
        // parameter.
        Factory factory = new Factory("DIDActivityLauncher.java", DIDActivityLauncher.class);
        constructorStaticPart = factory.makeSJP("constructor-execution",
                factory.makeConstructorSig("1", "com.evtetec.id.android.DIDActivityLauncher", "java.lang.Class", "classToLaunch", ""), 31);
        attemptLaunchStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "attemptLaunch", "com.evtetec.id.android.DIDActivityLauncher",
                "android.content.Context:com.evtetec.id.android.DIDRequest", "context:request", "", "void"), 44);
        attemptLaunchAndSaveStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "attemptLaunchAndSaveCurrentActivity", "com.evtetec.id.android.DIDActivityLauncher",
                "android.content.Context:com.evtetec.id.android.DIDRequest", "context:request", "", "void"), 54);
        attemptLaunchWithFlagsStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "attemptLaunch", "com.evtetec.id.android.DIDActivityLauncher",
                "android.content.Context:com.evtetec.id.android.DIDRequest:int", "context:request:flags", "", "void"),
                65);
    }

    /**
     * Determine if attempt at a lightbox should be made.
     * If the current state of the lightbox interaction is PROCESSING
     * only a single launch attempt should be made.
     * Any attempts to launch after this should be dropped.
     * @return  -
     */
    private boolean isLightboxBusy() {
        // True while the shared lightbox interaction status reports a page load, which makes
        // attemptLaunchWithFlagsBody skip the launch.
        return DIDLightBoxInteractionLifecycle.getInstance().getLightBoxInteractionStatus().isLoadingPage();
    }

    /**
     * @param context Android Context
     * @param request DIDRequest parameter
     * @param flags Intent flags
     */
    @DIDTrace
    private void attemptLaunchWithFlags(Context context, DIDRequest request, int flags) {
        // flags is boxed with Conversions.intObject because join point arguments and closure state
        // are Object arrays.
        JoinPoint joinPoint = Factory.makeJP(attemptLaunchWithFlagsStaticPart, this, this,
                new Object[]{context, request, Conversions.intObject(flags)});
        TraceAspect aspect = TraceAspect.aspectOf();
        // Order must match DIDActivityLauncher$AjcClosure7.run: 0 launcher, 1 context, 2 request,
        // 3 boxed flags, 4 join point.
        Object[] state = {this, context, request, Conversions.intObject(flags), joinPoint};
        aspect.traceExecution(new DIDActivityLauncher$AjcClosure7(state).linkClosureAndJoinPoint(69648));
    }

    static final void attemptLaunchAndSaveCurrentActivityBody(DIDActivityLauncher launcher, Context context,
                                                              DIDRequest request, JoinPoint joinPoint) {
        // A flag value of 0 means no flags are set on the intent. The activity is then started on
        // top of the current task when the context is an Activity.
        launcher.attemptLaunchWithFlags(context, request, 0);
    }

    static final void attemptLaunchBody(DIDActivityLauncher launcher, Context context, DIDRequest request,
                                        JoinPoint joinPoint) {
        // Starts the activity in a new task and clears any activities above an existing instance
        // of it.
        launcher.attemptLaunchWithFlags(context, request, Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    static final void attemptLaunchWithFlagsBody(DIDActivityLauncher launcher, Context context, DIDRequest request,
                                                 int flags, JoinPoint joinPoint) {
        // Checks to ensure only one activity at a time.
        if( launcher.isLightboxBusy() ) {
            // Busy path: the attempt is logged under both tags and dropped, with no intent created
            // and nothing queued for later.
            DIDLogger.info("PRELOAD_INFO", "already busy launching an activity, abort attempt to launch " + launcher.activityClass.getSimpleName());
            DIDLogger.info(TAG, "Attempt to launch activity cancelled, already busy ");
            return;
        }

        DIDLogger.info("PRELOAD_INFO", "no current attempts to launch, load " + launcher.activityClass.getSimpleName());
        // The request travels in the intent extras under the key com.evtetec.id.android.REQUEST,
        // even when it is null.
        Intent nextLaunchIntent = new Intent(context, launcher.activityClass);
        nextLaunchIntent.putExtra("com.evtetec.id.android.REQUEST", request);

        // Zero is the marker for no flags, so the intent keeps its default flags instead of being
        // reset.
        if(flags != 0) {
            nextLaunchIntent.setFlags(flags);
        }

        // A null request gives request code 0. Otherwise the request's own code is used, so the
        // caller's onActivityResult can match it.
        int requestCode = (request == null) ? 0: request.getRequestCode();

        // Only an Activity can start another activity for a result, so the result path is limited
        // to Activity contexts.
        if(context instanceof Activity) {
            ((Activity)context).startActivityForResult(nextLaunchIntent, requestCode);
        } else {
            // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a non-Activity
            // context. setFlags replaces earlier flags, so from attemptLaunch only NEW_TASK
            // remains and CLEAR_TOP is lost.
            nextLaunchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(nextLaunchIntent);
        }
    }

    /**
     * Set the Activity class to launch.
     * (NOTE: must be an Activity tag in a child Manifest file)
     * @param classToLaunch Class to launch into the Activity
     */
    static final void setClassToLaunch(DIDActivityLauncher launcher, Class classToLaunch, JoinPoint joinPoint) {
        // Rejects a null class here so that launch bodies do not fail later when they build the
        // intent or log the class name.
        if(classToLaunch == null) {
            throw new IllegalArgumentException("classToLaunch cannot be null.");
        }
        launcher.activityClass = classToLaunch;
    }

    /**
     * The default attemptLaunch implementation.
     * @param context Android Context
     * @param request DIDRequest parameter
     */
    @DIDInstrumented
    public void attemptLaunch(Context context, DIDRequest request) {
        // Counts the call through DIDInvocationCountAspect. DIDActivityLauncher$AjcClosure3 then
        // reaches attemptLaunchBody, which launches with NEW_TASK and CLEAR_TOP.
        JoinPoint joinPoint = Factory.makeJP(attemptLaunchStaticPart, this, this, context, request);
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        Object[] state = {this, context, request, joinPoint};
        aspect.countInvocation(new DIDActivityLauncher$AjcClosure3(state).linkClosureAndJoinPoint(69648));
    }

    /**
     * @param context Android Context
     * @param request DIDRequest parameter
     */
    @DIDInstrumented
    public void attemptLaunchAndSaveCurrentActivity(Context context, DIDRequest request) {
        // Same counting path as attemptLaunch. DIDActivityLauncher$AjcClosure5 leads to
        // attemptLaunchAndSaveCurrentActivityBody, which launches with flags 0.
        JoinPoint joinPoint = Factory.makeJP(attemptLaunchAndSaveStaticPart, this, this, context, request);
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        Object[] state = {this, context, request, joinPoint};
        aspect.countInvocation(new DIDActivityLauncher$AjcClosure5(state).linkClosureAndJoinPoint(69648));
    }
}
