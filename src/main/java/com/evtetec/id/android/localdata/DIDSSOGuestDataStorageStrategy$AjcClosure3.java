/*
 * Lets the invocation-count advice run the body of setData, which writes through the fallback and
 * may copy the guest into SSO storage.
 */
package com.evtetec.id.android.localdata;

import android.content.Context;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Closure that runs the body of setData for the invocation-count advice
public class DIDSSOGuestDataStorageStrategy$AjcClosure3 extends AroundClosure {
    public DIDSSOGuestDataStorageStrategy$AjcClosure3(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Four slots: receiver, context, local data and join point, matching the array setData
        // builds. null is returned.
        Object[] closureState = this.state;
        DIDSSOGuestDataStorageStrategy.setDataImpl((DIDSSOGuestDataStorageStrategy) closureState[0], (Context) closureState[1], (DIDLocalData) closureState[2], (JoinPoint) closureState[3]);
        return null;
    }
}
