package com.evtetec.id.android;

import k.a.b.a.a;

/**
 * Runs buildLightBoxUrl as the body of getLightBoxBaseUrl.
 */
public class DIDSessionConfigInstance$AjcClosure5 extends a
{
  public DIDSessionConfigInstance$AjcClosure5(Object[] args)
  {
    super(args);
  }

  @Override
  public Object c(Object[] args)
  {
    return DIDSessionConfigInstance.buildLightBoxUrl((DIDSessionConfigInstance)a[0], (k.a.a.a)a[1]);
  }
}
