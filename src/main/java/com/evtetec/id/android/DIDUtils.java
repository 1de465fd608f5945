package com.evtetec.id.android;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.evtetec.id.android.log.DIDInstrumented;
import com.evtetec.id.android.log.DIDInvocationCountAspect;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Utility class for common utility methods used by the SDK.
 *
 */
@SuppressWarnings("SameParameterValue")
public final class DIDUtils {

    /**
     * These join point descriptors stay null until initJoinPoints runs from the static block.
     * Every instrumented public method passes one to Factory.makeJP, so the static block must run
     * before any of these methods is called.
     */
    private static JoinPoint.StaticPart getStringSignature = null;
    private static JoinPoint.StaticPart getBooleanSignature = null;
    private static JoinPoint.StaticPart getIntSignature = null;
    private static JoinPoint.StaticPart getIntWithDefaultSignature = null;
    private static JoinPoint.StaticPart getLongSignature = null;
    private static JoinPoint.StaticPart getLongWithDefaultSignature = null;
    private static JoinPoint.StaticPart stackTraceSignature = null;
    private static JoinPoint.StaticPart hasKeySignature = null;
    private static JoinPoint.StaticPart isNullOrEmptyStringSignature = null;
    private static JoinPoint.StaticPart isNullOrEmptyJSONObjectSignature = null;
    private static JoinPoint.StaticPart isNullOrEmptyJSONArraySignature = null;
    private static JoinPoint.StaticPart toUnixTimeSignature = null;
    private static JoinPoint.StaticPart toISO8601TimeSignature = null;

    private static final String className = DIDUtils.class.getSimpleName();
    /**
     * The Z pattern letter writes the offset as "+0000", with no colon. formatIso8601 rewrites
     * that suffix to "Z" after formatting, and parseUnixTime rewrites "Z" back before parsing.
     */
    private static DateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");

    static {
        // UTC must be set before any call, because only then does the pattern always end in
        // "+0000", the exact text formatIso8601 swaps for "Z". initJoinPoints runs here too, so
        // the signature fields are filled before first use.
        isoDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        initJoinPoints();
    }

    /**
     * Convenience method for getting a simple string from a JSONObject
     *
     * @param json The JSONOBject being used
     * @param key  The key to use for this particular property
     * @return The value that the key maps to
     */
    @DIDInstrumented
    public static String getString(JSONObject json, String key) {
        // Each public method packs its arguments and the join point into a closure and hands it to
        // DIDInvocationCountAspect. The closure's run calls the package-private worker (here
        // getStringOrNull), so the array order must match the indices that closure reads.
        JoinPoint jp = Factory.makeJP(getStringSignature, null, null, json, key);
        return (String) DIDInvocationCountAspect.aspectOf().countInvocation(new DIDUtils$AjcClosure1(new Object[]{json, key, jp}).linkClosureAndJoinPoint(65536));
    }

    /**
     * Overloaded convenience method for getting a string from a JSONObject.
     *
     * @param json The JSONOBject being used
     * @param key  The key to use for this particular property
     * @param jp   Used by AspectJ
     * @return The value that the key maps to or null if any JSONException is thrown
     */
    static final String getStringOrNull(JSONObject json, String key, JoinPoint jp) {
        // isNull is true for a missing key, for a JSON null and, through the json check, for a
        // null object. All of these return null without logging. Only a value that getString
        // rejects reaches the catch.
        if (json == null || json.isNull(key)) {
            return null;
        }
        try {
            return json.getString(key);
        } catch (JSONException e) {
            DIDLogger.logException(className, e);
        }
        return null;
    }

    /**
     * Convenience method for getting a simple boolean from a JSONObject
     *
     * @param json The JSONOBject being used
     * @param key  The key to use for this particular property
     * @return The value that the key maps to
     */
    @DIDInstrumented
    public static boolean getBoolean(JSONObject json, String key) {
        JoinPoint jp = Factory.makeJP(getBooleanSignature, null, null, json, key);
        return Conversions.booleanValue(DIDInvocationCountAspect.aspectOf().countInvocation(new DIDUtils$AjcClosure3(new Object[]{json, key, jp}).linkClosureAndJoinPoint(65536)));
    }

