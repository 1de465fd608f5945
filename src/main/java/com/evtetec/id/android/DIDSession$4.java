package com.evtetec.id.android;

class DIDSession$4 implements IDIDSessionManager.RequestFailure {
    final DIDSession.RequestFailure failureCallback;

    DIDSession$4(DIDSession session, DIDSession.RequestFailure failureCallback) {
        this.failureCallback = failureCallback;
    }

    @Override
    public void onFailure(DIDSessionManagerFailure failure) {
        // With no failureCallback the failure is dropped and nothing is thrown.
        if (this.failureCallback != null) {
            this.failureCallback.onFailure(new DIDException(failure));
        }
    }
}
