/*
 * Annotation kept at run time on methods and constructors, with an optional traceUntilMethod name
 * that is empty by default.
 */
package com.evtetec.id.android.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method or constructor that {@link TraceAspect} times in debug builds. With
 * traceUntilMethod set, the time runs until the named method finishes.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface DIDTrace {
    String traceUntilMethod() default "";
}
