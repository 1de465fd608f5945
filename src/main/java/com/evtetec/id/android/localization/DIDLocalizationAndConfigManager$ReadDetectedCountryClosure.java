/*
 * Runs readDetectedCountry for getIPDetectedCountry under the invocation-count aspect; the result
 * is the country stored under the ADULT age band, or null when the site config lacks it.
 */
package com.evtetec.id.android.localization;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DIDLocalizationAndConfigManager$ReadDetectedCountryClosure extends AroundClosure {
  public DIDLocalizationAndConfigManager$ReadDetectedCountryClosure(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    return DIDLocalizationAndConfigManager.readDetectedCountry((DIDLocalizationAndConfigManager)state[0], (JoinPoint)state[1]);
  }
}
