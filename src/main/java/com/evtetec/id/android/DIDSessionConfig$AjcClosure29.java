package com.evtetec.id.android;

import k.a.b.a.a;

public class DIDSessionConfig$AjcClosure29 extends a {
  @Override
  public Object c(Object[] args) {
    Object[] state = this.a;
    // Element 0 is the debug Boolean and element 1 is the join point.
    DIDSessionConfig.applySetDebug((Boolean)state[0],(k.a.a.a)state[1]);
    return null;
  }
}
