/*
 * Routes WebView chrome callbacks through DIDInvocationCountAspect and then into static bodies
 * that act on the bridge owner. Each public callback builds a JoinPoint from a static part
 * prepared once in the static initializer. It packs itself, its arguments and that join point into
 * an Object array and hands a matching closure to countInvocation. The closure unpacks the array
 * and calls the static body, and boolean callbacks unbox the returned object as their result.
 * Progress and window close and create events reach DIDWebViewBridgeOwner, while alerts and
 * console messages are settled here.
 */
package com.evtetec.id.android.activities;

import android.os.Message;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.evtetec.id.android.log.DIDInvocationCountAspect;
import com.evtetec.id.android.processor.DIDInternalElement;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * Extends the functionality of WebChromeClient.
 */
@DIDInternalElement
class DIDWebChromeClient extends WebChromeClient {
    /**
     * Static parts describing each callback's signature; a callback that builds a JoinPoint reads
     * the matching one.
     */
    private static JoinPoint.StaticPart jsAlertJoinPoint = null;
    private static JoinPoint.StaticPart progressChangedJoinPoint = null;
    private static JoinPoint.StaticPart consoleMessageJoinPoint = null;
    private static JoinPoint.StaticPart closeWindowJoinPoint = null;
    private static JoinPoint.StaticPart createWindowJoinPoint = null;
    /**
     * Receives progress and window events; set once in the constructor and never replaced.
     */
    private DIDWebViewBridgeOwner bridgeOwner;

    static {
        // Runs when the class loads, so the static parts exist before any instance can receive a
        // callback.
        initJoinPoints();
    }

    DIDWebChromeClient(DIDWebViewBridgeOwner bridgeOwner) {
        this.bridgeOwner = bridgeOwner;
    }

    // Builds the join points through which each callback is counted
    private static void initJoinPoints() {
        Factory factory = new Factory("DIDWebChromeClient.java", DIDWebChromeClient.class);
        jsAlertJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onJsAlert", "com.evtetec.id.android.activities.DIDWebChromeClient",
                "android.webkit.WebView:java.lang.String:java.lang.String:android.webkit.JsResult",
                "view:url:message:result", "", "boolean"), 29);
        progressChangedJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onProgressChanged", "com.evtetec.id.android.activities.DIDWebChromeClient",
                "android.webkit.WebView:int", "view:newProgress", "", "void"), 35);
        consoleMessageJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onConsoleMessage", "com.evtetec.id.android.activities.DIDWebChromeClient",
                "android.webkit.ConsoleMessage", "cm", "", "boolean"), 42);
        closeWindowJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCloseWindow", "com.evtetec.id.android.activities.DIDWebChromeClient",
                "android.webkit.WebView", "window", "", "void"), 48);
        createWindowJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreateWindow", "com.evtetec.id.android.activities.DIDWebChromeClient",
                "android.webkit.WebView:boolean:boolean:android.os.Message", "view:isDialog:isUserGesture:resultMsg",
                "", "boolean"), 55);
    }

    @DIDInternalElement
    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        JoinPoint joinPoint = Factory.makeJP(jsAlertJoinPoint, this, this, new Object[]{view, url, message, result});
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        // Client first, join point last and arguments between is the index layout
        // DIDWebChromeClientJsAlertClosure reads back; changing one side without the other breaks
        // its casts.
        Object[] state = {this, view, url, message, result, joinPoint};
        return Conversions.booleanValue(aspect.countInvocation(new DIDWebChromeClientJsAlertClosure(state).linkClosureAndJoinPoint(69648)));
    }

    static final boolean onJsAlertBody(DIDWebChromeClient client, WebView view, String url, String message,
            JsResult result, JoinPoint joinPoint) {
        // Confirming at once dismisses the alert without any dialog, and returning true tells
        // WebView the client handled it, so WebView shows none of its own.
        result.confirm();
        return true;
    }

    @DIDInternalElement
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // newProgress is boxed for the join point and state array, and the closure unboxes it with
        // Conversions.intValue.
        JoinPoint joinPoint = Factory.makeJP(progressChangedJoinPoint, this, this, view, Conversions.intObject(newProgress));
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        Object[] state = {this, view, Conversions.intObject(newProgress), joinPoint};
        aspect.countInvocation(new DIDWebChromeClientProgressChangedClosure(state).linkClosureAndJoinPoint(69648));
    }

    static final void onProgressChangedBody(DIDWebChromeClient client, WebView view, int newProgress, JoinPoint joinPoint) {
        // WebView reports progress from 0 to 100, and the value is forwarded unchanged.
        client.bridgeOwner.updateProgress(newProgress);
    }

    @DIDInternalElement
    @Override
    public boolean onConsoleMessage(ConsoleMessage cm) {
        JoinPoint joinPoint = Factory.makeJP(consoleMessageJoinPoint, this, this, cm);
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        Object[] state = {this, cm, joinPoint};
        return Conversions.booleanValue(aspect.countInvocation(new DIDWebChromeClientConsoleMessageClosure(state).linkClosureAndJoinPoint(69648)));
    }

    static final boolean onConsoleMessageBody(DIDWebChromeClient client, ConsoleMessage cm, JoinPoint joinPoint) {
        // Returning true marks every console message as handled, so WebView does not log it and
        // nothing is recorded here.
        return true;
    }

    @DIDInternalElement
    @Override
    public void onCloseWindow(WebView window) {
        JoinPoint joinPoint = Factory.makeJP(closeWindowJoinPoint, this, this, window);
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        Object[] state = {this, window, joinPoint};
        aspect.countInvocation(new DIDWebChromeClientCloseWindowClosure(state).linkClosureAndJoinPoint(69648));
    }

    static final void onCloseWindowBody(DIDWebChromeClient client, WebView window, JoinPoint joinPoint) {
        // The WebView argument is not passed on; the owner decides what to close.
        client.bridgeOwner.closeWindow();
    }

    @DIDInternalElement
    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        JoinPoint joinPoint = Factory.makeJP(createWindowJoinPoint, this, this,
                new Object[]{view, Conversions.booleanObject(isDialog), Conversions.booleanObject(isUserGesture), resultMsg});
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        Object[] state = {this, view, Conversions.booleanObject(isDialog), Conversions.booleanObject(isUserGesture), resultMsg, joinPoint};
        return Conversions.booleanValue(aspect.countInvocation(new DIDWebChromeClientCreateWindowClosure(state).linkClosureAndJoinPoint(69648)));
    }

    static final boolean onCreateWindowBody(DIDWebChromeClient client, WebView view, boolean isDialog,
            boolean isUserGesture, Message resultMsg, JoinPoint joinPoint) {
        // Returning true tells WebView a new window is being created, which under the
        // WebChromeClient contract leaves resultMsg to be filled with the new WebView and sent,
        // work given to createWindow.
        client.bridgeOwner.createWindow(view, isDialog, isUserGesture, resultMsg);
        return true;
    }
}
