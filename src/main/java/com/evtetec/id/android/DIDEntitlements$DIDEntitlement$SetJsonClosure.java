/*
 * Around-closure that runs the DIDEntitlement constructor's body: setJson receives the new
 * entitlement, the owning DIDEntitlements, the JSON data and the join point from state slots 0 to
 * 3, and run returns null because setJson is void.
 */
package com.evtetec.id.android;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import org.json.JSONObject;

public class DIDEntitlements$DIDEntitlement$SetJsonClosure extends AroundClosure
{
  public DIDEntitlements$DIDEntitlement$SetJsonClosure(Object[] state)
  {
    super(state);
  }

  @Override
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    DIDEntitlements.DIDEntitlement.setJson((DIDEntitlements.DIDEntitlement)state[0], (DIDEntitlements)state[1], (JSONObject)state[2], (JoinPoint)state[3]);
    return null;
  }
}
