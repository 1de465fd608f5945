/*
 * Runs the body of getGuestControllerBaseUrl for an around advice by unpacking the stored state,
 * and returns the URL from buildGuestControllerUrl.
 */
package com.evtetec.id.android;

import org.aspectj.runtime.internal.AroundClosure;

public class DIDSessionConfigInstance$AjcClosure7 extends AroundClosure
{
  public DIDSessionConfigInstance$AjcClosure7(Object[] args)
  {
    super(args);
  }

  @Override
  public Object run(Object[] args)
  {
    return DIDSessionConfigInstance.buildGuestControllerUrl((DIDSessionConfigInstance)state[0], (org.aspectj.lang.JoinPoint)state[1]);
  }
}
