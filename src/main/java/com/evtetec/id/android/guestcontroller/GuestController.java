/*
 * Builds and queues Volley HTTP requests against the base URL from DIDSessionConfig. They cover
 * social login, guest fetch and update, marketing creation, profile edits, token refresh, logout,
 * activity permission, SSO login and API key retrieval. Requests built as GuestControllerRequest
 * are queued under TAG and report through GuestControllerListener. ImprovedGuestControllerRequest
 * calls share a second tracking string, which is what cancelPendingRequests, refreshToken and
 * loginSSO cancel by. Several calls read the DIDGuest singleton for token, SWID or login state
 * first. An API key is cached in SharedPreferences, cleared on key errors and refetched before a
 * single marketing retry.
 */
package com.evtetec.id.android.guestcontroller;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;

import com.evtetec.id.android.DIDGuest;
import com.evtetec.id.android.DIDGuestProfile;
import com.evtetec.id.android.DIDLogLevel;
import com.evtetec.id.android.DIDLogger;
import com.evtetec.id.android.DIDSessionConfig;
import com.evtetec.id.android.DIDSessionManagerUnrecoverableFailure;
import com.evtetec.id.android.DIDToken;
import com.evtetec.id.android.DIDUtils;
import com.evtetec.id.android.IDIDSessionManager;
import com.evtetec.id.android.improvedguestcontroller.ImprovedGuestControllerError;
import com.evtetec.id.android.improvedguestcontroller.ImprovedGuestControllerRequest;
import com.evtetec.id.android.improvedguestcontroller.ImprovedGuestControllerResponse;
import com.evtetec.id.android.localdata.DIDGuestDataStorageStrategy;
import com.evtetec.id.android.log.DIDEventParams;
import com.evtetec.id.android.log.DIDTracker;
import com.evtetec.id.android.log.DIDTrackerContext;
import com.evtetec.id.android.processor.DIDInternalElement;
import com.evtetec.id.android.volley.VolleyManager;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@DIDInternalElement
public class GuestController implements DIDEventParams {
    /**
     * Serves three roles here: the log tag, the Volley tag for GuestControllerRequest queues, and
     * the name of the SharedPreferences file that holds the API key.
     */
    static final String TAG = GuestController.class.getSimpleName();

    /**
     * Used by the instance methods to build main-looper Handlers and to open SharedPreferences.
     * The static methods take their own Context argument instead.
     */
    protected Context context;
    /**
     * Queue used by the instance methods that work with ImprovedGuestControllerRequest. The static
     * methods and createMarketingWithRetry call VolleyManager.getInstance themselves.
     */
    protected VolleyManager volleyManager;

    /**
     * Listener interface to convey return data to the caller
     */
    @DIDInternalElement
    public interface GuestControllerListener {
        /**
         * Called when requests succeed
         *
         * @param response
         */
        void onSuccessResponse(GuestControllerResponse response);

        /**
         * Called when requests fails
         *
         * @param error
         */
        void onErrorResponse(VolleyError error);
    }

    /**
     * Listener interface to convey return data to the caller
     */
    @DIDInternalElement
    public interface ApiKeyResponse {
        /**
         * Called with the API key, or with an error code when no key could be obtained
         *
         * @param apiKey
         * @param errorCode
         */
        void onApiKey(String apiKey, String errorCode);
    }

    /**
     * Constructor.
     *
     * @param context associated context
     */
    @DIDInternalElement
    public GuestController(Context context) {
        // Kept so that later callbacks can post to this context's main looper and read the API key
        // preferences.
        this.context = context;
        volleyManager = VolleyManager.getInstance(context);
    }

