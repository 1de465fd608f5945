/*
 * Bridge owner that the light box activity gives to its interaction, so that events from the web
 * content reach the activity. Each DIDWebViewBridgeOwner method builds a join point, packs its
 * arguments into a numbered closure and lets TraceAspect run the matching static handle method.
 * Most handlers turn an event into a Message for the activity's stateHandler. Others set activity
 * fields (showCloseButton, stopCloseEvent, request), set the result and finish, or launch another
 * activity. Two fields shared by the page-start and progress handlers decide whether the first
 * progress update after creation is reported as a page start.
 */
package com.evtetec.id.android.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.webkit.WebView;

import com.evtetec.id.android.DIDActivityLauncher;
import com.evtetec.id.android.DIDLogger;
import com.evtetec.id.android.DIDRequest;
import com.evtetec.id.android.DIDResponse;
import com.evtetec.id.android.DIDSessionDelegateManager;
import com.evtetec.id.android.DIDUtils;
import com.evtetec.id.android.DIDWebUtils;
import com.evtetec.id.android.annotation.DIDTrace;
import com.evtetec.id.android.annotation.TraceAspect;
import com.evtetec.id.android.external.DIDExternalUtils;
import com.evtetec.id.android.log.DIDTracker;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.json.JSONException;
import org.json.JSONObject;

class DIDLightBoxActivity$3 implements DIDWebViewBridgeOwner {
	/**
	 * One static part per traced method, filled by initJoinPoints when the class loads and read by
	 * every makeJP call below.
	 */
	private static JoinPoint.StaticPart onPageStartedJoinPoint;
	private static JoinPoint.StaticPart onProgressChangedJoinPoint;
	private static JoinPoint.StaticPart onReadyJoinPoint;
	private static JoinPoint.StaticPart onCloseWindowJoinPoint;
	private static JoinPoint.StaticPart onCreateWindowJoinPoint;
	private static JoinPoint.StaticPart onResponseJoinPoint;
	private static JoinPoint.StaticPart onFinishJoinPoint;
	private static JoinPoint.StaticPart showLoaderJoinPoint;
	private static JoinPoint.StaticPart showCloseJoinPoint;
	private static JoinPoint.StaticPart externalLoginJoinPoint;
	private static JoinPoint.StaticPart onOpenUrlJoinPoint;
	/**
	 * Starts false; handlePageStarted or the first progress update for a page already loading at
	 * creation sets it to true, and nothing in this class sets it back.
	 */
	private boolean progressTracking;
	/**
	 * Captured once in the constructor, so it reflects whether the interaction's web view was
	 * loading when this owner was created, not later.
	 */
	private final boolean alreadyLoadingAtCreate;
	/**
	 * Package-private so the popup client and the browser prompt listener can reach the activity's
	 * context, state handler, interaction and request through this owner.
	 */
	final DIDLightBoxActivity activity;

	static {
		initJoinPoints();
	}

	DIDLightBoxActivity$3(DIDLightBoxActivity didLightBoxActivity) {
		this.activity = didLightBoxActivity;
		// Reads activity.interaction, so the interaction must be assigned before this owner is
		// built; handleAttachToLightBoxInteraction assigns it before calling createBridgeOwner.
		this.alreadyLoadingAtCreate = didLightBoxActivity.interaction.isWebViewLoading();
		this.progressTracking = false;
	}

	@Override
	@DIDTrace
	public void setLoading(boolean show) {
		// Boolean arguments are boxed with Conversions because join points and closure state hold
		// only Objects.
		JoinPoint joinPoint = Factory.makeJP(showLoaderJoinPoint, this, this, Conversions.booleanObject(show));
		TraceAspect aspect = TraceAspect.aspectOf();
		Object[] args = {this, Conversions.booleanObject(show), joinPoint};
		// The closure state order (owner, boxed flag, join point) must match the casts in
		// AjcClosure15.run.
		aspect.traceExecution(new DIDLightBoxActivity$3$AjcClosure15(args).linkClosureAndJoinPoint(69648));
	}

