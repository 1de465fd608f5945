/*
 * Around-closure whose run calls DIDDisplayName.hasDisplayName on state slots 0 and 1 and boxes
 * the boolean with Conversions.booleanObject so it can return an Object.
 */
package com.evtetec.id.android;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DIDDisplayName$HasDisplayNameClosure extends AroundClosure
{
  public DIDDisplayName$HasDisplayNameClosure(Object[] state) { super(state); }

  @Override
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    return Conversions.booleanObject(DIDDisplayName.hasDisplayName((DIDDisplayName)state[0], (JoinPoint)state[1]));
  }
}
