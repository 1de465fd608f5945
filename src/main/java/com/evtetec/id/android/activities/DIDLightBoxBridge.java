/*
 * Connects a WebView-hosted lightbox page to native code in both directions. The page's script
 * calls the public methods marked @JavascriptInterface. Most of them forward straight to the
 * Coordination supplied at construction. setData, getData, clearData, fingerprint and getConfig
 * instead work against guest storage, device support or config, and answer by evaluating a
 * callback on the page's didNativeToWeb object. Protected methods push script the other way
 * (showPage, sync, requestClose) through the DIDWebCommunication given to setWebView, so
 * setWebView must run before any of them.
 */
package com.evtetec.id.android.activities;

import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.evtetec.id.android.DIDLightboxConfig;
import com.evtetec.id.android.DIDLogger;
import com.evtetec.id.android.DIDSessionConfig;
import com.evtetec.id.android.DIDUtils;
import com.evtetec.id.android.annotation.DIDTrace;
import com.evtetec.id.android.fingerprint.DIDFingerprintSupport;
import com.evtetec.id.android.localdata.DIDGuestDataStorageStrategy;
import com.evtetec.id.android.localdata.DIDGuestDataStorageStrategyFactory;
import com.evtetec.id.android.localdata.DIDLocalData;
import com.evtetec.id.android.log.DIDTracker;
import com.evtetec.id.android.log.DIDTrackerContext;
import com.evtetec.id.android.processor.DIDInternalElement;

import org.json.JSONException;
import org.json.JSONObject;

@DIDInternalElement
class DIDLightBoxBridge {

    final private String TAG = DIDLightBoxBridge.class.getSimpleName();

    /**
     * Chosen by the factory from the application context and the SSO namespace; it backs setData,
     * getData and clearData.
     */
    private DIDGuestDataStorageStrategy guestDataStorage;
    private DIDWebCommunication webCommunication;
    private Coordination coordination;
    /**
     * False until the page calls bridgeReady(); prepareForLoad resets it so each new load waits
     * for the page again.
     */
    private boolean bridgeReady = false;
    /**
     * Set by externalLogin and cleared by loginSuccess, createSuccess, prepareNextPage and
     * clearBridge; hasActivePage reports it.
     */
    private boolean loaderShown = false;
    private Context context;

    protected DIDLightBoxBridge(Context context, Coordination coordination) {
        // The factory gets the application context, while the context as given is kept for the
        // tracker, storage, fingerprint and config calls.
        guestDataStorage = DIDGuestDataStorageStrategyFactory.getGuestDataStorageStrategy(context.getApplicationContext(), DIDSessionConfig.getSSONamespace());
        this.context = context;
        this.coordination = coordination;
    }

    protected String appendTrackingIds(String data) {
        // Adds the conversation and correlation ids of the current tracker context to the page data.
        DIDTrackerContext trackerContext = DIDTracker.getInstance(context).getCurrentTrackerContext();

        // --- Without a tracker context there are no ids to append.
        if (trackerContext != null) {
            JSONObject modifiedData = null;

            if (data != null) {
                try {
                    modifiedData = new JSONObject(data);
                } catch (JSONException e) { DIDLogger.logException(TAG, e); }
            }

            // When data is null or not valid JSON, a fresh object is used, so for input "abc" the
            // result holds only conversationId and correlationId and the original text is lost.
            if (modifiedData == null)
                modifiedData = new JSONObject();

            try {
                modifiedData.put("conversationId", trackerContext.getConversationId());
                modifiedData.put("correlationId", trackerContext.getCorrelationId());
            } catch (JSONException e) {
                DIDLogger.logException(TAG, e);
            }

            data = modifiedData.toString();

            // Runs once per call that found a tracker context, after the ids are written.
            trackerContext.pauseTimedEvent();
        }

        // With no tracker context the data comes back unchanged, which may be null.
        return data;
    }

    protected void clearBridge() {
        // Only resets loaderShown; the page and bridgeReady are left as they are.
        if (loaderShown)
            loaderShown = false;
    }

    @DIDTrace
    protected void unbind() {
        // Only asks the page to close; nothing native is torn down here.
        webCommunication.loadJs("didNativeToWeb.requestClose()");
    }

    protected void prepareForLoad() {
        // Call before loading a new page so that handlePageFinished notifies the page again.
        bridgeReady = false;
    }

    protected void setWebView(DIDWebCommunication webCommunication) {
        this.webCommunication = webCommunication;
    }

    protected void displayPage(DIDLightBoxPageName pageName) {
        displayPageWithData(pageName, null);
    }

