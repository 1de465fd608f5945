/*
 * Loads guest data from a storage strategy into the DIDGuest singleton, routing each public entry
 * point through DIDInvocationCountAspect. getInstance and loadGuest build a join point from a
 * static descriptor, wrap the real body in a closure, and hand it to countInvocation, which runs
 * createInstance or initGuestFromStorage through that closure. The static initializer fills both
 * descriptors once, before either entry point can run. The single instance is created lazily and
 * kept in a static field.
 */
package com.evtetec.id.android.localdata;

import com.evtetec.id.android.DIDGuest;
import com.evtetec.id.android.DIDLogger;
import com.evtetec.id.android.DIDUtils;
import com.evtetec.id.android.log.DIDInvocationCountAspect;
import com.evtetec.id.android.processor.DIDInternalElement;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@DIDInternalElement
class DIDDefaultGuestDataInitializationStrategy implements DIDGuestDataInitializationStrategy {

    private static JoinPoint.StaticPart getInstanceJoinPoint = null;

    private static JoinPoint.StaticPart loadGuestJoinPoint = null;

    private static final String TAG = DIDDefaultGuestDataInitializationStrategy.class.getSimpleName();

    /**
     * Stays null until the first createInstance call, then holds the one instance returned by
     * every later call.
     */
    private static DIDDefaultGuestDataInitializationStrategy instance = null;

    private DIDDefaultGuestDataInitializationStrategy() {
    }

    @DIDInternalElement
    public static DIDDefaultGuestDataInitializationStrategy getInstance() {
        JoinPoint joinPoint = Factory.makeJP(getInstanceJoinPoint, null, null);
        // The cast relies on countInvocation returning the value that the closure's run produced,
        // which is createInstance's result.
        return (DIDDefaultGuestDataInitializationStrategy) DIDInvocationCountAspect.aspectOf().countInvocation(new DIDDefaultGuestDataInitializationStrategy$AjcClosure1(new Object[]{joinPoint}).linkClosureAndJoinPoint(65536));
    }

    static final DIDDefaultGuestDataInitializationStrategy createInstance(JoinPoint joinPoint) {
        if (instance == null) {
            instance = new DIDDefaultGuestDataInitializationStrategy();
        }

        return instance;
    }

    @DIDInternalElement
    @Override
    public void loadGuest(DIDGuestDataStorageStrategy guestDataStorageStrategy) {
        JoinPoint joinPoint = Factory.makeJP(loadGuestJoinPoint, this, this, guestDataStorageStrategy);
        // The state order (this, storage strategy, join point) is the order that AjcClosure3.run
        // reads by index.
        DIDInvocationCountAspect.aspectOf().countInvocation(new DIDDefaultGuestDataInitializationStrategy$AjcClosure3(new Object[]{this, guestDataStorageStrategy, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    // Builds the static join point descriptions used by the invocation counting aspect.
    private static void initJoinPoints() {
        Factory factory = new Factory("DIDDefaultGuestDataInitializationStrategy.java", DIDDefaultGuestDataInitializationStrategy.class);
        getInstanceJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "getInstance", "com.evtetec.id.android.localdata.DIDDefaultGuestDataInitializationStrategy", "", "", "", "com.evtetec.id.android.localdata.DIDDefaultGuestDataInitializationStrategy"), 23);
        loadGuestJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "loadGuest", "com.evtetec.id.android.localdata.DIDDefaultGuestDataInitializationStrategy", "com.evtetec.id.android.localdata.DIDGuestDataStorageStrategy", "guestDataStorageStrategy", "", "void"), 34);
    }

    static final void initGuestFromStorage(DIDDefaultGuestDataInitializationStrategy strategy, DIDGuestDataStorageStrategy guestDataStorageStrategy, JoinPoint joinPoint) {
        try {
            // A GuestException from either the read or the update is logged at debug level with
            // its stack trace and not rethrown, so loadGuest still returns normally.
            DIDGuest.getInstance().update(guestDataStorageStrategy.getGuestData());
        } catch (DIDGuest.GuestException e) {
            DIDLogger.debug(TAG, String.format("Could not initialize DIDGuest singleton with shared preferences data.\n%s", DIDUtils.stackTrace(e)));
        }
    }

    static {
        // Runs at class initialization, so both join point descriptors are set before getInstance
        // or loadGuest uses them.
        initJoinPoints();
    }
}