    /**
     * Overloaded convenience method for getting a Boolean from a JSONObject.
     *
     * @param json The JSONOBject being used
     * @param key  The key to use for this particular property
     * @param jp   Used by AspectJ
     * @return The value that the key maps to or false if any JSONException is thrown
     */
    static final boolean getBooleanOrFalse(JSONObject json, String key, JoinPoint jp) {
        // Missing keys, JSON null and a null object all give false, as does a value getBoolean
        // rejects. The caller cannot tell a stored false from absence.
        if (json == null || json.isNull(key)) {
            return false;
        }
        try {
            return json.getBoolean(key);
        } catch (JSONException e) {
            DIDLogger.logException(className, e);
        }
        return false;
    }

    /**
     * Convenience method for getting a simple integer from a JSONObject.
     *
     * @param json The JSONOBject being used
     * @param key  The key to use for this particular property
     * @return The value that the key maps to
     */
    @DIDInstrumented
    public static int getInt(JSONObject json, String key) {
        JoinPoint jp = Factory.makeJP(getIntSignature, null, null, json, key);
        return Conversions.intValue(DIDInvocationCountAspect.aspectOf().countInvocation(new DIDUtils$AjcClosure5(new Object[]{json, key, jp}).linkClosureAndJoinPoint(65536)));
    }

    /**
     * Overloaded convenience method for getting an integer from a JSONObject
     *
     * @param json The JSONOBject being used
     * @param key  The key to use for this particular property
     * @param jp   Used by AspectJ
     * @return The value that the key maps or zero if any JSONException is thrown
     */
    static final int getIntOrZero(JSONObject json, String key, JoinPoint jp) {
        // This goes back through the public instrumented getInt(json, key, int) rather than
        // straight to getIntOrDefault. One lookup therefore passes through the aspect twice.
        return getInt(json, key, 0);
    }

    /**
     * Convenience method for getting a simple integer from a JSONObject. If the value is
     * not found then return the provided default value
     *
     * @param json         The JSONOBject being used
     * @param key          The key to use for this particular property
     * @param defaultValue The default value to use if one is not found
     * @return The value that the key maps to
     */
    @DIDInstrumented
    public static int getInt(JSONObject json, String key, int defaultValue) {
        // The int default is boxed for both the join point and the closure state. AjcClosure7
        // reads it back from index 2 and unboxes it.
        JoinPoint jp = Factory.makeJP(getIntWithDefaultSignature, null, null, new Object[]{json, key, Conversions.intObject(defaultValue)});
        return Conversions.intValue(DIDInvocationCountAspect.aspectOf().countInvocation(new DIDUtils$AjcClosure7(new Object[]{json, key, Conversions.intObject(defaultValue), jp}).linkClosureAndJoinPoint(65536)));
    }

    /**
     * Overloaded convenience method for getting an integer from a JSONObject. If the value is
     * not found then return the provided default value
     *
     * @param json         The JSONOBject being used
     * @param key          The key to use for this particular property
     * @param defaultValue The default value to use if one is not found
     * @param jp           Used by AspectJ
     * @return The value that the key maps or the default value if any JSONException is thrown
     */
    static final int getIntOrDefault(JSONObject json, String key, int defaultValue, JoinPoint jp) {
        // Absence, JSON null, a null object and a value getInt rejects all yield defaultValue. A
        // stored value equal to the default looks the same as a missing one.
        if (json == null || json.isNull(key)) {
            return defaultValue;
        }
        try {
            return json.getInt(key);
        } catch (JSONException e) {
            DIDLogger.logException(className, e);
        }
        return defaultValue;
    }

    /**
     * Overloaded convenience method for getting a JSONObject from a JSONObject.
     *
     * @param json The JSONOBject being used
     * @param key  The key to use for this particular property
     * @param jp   Used by AspectJ
     * @return The value that the key maps to or null if any JSONException is thrown
     */
    static final JSONObject getJSONObjectOrNull(JSONObject json, String key, JoinPoint jp) {
        // A missing key, JSON null or a null object returns null silently. A value that is present
        // but rejected by getJSONObject is logged and also returns null.
        if (json == null || json.isNull(key)) {
            return null;
        }
        try {
            return json.getJSONObject(key);
        } catch (JSONException e) {
            DIDLogger.logException(className, e);
        }
        return null;
    }

