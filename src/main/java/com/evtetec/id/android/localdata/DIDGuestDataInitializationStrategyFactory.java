package com.evtetec.id.android.localdata;

import android.content.Context;

import com.evtetec.id.android.DIDUtils;
import com.evtetec.id.android.log.DIDInvocationCountAspect;
import com.evtetec.id.android.processor.DIDInternalElement;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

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
        JoinPoint joinPoint = Factory.makeJP(getInitializationStrategyJoinPoint, null, null, context, ssoNamespace);
        return (DIDGuestDataInitializationStrategy) DIDInvocationCountAspect.aspectOf().countInvocation(new DIDGuestDataInitializationStrategyFactory$CreateInitializationStrategyClosure(new Object[]{context, ssoNamespace, joinPoint}).linkClosureAndJoinPoint(65536));
    }

    /**
     * The null initializer must stay above the static block. Static initializers run in source
     * order, so placing it below would reset the value set by initJoinPoints.
     */
    private static JoinPoint.StaticPart getInitializationStrategyJoinPoint = null;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("DIDGuestDataInitializationStrategyFactory.java", DIDGuestDataInitializationStrategyFactory.class);

        getInitializationStrategyJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "getInitializationStrategy", "com.evtetec.id.android.localdata.DIDGuestDataInitializationStrategyFactory", "android.content.Context:java.lang.String", "context:ssoNamespace", "", "com.evtetec.id.android.localdata.DIDGuestDataInitializationStrategy"), 24);
    }

    /**
     * A null or empty namespace yields the default strategy alone. Otherwise the SSO strategy is
     * built on top of the default one, which it receives as an argument.
     */
    static final DIDGuestDataInitializationStrategy createInitializationStrategy(Context context, String ssoNamespace, JoinPoint joinPoint) {
        if (DIDUtils.isNullOrEmpty(ssoNamespace)) {
            return DIDDefaultGuestDataInitializationStrategy.getInstance();
        } else {
            return DIDSSOGuestDataInitializationStrategy.getInstance(context, DIDDefaultGuestDataInitializationStrategy.getInstance());
        }
    }
}
