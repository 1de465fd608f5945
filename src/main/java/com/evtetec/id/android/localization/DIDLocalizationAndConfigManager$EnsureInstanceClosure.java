/*
 * Lets getInstance run ensureInstance under the invocation-count aspect, which creates the shared
 * manager on the first call and returns that same object afterwards.
 */
package com.evtetec.id.android.localization;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DIDLocalizationAndConfigManager$EnsureInstanceClosure extends AroundClosure {
  public DIDLocalizationAndConfigManager$EnsureInstanceClosure(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    return DIDLocalizationAndConfigManager.ensureInstance((JoinPoint)state[0]);
  }
}
