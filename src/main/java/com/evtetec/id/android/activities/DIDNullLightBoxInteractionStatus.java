package com.evtetec.id.android.activities;

import com.evtetec.id.android.log.DIDInvocationCountAspect;
import com.evtetec.id.android.processor.DIDInternalElement;

import k.a.a.a;
import k.a.b.a.b_2;
import k.a.b.b.c_2;

/**
 * Status used before the cache is initialized and after a reset; it never reports a page loading.
 */
@DIDInternalElement
class DIDNullLightBoxInteractionStatus implements DIDLightBoxInteractionStatus {

    DIDNullLightBoxInteractionStatus() {
    }

    @Override
    @DIDInternalElement
    public boolean isLoadingPage() {
        // Reported through DIDInvocationCountAspect like the lifecycle methods; the answer comes
        // from doIsLoadingPage.
        a thisJoinPoint = c_2.d(isLoadingPageJoinPoint, this, this);
        return b_2.b(
                DIDInvocationCountAspect.aspectOf().countInvocation(
                        new IsLoadingPageClosure(new Object[]{this, thisJoinPoint}).b(69648)));
    }

    // join point through which the executions of isLoadingPage are reported to DIDInvocationCountAspect
    private static a.a_2 isLoadingPageJoinPoint;

    /**
     * Always false: no page loads until a real interaction is cached.
     */
    static final boolean doIsLoadingPage(DIDNullLightBoxInteractionStatus status, a ajc$thisJoinPoint) {
        return false;
    }

    private static void initJoinPoints() {
        c_2 joinPointFactory =
                new c_2("DIDNullLightBoxInteractionStatus.java",
                        DIDNullLightBoxInteractionStatus.class);

        isLoadingPageJoinPoint = joinPointFactory.i("method-execution",
                joinPointFactory
                        .h("1", "isLoadingPage", "com.evtetec.id.android.activities.DIDNullLightBoxInteractionStatus",
                                "",
                                "",
                                "",
                                "boolean"),
                13);
    }

    static {
        // Sets the join point before any instance can call isLoadingPage.
        initJoinPoints();
    }
}
