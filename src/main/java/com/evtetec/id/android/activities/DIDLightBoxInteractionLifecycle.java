/*
 * Keeps one process-wide lifecycle that caches a single DIDLightBoxInteraction and exposes its
 * loading status and open/close/reset synchronization. Each public method builds a JoinPoint from
 * a static part made in the static block, wraps its arguments in a matching closure and hands it
 * to DIDInvocationCountAspect.countInvocation. The closure's run calls the static method here that
 * does the real work. interactionStatus and lightBoxInteraction are kept in step: initialization
 * sets both to one new interaction, and reset tears it down and restores a null status.
 * refreshCache needs a prior initializeCache, while getLightBoxInteraction initializes on demand.
 */
package com.evtetec.id.android.activities;

import android.content.Context;

import com.evtetec.id.android.DIDLogger;
import com.evtetec.id.android.log.DIDInvocationCountAspect;
import com.evtetec.id.android.processor.DIDInternalElement;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Holds the cached {@link DIDLightBoxInteraction} and exposes its status and synchronization.
 */
@DIDInternalElement
public class DIDLightBoxInteractionLifecycle {
    /**
     * Lazy holder: the JVM creates the singleton only when createInstance first reads this class,
     * and class initialization makes that creation happen once even with concurrent callers.
     */
    private static class DIDLightBoxInteractionFactoryLoader {
        static final DIDLightBoxInteractionLifecycle instance = new DIDLightBoxInteractionLifecycle();
    }

    /**
     * Default status while nothing is cached; doInitializeCache replaces it with the live
     * interaction and doResetCache puts back a fresh null status.
     */
    private DIDLightBoxInteractionStatus interactionStatus = new DIDNullLightBoxInteractionStatus();

    /**
     * No-op synchronization that getSynchronization hands out while no interaction is cached, so
     * callers can invoke onOpen, onClose and onReset without a null check.
     */
    private DIDLightBoxSynchronization lightBoxSynchronization = new DIDLightBoxSynchronization() {
        @Override
        public void onOpen() {

        }

        @Override
        public void onClose() {

        }

        @Override
        public void onReset() {

        }
    };
    /**
     * Null until doInitializeCache and again after doResetCache; when set, the same object is also
     * held in interactionStatus.
     */
    private DIDLightBoxInteraction lightBoxInteraction;

    static {
        // Runs during class initialization so every join-point static part exists before any
        // public method passes it to Factory.makeJP.
        initJoinPoints();
    }

    /**
     * Not public; callers reach the shared instance through getInstance, which returns the one
     * built by the loader class.
     */
    protected DIDLightBoxInteractionLifecycle() {
    }

    @DIDInternalElement
    public static DIDLightBoxInteractionLifecycle getInstance() {
        // No this or target is given because getInstance is static; createInstance ignores the
        // join point and returns the holder's instance.
        JoinPoint thisJoinPoint = Factory.makeJP(getInstanceJoinPoint, null, null);
        return (DIDLightBoxInteractionLifecycle) DIDInvocationCountAspect
                .aspectOf()
                .countInvocation(new CreateInstanceClosure(new Object[]{thisJoinPoint}).linkClosureAndJoinPoint(65536));
    }

    // join points through which the executions of these methods are reported to DIDInvocationCountAspect
    private static JoinPoint.StaticPart initializeCacheJoinPoint;

    @DIDInternalElement
    public void initializeCache(Context context) {
        // The context goes both into the join point, as the method argument, and into the closure
        // state, which forwards it to doInitializeCache.
        JoinPoint thisJoinPoint =
                Factory.makeJP(initializeCacheJoinPoint, this, this, context);
        DIDInvocationCountAspect.aspectOf()
                .countInvocation(new DoInitializeCacheClosure(new Object[]{this, context, thisJoinPoint}).linkClosureAndJoinPoint(69648));
    }

