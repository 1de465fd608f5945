package com.evtetec.id.android.log;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a member whose calls {@link DIDInvocationCountAspect} counts.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface DIDInstrumented {
}