    @DIDTrace
    protected void displayPageWithData(DIDLightBoxPageName pageName, String data) {
        // A null page name becomes the text "null" in both the log and the script.
        String sPage = pageName != null ? pageName.getValue() : null;
        DIDLogger.debug(TAG, "showPage(\"" + sPage + "\") called");

        // adds the tracking ids to the page data
        data = appendTrackingIds(data);

        // Builds the javascript function call to show the page
        StringBuilder js = new StringBuilder();
        // The page value is placed between single quotes as is, and data is appended as a raw
        // object literal. Example: page "login" with data {"a":1} gives
        // didNativeToWeb.showPage('login', {"a":1}); with the ids added to the object.
        js.append("didNativeToWeb").append(".showPage('").append(sPage).append('\'');
        // When a tracker context exists, data is never empty here, so the second argument is
        // dropped only when there is no context and the data was null or empty.
        if (!DIDUtils.isNullOrEmpty(data)) {
            js.append(", ").append(data);
        }
        js.append(");");

        // evaluates the javascript on the web view
        webCommunication.loadJs(js.toString());
    }

    protected void handlePageFinished() {
        // Each page-finished event re-sends the notification until the page answers with
        // bridgeReady; after that it does nothing.
        if(!isBridgeReady()) {
            DIDLogger.debug(TAG, "bridgeInject() called.");
            webCommunication.loadJs("window.notifyBridgeInjected()");
        }
    }

    @JavascriptInterface
    @DIDTrace
    @DIDInternalElement
    public void bridgeReady() {
        DIDLogger.debug(TAG, "bridgeReady() called.");
        // The flag is set before forwarding, so Coordination already sees isBridgeReady() as true.
        bridgeReady = true;
        coordination.bridgeReady();
    }

    protected void clearBridgeData() {
        DIDLogger.debug(TAG, "didNativeToWeb.sync(); called");

        webCommunication.loadJs("didNativeToWeb.sync();");
    }

    @JavascriptInterface
    @DIDTrace
    @DIDInternalElement
    public void setData(String jsonString) {

        DIDLogger.debug(TAG, String.format("setData(%s)", jsonString));
        // If jsonString does not parse, the exception is logged and the call ends with nothing
        // stored and no callback sent.
        DIDLocalData data = null;

        try {
            data = new DIDLocalData(jsonString);
        } catch (DIDLocalData.LocalDataException e) {
            DIDLogger.logException(TAG, e);
        }

        if (data != null) {
            guestDataStorage.setData(context, data);

            if (data.hasCallback()) {
                // The callback name is quoted so it becomes a string property key; callback "done"
                // yields didNativeToWeb["done"]().
                webCommunication.loadJs("didNativeToWeb" + "[" + JSONObject.quote(data.getCallback()) + "]()");
            }
        }
    }

    @JavascriptInterface
    @DIDTrace
    @DIDInternalElement
    public void showLoader(boolean shouldShow) {
        coordination.showLoader(shouldShow);
    }

    @JavascriptInterface
    @DIDTrace
    @DIDInternalElement
    public void showCloseShouldPreventBackButtonAction(boolean showCloseButton, boolean stopCloseEvent) {
        coordination.showCloseShouldPreventBackButtonAction(showCloseButton, stopCloseEvent);
    }

    protected void prepareNextPage() {
        // Clears the loader flag only; bridgeReady is untouched.
        loaderShown = false;
    }

    protected boolean hasActivePage() {
        return loaderShown;
    }

    @JavascriptInterface
    @DIDTrace
    @DIDInternalElement
    public void logout() {

        DIDLogger.debug(TAG, "logout() called.");

        coordination.logout();
    }

    protected boolean isBridgeReady() {
        return bridgeReady;
    }

    @JavascriptInterface
    @DIDTrace
    @DIDInternalElement
    public void getData(String jsonString) {

        DIDLogger.debug(TAG, String.format("getData(%s)", jsonString));
        DIDLocalData data = null;

        try {
            data = new DIDLocalData(jsonString);
        } catch (DIDLocalData.LocalDataException e) {
            DIDLogger.logException(TAG, e);
        }

        if (data != null) {
            // The storage result replaces the request object, and its formatResponse output
            // becomes the callback argument.
            data = guestDataStorage.getData(data);

            if (data.hasCallback()) {
                // Example: callback "cb" yields didNativeToWeb["cb"](<formatResponse output>).
                webCommunication.loadJs("didNativeToWeb" + "[" + JSONObject.quote(data.getCallback()) + "](" + data.formatResponse() + ")");
            }
        }
    }

    @JavascriptInterface
    @DIDTrace
    @DIDInternalElement
    public void close() {
        coordination.close();
    }

    @JavascriptInterface
    @DIDTrace
    @DIDInternalElement
    public void clearData(String jsonString) {

        DIDLogger.debug(TAG, String.format("clearData(%s)", jsonString));

        DIDLocalData data = null;

        // Catches any Exception here, where setData, getData and fingerprint catch only
        // LocalDataException.
        try {
            data = new DIDLocalData(jsonString);
        } catch (Exception e) {
            DIDLogger.logException(TAG, e);
        }

        if (data != null) {
            guestDataStorage.clearData(data);

            if (data.hasCallback()) {
                webCommunication.loadJs("didNativeToWeb" + "[" + JSONObject.quote(data.getCallback()) + "]()");
            }
        }
    }

    @JavascriptInterface
    @DIDTrace
    @DIDInternalElement
    public void updateSuccess(String delta) {
        coordination.updateSuccess(delta);
    }

