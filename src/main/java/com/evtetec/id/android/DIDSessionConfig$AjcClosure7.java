package com.evtetec.id.android;

import k.a.b.a.a;

public class DIDSessionConfig$AjcClosure7 extends a {
  public DIDSessionConfig$AjcClosure7(Object[] args) {
    super(args);
  }

  @Override
  public Object c(Object[] args) {
    Object[] state = this.a;
    // Element 0 is the environment string and element 1 is the join point.
    DIDSessionConfig.applySetEnv((String)state[0],(k.a.a.a)state[1]);
    return null;
  }
}