    /**
     * Convenience method for getting a simple long from a JSONObject.
     *
     * @param json The JSONOBject being used
     * @param key  The key to use for this particular property
     * @return The value that the key maps to
     */
    @DIDInstrumented
    public static long getLong(JSONObject json, String key) {
        JoinPoint jp = Factory.makeJP(getLongSignature, null, null, json, key);
        return Conversions.longValue(DIDInvocationCountAspect.aspectOf().countInvocation(new DIDUtils$AjcClosure9(new Object[]{json, key, jp}).linkClosureAndJoinPoint(65536)));
    }

    /**
     * Overloaded convenience method for getting a long from a JSONObject.
     *
     * @param json The JSONOBject being used
     * @param key  The key to use for this particular property
     * @param jp   Used by AspectJ
     * @return The value that the key maps to or zero if any JSONException is thrown
     */
    static final long getLongOrZero(JSONObject json, String key, JoinPoint jp) {
        // Like getIntOrZero, this re-enters the public instrumented getLong(json, key, long) with
        // 0L rather than calling getLongOrDefault directly.
        return getLong(json, key, 0L);
    }

    /**
     * Convenience method for getting a simple long from a JSONObject. If the value is
     * not found then return the provided default value
     *
     * @param json         The JSONOBject being used
     * @param key          The key to use for this particular property
     * @param defaultValue The default value to use if one is not found
     * @return The value that the key maps to
     */
    @DIDInstrumented
    public static long getLong(JSONObject json, String key, long defaultValue) {
        // The long default is boxed for the join point and the closure. AjcClosure11 unboxes it
        // from index 2.
        JoinPoint jp = Factory.makeJP(getLongWithDefaultSignature, null, null, new Object[]{json, key, Conversions.longObject(defaultValue)});
        return Conversions.longValue(DIDInvocationCountAspect.aspectOf().countInvocation(new DIDUtils$AjcClosure11(new Object[]{json, key, Conversions.longObject(defaultValue), jp}).linkClosureAndJoinPoint(65536)));
    }

    /**
     * Overloaded convenience method for getting a long from a JSONObject. If the value is
     * not found then return the provided default value
     *
     * @param json         The JSONOBject being used
     * @param key          The key to use for this particular property
     * @param defaultValue The default value to use if one is not found
     * @param jp           Used by AspectJ
     * @return The value that the key maps or the default value if any JSONException is thrown
     */
    static final long getLongOrDefault(JSONObject json, String key, long defaultValue, JoinPoint jp) {
        // Absence, JSON null, a null object and a value getLong rejects all yield defaultValue.
        if (json == null || json.isNull(key)) {
            return defaultValue;
        }
        try {
            return json.getLong(key);
        } catch (JSONException e) {
            DIDLogger.logException(className, e);
        }
        return defaultValue;
    }

    /**
     * Check if a string is null or empty (either zero lengthed or just the word "null" literally)
     *
     * @param s The string to check
     * @return true if the string is either null or empty; false otherwise
     */
    @DIDInstrumented
    public static boolean isNullOrEmpty(String s) {
        JoinPoint jp = Factory.makeJP(isNullOrEmptyStringSignature, null, null, s);
        return Conversions.booleanValue(DIDInvocationCountAspect.aspectOf().countInvocation(new DIDUtils$AjcClosure19(new Object[]{s, jp}).linkClosureAndJoinPoint(65536)));
    }

    /**
     * Overloaded method for checking if a string is null or empty (either zero lengthed or just the
     * word "null" literally)
     *
     * @param s  The string to check
     * @param jp Used by AspectJ
     * @return true if the string is either null or empty; false otherwise
     */
    static final boolean isEmptyOrNullString(String s, JoinPoint jp) {
        // The literal text "null" in any case, e.g. "NULL" or "Null", counts as empty. A
        // whitespace-only string such as " " does not.
        return s == null || s.length() == 0 || s.equalsIgnoreCase("null");
    }