	static final void handleShowLoader(DIDLightBoxActivity$3 webViewBridgeOwner, boolean show, JoinPoint joinPoint) {
		DIDLogger.info(DIDLightBoxActivity.TAG, "web view owner's showLoader(" + show + ") called");

		Message message = new Message();
		// A true flag sends what = 19 and a false flag what = 20; handleFinish also sends 19
		// before it loads a queued request.
		message.what = show ? 19 : 20;
		webViewBridgeOwner.activity.stateHandler.sendMessage(message);
	}

	@Override
	@DIDTrace
	public void onPageData(String url, String options) {
		JoinPoint joinPoint = Factory.makeJP(onOpenUrlJoinPoint, this, this, url, options);
		TraceAspect aspect = TraceAspect.aspectOf();
		Object[] args = {this, url, options, joinPoint};
		// Web page data is handled by handleOpenUrl through AjcClosure21.
		aspect.traceExecution(new DIDLightBoxActivity$3$AjcClosure21(args).linkClosureAndJoinPoint(69648));
	}

	static final void handleOpenUrl(DIDLightBoxActivity$3 webViewBridgeOwner, String url, String options, JoinPoint joinPoint) {
		DIDLogger.info(DIDLightBoxActivity.TAG, "onOpenUrl called with url " + url);

		DIDTracker tracker = DIDTracker.getInstance(webViewBridgeOwner.activity.context);
		// The timed event is opened before any check, so every path below can close it under this
		// correlation ID.
		String correlationID = tracker.correlationIdForNewTimedEvent("event:externallink", false);

		if (url != null && DIDUtils.isContextActive(webViewBridgeOwner.activity.context)) {
			Uri uri = Uri.parse(url);

			// Show popup warning dialog for leaving the app
			DIDBrowserPromptDialog dialog = DIDBrowserPromptDialog.create(uri, new DIDLightBoxActivity$3$2(webViewBridgeOwner, uri, tracker, correlationID));
			// The fragment manager shows the dialog under the tag "BPD".
			dialog.show(webViewBridgeOwner.activity.getSupportFragmentManager(), "BPD");
		} else {
			// The error detail records which check failed: "Null URL" when the URL is missing,
			// otherwise "Dead context".
			tracker.trackError(correlationID, "BROWSER_LAUNCH_FAILURE", "UNKNOWN_ERROR", (url == null) ? "Null URL" : "Dead context");
			// With no dialog to wait for, the timed event is closed as a failure right away.
			tracker.logTimedEvent(correlationID, false);
		}
	}

	@Override
	@DIDTrace
	public void onBackPressed() {
		// The back-press callback runs handlePageStarted through AjcClosure1.
		JoinPoint joinPoint = Factory.makeJP(onPageStartedJoinPoint, this, this);
		TraceAspect aspect = TraceAspect.aspectOf();
		Object[] args = {this, joinPoint};
		aspect.traceExecution(new DIDLightBoxActivity$3$AjcClosure1(args).linkClosureAndJoinPoint(69648));
	}

	static final void handlePageStarted(DIDLightBoxActivity$3 webViewBridgeOwner, JoinPoint joinPoint) {
		DIDLogger.info(DIDLightBoxActivity.TAG, "web view owner's onPageStarted() called");

		Message message1 = new Message();
		message1.what = 9;
		// Sends what = 9; setting progressTracking afterwards makes later progress updates go out
		// as progress messages instead of as a start.
		webViewBridgeOwner.activity.stateHandler.sendMessage(message1);
		webViewBridgeOwner.progressTracking = true;
	}

	@Override
	@DIDTrace
	public void updateProgress(int newProgress) {
		JoinPoint joinPoint = Factory.makeJP(onProgressChangedJoinPoint, this, this, Conversions.intObject(newProgress));
		TraceAspect aspect = TraceAspect.aspectOf();
		Object[] args = {this, Conversions.intObject(newProgress), joinPoint};
		aspect.traceExecution(new DIDLightBoxActivity$3$AjcClosure3(args).linkClosureAndJoinPoint(69648));
	}