    /**
     * Logs the guest in with social login parameters.
     *
     * @param headers  params
     * @param listener success listener
     */
    @DIDInternalElement
    public static void loginSocial(Context context, final Map<String, String> headers, final JSONObject params, final GuestControllerListener listener) {
        // A null body is reported through the listener with a null error rather than an exception,
        // so listeners must tolerate a null VolleyError.
        if (params == null) {
            listener.onErrorResponse(null);
            return;
        }
        // Social login goes to the base URL plus "/guest/login/social" and needs no Authorization
        // header.
        String url = DIDSessionConfig.getGCBaseUrl() + "/guest/login/social";

        // one-click login when an email is provided
        if (params.has("email")) {
            // The query string is appended only when the JSON body has an "email" key; any other
            // body posts to the plain path.
            url += "?oneClick=true";
        }
        // Headers pass through withLogParams, so they may come back as null when the caller passed
        // null and debug logging is off.
        GuestControllerRequest request = new GuestControllerRequest(
                context,
                1, // POST
                url,
                GuestControllerResponse.class,
                withLogParams(headers),
                params.toString(),
                false,
                new Response.Listener<GuestControllerResponse>() {
                    @Override
                    public void onResponse(GuestControllerResponse response) {
                        listener.onSuccessResponse(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        listener.onErrorResponse(error);
                    }
                }
        );
        // Queued under TAG, so cancelPendingRequests, which cancels by the improved tracking
        // string, does not cancel this request.
        VolleyManager.getInstance(context).addToRequestQueue(request, TAG);
    }

    /**
     * Re-loads the guest data from the GuestController instead of using the local stored guest.
     *
     * @param context
     * @param headers
     * @param listener
     */
    @DIDInternalElement
    public static void refreshGuestData(Context context,
                                          final Map<String, String> headers,
                                          final GuestControllerListener listener) {

        // The singleton is read once here; the checks below need a token carrying both an SWID and
        // an access token before any request is sent.
        final DIDGuest guest = DIDGuest.getInstance();

        if (!guest.hasToken() ||
                !guest.getTokenInternal().hasSWID() ||
                !guest.getTokenInternal().hasAccessToken()) {

            // A missing credential is reported synchronously on the caller's thread with a fixed
            // error code, and no network call is made.
            listener.onErrorResponse(new GuestControllerError("AUTHORIZATION_INVALID_OR_EXPIRED_TOKEN"));
            return;
        }

        // The guest resource is addressed by SWID, for example base plus "/guest/" plus the SWID
        // from the token.
        String url = DIDSessionConfig.getGCBaseUrl() + "/guest/" + guest.getTokenInternal().getSWID();
        // authHeaders cannot return null here, because the guard above already needs an access
        // token. That makes putAll on the result sound.
        Map<String, String> modifiedHeaders = withLogParams(authHeaders());
        // Caller headers are merged last, so a caller-supplied "Authorization" or
        // "log-core-requests" entry overrides the computed one.
        if (headers != null)
            modifiedHeaders.putAll(headers);

        // GET with no body; the parsed response is handed to the listener unchanged, with no local
        // guest update, unlike updateGuest.
        GuestControllerRequest request = new GuestControllerRequest(
                context,
                0, // GET
                url,
                GuestControllerResponse.class,
                modifiedHeaders,
                null,
                false,
                new Response.Listener<GuestControllerResponse>() {
                    @Override
                    public void onResponse(GuestControllerResponse response) {
                        listener.onSuccessResponse(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        listener.onErrorResponse(error);
                    }
                }
        );
        VolleyManager.getInstance(context).addToRequestQueue(request, TAG);
    }


    /**
     * Sets the logging header to true if the log level is at least debug and the current env is not
     * prod.
     *
     * @param headers
     * @return
     */
    private static Map<String, String> withLogParams(Map<String, String> headers) {
        // Both conditions must hold. For example, a log level at or above debug with env "PROD"
        // leaves the map untouched, because the env comparison ignores case.
        if (DIDSessionConfig.getLogLevel().getCode() >= DIDLogLevel.DID_LOG_LEVEL_DEBUG.getCode() &&
                !DIDSessionConfig.getEnv().equalsIgnoreCase("prod")) {
            // Creates a map only when the header is actually added; otherwise a null input is
            // returned as null.
            if (headers == null)
                headers = new HashMap<>();

            // The map passed in is mutated in place, which createMarketingWithRetry depends on
            // since it ignores the return value.
            headers.put("log-core-requests", "true");
        }
        // Returns the same instance it received whenever that was non-null, so callers may use
        // either the argument or the result.
        return headers;
    }

    /**
     * Update the guest on GuestController.
     * @param context
     * @param headers
     * @param guestJson
     * @param storage
     * @param listener
     */
    @DIDInternalElement
    public static void updateGuest(final Context context,
                                     Map<String, String> headers,
                                     String guestJson,
                                     final DIDGuestDataStorageStrategy storage,
                                     final GuestControllerListener listener) {

        // Same credential guard as refreshGuestData, but failure here reaches the listener as a
        // null error rather than a GuestControllerError.
        final DIDGuest guest = DIDGuest.getInstance();
        DIDToken token = guest.getTokenInternal();

        if (!guest.hasToken() ||
                !token.hasSWID() ||
                !token.hasAccessToken()) {

            listener.onErrorResponse(null);
            return;
        }

        // POSTs the caller's raw JSON string to the same SWID-addressed guest resource that
        // refreshGuestData reads.
        String url = DIDSessionConfig.getGCBaseUrl() + "/guest/" + token.getSWID();
        Map<String, String> modifiedHeaders = withLogParams(authHeaders());
        if (headers != null)
            modifiedHeaders.putAll(headers);

        GuestControllerRequest request = new GuestControllerRequest(
                context,
                1, // POST
                url,
                GuestControllerResponse.class,
                modifiedHeaders,
                guestJson,
                false,
                new Response.Listener<GuestControllerResponse>() {
                    @Override
                    public void onResponse(GuestControllerResponse response) {
                        // When the response has data, the local guest singleton is merged with it
                        // and then persisted through the storage strategy, in that order, so
                        // storage receives the merged JSON.
                        if (response.hasData()) {
                            try {
                                DIDGuest guest = DIDGuest.getInstance();
                                guest.update(response.getData());
                                storage.setGuestData(guest.getGuestJSON().toString());
                            } catch (DIDGuest.GuestException e) {
                                // A merge failure is only logged; the listener still gets
                                // onSuccessResponse, and the stored guest data is left as it was.
                                DIDLogger.logException(TAG, e);
                            }
                        }
                        // Runs whether or not data was present or the merge failed, so success
                        // here means only that the HTTP call succeeded.
                        listener.onSuccessResponse(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        listener.onErrorResponse(error);
                    }
                }
        );
        VolleyManager.getInstance(context).addToRequestQueue(request, TAG);
    }

    /**
     * Public entry point; starts with the retry flag false so that one key-refresh retry remains
     * available.
     */
    @DIDInternalElement
    public void createMarketing(final Context context, Map<String, String> headers, String marketingJson, final GuestControllerListener listener) {
        createMarketingWithRetry(context, headers, marketingJson, listener, false);
    }

    @DIDInternalElement
    final void createMarketingWithRetry(final Context context, Map<String, String> headers, final String marketingJson, final GuestControllerListener listener, final boolean retryingWithNewApiKey) {

        // Captured as a final local so the error callback can pass the caller's original headers
        // into the retry call.
        final Map<String, String> providedHeaders = headers;

        String url = DIDSessionConfig.getGCBaseUrl() + "/marketing";

        // The map starts empty, not with authHeaders, so marketing creation sends no bearer token
        // of its own.
        Map<String, String> modifiedHeaders = new HashMap<>();
        // Adds the logging header in place when enabled; the returned reference is the same map.
        withLogParams(modifiedHeaders);

        if (providedHeaders != null) {
            modifiedHeaders.putAll(providedHeaders);
        }

        Response.Listener<GuestControllerResponse> successListener = new Response.Listener<GuestControllerResponse>() {
        @Override
        public void onResponse(GuestControllerResponse response) {
            // A response with data stores whatever "api-key" header came back, which may be null
            // and then clears the stored key.
            if (response.hasData()) {
                String apiKey = (String) response.getHeaders().get("api-key");
                setGuestControllerAPIKeyToStore(context, apiKey);
            }
            listener.onSuccessResponse(response);
        }};

        Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            // on an invalid or rate limited key, fetch a new key and retry once
            if (!retryingWithNewApiKey && ("API_KEY_INVALID".equals(error.getMessage()) || "RATE_LIMITED".equals(error.getMessage()))){
                // The stored key is cleared first so that getApiKey below cannot return the
                // rejected cached value and must request a new one.
                setGuestControllerAPIKeyToStore(context, null);
                // getApiKey invokes this callback only when it has a key or has hit an error
                // response. A success response without an "api-key" header never triggers the
                // retry.
                getApiKey(new ApiKeyResponse() {
                   @Override
                   public void onApiKey(String apiKey, String errorCode) {
                       // The retry runs whatever apiKey or errorCode arrived, with the flag set to
                       // true, so a second key error goes straight to the listener.
                       createMarketingWithRetry(context, providedHeaders, marketingJson, listener, true);
                   }
               });
            } else {
                listener.onErrorResponse(error);
            }
        }};

        // The seventh argument is true here and false in every other GuestControllerRequest in
        // this class.
        GuestControllerRequest request = new GuestControllerRequest(context,
                1, // POST
                url,
                GuestControllerResponse.class,
                modifiedHeaders,
                marketingJson,
                true,
                successListener,
                errorListener
        );
        VolleyManager.getInstance(context).addToRequestQueue(request, TAG);
    }

    /**
     * Cancels any requests that are pending in the queue
     */
    @DIDInternalElement
    public void cancelPendingRequests() {
        // Cancels only requests queued under this tracking string, meaning the
        // ImprovedGuestControllerRequest calls, not those queued under TAG.
        volleyManager.cancelAll("com.evtetec.id.android.improvedguestcontroller.GUEST_CONTROLLER_REQUEST_TRACKING_TAG");
    }

    /**
     * Updates the editable profile fields of the current logged in guest.
     *
     * @param profile   a DIDProfile
     * @param storage   data storage strategy for writing
     * @param pSuccess  successCompletion action
     * @param pFailure  failurecompletion action
     * @throws Exception if the profile cannot be converted to JSON
     */
    @DIDInternalElement
    public void setProfile(final DIDGuestProfile profile,
                           final DIDGuestDataStorageStrategy storage,
                           final IDIDSessionManager.RequestSuccess<JSONObject> pSuccess,
                           final IDIDSessionManager.RequestFailure pFailure) throws Exception {
        // Copied into a final local so the debug log below can use it alongside the other captured
        // values.
        final String traceTag = TAG;

        // A null profile and a logged-out guest both return silently after logging; neither
        // callback is invoked, and no tracker event is started.
        if (profile == null) {
            DIDLogger.error(TAG, "Profile parameter is required.");
            return;
        } else {
            DIDLogger.debug(TAG, String.format("setProfile input profile: %s", profile.toString()));
        }

        if (!DIDGuest.getInstance().isLoggedIn()){
            String errMsg = "Attempting to update profile fields when there's no guest logged in.";
            DIDLogger.error(TAG, errMsg);
            return;
        }
        final DIDTracker tracker = DIDTracker.getInstance(this.context);
        // Starts a timed event; each response path below closes it through trackError and
        // logTimedEvent in its finally block.
        final String correlationId = tracker.correlationIdForNewTimedEvent("api:seteditableprofilefields", false);
        try {
            // Only a JSONException from here or from the body below is rethrown to the caller;
            // failures inside the callbacks are routed to pFailure instead.
            JSONObject requestBody = profile.toGuestControllerJSON();
            Map<String, String> headers = new HashMap<>();
            // The bearer token and SWID are read from the singleton now, so they reflect the guest
            // at call time, not at response time.
            headers.put("Authorization", "BEARER " + DIDGuest.getInstance().getTokenInternal().getAccessToken());
            DIDTrackerContext trackerContext = tracker.getTrackerContext(correlationId);
            // Adds the tracker's session id and reporting headers tied to this correlation id, so
            // the server request can be matched to the timed event.
            headers.putAll(trackerContext.getCurrentSessionIdsAndReporting());
            // The URL is the guest base path followed by the SWID segment.
            Uri.Builder builder = baseUriBuilder().appendPath(DIDGuest.getInstance().getTokenInternal().getSWID());
            String url = builder != null ? builder.toString() : null;
            DIDLogger.debug(traceTag, String.format("setProfileFields:\nurl:%s\nheaders:%s\nrequest:%s" , url, headers.toString(), requestBody != null ? requestBody.toString(2) : null));
            ImprovedGuestControllerRequest request = new ImprovedGuestControllerRequest.Builder(ImprovedGuestControllerRequest.RequestMethod.POST, url)
                    .setHeaders(headers)
                    .setRequestBody(requestBody)
                    .setListener(new Response.Listener<ImprovedGuestControllerResponse>() {

                        @Override
                        public void onResponse(ImprovedGuestControllerResponse response) {
                            boolean fSuccess = true;
                            String errorCode = null;
                            String errorDescription = null;
                            String correlationFailureCode = null;
                            try {
                                JSONObject data = response.getData();
                                // getString throws when "etag" is missing, which sends control to
                                // the catch block and reports the response as a failure.
                                String etag = data.getString("etag");
                                if (!etag.equals(profile.getEtag())) {
                                    // The profile's etag is replaced with the server's, so a later
                                    // setProfile call on the same profile sends the current value.
                                    profile.setEtag(etag);
                                }
                                String responseJSON = data.toString(2);
                                DIDLogger.info(TAG, String.format("GuestController Response:\n%s", responseJSON));
                                DIDGuest guest = DIDGuest.getInstance();
                                // Merges the server data into the guest singleton before
                                // persisting it. A failure in either step is caught below and
                                // turns the outcome into a failure.
                                guest.update(data);
                                storage.setGuestData(guest.getGuestJSON().toString());
                                if (pSuccess != null) {
                                    // The success callback is posted to the main looper, so it
                                    // runs after this method returns and sees the updated etag in
                                    // toClientJSON.
                                    Handler mainHandler = new Handler(context.getMainLooper());
                                    Runnable myRunnable = new Runnable() {
                                        @Override
                                        public void run() {
                                            pSuccess.onSuccess(profile.toClientJSON());
                                        }
                                    };
                                    mainHandler.post(myRunnable);
                                }
                            } catch (Exception e) {
                                final Exception ex = e;
                                DIDLogger.logException(TAG, ex);
                                if (pFailure != null) {
                                    // The exception's string form and message become the failure's
                                    // error code and description; the tracker fields are then
                                    // taken from the failure object.
                                    final DIDSessionManagerUnrecoverableFailure failure = new DIDSessionManagerUnrecoverableFailure(ex.toString(), ex.getMessage());
                                    fSuccess = false;
                                    correlationFailureCode = failure.getErrorCode();
                                    errorCode = failure.getErrorDescription();
                                    errorDescription = ex.getMessage();
                                    tracker.logTimedEvent(correlationId, fSuccess);
                                    Handler mainHandler = new Handler(context.getMainLooper());
                                    Runnable myRunnable = new Runnable() {
                                        @Override
                                        public void run() {
                                            pFailure.onFailure(failure);
                                        }
                                    };
                                    mainHandler.post(myRunnable);
                                }
                            } finally {
                                // Runs on every path. On success, errorCode,
                                // correlationFailureCode and errorDescription are all still null.
                                tracker.trackError(correlationId, errorCode, correlationFailureCode, errorDescription);
                                tracker.logTimedEvent(correlationId, fSuccess);
                            }
                        }
                    })
                    .setErrorListener(new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {

                            boolean fSuccess = false;
                            String errorCode = null;
                            String errorDescription = null;
                            try {
                                // Wraps the Volley error to extract the key error code and
                                // category that the tracker records below.
                                ImprovedGuestControllerError guestControllerError = new ImprovedGuestControllerError(error);
                                boolean isSuccess = guestControllerError.isSuccess();
                                errorCode = guestControllerError.getKeyErrorCode();
                                errorDescription = guestControllerError.getKeyErrorCategory();
                                // Reads the raw body using the charset from the response headers.
                                // A null networkResponse throws here and is handled by the catch
                                // block as a generic failure.
                                byte[] responseData = error.networkResponse.data;
                                String errContent = new String(responseData, HttpHeaderParser.parseCharset(error.networkResponse.headers));
                                JSONObject responseErrorJSON = new JSONObject(errContent);
                                String responseErrorJSONString = responseErrorJSON.toString(2);
                                DIDLogger.error(TAG, String.format("ERROR*** setEditableProfileFields FAILED:\n%s", responseErrorJSONString));
                                // The error body may carry both "data" and "error" objects; only
                                // "data" can update the etag, and "error" is only logged.
                                JSONObject responseData1 = responseErrorJSON.optJSONObject("data");
                                JSONObject responseError = responseErrorJSON.optJSONObject("error");
                                if (responseData1 != null) {
                                    // optString yields an empty string when etag is absent, so a
                                    // "data" object without an etag overwrites the profile's etag
                                    // with "".
                                    String etag = responseData1.optString("etag");
                                    if (!etag.equals(profile.getEtag())) {
                                        profile.setEtag(etag);
                                    }
                                }
                                String responseErrorString = responseError != null ? responseError.toString(2) : null;
                                DIDLogger.wtf(TAG, String.format("*** setEditableProfileFields failed:\n%s", responseErrorString));
                                if (pFailure != null) {
                                    final ImprovedGuestControllerError finalGuesController = guestControllerError;
                                    Handler mainHandler = new Handler(context.getMainLooper());
                                    Runnable myRunnable = new Runnable() {
                                        @Override
                                        public void run() {
                                            // The failure is built from the wrapped error, so
                                            // callers see its parsed code and category rather than
                                            // the raw Volley message.
                                            pFailure.onFailure(new DIDSessionManagerUnrecoverableFailure(finalGuesController));
                                        }
                                    };
                                    mainHandler.post(myRunnable);
                                } else {
                                    // Without a pFailure callback, the tracker outcome follows the
                                    // error object's own success flag instead of staying false.
                                    fSuccess = isSuccess;
                                }
                            } catch (Exception e) {
                                final Exception ex = e;
                                // Any exception while parsing the error body becomes the tracked
                                // code and description, and pFailure receives a failure built from
                                // it.
                                errorCode = ex.getMessage();
                                errorDescription = ex.toString();
                                DIDLogger.logException(TAG, ex);
                                if (pFailure != null) {
                                    Handler mainHandler = new Handler(context.getMainLooper());
                                    Runnable myRunnable = new Runnable() {
                                        @Override
                                        public void run() {
                                            pFailure.onFailure(new DIDSessionManagerUnrecoverableFailure(ex.toString(), ex.getMessage()));
                                        }
                                    };
                                    mainHandler.post(myRunnable);
                                }
                            } finally {
                                // The argument order differs from the success path: here the
                                // category goes in the third slot and null in the fourth.
                                tracker.trackError(correlationId, errorCode, errorDescription, null);
                                tracker.logTimedEvent(correlationId, fSuccess);
                            }
                        }
                    }).build();
            // Queued under the shared tracking string, so a later refreshToken, loginSSO or
            // cancelPendingRequests call can cancel this request.
            volleyManager.addToRequestQueue(request, "com.evtetec.id.android.improvedguestcontroller.GUEST_CONTROLLER_REQUEST_TRACKING_TAG");
        } catch (JSONException e) {
            DIDLogger.logException(TAG, e);
            throw e;
        }
    }
    /**
     * Refreshes the guest's authorization with a refresh token.
     * On failure, returns the {@link GuestControllerError} information.
     *
     * @param rtoken  Refresh token
     * @param headers current session headers
     * @param success success listener
     * @param failure error listener
     */
    @DIDInternalElement
    public void refreshToken(String rtoken,
                             Map<String, String> headers,
                             Response.Listener<ImprovedGuestControllerResponse> success,
                             Response.ErrorListener failure) {
        // Invalid input is only logged; neither listener is called, so callers get no callback for
        // an empty token or null headers.
        if (DIDUtils.isNullOrEmpty(rtoken)) {
            DIDLogger.error(TAG, "refreshToken must be specified");
            return;
        }

        if (headers == null) {
             DIDLogger.error(TAG, "currentSessionIds must be present in header");
             return;
        }

        // Every pending tracked request, including an in-flight setProfile, is cancelled before
        // the refresh is queued, so the refresh is the only one left running.
        volleyManager.cancelAll("com.evtetec.id.android.improvedguestcontroller.GUEST_CONTROLLER_REQUEST_TRACKING_TAG");

        Uri.Builder builder = baseUriBuilder();

        Map<String, String> params = new HashMap<>();
        params.put("refreshToken", rtoken);
        // The path becomes the guest base path plus "/refresh-auth", and the body is a JSON object
        // with the single "refreshToken" field.
        builder.appendPath("refresh-auth");

        ImprovedGuestControllerRequest request = new ImprovedGuestControllerRequest.Builder(ImprovedGuestControllerRequest.RequestMethod.POST, builder.toString())
                .setHeaders(headers)
                .setRequestBody(new JSONObject(params))
                .setListener(new UiInvokerResponseListener(success))
                .setErrorListener(new UiInvokerErrorResponseListener(failure))
                .build();
        volleyManager.addToRequestQueue(request, "com.evtetec.id.android.improvedguestcontroller.GUEST_CONTROLLER_REQUEST_TRACKING_TAG");
    }

