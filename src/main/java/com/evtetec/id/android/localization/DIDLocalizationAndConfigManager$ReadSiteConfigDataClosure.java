/*
 * Runs readSiteConfigData for getSiteConfigData under the invocation-count aspect, returning the
 * site config's data object, or null when none is loaded.
 */
package com.evtetec.id.android.localization;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DIDLocalizationAndConfigManager$ReadSiteConfigDataClosure extends AroundClosure {
  public DIDLocalizationAndConfigManager$ReadSiteConfigDataClosure(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    return DIDLocalizationAndConfigManager.readSiteConfigData((DIDLocalizationAndConfigManager)state[0], (JoinPoint)state[1]);
  }
}