	/**
	 * Example: if the web view was loading at creation and tracking has not begun,
	 * updateProgress(40) sends what = 9 with no progress value and starts tracking; a later
	 * updateProgress(70) then sends what = 23 with arg1 = 70. If the web view was not loading at
	 * creation, every update sends what = 23.
	 */
	static final void handleProgressChanged(DIDLightBoxActivity$3 webViewBridgeOwner, int newProgress, JoinPoint joinPoint) {
		Message message2 = new Message();
		if (webViewBridgeOwner.alreadyLoadingAtCreate && !webViewBridgeOwner.progressTracking) {
			DIDLogger.info(DIDLightBoxActivity.TAG, "the web view has already been loading, but we hadn't been tracking progress in the WebActivity's bridge owner. That starts now");
			webViewBridgeOwner.progressTracking = true;
			message2.what = 9;
		} else {
			DIDLogger.info(DIDLightBoxActivity.TAG, "web view owner's onProgressChanged() called, progress = " + newProgress);
			message2.what = 23;
			message2.arg1 = newProgress;
		}
		webViewBridgeOwner.activity.stateHandler.sendMessage(message2);
	}

	@Override
	@DIDTrace
	public void onDone() {
		JoinPoint joinPoint = Factory.makeJP(onReadyJoinPoint, this, this);
		TraceAspect aspect = TraceAspect.aspectOf();
		Object[] args = {this, joinPoint};
		aspect.traceExecution(new DIDLightBoxActivity$3$AjcClosure5(args).linkClosureAndJoinPoint(69648));
	}

	static final void handleReady(DIDLightBoxActivity$3 webViewBridgeOwner, JoinPoint joinPoint) {
		DIDLogger.info(DIDLightBoxActivity.TAG, "web view owner's onReady() called");

		// Reachability listening stops once the page is ready; handleResume registers it again on
		// the next resume.
		webViewBridgeOwner.activity.stopReachability(webViewBridgeOwner.activity.context);

		// The request is handed to the interaction only when none is active, so a repeated ready
		// event does not resubmit it.
		if (!webViewBridgeOwner.activity.interaction.isRequestActive()) {
			webViewBridgeOwner.activity.interaction.handleRequest();
		}

		// The what = 8 message goes out for every non-silent request code, and also for request
		// code 263 even when that code counts as silent.
		if (!DIDWebUtils.isSilentRequest(webViewBridgeOwner.activity.request.getRequestCode())
		    || webViewBridgeOwner.activity.request.getRequestCode() == 263
		) {
			Message message5 = new Message();
			message5.what = 8;
			webViewBridgeOwner.activity.stateHandler.sendMessage(message5);
		}
	}

	@Override
	@DIDTrace
	public void closeWindow() {
		JoinPoint joinPoint = Factory.makeJP(onCloseWindowJoinPoint, this, this);
		TraceAspect aspect = TraceAspect.aspectOf();
		Object[] args = {this, joinPoint};
		aspect.traceExecution(new DIDLightBoxActivity$3$AjcClosure7(args).linkClosureAndJoinPoint(69648));
	}

	static final void handleCloseWindow(DIDLightBoxActivity$3 webViewBridgeOwner, JoinPoint joinPoint) {
		DIDLogger.info(DIDLightBoxActivity.TAG, "web view owner's onCloseWindow() called");

		Message msg = new Message();
		// A close request from the page becomes a what = 16 message; the state handler decides
		// what it does.
		msg.what = 16;
		webViewBridgeOwner.activity.stateHandler.sendMessage(msg);
	}

