/*
 * Wraps a JSON object and reads display-name data from it, mostly from the nested object under the
 * "displayName" key, which the constructor extracts once into displayNameJson. Each public getter
 * builds an AspectJ join point from a static part prepared in the static initializer, hands
 * DIDInvocationCountAspect.countInvocation a closure over {this, joinPoint}, and casts or unboxes
 * what comes back. The closure's run calls the matching package-private static body near the end
 * of the class, which does the JSON lookup.
 */
package com.evtetec.id.android;

import com.evtetec.id.android.constants.DIDDisplayNameConst;
import com.evtetec.id.android.log.DIDInvocationCountAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Immutable representation of a displayName object.
 */
public class DIDDisplayName implements DIDDisplayNameConst {

    /**
     * Simple class name, used as the tag for DIDLogger calls.
     */
    private static final String className;
    /**
     * The object passed to the constructor, possibly null; isDisplayNameCreated, hasDisplayName
     * and parseDisplayNameJson each test it before use.
     */
    private final JSONObject json;
    /**
     * The value under "displayName" in json, or null when json is null, the key is absent or the
     * value is not an object; most getters read from here through DIDUtils.
     */
    private final JSONObject displayNameJson;

    static {
        // initJoinPoints must run before any getter builds a join point. The static parts are
        // declared below this block with no initializers; adding "= null" to one would reset it
        // after this call, since static initializers run in textual order.
        initJoinPoints();
        className = DIDDisplayName.class.getSimpleName();
    }

    /**
     * Constructs DIDDisplayName from the JSON object provided.
     *
     * @param data JSON object holding the display name data.
     */
    protected DIDDisplayName(JSONObject data) {
        json = data;
        // json has to be assigned first, because parseDisplayNameJson reads it.
        displayNameJson = parseDisplayNameJson();
    }

    /**
     * One static part per public getter, this one and the eight declared below, each set once by
     * initJoinPoints and shared by every call.
     */
    private static JoinPoint.StaticPart getDisplayNamePart;

