/*
 * Keeps the signed-in guest as one JSON object in a process-wide singleton and answers questions
 * about its token, profile, display name, entitlements, s2 value and etag by reading keys from
 * that object. update merges an incoming guest into the current one, keeps an existing high-trust
 * time, fills token timestamps, URL-encodes s2 and rejects objects without a token. The static
 * async getInstance either answers from the cached copy or asks GuestController for fresh data,
 * stores it through a storage strategy and then calls back. Each of its paths ends the tracker's
 * timed event. The singleton must already hold a token before the async path can succeed.
 */
package com.evtetec.id.android;

import android.content.Context;

import com.android.volley.VolleyError;
import com.evtetec.id.android.annotation.DIDTrace;
import com.evtetec.id.android.guestcontroller.GuestController;
import com.evtetec.id.android.guestcontroller.GuestControllerError;
import com.evtetec.id.android.guestcontroller.GuestControllerResponse;
import com.evtetec.id.android.localdata.DIDGuestDataStorageStrategy;
import com.evtetec.id.android.localdata.DIDGuestDataStorageStrategyFactory;
import com.evtetec.id.android.log.DIDInstrumented;
import com.evtetec.id.android.log.DIDTracker;
import com.evtetec.id.android.log.DIDTrackerContext;
import com.evtetec.id.android.processor.DIDInternalElement;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DIDGuest {
    static final String TAG = DIDGuest.class.getSimpleName();
    /**
     * The whole guest as last accepted by update; null after update receives a null or empty
     * guest. Every has and get method reads from it.
     */
    protected JSONObject guestJson;
    /**
     * Cache for getGuestWithoutToken; update resets it whenever guestJson is replaced so it is
     * rebuilt from the new guest.
     */
    private JSONObject guestWithoutToken;

    /**
     * Created lazily by the no-argument getInstance; the async getInstance never creates it and
     * treats null as not logged in.
     */
    protected static DIDGuest instance = null;

    @DIDInstrumented
    public class GuestException extends Exception {
        private static final long serialVersionUID = 1L;

        public GuestException() {
            super("Invalid DIDGuest object");
        }
    }

    /**
     * Protected so instances come from getInstance or from subclasses.
     */
    protected DIDGuest() {
    }

    @DIDInstrumented
    public boolean isLoggedIn() {
        // Logged in means only that guestJson has a "token" key; token expiry is not checked here.
        return hasToken();
    }

    @DIDInstrumented
    public long secondsUntilRefreshTokenExpiration() {
        // Unlike the two methods below, there is no guest or token guard, so without a token the
        // result comes from a DIDToken built on null.
        return getTokenInternal().getSecondsUntilRefreshTokenExpiration();
    }

    @DIDInstrumented
    public long secondsUntilTokenExpiration() {
        // Returns 0 without a guest or token, so isAccessTokenExpired reports false in that case
        // because 0 is not below 0.
        if (hasGuest() && hasToken()) {
            return getTokenInternal().secondsUntilTokenExpiration();
        } else {
            return 0;
        }
    }

    @DIDInstrumented
    public long secondsUntilLowTrust() {
        if (hasGuest() && hasToken()) {
            return getTokenInternal().secondsUntilLowTrust();
        } else {
            return 0;
        }
    }

    @DIDInstrumented
    public boolean isAccessTokenExpired() {
        // Only a strictly negative count is expired; exactly 0 seconds left, or no token at all,
        // counts as not expired.
        return secondsUntilTokenExpiration() < 0;
    }

    @DIDInstrumented
    public boolean isRefreshTokenExpired() {
        return secondsUntilRefreshTokenExpiration() < 0;
    }

    @DIDInstrumented
    public JSONObject getTokenJSON() {
        // hasToken only checks that the key is present; if its value is not an object,
        // getJSONObject throws, the error is logged and null is returned.
        if (hasToken()) {
            try {
                return guestJson.getJSONObject("token");
            } catch (JSONException e) {
                DIDLogger.logException(TAG, e);
                return null;
            }
        } else {
            return null;
        }
    }

    @DIDInstrumented
    public DIDToken getToken() {
        // Wraps the token JSON in a new DIDToken on every call; with no token it wraps null.
        DIDToken token = new DIDToken(getTokenJSON());
        return token;
    }

    @DIDInternalElement
    public DIDToken getTokenInternal() {
        // Same construction as getToken; this class uses it for its own expiry and high-trust
        // checks.
        DIDToken token = new DIDToken(getTokenJSON());
        return token;
    }

    @DIDInstrumented
    public JSONArray getEntitlementsJSONArray() {
        // hasEntitlements also needs a non-empty array, so an empty "entitlements" array yields
        // null here rather than an empty array.
        if (hasEntitlements()) {
            try {
                return guestJson.getJSONArray("entitlements");
            } catch (JSONException e) {
                DIDLogger.logException(TAG, e);
                return null;
            }
        } else {
            return null;
        }
    }

    @DIDInstrumented
    public DIDEntitlements getEntitlements() {
        DIDEntitlements entitlements = new DIDEntitlements(getEntitlementsJSONArray());
        return entitlements;
    }

    @DIDInstrumented
    public JSONObject getProfileJSON() {
        if (hasProfile()) {
            try {
                return guestJson.getJSONObject("profile");
            } catch (JSONException e) {
                DIDLogger.logException(TAG, e);
                return null;
            }
        } else {
            return null;
        }
    }

    @DIDInstrumented
    public DIDProfile getProfile() {
        DIDProfile profile = new DIDProfile(getProfileJSON());
        return profile;
    }

    @DIDInstrumented
    public JSONObject getDisplayNameJSON() {
        if (hasDisplayName()) {
            try {
                return guestJson.getJSONObject("displayName");
            } catch (JSONException e) {
                DIDLogger.logException(TAG, e);
                return null;
            }
        } else {
            return null;
        }
    }

    @DIDInstrumented
    public DIDDisplayName getDisplayName() {
        // Passes the whole guest object, not the displayName value, so DIDDisplayName receives
        // every key of the guest.
        DIDDisplayName displayName = new DIDDisplayName(guestJson);
        return displayName;
    }

    @DIDInstrumented
    public String getS2() {
        if (hasS2()) {
            try {
                return guestJson.getString("s2");
            } catch (JSONException e) {
                DIDLogger.logException(TAG, e);
                return null;
            }
        } else {
            return null;
        }
    }

    @DIDInstrumented
    public String getEtag() {
        if (hasEtag()) {
            try {
                return guestJson.getString("etag");
            } catch (JSONException e) {
                DIDLogger.logException(TAG, e);
                return null;
            }
        } else {
            return null;
        }
    }

    @DIDTrace
    @DIDInstrumented
    public void update(JSONObject newGuest) throws GuestException {
        // Without a reset, existing token expiry fields are kept and only missing ones are filled.
        update(newGuest, false);
    }

    @DIDInstrumented
    public JSONObject getGuestJSON() {
        return guestJson;
    }

    // Lazily builds and caches a copy of the guest without its token.
    final JSONObject getGuestWithoutToken() {
        // The copy is built once per accepted guest by serializing and reparsing, so removing
        // "token" leaves guestJson untouched. If reparsing fails, the cache becomes guestJson
        // itself.
        if (guestJson != null && guestWithoutToken == null) {
            try {
                guestWithoutToken = new JSONObject(guestJson.toString());
                guestWithoutToken.remove("token");
            } catch (JSONException e) {
                guestWithoutToken = guestJson;
            }
        }
        return guestWithoutToken;
    }

    @DIDTrace
    @DIDInstrumented
    public void update(JSONObject newGuest, boolean resetTokenExpirations) throws GuestException {
        // A null or empty guest clears all state without throwing, after which isLoggedIn returns
        // false.
        if (DIDUtils.isNullOrEmpty(newGuest)) {
            guestJson = null;
            guestWithoutToken = null;
        } else {
            try {
                // Fill null values in the new guest from the existing one
                if (hasGuest()) {
                    JSONObject existing = getGuestJSON();
                    @SuppressWarnings("unchecked")
                    Iterator<String> iter = newGuest.keys();
                    while (iter.hasNext()) {
                        String key = iter.next();
                        if (newGuest.isNull(key) && !existing.isNull(key)) {
                            newGuest.put(key, existing.get(key));
                        }
                    }

                    @SuppressWarnings("unchecked")
                    Iterator<String> existingKeys = existing.keys();
                    while (existingKeys.hasNext()) {
                        String key = existingKeys.next();
                        if (newGuest.isNull(key) && !existing.isNull(key)) {
                            newGuest.put(key, existing.get(key));
                        }
                    }
                }

                // hasToken still reads the old guest here because guestJson is replaced only at
                // the end. Copying the old high-trust time stops fillTokenTimes from deriving a
                // new one from the current time.
                if (hasToken() && getTokenInternal().hasHighTrust() && DIDUtils.hasKey(newGuest, "token") && !DIDUtils.hasKey(newGuest.getJSONObject("token"), "high_trust")) {
                    newGuest.getJSONObject("token").put("high_trust", DIDUtils.toISO8601Time(getTokenInternal().getHighTrust()));
                }

                if (DIDUtils.hasKey(newGuest, "token")) {
                    JSONObject newToken = fillTokenTimes(newGuest.getJSONObject("token"), resetTokenExpirations);
                    newGuest.put("token", newToken);
                }
            } catch (JSONException e) {
                DIDLogger.logException(TAG, e);
            }

            // On failure guestJson is left as it was, though newGuest has already been modified by
            // the merge above.
            if (!validGuestJSON(newGuest)) {
                throw new GuestException();
            } else {
                newGuest = encodeS2Cookie(newGuest);
                guestJson = newGuest;
                // Clearing the cache makes the next getGuestWithoutToken copy the new guest.
                guestWithoutToken = null;
            }
        }
    }

    // Sets missing (or, when resetting, all) token timestamps relative to now.
    private JSONObject fillTokenTimes(JSONObject newTokenJson, boolean resetTokenExpirations) {
        // Returns the token untouched when "created" exists and either no reset was asked for or
        // all three expiry keys already exist. Example: reset true with created, expires,
        // refresh_expires and high_trust all present returns as is. Reset false with created
        // present but expires missing falls through and fills only expires.
        if (DIDUtils.hasKey(newTokenJson, "created") && (!resetTokenExpirations || (DIDUtils.hasKey(newTokenJson, "expires") && DIDUtils
                .hasKey(newTokenJson, "refresh_expires") && DIDUtils.hasKey(newTokenJson, "high_trust")))) {
            return newTokenJson;
        }

        // "created" is filled only when missing, even on reset. Every setter receives the same now
        // value, and DIDToken decides how it turns that into each timestamp.
        DIDToken newToken = new DIDToken(newTokenJson);
        long now = System.currentTimeMillis();

        if (!DIDUtils.hasKey(newTokenJson, "created")) {
            newToken.setCreated(now);
        }

        if (resetTokenExpirations || !DIDUtils.hasKey(newTokenJson, "expires")) {
            newToken.setExpires(now);
        }

        if (resetTokenExpirations || !DIDUtils.hasKey(newTokenJson, "refresh_expires")) {
            newToken.setRefreshExpires(now);
        }

        if (resetTokenExpirations || !DIDUtils.hasKey(newTokenJson, "high_trust")) {
            newToken.setHighTrust(now);
        }

        return newToken.getTokenJSON();
    }

    /**
     * s2 counts as encoded when decoding changes it. Spaces are turned back into '+' so a raw
     * "a+b" decodes to itself, is treated as raw and is encoded to "a%2Bb", while "a%2Bb" decodes
     * to "a+b" and is left alone. If decoding fails, decoded stays null and the value counts as
     * encoded.
     */
    private boolean isS2Encoded(String s2) {
        String decoded = null;
        try {
            decoded = URLDecoder.decode(s2, "UTF-8").replace(' ', '+');
        } catch (UnsupportedEncodingException e) {
            DIDLogger.debugThrowable(TAG, "Something went wrong decoding the s2 cookie. Is the charset correct?", e);
        }
        return !s2.equals(decoded);
    }

    protected JSONObject encodeS2Cookie(JSONObject newGuest) {
        // optString gives "" when s2 is absent; "" decodes to itself and is encoded back to "", so
        // the stored guest then has an "s2" key and hasS2 returns true.
        String originalS2 = newGuest.optString("s2");
        if (isS2Encoded(originalS2)) {
            return newGuest;
        }

        try {
            newGuest.put("s2", URLEncoder.encode(originalS2, "UTF-8"));
        } catch (JSONException e) {
            DIDLogger.debugThrowable(TAG, "Could not add encoded s2 cookie back into guest object!", e);
        } catch (UnsupportedEncodingException e) {
            DIDLogger.debugThrowable(TAG, "Something went wrong encoding the s2 cookie. Is the charset correct?", e);
        }

        return newGuest;
    }

    @DIDInstrumented
    static boolean validGuestJSON(JSONObject json) {
        // Only the presence of "token" is checked, not its contents.
        return !DIDUtils.isNullOrEmpty(json) && DIDUtils.hasKey(json, "token");
    }

    @DIDInstrumented
    public boolean hasGuest() {
        return !DIDUtils.isNullOrEmpty(guestJson);
    }

    @DIDInstrumented
    public boolean hasToken() {
        return DIDUtils.hasKey(guestJson, "token");
    }

    @DIDInstrumented
    public boolean hasProfile() {
        return DIDUtils.hasKey(guestJson, "profile");
    }

    @DIDInstrumented
    public boolean hasDisplayName() {
        return DIDUtils.hasKey(guestJson, "displayName");
    }

    @DIDInstrumented
    public boolean hasS2() {
        return DIDUtils.hasKey(guestJson, "s2");
    }

    @DIDInstrumented
    public boolean hasEntitlements() {
        try {
            // An empty entitlements array counts as having none.
            return DIDUtils.hasKey(guestJson, "entitlements") && guestJson.getJSONArray("entitlements").length() > 0;
        } catch (JSONException e) {
            DIDLogger.logException(TAG, e);
            return false;
        }
    }

    @DIDInstrumented
    public boolean hasEtag() {
        return DIDUtils.hasKey(guestJson, "etag");
    }

    @DIDInstrumented
    public static DIDGuest getInstance() {
        if (instance == null) {
            instance = new DIDGuest();
        }
        return instance;
    }

    /**
     * @return true if the guest exists and its payload is "full"
     */
    @DIDInternalElement
    protected boolean isFullPayload() {
        // Compared case-insensitively; a null default makes a missing payload give false.
        return hasGuest() && "full".equalsIgnoreCase(guestJson.optString("payload", null));
    }

    public static void getInstance(final Context context, final boolean fullPayload,
                                   final OneIDCallback<GuestCallbackData> callback) {
        // Delegates with forceRefresh false, so a cached copy can satisfy the call.
        getInstance(context, fullPayload, false, callback);
    }

    @DIDTrace
    public static void getInstance(final Context context, final boolean fullPayload, final boolean forceRefresh,
                                   final OneIDCallback<GuestCallbackData> callback) {
        final DIDTracker tracker = DIDTracker.getInstance(context);
        // One correlation id ties together every tracker call for this request, including those
        // made later from the network listener.
        final String trackingId = tracker.correlationIdForNewTimedEvent("api:getguestdata", null, true);
        DIDTrackerContext trackingContext = tracker.getTrackerContext(trackingId);
        if (null != trackingContext) {
            trackingContext.appendCodes(null, null, String.format("fullPayloadRequested(%b)", fullPayload));
            trackingContext.appendCodes(null, null, String.format("forceRefreshRequested(%b)", forceRefresh));
        }

        // Reports status 4 at once without any network call, also when the singleton was never
        // created.
        if (instance == null || !instance.isLoggedIn()) {
            DIDLogger.error(TAG, "Attempt to get guest when not logged in.");
            String notLoggedIn = "Not logged in";
            tracker.trackError(trackingId, notLoggedIn, "FAILURE_BY_DESIGN", null);
            tracker.logTimedEvent(trackingId, false);
            callback.onError(new GuestCallbackData(4, new DIDException(notLoggedIn)));
        } else if (!forceRefresh && (!fullPayload || instance.isFullPayload())) {
            if (null != trackingContext) {
                trackingContext.appendCodes(null, null, "localCopyReturned(true)");
            }
            JSONObject guestWithoutToken = instance.getGuestWithoutToken();
            tracker.logTimedEvent(trackingId, true);
            // Status 58 is the same code the network success path reports; the returned copy has
            // no token.
            callback.onSuccess(new GuestCallbackData(58, guestWithoutToken));
        } else {
            if (null != trackingContext) {
                trackingContext.appendCodes(null, null, "localCopyReturned(false)");
            }

            // The pending request holds the callback only weakly; if it has been collected, the
            // response is still processed and stored but only tracked.
            final WeakReference<OneIDCallback<GuestCallbackData>> reference = new WeakReference<>(callback);
            Map<String, String> currentSessionIdsAndReporting = (null == trackingContext) ? null : trackingContext.getCurrentSessionIdsAndReporting();
            GuestController.refreshGuestData(context, currentSessionIdsAndReporting, new GuestController.GuestControllerListener() {
                @Override
                public void onSuccessResponse(GuestControllerResponse result) {
                    OneIDCallback<GuestCallbackData> callback = reference.get();
                    if (callback == null) {
                        DIDLogger.warn(TAG, "getGuest completed successfully but callback is missing");
                        tracker.trackError(trackingId, "WEAK_REFERENCE_MISSING", "FAILURE_BY_DESIGN", "missing callback");
                    }

                    // An error inside a delivered response is reported with the server status and
                    // category, and the stored guest is not changed.
                    GuestControllerResponse.Error error = result.getError();
                    if (null != error) {
                        String errorCodes = result.getErrorCodes();
                        DIDException exception = new DIDException(errorCodes);

                        int status = result.getStatusCode();
                        String category = error.getLowerKeyCategory();
                        tracker.trackError(trackingId, errorCodes, category, null);
                        tracker.logTimedEvent(trackingId, false);

                        if (callback != null) {
                            callback.onError(new GuestCallbackData(status, exception));
                        }
                    } else {
                        // Without data, the current cached guest is returned as a success.
                        if (result.hasData()) {
                            try {
                                DIDGuestDataStorageStrategy guestStorage = DIDGuestDataStorageStrategyFactory
                                        .getGuestDataStorageStrategy(context, DIDSessionConfig.getSSONamespace());
                                // update throws GuestException when the data lacks a token. Any
                                // exception here, including a storage failure after the update
                                // succeeded, is reported as GUEST_REFRESH_FAILURE, and the return
                                // skips the success callback.
                                instance.update(result.getData());
                                guestStorage.setGuestData(instance.getGuestJSON().toString());
                            } catch (Exception e) {
                                String errorCodes = "GUEST_REFRESH_FAILURE";
                                DIDException exception = new DIDException(errorCodes, e);

                                String category = "FAILURE_BY_DESIGN";
                                tracker.trackError(trackingId, errorCodes, category, e.getMessage());
                                tracker.logTimedEvent(trackingId, false);
                                if (callback != null) {
                                    callback.onError(new GuestCallbackData(result.getStatusCode(), exception));
                                }

                                return;
                            }
                        }

                        // update cleared the cache, so this copy comes from the refreshed guest.
                        JSONObject guestWithoutToken = instance.getGuestWithoutToken();
                        tracker.logTimedEvent(trackingId, true);
                        if (callback != null) {
                            callback.onSuccess(new GuestCallbackData(58, guestWithoutToken));
                        }
                    }
                }

                @Override
                public void onErrorResponse(VolleyError e) {
                    String errorCodes = "GUEST_REFRESH_FAILURE";
                    String category = "UNKNOWN_ERROR";
                    // The default codes and category stay unless the error is a
                    // GuestControllerError carrying a response with an error.
                    if (e instanceof GuestControllerError) {
                        GuestControllerResponse response = ((GuestControllerError) e).getResponse();

                        if (null != response && response.hasError()) {
                            errorCodes = response.getErrorCodes();
                            GuestControllerResponse.Error error = response.getError();
                            if (null != error) {
                                category = error.getLowerKeyCategory();
                            }
                        }
                    }

                    // The constants are lowercased and contains is case-sensitive, so only
                    // lowercase codes match. Logout happens before the callback and even when the
                    // callback is gone.
                    if (errorCodes.contains("AUTHORIZATION_ACCOUNT_SECURITY_LOCKED_OUT".toLowerCase(Locale.US))
                            || errorCodes.contains("PROFILE_DISABLED".toLowerCase(Locale.US))) {
                        DIDSessionManager.sharedInstance(context).logout();
                    }

                    OneIDCallback<GuestCallbackData> callback = reference.get();
                    if (callback == null) {
                        DIDLogger.warn(TAG, "getGuest failed but callback is missing");
                        tracker.trackError(trackingId, "WEAK_REFERENCE_MISSING", "FAILURE_BY_DESIGN", "missing callback");
                    }

                    tracker.trackError(trackingId, errorCodes, category, null);
                    tracker.logTimedEvent(trackingId, false);
                    // Status 59 is used only when Volley gives no network response; otherwise the
                    // HTTP status is reported.
                    int statusCode = 59;

                    if (null != e.networkResponse) {
                        statusCode = e.networkResponse.statusCode;
                    }

                    if (callback != null) {
                        callback.onError(new GuestCallbackData(statusCode, new DIDException(errorCodes)));
                    }
                }
            });
        }
    }
}
