/*
 * Picks the guest data storage strategy for a context and namespace. getGuestDataStorageStrategy
 * builds a join point from the static part and packs its arguments with that join point. It hands
 * a closure over createStrategy to DIDInvocationCountAspect.countInvocation and casts whatever
 * comes back to DIDGuestDataStorageStrategy. createStrategy returns the default strategy for a
 * null or empty namespace, and otherwise an SSO strategy built around the default one.
 */
package com.evtetec.id.android.localdata;

import android.content.Context;

import com.evtetec.id.android.DIDUtils;
import com.evtetec.id.android.log.DIDInvocationCountAspect;
import com.evtetec.id.android.processor.DIDInternalElement;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Factory for DIDGuestDataStorageStrategy instances.
 */
@DIDInternalElement
public class DIDGuestDataStorageStrategyFactory {
    /**
     * Assigned by initJoinPoints in the static block. The = null initializer does not undo that
     * only because this declaration comes before the block, since static initializers run in
     * textual order.
     */
    private static JoinPoint.StaticPart lineCountAspectGetGuestDataStorageStrategy$jp0 = null;

    static {
        initJoinPoints();
    }

    /* Generated AspectJ join point setup */
    private static void initJoinPoints() {
        Factory factory = new Factory("DIDGuestDataStorageStrategyFactory.java", DIDGuestDataStorageStrategyFactory.class);
        lineCountAspectGetGuestDataStorageStrategy$jp0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "getGuestDataStorageStrategy",
                "com.evtetec.id.android.localdata.DIDGuestDataStorageStrategyFactory",
                "android.content.Context:java.lang.String", "context:ssoNamespace", "",
                "com.evtetec.id.android.localdata.DIDGuestDataStorageStrategy"), 24);
    }

    /**
     * Get a DIDGuestDataStorageStrategy instance
     *
     * @param context
     * @param ssoNamespace
     * @return DIDGuestDataStorageStrategy
     */
    @DIDInternalElement
    public static DIDGuestDataStorageStrategy getGuestDataStorageStrategy(Context context, String ssoNamespace) {
        JoinPoint joinPoint = Factory.makeJP(lineCountAspectGetGuestDataStorageStrategy$jp0, null, null, context, ssoNamespace);
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        // The order must match the casts in the closure's run: context at 0, namespace at 1, join
        // point at 2.
        Object[] args = {context, ssoNamespace, joinPoint};
        return (DIDGuestDataStorageStrategy) aspect.countInvocation(
                new DIDGuestDataStorageStrategyFactory$AjcClosure1(args).linkClosureAndJoinPoint(65536));
    }

    static final DIDGuestDataStorageStrategy createStrategy(Context context, String ssoNamespace, JoinPoint joinPoint) {

        // For example, null or "" returns the default strategy alone, while any non-empty
        // namespace takes the SSO branch.
        if(DIDUtils.isNullOrEmpty(ssoNamespace)) {
            return DIDDefaultGuestDataStorageStrategy.getInstance(context);
        } else {
            // The SSO strategy receives the default instance for the same context as its second
            // argument.
            DIDDefaultGuestDataStorageStrategy oldStrategy = DIDDefaultGuestDataStorageStrategy.getInstance(context);
            return DIDSSOGuestDataStorageStrategy.getInstance(context, oldStrategy);
        }
    }

}
