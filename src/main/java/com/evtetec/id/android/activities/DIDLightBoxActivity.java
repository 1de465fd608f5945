/*
 * Activity that hosts the shared light box web view for the DIDRequest carried by its launching
 * intent. onCreate builds the layout, progress display and web view group, then attaches to the
 * interaction from DIDLightBoxInteractionLifecycle and gives it a fresh bridge owner. onResume
 * checks connectivity, starts reachability listening and submits the request through
 * onResumeWebView. Screen changes go as Messages to stateHandler. Requests that arrive through
 * onNewIntent wait in pendingRequests, and finish loads the next one instead of closing while any
 * remain. Each traced method builds a join point and runs a static handler through one or two
 * aspect closures, and the handlers reach framework code through the super$ helpers.
 */
package com.evtetec.id.android.activities;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.evtetec.id.android.DIDErrorStrings;
import com.evtetec.id.android.DIDException;
import com.evtetec.id.android.DIDGuest;
import com.evtetec.id.android.DIDLogLevel;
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
import com.evtetec.id.android.external.DIDExternalFactory;
import com.evtetec.id.android.log.DIDEventParams;
import com.evtetec.id.android.log.DIDInvocationCountAspect;
import com.evtetec.id.android.processor.DIDInternalElement;

import java.util.LinkedList;
import java.util.Queue;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * This class will be created using a request object and must be provided an interface in order to receive the response and actually operate with the webview components.
 */
@DIDInternalElement
public class DIDLightBoxActivity extends FragmentActivity implements DIDReachability.DIDReachabilityListener, DIDEventParams {
	/**
	 * Static parts for the traced methods, filled by initJoinPoints in the static initializer
	 * before any instance can call makeJP.
	 */
	private static JoinPoint.StaticPart onNetworkReachabilityChangeJoinPoint;
	private static JoinPoint.StaticPart onCreateJoinPoint;
	private static JoinPoint.StaticPart attachToLightBoxInteractionJoinPoint;
	private static JoinPoint.StaticPart onNewIntentJoinPoint;
	private static JoinPoint.StaticPart onResumeJoinPoint;
	private static JoinPoint.StaticPart onResumeWebViewJoinPoint;
	private static JoinPoint.StaticPart onWindowFocusChangedJoinPoint;
	private static JoinPoint.StaticPart constructSetNavigationUIMessageJoinPoint;
	private static JoinPoint.StaticPart onKeyDownJoinPoint;
	private static JoinPoint.StaticPart onPauseJoinPoint;
	private static JoinPoint.StaticPart onDestroyJoinPoint;
	private static JoinPoint.StaticPart finishJoinPoint;
	private static JoinPoint.StaticPart onActivityResultJoinPoint;
	private static JoinPoint.StaticPart createBridgeOwnerJoinPoint;

	/**
	 * Set to the activity itself in handleCreate and null before that; showNoInternetDialog and
	 * the bridge owner read it.
	 */
	Context context;
	/**
	 * Set from the intent in handleCreate, replaced by handleFinish with the next queued request,
	 * and by the bridge owner's external login handler.
	 */
	DIDRequest request;

	/**
	 * Built with the activity at field initialization; handleCreate and
	 * handleAttachToLightBoxInteraction then give it the progress display, the web view group and
	 * the interaction.
	 */
	final DIDWebViewStateHandler stateHandler = new DIDWebViewStateHandler(this);
	/**
	 * First-in, first-out queue of requests waiting for this activity; handleNewIntent adds or
	 * replaces entries and may swap in a rebuilt queue, which is why the field is not final, and
	 * handleFinish polls from the front.
	 */
	private Queue<DIDRequest> pendingRequests = new LinkedList<>();

