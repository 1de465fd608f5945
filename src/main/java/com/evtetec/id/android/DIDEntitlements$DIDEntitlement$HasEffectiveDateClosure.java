/*
 * Around-closure whose run calls DIDEntitlements.DIDEntitlement.hasEffectiveDate with state slots
 * 0 and 1 as entitlement and join point, returning the boolean boxed by Conversions.booleanObject.
 */
package com.evtetec.id.android;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DIDEntitlements$DIDEntitlement$HasEffectiveDateClosure extends AroundClosure
{
  public DIDEntitlements$DIDEntitlement$HasEffectiveDateClosure(Object[] state) { super(state); }

  @Override
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    return Conversions.booleanObject(DIDEntitlements.DIDEntitlement.hasEffectiveDate((DIDEntitlements.DIDEntitlement)state[0], (JoinPoint)state[1]));
  }
}