    /**
     * Convenience method to determine if the string maps to a legitimate, non-null value for a
     * JSONObject.
     *
     * @param json The JSONObject being used
     * @param key  The key to use for this particular property
     * @return true if key maps to an actual value; false otherwise
     */
    @DIDInstrumented
    public static boolean hasKey(JSONObject json, String key) {
        JoinPoint jp = Factory.makeJP(hasKeySignature, null, null, json, key);
        return Conversions.booleanValue(DIDInvocationCountAspect.aspectOf().countInvocation(new DIDUtils$AjcClosure17(new Object[]{json, key, jp}).linkClosureAndJoinPoint(65536)));
    }

    /**
     * Check if a JSON object has a key and is not null.
     *
     * @param json The JSONObject being used
     * @param key  The key to use for this particular property
     * @param jp   Used by AspectJ
     * @return true if the json has a key and is not null; false otherwise
     */
    static final boolean hasNonNullKey(JSONObject json, String key, JoinPoint jp) {
        // isNull also reports true for a key mapped to JSON null, so a present key holding null
        // gives false.
        return json != null && !json.isNull(key);
    }

    /**
     * Check whether a context is still active (i.e. not null and not destroyed/finishing)
     *
     * @param context The context to check
     * @return true if the context is active; false otherwise
     */
    public static boolean isContextActive(Context context) {
        if (context == null) {
            return false;
        }

        // Any Context that is not an Activity, such as an application context, is always reported
        // active once it is non-null.
        if (context instanceof Activity) {
            boolean isActivityDestroyed = false;
            // Activity.isDestroyed only exists from API 17, JELLY_BEAN_MR1. On older releases only
            // isFinishing decides the result.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                isActivityDestroyed = ((Activity) context).isDestroyed();
            }

            return !isActivityDestroyed && !((Activity) context).isFinishing();
        }

