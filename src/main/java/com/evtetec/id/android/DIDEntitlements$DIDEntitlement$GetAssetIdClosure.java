/*
 * Around-closure whose run calls DIDEntitlements.DIDEntitlement.getAssetId on the entitlement in
 * state slot 0 with the join point in slot 1.
 */
package com.evtetec.id.android;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DIDEntitlements$DIDEntitlement$GetAssetIdClosure extends AroundClosure
{
  public DIDEntitlements$DIDEntitlement$GetAssetIdClosure(Object[] state) { super(state); }

  @Override
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    return DIDEntitlements.DIDEntitlement.getAssetId((DIDEntitlements.DIDEntitlement)state[0], (JoinPoint)state[1]);
  }
}
