package com.evtetec.id.android;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Turns an activity-status result into a two-key JSON object for the caller. successCallback is
 * called without a null check, so it must be set.
 */
class DIDSession$1 implements IDIDSessionManager.RequestSuccess<DIDActivityStatusResult> {
    final DIDSession session;
    final String requestId;
    final DIDSession.RequestSuccess successCallback;

    DIDSession$1(DIDSession session, String requestId, DIDSession.RequestSuccess successCallback) {
        this.session = session;
        this.requestId = requestId;
        this.successCallback = successCallback;
    }

    @Override
    public void onSuccess(DIDActivityStatusResult result) {
        Map<String, Object> response = new HashMap<>();
        response.put("activityCode", result.getActivityCode());
        response.put("approvalStatus", result.getApprovalStatus());
        // The tracker event closes before the caller's callback runs, so an exception thrown there
        // cannot leave the event open.
        this.session.tracker.finishEvent(this.requestId, true);
        this.successCallback.onSuccess(new JSONObject(response));
    }
}
