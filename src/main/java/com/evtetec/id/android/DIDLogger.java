package com.evtetec.id.android;

import android.util.Log;

import com.evtetec.id.android.log.DIDInstrumented;
import com.evtetec.id.android.log.DIDInvocationCountAspect;
import com.evtetec.id.android.processor.DIDInternalElement;

import java.lang.reflect.Field;
import java.util.Locale;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

/**
 * Logging utility for the SDK. Log tags are prefixed with "OneID:". Except for WTF entries, output
 * is filtered by the log level of {@link DIDSessionConfig}. In debug builds of the host
 * application the tag also names the calling class, method and line.
 *
 * <p>Each public method hands its logging work to {@link DIDInvocationCountAspect} as a closure,
 * which the aspect runs.</p>
 */
public class DIDLogger {

  private static final String UI_LOG_TAG = "OneID";

  /**
   * This is boxed so that null can stand for "not yet determined".
   */
  private static Boolean debugFlag;

  private static final JoinPoint.StaticPart ERROR_PART;
  private static final JoinPoint.StaticPart ERROR_THROWABLE_PART;
  private static final JoinPoint.StaticPart LOG_EXCEPTION_PART;
  private static final JoinPoint.StaticPart LOG_EXCEPTION_MESSAGE_PART;
  private static final JoinPoint.StaticPart DEBUG_PART;
  private static final JoinPoint.StaticPart DEBUG_THROWABLE_PART;
  private static final JoinPoint.StaticPart INFO_PART;
  private static final JoinPoint.StaticPart INFO_THROWABLE_PART;
  private static final JoinPoint.StaticPart WARN_PART;
  private static final JoinPoint.StaticPart TRACE_PART;
  private static final JoinPoint.StaticPart WTF_THROWABLE_PART;
  private static final JoinPoint.StaticPart WTF_PART;

  static final void logWtf(String logTag, String message, JoinPoint joinPoint) {
    // android.util.Log rejects a null message, so null is logged as the text "null". WTF entries
    // are not filtered by the log level.
    message = (message == null) ? "null" : message;
    Log.wtf(DIDLogger.buildLogTag(logTag), message);
  }

  // <editor-fold desc="WTF">

