/*
 * Around-closure whose run calls DIDDisplayName.getModeratedStatusDate on state slots 0 and 1 and
 * boxes the long result with Conversions.longObject, since run must return an Object.
 */
package com.evtetec.id.android;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DIDDisplayName$GetModeratedStatusDateClosure extends AroundClosure
{
  public DIDDisplayName$GetModeratedStatusDateClosure(Object[] state) { super(state); }

  @Override
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    return Conversions.longObject(DIDDisplayName.getModeratedStatusDate((DIDDisplayName)state[0], (JoinPoint)state[1]));
  }
}
