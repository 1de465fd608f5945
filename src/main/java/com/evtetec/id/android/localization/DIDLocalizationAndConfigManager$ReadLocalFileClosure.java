/*
 * Runs readLocalFile for loadFromLocalFile under the trace aspect, which fills the manager's
 * localization data from the raw file for langPref, or from the default language's file.
 */
package com.evtetec.id.android.localization;

import android.content.Context;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DIDLocalizationAndConfigManager$ReadLocalFileClosure extends AroundClosure {
  public DIDLocalizationAndConfigManager$ReadLocalFileClosure(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    DIDLocalizationAndConfigManager.readLocalFile((DIDLocalizationAndConfigManager)state[0], (Context)state[1], (String)state[2], (JoinPoint)state[3]);
    // Null is returned since readLocalFile is void.
    return null;
  }
}
