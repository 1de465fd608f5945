/*
 * Runs the body of getLightBoxBaseUrl for an around advice by unpacking the stored state, and
 * returns the URL string from buildLightBoxUrl.
 */
package com.evtetec.id.android;

import org.aspectj.runtime.internal.AroundClosure;

public class DIDSessionConfigInstance$AjcClosure5 extends AroundClosure
{
  public DIDSessionConfigInstance$AjcClosure5(Object[] args)
  {
    super(args);
  }

  @Override
  public Object run(Object[] args)
  {
    return DIDSessionConfigInstance.buildLightBoxUrl((DIDSessionConfigInstance)state[0], (org.aspectj.lang.JoinPoint)state[1]);
  }
}
