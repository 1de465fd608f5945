/*
 * Around-closure whose run returns DIDEntitlements.getEntitlements for the instance in state slot
 * 0, passing the join point from slot 1.
 */
package com.evtetec.id.android;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DIDEntitlements$GetEntitlementsClosure extends AroundClosure
{
  public DIDEntitlements$GetEntitlementsClosure(Object[] state) { super(state); }

  @Override
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    return DIDEntitlements.getEntitlements((DIDEntitlements)state[0], (JoinPoint)state[1]);
  }
}
