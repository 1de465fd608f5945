package com.evtetec.id.android;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.evtetec.id.android.guestcontroller.GuestController;
import com.evtetec.id.android.guestcontroller.GuestControllerResponse;

import java.lang.ref.WeakReference;

/**
 * Refreshes the stored guest, then retries the inline-newsletter request. Every failure path
 * closes the tracker event before notifying callback.
 */
class DIDSession$8 implements GuestController.GuestControllerListener {
    OneIDCallback callback;
    String campaignId;
    DIDOptionalConfigs optionalConfigs;
    boolean forceRefresh;
    String requestId;
    DIDSession session;

    @Override
    public void onSuccessResponse(GuestControllerResponse response) {
        int statusCode;
        // An error flag paired with a null error is still treated as success.
        if (!response.hasError() || response.getError() == null) {
            // Without data the stored guest is left as is and the request still proceeds.
            if (response.hasData()) {
                try {
                    DIDGuest.getInstance().update(response.getData());
                    this.session.storage.saveGuest(DIDGuest.getInstance().getGuestJSON().toString());
                } catch (Exception e) {
                    DIDException e2 = new DIDException("INVALID_PROFILE");
                    this.session.tracker.appendError(this.requestId, "INVALID_PROFILE", "FAILURE_BY_DESIGN", null);
                    this.session.tracker.finishEvent(this.requestId, false);
                    this.callback.onFailure(new GetInlineNewslettersCallbackData(response.getStatusCode(), e2));
                    return;
                }
            }
            // The session gets the callback only through a WeakReference; this listener's field
            // holds the strong reference.
            this.session.requestInlineNewsletters(this.campaignId, this.optionalConfigs, this.forceRefresh, this.requestId, new WeakReference<>(this.callback));
            return;
        }
        // Reached only when the response has both an error flag and a non-null error.
        DIDException e3 = new DIDException("INVALID_EMAIL");
        statusCode = response.getStatusCode();
        this.session.tracker.appendError(this.requestId, "INVALID_PROFILE", "FAILURE_BY_DESIGN", null);
        this.session.tracker.finishEvent(this.requestId, false);
        this.callback.onFailure(new GetInlineNewslettersCallbackData(statusCode, e3));
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        DIDException e = new DIDException("INVALID_PROFILE");
        NetworkResponse errorResponse = volleyError.networkResponse;
        // 48 remains the reported status when the Volley error carries no network response.
        int statusCode = 48;
        if (errorResponse != null) {
            statusCode = errorResponse.statusCode;
        }
        this.session.tracker.appendError(this.requestId, "INVALID_PROFILE", "FAILURE_BY_DESIGN", null);
        this.session.tracker.finishEvent(this.requestId, false);
        this.callback.onFailure(new GetInlineNewslettersCallbackData(statusCode, e));
    }
}
