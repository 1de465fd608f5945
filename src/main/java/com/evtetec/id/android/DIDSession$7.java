package com.evtetec.id.android;

import java.util.concurrent.CountDownLatch;

/**
 * All four fields are assigned after construction and must be set before either callback fires.
 */
class DIDSession$7 implements OneIDCallback {
    NewsletterDetails details;
    CountDownLatch latch;
    String requestId;
    DIDSession session;

    @Override
    public void onFailure(DIDResponse responseBase) {
        handleFailure((GetInlineNewslettersCallbackData) responseBase);
        throw null;
    }

    @Override
    public void onSuccess(DIDResponse responseBase) {
        handleSuccess((GetInlineNewslettersCallbackData) responseBase);
    }

    public void handleSuccess(GetInlineNewslettersCallbackData data) {
        this.details.copyFrom(data.getNewsletterDetails());
        // Only the success path counts the latch down, after details are filled, so a waiter sees
        // complete data.
        this.latch.countDown();
    }

    public void handleFailure(GetInlineNewslettersCallbackData data) {
        this.session.tracker.appendError(this.requestId, "NO_VALID_CAMPAIGN", "FAILURE_BY_DESIGN", "deprecatedMethod(getInlineNewsletters)");
        this.session.tracker.finishEvent(this.requestId, false);
        // The event is closed before the response's error propagates to whoever invoked the
        // failure callback.
        throw data.getError();
    }
}
