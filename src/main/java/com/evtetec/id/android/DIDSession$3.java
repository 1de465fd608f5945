package com.evtetec.id.android;

import org.json.JSONObject;

class DIDSession$3 implements IDIDSessionManager.RequestSuccess<JSONObject> {
    final DIDSession.RequestSuccess successCallback;

    DIDSession$3(DIDSession session, DIDSession.RequestSuccess successCallback) {
        this.successCallback = successCallback;
    }

    @Override
    public void onSuccess(JSONObject result) {
        // A null successCallback is allowed; the result is then silently dropped.
        if (this.successCallback != null) {
            this.successCallback.onSuccess(result);
        }
    }
}
