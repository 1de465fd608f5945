/*
 * Around closure used by onPostResult: run passes the stored owner, request string, options string
 * and join point to handleExternalLogin in the order they were packed.
 */
package com.evtetec.id.android.activities;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DIDLightBoxActivity$3$AjcClosure19 extends AroundClosure {
    public DIDLightBoxActivity$3$AjcClosure19(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DIDLightBoxActivity$3.handleExternalLogin((DIDLightBoxActivity$3)state[0], (String)state[1], (String)state[2], (JoinPoint)state[3]);
        return null;
    }
}
