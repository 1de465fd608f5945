/*
 * Backs DIDUtils.toUnixTime: parseUnixTime turns the stored ISO 8601 string into epoch
 * milliseconds. It gives 0 for null, empty or unparsable input, and the long is boxed for the
 * advice.
 */
package com.evtetec.id.android;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DIDUtils$AjcClosure25 extends AroundClosure {
    public DIDUtils$AjcClosure25(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] closureState = this.state;
        return Conversions.longObject(
                DIDUtils.parseUnixTime((String) closureState[0], (JoinPoint) closureState[1]));
    }
}
