/*
 * Callbacks that end a config load: onConfigLoaded on success, onConfigError with Volley's error
 * otherwise.
 */
package com.evtetec.id.android.localization;

import com.android.volley.VolleyError;

/**
 * Told by DIDLocalizationAndConfigManager when a site config and l10n load ends.
 */
public interface SiteConfigLoadListener {

  void onConfigLoaded();

  void onConfigError(VolleyError volleyError);
}
