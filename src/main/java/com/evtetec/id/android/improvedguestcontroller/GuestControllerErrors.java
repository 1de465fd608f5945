/*
 * Wraps the "errors" array of a service error object and answers two questions about it: the first
 * entry with a given category, and a two-space-indented dump of the array. Each public method
 * builds a join point and passes a closure to DIDInvocationCountAspect.countInvocation; the
 * closure calls the matching static body, which reads the errorArray set by the constructor. The
 * array is never null after construction, so both bodies can use it without checks.
 */
package com.evtetec.id.android.improvedguestcontroller;

import com.evtetec.id.android.log.DIDInvocationCountAspect;
import com.evtetec.id.android.processor.DIDInternalElement;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.json.JSONArray;
import org.json.JSONObject;

@DIDInternalElement
public class GuestControllerErrors {
    private static JoinPoint.StaticPart getFirstErrorJoinPoint;
    private static JoinPoint.StaticPart toStringJoinPoint;
    /**
     * Holds the parsed entries; set only in the constructor and never null after it.
     */
    private JSONArray errorArray;

    static {
        initJoinPoints();
    }

    protected GuestControllerErrors(JSONObject errorJson) {
        try {
            // A null errorJson, a missing key or a non-array value all throw here and leave an
            // empty array.
            errorArray = errorJson.getJSONArray("errors");
        } catch (Exception ex) {
            errorArray = new JSONArray();
        }
    }

    private static void initJoinPoints() {
        Factory context = new Factory("GuestControllerErrors.java", GuestControllerErrors.class);
        getFirstErrorJoinPoint = context.makeSJP("method-execution",
                context.makeMethodSig("1", "getFirstErrorMatchingCategory",
                "com.evtetec.id.android.improvedguestcontroller.GuestControllerErrors", "java.lang.String", "category",
                "", "org.json.JSONObject"), 28);
        toStringJoinPoint = context.makeSJP("method-execution",
                context.makeMethodSig("1", "toString", "com.evtetec.id.android.improvedguestcontroller.GuestControllerErrors", "", "", "",
                "java.lang.String"), 46);
    }

    /**
     * Linear scan that returns the first entry whose "category" string equals the argument, or
     * null when none does or the array is empty.
     */
    static final JSONObject findErrorMatchingCategory(GuestControllerErrors $this, String category, JoinPoint thisJoinPoint) {
        int errorCount = $this.errorArray.length();
        JSONObject err;
        for (int i = 0; i < errorCount; i++) {
            // optJSONObject yields null for entries that are not objects, which are skipped rather
            // than failing the scan.
            err = $this.errorArray.optJSONObject(i);
            // Entries without a "category" read as the empty string, so a search for "" matches
            // them; a null category throws a NullPointerException once the array has an object
            // entry.
            if (err != null && category.equals(err.optString("category"))) {
                return err;
            }
        }
        err = null;
        return err;
    }

    static final String toPrettyString(GuestControllerErrors $this, JoinPoint thisJoinPoint) {
        try {
            // Indents nested values by two spaces; on failure the empty string is returned instead
            // of an exception.
            return $this.errorArray.toString(2);
        } catch (Exception ex) {
            return "";
        }
    }

    @DIDInternalElement
    public JSONObject getFirstErrorMatchingCategory(String category) {
        JoinPoint thisJoinPoint = Factory.makeJP(getFirstErrorJoinPoint, this, this, category);
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        // The state order of instance, category, join point must match the casts in the closure's
        // run method.
        Object[] state = {this, category, thisJoinPoint};
        return (JSONObject) aspect.countInvocation(new GuestControllerErrors$AjcClosure1(state).linkClosureAndJoinPoint(69648));
    }

    @Override
    @DIDInternalElement
    public String toString() {
        JoinPoint thisJoinPoint = Factory.makeJP(toStringJoinPoint, this, this);
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        Object[] state = {this, thisJoinPoint};
        return (String) aspect.countInvocation(new GuestControllerErrors$AjcClosure3(state).linkClosureAndJoinPoint(69648));
    }
}
