/*
 * Implements DIDWebViewBridgeOwner with callbacks whose only action is a trip through
 * DIDInvocationCountAspect. Each interface method builds an AspectJ JoinPoint from one of the
 * static parts set up in initJoinPoints. It then packs the receiver, its arguments and that join
 * point into an Object array and wraps the array in a matching
 * DIDNullWebViewBridgeOwner$AjcClosure class. The closure goes to the aspect's countInvocation. A
 * closure's run unpacks the array by position and calls a static advice method here; every advice
 * body is empty except createWindowAdvice, which returns false.
 */
package com.evtetec.id.android.activities;

import android.os.Message;
import android.webkit.WebView;

import com.evtetec.id.android.DIDResponse;
import com.evtetec.id.android.log.DIDInvocationCountAspect;
import com.evtetec.id.android.processor.DIDInternalElement;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * Since every advice method does nothing, the observable effect of any callback is whatever
 * countInvocation does with the join point it is given.
 */
@DIDInternalElement
class DIDNullWebViewBridgeOwner implements DIDWebViewBridgeOwner {

    @Override
    @DIDInternalElement
    public void updateProgress(int newProgress) {
        // newProgress is boxed because join point arguments and closure state are Object arrays;
        // the join point records this instance as both the executing object and the target.
        JoinPoint joinPoint = Factory.makeJP(progressChangedJP, this, this, Conversions.intObject(newProgress));
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        // State order is fixed: the owner at index 0, then the arguments in declaration order,
        // then the join point last, and DIDNullWebViewBridgeOwner$AjcClosure3 casts exactly these
        // indices, so reordering here alone makes run throw ClassCastException.
        Object[] state = {this, Conversions.intObject(newProgress), joinPoint};
        // linkClosureAndJoinPoint takes the join point from the last slot of the state array,
        // links this closure to it, keeps the flags value 69648 and returns that join point, which
        // is what countInvocation receives; every method here passes the same value.
        aspect.countInvocation(new DIDNullWebViewBridgeOwner$AjcClosure3(state).linkClosureAndJoinPoint(69648));
    }

    @Override
    @DIDInternalElement
    public void closeWindow() {
        // With no arguments the join point gets only this and this, and the state below holds just
        // the owner and the join point.
        JoinPoint joinPoint = Factory.makeJP(closeWindowJP, this, this);
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        Object[] state = {this, joinPoint};
        aspect.countInvocation(new DIDNullWebViewBridgeOwner$AjcClosure7(state).linkClosureAndJoinPoint(69648));
    }

    @Override
    @DIDInternalElement
    public void onDone() {
        // onDone is counted under readyJP and goes through DIDNullWebViewBridgeOwner$AjcClosure5,
        // which ends in readyAdvice.
        JoinPoint joinPoint = Factory.makeJP(readyJP, this, this);
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        Object[] state = {this, joinPoint};
        aspect.countInvocation(new DIDNullWebViewBridgeOwner$AjcClosure5(state).linkClosureAndJoinPoint(69648));
    }