    /**
     * On success, logs the user out.  On failure, returns the {@link GuestControllerError} information.
     *
     * @param success success listener
     * @param failure error listener
     * @param headers current session headers
     */
    @DIDInternalElement
    public void logout(Response.Listener<ImprovedGuestControllerResponse> success,
                       Response.ErrorListener failure,
                       Map<String, String> headers
                       ) {

        final DIDGuest guest = DIDGuest.getInstance();
        // Ensure we're logged in
        if (!guest.isLoggedIn()) {
            // Unlike the wrapped callbacks below, this early failure is delivered synchronously on
            // the calling thread.
            failure.onErrorResponse(new VolleyError("User is not logged in."));
            return;
        }

        final DIDToken didToken = guest.getTokenInternal();

        // Build up the post body with the tokens
        JSONObject jsonRequestBody;
        try {
            // Only the access token goes into the "tokens" array, for example a body of
            // {"tokens":["<access token>"]}.
            JSONArray jsonArray = new JSONArray();
            jsonArray.put(didToken.getAccessToken());
            jsonRequestBody = new JSONObject();
            jsonRequestBody.put("tokens", jsonArray);
        } catch (JSONException e) {
            // A JSON build error is turned into a VolleyError and delivered synchronously, in the
            // same way as the logged-out case.
            failure.onErrorResponse(new VolleyError(e));
            return;
        }

        final String urlPath = didToken.getSWID();

        Uri.Builder builder = baseUriBuilder();

        // Yields the guest base path, then the SWID segment, then "logout".
        builder.appendPath(urlPath).appendPath("logout");
        ImprovedGuestControllerRequest request = new ImprovedGuestControllerRequest.Builder(ImprovedGuestControllerRequest.RequestMethod.POST, builder.toString())
                .setRequestBody(jsonRequestBody)
                .setHeaders(headers)
                .setListener(new UiInvokerResponseListener(success))
                .setErrorListener(new UiInvokerErrorResponseListener(failure))
                .build();
        volleyManager.addToRequestQueue(request, "com.evtetec.id.android.improvedguestcontroller.GUEST_CONTROLLER_REQUEST_TRACKING_TAG");
    }