	/**
	 * Null until handleAttachToLightBoxInteraction runs, so the key and reachability handlers
	 * check it before use.
	 */
	DIDLightBoxInteraction interaction;
	private DIDProgressDisplay progressDisplay;
	/**
	 * Holds the main web view plus any popup views from createWindow; more than one child makes
	 * the back key send what = 18.
	 */
	DIDWebViewGroup webViewGroup;
	// Sent with the navigation UI message to show or hide the close button.
	boolean showCloseButton = true;
	/**
	 * Null whenever the activity is not listening for network changes: startReachability creates
	 * it, and stopReachability unregisters and clears it.
	 */
	private DIDReachability reachability;
	// When set, the back key hands the close event to the interaction instead of closing.
	boolean stopCloseEvent = false;

	static final String TAG;

	static {
		initJoinPoints();
		// TAG is assigned in the same static block, after the join points, and every handler uses
		// it for logging.
		TAG = DIDLightBoxActivity.class.getSimpleName();
	}

	/**
	 * Reports the response to the session delegates unless its codes are exempt, then sets the
	 * result and finishes.
	 *
	 * @param response Response from the requesting activity
	 */
	private void finishWithResponse(DIDResponse response) {
		// Example: a response code of 3, or a request code of 768 or 769, skips the delegate call,
		// but the result is still set and finish still runs; any other pair is sent to the session
		// delegates first. The response must carry a request, or getRequest().getRequestCode()
		// fails.
		int responseCode = response.getResponseCode();
		int requestCode = response.getRequest().getRequestCode();

		if (responseCode == 3) {
			// No response is sent for this response code
		} else if (requestCode == 768 || requestCode == 769) {
			// No response is sent for these request codes
		} else {
			DIDSessionDelegateManager.getInstance().sendResponse(this.context, response);
		}

		// The result is set before finish so the caller receives the code even when handleFinish
		// keeps the activity open for a queued request.
		this.setResult(responseCode, this.getIntent());
		this.finish();
	}

	/**
	 * Finishes the activity, or loads the next pending request if one is queued.
	 */
	@Override
	@DIDTrace
	@DIDInternalElement
	public void finish() {
		JoinPoint joinPoint = Factory.makeJP(finishJoinPoint, this, this);
		// Two aspects wrap this method: the invocation-count closure calls traceFinish, which
		// wraps handleFinish in a trace closure, so counting runs outermost.
		DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
		Object[] args = {this, joinPoint};
		aspect.countInvocation(new DIDLightBoxActivity$AjcClosure31(args).linkClosureAndJoinPoint(69648));
	}

	static final void traceFinish(DIDLightBoxActivity activity, JoinPoint joinPoint) {
		TraceAspect aspect = TraceAspect.aspectOf();
		Object[] args = {activity, joinPoint};
		aspect.traceExecution(new DIDLightBoxActivity$AjcClosure29(args).linkClosureAndJoinPoint(69648));
	}

	static final void handleFinish(DIDLightBoxActivity activity, JoinPoint joinPoint) {
		DIDLogger.info(TAG, "DIDLightBoxActivity.finish() called");

		// With an empty queue the activity really finishes. Otherwise it sends what = 19, takes
		// the next request and submits it. Example: with one queued request B, this call loads B,
		// and the next finish closes the activity.
		if (activity.pendingRequests.isEmpty()) {
			activity.super$finish();
		} else {
			Message message = new Message();
			message.what = 19;
			activity.stateHandler.sendMessage(message);

			activity.request = activity.pendingRequests.poll();
			activity.onResumeWebView();
		}
	}

