/*
 * An Android Handler that switches the web view screen between its progress display and its web
 * views in response to numbered messages. handleMessage wraps each message in a closure and runs
 * it through the invocation count aspect, and the closure calls handleStateMessage with the
 * handler, message and join point. The progress display, web view group and light box come from
 * setters and must be set before any message that uses them arrives, or handleStateMessage throws
 * NullPointerException. The context is held through a weak reference and may be gone when it is
 * read.
 */
package com.evtetec.id.android.activities;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.evtetec.id.android.DIDLogger;
import com.evtetec.id.android.log.DIDInvocationCountAspect;
import com.evtetec.id.android.processor.DIDInternalElement;

import java.lang.ref.WeakReference;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@DIDInternalElement
class DIDWebViewStateHandler extends Handler {

  private static JoinPoint.StaticPart handleMessageJoinPoint;

  /**
   * contextRef.get() returns null once the context has been collected, and that null is then
   * passed to setImmersive in case 21.
   */
  private WeakReference<Context> contextRef;
  private DIDLightBoxInteraction lightBox;
  private DIDProgressDisplay progressDisplay;
  private DIDWebViewGroup webViewGroup;

  static {
    // handleMessageJoinPoint must be set before the first handleMessage call, which passes it to
    // Factory.makeJP.
    initJoinPoints();
  }

  protected DIDWebViewStateHandler(Context context) {

    contextRef = new WeakReference<Context>(context);
  }

  private static void initJoinPoints() {

    Factory factory = new Factory("DIDWebViewStateHandler.java", DIDWebViewStateHandler.class);
    handleMessageJoinPoint = factory.makeSJP("method-execution",
            factory.makeMethodSig("1", "handleMessage", "com.evtetec.id.android.activities.DIDWebViewStateHandler",
            "android.os.Message", "message", "", "void"), 53);
  }

  static final void handleStateMessage(DIDWebViewStateHandler handler, Message msg, JoinPoint joinPoint) {

    boolean isImmersive;
    // A code not listed here matches no case and is ignored.
    switch (msg.what) {
      case 8:
        DIDLogger.info("PRELOAD_INFO", "About to handle resetProgress()");
        // Hide the progress display
        if (handler.progressDisplay.isProgressVisible())
          handler.progressDisplay.hide();
        // Hiding the progress display comes first, so the progress display and the web views are
        // never shown together.
        handler.webViewGroup.setWebViewVisibility(View.VISIBLE);
        break;
      case 9:
        DIDLogger.info("PRELOAD_INFO", "About to handle startProgress()");
        // Show the progress display
        if (!handler.progressDisplay.isProgressVisible())
          handler.progressDisplay.show();
        // GONE also takes the web views out of layout while the progress display is shown.
        handler.webViewGroup.setWebViewVisibility(View.GONE);
        break;
      // arg1 carries the progress value. Updates are dropped while the display is hidden, so a
      // progress message before code 9 or 19 has no effect.
      case 23:
        DIDLogger.info("PRELOAD", "About to handle onProgress()");
        // Update the progress display
        if (handler.progressDisplay.isProgressVisible())
          handler.progressDisplay.updateProgress(msg.arg1);
        break;
      case 16:
        DIDLogger.info("PRELOAD_INFO", "About to handle restoreWebView()");
        // Restore the light box's web view
        handler.webViewGroup.restoreWebView(handler.lightBox.getWebView());
        break;
      case 17:
        DIDLogger.info("PRELOAD_INFO", "About to handle showTopWebView()");
        // Show the progress display if not already shown
        if (!handler.progressDisplay.isProgressVisible())
          handler.progressDisplay.show();
        // Hide all web views
        handler.webViewGroup.hideAllWebViews();
        break;
      case 18:
        DIDLogger.info("PRELOAD_INFO", "About to handle removeTopWebView()");
        // Remove only if there is a top web view
        if (handler.webViewGroup.getTopWebView() != null) {
          // Hide the progress only if shown
          if (handler.progressDisplay.isProgressVisible())
            handler.progressDisplay.hide();
          // Remove the top web view
          handler.webViewGroup.popWebView();
        }
        break;
      case 19:
        DIDLogger.info("PRELOAD_INFO", "About to handle showProgress()");
        // Show the progress display if not already shown
        if (!handler.progressDisplay.isProgressVisible())
          handler.progressDisplay.show();
        break;
      case 20:
        DIDLogger.info("PRELOAD_INFO", "About to handle dismissProgress()");
        // Dismiss the progress display
        if (handler.progressDisplay.isProgressVisible())
          handler.progressDisplay.hide();
        break;
      case 21:
        DIDLogger.info("PRELOAD_INFO", "About to handle setNavigationUI()");
        // msg.obj must be a Boolean: null throws NullPointerException on unboxing, and any other
        // type throws ClassCastException.
        isImmersive = (Boolean) msg.obj;
        handler.webViewGroup.setImmersive(handler.contextRef.get(), isImmersive);
        break;
    }
  }

  protected void setLightBox(DIDLightBoxInteraction lightBox) {

    this.lightBox = lightBox;
  }

  protected void setProgressDisplay(DIDProgressDisplay progressDisplay) {

    this.progressDisplay = progressDisplay;
  }

  protected void setWebViewGroup(DIDWebViewGroup webViewGroup) {

    this.webViewGroup = webViewGroup;
  }

  @Override
  @DIDInternalElement
  public void handleMessage(Message msg) {

    JoinPoint joinPoint = Factory.makeJP(handleMessageJoinPoint, this, this, msg);
    DIDInvocationCountAspect aspect = DIDInvocationCountAspect.getInstance();
    Object[] args = {this, msg, joinPoint};
    // The message handling runs through the invocation count aspect
    aspect.countInvocation(new DIDWebViewStateHandlerMessageClosure(args).linkClosureAndJoinPoint(69648));
  }

}
