package com.evtetec.id.android;

import k.a.b.a.a;
import k.a.b.a.b_2;

public class DIDSessionConfig$AjcClosure59 extends a {
  @Override
  public Object c(Object[] args) {
    Object[] state = this.a;
    // Element 0 holds the flag in boxed form and element 1 is the join point.
    DIDSessionConfig.applySetShowSSOWelcomeView(b_2.b(state[0]),(k.a.a.a)state[1]);
    return null;
  }
}
