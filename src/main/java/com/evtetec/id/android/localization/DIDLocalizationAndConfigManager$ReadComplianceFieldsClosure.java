/*
 * Runs readComplianceFields for getComplianceFields under the invocation-count aspect, taking the
 * manager, age band and join point from the stored state.
 */
package com.evtetec.id.android.localization;

import com.evtetec.id.android.constants.DIDAgeBand;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DIDLocalizationAndConfigManager$ReadComplianceFieldsClosure extends AroundClosure {
  public DIDLocalizationAndConfigManager$ReadComplianceFieldsClosure(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    // The result is an empty JSONObject, not null, when no site config is loaded or it has no
    // entry for that age band.
    return DIDLocalizationAndConfigManager.readComplianceFields((DIDLocalizationAndConfigManager)state[0], (DIDAgeBand.AgeBand)state[1], (JoinPoint)state[2]);
  }
}
