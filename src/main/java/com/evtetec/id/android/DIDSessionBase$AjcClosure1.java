/*
 * Runs the constructor body for an around advice by unpacking the session, delegate, context and
 * join point from the stored state array into initSession; it returns null.
 */
package com.evtetec.id.android;

import android.content.Context;

import org.aspectj.runtime.internal.AroundClosure;

public class DIDSessionBase$AjcClosure1 extends AroundClosure
{
  public DIDSessionBase$AjcClosure1(Object[] args)
  {
    super(args);
  }

  @Override
  public Object run(Object[] args)
  {
    DIDSessionBase.initSession((DIDSessionBase)state[0], (DIDSessionDelegate)state[1], (Context)state[2], (org.aspectj.lang.JoinPoint)state[3]);

    return null;
  }
}
