/*
 * Counts calls per method signature, then runs the intercepted body. One shared instance, reached
 * through aspectOf and its two aliases, holds a map from each signature's long string to its
 * count. countInvocation and registeredMethodInvocations update the map and getInvocationCount
 * reads it, all under the map's lock.
 */
package com.evtetec.id.android.log;

import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.ProceedingJoinPoint;

/**
 * Around advice for {@link DIDInstrumented} members: counts each call per signature, then runs the
 * member through its closure.
 */
public class DIDInvocationCountAspect {
    private static final DIDInvocationCountAspect instance = new DIDInvocationCountAspect();

    private final Map<String, Integer> invocationCounts = new HashMap<String, Integer>();

    public static DIDInvocationCountAspect aspectOf() {
        return instance;
    }

    public static DIDInvocationCountAspect getAspect() {
        return aspectOf();
    }

    public static DIDInvocationCountAspect getInstance() {
        return aspectOf();
    }

    public Object countInvocation(ProceedingJoinPoint joinPoint) {
        String signature = joinPoint.getSignature().toLongString();
        synchronized (invocationCounts) {
            Integer count = invocationCounts.get(signature);
            // The count rises before proceed, so a call whose body throws is still counted.
            invocationCounts.put(signature, count == null ? 1 : count + 1);
        }
        try {
            return joinPoint.proceed();
        } catch (Throwable t) {
            // What the body throws passes through unchanged, as woven advice lets it.
            return DIDInvocationCountAspect.<RuntimeException>rethrow(t);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> Object rethrow(Throwable t) throws T {
        // With T set to RuntimeException, the unchecked cast lets any Throwable, checked ones
        // included, leave without a throws clause or wrapping; the Object return type only lets
        // callers write return.
        throw (T) t;
    }

    public Object registeredMethodInvocations(ProceedingJoinPoint joinPoint) {
        return countInvocation(joinPoint);
    }

    /**
     * Calls counted so far for the signature, as {@code Signature.toLongString()} gives it.
     */
    public int getInvocationCount(String signature) {
        synchronized (invocationCounts) {
            Integer count = invocationCounts.get(signature);
            return count == null ? 0 : count;
        }
    }
}
