/*
 * Around-closure that runs DIDDisplayName.isDisplayNameEnabled for the instance in state slot 0
 * and the join point in slot 1, returning the boolean boxed by Conversions.booleanObject.
 */
package com.evtetec.id.android;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DIDDisplayName$IsDisplayNameEnabledClosure extends AroundClosure
{
  public DIDDisplayName$IsDisplayNameEnabledClosure(Object[] state) { super(state); }

  @Override
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    return Conversions.booleanObject(DIDDisplayName.isDisplayNameEnabled((DIDDisplayName)state[0], (JoinPoint)state[1]));
  }
}
