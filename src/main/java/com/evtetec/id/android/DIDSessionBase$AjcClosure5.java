/*
 * Runs the body of startRequest for an around advice by unpacking the stored state; state[2] is
 * the boxed silent flag, which Conversions.booleanValue turns back into a boolean.
 */
package com.evtetec.id.android;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DIDSessionBase$AjcClosure5 extends AroundClosure
{
  public DIDSessionBase$AjcClosure5(Object[] args)
  {
    super(args);
  }

  @Override
  public Object run(Object[] args)
  {
    DIDSessionBase.initiateRequest((DIDSessionBase)state[0], (DIDRequest)state[1], Conversions.booleanValue(state[2]), (org.aspectj.lang.JoinPoint)state[3]);

    return null;
  }
}
