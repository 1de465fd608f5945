/*
 * Status used while no interaction is cached, where isLoadingPage always reports false. The call
 * still goes through the same counting path as the lifecycle methods: a join point from a static
 * part built in the static block, and the work done in doIsLoadingPage via IsLoadingPageClosure.
 */
package com.evtetec.id.android.activities;

import com.evtetec.id.android.log.DIDInvocationCountAspect;
import com.evtetec.id.android.processor.DIDInternalElement;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

@DIDInternalElement
class DIDNullLightBoxInteractionStatus implements DIDLightBoxInteractionStatus {

    DIDNullLightBoxInteractionStatus() {
    }

    @Override
    @DIDInternalElement
    public boolean isLoadingPage() {
        JoinPoint thisJoinPoint = Factory.makeJP(isLoadingPageJoinPoint, this, this);
        // countInvocation returns an Object, so Conversions.booleanValue unboxes it back to
        // boolean.
        return Conversions.booleanValue(
                DIDInvocationCountAspect.aspectOf().countInvocation(
                        new IsLoadingPageClosure(new Object[]{this, thisJoinPoint}).linkClosureAndJoinPoint(69648)));
    }

    // join point through which the executions of isLoadingPage are reported to DIDInvocationCountAspect
    private static JoinPoint.StaticPart isLoadingPageJoinPoint;

    /**
     * Nothing loads when nothing is cached, so the answer is a constant false.
     */
    static final boolean doIsLoadingPage(DIDNullLightBoxInteractionStatus status, JoinPoint ajc$thisJoinPoint) {
        return false;
    }

    private static void initJoinPoints() {
        Factory joinPointFactory =
                new Factory("DIDNullLightBoxInteractionStatus.java",
                        DIDNullLightBoxInteractionStatus.class);

        isLoadingPageJoinPoint = joinPointFactory.makeSJP("method-execution",
                joinPointFactory
                        .makeMethodSig("1", "isLoadingPage", "com.evtetec.id.android.activities.DIDNullLightBoxInteractionStatus",
                                "",
                                "",
                                "",
                                "boolean"),
                13);
    }

    static {
        // Fills isLoadingPageJoinPoint during class initialization, before any instance can call
        // isLoadingPage.
        initJoinPoints();
    }
}
