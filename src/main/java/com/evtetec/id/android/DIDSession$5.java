package com.evtetec.id.android;

import org.json.JSONObject;

class DIDSession$5 implements IDIDSessionManager.RequestSuccess<JSONObject> {
    final DIDSession.RequestSuccess successCallback;

    DIDSession$5(DIDSession session, DIDSession.RequestSuccess successCallback) {
        this.successCallback = successCallback;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        // successCallback may be null, in which case the JSON result is ignored.
        if (this.successCallback != null) {
            this.successCallback.onSuccess(jsonObject);
        }
    }
}
