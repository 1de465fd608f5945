/*
 * Drives an embedded web page that hosts account screens: it fetches the page HTML through a
 * Volley queue with cached headers, loads it into a web view, and talks to the page through a
 * JavaScript bridge registered as "didWebToNative". Consumers call processRequest, which shows the
 * matching page at once when the bridge is ready and the load is fresh, and otherwise fetches the
 * page again. Callbacks from the page are turned into DIDResponse objects built from the shared
 * request field and passed to the current owner. The requestActive flag tracks whether a page is
 * being shown, and close, cancel, a stale reload and external login clear it.
 */
package com.evtetec.id.android.activities;

import android.content.Context;
import android.os.Build;
import android.webkit.WebView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;
import com.evtetec.id.android.DIDException;
import com.evtetec.id.android.DIDLogger;
import com.evtetec.id.android.DIDRequest;
import com.evtetec.id.android.DIDResponse;
import com.evtetec.id.android.DIDSessionConfig;
import com.evtetec.id.android.DIDSessionDelegateManager;
import com.evtetec.id.android.DIDSessionManager;
import com.evtetec.id.android.DIDUtils;
import com.evtetec.id.android.DIDWebUtils;
import com.evtetec.id.android.EmailVerificationCallbackData;
import com.evtetec.id.android.annotation.DIDTrace;
import com.evtetec.id.android.external.DIDExternalUtils;
import com.evtetec.id.android.guestcontroller.GuestController;
import com.evtetec.id.android.improvedguestcontroller.ImprovedGuestControllerResponse;
import com.evtetec.id.android.localdata.sso.DIDSSOLoginManager;
import com.evtetec.id.android.localdata.sso.DIDSSOLoginManagerDelegate;
import com.evtetec.id.android.log.DIDTracker;
import com.evtetec.id.android.processor.DIDInternalElement;
import com.evtetec.id.android.volley.TLSSocketFactory;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * This class is used to handle Light Box interactions and apply consumer requests.
 * <p/>
 * NOTE: This class is <strong>NOT</strong> for public or external use. You should not use this class in
 * your own application.
 */
@DIDInternalElement
class DIDLightBoxInteraction implements DIDLightBoxInteractionStatus, DIDLightBoxSynchronization, DIDLightBoxBridge.Coordination, DIDWebView.Coordination {
    private static final String logTag = DIDLightBoxInteraction.class.getSimpleName();

    /**
     * A load at least this old counts as stale. Fifteen minutes is 900000 ms, and isReloadRequired
     * compares the elapsed time against it.
     */
    private static final long reloadIntervalMillis = TimeUnit.MINUTES.toMillis(15);

    /**
     * Boxed so that null can mean the page has never loaded; isReloadRequired checks for null
     * before any arithmetic uses it.
     */
    private Long lastLoadTime;
    /**
     * The request most recently passed to processRequest. Responses built by the bridge callbacks
     * read it, and cancelRequest replaces it with a placeholder of code -1.
     */
    DIDRequest request;
    private DIDResponse response;
    /**
     * Starts as a null-object owner, so callbacks that arrive before setWebViewBridgeOwner still
     * have a target without null checks.
     */
    private DIDWebViewBridgeOwner webViewBridgeOwner = new DIDNullWebViewBridgeOwner();
    /**
     * Conditional headers from the cache manager, sent with each page fetch and replaced by the
     * headers of each successful response.
     */
    private Map<String, String> requestHeaders = new HashMap<>();
    private DIDWebView webView;
    private RequestQueue requestQueue;
    private DIDContextMonitor contextMonitor;
    private DIDLightBoxBridge lightBoxBridge;
    private DIDWebCacheManager webCacheManager;
    /**
     * Volatile, so a write from one thread is seen by reads on others. It is set only in
     * handleRequest and cleared by onClose, cancelRequest, externalLogin, onReset and a stale-load
     * reload check.
     */
    private volatile boolean requestActive = false;
    private DIDSSOLoginManagerDelegate ssoLoginManager;

