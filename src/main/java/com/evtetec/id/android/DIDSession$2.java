package com.evtetec.id.android;

class DIDSession$2 implements IDIDSessionManager.RequestFailure {
    final DIDSession session;
    final String requestId;
    final DIDSession.RequestFailure failureCallback;

    DIDSession$2(DIDSession session, String requestId, DIDSession.RequestFailure failureCallback) {
        this.session = session;
        this.requestId = requestId;
        this.failureCallback = failureCallback;
    }

    @Override
    public void onFailure(DIDSessionManagerFailure failure) {
        // The error is appended before finishEvent so it lands in the still-open event.
        // failureCallback is called unchecked and must be non-null.
        this.session.tracker.appendError(this.requestId, failure.getErrorCode(), failure.getErrorCategory(), null);
        this.session.tracker.finishEvent(this.requestId, false);
        this.failureCallback.onFailure(new DIDException(failure));
    }
}
