package com.evtetec.id.android;

class DIDSession$6 implements IDIDSessionManager.RequestFailure {
    final DIDSession.RequestFailure failureCallback;

    DIDSession$6(DIDSession session, DIDSession.RequestFailure failureCallback) {
        this.failureCallback = failureCallback;
    }

    @Override
    public void onFailure(DIDSessionManagerFailure failure) {
        // A null failureCallback makes the failure a no-op for the caller.
        if (this.failureCallback != null) {
            this.failureCallback.onFailure(new DIDException(failure));
        }
    }
}
