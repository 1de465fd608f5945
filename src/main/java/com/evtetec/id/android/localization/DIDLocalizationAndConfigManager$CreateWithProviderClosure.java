/*
 * Runs createWithProvider with the provider and join point held in the stored state, so the
 * returned manager also replaces the shared instance.
 */
package com.evtetec.id.android.localization;

import com.evtetec.id.android.siteconfigandl10nprovider.SiteConfigAndL10nProvider;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DIDLocalizationAndConfigManager$CreateWithProviderClosure extends AroundClosure {
  public DIDLocalizationAndConfigManager$CreateWithProviderClosure(Object[] state) {
    super(state);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    // The args passed to run are ignored; only the array given to the constructor is read.
    return DIDLocalizationAndConfigManager.createWithProvider((SiteConfigAndL10nProvider)state[0], (JoinPoint)state[1]);
  }
}
