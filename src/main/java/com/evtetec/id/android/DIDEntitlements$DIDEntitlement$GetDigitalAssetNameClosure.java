/*
 * Around-closure whose run returns DIDEntitlements.DIDEntitlement.getDigitalAssetName for the
 * entitlement in state slot 0, passing the join point held in slot 1.
 */
package com.evtetec.id.android;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DIDEntitlements$DIDEntitlement$GetDigitalAssetNameClosure extends AroundClosure
{
  public DIDEntitlements$DIDEntitlement$GetDigitalAssetNameClosure(Object[] state) { super(state); }

  @Override
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    return DIDEntitlements.DIDEntitlement.getDigitalAssetName((DIDEntitlements.DIDEntitlement)state[0], (JoinPoint)state[1]);
  }
}
