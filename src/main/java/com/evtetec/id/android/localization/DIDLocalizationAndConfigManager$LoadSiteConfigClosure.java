/*
 * Carries the arguments of load (manager, then context, then join point) into loadSiteConfig,
 * which runs the site config request under the trace aspect.
 */
package com.evtetec.id.android.localization;

import android.content.Context;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DIDLocalizationAndConfigManager$LoadSiteConfigClosure extends AroundClosure {
  public DIDLocalizationAndConfigManager$LoadSiteConfigClosure(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    DIDLocalizationAndConfigManager.loadSiteConfig((DIDLocalizationAndConfigManager)state[0], (Context)state[1], (JoinPoint)state[2]);
    // Returns null because loadSiteConfig is void.
    return null;
  }
}
