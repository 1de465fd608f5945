/*
 * Around closure used by onPageData: run calls handleOpenUrl with the stored owner, URL, options
 * and join point; the state order must match the array built there.
 */
package com.evtetec.id.android.activities;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DIDLightBoxActivity$3$AjcClosure21 extends AroundClosure {
    public DIDLightBoxActivity$3$AjcClosure21(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DIDLightBoxActivity$3.handleOpenUrl((DIDLightBoxActivity$3)state[0], (String)state[1], (String)state[2], (JoinPoint)state[3]);
        return null;
    }
}
