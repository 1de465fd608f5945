/*
 * Around-closure that forwards to DIDDisplayName.getProposedDisplayName, taking the instance from
 * state slot 0 and the join point from slot 1; run's arguments are not read.
 */
package com.evtetec.id.android;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DIDDisplayName$GetProposedDisplayNameClosure extends AroundClosure
{
  public DIDDisplayName$GetProposedDisplayNameClosure(Object[] state) { super(state); }

  @Override
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    return DIDDisplayName.getProposedDisplayName((DIDDisplayName)state[0], (JoinPoint)state[1]);
  }
}