    protected DIDLightBoxInteraction(Context context) {
        contextMonitor = new DIDContextMonitor(context);
        // contextMonitor must already be assigned here, because buildLightBoxUrl reads its
        // context.
        webCacheManager = new DIDWebCacheManager(context, buildLightBoxUrl());

        lightBoxBridge = new DIDLightBoxBridge(contextMonitor.getContext(), this);
        webView = new DIDWebView(contextMonitor.getContext(), this);
        // The bridge and web view each need the other, so the bridge gets the web view only after
        // both exist. The bridge name must match the one tearDown passes to destroyWebView.
        lightBoxBridge.setWebView(webView);
        webView.addBridge(lightBoxBridge, "didWebToNative");

        // On API 16 to 19 the queue uses a HurlStack built with TLSSocketFactory. If that
        // constructor throws, the error is logged and a default HurlStack is used, so the queue is
        // always created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            HurlStack stack;
            try {
                stack = new HurlStack(null, new TLSSocketFactory());
            } catch (Exception e) {
                DIDLogger.debug(logTag, DIDUtils.stackTrace(e));
                stack = new HurlStack();
            }
            requestQueue = Volley.newRequestQueue(contextMonitor.getContext(), stack);
        } else {
            requestQueue = Volley.newRequestQueue(contextMonitor.getContext());
        }

        ssoLoginManager = new DIDSSOLoginManager(contextMonitor.getContext());