	@Override
	@DIDTrace
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		JoinPoint joinPoint = Factory.makeJP(onActivityResultJoinPoint, this, this, new Object[]{Conversions.intObject(requestCode), Conversions.intObject(resultCode), intent});
		TraceAspect aspect = TraceAspect.aspectOf();
		Object[] args = {this, Conversions.intObject(requestCode), Conversions.intObject(resultCode), intent, joinPoint};
		aspect.traceExecution(new DIDLightBoxActivity$AjcClosure33(args).linkClosureAndJoinPoint(69648));
	}

	static final void handleActivityResult(DIDLightBoxActivity activity, int requestCode, int resultCode, Intent intent, JoinPoint joinPoint) {
		DIDLogger.info(TAG, "Calling DIDLightBoxActivity.onActivityResult()");

		// The framework's onActivityResult runs first, before any response is built.
		activity.super$onActivityResult(requestCode, resultCode, intent);

		// For request codes that DIDExternalFactory marks as external, the interaction is reset
		// before the response is built.
		if (DIDExternalFactory.isExternal(requestCode)) {
			activity.interaction.onReset();
		}
		// The returned result code becomes the response code, paired with the current request,
		// which the external login handler may have replaced before the launch.
		DIDResponse response = new DIDResponse(resultCode, activity.request);
		activity.finishWithResponse(response);
	}

	@Override
	@DIDTrace(traceUntilMethod = "showLoader")
	@SuppressLint({ "NewApi", "deprecation" })
	protected void onCreate(Bundle savedInstanceState) {
		JoinPoint joinPoint = Factory.makeJP(onCreateJoinPoint, this, this, savedInstanceState);
		TraceAspect aspect = TraceAspect.aspectOf();
		Object[] args = {this, savedInstanceState, joinPoint};
		aspect.traceExecution(new DIDLightBoxActivity$AjcClosure5(args).linkClosureAndJoinPoint(69648));
	}

	/**
	 * The order matters: setupLayout must precede findViewById for the web view container, context
	 * must be set before attachToLightBoxInteraction hands it to the lifecycle, and the progress
	 * display and web view group must reach the state handler before the interaction's web view is
	 * pushed.
	 */
	static final void handleCreate(DIDLightBoxActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
		DIDLogger.info(TAG, "DIDLightBoxActivity.onCreate() called");

		activity.super$onCreate(savedInstanceState);
		activity.setupLayout();

		// Don't allow screen captures in prod or below the debug log level
		DIDLogLevel logLevel = DIDSessionConfig.getLogLevel();
		boolean lowerThanDebug = logLevel.getCode() < DIDLogLevel.DID_LOG_LEVEL_DEBUG.getCode();
		if (lowerThanDebug || DIDSessionConfig.getEnv().equalsIgnoreCase("prod")) {
			activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
		}

		activity.context = activity;
		// The same extra key is read in handleNewIntent; a missing extra leaves request null.
		activity.request = activity.getIntent().getParcelableExtra("com.evtetec.id.android.REQUEST");

		activity.progressDisplay = new DIDProgressDisplay(activity);
		activity.stateHandler.setProgressDisplay(activity.progressDisplay);

		activity.webViewGroup = new DIDWebViewGroup((FrameLayout)activity.findViewById(R.id.web_view_container));
		activity.stateHandler.setWebViewGroup(activity.webViewGroup);

		// The progress display is shown only when it is not already visible, so it is not shown
		// twice.
		if (!activity.progressDisplay.isProgressVisible()) {
			activity.progressDisplay.show();
		}
		// Attaching comes last because it depends on the context, the state handler and the web
		// view group set above.
		activity.attachToLightBoxInteraction();
	}

	@Override
	@DIDTrace
	protected void onDestroy() {
		JoinPoint joinPoint = Factory.makeJP(onDestroyJoinPoint, this, this);
		TraceAspect aspect = TraceAspect.aspectOf();
		Object[] args = {this, joinPoint};
		aspect.traceExecution(new DIDLightBoxActivity$AjcClosure27(args).linkClosureAndJoinPoint(69648));
	}

	static final void handleDestroy(DIDLightBoxActivity activity, JoinPoint joinPoint) {
		// Only the framework call and a log line run here; reachability listening is stopped in
		// onPause.
		activity.super$onDestroy();
		DIDLogger.debug(TAG, "onDestroy()");
	}

	@Override
	@DIDTrace
	@DIDInternalElement
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Like finish, this is counted first and traced second, through AjcClosure23 and then
		// AjcClosure21, before handleKeyDown runs.
		JoinPoint joinPoint = Factory.makeJP(onKeyDownJoinPoint, this, this, Conversions.intObject(keyCode), event);
		DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
		Object[] args = {this, Conversions.intObject(keyCode), event, joinPoint};
		return Conversions.booleanValue(aspect.countInvocation(new DIDLightBoxActivity$AjcClosure23(args).linkClosureAndJoinPoint(69648)));
	}

	static final boolean traceKeyDown(DIDLightBoxActivity activity, int keyCode, KeyEvent event, JoinPoint joinPoint) {
		TraceAspect aspect = TraceAspect.aspectOf();
		Object[] args = {activity, Conversions.intObject(keyCode), event, joinPoint};
		return Conversions.booleanValue(aspect.traceExecution(new DIDLightBoxActivity$AjcClosure21(args).linkClosureAndJoinPoint(69648)));
	}

	static final boolean handleKeyDown(DIDLightBoxActivity activity, int keyCode, KeyEvent event, JoinPoint joinPoint) {
		boolean retval = false;

		// A first back press (repeat count 0, so auto-repeats fall through) with an attached
		// interaction is always consumed. The checks run in order: popup views first, then the
		// stop-close flag, then web history, then cancel and reset. Other keys and repeats go to
		// the framework.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 && activity.interaction != null) {

			// Example: the main view plus one popup gives two children, so a what = 18 message is
			// sent and the page history is left alone.
			if (activity.webViewGroup.getChildCount() > 1) {
				Message message = new Message();
				message.what = 18;
				activity.stateHandler.sendMessage(message);
				retval = true;
			} else if (activity.stopCloseEvent) {
				// When the page has asked to stop the close event, the back key unbinds the bridge
				// and the activity stays open.
				activity.interaction.unbindBridge();
				retval = true;
			} else if (activity.interaction.getWebView() != null && activity.interaction.getWebView().canGoBack()) {
				activity.interaction.getWebView().goBack();
				retval = true;
			} else {
				// With nothing to go back to, the request is cancelled and the interaction reset;
				// the activity itself is not finished here.
				activity.interaction.cancelRequest();
				activity.interaction.onReset();
				retval = true;
			}
		} else {
			retval = activity.super$onKeyDown(keyCode, event);
		}

		return retval;
	}

	@Override
	@DIDTrace
	@DIDInternalElement
	public void onNetworkReachabilityChange(boolean connected) {
		// Counted, then traced, through AjcClosure3 and AjcClosure1 before the handler runs.
		JoinPoint joinPoint = Factory.makeJP(onNetworkReachabilityChangeJoinPoint, this, this, Conversions.booleanObject(connected));
		DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
		Object[] args = {this, Conversions.booleanObject(connected), joinPoint};
		aspect.countInvocation(new DIDLightBoxActivity$AjcClosure3(args).linkClosureAndJoinPoint(69648));
	}

	static final void traceNetworkReachabilityChange(DIDLightBoxActivity activity, boolean connected, JoinPoint joinPoint) {
		TraceAspect aspect = TraceAspect.aspectOf();
		Object[] args = {activity, Conversions.booleanObject(connected), joinPoint};
		aspect.traceExecution(new DIDLightBoxActivity$AjcClosure1(args).linkClosureAndJoinPoint(69648));
	}

	static final void handleNetworkReachabilityChange(DIDLightBoxActivity activity, boolean connected, JoinPoint joinPoint) {
		String connStatus = connected ? "CONNECT" : "***** DISCONNECT";
		DIDLogger.debug(TAG, String.format("onNetworkReachabilityChange(%s)", connStatus));

		// The dialog appears for a disconnect only while an interaction is attached, the context
		// is active and the progress display is visible.
		if (!connected && activity.interaction != null && DIDUtils.isContextActive(activity.context) && activity.progressDisplay.isProgressVisible()) {
			DIDLogger.warn(TAG, "No network connection available.");
			activity.showNoInternetDialog();
		} else if (!connected && activity.interaction != null && DIDWebUtils.isConnected(activity.context)) {
			activity.showNoInternetDialog();
		} else {
			DIDLogger.info(TAG, "DIDLightBoxActivity reports that everything's fine on the connection front");
		}
	}

	@Override
	@DIDTrace
	protected void onNewIntent(Intent intent) {
		JoinPoint joinPoint = Factory.makeJP(onNewIntentJoinPoint, this, this, intent);
		TraceAspect aspect = TraceAspect.aspectOf();
		Object[] args = {this, intent, joinPoint};
		aspect.traceExecution(new DIDLightBoxActivity$AjcClosure9(args).linkClosureAndJoinPoint(69648));
	}

	static final void handleNewIntent(DIDLightBoxActivity activity, Intent intent, JoinPoint joinPoint) {
		DIDLogger.info(TAG, "DIDLightBoxActivity.onNewIntent() called");

		activity.super$onNewIntent(intent);

		// Intents that arrive for an inactive context are ignored.
		if (DIDUtils.isContextActive(activity.context)) {
			DIDRequest request = intent.getParcelableExtra("com.evtetec.id.android.REQUEST");
			// A null request, or one with the same request code as the current request, is not
			// queued.
			if (request != null && request.getRequestCode() != activity.request.getRequestCode()) {
				DIDLogger.debug(TAG, request.toString());
				if (activity.pendingRequests.isEmpty()) {
					activity.pendingRequests.add(request);
				} else {
					// Replace queued requests that have the same request code
					Queue<DIDRequest> newQeue = new LinkedList<>();
					// Example: queue [A(code 1), B(code 2)] plus a new request C with code 2 gives
					// [A, C], and C keeps B's place; a new D with code 5 gives [A, B, D]. Every
					// queued entry with the matching code is replaced.
					boolean replaced = false;
					for (DIDRequest pendingReqest : activity.pendingRequests) {
						if (pendingReqest.getRequestCode() != request.getRequestCode()) {
							newQeue.add(pendingReqest);
						} else {
							newQeue.add(request);
							replaced = true;
						}
					}
					if (!replaced) {
						newQeue.add(request);
					}
					// The rebuilt queue replaces the field, so handleFinish polls from it.
					activity.pendingRequests = newQeue;
				}
			}
		}
	}

	@Override
	@DIDTrace
	protected void onPause() {
		JoinPoint joinPoint = Factory.makeJP(onPauseJoinPoint, this, this);
		TraceAspect aspect = TraceAspect.aspectOf();
		Object[] args = {this, joinPoint};
		aspect.traceExecution(new DIDLightBoxActivity$AjcClosure25(args).linkClosureAndJoinPoint(69648));
	}

	static final void handlePause(DIDLightBoxActivity activity, JoinPoint joinPoint) {
		DIDLogger.info(TAG, "DIDLightBoxActivity.onPause() called");

		activity.super$onPause();

		// Listening stops while the activity is paused; handleResume registers it again.
		activity.stopReachability(activity.context);
	}

	@Override
	@DIDTrace
	protected void onResume() {
		JoinPoint joinPoint = Factory.makeJP(onResumeJoinPoint, this, this);
		TraceAspect aspect = TraceAspect.aspectOf();
		Object[] args = {this, joinPoint};
		aspect.traceExecution(new DIDLightBoxActivity$AjcClosure11(args).linkClosureAndJoinPoint(69648));
	}

	static final void handleResume(DIDLightBoxActivity activity, JoinPoint joinPoint) {
		DIDLogger.info(TAG, "DIDLightBoxActivity.onResume() called with request " + activity.request);

		activity.super$onResume();
		final String methodName = "onResume()";
		DIDLogger.debug(TAG, methodName + " " + (activity.request != null ? activity.request.toString() : null));

		// When offline, a response with code 7 is set on the interaction and the dialog is shown,
		// but the method goes on to start reachability and submit the request.
		if (!DIDWebUtils.isConnected(activity.context)) {
			DIDResponse response = new DIDResponse(7, activity.request, new DIDException(7));
			activity.interaction.setResponse(response);
			activity.showNoInternetDialog();
		}
		// Reachability listening is registered on every resume; startReachability reuses any
		// existing instance.
		activity.startReachability(activity.context);

		// An auth-required request with no logged-in guest is cancelled instead of being submitted
		// to the web view.
		if (!DIDGuest.getInstance().isLoggedIn() && DIDWebUtils.isAuthRequired(activity.request.getRequestCode())) {
			activity.interaction.cancelRequest();
		} else {
			activity.onResumeWebView();
		}
	}

	@Override
	@DIDTrace
	@DIDInternalElement
	public void onWindowFocusChanged(boolean hasFocus) {
		// Counted, then traced, through AjcClosure17 and AjcClosure15 before the handler runs.
		JoinPoint joinPoint = Factory.makeJP(onWindowFocusChangedJoinPoint, this, this, Conversions.booleanObject(hasFocus));
		DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
		Object[] args = {this, Conversions.booleanObject(hasFocus), joinPoint};
		aspect.countInvocation(new DIDLightBoxActivity$AjcClosure17(args).linkClosureAndJoinPoint(69648));
	}

	static final void traceWindowFocusChanged(DIDLightBoxActivity activity, boolean hasFocus, JoinPoint joinPoint) {
		TraceAspect aspect = TraceAspect.aspectOf();
		Object[] args = {activity, Conversions.booleanObject(hasFocus), joinPoint};
		aspect.traceExecution(new DIDLightBoxActivity$AjcClosure15(args).linkClosureAndJoinPoint(69648));
	}

	static final void handleWindowFocusChanged(DIDLightBoxActivity activity, boolean hasFocus, JoinPoint joinPoint) {
		activity.super$onWindowFocusChanged(hasFocus);

		// Each time the window gains focus the navigation message is sent again, so the close
		// button shows the current showCloseButton.
		if (hasFocus) {
			activity.stateHandler.sendMessage(activity.constructSetNavigationUIMessage());
		}
	}

	/**
	 * Does nothing when not listening; clearing the field makes the next startReachability create
	 * a new instance. The bridge owner's ready handler also calls it, so it is package-private.
	 */
	final void stopReachability(Context context) {
		if (this.reachability != null) {
			this.reachability.unregisterContext(context);
			this.reachability = null;
		}
	}

	/**
	 * Reuses an existing instance if there is one, and registers this activity as the listener on
	 * every call.
	 */
	private void startReachability(Context context) {
		if (this.reachability == null) {
			this.reachability = new DIDReachability();
		}
		this.reachability.registerContext(context, this);
	}

	private static void initJoinPoints() {
		// Static parts are built against this class, one per traced activity method.
		Factory factory = new Factory("DIDLightBoxActivity.java", DIDLightBoxActivity.class);
		onNetworkReachabilityChangeJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onNetworkReachabilityChange", "com.evtetec.id.android.activities.DIDLightBoxActivity", "boolean", "connected", "", "void"), 105);
		onCreateJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.evtetec.id.android.activities.DIDLightBoxActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 125);
		onDestroyJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onDestroy", "com.evtetec.id.android.activities.DIDLightBoxActivity", "", "", "", "void"), 339);
		finishJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "finish", "com.evtetec.id.android.activities.DIDLightBoxActivity", "", "", "", "void"), 347);
		onActivityResultJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onActivityResult", "com.evtetec.id.android.activities.DIDLightBoxActivity", "int:int:android.content.Intent", "requestCode:resultCode:intent", "", "void"), 364);
		createBridgeOwnerJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "createBridgeOwner", "com.evtetec.id.android.activities.DIDLightBoxActivity", "", "", "", "com.evtetec.id.android.activities.DIDWebViewBridgeOwner"), 390);
		attachToLightBoxInteractionJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "attachToLightBoxInteraction", "com.evtetec.id.android.activities.DIDLightBoxActivity", "", "", "", "void"), 172);
		onNewIntentJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onNewIntent", "com.evtetec.id.android.activities.DIDLightBoxActivity", "android.content.Intent", "intent", "", "void"), 187);
		onResumeJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onResume", "com.evtetec.id.android.activities.DIDLightBoxActivity", "", "", "", "void"), 239);
		onResumeWebViewJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "onResumeWebView", "com.evtetec.id.android.activities.DIDLightBoxActivity", "", "", "", "void"), 274);
		onWindowFocusChangedJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onWindowFocusChanged", "com.evtetec.id.android.activities.DIDLightBoxActivity", "boolean", "hasFocus", "", "void"), 286);
		constructSetNavigationUIMessageJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "constructSetNavigationUIMessage", "com.evtetec.id.android.activities.DIDLightBoxActivity", "", "", "", "android.os.Message"), 294);
		onKeyDownJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onKeyDown", "com.evtetec.id.android.activities.DIDLightBoxActivity", "int:android.view.KeyEvent", "keyCode:event", "", "boolean"), 305);
		onPauseJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onPause", "com.evtetec.id.android.activities.DIDLightBoxActivity", "", "", "", "void"), 331);
	}

	/**
	 * Binds this activity to the shared light box interaction unless its bridge is already ready.
	 */
	@DIDTrace
	private void attachToLightBoxInteraction() {
		JoinPoint joinPoint = Factory.makeJP(attachToLightBoxInteractionJoinPoint, this, this);
		TraceAspect aspect = TraceAspect.aspectOf();
		Object[] args = {this, joinPoint};
		aspect.traceExecution(new DIDLightBoxActivity$AjcClosure7(args).linkClosureAndJoinPoint(69648));
	}

	static final void handleAttachToLightBoxInteraction(DIDLightBoxActivity activity, JoinPoint joinPoint) {
		DIDLogger.info(TAG, "attachToLightBoxInteraction() called");
		// The activity attaches only when it has no interaction or the interaction's bridge is not
		// ready; otherwise it keeps the current one untouched. The interaction must be set before
		// createBridgeOwner, because the new owner reads isWebViewLoading in its constructor.
		if (activity.interaction == null || !activity.interaction.isBridgeReady()) {
			DIDLightBoxInteractionLifecycle lifecycle = DIDLightBoxInteractionLifecycle.getInstance();
			activity.interaction = lifecycle.getLightBoxInteraction(activity.context);
			activity.stateHandler.setLightBox(activity.interaction);
			activity.interaction.setWebViewBridgeOwner(activity.createBridgeOwner());
			// The interaction's web view becomes a child of the group, which handleKeyDown counts
			// on a back press.
			activity.webViewGroup.pushWebView(activity.interaction.getWebView());
		}
	}

	/**
	 * Sets the theme and content view and tiles the background pattern.
	 */
	private void setupLayout() {
		if (DIDSessionConfig.isStatusBarHidden()) {
			// The theme is set before setContentView so that it applies to the inflated layout.
			this.setTheme(R.style.no_status_bar_theme);
		}

		this.setContentView(R.layout.light_box_activity);

		ImageView backgroundPattern = (ImageView)this.findViewById(R.id.background_image);
		BitmapDrawable patternBackground = new BitmapDrawable(this.getResources(), BitmapFactory.decodeResource(this.getResources(), R.drawable.background_pattern));
		// Only the horizontal axis repeats the pattern; the vertical axis keeps the default tile
		// mode.
		patternBackground.setTileModeX(Shader.TileMode.REPEAT);

		// setBackground needs API 16; older versions use setBackgroundDrawable, which is why
		// onCreate suppresses the deprecation lint.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			backgroundPattern.setBackground(patternBackground);
		} else {
			backgroundPattern.setBackgroundDrawable(patternBackground);
		}
	}

	/**
	 * Submits the current request to the interaction, if there is one.
	 */
	@DIDTrace
	private void onResumeWebView() {
		JoinPoint joinPoint = Factory.makeJP(onResumeWebViewJoinPoint, this, this);
		TraceAspect aspect = TraceAspect.aspectOf();
		Object[] args = {this, joinPoint};
		aspect.traceExecution(new DIDLightBoxActivity$AjcClosure13(args).linkClosureAndJoinPoint(69648));
	}

	static final void handleResumeWebView(DIDLightBoxActivity activity, JoinPoint joinPoint) {
		DIDLogger.info(TAG, "onResumeWebView() called");

		if (activity.interaction == null) {
			// With no interaction attached, nothing is submitted.
			return;
		}

		// The current request is submitted, which handleFinish may have just replaced with a
		// queued one.
		activity.interaction.processRequest(activity.request);
	}

	@DIDTrace
	final Message constructSetNavigationUIMessage() {
		JoinPoint joinPoint = Factory.makeJP(constructSetNavigationUIMessageJoinPoint, this, this);
		TraceAspect aspect = TraceAspect.aspectOf();
		Object[] args = {this, joinPoint};
		return (Message)aspect.traceExecution(new DIDLightBoxActivity$AjcClosure19(args).linkClosureAndJoinPoint(69648));
	}

	static final Message buildSetNavigationUIMessage(DIDLightBoxActivity didLightBoxActivity, JoinPoint joinPoint) {
		Message message = new Message();
		// The message uses what = 21 and carries showCloseButton boxed as a Boolean in obj;
		// stopCloseEvent is not included.
		message.what = 21;
		message.obj = didLightBoxActivity.showCloseButton;
		return message;
	}

	@DIDTrace
	private DIDWebViewBridgeOwner createBridgeOwner() {
		JoinPoint joinPoint = Factory.makeJP(createBridgeOwnerJoinPoint, this, this);
		TraceAspect aspect = TraceAspect.aspectOf();
		Object[] args = {this, joinPoint};
		return (DIDWebViewBridgeOwner)aspect.traceExecution(new DIDLightBoxActivity$AjcClosure35(args).linkClosureAndJoinPoint(69648));
	}

	static final DIDWebViewBridgeOwner newBridgeOwner(DIDLightBoxActivity didLightBoxActivity, JoinPoint joinPoint) {
		// Each call builds a new owner, so every attach starts with fresh progress-tracking state.
		return new DIDLightBoxActivity$3(didLightBoxActivity);
	}

	/**
	 * Built on the context field, so it can only run after handleCreate.
	 */
	private void showNoInternetDialog() {
		new AlertDialog.Builder(context).setTitle(DIDErrorStrings.getString("SYSTEM_UNAVAILABLE"))
				.setMessage(DIDErrorStrings.getString("ERROR_NO_INTERNET"))
				.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface di, int which) {
						// The positive button checks the connection again and reopens the dialog
						// while still offline; once online it simply closes.
						if (!DIDWebUtils.isConnected(context)) {
							showNoInternetDialog();
						}
					}
				})
				.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The negative button sets a response with code 7 and finishes through
						// finishWithResponse, which also sends it to the session delegates unless
						// the request code is 768 or 769.
						DIDResponse response = new DIDResponse(7, request, new DIDException(7));
						interaction.setResponse(response);
						finishWithResponse(response);
					}
				}).setIcon(android.R.drawable.ic_dialog_alert).show();
	}

	/**
	 * Static handlers cannot use super, so these private helpers call the FragmentActivity
	 * implementations on their behalf.
	 */
	private void super$finish() {
		super.finish();
	}

	private void super$onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
	}

	private void super$onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	private void super$onDestroy() {
		super.onDestroy();
	}

	private boolean super$onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	private void super$onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

	private void super$onPause() {
		super.onPause();
	}

	private void super$onResume() {
		super.onResume();
	}

	private void super$onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}
}
