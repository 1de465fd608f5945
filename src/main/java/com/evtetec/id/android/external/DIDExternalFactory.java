/*
 * Static helpers that tell whether a request code belongs to an external provider and build the
 * provider for it; the private constructor prevents instances.
 */
package com.evtetec.id.android.external;

import com.evtetec.id.android.processor.DIDInternalElement;

/**
 * Maps the external request codes (768 Facebook, 769 Google) to their login providers.
 */
@DIDInternalElement
public final class DIDExternalFactory {

	private DIDExternalFactory() {
	}

	/**
	 * @return true for the request codes that an external provider serves
	 */
	public static boolean isExternal(int requestCode) {
		// Only 768 and 769 count; any other code, including -1 from DIDExternalUtils for an
		// unknown namespace, gives false.
		return requestCode == 768 || requestCode == 769;
	}

	/**
	 * The Facebook and Google sign-in providers are outside sign-in services that this build does
	 * not carry, so no provider is made; callers then report the provider as unavailable.
	 *
	 * @return the provider for the request code, or null when none is available
	 */
	public static DIDExternal createExternal(int requestCode) {
		return null;
	}
}
