/*
 * A WebViewClient given to each extra web view that handleCreateWindow opens for a new window.
 * Mailto links go to an email app and PDF links go to a viewer URL through openSpecialUrl, and a
 * finished page is reported to the activity's state handler. Each traced callback builds a join
 * point from a static part prepared at class load, packs its arguments into a closure, and lets
 * the trace aspect's traceExecution call back into the matching static handle method.
 */
package com.evtetec.id.android.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.MailTo;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evtetec.id.android.DIDLogger;
import com.evtetec.id.android.annotation.DIDTrace;
import com.evtetec.id.android.annotation.TraceAspect;

import java.util.Locale;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class DIDLightBoxActivity$3$1 extends WebViewClient {
	/**
	 * Prepared once by initJoinPoints in the static initializer; makeJP reads these, so they must
	 * exist before the first callback.
	 */
	private static JoinPoint.StaticPart onPageStartedJoinPoint;
	private static JoinPoint.StaticPart onPageFinishedJoinPoint;
	/**
	 * Bridge owner that created this client; the handlers reach the activity's context and state
	 * handler through it, and use its createEmailIntent.
	 */
	final DIDLightBoxActivity$3 owner;

	static {
		initJoinPoints();
	}

	DIDLightBoxActivity$3$1(DIDLightBoxActivity$3 webViewBridgeOwner) {
		super();
		this.owner = webViewBridgeOwner;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		DIDLogger.debug(DIDLightBoxActivity.TAG, "shouldOverrideUrlLoading() " + url);
		// Returns true only when openSpecialUrl started another app, so the web view does not load
		// mailto or PDF URLs itself; any other URL, or null, gives false and loads normally.
		return openSpecialUrl(url);
	}

	@Override
	@DIDTrace
	public void onPageStarted(WebView view, String url, Bitmap facIcon) {
		// The join point pairs the static part with this object as both this and target, plus the
		// three callback arguments.
		JoinPoint joinPoint = Factory.makeJP(onPageStartedJoinPoint, this, this, new Object[]{view, url, facIcon});
		TraceAspect aspect = TraceAspect.aspectOf();
		Object[] args = {this, view, url, facIcon, joinPoint};
		// The closure state order (client, view, url, favicon, join point) must match the casts in
		// AjcClosure1.run.
		aspect.traceExecution(new DIDLightBoxActivity$3$1$AjcClosure1(args).linkClosureAndJoinPoint(69648));
	}

	static final void handlePageStarted(DIDLightBoxActivity$3$1 webViewClient, WebView view, String url, Bitmap facIcon, JoinPoint joinPoint) {
		DIDLogger.debug(DIDLightBoxActivity.TAG, "onPageStarted() " + url);

		// On KitKat and later a page start also goes through openSpecialUrl; its result is
		// ignored, so the page load itself is not stopped here.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			webViewClient.openSpecialUrl(url);
		}
	}

	@Override
	@DIDTrace
	public void onPageFinished(WebView view, String url) {
		JoinPoint joinPoint = Factory.makeJP(onPageFinishedJoinPoint, this, this, view, url);
		TraceAspect aspect = TraceAspect.aspectOf();
		Object[] args = {this, view, url, joinPoint};
		aspect.traceExecution(new DIDLightBoxActivity$3$1$AjcClosure3(args).linkClosureAndJoinPoint(69648));
	}

	static final void handlePageFinished(DIDLightBoxActivity$3$1 webViewClient, WebView view, String url, JoinPoint joinPoint) {
		Message message3 = new Message();
		message3.what = 8;
		// Sends a message with what = 8 to the state handler owned by the activity behind this
		// client's bridge owner.
		webViewClient.owner.activity.stateHandler.sendMessage(message3);
	}

	private static void initJoinPoints() {
		// Static parts are built against this class so the join points describe this client's
		// methods.
		Factory factory = new Factory("DIDLightBoxActivity.java", DIDLightBoxActivity$3$1.class);
		onPageStartedJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onPageStarted", "com.evtetec.id.android.activities.DIDLightBoxActivity$3$1", "android.webkit.WebView:java.lang.String:android.graphics.Bitmap", "view:url:facIcon", "", "void"), 532);
		onPageFinishedJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onPageFinished", "com.evtetec.id.android.activities.DIDLightBoxActivity$3$1", "android.webkit.WebView:java.lang.String", "view:url", "", "void"), 544);
	}

	// Hands mailto links to an email client and PDF links to an online viewer.
	private boolean openSpecialUrl(String url) {
		// Stays false for a null URL or one that is neither a mailto link nor ends in .pdf.
		boolean retval = false;
		if (url != null) {
			String lowerUrl = url.toLowerCase(Locale.US);
			if (lowerUrl.startsWith("mailto:")) {
				// The original URL, not the lowercased copy, is parsed, so the address, subject,
				// body and cc keep their case.
				MailTo mailTo = MailTo.parse(url);
				Intent i = this.owner.createEmailIntent(this.owner.activity.context, mailTo.getTo(), mailTo.getSubject(), mailTo.getBody(), mailTo.getCc());
				this.owner.activity.context.startActivity(i);
				retval = true;
			} else if (lowerUrl.endsWith(".pdf")) {
				// The whole PDF URL is encoded with Uri.encode so its own query characters cannot
				// break the viewer URL's parameters.
				url = "https://drive.google.com/viewerng/viewer?embedded=true&url=" + Uri.encode(url);
				this.owner.activity.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
				retval = true;
			}
		}
		return retval;
	}
}
