/*
 * Runs the body of getDebug for an around advice by unpacking the config instance and join point,
 * and returns getDebugDeprecated's Boolean.
 */
package com.evtetec.id.android;

import org.aspectj.runtime.internal.AroundClosure;

public class DIDSessionConfigInstance$AjcClosure1 extends AroundClosure
{
  public DIDSessionConfigInstance$AjcClosure1(Object[] args)
  {
    super(args);
  }

  @Override
  public Object run(Object[] args)
  {
    return DIDSessionConfigInstance.getDebugDeprecated((DIDSessionConfigInstance)state[0], (org.aspectj.lang.JoinPoint)state[1]);
  }
}
