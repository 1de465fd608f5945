/*
 * Runs translate for getMessage under the invocation-count aspect; when no translation is found,
 * translate returns textId itself, so an unknown key comes back unchanged.
 */
package com.evtetec.id.android.localization;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DIDLocalizationAndConfigManager$TranslateClosure extends AroundClosure {
  public DIDLocalizationAndConfigManager$TranslateClosure(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    return DIDLocalizationAndConfigManager.translate((DIDLocalizationAndConfigManager)state[0], (String)state[1], (JoinPoint)state[2]);
  }
}