    @JavascriptInterface
    @DIDTrace
    @DIDInternalElement
    public void loginSuccess() {
        loaderShown = false;
        coordination.loginSuccess();
    }

    @JavascriptInterface
    @DIDTrace
    @DIDInternalElement
    public void reauthSuccess() {
        coordination.reauthSuccess();
    }

    @JavascriptInterface
    @DIDTrace
    @DIDInternalElement
    public void createSuccess() {
        loaderShown = false;
        coordination.createSuccess();
    }

    @JavascriptInterface
    @DIDTrace
    @DIDInternalElement
    public void emailVerificationComplete() {
        // The no-argument form forwards a null error code.
        emailVerificationComplete(null);
    }

    @JavascriptInterface
    @DIDTrace
    @DIDInternalElement
    public void emailVerificationComplete(String errorCode) {
        coordination.emailVerificationComplete(errorCode);
    }

    @JavascriptInterface
    @DIDTrace
    @DIDInternalElement
    public void optInSuccess(String tags) {
        coordination.optInSuccess(tags);
    }

    @JavascriptInterface
    @DIDTrace
    @DIDInternalElement
    public void fingerprint(String jsonString) {

        DIDLogger.debug(TAG, String.format("fingerprint(%s)", jsonString));
        DIDLocalData data = null;

        try {
            data = new DIDLocalData(jsonString);
        } catch (DIDLocalData.LocalDataException e) {
            DIDLogger.logException(TAG, e);
        }

        // Without a callback nothing is computed and nothing is sent back.
        if (data != null && data.hasCallback()) {
            DIDFingerprintSupport fpSupport = null;

            // Support is only looked up on API 23 (M) or later. On older devices, or when
            // getInstance gives null, the page receives no reply.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                fpSupport = DIDFingerprintSupport.getInstance(context);
            }

            if (fpSupport != null) {
                String signature = fpSupport.getSignature(context);
                // The signature is passed as a quoted JSON string argument to the named callback.
                webCommunication.loadJs("didNativeToWeb" + "[" + JSONObject.quote(data.getCallback()) + "](" + JSONObject.quote(signature) + ")");
            }
        }
    }

    @JavascriptInterface
    @DIDTrace
    @DIDInternalElement
    public void openUrl(String url, String options) {
        coordination.openUrl(url, options);
    }

    @JavascriptInterface
    @DIDTrace
    @DIDInternalElement
    public void externalLogin(String externalLogin) {
        // Marks the loader as shown, so hasActivePage stays true until a login or create success
        // or a reset.
        loaderShown = true;
        coordination.externalLogin(externalLogin);
    }

    @JavascriptInterface
    @DIDTrace
    @DIDInternalElement
    public void sendLogs(String value) {
        // Only logs the value; nothing is forwarded.
        DIDLogger.debug(TAG, "sendLogs() called.: " + value);
    }

    @JavascriptInterface
    @DIDTrace
    @DIDInternalElement
    public void sendMetrics(String value) {
        coordination.sendMetrics(value);
    }

    @JavascriptInterface
    @DIDTrace
    @DIDInternalElement
    public void getConfig(String callback) {

        // The argument is a JSON object that carries the callback name, not the name itself.
        // Example: {"callback":"onConfig"} leads to didNativeToWeb["onConfig"](<config JSON>).
        if (callback == null || callback.isEmpty()) {
            Log.e(TAG, "Null or empty JS callback for 'getConfig()' bridge call.");
            return;
        }

        JSONObject json = null;

        try {
            // Each failing step logs through Log.e and returns, so the page gets no reply.
            json = new JSONObject(callback);
        } catch (JSONException e) {
            Log.e(TAG, "Unable to serialize 'getConfig()' method parameter to JSON.", e);
            return;
        }

        String jsInterface = "didNativeToWeb";
        // optString gives an empty string for a missing key, so the isEmpty test below catches
        // that case.
        callback = json.optString("callback");

        if (callback == null || callback.isEmpty()) {
            Log.e(TAG, "Null or empty 'getConfig()' callback value.");
            return;
        }

        // The config is built fresh from the context on every call.
        DIDLightboxConfig config = new DIDLightboxConfig(context);
        String js = String.format("%s[%s](%s)", jsInterface, JSONObject.quote(callback), config.asJsonString());

        webCommunication.loadJs(js);
    }

    /**
     * Implemented by the host of the bridge; it receives every page event the bridge does not
     * handle itself. JavascriptInterface methods run on a WebView background thread rather than
     * the main thread, so implementations that touch views must switch threads.
     */
    interface Coordination {
        void showLoader(boolean isShown);
        void showCloseShouldPreventBackButtonAction(boolean showCloseButton, boolean stopCloseEvent);
        void logout();
        void bridgeReady();
        void externalLogin(String jsonString);
        void close();
        void loginSuccess();
        void createSuccess();
        void optInSuccess(String tags);
        void emailVerificationComplete(String errorCode);
        void reauthSuccess();
        void updateSuccess(String delta);
        void sendMetrics(String value);
        void openUrl(String url, String options);
    }
}