    public String getDisplayName() {
        // makeJP records this as both the executing object and the target; the getter takes no
        // arguments, so none are added.
        JoinPoint joinPoint = Factory.makeJP(getDisplayNamePart, this, this);
        // The same flag value goes to linkClosureAndJoinPoint in every getter of this class; what
        // countInvocation returns is cast to String.
        return (String) com.evtetec.id.android.log.DIDInvocationCountAspect.aspectOf().countInvocation(new DIDDisplayName$GetDisplayNameClosure(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    private static JoinPoint.StaticPart hasDisplayNamePart;
    private static JoinPoint.StaticPart displayNameEnabledPart;
    private static JoinPoint.StaticPart displayNameCreatedPart;
    private static JoinPoint.StaticPart getProposedDisplayNamePart;
    private static JoinPoint.StaticPart getGenerationPrefixPart;
    private static JoinPoint.StaticPart getProposedStatusPart;
    private static JoinPoint.StaticPart getNamespacePart;
    private static JoinPoint.StaticPart getModeratedStatusDatePart;

    public boolean hasDisplayName() {
        JoinPoint joinPoint = Factory.makeJP(hasDisplayNamePart, this, this);
        // Conversions.booleanValue unboxes the Boolean the closure made with
        // Conversions.booleanObject.
        return Conversions.booleanValue(DIDInvocationCountAspect.aspectOf().countInvocation(new DIDDisplayName$HasDisplayNameClosure(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648)));
    }

    public boolean displayNameEnabled() {
        JoinPoint joinPoint = Factory.makeJP(displayNameEnabledPart, this, this);
        return Conversions.booleanValue(DIDInvocationCountAspect.aspectOf().countInvocation(new DIDDisplayName$IsDisplayNameEnabledClosure(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648)));
    }

    public boolean displayNameCreated() {
        JoinPoint joinPoint = Factory.makeJP(displayNameCreatedPart, this, this);
        return Conversions.booleanValue(DIDInvocationCountAspect.aspectOf().countInvocation(new DIDDisplayName$IsDisplayNameCreatedClosure(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648)));
    }

    public String getProposedDisplayName() {
        JoinPoint joinPoint = Factory.makeJP(getProposedDisplayNamePart, this, this);
        return (String) DIDInvocationCountAspect.aspectOf().countInvocation(new DIDDisplayName$GetProposedDisplayNameClosure(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    public String getGenerationPrefix() {
        JoinPoint joinPoint = Factory.makeJP(getGenerationPrefixPart, this, this);
        return (String) DIDInvocationCountAspect.aspectOf().countInvocation(new DIDDisplayName$GetGenerationPrefixClosure(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    public String getProposedStatus() {
        JoinPoint joinPoint = Factory.makeJP(getProposedStatusPart, this, this);
        return (String) DIDInvocationCountAspect.aspectOf().countInvocation(new DIDDisplayName$GetProposedStatusClosure(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    public String getNamespace() {
        JoinPoint joinPoint = Factory.makeJP(getNamespacePart, this, this);
        return (String) DIDInvocationCountAspect.aspectOf().countInvocation(new DIDDisplayName$GetNamespaceClosure(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    public long getModeratedStatusDate() {
        JoinPoint joinPoint = Factory.makeJP(getModeratedStatusDatePart, this, this);
        // The long takes the same path: boxed by Conversions.longObject in the closure, unboxed
        // here by Conversions.longValue.
        return Conversions.longValue(DIDInvocationCountAspect.aspectOf().countInvocation(new DIDDisplayName$GetModeratedStatusDateClosure(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648)));
    }

    private static void initJoinPoints() {
        // Each part gets the kind "method-execution", a signature with modifier "1" (public), the
        // method name, this class as declaring type and the return type; the trailing number is
        // kept as the join point's source location. A new getter needs a static field, an entry
        // here, a closure class and a static body.
        Factory factory = new Factory("DIDDisplayName.java", DIDDisplayName.class);
        hasDisplayNamePart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "hasDisplayName", 
"com.evtetec.id.android.DIDDisplayName", "", "", "", "boolean"), 41);
        displayNameEnabledPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "displayNameEnabled", 
"com.evtetec.id.android.DIDDisplayName", "", "", "", "boolean"), 65);
        displayNameCreatedPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "displayNameCreated", 
"com.evtetec.id.android.DIDDisplayName", "", "", "", "boolean"), 73);
        getDisplayNamePart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getDisplayName", 
"com.evtetec.id.android.DIDDisplayName", "", "", "", "java.lang.String"), 91);
        getProposedDisplayNamePart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getProposedDisplayName", 
"com.evtetec.id.android.DIDDisplayName", "", "", "", "java.lang.String"), 99);
        getGenerationPrefixPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getGenerationPrefix", 
"com.evtetec.id.android.DIDDisplayName", "", "", "", "java.lang.String"), 107);
        getProposedStatusPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getProposedStatus", 
"com.evtetec.id.android.DIDDisplayName", "", "", "", "java.lang.String"), 115);
        getNamespacePart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getNamespace", 
"com.evtetec.id.android.DIDDisplayName", "", "", "", "java.lang.String"), 123);
        getModeratedStatusDatePart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getModeratedStatusDate", 
"com.evtetec.id.android.DIDDisplayName", "", "", "", "long"), 131);
    }

    // Method bodies invoked by the aspect closures of this class.

    static final boolean isDisplayNameCreated(DIDDisplayName displayName, JoinPoint joinPoint) {
        JSONObject json = displayName.json;
        // A null json gives false without touching displayNameJson.
        if (json != null) {
            try {
                // isNull is true when the key is absent or holds JSON null, and only then is the
                // nested flag read, so a top-level value wins. Example:
                // {"displayNameCreated":true,"displayName":{"displayNameCreated":false}} gives
                // true.
                if (!json.isNull("displayNameCreated")) {
                    return displayName.json.getBoolean("displayNameCreated");
                }
                return DIDUtils.getBoolean(displayName.displayNameJson, "displayNameCreated");
            } catch (JSONException e) {
                DIDLogger.logException(className, e);
                return false;
            }
        }
        return false;
    }

    static final boolean isDisplayNameEnabled(DIDDisplayName displayName, JoinPoint joinPoint) {
        // Reads "enabled" from the nested object, not the top level; the result for a null
        // displayNameJson is left to DIDUtils.getBoolean.
        return DIDUtils.getBoolean(displayName.displayNameJson, "enabled");
    }

    static final String getDisplayName(DIDDisplayName displayName, JoinPoint joinPoint) {
        // The text sits at displayName.displayName: the outer key holds the nested object and its
        // own "displayName" key holds the string.
        return DIDUtils.getString(displayName.displayNameJson, "displayName");
    }

    static final String getGenerationPrefix(DIDDisplayName displayName, JoinPoint joinPoint) {
        return DIDUtils.getString(displayName.displayNameJson, "generationPrefix");
    }

    static final long getModeratedStatusDate(DIDDisplayName displayName, JoinPoint joinPoint) {
        // The date is stored as a string and passed to DIDUtils.toUnixTime; the closure then boxes
        // the long.
        return DIDUtils.toUnixTime(DIDUtils.getString(displayName.displayNameJson, "moderatedStatusDate"));
    }

    static final String getNamespace(DIDDisplayName displayName, JoinPoint joinPoint) {
        return DIDUtils.getString(displayName.displayNameJson, "namespace");
    }

    static final String getProposedDisplayName(DIDDisplayName displayName, JoinPoint joinPoint) {
        return DIDUtils.getString(displayName.displayNameJson, "proposedDisplayName");
    }

    static final String getProposedStatus(DIDDisplayName displayName, JoinPoint joinPoint) {
        return DIDUtils.getString(displayName.displayNameJson, "proposedStatus");
    }

    static final boolean hasDisplayName(DIDDisplayName displayName, JoinPoint joinPoint) {
        JSONObject json = displayName.json;
        // Checks only that the outer key exists, not that its value is an object as
        // parseDisplayNameJson requires, so a string "displayName" gives true here while
        // displayNameJson stays null.
        return json != null && json.has("displayName");
    }

    /**
     * Gets the displayName field of the JSON object.
     *
     * @return the displayName field if it exists, otherwise null.
     */
    protected JSONObject parseDisplayNameJson() {
        // has rules out a missing key; a present value that is not an object makes getJSONObject
        // throw, which is logged at info level before null is returned.
        if (json != null && json.has("displayName")) {
            try {
                return json.getJSONObject("displayName");
            } catch (JSONException e) {
                DIDLogger.infoThrowable(className, "Display name could not be read", e);
            }
        }
        return null;
    }
}
