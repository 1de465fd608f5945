package com.evtetec.id.android;

import k.a.b.a.a;

/**
 * Counting body for getCoreServicesEnv. It returns the environment name, not the environment.
 */
public class DIDSessionConfig$AjcClosure45 extends a {
  @Override
  public Object c(Object[] state) {
    String ret = DIDSessionConfig.readCoreServicesEnv((k.a.a.a)this.a[0]);

    return ret;
  }
}
