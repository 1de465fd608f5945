/*
 * Callbacks for when the light box opens, closes or is reset.
 */
package com.evtetec.id.android.activities;

import com.evtetec.id.android.processor.DIDInternalElement;

@DIDInternalElement
public interface DIDLightBoxSynchronization {

    void onOpen();

    void onClose();

    void onReset();
}