	/*
	 * Opens the requested new window in a new web view that is pushed onto the web view group.
	 */
	@Override
	@DIDTrace
	public boolean createWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
		// The four callback arguments go into an explicit Object array, with the two flags boxed.
		JoinPoint joinPoint = Factory.makeJP(onCreateWindowJoinPoint, this, this, new Object[]{view, Conversions.booleanObject(isDialog), Conversions.booleanObject(isUserGesture), resultMsg});
		TraceAspect aspect = TraceAspect.aspectOf();
		Object[] args = {this, view, Conversions.booleanObject(isDialog), Conversions.booleanObject(isUserGesture), resultMsg, joinPoint};
		// traceExecution returns the closure's boxed result, which is unboxed here as the
		// window-creation answer.
		return Conversions.booleanValue(aspect.traceExecution(new DIDLightBoxActivity$3$AjcClosure9(args).linkClosureAndJoinPoint(69648)));
	}

	/**
	 * Builds a new WebView with its own popup client, pushes it onto the activity's web view
	 * group, returns it to WebView through the WebViewTransport in resultMsg.obj, and sendToTarget
	 * completes the hand-off. A what = 17 message follows. Any exception, including a null
	 * resultMsg, is logged, and true is still returned in every case.
	 */
	static final boolean handleCreateWindow(DIDLightBoxActivity$3 webViewBridgeOwner, WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg, JoinPoint joinPoint) {
		DIDLogger.info(DIDLightBoxActivity.TAG, "web view owner's onCreateWindow() called");

		// Create a new WebView and stick it into our dialog window.
		try {
			WebView newWebView = new WebView(webViewBridgeOwner.activity.context);
			// The new view's client is bound to this owner, so its mailto, PDF and page-finished
			// handling reach the same activity.
			newWebView.setWebViewClient(new DIDLightBoxActivity$3$1(webViewBridgeOwner));

			// Pushing adds a child to the group, which handleKeyDown counts when deciding what the
			// back key does.
			webViewBridgeOwner.activity.webViewGroup.pushWebView(newWebView);
			WebView.WebViewTransport transport = (WebView.WebViewTransport)resultMsg.obj;
			// A missing transport skips setWebView, but the message is still sent back.
			if (transport != null) {
				transport.setWebView(newWebView);
			}
			resultMsg.sendToTarget();

			Message message4 = new Message();
			message4.what = 17;
			webViewBridgeOwner.activity.stateHandler.sendMessage(message4);
		} catch (Exception e) {
			DIDLogger.logException(DIDLightBoxActivity.TAG, e);
		}

		return true;
	}

	@Override
	@DIDTrace
	public void onSuccess(DIDResponse response) {
		JoinPoint joinPoint = Factory.makeJP(onFinishJoinPoint, this, this, response);
		TraceAspect aspect = TraceAspect.aspectOf();
		Object[] args = {this, response, joinPoint};
		aspect.traceExecution(new DIDLightBoxActivity$3$AjcClosure13(args).linkClosureAndJoinPoint(69648));
	}

	static final void handleFinishResponse(DIDLightBoxActivity$3 webViewBridgeOwner, DIDResponse response, JoinPoint joinPoint) {
		DIDLogger.info(DIDLightBoxActivity.TAG, "web view owner's onFinish() called");

		// With an inactive context nothing happens here: no result is set and the activity is not
		// finished.
		if (DIDUtils.isContextActive(webViewBridgeOwner.activity.context)) {
			if (response != null) {
				// A null response finishes the activity without setting a result code.
				webViewBridgeOwner.activity.setResult(response.getResponseCode(), webViewBridgeOwner.activity.getIntent());
			}
			// The interaction is reset before finish; handleFinish may load the next queued
			// request instead of closing the activity.
			webViewBridgeOwner.activity.interaction.onReset();
			webViewBridgeOwner.activity.finish();
		}
	}

	@Override
	@DIDTrace
	public void setNavigationState(boolean showCloseButton, boolean stopCloseEvent) {
		JoinPoint joinPoint = Factory.makeJP(showCloseJoinPoint, this, this, Conversions.booleanObject(showCloseButton), Conversions.booleanObject(stopCloseEvent));
		TraceAspect aspect = TraceAspect.aspectOf();
		Object[] args = {this, Conversions.booleanObject(showCloseButton), Conversions.booleanObject(stopCloseEvent), joinPoint};
		aspect.traceExecution(new DIDLightBoxActivity$3$AjcClosure17(args).linkClosureAndJoinPoint(69648));
	}

	static final void handleShowClose(DIDLightBoxActivity$3 webViewBridgeOwner, boolean showCloseButton, boolean stopCloseEvent, JoinPoint joinPoint) {
		DIDLogger.info(DIDLightBoxActivity.TAG, "web view owner's showClose(showCloseButton=" + showCloseButton + ", stopCloseEvent=" + stopCloseEvent + ") called");

		// Both fields are stored before the message is built, so the navigation message carries
		// the new showCloseButton; handleKeyDown reads stopCloseEvent on the next back press.
		webViewBridgeOwner.activity.showCloseButton = showCloseButton;
		webViewBridgeOwner.activity.stopCloseEvent = stopCloseEvent;
		webViewBridgeOwner.activity.stateHandler.sendMessage(webViewBridgeOwner.activity.constructSetNavigationUIMessage());
	}

	@Override
	@DIDTrace
	public void onFailure(DIDResponse response) {
		JoinPoint joinPoint = Factory.makeJP(onResponseJoinPoint, this, this, response);
		TraceAspect aspect = TraceAspect.aspectOf();
		Object[] args = {this, response, joinPoint};
		aspect.traceExecution(new DIDLightBoxActivity$3$AjcClosure11(args).linkClosureAndJoinPoint(69648));
	}

	/**
	 * Failure responses set the result and are forwarded to the session delegates, but the
	 * activity stays open; a null response is ignored.
	 */
	static final void handleResponse(DIDLightBoxActivity$3 webViewBridgeOwner, DIDResponse response, JoinPoint joinPoint) {
		DIDLogger.info(DIDLightBoxActivity.TAG, "web view owner's onResponse() called");

		if (response != null) {
			webViewBridgeOwner.activity.setResult(response.getResponseCode(), webViewBridgeOwner.activity.getIntent());
			DIDSessionDelegateManager.getInstance().sendResponse(webViewBridgeOwner.activity.context, response);
		}
	}

	@Override
	@DIDTrace
	public void onPostResult(String request, String options) {
		JoinPoint joinPoint = Factory.makeJP(externalLoginJoinPoint, this, this, request, options);
		TraceAspect aspect = TraceAspect.aspectOf();
		Object[] args = {this, request, options, joinPoint};
		aspect.traceExecution(new DIDLightBoxActivity$3$AjcClosure19(args).linkClosureAndJoinPoint(69648));
	}

	/**
	 * Needs a non-empty JSON request with a "namespace" key and an options JSON holding
	 * "optionalConfigs". A missing key in the options makes JSONObject.get throw, and the
	 * JSONException is logged with nothing launched. Example: request {"namespace":"AM-GOOGLE"}
	 * with options {"optionalConfigs":{}} becomes a DIDRequest whose code comes from
	 * DIDExternalUtils.getRequestCode, logs "api:launch:google" and launches
	 * DIDSocialRegistrationActivity.
	 */
	static final void handleExternalLogin(DIDLightBoxActivity$3 webViewBridgeOwner, String request, String options, JoinPoint joinPoint) {
		DIDLogger.info(DIDLightBoxActivity.TAG, "externalLogin called with request " + request);

		if (DIDUtils.isNullOrEmpty(request)) {
			DIDLogger.error(DIDLightBoxActivity.TAG, "externalLogin bad request null");
		} else {
			try {
				JSONObject jObject = new JSONObject(request);
				if (!DIDUtils.hasKey(jObject, "namespace")) {
					DIDLogger.error(DIDLightBoxActivity.TAG, "externalLogin bad request " + request);
				} else {
					JSONObject jptions = new JSONObject(options);
					// The options' optionalConfigs value is copied into the request object, so the
					// launched activity receives one combined JSON string.
					jObject.put("optionalConfigs", jptions.get("optionalConfigs"));
					String requestString = jObject.toString();

					DIDLogger.trace(DIDLightBoxActivity.TAG, "DIDSocialRegistrationActivity request: " + requestString);
					String namespaceStr = jObject.getString("namespace");
					// The new request replaces activity.request, so handleActivityResult later
					// builds its response from this request.
					webViewBridgeOwner.activity.request = new DIDRequest(DIDExternalUtils.getRequestCode(namespaceStr), requestString);

					// Namespaces other than the two checked below, compared without regard to
					// case, leave the event name null, and it is still passed to logInstantEvent.
					String event = null;
					if (namespaceStr.equalsIgnoreCase("AM-FACEBOOK")) {
						event = "api:launch:facebook";
					} else if (namespaceStr.equalsIgnoreCase("AM-GOOGLE")) {
						event = "api:launch:google";
					}
					DIDTracker tracker = DIDTracker.getInstance(webViewBridgeOwner.activity.context);
					tracker.logInstantEvent(event, null, null, false);

					// The launcher starts the social registration activity with the new request
					// and records the current activity.
					new DIDActivityLauncher(DIDSocialRegistrationActivity.class).attemptLaunchAndSaveCurrentActivity(webViewBridgeOwner.activity.context, webViewBridgeOwner.activity.request);
				}
			} catch (JSONException ex) {
				DIDLogger.logException(DIDLightBoxActivity.TAG, ex);
			}
		}
	}

	/**
	 * Creates an Intent that can be used to launch an email client to send a single email with the
	 * given data.
	 *
	 * @param context
	 *            A <code>Context</code> reference.
	 * @param to
	 *            The recipient.
	 * @param subject
	 *            A <code>String</code>.
	 * @param body
	 *            A <code>String</code>.
	 * @param cc
	 *            The carbon copy recipient.
	 * @return The created <code>Intent</code> object.
	 */
	final Intent createEmailIntent(Context context, String to, String subject, String body, String cc) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		// EXTRA_EMAIL takes a String array, so the single recipient is wrapped in one.
		intent.putExtra(Intent.EXTRA_EMAIL, new String[] { to });
		intent.putExtra(Intent.EXTRA_TEXT, body);
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		intent.putExtra(Intent.EXTRA_CC, cc);
		// The message/rfc822 type limits the chooser to apps that declare they handle email
		// messages.
		intent.setType("message/rfc822");
		return intent;
	}

	private static void initJoinPoints() {
		// Static parts are built against this class, one per traced bridge method.
		Factory factory = new Factory("DIDLightBoxActivity.java", DIDLightBoxActivity$3.class);
		onPageStartedJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onPageStarted", "com.evtetec.id.android.activities.DIDLightBoxActivity$3", "", "", "", "void"), 400);
		onProgressChangedJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onProgressChanged", "com.evtetec.id.android.activities.DIDLightBoxActivity$3", "int", "newProgress", "", "void"), 410);
		onOpenUrlJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onOpenUrl", "com.evtetec.id.android.activities.DIDLightBoxActivity$3", "java.lang.String:java.lang.String", "url:options", "", "void"), 657);
		onReadyJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onReady", "com.evtetec.id.android.activities.DIDLightBoxActivity$3", "", "", "", "void"), 428);
		onCloseWindowJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onCloseWindow", "com.evtetec.id.android.activities.DIDLightBoxActivity$3", "", "", "", "void"), 444);
		onCreateWindowJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onCreateWindow", "com.evtetec.id.android.activities.DIDLightBoxActivity$3", "android.webkit.WebView:boolean:boolean:android.os.Message", "view:isDialog:isUserGesture:resultMsg", "", "boolean"), 465);
		onResponseJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onResponse", "com.evtetec.id.android.activities.DIDLightBoxActivity$3", "com.evtetec.id.android.DIDResponse", "response", "", "void"), 574);
		onFinishJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onFinish", "com.evtetec.id.android.activities.DIDLightBoxActivity$3", "com.evtetec.id.android.DIDResponse", "response", "", "void"), 584);
		showLoaderJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "showLoader", "com.evtetec.id.android.activities.DIDLightBoxActivity$3", "boolean", "show", "", "void"), 597);
		showCloseJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "showClose", "com.evtetec.id.android.activities.DIDLightBoxActivity$3", "boolean:boolean", "showCloseButton:stopCloseEvent", "", "void"), 606);
		externalLoginJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "externalLogin", "com.evtetec.id.android.activities.DIDLightBoxActivity$3", "java.lang.String:java.lang.String", "request:options", "", "void"), 616);
	}
}
