/*
 * Reports network connectivity changes to a single listener. registerContext stores the listener,
 * registers a BroadcastReceiver for connectivity change broadcasts and reports the current state
 * at once; each later broadcast goes through notifyListener. unregisterContext clears the listener
 * and unregisters the receiver. Both public methods run their bodies, startMonitoring and
 * stopMonitoring, through closures passed to DIDInvocationCountAspect.registeredMethodInvocations.
 */
package com.evtetec.id.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.evtetec.id.android.log.DIDInvocationCountAspect;
import com.evtetec.id.android.processor.DIDInternalElement;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@DIDInternalElement
public class DIDReachability {

  private static JoinPoint.StaticPart registerContextPart = null;
  private static JoinPoint.StaticPart unregisterContextPart = null;

  /**
   * There is one receiver per instance, created with the object, so registering and unregistering
   * refer to the same receiver.
   */
  private final BroadcastReceiver receiver =
      new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
          notifyListener(context);
        }
      };

  /**
   * Also serves as the registered flag: stopMonitoring only unregisters the receiver while this is
   * non-null.
   */
  private DIDReachabilityListener listener;

  @DIDInternalElement
  public void registerContext(Context context, DIDReachabilityListener listener) {
    JoinPoint joinPoint = Factory.makeJP(registerContextPart, this, this, context, listener);
    DIDInvocationCountAspect.aspectOf()
        .registeredMethodInvocations(
            new DIDReachability$StartMonitoringClosure(
                    new Object[] {
                      this,
                      context,
                      listener,
                      joinPoint
                    })
                .linkClosureAndJoinPoint(69648));
  }

  // Method bodies run through the aspect closures.
  static final void startMonitoring(DIDReachability reachability, Context context, DIDReachabilityListener didReachabilityListener, JoinPoint joinPoint) {
    reachability.listener = didReachabilityListener;
    IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
    context.registerReceiver(reachability.receiver, intentFilter);
    // Reports the current state right away, so the listener gets a value without waiting for the
    // first broadcast.
    reachability.notifyListener(context);
  }

  @DIDInternalElement
  public void unregisterContext(Context context) {
    JoinPoint joinPoint = Factory.makeJP(unregisterContextPart, this, this, context);
    DIDInvocationCountAspect.aspectOf()
        .registeredMethodInvocations(
            new DIDReachability$StopMonitoringClosure(
                    new Object[] {this, context, joinPoint})
                .linkClosureAndJoinPoint(69648));
  }

  static final void stopMonitoring(DIDReachability reachability, Context context, JoinPoint joinPoint) {
    // A second unregisterContext call finds listener null and does nothing, which avoids calling
    // unregisterReceiver on a receiver that is no longer registered. The context passed should be
    // the one given to registerContext.
    if (reachability.listener != null) {
      reachability.listener = null;
      context.unregisterReceiver(reachability.receiver);
    }
  }

  private void notifyListener(Context context) {
    // Skips the callback when the context is no longer active or no listener is set; otherwise it
    // passes DIDWebUtils.isConnected(context) as isReachable.
    if (DIDUtils.isContextActive(context) && listener != null) {
      listener.onNetworkReachabilityChange(DIDWebUtils.isConnected(context));
    }
  }

  static {
    Factory factory = new Factory("DIDReachability.java", DIDReachability.class);
    registerContextPart =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "registerContext",
                "com.evtetec.id.android.DIDReachability",
                "android.content.Context:com.evtetec.id.android.DIDReachability$DIDReachabilityListener",
                "context:listener",
                "",
                "void"),
            36);
    unregisterContextPart =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1", "unregisterContext", "com.evtetec.id.android.DIDReachability", "android.content.Context", "context", "", "void"),
            44);
  }

  public interface DIDReachabilityListener {
    void onNetworkReachabilityChange(boolean isReachable);
  }
}