        // Below API 21 the API key is fetched once at construction and pushed into the bridge.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            preloadApiKey(context);
        }
    }

    protected void cancelRequest() {
        DIDLogger.debug(logTag, "cancelRequest() called.");
        // The response is built before the request is replaced, so it carries the cancelled
        // request, with code 0 and a USER_CANCELLED exception.
        response = DIDResponse.create(request, 0, new DIDException("USER_CANCELLED"));
        requestActive = false;
        // The placeholder means later bridge callbacks build responses for code -1 rather than for
        // the cancelled request.
        request = new DIDRequest(-1);
        Context context = contextMonitor.getContext();
        // The cancellation goes first to the session delegate manager and then to the owner.
        DIDSessionDelegateManager.getInstance().sendResponse(context, response);
        webViewBridgeOwner.onSuccess(response);
    }

    /**
     * Tears down the Light Box Interaction object
     * Removes JavaScript handler from the WebView
     */
    protected void tearDown() {
        // Pending page fetches share the "WEB_VIEW" tag, so this drops any in flight before the
        // queue stops. The bridge is detached before the web view is destroyed.
        requestQueue.cancelAll("WEB_VIEW");
        requestQueue.stop();
        lightBoxBridge.setWebView(null);
        webView.destroyWebView("didWebToNative");
    }

    protected WebView getWebView() {
        return webView.getWebView();
    }

    @DIDTrace
    protected void handleRequest() {
        // A null request is logged and ignored, so nothing is displayed and requestActive is left
        // unchanged.
        DIDLogger.info(logTag, "handleRequest() : " + (request != null ? request.toString() : null));
        if (request == null) {
            return;
        }

        boolean isRequestHandled = true;
        // Each code selects one page. 516 and 519 both show PPU, and 768 and 769 both show
        // SOCIAL_LOGIN_EXCEPTION_HANDLER. Codes 260 and 261 show their pages without request data.
        switch (request.getRequestCode()) {
            case 256:
                lightBoxBridge.displayPageWithData(DIDLightBoxPageName.LOGIN, request.getRequestData());
                break;

            case 257:
                lightBoxBridge.displayPageWithData(DIDLightBoxPageName.REAUTH, request.getRequestData());
                break;

            case 258:
                lightBoxBridge.displayPageWithData(DIDLightBoxPageName.UPDATE_PROFILE, request.getRequestData());
                break;

            case 259:
                lightBoxBridge.displayPageWithData(DIDLightBoxPageName.CREATE_PROFILE, request.getRequestData());
                break;

            case 260:
                lightBoxBridge.displayPage(DIDLightBoxPageName.FORGOT_USERNAME);
                break;

            case 261:
                lightBoxBridge.displayPage(DIDLightBoxPageName.FORGOT_PASSWORD);
                break;

            case 262:
                lightBoxBridge.displayPageWithData(DIDLightBoxPageName.UPDATE_DISPLAYNAME, request.getRequestData());
                break;

            case 263:
                lightBoxBridge.displayPageWithData(DIDLightBoxPageName.NEWSLETTERS, request.getRequestData());
                break;

            case 264:
                lightBoxBridge.displayPageWithData(DIDLightBoxPageName.SOCIAL_REGISTRATION, request.getRequestData());
                break;

            case 265:
                lightBoxBridge.displayPageWithData(DIDLightBoxPageName.REQUEST_ACTIVITY, request.getRequestData());
                break;

            case 266:
                lightBoxBridge.displayPageWithData(DIDLightBoxPageName.EMAIL_VERIFICATION, request.getRequestData());
                break;

            case 516:
            case 519:
                lightBoxBridge.displayPageWithData(DIDLightBoxPageName.PPU, request.getRequestData());
                break;

            case 768:
            case 769:
                lightBoxBridge.displayPageWithData(DIDLightBoxPageName.SOCIAL_LOGIN_EXCEPTION_HANDLER, request.getRequestData());
                break;

            default:
                DIDLogger.error(logTag, "Invalid request");
                /* We couldn't handle the request. We can't set requestActive = true */
                isRequestHandled = false;
                break;
        }

        // The flag is only written when the bridge reports no active page. For example, an unknown
        // code with no active page sets requestActive to false, while a known code sets it to
        // true.
        if (!lightBoxBridge.hasActivePage()) {
            this.requestActive = isRequestHandled;
        }
    }

    /**
     * Build the Light Box URL from Context
     * Attaches all external services
     *
     * @return URL string
     */
    private String buildLightBoxUrl() {
        DIDLogger.info(logTag, "getLightBoxUrl() called");
        // The result is the base URL, then "&", then the query of supported externals for the
        // current context. The same URL is fetched and used as the web view's base.
        return DIDSessionConfig.getLBBaseUrl() + "&" + DIDExternalUtils.getSupportedExternalsQuery(contextMonitor.getContext());
    }

    /**
     * Returns time elapsed since the last time the LB WebView loaded
     *
     * @return The time in milliseconds
     */
    private long getElapsedSinceLastLoad() {
        // Assumes lastLoadTime is non-null; isReloadRequired returns early when it is null.
        long elapsedTime = System.currentTimeMillis() - lastLoadTime;
        DIDLogger.info(logTag, "Time since last web view load: " + (elapsedTime / 1000) + " seconds");
        return elapsedTime;
    }

    /**
     * Checks whether the LightBox page has to be loaded again.
     *
     * @return True if a reload is required; False if it is not.
     */
    private boolean isReloadRequired() {
        // A reload is needed when the page never loaded, when it is stale, or when no load is
        // running and the bridge is not ready. For example, a load 16 minutes ago gives 960000 >=
        // 900000, which also clears requestActive.
        if (lastLoadTime == null) {
            return true;
        }

        if (getElapsedSinceLastLoad() >= reloadIntervalMillis) {
            DIDLogger.debug(logTag, "isLightBoxReloadQueryRequired() detected LB reload required.");
            requestActive = false;
            return true;
        }

        return !isWebViewLoading() && !lightBoxBridge.isBridgeReady();
    }

    protected boolean isRequestActive() {
        DIDLogger.info(logTag, String.format("******** CHECKING Request status: %s", requestActive ? "ACTIVE" : "INACTIVE ** "));
        return requestActive;
    }

    protected boolean isBridgeReady() {
        boolean isReady = lightBoxBridge.isBridgeReady();
        DIDLogger.debug(logTag, String.format("isLightBoxBridgeReady: %s", isReady ? "YES" : "NO"));
        return isReady;
    }

    protected boolean isWebViewLoading() {
        return webView.isPageLoading();
    }

    /**
     * Stores the request and either shows it on the ready LightBox page or reloads LightBox first
     *
     * @param request the request to handle
     */
    protected void processRequest(DIDRequest request) {
        // The request is stored before any check, so bridge callbacks see it even when this call
        // returns early while the page is still loading.
        this.request = request;
        if (isWebViewLoading()) {
            DIDLogger.info(logTag, "web view is loading, so we can't handle requests and we shouldn't attempt to load LB again");
            return;
        }

        // With a ready bridge and a fresh page, the request is shown only if none is active;
        // otherwise the call does nothing more. A bridge that is not ready, or a stale page, leads
        // to a fresh fetch.
        if (isBridgeReady() && !isReloadRequired()) {
            if (!isRequestActive()) {
                handleRequest();
            }
        } else {
            DIDLogger.info(logTag, "Bad bridge connection or stale data, need to reload LB");
            loadRequest();
        }
    }

    @Override
    @DIDInternalElement
    public boolean isLoadingPage() {
        // Reports the same requestActive flag as isRequestActive.
        DIDLogger.info(logTag, String.format("******** CHECKING Page status: %s", requestActive ? "ACTIVE" : "INACTIVE **** "));
        return requestActive;
    }

    /**
     * Loads the given page data into the web view
     */
    private void displayPage(String pageData) {
        // Any load in progress is stopped and the bridge prepared first. lastLoadTime is set
        // before loading, so the age is measured from this load.
        webView.stopWebViewLoading();
        lightBoxBridge.prepareForLoad();
        lastLoadTime = System.currentTimeMillis();
        webView.loadData(buildLightBoxUrl(), pageData);
    }

    /**
     * Invoked when the WebView starts loading a page
     */
    @Override
    @DIDInternalElement
    public void onPageStarted2(String url) {
        DIDLogger.debug(logTag, "onPageStarted() " + url);
        webViewBridgeOwner.onBackPressed();
    }

    /**
     * Invoked by the WebView when the page finishes loading
     */
    @Override
    @DIDInternalElement
    public void onPageFinished2(String url) {
        DIDLogger.debug(logTag, "onPageFinished() " + url);

        // The URL is pushed only when the bridge is ready; handlePageFinished runs on every
        // finished load.
        if (isBridgeReady()) {
            webView.pushUrl(url);
        }
        lightBoxBridge.handlePageFinished();
    }

    @Override
    @DIDInternalElement
    public void onError(int error) {
        // XXX: Do we really want to send a DIDResponse each time an error is hit?
        response = new DIDResponse(error, request, new DIDException(error));
        webViewBridgeOwner.onFailure(response);

        // Let the owner close out after the error
        webViewBridgeOwner.onSuccess(response);
    }

    /**
     * Loads the LightBox page again when it might be out of date
     */
    protected void triggerWebViewLoad() {
        DIDLogger.debug(logTag, "triggerWebViewLoad() called");

	    // Only attempt to load the page if we have an internet connection.
	    if(!DIDWebUtils.isConnected(contextMonitor.getContext())) {
		    // With no connection the call returns without fetching, and the context switch stays
		    // allowed.
		    DIDLogger.info(logTag, "We didn't have an internet connection when we created DIDLightBoxInteraction, so"
				    + " we shouldn't try to load LightBox.");
		    return;
	    }

        if (isReloadRequired()) {
            DIDLogger.info(logTag, "The page might be out of date, we need to request information from LightBox");

            // Context switching stays disallowed until bridgeReady or a failed fetch allows it
            // again.
            contextMonitor.disallowContextSwitch();
            loadRequest();
        }
    }

    /**
     * Set the web view bridging owner
     *
     * @param owner new owner
     */
    protected void setWebViewBridgeOwner(DIDWebViewBridgeOwner owner) {
        webViewBridgeOwner = owner;
        // The same owner also becomes the web view's chrome client.
        webView.attachChromeClient(owner);
    }

    @Override
    @DIDInternalElement
    public void loginSuccess() {
        DIDLogger.debug(logTag, "loginSuccess() called.");
        // The session manager finalizes the login before the response with code 3 is built.
        DIDSessionManager.sharedInstance(contextMonitor.getContext()).finalizeLogin();

        response = new DIDResponse(3, request);
        webViewBridgeOwner.onFailure(response);
    }

    @Override
    @DIDInternalElement
    public void reauthSuccess() {
        DIDLogger.debug(logTag, "reauthSuccess() called.");
        response = new DIDResponse(22, request);
        webViewBridgeOwner.onFailure(response);
    }

    @Override
    @DIDInternalElement
    public void createSuccess() {
        DIDLogger.debug(logTag, "createSuccess() called.");
        response = new DIDResponse(16, request);
        webViewBridgeOwner.onFailure(response);
    }

    @Override
    @DIDInternalElement
    public void updateSuccess(String newsletters) {
        DIDLogger.debug(logTag, "updateSuccess() called.");
        // The newsletters string from the page is carried in the response with code 17.
        response = new DIDResponse(17, newsletters, request);
        webViewBridgeOwner.onFailure(response);

        // For request code 519 the SSO manager also sends its success response, and shows the
        // welcome message when the config enables it. This reads the request, so a null request
        // would throw here.
        if (request.getRequestCode() == 519) {
            ssoLoginManager.sendSuccessfulSSOLoginResponse();

            if (DIDSessionConfig.getShowSSOWelcomeView()) {
                ssoLoginManager.showWelcomeMessage();
            }
        }
    }

    @Override
    @DIDInternalElement
    public void optInSuccess(String newsletters) {
        DIDLogger.debug(logTag, "optInSuccess() called.");
        response = new DIDResponse(21, newsletters, request);
        webViewBridgeOwner.onFailure(response);
    }

    @Override
    @DIDInternalElement
    public void externalLogin(String data) {
        DIDLogger.debug(logTag, "externalLogin() called.");

        // The flag is cleared before the owner receives the page data together with the request's
        // data.
        this.requestActive = false;
        webViewBridgeOwner.onPostResult(data, request.getRequestData());
    }

    /**
     * Logs a web event sent by LightBox with the tracker
     *
     * @param data JSON string
     */
    @Override
    @DIDInternalElement
    public void sendMetrics(String data) {
        DIDLogger.debug(logTag, "sendMetrics() called.: " + data);
        // The JSON string is passed unchanged to the tracker for the current context.
        DIDTracker.getInstance(contextMonitor.getContext()).logWebEventForJSONString(data);
    }

    /**
     * Passes a URL to open, with its options, to the web view bridge owner
     *
     * @param uri URL to open
     * @param jsonArray options for opening the URL
     */
    @Override
    @DIDInternalElement
    public void openUrl(String uri, String jsonArray) {
        DIDLogger.debug(logTag, "handleOpenUrl() called");
        webViewBridgeOwner.onPageData(uri, jsonArray);
    }

    @Override
    @DIDInternalElement
    public void emailVerificationComplete(String errorCode) {
        DIDLogger.debug(logTag, "emailVerificationComplete() called.");
        // A null errorCode yields code 35. Any other value yields code 36 with an exception built
        // from that error code.
        if (errorCode == null) {
            response = new EmailVerificationCallbackData(35, request);
        } else {
            response = new EmailVerificationCallbackData(36, request, new DIDException(errorCode));
        }
        webViewBridgeOwner.onFailure(response);
    }

    @Override
    @DIDInternalElement
    public void onOpen() {
        // clearBridge runs, then onClose clears bridge data and requestActive.
        lightBoxBridge.clearBridge();
        onClose();
    }

    /**
     * Clears data from the bridge and marks the request as no longer active
     */
    @Override
    @DIDTrace
    @DIDInternalElement
    public void onClose() {
        DIDLogger.debug(logTag, "handleNativeSynchronization() called.");
        lightBoxBridge.clearBridgeData();
        requestActive = false;
    }

    @Override
    @DIDInternalElement
    public void logout() {
        DIDLogger.info(logTag, "handleLogout() called.");

        DIDSessionManager.sharedInstance(contextMonitor.getContext()).logout();
        // Unlike the other callbacks, logout replaces a null request with a placeholder of code -1
        // before building the response with code 34.
        if (request == null) {
            request = new DIDRequest(-1);
        }

        response = new DIDResponse(34, request);
        webViewBridgeOwner.onFailure(response);
    }

    @Override
    @DIDTrace
    @DIDInternalElement
    public void onReset() {
        DIDLogger.debug(logTag, "prepareToDisplayNextPage() called.");

        // The READY page is shown, and requestActive cleared, only when the bridge is ready;
        // prepareNextPage runs in both cases.
        if (isBridgeReady()) {
            requestActive = false;
            lightBoxBridge.displayPage(DIDLightBoxPageName.READY);
        }

        lightBoxBridge.prepareNextPage();
    }

    @Override
    @DIDInternalElement
    public void showLoader(boolean showFlag) {
        DIDLogger.debug(logTag, "showLoader(" + showFlag + ") called.");
        webViewBridgeOwner.setLoading(showFlag);
    }

    /**
     * Allows LightBox to control navigation state of NavigationBar
     *
     * @param showClose whether to show the close button
     * @param removeBack whether to prevent the close event
     */
    @Override
    @DIDInternalElement
    public void showCloseShouldPreventBackButtonAction(boolean showClose, boolean removeBack) {
        DIDLogger.debug(logTag, "showClose(" + showClose + ", " + removeBack + ") called.");
        webViewBridgeOwner.setNavigationState(showClose, removeBack);
    }

    @Override
    @DIDInternalElement
    public void close() {
        DIDLogger.debug(logTag, "close() called.");
        // The owner gets the last stored response, which is null if no response has been stored
        // yet.
        webViewBridgeOwner.onSuccess(response);
    }

    @Override
    @DIDInternalElement
    public void bridgeReady() {
        // This re-enables the context switch that triggerWebViewLoad disabled. A reset runs only
        // when no request is active and no page is showing.
        contextMonitor.allowContextSwitch();

        webViewBridgeOwner.onDone();

        if (!isRequestActive() && !lightBoxBridge.hasActivePage()) {
            onReset();
        }
    }

    protected void unbindBridge() {
        lightBoxBridge.unbind();
    }

    protected void setResponse(DIDResponse artificialResponse) {
        // Replaces the response that close later hands to the owner.
        response = artificialResponse;
    }

    private void loadRequest() {
        // Earlier fetches are cancelled, so at most one page fetch tagged "WEB_VIEW" is queued by
        // this method.
        requestQueue.cancelAll("WEB_VIEW");

        requestHeaders = webCacheManager.getHeaders();
        DIDWebViewLoadRequest webViewRequest = new DIDWebViewLoadRequest(buildLightBoxUrl(), requestHeaders, new Response.Listener<DIDWebViewLoadResponse>() {
            @Override
            public void onResponse(DIDWebViewLoadResponse response) {
                String pageData;
                // Set on every successful fetch, before displayPage records the time again.
                lastLoadTime = System.currentTimeMillis();

                // A changed response replaces the cache with the new body. An unchanged one reuses
                // the cached page, so the cache must already hold data from an earlier fetch.
                if (response.isChanged()) {
                    DIDLogger.info(logTag, "The response was modified, need to reload page");
                    webCacheManager.clearCache();
                    pageData = response.getBody();
                    webCacheManager.setPageData(pageData);
                } else {
                    DIDLogger.info(logTag, "A 304 was returned, we can safely reuse the existing page.");
                    pageData = webCacheManager.getPageData();
                }

                // The response headers are kept both here and in the cache, so the next fetch
                // sends them as conditional headers.
                requestHeaders = response.getHeaders();
                webCacheManager.setHeaders(requestHeaders);
                displayPage(pageData);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                DIDLogger.debugThrowable(logTag, "The request did not complete successfully.", error);
                // A failed fetch must allow context switching again, since bridgeReady will not
                // run for this load.
                contextMonitor.allowContextSwitch();
                onError(-6);
            }
        });

        webViewRequest.setTag("WEB_VIEW");
        requestQueue.add(webViewRequest);
    }

    private void preloadApiKey(Context context) {
        DIDLogger.debug(logTag, "Preloading API key");
        GuestController gc = new GuestController(context);

        // Try to grab API key header from guest controller
        gc.handleApiRequest(new Response.Listener<ImprovedGuestControllerResponse>() {
            @Override
            public void onResponse(ImprovedGuestControllerResponse response) {
                DIDLogger.debug(logTag, "Preload: GC success");
                // If the "api-key" header is present and the bridge exists, the bridge receives
                // JSON with the key under "<clientId>.api". For client id "abc" and key "k" this
                // gives {"data":{"abc.api":"k"}}.
                final String apiKey = response.getHeaders().get("api-key");
                if (apiKey != null) {
                    if (lightBoxBridge != null) {
                        String jsCommand = "{\"data\":{\"%s.api\":\"%s\"}}";
                        jsCommand = String.format(jsCommand, DIDSessionConfig.getClientId(), apiKey);
                        lightBoxBridge.setData(jsCommand);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Failures are only logged, and no key data is set on the bridge.
                DIDLogger.debugThrowable(logTag, "Preload: GC error", error);
            }
        });
    }

    protected void updateContext(Context context) {
        DIDLogger.debug(logTag, "context was updated");
        // Passes the new context to the monitor, which the bridge, web view and queue were built
        // from.
        contextMonitor.switchContext(context);
    }
}
