package com.evtetec.id.android;

import k.a.b.a.a;

/**
 * Runs buildOptionalConfigsJson for getJSON and returns its JSON object as the result.
 */
public class DIDSessionBase$AjcClosure3 extends a
{
  public DIDSessionBase$AjcClosure3(Object[] args)
  {
    super(args);
  }

  @Override
  public Object c(Object[] args)
  {
    DIDSessionBase localDIDSessionBase = (DIDSessionBase)a[0];
    DIDOptionalConfigs localDIDOptionalConfigs = (DIDOptionalConfigs)a[1];
    // Indices follow the array built in getJSON.
    return DIDSessionBase.buildOptionalConfigsJson(localDIDSessionBase, localDIDOptionalConfigs, (k.a.a.a)a[2]);
  }
}
