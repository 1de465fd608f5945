/*
 * Pairs each provider namespace with its request code in two parallel arrays. It uses them to look
 * up codes and to build the query that lists the available providers.
 */
package com.evtetec.id.android.external;

import android.content.Context;

import com.evtetec.id.android.processor.DIDInternalElement;

/**
 * Names the external providers as LightBox knows them.
 */
@DIDInternalElement
public final class DIDExternalUtils {
	private static final String[] NAMESPACES = {"AM-FACEBOOK", "AM-GOOGLE"};
	/**
	 * Must keep the same order and length as NAMESPACES, since both arrays are read with the same
	 * index i.
	 */
	private static final int[] REQUEST_CODES = {768, 769};

	private DIDExternalUtils() {
	}

	/**
	 * @return the request code of the provider with the namespace, or -1 for an unknown one
	 */
	public static int getRequestCode(String namespace) {
		for (int i = 0; i < NAMESPACES.length; i++) {
			// Case-insensitive, so "am-google" gives 769; a null namespace matches nothing and
			// gives -1.
			if (NAMESPACES[i].equalsIgnoreCase(namespace)) {
				return REQUEST_CODES[i];
			}
		}
		return -1;
	}

	/**
	 * @return the LightBox query parameter listing the providers this device can run, such as
	 * "externals=AM-FACEBOOK,AM-GOOGLE"
	 */
	public static String getSupportedExternalsQuery(Context context) {
		StringBuilder supported = new StringBuilder();
		for (int i = 0; i < NAMESPACES.length; i++) {
			DIDExternal external = DIDExternalFactory.createExternal(REQUEST_CODES[i]);
			if (external != null) {
				external.setContext(context);
				if (external.isAvailable()) {
					// Adds a comma before every name but the first; since createExternal returns
					// null for both codes, nothing is appended and the result is "externals=".
					supported.append(supported.length() > 0 ? "," : "").append(NAMESPACES[i]);
				}
			}
		}
		return "externals=" + supported;
	}
}
