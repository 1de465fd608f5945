/*
 * Around-closure for the null status's isLoadingPage: state holds the status then the join point;
 * run boxes the primitive result with Conversions.booleanObject because run must return an Object.
 */
package com.evtetec.id.android.activities;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class IsLoadingPageClosure extends AroundClosure {

    public IsLoadingPageClosure(Object[] paramArrayOfObject) {
        super(paramArrayOfObject);
    }

    @Override
    public Object run(Object[] paramArrayOfObject) {
        return Conversions.booleanObject(DIDNullLightBoxInteractionStatus.doIsLoadingPage(
                (DIDNullLightBoxInteractionStatus) this.state[0], (org.aspectj.lang.JoinPoint) this.state[1]));
    }
}