        return true;
    }

    /**
     * Check if a JSON object is null or empty
     *
     * @param json The JSON object to check
     * @return true if the JSON object is null or empty; false otherwise
     */
    @DIDInstrumented
    public static boolean isNullOrEmpty(JSONObject json) {
        JoinPoint jp = Factory.makeJP(isNullOrEmptyJSONObjectSignature, null, null, json);
        return Conversions.booleanValue(DIDInvocationCountAspect.aspectOf().countInvocation(new DIDUtils$AjcClosure21(new Object[]{json, jp}).linkClosureAndJoinPoint(65536)));
    }

    /**
     * Overloaded method to determine if a JSON object is null or empty
     *
     * @param json The json object being used
     * @param jp   Used by AspectJ
     * @return true if the json object is null or empty; false otherwise
     */
    static final boolean isEmptyJSONObject(JSONObject json, JoinPoint jp) {
        // An object holding only JSON null values still has keys, so it counts as non-empty.
        return json == null || json.length() == 0;
    }

    /**
     * Check if a JSON array is null or empty
     *
     * @param json The JSON array to check
     * @return true if the JSON array is null or empty; false otherwise
     */
    @DIDInstrumented
    public static boolean isNullOrEmpty(JSONArray json) {
        JoinPoint jp = Factory.makeJP(isNullOrEmptyJSONArraySignature, null, null, json);
        return Conversions.booleanValue(DIDInvocationCountAspect.aspectOf().countInvocation(new DIDUtils$AjcClosure23(new Object[]{json, jp}).linkClosureAndJoinPoint(65536)));
    }

    /**
     * Overloaded method to determine if a JSON array is null or empty
     *
     * @param json The json array being used
     * @param jp   Used by AspectJ
     * @return true if the json array is null or empty; false otherwise
     */
    static final boolean isEmptyJSONArray(JSONArray json, JoinPoint jp) {
        // An array whose elements are all JSON null is non-empty, because length counts them.
        return json == null || json.length() == 0;
    }

    /**
     * Convert an exception to a string that lists the stack trace of the exception
     *
     * @param e The exception being used
     * @return a string representation containing the exception stack trace
     */
    @DIDInstrumented
    public static String stackTrace(Exception e) {
        JoinPoint jp = Factory.makeJP(stackTraceSignature, null, null, e);
        return (String) DIDInvocationCountAspect.aspectOf().countInvocation(new DIDUtils$AjcClosure15(new Object[]{e, jp}).linkClosureAndJoinPoint(65536));
    }

    /**
     * Helper method for stackTrace to do the actual conversion
     *
     * @param e  The exception being used
     * @param jp Used by AspectJ
     * @return a string representation containing the exception stack trace
     */
    static final String stackTraceToString(Exception e, JoinPoint jp) {
        StringWriter errors = new StringWriter();
        // The trace includes any cause chain that printStackTrace prints. StringWriter holds
        // everything in memory and needs no closing. A null exception throws here.
        e.printStackTrace(new PrintWriter(errors));
        return errors.toString();
    }

    /**
     * Convert a date in Unix time (milliseconds since 1/1/1970) into a standardized ISO 8601
     * string (e.g. "2015-08-10T16:54:27.000Z")
     *
     * @param unixTime Long representing Unix time to be translated into an ISO 8601 string representation
     * @return A string representing the date in ISO 8601 format
     */
    @DIDInstrumented
    public static String toISO8601Time(long unixTime) {
        JoinPoint jp = Factory.makeJP(toISO8601TimeSignature, null, null, Conversions.longObject(unixTime));
        return (String) DIDInvocationCountAspect.aspectOf().countInvocation(new DIDUtils$AjcClosure27(new Object[]{Conversions.longObject(unixTime), jp}).linkClosureAndJoinPoint(65536));
    }

    /**
     * Overloaded function that does the acutal conversion
     *
     * @param unixTime Long representing Unix time to be translated into an ISO 8601 string representation
     * @param jp       Used by AspectJ
     * @return A string representing the date in ISO 8601 format, or null if the time is not positive
     */
    static final String formatIso8601(long unixTime, JoinPoint jp) {
        // Zero and negative times, including any instant before 1970, return null rather than a
        // date string.
        if (unixTime > 0) {
            Date date = new Date(unixTime);
            // Example: 1439225667000 formats as "2015-08-10T16:54:27.000+0000", which becomes
            // "2015-08-10T16:54:27.000Z". In UTC, "+0000" is always the offset written.
            synchronized (isoDateFormat) { return isoDateFormat.format(date).replace("+0000", "Z"); }
        } else {
            return null;
        }
    }

    /**
     * Convert an ISO 8601 string to Unix Time
     *
     * @param iso8601string Date string formatted using the the ISO 8601 specification
     * @return Long representing Unix time in milliseconds
     */
    @DIDInstrumented
    public static long toUnixTime(String iso8601string) {
        JoinPoint jp = Factory.makeJP(toUnixTimeSignature, null, null, iso8601string);
        return Conversions.longValue(DIDInvocationCountAspect.aspectOf().countInvocation(new DIDUtils$AjcClosure25(new Object[]{iso8601string, jp}).linkClosureAndJoinPoint(65536)));
    }

    /**
     * Overloaded method for actually parsing the ISO 8601 formatted string
     *
     * @param iso8601string Date string formatted using the the ISO 8601 specification
     * @param jp            Used by AspectJ
     * @return Long representing Unix time in milliseconds, or zero if it could not be parsed
     */
    static final long parseUnixTime(String iso8601string, JoinPoint jp) {
        // Zero doubles as the not-parsed marker. Any failure returns 0, and a string naming the
        // epoch itself also triggers the retry and returns 0.
        long unixTimeInMillis = 0;
        // Because this uses the instrumented isNullOrEmpty, null, "" and any casing of "null"
        // return 0 without a parse attempt or log entry.
        if (!isNullOrEmpty(iso8601string)) {
            try {
                // Example: "2015-08-10T16:54:27.000Z" becomes "2015-08-10T16:54:27.000+0000" and
                // parses to 1439225667000. Every uppercase Z in the input is replaced, and the
                // pattern requires milliseconds.
                synchronized (isoDateFormat) { unixTimeInMillis = isoDateFormat.parse(iso8601string.replace("Z", "+0000")).getTime(); }
            } catch (ParseException e) {
                DIDLogger.logException(DIDUtils.class.getSimpleName(),
                        "Something went wrong parsing a date string after replacing Z with +0000.",
                        e);
            }

            // Retry with the Z designator replaced by a colon-separated UTC offset

            if (unixTimeInMillis == 0) {
                // This second parse runs only when the first failed or produced 0. If both fail,
                // two exceptions are logged and the method returns 0.
                try {
                    synchronized (isoDateFormat) { unixTimeInMillis = isoDateFormat.parse(iso8601string.replace("Z", "+00:00")).getTime(); }
                } catch (ParseException e) {
                    DIDLogger.logException(DIDUtils.class.getSimpleName(),
                            "Something went wrong parsing a date string after replacing Z with +00:00.",
                            e);
                }
            }
        }

        return unixTimeInMillis;
    }

    /**
     * Each descriptor names its public method's declaring type, colon-separated parameter types
     * and names, and return type. An entry must be added here whenever a new instrumented method
     * is added, or its field stays null.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("DIDUtils.java", DIDUtils.class);
        // "9" is the modifier bitmask for public static (Modifier.PUBLIC 1 plus Modifier.STATIC
        // 8), matching the methods described.
        getStringSignature = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "getString", "com.evtetec.id.android.DIDUtils", "org.json.JSONObject:java.lang.String", "json:key", "", "java.lang.String"), 31);

        getBooleanSignature = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "getBoolean", "com.evtetec.id.android.DIDUtils", "org.json.JSONObject:java.lang.String", "json:key", "", "boolean"), 43);

        isNullOrEmptyJSONObjectSignature = factory.makeSJP("method-execution", factory.makeMethodSig("9", "isNullOrEmpty", "com.evtetec.id.android.DIDUtils", "org.json.JSONObject", "j", "", "boolean"), 119);

        isNullOrEmptyJSONArraySignature = factory.makeSJP("method-execution", factory.makeMethodSig("9", "isNullOrEmpty", "com.evtetec.id.android.DIDUtils", "org.json.JSONArray", "j", "", "boolean"), 125);

        toUnixTimeSignature = factory.makeSJP("method-execution", factory.makeMethodSig("9", "toUnixTime", "com.evtetec.id.android.DIDUtils", "java.lang.String", "iso8601string", "", "long"), 143);

        toISO8601TimeSignature = factory.makeSJP("method-execution", factory.makeMethodSig("9", "toISO8601Time", "com.evtetec.id.android.DIDUtils", "long", "unixTime", "", "java.lang.String"), 165);

        getIntSignature = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "getInt", "com.evtetec.id.android.DIDUtils", "org.json.JSONObject:java.lang.String", "json:key", "", "int"), 55);

        getIntWithDefaultSignature = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "getInt", "com.evtetec.id.android.DIDUtils", "org.json.JSONObject:java.lang.String:int", "json:key:defaultValue", "", "int"), 60);

        getLongSignature = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "getLong", "com.evtetec.id.android.DIDUtils", "org.json.JSONObject:java.lang.String", "json:key", "", "long"), 72);

        getLongWithDefaultSignature = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "getLong", "com.evtetec.id.android.DIDUtils", "org.json.JSONObject:java.lang.String:long", "json:key:defaultValue", "", "long"), 77);

        factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "getJSONObject", "com.evtetec.id.android.DIDUtils", "org.json.JSONObject:java.lang.String", "json:key", "", "org.json.JSONObject"), 89);

        stackTraceSignature = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "stackTrace", "com.evtetec.id.android.DIDUtils", "java.lang.Exception", "ex", "", "java.lang.String"), 101);

        hasKeySignature = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "hasKey", "com.evtetec.id.android.DIDUtils", "org.json.JSONObject:java.lang.String", "json:key", "", "boolean"), 108);

        isNullOrEmptyStringSignature = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "isNullOrEmpty", "com.evtetec.id.android.DIDUtils", "java.lang.String", "s", "", "boolean"), 113);
    }
}
