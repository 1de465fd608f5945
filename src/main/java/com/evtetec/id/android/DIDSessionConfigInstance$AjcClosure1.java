package com.evtetec.id.android;

import k.a.b.a.a;

/**
 * Runs getDebugDeprecated as the body of getDebug.
 */
public class DIDSessionConfigInstance$AjcClosure1 extends a
{
  public DIDSessionConfigInstance$AjcClosure1(Object[] args)
  {
    super(args);
  }

  @Override
  public Object c(Object[] args)
  {
    return DIDSessionConfigInstance.getDebugDeprecated((DIDSessionConfigInstance)a[0], (k.a.a.a)a[1]);
  }
}
