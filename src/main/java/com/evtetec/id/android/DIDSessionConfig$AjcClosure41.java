package com.evtetec.id.android;

import k.a.b.a.a;

public class DIDSessionConfig$AjcClosure41 extends a {
  public DIDSessionConfig$AjcClosure41(Object[] args) {
    super(args);
  }

  @Override
  public Object c(Object[] args) {
    Object[] state = this.a;
    // Element 0 is the DIDRequest, possibly null, and element 1 is the join point.
    DIDSessionConfig.applySetCanUseSiteRequest((DIDRequest)state[0],(k.a.a.a)state[1]);
    return null;
  }
}
