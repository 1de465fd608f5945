/*
 * Read-only view of an interaction's state: whether a page is loading.
 */
package com.evtetec.id.android.activities;

import com.evtetec.id.android.processor.DIDInternalElement;

@DIDInternalElement
public interface DIDLightBoxInteractionStatus {

    boolean isLoadingPage();
}
