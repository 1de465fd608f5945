package com.evtetec.id.android;

import k.a.b.a.a;
import k.a.b.a.b_2;

/**
 * Runs initiateRequest for startRequest; index 2 holds the silent flag as built there.
 */
public class DIDSessionBase$AjcClosure5 extends a
{
  public DIDSessionBase$AjcClosure5(Object[] args)
  {
    super(args);
  }

  @Override
  public Object c(Object[] args)
  {
    DIDSessionBase.initiateRequest((DIDSessionBase)a[0], (DIDRequest)a[1], b_2.b(a[2]), (k.a.a.a)a[3]);

    return null;
  }
}
