/*
 * Runs openRawResourceStream for resourceStreamForLanguagePref under the trace aspect; the state
 * must keep the order manager, context, langPref, join point, or the casts fail.
 */
package com.evtetec.id.android.localization;

import android.content.Context;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DIDLocalizationAndConfigManager$OpenRawResourceStreamClosure extends AroundClosure {
  public DIDLocalizationAndConfigManager$OpenRawResourceStreamClosure(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    // A null result means no raw resource matched, and readLocalFile then retries with the default
    // language preference.
    return DIDLocalizationAndConfigManager.openRawResourceStream((DIDLocalizationAndConfigManager)state[0], (Context)state[1], (String)state[2], (JoinPoint)state[3]);
  }
}
