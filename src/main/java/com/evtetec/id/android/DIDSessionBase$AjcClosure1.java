package com.evtetec.id.android;

import android.content.Context;

import k.a.b.a.a;

/**
 * Runs initSession as the body of the DIDSessionBase constructor.
 */
public class DIDSessionBase$AjcClosure1 extends a
{
  public DIDSessionBase$AjcClosure1(Object[] args)
  {
    super(args);
  }

  @Override
  public Object c(Object[] args)
  {
    // Indices follow the array built in the DIDSessionBase constructor.
    DIDSessionBase.initSession((DIDSessionBase)a[0], (DIDSessionDelegate)a[1], (Context)a[2], (k.a.a.a)a[3]);

    return null;
  }
}
