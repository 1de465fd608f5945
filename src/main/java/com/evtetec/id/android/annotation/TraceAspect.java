/*
 * Times traced methods and constructors and logs their elapsed milliseconds, but only in debug
 * builds; otherwise traceExecution simply proceeds. A method whose DIDTrace annotation names a
 * traceUntilMethod starts a StopWatch stored under that target name. When a method with that name
 * later runs, it removes the watch and logs the total time from the first method's start to its
 * own end. Watches left waiting 20 seconds or more are dropped by removeExpiredWatches after each
 * newly started watch.
 */
package com.evtetec.id.android.annotation;

import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.ConstructorSignature;
import org.aspectj.lang.reflect.MethodSignature;

public class TraceAspect {
  private static final String TAG = "OneID:TraceAspect";

  public static TraceAspect instance = null;
  private static Throwable initError;

  /**
   * null means not yet determined; after the first isDebuggable call it holds the cached answer.
   */
  private static Boolean debugFlag;

  static {
    try {
      initInstance();
    } catch (Throwable cause) {
      // The failure is kept so that aspectOf can report it as the cause of NoAspectBoundException.
      initError = cause;
    }
  }

  /**
   * Keyed by the target method name and valued by the watch started at the initiating method; a
   * second initiator naming the same target replaces the first pending watch.
   */
  private Map<String, StopWatch> watches = new HashMap<String, StopWatch>();

  private static void initInstance() {
    instance = new TraceAspect();
  }

  public static TraceAspect aspectOf() {
    if (instance == null) {
      throw new NoAspectBoundException("com.evtetec.id.android.annotation.TraceAspect", initError);
    }
    return instance;
  }

  public static boolean isDebugBuild() {
    return isDebuggable();
  }

  public static String getSignatureName(TraceAspect traceAspect, Signature joinPoint) {
    return traceAspect.getSimpleClassName(joinPoint);
  }

  public static void stopWatch(StopWatch watch) {
    watch.stop();
  }

  public static Map getWatches(TraceAspect traceAspect) {
    return traceAspect.watches;
  }

  public Object traceExecution(ProceedingJoinPoint joinPoint) {

    if (!isDebugBuild()) {
      return proceed(joinPoint);
    }

    Signature signature = joinPoint.getSignature();
    String className = getSignatureName(this, signature);
    // For a signature that is neither a method nor a constructor, both names stay empty.
    String methodName = "";
    String tieredTraceMethod = "";

    if ((signature instanceof MethodSignature)) {
      Method method = ((MethodSignature) signature).getMethod();
      methodName = method.getName();
      DIDTrace trace = (DIDTrace) method.getAnnotation(DIDTrace.class);
      if (trace != null) {
        tieredTraceMethod = trace.traceUntilMethod();
      }
    } else if ((signature instanceof ConstructorSignature)) {
      DIDTrace trace = (DIDTrace) ((ConstructorSignature) signature).getConstructor().getAnnotation(DIDTrace.class);
      methodName = className;
      if (trace != null) {
        tieredTraceMethod = trace.traceUntilMethod();
      }
    }

    StopWatch watch;

    // Example: method A names "B". A's call stores a watch named "A" under "B". Later B, with no
    // traceUntilMethod of its own, removes that watch, runs, stops it, and logs "total time from A
    // --> B".
    if (tieredTraceMethod.isEmpty()) {
      // Removing the watch means the chained timing is logged once; a later call to B is timed on
      // its own.
      watch = (StopWatch) getWatches(this).remove(methodName);

      if (watch != null) {
        Object result = proceed(joinPoint);

        // The watch is stopped after proceed, so the duration includes B's run. If proceed throws,
        // the removed watch is neither stopped nor logged and is discarded.
        stopWatch(watch);

        if (methodName != null) {
          Log.d("OneID:" + className, formatTrace(watch.getName(), methodName, watch.getDuration()));
        }

        return result;
      }
    }

    // Also reached by a method that names a target, and by a plain method with no pending watch.
    watch = new StopWatch(methodName);

    Object result = proceed(joinPoint);

    if (!tieredTraceMethod.isEmpty()) {
      // The watch keeps running until the target runs. Matching is by simple name only, so any
      // method with that name ends it, whatever its class.
      watches.put(tieredTraceMethod, watch);
    } else {
      stopWatch(watch);

      if (methodName != null) {
        Log.d("OneID:" + className, formatTrace(watch.getName(), methodName, watch.getDuration()));
      }
    }

    // Only this path prunes; the chained path above returns early without pruning.
    removeExpiredWatches();

    return result;
  }

  /**
   * Runs the advised body; what it throws passes through unchanged, as woven advice lets it.
   */
  private static Object proceed(ProceedingJoinPoint joinPoint) {
    try {
      return joinPoint.proceed();
    } catch (Throwable t) {
      // The generic cast lets a checked Throwable leave without being declared; at runtime the
      // cast is erased, so the original exception propagates as is and nothing is returned.
      return TraceAspect.<RuntimeException>rethrow(t);
    }
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> Object rethrow(Throwable t) throws T {
    throw (T) t;
  }

  private String formatTrace(String initialMethod, String endMethod, long duration) {
    String result;

    // Names differ only for chained timing: "A", "B", 120 gives "TRACE --> total time from A --> B
    // --> [120ms]", while equal names give "TRACE --> B --> [120ms]".
    if (!initialMethod.equalsIgnoreCase(endMethod)) {
      result = "total time from " + initialMethod + " --> " + endMethod;
    } else {
      result = endMethod;
    }

    return "TRACE --> " + result + " --> " + "[" + duration + "ms]";
  }

  private String getSimpleClassName(Signature joinPoint) {
    // For example "com.x.Foo" becomes "Foo"; a nested class keeps its "$" form, such as
    // "Outer$Inner".
    String className = joinPoint.getDeclaringType().getName();
    int firstChar = className.lastIndexOf('.');
    if (firstChar != -1) {
      return className.substring(firstChar + 1);
    }

    return className;
  }

  private static boolean isDebuggable() {
    if (debugFlag == null) {
      try {
        // Reads the app's BuildConfig.DEBUG through ActivityThread.currentPackageName. If
        // BuildConfig lives in a package other than the app's package name, the lookup fails and
        // debug is taken as false.
        Class<?> activityThread = Class.forName("android.app.ActivityThread");
        String packageName = (String) activityThread.getMethod("currentPackageName").invoke(null, new Object[0]);
        Class<?> buildConfig = Class.forName(packageName + ".BuildConfig");
        Field DEBUG = buildConfig.getField("DEBUG");
        DEBUG.setAccessible(true);
        debugFlag = DEBUG.getBoolean(null);
      } catch (Throwable t) {
        Log.i(TAG, "Unable to determine DEBUG state, assuming false", t);
        // The false result is cached, so a failed lookup is not retried.
        debugFlag = Boolean.FALSE;
      }
    }
    return debugFlag;
  }

  private void removeExpiredWatches() {
    for (Iterator<Map.Entry<String, com.evtetec.id.android.annotation.StopWatch>> iterator = watches.entrySet().iterator(); iterator.hasNext(); ) {

      // The threshold of 20000 ms means 20 seconds since the watch started.
      if ((iterator.next().getValue()).getRunningTime() >= 20000L) {
        iterator.remove();
      }
    }
  }
}
