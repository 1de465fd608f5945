/*
 * Runs readEpc for getL10nEpc under the invocation-count aspect, giving the epc object from the
 * localization data, or null when that data or the key is missing.
 */
package com.evtetec.id.android.localization;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DIDLocalizationAndConfigManager$ReadEpcClosure extends AroundClosure {
  public DIDLocalizationAndConfigManager$ReadEpcClosure(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    return DIDLocalizationAndConfigManager.readEpc((DIDLocalizationAndConfigManager)state[0], (JoinPoint)state[1]);
  }
}
