package com.evtetec.id.android.external;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evtetec.id.android.DIDLogger;
import com.evtetec.id.android.constants.DIDAgeBand;
import com.evtetec.id.android.localization.DIDLocalizationAndConfigManager;
import com.evtetec.id.android.processor.DIDInternalElement;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Master class for all external transactions.
 */
@DIDInternalElement
public abstract class DIDExternal {

	/**
	 * Log tag shared by the compliance lookups below.
	 */
	private static final String TAG = DIDExternal.class.getSimpleName();

	/**
	 * Stays null until setContext is called, so execute should not rely on it earlier.
	 */
	protected Context context;

	protected DIDExternalCallback callback;

	protected JSONObject complianceData;

	/**
	 * Default constructor
	 */
	public DIDExternal() {
		// Compliance fields are loaded once, at construction, for the adult age band only, so
		// every subclass sees them before a context or callback is set.
		DIDLocalizationAndConfigManager manager = DIDLocalizationAndConfigManager.getInstance();
		complianceData = manager.getComplianceFields(DIDAgeBand.AgeBand.ADULT);

		isFieldRequired("email");
		isFieldRequired("dateOfBirth");
		isFieldRequired("gender");
	}

	/**
	 * Sets the callback.
	 * @param callback the callback
	 */
	@SuppressWarnings("WeakerAccess")
	@DIDInternalElement
	public void setCallback(DIDExternalCallback callback) {
		this.callback = callback;
	}

	/**
	 * Sets the context.
	 * @param context the context
	 */
	@SuppressWarnings("WeakerAccess")
	@DIDInternalElement
	public void setContext(Context context) {
		this.context = context;
	}

	/**
	 * Executes the external event.
	 */
	@DIDInternalElement
	public abstract void execute();

	/**
	 * Checks the external activity.
	 * @return <code>true</code> by default
	 */
	@DIDInternalElement
	public boolean check() {
		return true;
	}

	/**
	 * Retrieves the namespace of the external event data.
	 * @return namespace for External Activity, <code>null</code> by default.
	 */
	@SuppressWarnings("WeakerAccess")
	@DIDInternalElement
	public String getNamespace() {
		// Null means this external type has no namespace for its data.
		return null;
	}

	/**
	 * Is it possible for this External type to run?
	 *
	 * @return <code>true</code> if the device can run this external type, <code>false</code> otherwise
	 */
	@SuppressWarnings("WeakerAccess")
	@DIDInternalElement
	public boolean isAvailable() {
		return true;
	}

	/**
	 * Returns true only when CREATE, then the named field, then a boolean "required" all exist and
	 * it is true; any missing step logs at info and gives false.
	 */
	protected boolean isFieldRequired(String fieldName) {

		if (complianceData != null) {
			try {
				// For example, {"CREATE":{"email":{"required":true}}} makes "email" required,
				// while a field absent under CREATE is treated as optional.
				return complianceData.getJSONObject("CREATE").getJSONObject(fieldName).getBoolean("required");
			} catch (JSONException e) {
				DIDLogger.info(TAG, "Field [" + fieldName + "] not found in compliance data // " + e.getMessage());
				return false;
			}
		}
		// Without compliance data no field is ever reported as required.
		DIDLogger.wtf(TAG, "The complianceFields is null");
		return false;
	}

	/**
	 * Logs out. Does nothing by default.
	 */
	@DIDInternalElement
	public void logout() {
	}

	/**
	 * Notification that an activity result from the external activity.
	 * @param requestCode request code of the activity
	 * @param resultCode result code from the activity
	 * @param intent Intent object containing the result
	 */
	@SuppressWarnings("WeakerAccess")
	@DIDInternalElement
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
	}

	/**
	 * Notification that the parent activity has been destroyed.
	 */
	@SuppressWarnings("WeakerAccess")
	@DIDInternalElement
	public void onDestroy() {
	}

	/**
	 * Notification that the parent activity has been paused.
	 */
	@SuppressWarnings("WeakerAccess")
	@DIDInternalElement
	public void onPause() {
	}

	/**
	 * Notification that the parent activity has been resumed.
	 */
	@SuppressWarnings("WeakerAccess")
	@DIDInternalElement
	public void onResume() {
	}

	/**
	 * Notification that the parent activity is saving its state.
	 * @param outState Bundle in which to place your saved state.
	 */
	@SuppressWarnings("WeakerAccess")
	@DIDInternalElement
	public void onSaveInstanceState(Bundle outState) {
	}

	/**
	 * Notification that the parent activity has been started.
	 */
	@SuppressWarnings("WeakerAccess")
	@DIDInternalElement
	public void onStart() {
	}

	/**
	 * Notification that the parent activity has been stopped.
	 */
	@SuppressWarnings("WeakerAccess")
	@DIDInternalElement
	public void onStop() {
	}

}