    @Override
    @DIDInternalElement
    public boolean createWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        // With four arguments they are passed to makeJP as one Object array, booleans boxed, in
        // the same order as the state array below.
        JoinPoint joinPoint = Factory.makeJP(createWindowJP, this, this, new Object[]{view, Conversions.booleanObject(isDialog), Conversions.booleanObject(isUserGesture), resultMsg});
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        Object[] state = {this, view, Conversions.booleanObject(isDialog), Conversions.booleanObject(isUserGesture), resultMsg, joinPoint};
        // The result is whatever countInvocation returns, unboxed with Conversions.booleanValue;
        // when the closure's run is what produces it, the value comes from createWindowAdvice and
        // is false.
        return Conversions.booleanValue(aspect.countInvocation(new DIDNullWebViewBridgeOwner$AjcClosure9(state).linkClosureAndJoinPoint(69648)));
    }

    @Override
    @DIDInternalElement
    public void onBackPressed() {
        // onBackPressed uses pageStartedJP and DIDNullWebViewBridgeOwner$AjcClosure1, so the
        // signature recorded for it names onPageStarted, not onBackPressed.
        JoinPoint joinPoint = Factory.makeJP(pageStartedJP, this, this);
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        Object[] state = {this, joinPoint};
        aspect.countInvocation(new DIDNullWebViewBridgeOwner$AjcClosure1(state).linkClosureAndJoinPoint(69648));
    }

    @Override
    @DIDInternalElement
    public void onPageData(String url, String options) {
        // onPageData maps to openUrlJP and DIDNullWebViewBridgeOwner$AjcClosure21; url and options
        // are passed as two separate join point arguments and sit at state indices 1 and 2.
        JoinPoint joinPoint = Factory.makeJP(openUrlJP, this, this, url, options);
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        Object[] state = {this, url, options, joinPoint};
        aspect.countInvocation(new DIDNullWebViewBridgeOwner$AjcClosure21(state).linkClosureAndJoinPoint(69648));
    }

    @Override
    @DIDInternalElement
    public void onSuccess(DIDResponse response) {
        // onSuccess pairs with finishJP and finishAdvice through
        // DIDNullWebViewBridgeOwner$AjcClosure13, passing the response on unchanged.
        JoinPoint joinPoint = Factory.makeJP(finishJP, this, this, response);
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        Object[] state = {this, response, joinPoint};
        aspect.countInvocation(new DIDNullWebViewBridgeOwner$AjcClosure13(state).linkClosureAndJoinPoint(69648));
    }

    @Override
    @DIDInternalElement
    public void onFailure(DIDResponse response) {
        // onFailure uses responseJP and DIDNullWebViewBridgeOwner$AjcClosure11 rather than
        // finishJP, so success and failure are recorded under different signatures.
        JoinPoint joinPoint = Factory.makeJP(responseJP, this, this, response);
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        Object[] state = {this, response, joinPoint};
        aspect.countInvocation(new DIDNullWebViewBridgeOwner$AjcClosure11(state).linkClosureAndJoinPoint(69648));
    }

    @Override
    @DIDInternalElement
    public void setLoading(boolean show) {
        // setLoading is recorded as showLoader; DIDNullWebViewBridgeOwner$AjcClosure15 unboxes
        // show again before calling showLoaderAdvice.
        JoinPoint joinPoint = Factory.makeJP(showLoaderJP, this, this, Conversions.booleanObject(show));
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        Object[] state = {this, Conversions.booleanObject(show), joinPoint};
        aspect.countInvocation(new DIDNullWebViewBridgeOwner$AjcClosure15(state).linkClosureAndJoinPoint(69648));
    }

    @Override
    @DIDInternalElement
    public void setNavigationState(boolean showCloseButton, boolean stopCloseEvent) {
        // showCloseButton must stay at index 1 and stopCloseEvent at index 2; both are Boolean, so
        // a swap would not fail a cast but would exchange their meanings.
        JoinPoint joinPoint = Factory.makeJP(showCloseJP, this, this, Conversions.booleanObject(showCloseButton), Conversions.booleanObject(stopCloseEvent));
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        Object[] state = {this, Conversions.booleanObject(showCloseButton), Conversions.booleanObject(stopCloseEvent), joinPoint};
        aspect.countInvocation(new DIDNullWebViewBridgeOwner$AjcClosure17(state).linkClosureAndJoinPoint(69648));
    }

    @Override
    @DIDInternalElement
    public void onPostResult(String data, String options) {
        // onPostResult is recorded under externalLoginJP; data and options are both String, so
        // their order at indices 1 and 2 is kept only by matching
        // DIDNullWebViewBridgeOwner$AjcClosure19.
        JoinPoint joinPoint = Factory.makeJP(externalLoginJP, this, this, data, options);
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        Object[] state = {this, data, options, joinPoint};
        aspect.countInvocation(new DIDNullWebViewBridgeOwner$AjcClosure19(state).linkClosureAndJoinPoint(69648));
    }

    // region Advice
    static final void closeWindowAdvice(DIDNullWebViewBridgeOwner owner, JoinPoint joinPoint) {
        // no - op
    }

    /**
     * Each advice method is static and takes the owner first and the join point last, the same
     * order the closures unpack from state.
     */
    static final void finishAdvice(DIDNullWebViewBridgeOwner owner, DIDResponse response, JoinPoint joinPoint) {
        // no - op
    }

    static final void pageStartedAdvice(DIDNullWebViewBridgeOwner owner, JoinPoint joinPoint) {
        // no - op
    }

    static final void openUrlAdvice(DIDNullWebViewBridgeOwner owner, String url, String options, JoinPoint joinPoint) {
        // no - op
    }

    static final void readyAdvice(DIDNullWebViewBridgeOwner owner, JoinPoint joinPoint) {
        // no - op
    }

    static final void responseAdvice(DIDNullWebViewBridgeOwner owner, DIDResponse response, JoinPoint joinPoint) {
        // no - op
    }

    static final void showCloseAdvice(DIDNullWebViewBridgeOwner owner, boolean showCloseButton, boolean stopCloseEvent, JoinPoint joinPoint) {
        // no - op
    }

    static final void showLoaderAdvice(DIDNullWebViewBridgeOwner owner, boolean show, JoinPoint joinPoint) {
        // no - op
    }

    static final void progressChangedAdvice(DIDNullWebViewBridgeOwner owner, int newProgress, JoinPoint joinPoint) {
        // no - op
    }

    /**
     * The only advice with a result; this false is what DIDNullWebViewBridgeOwner$AjcClosure9
     * boxes and returns for createWindow.
     */
    static final boolean createWindowAdvice(DIDNullWebViewBridgeOwner owner, WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg, JoinPoint joinPoint) {
        return false;
    }

    static final void externalLoginAdvice(DIDNullWebViewBridgeOwner owner, String data, String options, JoinPoint joinPoint) {
        // no - op
    }
    // endregion

    // region JoinPoints
    private static JoinPoint.StaticPart pageStartedJP = null;

    /**
     * These static parts are assigned only in initJoinPoints; makeJP in the instance methods reads
     * them on each call.
     */
    private static JoinPoint.StaticPart progressChangedJP = null;

    private static JoinPoint.StaticPart openUrlJP = null;

    private static JoinPoint.StaticPart readyJP = null;

    private static JoinPoint.StaticPart closeWindowJP = null;

    private static JoinPoint.StaticPart createWindowJP = null;

    private static JoinPoint.StaticPart responseJP = null;

    private static JoinPoint.StaticPart finishJP = null;

    private static JoinPoint.StaticPart showLoaderJP = null;

    private static JoinPoint.StaticPart showCloseJP = null;

    private static JoinPoint.StaticPart externalLoginJP = null;

    static {
        // Java runs static initializers in textual order, so the explicit null initializers above
        // run first and initJoinPoints then fills the fields; moved above the declarations, this
        // block's assignments would be reset to null.
        initJoinPoints();
    }

    // Builds the static join point parts used by the invocation counting aspect
    private static void initJoinPoints() {
        // Every static part made from this Factory reports the given file name and class as its
        // location.
        Factory factory = new Factory("DIDNullWebViewBridgeOwner.java", DIDNullWebViewBridgeOwner.class);
        // makeMethodSig takes the modifiers as a string, where "1" is the public bit, then the
        // method name, declaring type, colon-separated parameter types and names, exception types
        // (empty here) and return type.
        pageStartedJP = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onPageStarted", "com.evtetec.id.android.activities.DIDNullWebViewBridgeOwner", "", "", "",
                "void"), 18);
        progressChangedJP = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onProgressChanged", "com.evtetec.id.android.activities.DIDNullWebViewBridgeOwner", "int",
                "newProgress", "", "void"), 24);
        // Parameter types and names are split on colons and paired by position, so
        // java.lang.String:java.lang.String lines up with url:options and both lists need the same
        // count.
        openUrlJP = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onOpenUrl", "com.evtetec.id.android.activities.DIDNullWebViewBridgeOwner",
                "java.lang.String:java.lang.String", "url:options", "", "void"), 78);
        readyJP = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onReady", "com.evtetec.id.android.activities.DIDNullWebViewBridgeOwner", "", "", "", "void"),
                30);
        closeWindowJP = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCloseWindow", "com.evtetec.id.android.activities.DIDNullWebViewBridgeOwner", "", "", "",
                "void"), 36);
        // The only signature here with a boolean return type instead of void, matching
        // createWindow.
        createWindowJP = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreateWindow", "com.evtetec.id.android.activities.DIDNullWebViewBridgeOwner",
                "android.webkit.WebView:boolean:boolean:android.os.Message", "view:isDialog:isUserGesture:resultMsg",
                "", "boolean"), 41);
        responseJP = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onResponse", "com.evtetec.id.android.activities.DIDNullWebViewBridgeOwner",
                "com.evtetec.id.android.DIDResponse", "response", "", "void"), 48);
        finishJP = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onFinish", "com.evtetec.id.android.activities.DIDNullWebViewBridgeOwner",
                "com.evtetec.id.android.DIDResponse", "response", "", "void"), 54);
        showLoaderJP = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "showLoader", "com.evtetec.id.android.activities.DIDNullWebViewBridgeOwner", "boolean", "show",
                "", "void"), 60);
        showCloseJP = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "showClose", "com.evtetec.id.android.activities.DIDNullWebViewBridgeOwner", "boolean:boolean",
                "showCloseButton:stopCloseEvent", "", "void"), 66);
        externalLoginJP = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "externalLogin", "com.evtetec.id.android.activities.DIDNullWebViewBridgeOwner",
                "java.lang.String:java.lang.String", "data:options", "", "void"), 72);
    }
    // endregion
}
