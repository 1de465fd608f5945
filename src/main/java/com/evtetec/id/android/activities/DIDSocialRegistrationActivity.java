/*
 * Activity that signs a guest in through an external social provider and, when that login does not
 * end the flow, passes the request on to the LightBox activity. onCreate reads the DIDRequest from
 * the intent, builds the view and calls initExternalLogin2. That method creates the provider from
 * the request code and, through its callback, sends the provider data to loginSocial. loginSocial
 * either stores the guest and finishes with a response, or calls handleSocialLoginError to rebuild
 * the request data and launch the LightBox. Lifecycle callbacks are passed on to the provider, and
 * reachability is watched from onResume until onPause so a lost connection can end the flow.
 */
package com.evtetec.id.android.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.evtetec.id.android.DIDActivityLauncher;
import com.evtetec.id.android.DIDAuthenticatorUtils;
import com.evtetec.id.android.DIDException;
import com.evtetec.id.android.DIDGuest;
import com.evtetec.id.android.DIDLogger;
import com.evtetec.id.android.DIDReachability;
import com.evtetec.id.android.DIDRequest;
import com.evtetec.id.android.DIDResponse;
import com.evtetec.id.android.DIDSessionConfig;
import com.evtetec.id.android.DIDSessionDelegateManager;
import com.evtetec.id.android.DIDUtils;
import com.evtetec.id.android.DIDWebUtils;
import com.evtetec.id.android.R;
import com.evtetec.id.android.annotation.DIDTrace;
import com.evtetec.id.android.annotation.TraceAspect;
import com.evtetec.id.android.external.DIDExternal;
import com.evtetec.id.android.external.DIDExternalCallback;
import com.evtetec.id.android.external.DIDExternalData;
import com.evtetec.id.android.external.DIDExternalFactory;
import com.evtetec.id.android.guestcontroller.GuestController;
import com.evtetec.id.android.guestcontroller.GuestControllerError;
import com.evtetec.id.android.guestcontroller.GuestControllerResponse;
import com.evtetec.id.android.localdata.DIDGuestDataStorageStrategy;
import com.evtetec.id.android.localdata.DIDGuestDataStorageStrategyFactory;
import com.evtetec.id.android.localdata.DIDLocalData;
import com.evtetec.id.android.log.DIDEventParams;
import com.evtetec.id.android.log.DIDInvocationCountAspect;
import com.evtetec.id.android.log.DIDTracker;
import com.evtetec.id.android.processor.DIDInternalElement;

import com.android.volley.VolleyError;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements DIDReachabilityListener so the monitor registered in onResume can call
 * onNetworkReachabilityChange on this instance.
 */
@DIDInternalElement
public class DIDSocialRegistrationActivity extends FragmentActivity implements DIDReachability.DIDReachabilityListener,  DIDEventParams {
    /**
     * Static descriptions of the two advised methods, set once by initJoinPoints and passed to
     * Factory.makeJP on every call to build that call's JoinPoint.
     */
    private static JoinPoint.StaticPart reachabilityChangeJoinPoint;
    private static JoinPoint.StaticPart keyDownJoinPoint;

    static {
        // Runs when the class loads, so both join point parts exist before
        // onNetworkReachabilityChange or onKeyDown can build a JoinPoint from them.
        initJoinPoints();
    }

    static final String TAG = DIDSocialRegistrationActivity.class.getSimpleName();
    
    /**
     * Shows and hides the progress indicator.
     */
    private DIDProgressDisplay progressDisplay;
    
    /**
     * The {@link DIDRequest}.
     */
    DIDRequest request;
    
    /**
     * The external login provider for this request.
     */
    private DIDExternal external;
    
    /**
     * Stores {@link DIDExternal} related data.
     */
    private DIDExternalData externalData;
    
    /**
     * Storage strategy for guest data.
     */
    DIDGuestDataStorageStrategy guestDataStorage;
    
    /**
     * Tracks timed events.
     */
    DIDTracker tracker;
    
