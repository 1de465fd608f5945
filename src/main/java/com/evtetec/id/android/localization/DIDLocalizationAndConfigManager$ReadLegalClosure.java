/*
 * Runs readLegal for getL10nLegal under the invocation-count aspect, giving the legal object from
 * the localization data, or null when that data or the key is missing.
 */
package com.evtetec.id.android.localization;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DIDLocalizationAndConfigManager$ReadLegalClosure extends AroundClosure {
  public DIDLocalizationAndConfigManager$ReadLegalClosure(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    return DIDLocalizationAndConfigManager.readLegal((DIDLocalizationAndConfigManager)state[0], (JoinPoint)state[1]);
  }
}
