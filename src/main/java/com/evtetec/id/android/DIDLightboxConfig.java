/*
 * Gathers session settings and device and app facts into one JSON object, returned as a string for
 * the LightBox page.
 */
package com.evtetec.id.android;

import android.content.Context;
import android.os.Build;

import com.evtetec.id.android.fingerprint.DIDFingerprintSupport;
import com.evtetec.id.android.processor.DIDInternalElement;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The native settings that the LightBox page asks for through the bridge's getConfig call.
 */
@DIDInternalElement
public class DIDLightboxConfig {
    private static final String TAG = DIDLightboxConfig.class.getSimpleName();

    private final Context context;

    public DIDLightboxConfig(Context context) {
        this.context = context;
    }

    /**
     * @return the settings as a JSON object string
     */
    public String asJsonString() {
        JSONObject config = new JSONObject();
        // A JSONException from put is only logged, so the caller still gets the keys added before
        // the failing one.
        try {
            config.put("clientId", DIDSessionConfig.getClientId());
            config.put("env", DIDSessionConfig.getEnv());
            config.put("language", DIDSessionConfig.getLanguagePreference());
            config.put("platform", "android");
            config.put("osVersion", Build.VERSION.RELEASE);
            config.put("sdkVersion", DIDWebUtils.getVersion());
            config.put("appId", context.getPackageName());
            config.put("ssoNamespace", DIDSessionConfig.getSSONamespace());
            // Fingerprint counts as available only from API 23 (M) on and when
            // DIDFingerprintSupport yields an instance, meaning a sensor, an enrolled fingerprint
            // and a working key store; the && skips the lookup on older versions.
            config.put("fingerprintAvailable", Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && DIDFingerprintSupport.getInstance(context) != null);
        } catch (JSONException e) {
            DIDLogger.logException(TAG, e);
        }
        return config.toString();
    }
}
