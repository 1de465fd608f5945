package com.evtetec.id.android.activities;

import com.evtetec.id.android.DIDAuthenticatorUtils;
import com.evtetec.id.android.DIDGuest;
import com.evtetec.id.android.DIDLogger;
import com.evtetec.id.android.DIDResponse;
import com.evtetec.id.android.DIDSessionDelegateManager;
import com.evtetec.id.android.guestcontroller.GuestController;
import com.evtetec.id.android.guestcontroller.GuestControllerError;
import com.evtetec.id.android.guestcontroller.GuestControllerResponse;

import e.a.b.u;

import java.util.Map;

/**
 * Listener for the GuestController loginSocial result. eventName, eventParams and activity must be
 * set before a callback arrives, since both callbacks use them unchecked.
 */
class DIDSocialRegistrationActivity$2 implements GuestController.GuestControllerListener {

    String eventName;
    String eventParams;

    DIDSocialRegistrationActivity activity;

    @Override
    public void onSuccessResponse(GuestControllerResponse data) {
        DIDLogger.debug(DIDSocialRegistrationActivity.TAG,"about to handle onResponse() callback for call to GuestController's loginSocial()");
        // Stays true unless the response has an error, or has errors other than PPU_MARKETING.
        boolean success = true;
        String message = null;
        String statusCode = null;
        try{
            if(data.hasError()){
                message = data.getErrorCodes();
                success = data.isSuccess();
                statusCode = data.getError().getKeyCategory();
            }
            if (data.hasData() && !data.hasError()) {

                // Guest and authenticator data are stored before notifyLoggedIn is sent.
                activity.guestDataStorage.setGuestData(data.getData().toString());

                String d = DIDAuthenticatorUtils.createAuthenticatorData();

                activity.guestDataStorage.setData2(activity, d);

                DIDLightBoxInteractionLifecycle.getInstance().getLightBoxSynchronization().notifyLoggedIn();

                // Sends the marketing preference before returning
                activity.updateMarketingPreferences();

                final String passwordSource = data.getData().optString("passwordSource");

            /*If the password is machine generated we do allow the Sign In
             * of user and allow user to manually set the password
             */
                if (!"MACHINE_GENERATED".equals(passwordSource)) {
                    activity.finishWithResponse(new DIDResponse(3, activity.request));
                    return;
                }
            }
            if (data.hasError() && data.getError().hasErrors()) {

                boolean onlyMarketingFlagError = true;

                // The first code other than PPU_MARKETING ends the scan. An empty list leaves
                // onlyMarketingFlagError true.
                for (GuestControllerResponse.GCError gcError : data.getError().getErrors()) {
                    if (!"PPU_MARKETING".equals(gcError.getCode())) {
                        onlyMarketingFlagError = false;
                        break;
                    }
                }

                if (onlyMarketingFlagError) {
                    try {
                        DIDGuest.getInstance().update(data.getData());
                    } catch (DIDGuest.GuestException e) {
                        DIDLogger.logException(DIDSocialRegistrationActivity.TAG, e);
                    }
                    activity.guestDataStorage.setGuestData(DIDGuest.getInstance().getGuestJSON().toString());
                    // Dispatches code 3 to delegates without finishing. handleSocialLoginError
                    // below still runs.
                    DIDSessionDelegateManager.getInstance().dispatchResponse(
                            activity, new DIDResponse(3, activity.request));
                    // If PPU/Marketing flag failed, user is still allowed to use TU with out marketing flag updates
                    activity.updateMarketingPreferences();
                } else {

                    success = false;
                }
            }
            activity.handleSocialLoginError(data.getJson(),data.getStatusCode(),data.getHeaders());
        }catch (Exception e){
            DIDLogger.logException(DIDSocialRegistrationActivity.TAG, e);
        }finally {
            // finally also runs after the early return, so each callback logs exactly one timed
            // event.
            activity.tracker.updateTimedEvent(eventName, message, statusCode, eventParams);
            activity.tracker.logTimedEvent(eventName, success);
        }
    }

    @Override
    public void onErrorResponse(u errorResponse) {
        DIDLogger.debug(DIDSocialRegistrationActivity.TAG,"about to handle onErrorResponse() callback for call to GuestController's loginSocial()");
        boolean success = false;
        String message = null;
        String statusCode = null;
        try{
            if (!(errorResponse instanceof  GuestControllerError)) {
                if (errorResponse != null && errorResponse.a != null) {
                    int statusCodeFromAPI = errorResponse.a.a;
                    Map<String, String> headers = errorResponse.a.c;
                    activity.handleSocialLoginError(null, statusCodeFromAPI, headers);
                } else { // If both the cases fails, pass the status code as 400 to handle properly for marketing consent scenario
                    activity.handleSocialLoginError(null, 400, null);
                }
            } else {
                GuestControllerError guestControllerError = (GuestControllerError) errorResponse;
                if (guestControllerError.getResponse() != null && guestControllerError.getResponse().hasError()) {
                    message = guestControllerError.getResponse().getErrorCodes();
                    success = guestControllerError.getResponse().isSuccess();
                    statusCode = guestControllerError.getResponse().getError() != null ? guestControllerError.getResponse().getError().getKeyCategory() : null;
                }
                DIDLogger.debug(DIDSocialRegistrationActivity.TAG,"The social login error's key category: " + statusCode);
                activity.handleSocialLoginError(guestControllerError.getResponse().getJson(), guestControllerError.getResponse().getStatusCode(), guestControllerError.getResponse().getHeaders());
            }
        }catch (Exception e){
            DIDLogger.logException(DIDSocialRegistrationActivity.TAG, e);
        }finally {
            activity.tracker.updateTimedEvent(eventName, message, statusCode, eventParams);
            activity.tracker.logTimedEvent(eventName, success);
        }
    }
}
