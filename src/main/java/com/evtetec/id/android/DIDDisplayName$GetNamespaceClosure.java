/*
 * Around-closure whose run calls DIDDisplayName.getNamespace with the instance in state slot 0 and
 * the join point in slot 1.
 */
package com.evtetec.id.android;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DIDDisplayName$GetNamespaceClosure extends AroundClosure
{
  public DIDDisplayName$GetNamespaceClosure(Object[] state) { super(state); }

  @Override
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    return DIDDisplayName.getNamespace((DIDDisplayName)state[0], (JoinPoint)state[1]);
  }
}
