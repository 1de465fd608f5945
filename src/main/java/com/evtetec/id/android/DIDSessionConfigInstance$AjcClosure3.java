package com.evtetec.id.android;

import k.a.b.a.a;

/**
 * Runs getHideStatusBar as the body of isStatusBarHidden.
 */
public class DIDSessionConfigInstance$AjcClosure3 extends a
{
  public DIDSessionConfigInstance$AjcClosure3(Object[] args)
  {
    super(args);
  }

  @Override
  public Object c(Object[] args)
  {
    return DIDSessionConfigInstance.getHideStatusBar((DIDSessionConfigInstance)a[0], (k.a.a.a)a[1]);
  }
}
