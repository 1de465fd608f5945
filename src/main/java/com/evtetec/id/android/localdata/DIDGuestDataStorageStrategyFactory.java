package com.evtetec.id.android.localdata;

import android.content.Context;

import com.evtetec.id.android.DIDUtils;
import com.evtetec.id.android.log.DIDInvocationCountAspect;
import com.evtetec.id.android.processor.DIDInternalElement;

import k.a.a.a;
import k.a.b.b.c_2;

/**
 * Factory for DIDGuestDataStorageStrategy instances.
 */
@DIDInternalElement
public class DIDGuestDataStorageStrategyFactory {
    /**
     * Declared with its initializer before the static block, so initJoinPoints runs after this
     * assignment and the value it sets is kept.
     */
    private static a.a_2 lineCountAspectGetGuestDataStorageStrategy$jp0 = null;

    static {
        initJoinPoints();
    }

    /* Generated AspectJ join point setup */
    private static void initJoinPoints() {
        c_2 factory = new c_2("DIDGuestDataStorageStrategyFactory.java", DIDGuestDataStorageStrategyFactory.class);
        lineCountAspectGetGuestDataStorageStrategy$jp0 = factory.i("method-execution",
                factory.h("9", "getGuestDataStorageStrategy",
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
        a joinPoint = c_2.f(lineCountAspectGetGuestDataStorageStrategy$jp0, null, null, context, ssoNamespace);
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        // The order context, namespace, join point must match the indices
        // DIDGuestDataStorageStrategyFactory$AjcClosure1.c reads back.
        Object[] args = {context, ssoNamespace, joinPoint};
        return (DIDGuestDataStorageStrategy) aspect.countInvocation(
                new DIDGuestDataStorageStrategyFactory$AjcClosure1(args).b(65536));
    }

    /**
     * A null or empty namespace gives the plain default strategy. Otherwise the default instance
     * is fetched first, because the SSO strategy is built around it and takes it as oldStrategy.
     */
    static final DIDGuestDataStorageStrategy createStrategy(Context context, String ssoNamespace, a joinPoint) {

        if(DIDUtils.isNullOrEmpty(ssoNamespace)) {
            return DIDDefaultGuestDataStorageStrategy.getInstance(context);
        } else {
            DIDDefaultGuestDataStorageStrategy oldStrategy = DIDDefaultGuestDataStorageStrategy.getInstance(context);
            return DIDSSOGuestDataStorageStrategy.getInstance(context, oldStrategy);
        }
    }

}