    /**
     * Each signature is assembled from the given strings rather than looked up, so renaming an
     * advised method or changing its parameters or return type needs the matching strings here
     * edited by hand.
     */
    private static void initJoinPoints() {

        Factory joinPointFactory =
                new Factory("DIDLightBoxInteractionLifecycle.java",
                        DIDLightBoxInteractionLifecycle.class);

        initializeCacheJoinPoint = joinPointFactory.makeSJP("method-execution",
                joinPointFactory
                        .makeMethodSig("1",
                                "initializeCache",
                                "com.evtetec.id.android.activities.DIDLightBoxInteractionLifecycle",
                                "android.content.Context",
                                "context",
                                "",
                                "void"),
                39);

        refreshCacheJoinPoint = joinPointFactory.makeSJP("method-execution",
                joinPointFactory
                        .makeMethodSig("1", "refreshCache", "com.evtetec.id.android.activities.DIDLightBoxInteractionLifecycle",
                                "",
                                "",
                                "",
                                "void"),
                49);

        resetCacheJoinPoint = joinPointFactory.makeSJP("method-execution",
                joinPointFactory.makeMethodSig("1", "resetCache", "com.evtetec.id.android.activities.DIDLightBoxInteractionLifecycle",
                        "",
                        "",
                        "",
                        "void"),
                62);

        getSynchronizationJoinPoint = joinPointFactory.makeSJP("method-execution",
                joinPointFactory
                        .makeMethodSig("1", "getLightBoxSynchronization",
                                "com.evtetec.id.android.activities.DIDLightBoxInteractionLifecycle",
                                "",
                                "",
                                "",
                                "com.evtetec.id.android.activities.DIDLightBoxSynchronization"),
                86);

        getInteractionStatusJoinPoint = joinPointFactory.makeSJP("method-execution",
                joinPointFactory
                        .makeMethodSig("1", "getLightBoxInteractionStatus",
                                "com.evtetec.id.android.activities.DIDLightBoxInteractionLifecycle",
                                "",
                                "",
                                "",
                                "com.evtetec.id.android.activities.DIDLightBoxInteractionStatus"),
                98);

        getInstanceJoinPoint = joinPointFactory.makeSJP("method-execution",
                joinPointFactory
                        .makeMethodSig("9", "getInstance",
                                "com.evtetec.id.android.activities.DIDLightBoxInteractionLifecycle",
                                "",
                                "",
                                "",
                                "com.evtetec.id.android.activities.DIDLightBoxInteractionLifecycle"),
                110);
    }

    /**
     * These static fields have no initializers, so the values the static block assigns earlier in
     * class initialization stay; adding an explicit null initializer would wipe them, since static
     * initializers run in text order.
     */
    private static JoinPoint.StaticPart refreshCacheJoinPoint;

    @DIDInternalElement
    public void refreshCache() {
        JoinPoint thisJoinPoint = Factory.makeJP(refreshCacheJoinPoint, this, this);
        DIDInvocationCountAspect.aspectOf()
                .countInvocation(new DoRefreshCacheClosure(new Object[]{this, thisJoinPoint}).linkClosureAndJoinPoint(69648));
    }

    private static JoinPoint.StaticPart resetCacheJoinPoint;

    @DIDInternalElement
    public void resetCache() {
        JoinPoint thisJoinPoint = Factory.makeJP(resetCacheJoinPoint, this, this);
        DIDInvocationCountAspect.aspectOf()
                .countInvocation(new DoResetCacheClosure(new Object[]{this, thisJoinPoint}).linkClosureAndJoinPoint(69648));
    }

    private static JoinPoint.StaticPart getSynchronizationJoinPoint;

    @DIDInternalElement
    public DIDLightBoxSynchronization getLightBoxSynchronization() {
        JoinPoint thisJoinPoint = Factory.makeJP(getSynchronizationJoinPoint, this, this);
        // The returned object is the cached interaction when there is one, otherwise the no-op
        // default, as chosen by getSynchronization.
        return (DIDLightBoxSynchronization) DIDInvocationCountAspect.aspectOf()
                .countInvocation(new GetSynchronizationClosure(new Object[]{this, thisJoinPoint}).linkClosureAndJoinPoint(69648));
    }

