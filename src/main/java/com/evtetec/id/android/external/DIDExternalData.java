/*
 * Holds the result of an external login: namespace, external id and token, email, display name and
 * the provider's profile JSON. The constructor sets all of them once and the getters read them.
 */
package com.evtetec.id.android.external;

import com.evtetec.id.android.processor.DIDInternalElement;

import org.json.JSONObject;

/**
 * What an external provider hands back after its login: the provider's namespace, the guest's id
 * and token there, and the profile it shares.
 */
@DIDInternalElement
public class DIDExternalData {
	private final String namespace;
	private final String externalId;
	private final String externalToken;
	private final String email;
	private final String displayName;
	/**
	 * The getter hands out this same JSONObject, so changes made through it are seen by every
	 * holder of this object.
	 */
	private final JSONObject profileJson;

	public DIDExternalData(String namespace, String externalId, String externalToken, String email, String displayName, JSONObject profileJson) {
		this.namespace = namespace;
		this.externalId = externalId;
		this.externalToken = externalToken;
		this.email = email;
		this.displayName = displayName;
		this.profileJson = profileJson;
	}

	public String getNamespace() {
		return namespace;
	}

	public String getExternalId() {
		return externalId;
	}

	public String getExternalToken() {
		return externalToken;
	}

	public String getEmail() {
		return email;
	}

	public String getDisplayName() {
		return displayName;
	}

	public JSONObject getProfileJson() {
		return profileJson;
	}
}
