/*
 * Runs containsMessage for hasMessageText under the invocation-count aspect, taking the manager,
 * textId and join point from the stored state array in that order.
 */
package com.evtetec.id.android.localization;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DIDLocalizationAndConfigManager$ContainsMessageClosure extends AroundClosure {
  public DIDLocalizationAndConfigManager$ContainsMessageClosure(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    // The boolean is boxed here because run must return an Object; hasMessageText unboxes it again
    // with Conversions.booleanValue.
    return Conversions.booleanObject(DIDLocalizationAndConfigManager.containsMessage((DIDLocalizationAndConfigManager)state[0], (String)state[1], (JoinPoint)state[2]));
  }
}
