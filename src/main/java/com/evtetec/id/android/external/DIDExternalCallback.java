/*
 * Base callback through which external transactions report data, cancellation or errors;
 * subclasses override only the hooks they need.
 */
package com.evtetec.id.android.external;

import com.evtetec.id.android.DIDException;
import com.evtetec.id.android.DIDLogger;
import com.evtetec.id.android.processor.DIDInternalElement;

@DIDInternalElement
public class DIDExternalCallback {

	static String TAG = DIDExternalCallback.class.getSimpleName();

	@DIDInternalElement
	public void onExternalData(DIDExternalData externalData) {
	}

	@DIDInternalElement
	public void onCancel() {
		// By default a cancel is only logged and otherwise ignored unless a subclass overrides
		// this.
		DIDLogger.debug(TAG, "onCancel");
	}

	@DIDInternalElement
	public void onError(DIDException error) {

	}
}
