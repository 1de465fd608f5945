/*
 * Abstract unchecked exception whose subclasses supply an error code, an error description, a
 * failure reason and whether the failure is recoverable.
 */
package com.evtetec.id.android;

import com.evtetec.id.android.processor.DIDInternalElement;

@DIDInternalElement
public abstract class DIDSessionManagerFailure extends RuntimeException {
    protected abstract String getFailureReason();
    @DIDInternalElement
    public abstract String getErrorCode();
    @DIDInternalElement
    public abstract String getErrorDescription();
    protected abstract boolean isRecoverable();
}
