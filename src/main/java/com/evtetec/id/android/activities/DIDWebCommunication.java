/*
 * Single entry point for running a JavaScript string in a page.
 */
package com.evtetec.id.android.activities;

import com.evtetec.id.android.processor.DIDInternalElement;

@DIDInternalElement
interface DIDWebCommunication {
    @DIDInternalElement
    void loadJs(String js);
}
