/*
 * Around-closure whose run returns DIDDisplayName.getProposedStatus for the instance in state slot
 * 0, passing the join point from slot 1.
 */
package com.evtetec.id.android;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DIDDisplayName$GetProposedStatusClosure extends AroundClosure
{
  public DIDDisplayName$GetProposedStatusClosure(Object[] state) { super(state); }

  @Override
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    return DIDDisplayName.getProposedStatus((DIDDisplayName)state[0], (JoinPoint)state[1]);
  }
}
