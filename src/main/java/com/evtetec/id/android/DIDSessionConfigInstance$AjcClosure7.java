package com.evtetec.id.android;

import k.a.b.a.a;

/**
 * Runs buildGuestControllerUrl as the body of getGuestControllerBaseUrl.
 */
public class DIDSessionConfigInstance$AjcClosure7 extends a
{
  public DIDSessionConfigInstance$AjcClosure7(Object[] args)
  {
    super(args);
  }

  @Override
  public Object c(Object[] args)
  {
    return DIDSessionConfigInstance.buildGuestControllerUrl((DIDSessionConfigInstance)a[0], (k.a.a.a)a[1]);
  }
}
