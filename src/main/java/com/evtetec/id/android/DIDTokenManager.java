/*
 * Handles guest-data refresh requests. handleRequest routes by request code, and refreshGuestData
 * asks GuestController for fresh data, then reports the outcome to DIDSessionDelegateManager and
 * DIDTracker. A successful reply that carries data updates the DIDGuest singleton and writes its
 * JSON to local storage chosen by the SSO namespace. Each refresh opens one timed tracker event,
 * and its correlation id links the request parameters, the error record and the closing
 * logTimedEvent.
 */
package com.evtetec.id.android;

import android.content.Context;

import com.evtetec.id.android.guestcontroller.GuestController;
import com.evtetec.id.android.guestcontroller.GuestControllerError;
import com.evtetec.id.android.guestcontroller.GuestControllerResponse;
import com.evtetec.id.android.localdata.DIDGuestDataStorageStrategy;
import com.evtetec.id.android.localdata.DIDGuestDataStorageStrategyFactory;
import com.evtetec.id.android.log.DIDEventParams;
import com.evtetec.id.android.log.DIDTracker;

import com.android.volley.VolleyError;

import java.util.Map;

class DIDTokenManager implements DIDEventParams {

    private static final String TAG = "DIDTokenManager";

    private final Context context;
    private final DIDGuestDataStorageStrategy guestDataStorage;

    DIDTokenManager(Context context) {
        this.context = context;

        // The namespace is read once here, so this instance keeps the storage strategy chosen at
        // construction.
        String SSONamespace = DIDSessionConfig.getSSONamespace();

        // Storage used to store/retrieve guest data locally
        this.guestDataStorage = DIDGuestDataStorageStrategyFactory.getGuestDataStorageStrategy(context, SSONamespace);
    }

    void handleRequest(final DIDRequest request) {

        // A null request maps to -1, which falls to the default branch and is only logged.
        int requestType = request == null ? -1 : request.getRequestCode();

        switch (requestType) {
            case 513: // guest data refresh
                refreshGuestData(request);
                break;

            default:
                DIDLogger.debug(TAG, String.format("DIDTokenManager unhandled request type: %d", requestType));
                break;
        }
    }

    void refreshGuestData(final DIDRequest request) {

        final DIDTracker tracker = DIDTracker.getInstance(context);
        // This correlation id is reused by both callbacks to attach errors to this event and to
        // close it.
        final String correlationId = tracker.correlationIdForNewTimedEvent("api:refreshguestdata", false);
        Map<String, String> params = tracker.getTrackerContext(correlationId).getCurrentSessionIdsAndReporting();

        GuestController.refreshGuestData(context, params, new GuestController.GuestControllerListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                String errorCodes = null;
                String errorMessage = null;
                boolean success = false;

                // Codes, message and success come only from a GuestControllerError whose response
                // reports an error. Every other error leaves them null, and success stays false.
                if (error != null && error instanceof GuestControllerError) {
                    GuestControllerError errorResponse = (GuestControllerError) error;
                    if (errorResponse.getResponse() != null) {
                        GuestControllerResponse response = errorResponse.getResponse();
                        if (response.hasError()) {
                            errorCodes = response.getErrorCodes();
                            success = response.isSuccess();
                            if (response.getError() != null) {
                                errorMessage = response.findErrorMessage();
                            }
                        }
                    }
                }

                // A null error still produces a response, with an empty DIDException.
                DIDResponse refreshResponse = new DIDResponse(25, request, error != null ? new DIDException(error.getMessage(), error.getCause()) : new DIDException());
                DIDSessionDelegateManager.getInstance().sendResponse(context, refreshResponse);

                tracker.trackError(correlationId, errorCodes, errorMessage, null);
                tracker.logTimedEvent(correlationId, success);
            }

            @Override
            public void onSuccessResponse(GuestControllerResponse response) {
                String errorCodes = null;
                String errorMessage = null;
                String exceptionMessage = null;
                // Success starts true and can only change through the response's own isSuccess
                // when it reports an error.
                boolean success = true;

                try {
                    if (response.hasError()) {
                        success = response.isSuccess();
                        errorCodes = response.getErrorCodes();
                        if (response.getError() != null) {
                            errorMessage = response.findErrorMessage();
                        }
                    }
                    // A reply without data sends nothing to the delegate manager; only the tracker
                    // records the outcome.
                    if (response.hasData()) {
                        // update the guest
                        try {
                            DIDGuest.getInstance().update(response.getData());
                        } catch (DIDGuest.GuestException e) {
                            DIDLogger.logException(TAG, e);
                        }

                        // Save guest data into local storage
                        guestDataStorage.setGuestData(DIDGuest.getInstance().getGuestJSON().toString());

                        // send success response
                        DIDResponse refreshResponse = new DIDResponse(24, request);
                        DIDSessionDelegateManager.getInstance().sendResponse(context, refreshResponse);
                    }
                } catch (Exception e) {
                    DIDLogger.logException(TAG, e);
                    // For any exception in this block, the error record uses the exception's
                    // toString as the codes and "UNKNOWN_ERROR" as the message.
                    errorCodes = e.toString();
                    errorMessage = "UNKNOWN_ERROR";
                    exceptionMessage = e.getMessage();
                } finally {
                    // Because this is in finally, the error record and the closing of the timed
                    // event happen once per reply, whichever path ran.
                    tracker.trackError(correlationId, errorCodes, errorMessage, exceptionMessage);
                    tracker.logTimedEvent(correlationId, success);
                }
            }
        });
    }

}
