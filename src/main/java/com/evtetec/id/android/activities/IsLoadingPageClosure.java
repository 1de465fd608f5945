package com.evtetec.id.android.activities;

import k.a.b.a.a;
import k.a.b.a.b_2;

/**
 * Runs doIsLoadingPage with the status and the join point packed by isLoadingPage.
 */
public class IsLoadingPageClosure extends a {

    public IsLoadingPageClosure(Object[] paramArrayOfObject) {
        super(paramArrayOfObject);
    }

    @Override
    public Object c(Object[] paramArrayOfObject) {
        return b_2.a(DIDNullLightBoxInteractionStatus.doIsLoadingPage(
                (DIDNullLightBoxInteractionStatus) this.a[0], (k.a.a.a) this.a[1]));
    }
}