    /**
     * Requests the permission status of an activity for the given guest.
     *
     * @param activityCode Code
     * @param accessToken  Token to use
     * @param swid         Swid of current user
     * @param success      success listener
     * @param failure      listener
     */
    @DIDInternalElement
    public void getActivityStatus(String activityCode,
                                  String accessToken,
                                  String swid,
                                  Response.Listener<ImprovedGuestControllerResponse> success,
                                  Response.ErrorListener failure,
                                  final String correlationId) {
        // A logged-out guest makes this return without calling either listener. The accessToken
        // and swid arguments are used as passed, not read from the singleton.
        if (!DIDGuest.getInstance().isLoggedIn()) {
            DIDLogger.error(TAG, "Attempting to get activity status when there's no guest logged in.");
            return;
        }

        // This local shadows the context field; it may be null for an unknown correlation id, and
        // then only the Authorization header is sent.
        DIDTrackerContext context = DIDTracker.getInstance(this.context).getTrackerContext(correlationId);
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", "BEARER " + accessToken);
        if (context != null)
            headers.putAll(context.getCurrentSessionIdsAndReporting());

        // For example, activity code "X" produces the guest base path plus
        // "/activity-permission/<swid>?activityCode=X", with the code URL-encoded by the builder.
        Uri.Builder builder = baseUriBuilder()
                .appendPath("activity-permission")
                .appendPath(swid)
                .appendQueryParameter("activityCode", activityCode);

        ImprovedGuestControllerRequest request = new ImprovedGuestControllerRequest.Builder(ImprovedGuestControllerRequest.RequestMethod.GET, builder.toString())
                .setHeaders(headers)
                .setListener(new UiInvokerResponseListener(success))
                .setErrorListener(new UiInvokerErrorResponseListener(failure))
                .build();

        volleyManager.addToRequestQueue(request, "com.evtetec.id.android.improvedguestcontroller.GUEST_CONTROLLER_REQUEST_TRACKING_TAG");
    }


