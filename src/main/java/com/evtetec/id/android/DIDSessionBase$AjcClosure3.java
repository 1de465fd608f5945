/*
 * Runs the body of getJSON for an around advice by unpacking the session and configs from the
 * stored state array, and returns the JSONObject that buildOptionalConfigsJson produces.
 */
package com.evtetec.id.android;

import org.aspectj.runtime.internal.AroundClosure;

public class DIDSessionBase$AjcClosure3 extends AroundClosure
{
  public DIDSessionBase$AjcClosure3(Object[] args)
  {
    super(args);
  }

  @Override
  public Object run(Object[] args)
  {
    DIDSessionBase localDIDSessionBase = (DIDSessionBase)state[0];
    DIDOptionalConfigs localDIDOptionalConfigs = (DIDOptionalConfigs)state[1];
    return DIDSessionBase.buildOptionalConfigsJson(localDIDSessionBase, localDIDOptionalConfigs, (org.aspectj.lang.JoinPoint)state[2]);
  }
}
