/*
 * Listener for the browser prompt dialog that handleOpenUrl shows before leaving the app for an
 * external link. It carries the link, the tracker and the correlation ID of the timed event that
 * handleOpenUrl opened, and each outcome closes that event: cancel records a USER_CANCELLED error
 * and a failure, accept opens the link and records success.
 */
package com.evtetec.id.android.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.evtetec.id.android.DIDLogger;
import com.evtetec.id.android.log.DIDTracker;

class DIDLightBoxActivity$3$2 implements DIDBrowserPromptDialog.BrowserPromptListener {
	final DIDLightBoxActivity$3 owner;
	final String correlationId;
	final DIDTracker tracker;
	final Uri uri;

	DIDLightBoxActivity$3$2(DIDLightBoxActivity$3 webViewBridgeOwner, Uri uri, DIDTracker dIDTracker, String string) {
		this.owner = webViewBridgeOwner;
		this.uri = uri;
		this.tracker = dIDTracker;
		this.correlationId = string;
	}

	@Override
	public void onCancel() {
		this.tracker.trackError(this.correlationId, "USER_CANCELLED", "FAILURE_BY_DESIGN", null);
		this.tracker.logTimedEvent(this.correlationId, false);
	}

	@Override
	public void onAccept() {
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW, this.uri);
			// NEW_TASK lets the browser start from the stored context even when that context is
			// not the top activity.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			this.owner.activity.context.startActivity(intent);
			// Success is logged only after startActivity returns; when no app handles the link,
			// the catch below records a failure under the same correlation ID instead.
			this.tracker.logTimedEvent(this.correlationId, true);
		} catch (ActivityNotFoundException anfe) {
			DIDLogger.wtf(DIDLightBoxActivity.TAG, "Failed to open URL.", anfe);

			this.tracker.trackError(this.correlationId, "BROWSER_LAUNCH_FAILURE", "UNKNOWN_ERROR", anfe.getMessage());
			this.tracker.logTimedEvent(this.correlationId, false);
		}
	}
}