  /**
   * Error logging method for unexpected / fatal error events. Wraps {@link
   * Log#wtf(String, String)} and prefixes the log tag with OneID. Logged regardless of the log
   * level.
   *
   * @param logTag Identifying tag for the type of log entry
   * @param message Message to be logged
   */
  @DIDInternalElement
  public static void wtf(String logTag, String message) {
    JoinPoint joinPoint = Factory.makeJP(WTF_PART, null, null, logTag, message);
    // The arguments are packed into an array in parameter order, with joinPoint last. run() reads
    // them back by position, so this order and the indices and casts in run() must change together.
    DIDInvocationCountAspect.getAspect().countInvocation(new AroundClosure(new Object[]{logTag, message, joinPoint}) {
      @Override
      public Object run(Object[] args) {
        Object[] state = this.state;
        DIDLogger.logWtf((String) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
      }
    }.linkClosureAndJoinPoint(65536));
  }

  /**
   * Error logging method for unexpected / fatal error events. Wraps {@link
   * Log#wtf(String, String, Throwable)} and prefixes the log tag with OneID. Logged regardless of
   * the log level.
   *
   * @param logTag Identifying tag for the type of log entry
   * @param message Message to be logged
   * @param throwable Throwable to be outputted with the log message
   */
  @DIDInternalElement
  public static void wtf(String logTag, String message, Throwable throwable) {
    JoinPoint joinPoint = Factory.makeJP(WTF_THROWABLE_PART, null, null, new Object[]{logTag, message, throwable});
    // This uses the same packing as wtf(String, String), with the throwable at index 2 and
    // joinPoint at index 3.
    DIDInvocationCountAspect.getAspect().countInvocation(new AroundClosure(new Object[]{logTag, message, throwable, joinPoint}) {
      @Override
      public Object run(Object[] args) {
        Object[] state = this.state;
        DIDLogger.logWtfThrowable((String) state[0], (String) state[1], (Throwable) state[2], (JoinPoint) state[3]);
        return null;
      }
    }.linkClosureAndJoinPoint(65536));
  }

  /**
   * Convenience log method for exceptions thrown unexpectedly, causing a WTF log entry. The
   * message will be automatically generated to include the proper title and the stack trace.
   *
   * @param logTag Identifying tag for the type of log entry
   * @param ex Exception that was thrown
   */
  @DIDInstrumented
  public static void logException(String logTag, Exception ex) {
    JoinPoint joinPoint = Factory.makeJP(LOG_EXCEPTION_PART, null, null, logTag, ex);
    // Here the exception sits at index 1, where the other two-argument methods keep the message.
    DIDInvocationCountAspect.getAspect().countInvocation(new AroundClosure(new Object[]{logTag, ex, joinPoint}) {
      @Override
      public Object run(Object[] args) {
        Object[] state = this.state;
        DIDLogger.logUnexpectedException((String) state[0], (Exception) state[1], (JoinPoint) state[2]);
        return null;
      }
    }.linkClosureAndJoinPoint(65536));
  }

  /**
   * Convenience log method for exceptions thrown unexpectedly, causing a WTF log entry. The
   * message is followed by the stack trace of the exception that was thrown.
   *
   * @param logTag Identifying tag for the type of log entry
   * @param message Message to be logged
   * @param ex Exception that was thrown
   */
  @DIDInstrumented
  public static void logException(String logTag, String message, Exception ex) {
    JoinPoint joinPoint = Factory.makeJP(LOG_EXCEPTION_MESSAGE_PART, null, null, new Object[]{logTag, message, ex});
    DIDInvocationCountAspect.getAspect().countInvocation(new AroundClosure(new Object[]{logTag, message, ex, joinPoint}) {
      @Override
      public Object run(Object[] args) {
        Object[] state = this.state;
        DIDLogger.logWtfExceptionWithMessage((String) state[0], (String) state[1], (Exception) state[2], (JoinPoint) state[3]);
        return null;
      }
    }.linkClosureAndJoinPoint(65536));
  }
  // </editor-fold>

  static final void logUnexpectedException(String logTag, Exception ex, JoinPoint joinPoint) {
    // The message is "Unexpected exception:", then a newline, then the stack trace text from
    // DIDUtils.stackTrace. The log level is not checked.
    Log.wtf(DIDLogger.buildLogTag(logTag),
        String.format("Unexpected exception:\n%s", DIDUtils.stackTrace(ex)));
  }

  static final void logWtfExceptionWithMessage(String logTag, String message, Exception ex, JoinPoint joinPoint) {
    // The message and the stack trace are separated by a newline, and a null message becomes
    // "null". Like the other WTF paths, this ignores the log level.
    Log.wtf(DIDLogger.buildLogTag(logTag),
        String.format("%s\n%s", message == null ? "null" : message, DIDUtils.stackTrace(ex)));
  }

  // <editor-fold desc="ERROR">

  /**
   * Error logging method for error events. Wraps {@link Log#e(String, String)} and prefixes the
   * log tag with OneID. Logged when the log level is at least ERROR.
   *
   * @param logTag Identifying tag for the type of log entry
   * @param message Message to be logged
   */
  @DIDInternalElement
  public static void error(String logTag, String message) {
    JoinPoint joinPoint = Factory.makeJP(ERROR_PART, null, null, logTag, message);
    DIDInvocationCountAspect.getAspect().countInvocation(new AroundClosure(new Object[]{logTag, message, joinPoint}) {
      @Override
      public Object run(Object[] args) {
        Object[] state = this.state;
        DIDLogger.errorIfEnabled((String) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
      }
    }.linkClosureAndJoinPoint(65536));
  }

  static final void errorIfEnabled(String logTag, String message, JoinPoint joinPoint) {
    // An entry passes when the configured level's code is at least the threshold's code, so the
    // numeric order of the DIDLogLevel codes decides which levels include which. The level is read
    // on every call, so a change in what getLogLevel returns applies to the next entry.
    if (DIDSessionConfig.getLogLevel().getCode() >= DIDLogLevel.DID_LOG_LEVEL_ERROR.getCode()) {
      message = (message == null) ? "null" : message;
      Log.e(DIDLogger.buildLogTag(logTag), message);
    }
  }

  /**
   * Error logging method for error events. Wraps {@link Log#e(String, String, Throwable)} and
   * prefixes the log tag with OneID. Logged when the log level is at least ERROR.
   *
   * @param logTag Identifying tag for the type of log entry
   * @param message Message to be logged
   * @param throwable Throwable to be outputted with the log message
   */
  @DIDInternalElement
  public static void errorThrowable(String logTag, String message, Throwable throwable) {
    JoinPoint joinPoint = Factory.makeJP(ERROR_THROWABLE_PART, null, null, new Object[]{logTag, message, throwable});
    DIDInvocationCountAspect.getAspect().countInvocation(new AroundClosure(new Object[]{logTag, message, throwable, joinPoint}) {
      @Override
      public Object run(Object[] args) {
        Object[] state = this.state;
        DIDLogger.errorThrowableIfEnabled((String) state[0], (String) state[1], (Throwable) state[2], (JoinPoint) state[3]);
        return null;
      }
    }.linkClosureAndJoinPoint(65536));
  }

  static final void errorThrowableIfEnabled(String logTag, String message, Throwable throwable, JoinPoint joinPoint) {
    if (DIDSessionConfig.getLogLevel().getCode() >= DIDLogLevel.DID_LOG_LEVEL_ERROR.getCode()) {
      message = (message == null) ? "null" : message;
      Log.e(DIDLogger.buildLogTag(logTag), message, throwable);
    }
  }
  // </editor-fold>

  // <editor-fold desc="INFO">

  /**
   * Semantic logging method, similar to {@link Log#i(String, String)}. Logged when the log level
   * of {@link DIDSessionConfig} is at least INFO.
   *
   * @param logTag Identifying tag for the type of log entry
   * @param message Message to be logged
   */
  @DIDInternalElement
  public static void info(String logTag, String message) {
    JoinPoint joinPoint = Factory.makeJP(INFO_PART, null, null, logTag, message);
    DIDInvocationCountAspect.getAspect().countInvocation(new AroundClosure(new Object[]{logTag, message, joinPoint}) {
      @Override
      public Object run(Object[] args) {
        Object[] state = this.state;
        DIDLogger.infoIfEnabled((String) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
      }
    }.linkClosureAndJoinPoint(65536));
  }

  /**
   * Semantic logging method, similar to {@link Log#i(String, String, Throwable)}. Logged when the
   * log level of {@link DIDSessionConfig} is at least INFO. It should not be used to log
   * exceptions; there are other methods for that.
   *
   * @param logTag Identifying tag for the type of log entry
   * @param message Message to be logged
   * @param throwable Throwable to be outputted with the log message
   */
  @DIDInternalElement
  public static void infoThrowable(String logTag, String message, Throwable throwable) {
    JoinPoint joinPoint = Factory.makeJP(INFO_THROWABLE_PART, null, null, new Object[]{logTag, message, throwable});
    DIDInvocationCountAspect.getAspect().countInvocation(new AroundClosure(new Object[]{logTag, message, throwable, joinPoint}) {
      @Override
      public Object run(Object[] args) {
        Object[] state = this.state;
        DIDLogger.infoThrowableIfEnabled((String) state[0], (String) state[1], (Throwable) state[2], (JoinPoint) state[3]);
        return null;
      }
    }.linkClosureAndJoinPoint(65536));
  }

  static final void infoThrowableIfEnabled(String logTag, String message, Throwable throwable, JoinPoint joinPoint) {
    if (DIDSessionConfig.getLogLevel().getCode() >= DIDLogLevel.DID_LOG_LEVEL_INFO.getCode()) {
      message = (message == null) ? "null" : message;
      Log.i(DIDLogger.buildLogTag(logTag), message, throwable);
    }
  }

  static final void infoIfEnabled(String logTag, String message, JoinPoint joinPoint) {
    if (DIDSessionConfig.getLogLevel().getCode() >= DIDLogLevel.DID_LOG_LEVEL_INFO.getCode()) {
      message = (message == null) ? "null" : message;
      Log.i(DIDLogger.buildLogTag(logTag), message);
    }
  }

  // </editor-fold>

  // Reads the host application's BuildConfig.DEBUG once via reflection.
  private static boolean isDebugBuild() {
    // Null means the flag has not been read yet. After the first call it holds true or false, and
    // the reflection does not run again.
    if (DIDLogger.debugFlag == null) {
      try {
        // ActivityThread.currentPackageName is not public SDK API, so it is reached by reflection.
        String packageName = (String) Class.forName("android.app.ActivityThread")
            .getMethod("currentPackageName")
            .invoke(null);
        // The lookup expects BuildConfig in a package equal to the running package name. If the
        // application id differs from the package that holds BuildConfig, the class is not found
        // and the flag falls back to false.
        Field debugField = Class.forName(packageName + ".BuildConfig")
            .getField("DEBUG");
        debugField.setAccessible(true);
        DIDLogger.debugFlag = debugField.getBoolean(null);
      } catch (Throwable e) {
        // This writes through android.util.Log directly rather than through info(). info() would
        // call buildLogTag, which calls back into this method while the flag is still null, and
        // the calls would recurse.
        Log.i(UI_LOG_TAG + ":DIDLogger",
            "Unable to determine DEBUG state, assuming false",
            e);
        DIDLogger.debugFlag = false;
      }
    }
    return DIDLogger.debugFlag;
  }

  static final void logWtfThrowable(String logTag, String message, Throwable throwable, JoinPoint joinPoint) {
    message = (message == null) ? "null" : message;
    Log.wtf(DIDLogger.buildLogTag(logTag), message, throwable);
  }

  private static String buildLogTag(String logTag) {
    // Outside debug builds the tag is just the prefix and logTag, e.g. "OneID:Network", and no
    // stack walk is done.
    if(!isDebugBuild()) {
      return UI_LOG_TAG + ":" + logTag;
    }
    // The fixed index 6 counts frames from the stack-walk call itself down through this logger's
    // own layers to the code that called the public method. Adding, removing or inlining any layer
    // between the public method and this point shifts the index, and the tag then names a frame
    // inside the logger instead of the real caller.
    StackTraceElement element = Thread.currentThread().getStackTrace()[6];     //get the caller of the device UI logging method, for more automatic contextual log messages

    String tag = element.getClassName();
    // With no dot in the class name, lastIndexOf returns -1, so the index becomes 0 and the whole
    // name is kept. For "com.evtetec.id.android.DIDSessionConfig" the index lands after the last
    // dot and leaves "DIDSessionConfig".
    int index = tag.lastIndexOf(".") + 1;

    tag = tag.substring(index);
    String callerMethod = element.getMethodName();
    int callerLine = element.getLineNumber();

    // Builds a tag such as "OneID:DIDSessionConfig.load()@42 :Network". The trailing logTag is
    // dropped when it starts with "did" in any letter case, giving
    // "OneID:DIDSessionConfig.load()@42". Locale.US keeps the lowercasing independent of the
    // device locale; under Turkish rules, for example, "I" lowercases to a dotless "ı" and "DID"
    // would fail the check.
    return UI_LOG_TAG + ":" +
        tag + "." + callerMethod+ "()" +
        "@" + callerLine +
        (logTag.toLowerCase(Locale.US).startsWith("did") ? "" : " :" + logTag);
  }



  // <editor-fold desc="TRACE">

  /**
   * Semantic logging method, similar to {@link Log#v(String, String)}. Logged when the log level
   * of {@link DIDSessionConfig} is at least TRACE.
   *
   * @param logTag Identifying tag for the type of log entry
   * @param message Message to be logged
   */
  @DIDInternalElement
  public static void trace(String logTag, String message) {
    JoinPoint joinPoint = Factory.makeJP(TRACE_PART, null, null, logTag, message);
    DIDInvocationCountAspect.getAspect().countInvocation(new AroundClosure(new Object[]{logTag, message, joinPoint}) {
      @Override
      public Object run(Object[] args) {
        Object[] state = this.state;
        DIDLogger.traceIfEnabled((String) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
      }
    }.linkClosureAndJoinPoint(65536));
  }

  static final void traceIfEnabled(String logTag, String message, JoinPoint joinPoint) {
    if (DIDSessionConfig.getLogLevel().getCode() >= DIDLogLevel.DID_LOG_LEVEL_TRACE.getCode()) {
      message = (message == null) ? "null" : message;
      Log.v(DIDLogger.buildLogTag(logTag), message);
    }
  }

  // </editor-fold>

  // <editor-fold desc="WARN">

  /**
   * Warning logging method, wraps {@link Log#w(String, String)} in order to prefix the log tag
   * with OneID. Logged when the log level of {@link DIDSessionConfig} is at least WARN.
   *
   * @param logTag Identifying tag for the type of log entry
   * @param message Message to be logged
   */
  @DIDInternalElement
  public static void warn(String logTag, String message) {
    JoinPoint joinPoint = Factory.makeJP(WARN_PART, null, null, logTag, message);
    DIDInvocationCountAspect.getAspect().countInvocation(new AroundClosure(new Object[]{logTag, message, joinPoint}) {
      @Override
      public Object run(Object[] args) {
        Object[] state = this.state;
        DIDLogger.warnIfEnabled((String) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
      }
    }.linkClosureAndJoinPoint(65536));
  }

  static final void warnIfEnabled(String logTag, String message, JoinPoint joinPoint) {
    if (DIDSessionConfig.getLogLevel().getCode() >= DIDLogLevel.DID_LOG_LEVEL_WARN.getCode()) {
      message = (message == null) ? "null" : message;
      Log.w(DIDLogger.buildLogTag(logTag), message);
    }
  }
  // </editor-fold>

  // <editor-fold desc="DEBUG">

  /**
   * Semantic logging method, similar to {@link Log#d(String, String)}. Logged when the log level
   * of {@link DIDSessionConfig} is at least DEBUG.
   *
   * @param logTag Identifying tag for the type of log entry
   * @param message Message to be logged
   */
  @DIDInternalElement
  public static void debug(String logTag, String message) {
    JoinPoint joinPoint = Factory.makeJP(DEBUG_PART, null, null, logTag, message);
    DIDInvocationCountAspect.getAspect().countInvocation(new AroundClosure(new Object[]{logTag, message, joinPoint}) {
      @Override
      public Object run(Object[] args) {
        Object[] state = this.state;
        DIDLogger.debugIfEnabled((String) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
      }
    }.linkClosureAndJoinPoint(65536));
  }

  /**
   * Semantic logging method, similar to {@link Log#d(String, String, Throwable)}. Logged when the
   * log level of {@link DIDSessionConfig} is at least DEBUG. It should not be used to log
   * exceptions; there are other methods for that.
   *
   * @param logTag Identifying tag for the type of log entry
   * @param message Message to be logged
   * @param throwable Throwable to be outputted with the log message
   */
  @DIDInternalElement
  public static void debugThrowable(String logTag, String message, Throwable throwable) {
    JoinPoint joinPoint = Factory.makeJP(DEBUG_THROWABLE_PART, null, null, new Object[]{logTag, message, throwable});
    DIDInvocationCountAspect.getAspect().countInvocation(new AroundClosure(new Object[]{logTag, message, throwable, joinPoint}) {
      @Override
      public Object run(Object[] args) {
        Object[] state = this.state;
        DIDLogger.debugThrowableIfEnabled((String) state[0], (String) state[1], (Throwable) state[2], (JoinPoint) state[3]);
        return null;
      }
    }.linkClosureAndJoinPoint(65536));
  }

  static final void debugIfEnabled(String logTag, String message, JoinPoint joinPoint) {
    if (DIDSessionConfig.getLogLevel().getCode() >= DIDLogLevel.DID_LOG_LEVEL_DEBUG.getCode()) {
      message = (message == null) ? "null" : message;
      Log.d(DIDLogger.buildLogTag(logTag), message);
    }
  }

  static final void debugThrowableIfEnabled(String logTag, String message, Throwable throwable, JoinPoint joinPoint) {
    if (DIDSessionConfig.getLogLevel().getCode() >= DIDLogLevel.DID_LOG_LEVEL_DEBUG.getCode()) {
      message = (message == null) ? "null" : message;
      Log.d(DIDLogger.buildLogTag(logTag), message, throwable);
    }
  }



  static {
    // Each descriptor below is built once when the class loads, before any public method can read
    // its field. The type list and parameter-name list in each one mirror the signature of the
    // public method that uses the field, so a signature change needs the matching strings edited
    // here.
    Factory factory = new Factory("DIDLogger.java", DIDLogger.class);
    ERROR_PART = factory.makeSJP("method-execution",
        factory.makeMethodSig("9", "e", "com.evtetec.id.android.DIDLogger", "java.lang.String:java.lang.String", "logTag:message", "", "void"), 67);
    ERROR_THROWABLE_PART = factory.makeSJP("method-execution",
        factory.makeMethodSig("9", "e", "com.evtetec.id.android.DIDLogger", "java.lang.String:java.lang.String:java.lang.Throwable", "logTag:message:throwable", "", "void"), 74);
    LOG_EXCEPTION_PART = factory.makeSJP("method-execution",
        factory.makeMethodSig("9", "logException", "com.evtetec.id.android.DIDLogger", "java.lang.String:java.lang.Exception", "logTag:ex", "", "void"), 133);
    LOG_EXCEPTION_MESSAGE_PART = factory.makeSJP("method-execution",
        factory.makeMethodSig("9", "logException", "com.evtetec.id.android.DIDLogger", "java.lang.String:java.lang.String:java.lang.Exception", "logTag:message:ex", "", "void"), 138);

    DEBUG_PART = factory.makeSJP("method-execution",
        factory.makeMethodSig("9", "d", "com.evtetec.id.android.DIDLogger", "java.lang.String:java.lang.String", "logTag:message", "", "void"), 81);
    DEBUG_THROWABLE_PART = factory.makeSJP("method-execution",
        factory.makeMethodSig("9", "d", "com.evtetec.id.android.DIDLogger", "java.lang.String:java.lang.String:java.lang.Throwable", "logTag:message:throwable", "", "void"), 88);
    INFO_PART = factory.makeSJP("method-execution",
        factory.makeMethodSig("9", "i", "com.evtetec.id.android.DIDLogger", "java.lang.String:java.lang.String", "logTag:message", "", "void"), 95);
    INFO_THROWABLE_PART = factory.makeSJP("method-execution",
        factory.makeMethodSig("9", "i", "com.evtetec.id.android.DIDLogger", "java.lang.String:java.lang.String:java.lang.Throwable", "logTag:message:throwable", "", "void"), 102);

    WARN_PART = factory.makeSJP("method-execution",
        factory.makeMethodSig("9", "w", "com.evtetec.id.android.DIDLogger", "java.lang.String:java.lang.String", "logTag:message", "", "void"), 109);

    TRACE_PART = factory.makeSJP("method-execution",
        factory.makeMethodSig("9", "v", "com.evtetec.id.android.DIDLogger", "java.lang.String:java.lang.String", "logTag:message", "", "void"), 116);
    WTF_THROWABLE_PART = factory.makeSJP("method-execution",
        factory.makeMethodSig("9", "wtf", "com.evtetec.id.android.DIDLogger", "java.lang.String:java.lang.String:java.lang.Throwable", "logTag:message:throwable", "", "void"), 123);
    WTF_PART = factory.makeSJP("method-execution",
        factory.makeMethodSig("9", "wtf", "com.evtetec.id.android.DIDLogger", "java.lang.String:java.lang.String", "logTag:message", "", "void"), 128);
  }

  // </editor-fold>
}
