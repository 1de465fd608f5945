/*
 * Wraps one WebView, configures it for the bridge and keeps its own URL stack, so back navigation
 * reloads earlier URLs instead of using WebView's history. The WebViewClient built here tracks
 * whether a page is loading and forwards start, finish and error events to the Coordination passed
 * in. attachChromeClient routes chrome events to a DIDWebViewBridgeOwner. URL, data and script
 * loads are posted to the main looper, and loadJs passes through DIDInvocationCountAspect and
 * DIDWebViewLoadJsClosure before handleLoadJs runs.
 */
package com.evtetec.id.android.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evtetec.id.android.DIDLogLevel;
import com.evtetec.id.android.DIDLogger;
import com.evtetec.id.android.DIDSessionConfig;
import com.evtetec.id.android.DIDWebUtils;
import com.evtetec.id.android.log.DIDInvocationCountAspect;
import com.evtetec.id.android.processor.DIDInternalElement;

import java.util.EmptyStackException;
import java.util.Stack;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * An extension of the WebView class for use within the bridge.
 */
@SuppressWarnings("deprecation")
@DIDInternalElement
class DIDWebView implements DIDWebCommunication {
    /**
     * Static part for loadJs join points, built in the static initializer before any instance
     * exists.
     */
    private static JoinPoint.StaticPart loadJsJoinPoint = null;
    private final String TAG = DIDWebView.class.getSimpleName();
    /**
     * Bound to the main looper, so runnables posted here run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private WebView webView;
    private Coordination coordination;

    /**
     * The top is the current page; entries come from pushUrl and are removed only by goBack.
     */
    private final Stack<String> urlHistory = new Stack<>();

    /**
     * True between onPageStarted and the next onPageFinished or onReceivedError.
     */
    private boolean pageLoading = false;

    static {
        initJoinPoints();
    }

    protected interface Coordination {
        void onPageStarted2(String url);

        void onPageFinished2(String url);

        void onError(int errorCode);
    }

    /**
     * Create an instance of DIDWebView.
     */
    @SuppressLint({"NewApi", "AddJavascriptInterface"})
    protected DIDWebView(Context context, Coordination coordination) {
        this.coordination = coordination;

        webView = new WebView(context) {
            @Override
            public boolean canGoBack() {
                // One entry means only the current page is known, leaving nothing to return to.
                return urlHistory.size() > 1;
            }

            @Override
            public void goBack() {
                if (canGoBack()) {
                    try {
                        // Drops the current page and reloads the one below, which stays on the
                        // stack; history [A, B] pops B, loads A and leaves [A], after which
                        // canGoBack is false.
                        urlHistory.pop();
                        DIDWebView.this.loadURL(urlHistory.peek());
                    } catch (EmptyStackException exception) {
                        DIDLogger.logException(TAG, exception);
                    }
                }
            }
        };
        webView.setWebViewClient(createWebViewClient(context));
        webView.setVerticalScrollBarEnabled(false);
        // Fully transparent background, so whatever lies behind shows through until content draws.
        webView.setBackgroundColor(0x00000000);
        webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        this.setWebViewSettings2(context);
    }