    @DIDInternalElement
    public void getApiKey(final ApiKeyResponse apiKeyResponse) {
        // A cached key is returned at once on the calling thread; only when none is stored does a
        // network request go out.
        String storedApiKey = getStoredAPIKeyForGuestController(context);

        if (storedApiKey != null) {
            apiKeyResponse.onApiKey(storedApiKey,null);
        } else {
            handleApiRequest(
                new Response.Listener<ImprovedGuestControllerResponse>() {
                    @Override
                    public void onResponse(ImprovedGuestControllerResponse response) {
                        String apiKey = (String) response.getHeaders().get("api-key");
                        // The key is stored before the caller is notified, so the callback and any
                        // later getApiKey call see the same cached value.
                        if (apiKey != null) {
                            setGuestControllerAPIKeyToStore(context, apiKey);
                            apiKeyResponse.onApiKey(apiKey,null);
                        }
                    }
                },
                new Response.ErrorListener(){
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        DIDLogger.debugThrowable(TAG, "getAPiKey: GC error", error);
                        // The default code is the Volley message; a connectivity error replaces
                        // it, and a structured error body replaces it again.
                        String errorCode = error.getMessage();
                        // Builds a response wrapper from the error's network response so that
                        // connectivity state and structured errors can be inspected.
                        ImprovedGuestControllerResponse response = new ImprovedGuestControllerResponse(error.networkResponse);
                        if (response.isConnectivityError()) {
                            errorCode = "CONNECTIVITY_ERROR";
                        }

                        if (response.hasError()) {
                            // Get the failure category detail so we can determine the error code
                            JSONObject errorObj = response.getError().getErrors().getFirstErrorMatchingCategory("FAILURE_BY_DESIGN");
                            if (errorObj != null) {
                                try {
                                    errorCode = (String) errorObj.get("code");
                                } catch (JSONException jsone) {
                                    DIDLogger.errorThrowable(TAG, "There was problem trying to get the designed failure response error code", jsone);
                                }
                            } else {
                                errorCode = "UNKNOWN_ERROR_CATEGORY";
                            }
                        }
                        // The cached key is cleared on every error path, so the next getApiKey
                        // call always goes back to the network.
                        setGuestControllerAPIKeyToStore(context, null);
                        apiKeyResponse.onApiKey(null,errorCode);
                    }
                }
            );
        }
    }

    @DIDInternalElement
    public void handleApiRequest(Response.Listener<ImprovedGuestControllerResponse> success, Response.ErrorListener failure) {
        // The key endpoint is the base URL plus "api-key", with no "guest" segment and no headers
        // or body.
        Uri.Builder builder = Uri.parse(DIDSessionConfig.getGCBaseUrl()).buildUpon();
        builder.appendPath("api-key");

        ImprovedGuestControllerRequest request = new ImprovedGuestControllerRequest.Builder(ImprovedGuestControllerRequest.RequestMethod.POST, builder.toString())
                .setListener(success)
                .setErrorListener(failure)
                .build();
        volleyManager.addToRequestQueue(request, "com.evtetec.id.android.improvedguestcontroller.GUEST_CONTROLLER_REQUEST_TRACKING_TAG");
    }

    @DIDInternalElement
    public String getStoredAPIKeyForGuestController(Context context) {
        // Reads from a private preferences file named after TAG; a missing key gives null, which
        // getApiKey treats as "no cached key".
        SharedPreferences sp = context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
        String apiKey = sp.getString("GC_API_KEY",null);
        return apiKey;
    }
    
    @DIDInternalElement
    public void setGuestControllerAPIKeyToStore(Context context, String apiKeyValue) {
        SharedPreferences sp = context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Passing null removes the entry, which is how the error paths clear the cached key.
        editor.putString("GC_API_KEY", apiKeyValue);
        // apply updates the in-memory preferences at once and writes to disk asynchronously, so an
        // immediate read already sees the new value.
        editor.apply();
    }

    /**
     * Logs the guest in with a refresh token, without requiring the user to re-authenticate.
     *
     * @param rtoken  Refresh token
     * @param headers current session headers
     * @param success success listener
     * @param failure error listener
     */
    @DIDInternalElement
    public void loginSSO(final String rtoken,
                         final Map<String, String> headers,
                         Response.Listener<ImprovedGuestControllerResponse> success,
                         Response.ErrorListener failure) {

        // Cancellation runs before the checks below, so a call with an empty token or null headers
        // still drops all pending tracked requests.
        volleyManager.cancelAll("com.evtetec.id.android.improvedguestcontroller.GUEST_CONTROLLER_REQUEST_TRACKING_TAG");

        if (DIDUtils.isNullOrEmpty(rtoken)) {
            DIDLogger.error(TAG, "refreshToken parameter invalid");
            return;
        }

        if (headers == null) {
            DIDLogger.error(TAG, "currentSessionIds must be present in header");
            return;
        }

        Uri.Builder builder = baseUriBuilder();

        Map<String, String> params = new HashMap<>();
        // The path becomes the guest base path plus "/login/refreshToken".
        builder.appendPath("login").appendPath("refreshToken");
        params.put("refreshToken", rtoken);

        ImprovedGuestControllerRequest.Builder requestBuilder = new ImprovedGuestControllerRequest.Builder(ImprovedGuestControllerRequest.RequestMethod.POST, builder.toString())
                .setHeaders(headers)
                .setListener(new UiInvokerResponseListener(success))
                .setErrorListener(new UiInvokerErrorResponseListener(failure));

        // params always holds "refreshToken" at this point, so the body is always set.
        if (!params.isEmpty()) {
            requestBuilder.setRequestBody(new JSONObject(params));
        }

        ImprovedGuestControllerRequest request = requestBuilder.build();
        volleyManager.addToRequestQueue(request, "com.evtetec.id.android.improvedguestcontroller.GUEST_CONTROLLER_REQUEST_TRACKING_TAG");
    }

    /**
     * Returns null when there is no token or no access token, otherwise a new mutable map with
     * just the bearer Authorization header.
     */
    private static Map<String, String> authHeaders() {
        Map<String, String> headers = null;

        DIDGuest guest = DIDGuest.getInstance();
        if (guest.hasToken() && guest.getTokenInternal().hasAccessToken()) {
            headers = new HashMap<>();
            headers.put("Authorization", "BEARER " + guest.getTokenInternal().getAccessToken());
        }
        return headers;
    }

    /**
     * Appends a single "guest" segment to the configured base URL; callers append further
     * segments, such as the SWID or "refresh-auth", to this builder.
     */
    static Uri.Builder baseUriBuilder() {
        return Uri.parse(DIDSessionConfig.getGCBaseUrl())
                .buildUpon()
                .appendPath("guest");
    }

    /**
     * Private wrapper for response listeners which will execute listeners on main thread.
     */
    private class UiInvokerResponseListener implements Response.Listener<ImprovedGuestControllerResponse> {
        /**
         * A null delegate is allowed; the response is then dropped without posting anything.
         */
        private final Response.Listener<ImprovedGuestControllerResponse> delegate;
        private UiInvokerResponseListener(Response.Listener<ImprovedGuestControllerResponse> delegate) {
            this.delegate = delegate;
        }
        @Override
        public void onResponse(final ImprovedGuestControllerResponse response) {
            if(null != delegate){
                // A fresh Handler on the main looper is created for each response, and the
                // delegate runs later on the UI thread.
                new Handler(context.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        delegate.onResponse(response);
                    }
                });
            }
        }
    }
    /**
     * Private wrapper for error listeners which will execute listeners on main thread.
     */
    private class UiInvokerErrorResponseListener implements Response.ErrorListener {
        /**
         * As with the response wrapper, a null delegate makes errors disappear silently.
         */
        private final Response.ErrorListener delegate;
        private UiInvokerErrorResponseListener(Response.ErrorListener delegate) {
            this.delegate = delegate;
        }
        @Override
        public void onErrorResponse(final VolleyError error) {
            if (null != delegate) {
                // Posting to the main looper means the failure callback runs after the current
                // Volley delivery returns, never inline.
                new Handler(context.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        delegate.onErrorResponse(error);
                    }
                });
            }
        }
    }
}
