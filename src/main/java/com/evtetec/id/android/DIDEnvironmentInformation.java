/*
 * Holds an environment description as a JSON object and reads named string settings from it on
 * request, some at the top level and some under the nested "lightBoxConfig" and
 * "guestControllerConfig" objects.
 */
package com.evtetec.id.android;

import com.evtetec.id.android.processor.DIDInternalElement;

import org.json.JSONObject;

@DIDInternalElement
class DIDEnvironmentInformation {

    private JSONObject json;

    protected DIDEnvironmentInformation(JSONObject data) {
        json = data;
    }

    protected String getCoreServicesEnvironment() {
        // optString yields a fallback value instead of throwing when the key is absent.
        return json.optString("coreServicesEnvironment");
    }

    protected String getName() {
        return json.optString("name");
    }

    protected String getLightBoxBaseUrl() {
        // A did.service.url system property, when set, replaces both base URLs, this one and
        // getGuestControllerBaseUrl's; the JSON is read only when it is unset.
        if (System.getProperty("did.service.url") != null) return System.getProperty("did.service.url");
        return json.optJSONObject("lightBoxConfig").optString("baseURL");
    }

    protected String getLightBoxConfigEnvironment() {
        return json.optJSONObject("lightBoxConfig").optString("configEnvironment");
    }

    protected String getLightBoxContentEnvironment() {
        return json.optJSONObject("lightBoxConfig").optString("contentEnvironment");
    }

    protected String getLightBoxLocalizationEnvironment() {
        return json.optJSONObject("lightBoxConfig").optString("localizationEnvironment");
    }

    protected String getGuestControllerBaseUrl() {
        if (System.getProperty("did.service.url") != null) return System.getProperty("did.service.url");
        return json.optJSONObject("guestControllerConfig").optString("baseURL");
    }
}
