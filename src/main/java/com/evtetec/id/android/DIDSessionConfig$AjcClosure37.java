package com.evtetec.id.android;

import k.a.b.a.a;

public class DIDSessionConfig$AjcClosure37 extends a {
  public DIDSessionConfig$AjcClosure37(Object[] args) {
    super(args);
  }

  @Override
  public Object c(Object[] args) {
    Object[] state = this.a;
    // Element 0 is the do-not-disturb Boolean and element 1 is the join point.
    DIDSessionConfig.applySetDoNotDisturb((Boolean)state[0],(k.a.a.a)state[1]);
    return null;
  }
}
