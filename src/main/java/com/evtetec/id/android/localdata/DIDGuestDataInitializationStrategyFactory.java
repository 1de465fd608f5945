package com.evtetec.id.android.localdata;

import android.content.Context;

import com.evtetec.id.android.DIDUtils;
import com.evtetec.id.android.log.DIDInvocationCountAspect;
import com.evtetec.id.android.processor.DIDInternalElement;

import k.a.a.a;
import k.a.b.b.c_2;

/**
 * Factory to provide instances of <i>DIDGuestDataInitializationStrategy</i> interface.
 */
@DIDInternalElement
public class DIDGuestDataInitializationStrategyFactory {
    /**
     * Obtain an instance of the implementation of a class that conforms to the the interface <i>DIDGuestDataInitializationStrategy</i>.
     *
     * @param context       The {@link Context}
     * @param ssoNamespace  The namespace for use with SSO initialization. If no namespace is given then SSO
     *                      initialization will not be attempted.
     * @return instance implementation of a class that conforms to the interface <i>DIDGuestDataInitializationStrategy</i>
     */
    @DIDInternalElement
    public static DIDGuestDataInitializationStrategy getInitializationStrategy(Context context, String ssoNamespace) {
        // The closure array holds context, namespace and join point, in the order
        // createInitializationStrategy reads them.
        a joinPoint = c_2.f(getInitializationStrategyJoinPoint, null, null, context, ssoNamespace);
        return (DIDGuestDataInitializationStrategy) DIDInvocationCountAspect.aspectOf().countInvocation(new DIDGuestDataInitializationStrategyFactory$CreateInitializationStrategyClosure(new Object[]{context, ssoNamespace, joinPoint}).b(65536));
    }

    /**
     * The null initializer must stay above the static block. Static initializers run in source
     * order, so placing it below would reset the value set by initJoinPoints.
     */
    private static a.a_2 getInitializationStrategyJoinPoint = null;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        c_2 factory = new c_2("DIDGuestDataInitializationStrategyFactory.java", DIDGuestDataInitializationStrategyFactory.class);

        getInitializationStrategyJoinPoint = factory.i("method-execution", factory.h("9", "getInitializationStrategy", "com.evtetec.id.android.localdata.DIDGuestDataInitializationStrategyFactory", "android.content.Context:java.lang.String", "context:ssoNamespace", "", "com.evtetec.id.android.localdata.DIDGuestDataInitializationStrategy"), 24);
    }

    /**
     * A null or empty namespace yields the default strategy alone. Otherwise the SSO strategy is
     * built on top of the default one, which it receives as an argument.
     */
    static final DIDGuestDataInitializationStrategy createInitializationStrategy(Context context, String ssoNamespace, a joinPoint) {
        if (DIDUtils.isNullOrEmpty(ssoNamespace)) {
            return DIDDefaultGuestDataInitializationStrategy.getInstance();
        } else {
            return DIDSSOGuestDataInitializationStrategy.getInstance(context, DIDDefaultGuestDataInitializationStrategy.getInstance());
        }
    }
}
