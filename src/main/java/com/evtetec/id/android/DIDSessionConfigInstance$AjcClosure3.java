/*
 * Runs the body of isStatusBarHidden for an around advice by unpacking the stored state, and
 * returns getHideStatusBar's Boolean.
 */
package com.evtetec.id.android;

import org.aspectj.runtime.internal.AroundClosure;

public class DIDSessionConfigInstance$AjcClosure3 extends AroundClosure
{
  public DIDSessionConfigInstance$AjcClosure3(Object[] args)
  {
    super(args);
  }

  @Override
  public Object run(Object[] args)
  {
    return DIDSessionConfigInstance.getHideStatusBar((DIDSessionConfigInstance)state[0], (org.aspectj.lang.JoinPoint)state[1]);
  }
}
