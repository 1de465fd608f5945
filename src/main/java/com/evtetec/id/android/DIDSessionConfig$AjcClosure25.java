package com.evtetec.id.android;

import k.a.b.a.a;

public class DIDSessionConfig$AjcClosure25 extends a {
  @Override
  public Object c(Object[] args) {
    Object[] state = this.a;
    // Element 0 is the country preference and element 1 is the join point.
    DIDSessionConfig.applySetCountryPreference((String)state[0],(k.a.a.a)state[1]);
    return null;
  }
}