    private static JoinPoint.StaticPart getInteractionStatusJoinPoint;

    @DIDInternalElement
    public DIDLightBoxInteractionStatus getLightBoxInteractionStatus() {
        JoinPoint thisJoinPoint = Factory.makeJP(getInteractionStatusJoinPoint, this, this);
        return (DIDLightBoxInteractionStatus) DIDInvocationCountAspect.aspectOf()
                .countInvocation(new GetInteractionStatusClosure(new Object[]{this, thisJoinPoint}).linkClosureAndJoinPoint(69648));
    }

    private static JoinPoint.StaticPart getInstanceJoinPoint;

    /**
     * Reading the holder class here is what triggers its one-time initialization on the first
     * call.
     */
    static final DIDLightBoxInteractionLifecycle createInstance(JoinPoint ajc$thisJoinPoint) {
        return DIDLightBoxInteractionFactoryLoader.instance;
    }

    static final DIDLightBoxInteractionStatus getInteractionStatus(DIDLightBoxInteractionLifecycle lifecycle,
            JoinPoint ajc$thisJoinPoint) {
        return lifecycle.interactionStatus;
    }

    static final DIDLightBoxSynchronization getSynchronization(DIDLightBoxInteractionLifecycle lifecycle,
            JoinPoint ajc$thisJoinPoint) {
        // With nothing cached the no-op default is returned, never null.
        if (lifecycle.lightBoxInteraction == null) {
            return lifecycle.lightBoxSynchronization;
        }
        // The cached interaction itself serves as the synchronization, so open, close and reset
        // calls reach it directly.
        return lifecycle.lightBoxInteraction;
    }

    static final void doInitializeCache(DIDLightBoxInteractionLifecycle lifecycle, Context context,
            JoinPoint ajc$thisJoinPoint) {

        DIDLogger.info("PRELOAD_INFO", "LB Interaction cache was intialized.");

        // One new object is stored in both fields, so status queries and synchronization target
        // the same interaction; a repeat call replaces the previous object, and only doResetCache
        // calls tearDown.
        lifecycle.interactionStatus = lifecycle.lightBoxInteraction = new DIDLightBoxInteraction(context);
    }

    static final void doRefreshCache(DIDLightBoxInteractionLifecycle lifecycle, JoinPoint ajc$thisJoinPoint) {
        // Refreshing before initialization only logs a warning and creates nothing.
        if (lifecycle.lightBoxInteraction == null) {
            DIDLogger.warn("PRELOAD_INFO",
                    "Refresh failed, the cache needs to be initialized before normal usage!");
            return;
        }
        // Reuses the cached interaction and calls its triggerWebViewLoad; neither field changes.
        lifecycle.lightBoxInteraction.triggerWebViewLoad();
    }

    static final void doResetCache(DIDLightBoxInteractionLifecycle lifecycle, JoinPoint ajc$thisJoinPoint) {
        DIDLogger.info("PRELOAD_INFO", "Cached LB Interaction was reset.");

        // Teardown happens only when something is cached, so resetting an empty cache is allowed
        // and just replaces the status.
        if (lifecycle.lightBoxInteraction != null) {
            lifecycle.lightBoxInteraction.tearDown();
            lifecycle.lightBoxInteraction = null;
        }
        // A fresh null status makes getLightBoxInteractionStatus report no page loading after a
        // reset.
        lifecycle.interactionStatus = new DIDNullLightBoxInteractionStatus();
    }

    /**
     * Initializes lazily through the advised initializeCache, so that call is counted like an
     * external one, then hands the caller's context to the interaction.
     */
    protected DIDLightBoxInteraction getLightBoxInteraction(Context context) {
        if (lightBoxInteraction == null) {
            DIDLogger.info("PRELOAD_INFO",
                    "The cache needs to be initialized before normal usage.");
            initializeCache(context);
        }

        // Runs on every call, including right after initialization, when the interaction was just
        // built with this same context.
        lightBoxInteraction.updateContext(context);

        return lightBoxInteraction;
    }
}