    // Builds the join point through which loadJs calls are counted
    private static void initJoinPoints() {
        Factory factory = new Factory("DIDWebView.java", DIDWebView.class);
        loadJsJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "loadJS", "com.evtetec.id.android.activities.DIDWebView", "java.lang.String", "js", "", "void"),
                173);
    }

    protected boolean isPageLoading() {
        return pageLoading;
    }

    // Handle our little WebView
    private WebViewClient createWebViewClient(final Context context) {

        // pageLoading changes before Coordination is told, so a coordinator calling isPageLoading
        // inside its callback sees the new state.
        return new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                DIDLogger.debug("WebViewClient", "onPageFinished() " + url);
                pageLoading = false;
                coordination.onPageFinished2(url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                pageLoading = true;
                coordination.onPageStarted2(url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                DIDLogger.debug("WebViewClient", "onReceivedError(): " + description + " failingUrl: " + failingUrl);
                pageLoading = false;
                coordination.onError(errorCode);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                DIDLogger.debug("WebViewClient", "shouldOverrideUrlLoading() " + url);
                // When this returns true WebView does not load the URL; when false it loads it in
                // place.
                return DIDWebUtils.externalTargetUrl(context, url);
            }
        };
    }

    private void loadUrlOnMainThread(final String url) {
        // The load runs later on the UI thread, not before this method returns.
        handler.post(new Runnable() {

            @Override
            public void run() {
                webView.loadUrl(url);
            }
        });
    }

    @DIDInternalElement
    @Override
    public void loadJs(final String js) {
        JoinPoint joinPoint = Factory.makeJP(loadJsJoinPoint, this, this, js);
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        Object[] state = {this, js, joinPoint};
        aspect.countInvocation(new DIDWebViewLoadJsClosure(state).linkClosureAndJoinPoint(69648));
    }

    static final void handleLoadJs(DIDWebView view, String js, JoinPoint joinPoint) {
        // The javascript: scheme makes loadUrl run the script in the current page instead of
        // navigating; alert(1) becomes javascript:alert(1).
        String jsToLoad = "javascript:" + js;

        DIDLogger.debug(view.TAG, "loadJS(): " + jsToLoad);

        view.loadUrlOnMainThread(jsToLoad);
    }

    protected void addBridge(DIDLightBoxBridge bridge, String bridgeName) {
        // JavaScript reaches the bridge by this name, and the same name must go to destroyWebView
        // to remove it.
        webView.addJavascriptInterface(bridge, bridgeName);
    }

    protected void pushUrl(String url) {
        // Only a repeat of the current top is skipped: A then A stores [A], but A, B, A stores [A,
        // B, A]. url must not be null once an entry exists, since equals is called on it.
        if (urlHistory.isEmpty() || !url.equals(urlHistory.peek())) {
            urlHistory.push(url);
        }
    }

    /**
     * Afterwards the WebView is destroyed and must not be used again.
     */
    protected void destroyWebView(String bridgeName) {
        // stop loading all the things
        webView.stopLoading();

        // Removes the Java bridge that allows JavaScript to call methods
        webView.removeJavascriptInterface(bridgeName);

        // Removes all views from the webview
        webView.removeAllViews();

        // Destroys the WebView
        webView.destroy();
    }

    protected WebView getWebView() {
        return webView;
    }

    protected void loadData(final String baseUrl, final String data) {
        handler.post(new Runnable() {

            @Override
            public void run() {
                // Content is read as UTF-8 HTML, with relative links resolved against baseUrl.
                webView.loadDataWithBaseURL(baseUrl, data, "text/html", "UTF-8", null);
            }
        });
    }

    private void loadURL(String url) {
        DIDLogger.debug(TAG, "loadURL(): " + url);
        loadUrlOnMainThread(url);
    }

    /**
     * Stops loading the current page.
     */
    protected void stopWebViewLoading() {
        webView.stopLoading();
    }

    /**
     * Attaches a chrome client that reports to the given owner.
     */
    protected void attachChromeClient(DIDWebViewBridgeOwner owner) {
        // Without this call no DIDWebChromeClient is attached, so progress and window requests
        // never reach the owner.
        webView.setWebChromeClient(new DIDWebChromeClient(owner));
    }

    /**
     * Sets settings that will be needed for the bridge
     */
    @SuppressLint({"NewApi", "SetJavaScriptEnabled"})
    private void setWebViewSettings2(Context context) {
        DIDLogger.info("PRELOAD_INFO", "setWebViewSettings() called");
        WebSettings webSettings = webView.getSettings();

        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);

        webSettings.setDomStorageEnabled(true);

        webSettings.setDatabaseEnabled(true);

        webSettings.setAppCacheEnabled(true);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // Below Jelly Bean MR2 the application cache is capped at 5 * 1024 * 1024 = 5,242,880
            // bytes.
            webSettings.setAppCacheMaxSize(5 * 1024 * 1024);
        }
        if (Build.VERSION.SDK_INT < 19) {
            // Below API 19 the database path is set to the databases folder under the app's data
            // directory.
            webSettings.setDatabasePath(context.getApplicationContext().getFilesDir().getParentFile().getPath() + "/databases/");
        }
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        // With multiple windows on, new windows go to DIDWebChromeClient.onCreateWindow, and the
        // next setting lets JavaScript open them without a user gesture.
        webSettings.setSupportMultipleWindows(true);

        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setBuiltInZoomControls(false);

        if (Build.VERSION.SDK_INT <= 18) {
            webSettings.setSavePassword(false);
        }
        webSettings.setSaveFormData(false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Debugging needs API 19 or later, log level at least debug, and an environment other
            // than prod ignoring case; the switch is static, so it covers every WebView in the
            // process.
            if (DIDSessionConfig.getLogLevel().getCode() >= DIDLogLevel.DID_LOG_LEVEL_DEBUG.getCode()) {
                if (!DIDSessionConfig.getEnv().equalsIgnoreCase("prod")) {
                    WebView.setWebContentsDebuggingEnabled(true);
                }
            }
        }

    }

}