    /**
     * Encapsulates reachability related functionality.
     */
    private DIDReachability reachability;

    // Builds the static join point parts used by the woven advice.
    private static void initJoinPoints() {
        // The signatures built here describe onNetworkReachabilityChange(boolean connected) and
        // onKeyDown(int keyCode, KeyEvent event) for the advice that receives the join points.
        Factory factory = new Factory("DIDSocialRegistrationActivity.java", DIDSocialRegistrationActivity.class);
        reachabilityChangeJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onNetworkReachabilityChange",
                "com.evtetec.id.android.activities.DIDSocialRegistrationActivity", "boolean", "connected", "", "void"),
                84);
        keyDownJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onKeyDown", "com.evtetec.id.android.activities.DIDSocialRegistrationActivity",
                "int:android.view.KeyEvent", "keyCode:event", "", "boolean"), 208);
    }
    
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        DIDLogger.debug(TAG, "DIDSocialRegistrationActivity.onCreate() called");
        
        super.onCreate(savedInstanceState);
        // The tracker is set before initExternalLogin2 because the provider callback reaches
        // loginSocial, which starts timed events on it.
        tracker = DIDTracker.getInstance(this);
        
        // The request must be present: its request code selects the provider in initExternalLogin2
        // and the result handling in onActivityResult, and a null request would throw
        // NullPointerException at those calls.
        request = this.getIntent().getParcelableExtra("com.evtetec.id.android.REQUEST");
        // Created before the login starts, because initExternalLogin2 shows it and
        // checkNetworkConnection reads whether it is visible.
        progressDisplay =  new DIDProgressDisplay(this);
        setupView();
        
        // A recreated activity is a new instance whose external field is null again, so this
        // creates a new provider each time onCreate runs.
        initExternalLogin2();
    }
    
    private void setupView() {
        // The theme is applied before setContentView so the layout is inflated with it when the
        // status bar is to be hidden.
        if(DIDSessionConfig.isStatusBarHidden()) {
            setTheme(R.style.firstStyle);
        }
        setContentView(R.layout.firstLayout);
        
        final ImageView imageView = this.findViewById(R.id.secondId);
        // Decodes the drawable resource into a bitmap and repeats it horizontally across the image
        // view's background; the vertical tile mode is left unset.
        final BitmapDrawable bitmapDrawable = new BitmapDrawable(this.getResources(), BitmapFactory.decodeResource(this.getResources(), R.drawable.firstDrawable));
        
        bitmapDrawable.setTileModeX(Shader.TileMode.REPEAT);
        // setBackground exists from Jelly Bean on; older devices use setBackgroundDrawable for the
        // same drawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            imageView.setBackground(bitmapDrawable);
        } else {
            imageView.setBackgroundDrawable(bitmapDrawable);
        }
    }
    
    /**
     * Sets the result for this activity and finishes it.
     * 
     * @param response
     *            A {@link DIDResponse} object.
     */
    final void finishWithResponse(final DIDResponse response) {
        // Signals a LightBox close first, then sends the response to the session delegate, then
        // sets the activity result from the response code with the original intent before
        // finishing.
        DIDLightBoxInteractionLifecycle.getInstance().getLightBoxSynchronization().onClose();
        DIDSessionDelegateManager.getInstance().sendResponse(this, response);
        setResult(response.getResponseCode(), getIntent());
        finish();
    }
    
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        
        DIDLogger.debug(TAG, "Calling DIDSocialRegistrationActivity.onActivityResult()");
        super.onActivityResult(requestCode, resultCode, data);
        
        // Branches on the DIDRequest's own code, not on the requestCode of the returned activity,
        // which is passed on to the handlers; any other request code ends the flow with the
        // returned resultCode.
        switch (this.request.getRequestCode()) {
            case 768: // external login
                handleExternalLoginResult(requestCode, resultCode, data);
                break;
            case 769: // external sign-in
                handleSocialSignInResult(requestCode, resultCode, data);
                break;
            default: {
                finishWithResponse(new DIDResponse(resultCode, this.request));
                break;
            }
        }
    }
    
    /**
     * The provider always receives the result first when one exists; a cancel then also ends the
     * flow with RESULT_CANCELED, while any other result leaves the activity open.
     */
    private void handleExternalLoginResult(int requestCode, int resultCode, Intent data) {
        if(external!=null) {
            external.onActivityResult(requestCode, resultCode, data);
        }
        if (resultCode == RESULT_CANCELED){
            finishWithResponse(new DIDResponse(RESULT_CANCELED, this.request));
        }
    }
    
    private void handleSocialSignInResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for the providers' sign-in request codes goes on to the provider.
        if ((requestCode == 9000 || requestCode == 9005) && resultCode == RESULT_OK) {
            if (external != null) {
                external.onActivityResult(requestCode, resultCode, data);
            }
        } else {
            // Any other request code, or a result other than RESULT_OK for 9000 or 9005, ends the
            // flow with the returned code; for example requestCode 9000 with RESULT_CANCELED
            // finishes with RESULT_CANCELED.
            finishWithResponse(new DIDResponse(resultCode, this.request));
        }
    }
    
    /**
     * Called when the system is about to start resuming a previous activity.
     */
    @Override
    protected void onPause() {
        super.onPause();
        
        DIDLogger.debug(TAG, "onPause()");
        
        if (external != null) {
            external.onPause();
        }
        
        // Monitoring stops on pause and starts again in onResume, so reachability changes reach
        // this activity only while it is resumed.
        stopReachabilityMonitoring(this);
    }
    
    @Override
    @DIDInternalElement
    public void onNetworkReachabilityChange(final boolean connected) {
        // Runs checkNetworkConnection through the invocation count advice.
        JoinPoint joinPoint = Factory.makeJP(reachabilityChangeJoinPoint, this, this, Conversions.booleanObject(connected));
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        // The array order (activity, boxed connected flag, join point) must match what
        // DIDSocialRegistrationActivity$AjcClosure1.run reads from its state.
        Object[] args = {this, Conversions.booleanObject(connected), joinPoint};
        // The closure is linked to the join point so the advice can proceed into it; the advice's
        // return value is dropped because this method is void.
        aspect.countInvocation(new DIDSocialRegistrationActivity$AjcClosure1(args).linkClosureAndJoinPoint(69648));
    }
    
    /**
     * <p>
     * If a connection is not detected, this method will finish the activity with a corresponding response. Otherwise it
     * only logs that the connection is fine.
     * </p>
     * 
     * @param connected
     *            true if connected, false otherwise.
     */
    static final void checkNetworkConnection(final DIDSocialRegistrationActivity activity, final boolean connected, final JoinPoint joinPoint) {
        // && binds tighter than ||, so this is true when disconnected and either the activity is
        // active with progress showing, or DIDWebUtils.isConnected returns true; connected=true
        // never finishes, and connected=false with progress hidden and isConnected false only
        // logs.
        boolean showNoConnection = !connected && DIDUtils.isContextActive(activity) && activity.progressDisplay.isProgressVisible() || (!connected && DIDWebUtils.isConnected(activity));
        if (showNoConnection) {
            DIDLogger.warn(TAG, "No network connection available.");
            // The exception and the response both use code 7, and the response is built with the
            // exception before finishWithResponse delivers it.
            DIDException exception = new DIDException(7);
            activity.finishWithResponse(new DIDResponse(7, activity.request, exception));
        } else {
            DIDLogger.debug(TAG, "DIDSocialRegistrationActivity reports that everything's fine on the connection front");
        }
    }
    
    @Override
    protected void onResume(){
        super.onResume();
        // request is checked for null here only so the log line can be built.
        String requestInfo = request != null ? request.toString() : null;
        DIDLogger.debug(TAG, "onResume() " + requestInfo);
        
        if (external != null) {
            external.onResume();
        }
        
        // startReachabilityMonitoring creates a new monitor when onPause has cleared the previous
        // one, then registers this activity again.
        startReachabilityMonitoring(this);
    }
    
    /**
     * <p>
     * This method use to perform Async task to update the guest info for External registration.
     * </p>
     */
    final void updateMarketingPreferences() {
        // Nothing is sent when the request data is null or empty, or has no marketing key;
        // otherwise only the marketing value is copied into a new object.
        if (!DIDUtils.isNullOrEmpty(this.request.getRequestData())) {
            
            try {
                JSONObject json = new JSONObject(this.request.getRequestData());
                // Sends the marketing consent as a guest update
                if (DIDUtils.hasKey(json, "marketing")) {
                    JSONObject toUpdate = new JSONObject();
                    toUpdate.put("marketing", json.get("marketing"));
                    // Result code 3 is set before the update starts, so it stays the activity
                    // result if the update's error path later calls finish() with no other
                    // setResult.
                    setResult(3, getIntent());
                    updateGuestProfile(toUpdate);
                }
            } catch (JSONException exception) {
                // A malformed request data string is only logged; no update is sent and the caller
                // carries on.
                DIDLogger.logException(TAG, exception);
            }
        }
    }
    
    /**
     * <p>
     * This method use to Update the Profile during External Registration.
     * </p>
     * 
     * It shows the progress bar and finishes this activity if the update fails.
     * 
     * @param requestData
     *            request data need to update the guest.
     */
    private void updateGuestProfile(JSONObject requestData) {
        progressDisplay.show();
        
        // One timed event covers the update; its correlation id selects the tracking context for
        // the request, and both callbacks close the same event with trackError and logTimedEvent.
        final String eventName = this.tracker.correlationIdForNewTimedEvent("event:update:guest", false);
        
        // guestDataStorage is set at the start of initExternalLogin2, before any provider data can
        // reach loginSocial and this method.
        GuestController.updateGuest(DIDSocialRegistrationActivity.this, this.tracker.getTrackerContext(eventName).getCurrentSessionIdsAndReporting(), requestData.toString(), this.guestDataStorage, new GuestController.GuestControllerListener() {
            
            @Override
            public void onSuccessResponse(GuestControllerResponse response) {
                boolean success = response.isSuccess();
                String message = null;
                String statusCode = null;
                
                // Error details are taken only when the response has both data and an error;
                // otherwise trackError gets null for message and status.
                if(response.hasData() && response.hasError()){
                    message = response.getErrorCodes();
                    statusCode = response.getError() != null ? response.getError().getLowerKeyCategory() : null;
                }
                tracker.trackError(eventName, message, statusCode, null);
                tracker.logTimedEvent(eventName, success);
            }
            
            @Override
            public void onErrorResponse(VolleyError errorResponse) {
                boolean success = false;
                String message = null;
                String statusCode = null;
                // Volley errors that are not a GuestControllerError, or have no response with an
                // error, are logged as a failure with null message and status.
                if(errorResponse instanceof GuestControllerError){
                    GuestControllerError error = (GuestControllerError) errorResponse;
                    if(error.getResponse()!=null&&error.getResponse().hasError()){
                        success = error.getResponse().isSuccess();
                        message = error.getResponse().getErrorCodes();
                        
                        statusCode = error.getResponse().getError() != null ? error.getResponse().getError().getLowerKeyCategory() : null;
                    }
                }
                tracker.trackError(eventName, message, statusCode, null);
                tracker.logTimedEvent(eventName, success);
                // A failed update finishes the activity without a DIDResponse, so the result last
                // set with setResult stands, for example code 3 from updateMarketingPreferences.
                finish();
            }
        });
    }
    
    /**
     * This method use to login with given external network.
     * 
     */
    private void initExternalLogin2() {
        DIDLogger.debug(TAG, "initExternalLogin()");
        // Storage is chosen by the session's SSO namespace and set before the provider starts,
        // since loginSocial's callback writes guest data into it.
        this.guestDataStorage = DIDGuestDataStorageStrategyFactory.getGuestDataStorageStrategy(this, DIDSessionConfig.getSSONamespace());
        
        // A provider is created only when none exists, so a later call reuses it and does not run
        // check() again.
        if (this.external == null) {
            // The factory picks the provider from the request code; with no provider for that code
            // the flow ends at once with response code -1.
            this.external = DIDExternalFactory.createExternal(this.request.getRequestCode());
            if(this.external==null){
                finishWithResponse(new DIDResponse(-1, this.request));
                return;
            }
            this.external.setContext(this);
            // When check() fails the method returns without showing progress, setting the callback
            // or executing, so no login is started here and the activity stays open.
            if (!this.external.check()) {
                return;
            }
        }
        
        // Progress is shown before execute, and checkNetworkConnection treats a visible indicator
        // on an active activity as a login in progress that a lost connection should end.
        progressDisplay.show();
        
        external.setCallback(new DIDExternalCallback() {
            @Override
            public void onExternalData(DIDExternalData data) {
                // The provider data is kept before logging in because handleSocialLoginError later
                // builds the LightBox request from externalData.
                externalData = data;
                loginSocial(data);
            }
        });
        // Starts the provider, which reports its data back through the callback set above.
        external.execute();
    }
    
    /**
     * Logs the guest in with the provider's data; a failed login goes on to the LightBox.
     */
    private void loginSocial(DIDExternalData data) {
        final DIDSocialRegistrationActivity activity = this;
        // One timed event covers the whole login; both callbacks close it in a finally block, so
        // it is logged even when handling throws or returns early.
        final String eventName = tracker.correlationIdForNewTimedEvent("event:login:social", false);
        // The namespace is kept as the event parameter passed to trackError in both callbacks.
        final String eventParams = data.getNamespace();
        JSONObject params = new JSONObject();
        try {
            params.put("namespace", data.getNamespace());
            params.put("externalId", data.getExternalId());
            params.put("externalToken", data.getExternalToken());
        } catch (JSONException exception) {
            // If a put fails the exception is only logged and the partly filled params are still
            // sent.
            DIDLogger.logException(TAG, exception);
        }
        GuestController.loginSocial(this, tracker.getTrackerContext(eventName).getCurrentSessionIdsAndReporting(), params, new GuestController.GuestControllerListener() {
            @Override
            public void onSuccessResponse(GuestControllerResponse data) {
                DIDLogger.debug(DIDSocialRegistrationActivity.TAG,"about to handle onResponse() callback for call to GuestController's loginSocial()");
                // success starts true and changes only to the response's own flag when it has an
                // error, or to false when an error other than PPU_MARKETING is present.
                boolean success = true;
                String message = null;
                String statusCode = null;
                try{
                    if(data.hasError()){
                        message = data.getErrorCodes();
                        success = data.isSuccess();
                        statusCode = data.getError().getLowerKeyCategory();
                    }
                    if (data.hasData() && !data.hasError()) {

                        // Guest and authenticator data are stored before onOpen is sent.
                        activity.guestDataStorage.setGuestData(data.getData().toString());

                        DIDLocalData d = DIDAuthenticatorUtils.createAuthenticatorData();

                        activity.guestDataStorage.setData(activity, d);

                        DIDLightBoxInteractionLifecycle.getInstance().getLightBoxSynchronization().onOpen();

                        // Sends the marketing preference before returning
                        activity.updateMarketingPreferences();

                        // A missing passwordSource is not equal to MACHINE_GENERATED, so it ends
                        // the flow here like any other non-machine-generated value.
                        final String passwordSource = data.getData().optString("passwordSource");

                    /*If the password is machine generated we do allow the Sign In
                     * of user and allow user to manually set the password
                     */
                        if (!"MACHINE_GENERATED".equals(passwordSource)) {
                            // The return still runs the finally block, so the timed event is
                            // logged as successful; handleSocialLoginError is skipped on this
                            // path.
                            activity.finishWithResponse(new DIDResponse(3, activity.request));
                            return;
                        }
                    }
                    // Also reached after a machine-generated password with no error; then this
                    // test is false and the stored guest still goes on to the LightBox below.
                    if (data.hasError() && data.getError().hasErrors()) {

                        boolean onlyMarketingFlagError = true;

                        // Stops at the first code other than PPU_MARKETING; a list holding only
                        // PPU_MARKETING codes, or no codes at all, keeps the flag true.
                        for (GuestControllerResponse.GCError gcError : data.getError().getErrors()) {
                            if (!"PPU_MARKETING".equals(gcError.getCode())) {
                                onlyMarketingFlagError = false;
                                break;
                            }
                        }

                        if (onlyMarketingFlagError) {
                            try {
                                // A failed guest update is only logged, and the guest JSON stored
                                // next comes from DIDGuest's current state.
                                DIDGuest.getInstance().update(data.getData());
                            } catch (DIDGuest.GuestException e) {
                                DIDLogger.logException(DIDSocialRegistrationActivity.TAG, e);
                            }
                            activity.guestDataStorage.setGuestData(DIDGuest.getInstance().getGuestJSON().toString());
                            // The response with code 3 is sent to the session delegate without
                            // finishing the activity; handleSocialLoginError below still opens the
                            // LightBox.
                            DIDSessionDelegateManager.getInstance().sendResponse(
                                    activity, new DIDResponse(3, activity.request));
                            // If PPU/Marketing flag failed, user is still allowed to use TU with out marketing flag updates
                            activity.updateMarketingPreferences();
                        } else {

                            // Any other error code marks the login as failed for tracking,
                            // replacing the flag taken from the response.
                            success = false;
                        }
                    }
                    // Runs on every path that did not return above, passing the response's JSON,
                    // status and headers, so both machine-generated passwords and error responses
                    // continue in the LightBox.
                    activity.handleSocialLoginError(data.getJson(),data.getStatusCode(),data.getHeaders());
                }catch (Exception e){
                    DIDLogger.logException(DIDSocialRegistrationActivity.TAG, e);
                }finally {
                    activity.tracker.trackError(eventName, message, statusCode, eventParams);
                    activity.tracker.logTimedEvent(eventName, success);
                }
            }

            @Override
            public void onErrorResponse(VolleyError errorResponse) {
                DIDLogger.debug(DIDSocialRegistrationActivity.TAG,"about to handle onErrorResponse() callback for call to GuestController's loginSocial()");
                boolean success = false;
                String message = null;
                String statusCode = null;
                try{
                    if (!(errorResponse instanceof  GuestControllerError)) {
                        // Plain Volley errors pass on the HTTP status and headers from
                        // networkResponse with no response JSON.
                        if (errorResponse != null && errorResponse.networkResponse != null) {
                            int statusCodeFromAPI = errorResponse.networkResponse.statusCode;
                            Map<String, String> headers = errorResponse.networkResponse.headers;
                            activity.handleSocialLoginError(null, statusCodeFromAPI, headers);
                        } else { // If both the cases fails, pass the status code as 400 to handle properly for marketing consent scenario
                            activity.handleSocialLoginError(null, 400, null);
                        }
                    } else {
                        GuestControllerError guestControllerError = (GuestControllerError) errorResponse;
                        // Tracking details are taken only when the error holds a response that has
                        // an error.
                        if (guestControllerError.getResponse() != null && guestControllerError.getResponse().hasError()) {
                            message = guestControllerError.getResponse().getErrorCodes();
                            success = guestControllerError.getResponse().isSuccess();
                            statusCode = guestControllerError.getResponse().getError() != null ? guestControllerError.getResponse().getError().getLowerKeyCategory() : null;
                        }
                        DIDLogger.debug(DIDSocialRegistrationActivity.TAG,"The social login error's key category: " + statusCode);
                        GuestControllerResponse gcResponse = guestControllerError.getResponse();
                        // The response's JSON, status and headers are passed on when present;
                        // without a response the same fallback status 400 is used.
                        if (gcResponse != null) {
                            activity.handleSocialLoginError(gcResponse.getJson(), gcResponse.getStatusCode(), gcResponse.getHeaders());
                        } else {
                            activity.handleSocialLoginError(null, 400, null);
                        }
                    }
                }catch (Exception e){
                    DIDLogger.logException(DIDSocialRegistrationActivity.TAG, e);
                }finally {
                    activity.tracker.trackError(eventName, message, statusCode, eventParams);
                    activity.tracker.logTimedEvent(eventName, success);
                }
            }
        });
    }
    
    /**
     * <p>
     * Builds the request data from the failed social login and opens the LightBox to continue.
     * </p>
     */
    final void handleSocialLoginError(JSONObject responseJson, int statusCode, Map<String,String> headers) {
        // Progress is hidden first, as the flow continues in the LightBox from here.
        progressDisplay.hide();
        DIDLogger.debug(TAG, "handleSocialLoginError called()");
        JSONObject requestDataJson = new JSONObject();
        try {
            // org.json removes a key put with a null value, so the response key is absent when
            // responseJson is null, as on the Volley error paths.
            requestDataJson.put("response", responseJson);
            requestDataJson.put("status", statusCode);
            if(headers != null){
                requestDataJson.put("headers",new JSONObject(headers));
            }
            JSONObject userProfileJson = new JSONObject();
            
            // Only legalAssertions and marketing are copied from the original request data into
            // userProfile, next to the provider's profile.
            if(!DIDUtils.isNullOrEmpty(this.request.getRequestData())) {
                JSONObject originalJsonObject = new JSONObject(this.request.getRequestData());
                if(DIDUtils.hasKey(originalJsonObject, "legalAssertions")) {
                    userProfileJson.put("legalAssertions", originalJsonObject.get("legalAssertions"));
                }
                if(DIDUtils.hasKey(originalJsonObject,"marketing")) {
                    userProfileJson.put("marketing", originalJsonObject.get("marketing"));
                }
            }
            // externalData is set by the provider callback before loginSocial runs, so it is
            // present when this is reached from a login response.
            userProfileJson.put("profile",externalData.getProfileJson());
            requestDataJson.put("userProfile",userProfileJson);
            requestDataJson.put("namespace",externalData.getNamespace());
            requestDataJson.put("externalToken",externalData.getExternalToken());
            requestDataJson.put("externalId",externalData.getExternalId());
            // The top-level externalDisplayName holds the provider's email, while the namespaced
            // object below holds the display name.
            requestDataJson.put("externalDisplayName",externalData.getEmail());
            JSONObject namespaceJson = new JSONObject();
            namespaceJson.put("externalId",externalData.getExternalId());
            namespaceJson.put("externalDisplayName",externalData.getDisplayName());
            namespaceJson.put("externalToken",externalData.getExternalToken());
            // The provider data is also stored under a key equal to its namespace, for example
            // namespace "X" gives "X": {externalId, externalDisplayName, externalToken}.
            requestDataJson.put(externalData.getNamespace(),namespaceJson);
            // Empty or missing request data makes this parse throw JSONException. That skips optionalConfigs
            // and the trace log, but keeps the keys added so far.
            String originalData = this.request.getRequestData();
            JSONObject originalDataJson = new JSONObject(originalData != null ? originalData : "");
            if(originalDataJson.has("optionalConfigs")){
                requestDataJson.put("optionalConfigs",originalDataJson.get("optionalConfigs"));
            }else{
                // A missing optionalConfigs key is logged with the whole original request data,
                // and the LightBox is still launched.
                DIDLogger.error(TAG, "PANIC: optionalConfigs missing: " + originalDataJson);
            }
            // Only the keys are logged, the values hold the external token.
            DIDLogger.trace(TAG, "requestData: " + requestDataJson.names());
        } catch (JSONException j) {
            DIDLogger.logException(TAG, j);
        }
        // The request data is replaced even when a JSONException stopped the build early, so the
        // LightBox gets the keys added up to that point.
        this.request.setRequestData(requestDataJson.toString());
        
        // The launch is posted to the UI thread so it runs there whichever thread called this
        // method.
        runOnUiThread(new Runnable() {
            
            @Override
            public void run() {
                DIDLogger.debug(TAG, "Handling a social registration error. Need to open up an instance of LightBox!");
                // The activity is hidden rather than finished, so it stays in place while the
                // LightBox is shown.
                setVisible(false);
                new DIDActivityLauncher(DIDLightBoxActivity.class).attemptLaunch(DIDSocialRegistrationActivity.this, DIDSocialRegistrationActivity.this.request);
            }
        });
    }
    
    @Override
    protected void onStop() {
        super.onStop();
        DIDLogger.debug(TAG, "onStop()");
        
        // Each lifecycle callback goes to the provider only once initExternalLogin2 has created
        // it; before that these calls do nothing for it.
        if (external != null) {
            external.onStop();
        }
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        DIDLogger.debug(TAG, "onDestroy()");
        
        if (external != null) {
            external.onDestroy();
        }
    }
    
    @Override
    public void onStart(){
        super.onStart();
        DIDLogger.debug(TAG, "onStart()");
        if (external != null) {
            external.onStart();
        }
    }
    
    @Override
    @DIDTrace
    @DIDInternalElement
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Runs traceKeyDown through the invocation count advice.
        JoinPoint joinPoint = Factory.makeJP(keyDownJoinPoint, this, this, Conversions.intObject(keyCode), event);
        // The array order (activity, boxed keyCode, event, join point) must match what
        // DIDSocialRegistrationActivity$AjcClosure5.run reads, and the advice's boxed result is
        // unboxed as the key handling result.
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        Object[] args = {this, Conversions.intObject(keyCode), event, joinPoint};
        return Conversions.booleanValue(aspect.countInvocation(new DIDSocialRegistrationActivity$AjcClosure5(args).linkClosureAndJoinPoint(69648)));
    }
    
    static final boolean traceKeyDown(DIDSocialRegistrationActivity activity, int keyCode, KeyEvent event, JoinPoint joinPoint) {
        // Runs handleKeyDown through the trace advice.
        TraceAspect aspect = TraceAspect.aspectOf();
        // Same layout as in onKeyDown, since DIDSocialRegistrationActivity$AjcClosure3.run reads
        // it in this order to call handleKeyDown.
        Object[] args = {activity, Conversions.intObject(keyCode), event, joinPoint};
        return Conversions.booleanValue(aspect.traceExecution(new DIDSocialRegistrationActivity$AjcClosure3(args).linkClosureAndJoinPoint(69648)));
    }
    
    static final boolean handleKeyDown(DIDSocialRegistrationActivity activity, int keyCode, KeyEvent event, JoinPoint joinPoint) {
        // Only the first Back press (repeat count 0) signals a LightBox close; repeats from a held
        // key do not, and every key still reaches the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            DIDLightBoxInteractionLifecycle.getInstance().getLightBoxSynchronization().onClose();
        }
        // Goes through superOnKeyDown because this static method has no super reference of its
        // own.
        return activity.superOnKeyDown(keyCode, event);
    }
    
    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        if (external != null) {
            // The provider's state is saved into the same bundle, after the activity's own state.
            external.onSaveInstanceState(outState);
        }
    }
    
    private void startReachabilityMonitoring(Context context) {
        // Initialize the reachability object and start listening for network status changes.
        if (reachability == null) {
            reachability = new DIDReachability();
        }
        // This activity is registered as the listener, so changes arrive in
        // onNetworkReachabilityChange until onPause unregisters it.
        reachability.registerContext(context, this);
    }
    
    private void stopReachabilityMonitoring(Context context) {
        if (reachability != null) {
            reachability.unregisterContext(context);
            // A new DIDReachability object is created when monitoring starts again.
            reachability = null;
        }
    }
    
    private boolean superOnKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }
}
