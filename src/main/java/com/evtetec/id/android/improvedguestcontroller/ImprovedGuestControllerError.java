/*
 * Models a failed service response: it keeps the "error" object of a response body and derives the
 * key error's category, code, criticality and a success flag from it. Each public member builds a
 * join point and passes a closure to DIDInvocationCountAspect.countInvocation, and the closure
 * calls the matching static body. The key category is read from "keyCategory" of the backing
 * object, the first entry of its "errors" array with that category supplies code and message, and
 * the two static lists decide isCriticalError and isSuccess. backingJson and errors are both set
 * once, by setBackingJson, during construction.
 */
package com.evtetec.id.android.improvedguestcontroller;

import com.android.volley.VolleyError;
import com.evtetec.id.android.log.DIDInvocationCountAspect;
import com.evtetec.id.android.processor.DIDInternalElement;

import java.util.Arrays;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.json.JSONObject;

@DIDInternalElement
public class ImprovedGuestControllerError {
    private static JoinPoint.StaticPart jsonConstructorJoinPoint;
    private static JoinPoint.StaticPart volleyErrorConstructorJoinPoint;
    private static JoinPoint.StaticPart getErrorsJoinPoint;
    private static JoinPoint.StaticPart getKeyErrorCodeJoinPoint;
    private static JoinPoint.StaticPart getKeyErrorCategoryJoinPoint;
    private static JoinPoint.StaticPart isSuccessJoinPoint;
    private static JoinPoint.StaticPart isCriticalErrorJoinPoint;
    /**
     * Categories for which isSuccess returns false; membership is an exact, case-sensitive string
     * match.
     */
    private static final List<String> nonFatalErrorCodes;
    /**
     * Key error codes for which isCriticalError returns true, also matched exactly.
     */
    private static final List<String> criticalErrorCodes;
    /**
     * The "error" member of the response body; null when that member is absent or is not an
     * object.
     */
    private JSONObject backingJson;
    /**
     * Built from backingJson during construction, so it is non-null after the constructor even
     * when backingJson is null.
     */
    private GuestControllerErrors errors;

    static {
        initJoinPoints();
        nonFatalErrorCodes = Arrays.asList(new String[]{"GC_CODE_OR_CONFIG_ERROR", "SYSTEM_UNAVAILABLE", "UNKNOWN_ERROR",
                "SERVICE_UNAVAILABLE"});
        criticalErrorCodes = Arrays.asList(new String[]{"AUTHORIZATION_INVALID_REFRESH_TOKEN", "PROFILE_DISABLED",
                "AUTHORIZATION_ACCOUNT_SECURITY_LOCKED_OUT"});
    }

    @DIDInternalElement
    public ImprovedGuestControllerError(JSONObject backingJson) {
        JoinPoint thisJoinPoint = Factory.makeJP(jsonConstructorJoinPoint, this, this, backingJson);
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        // The state order of instance, source object, join point must match the casts in the
        // closure's run method.
        Object[] state = {this, backingJson, thisJoinPoint};
        aspect.countInvocation(new ImprovedGuestControllerError$AjcClosure1(state).linkClosureAndJoinPoint(69648));
    }

    private static void initJoinPoints() {
        Factory context = new Factory("ImprovedGuestControllerError.java", ImprovedGuestControllerError.class);
        jsonConstructorJoinPoint = context.makeSJP("constructor-execution",
                context.makeConstructorSig("1", "com.evtetec.id.android.improvedguestcontroller.ImprovedGuestControllerError",
                "org.json.JSONObject", "backingJSON", ""), 33);
        volleyErrorConstructorJoinPoint = context.makeSJP("constructor-execution",
                context.makeConstructorSig("1", "com.evtetec.id.android.improvedguestcontroller.ImprovedGuestControllerError",
                "com.android.volley.VolleyError", "error", ""), 40);
        getErrorsJoinPoint = context.makeSJP("method-execution",
                context.makeMethodSig("1", "getErrors", "com.evtetec.id.android.improvedguestcontroller.ImprovedGuestControllerError", "",
                "", "", "com.evtetec.id.android.improvedguestcontroller.GuestControllerErrors"), 44);
        getKeyErrorCodeJoinPoint = context.makeSJP("method-execution",
                context.makeMethodSig("1", "getKeyErrorCode",
                "com.evtetec.id.android.improvedguestcontroller.ImprovedGuestControllerError", "", "", "",
                "java.lang.String"), 66);
        context.makeSJP("method-execution",
                context.makeMethodSig("1", "getKeyErrorMessage",
                "com.evtetec.id.android.improvedguestcontroller.ImprovedGuestControllerError", "", "", "",
                "java.lang.String"), 77);
        getKeyErrorCategoryJoinPoint = context.makeSJP("method-execution",
                context.makeMethodSig("1", "getKeyErrorCategory",
                "com.evtetec.id.android.improvedguestcontroller.ImprovedGuestControllerError", "", "", "",
                "java.lang.String"), 88);
        isSuccessJoinPoint = context.makeSJP("method-execution",
                context.makeMethodSig("1", "isSuccess", "com.evtetec.id.android.improvedguestcontroller.ImprovedGuestControllerError", "",
                "", "", "boolean"), 93);
        isCriticalErrorJoinPoint = context.makeSJP("method-execution",
                context.makeMethodSig("1", "isCriticalError",
                "com.evtetec.id.android.improvedguestcontroller.ImprovedGuestControllerError", "", "", "", "boolean"),
                104);
    }

    static final GuestControllerErrors errorsOf(ImprovedGuestControllerError $this, JoinPoint thisJoinPoint) {
        return $this.errors;
    }

    /**
     * Joins the category lookup and the array search: returns null when errors is unset, when the
     * key category is null, or when no entry has that category.
     */
    private JSONObject findKeyErrorDetails() {
        if (errors != null) {
            String keyCat = getKeyErrorCategory();
            if (keyCat != null) {
                return errors.getFirstErrorMatchingCategory(keyCat);
            }
        }
        return null;
    }

    static final String readKeyCategory(ImprovedGuestControllerError $this, JoinPoint thisJoinPoint) {
        JSONObject json = $this.backingJson;
        // Null backing object gives "", a missing "keyCategory" gives null. Either way no details
        // are found: null stops findKeyErrorDetails early, and "" searches an array that is empty
        // because the backing object was null.
        return json != null ? json.optString("keyCategory", null) : "";
    }

    /**
     * Gets the error code of the key error returned by the service.
     * If no details can be read, this will return "N/A" (not null).
     */
    static final String readErrorCode(ImprovedGuestControllerError $this, JoinPoint thisJoinPoint) {
        // For example, keyCategory "X" and errors [{"category":"X","code":"C"}] give "C"; no
        // matching entry gives "N/A".
        JSONObject details = $this.findKeyErrorDetails();
        if (details == null) {
            return "N/A";
        }
        // A matching entry without "code" gives the empty string, not "N/A".
        return details.optString("code");
    }

    /**
     * Gets the developer message of the key error returned by the service.
     * If no details can be read, this will return "N/A" (not null).
     */
    static final String readErrorMessage(ImprovedGuestControllerError $this, JoinPoint thisJoinPoint) {
        JSONObject details = $this.findKeyErrorDetails();
        if (details == null) {
            return "N/A";
        }
        // A matching entry without "developerMessage" gives the empty string.
        return details.optString("developerMessage");
    }

    /**
     * Sets the backing json model from the "error" object of the given {@link org.json.JSONObject}
     */
    static final void setBackingJson(ImprovedGuestControllerError $this, JSONObject json, JoinPoint thisJoinPoint) {
        // A null json throws a NullPointerException here; the VolleyError constructor avoids this
        // because its silent parse returns an object in every case, empty on failure.
        $this.backingJson = json.optJSONObject("error");
        // Built even when backingJson is null; the errors wrapper then holds an empty array.
        $this.errors = new GuestControllerErrors($this.backingJson);
    }

    /**
     * Returns true if the key error code is one of the critical error codes
     */
    static final boolean isCriticalErrorCode(ImprovedGuestControllerError $this, JoinPoint thisJoinPoint) {
        // For example, a key error with code "PROFILE_DISABLED" gives true, while a missing key
        // error reads as "N/A" and gives false.
        return criticalErrorCodes.contains($this.getKeyErrorCode());
    }

    static final boolean isNotNonFatalCategory(ImprovedGuestControllerError $this, JoinPoint thisJoinPoint) {
        // Returns true when the key category is null or absent from the list:
        // "SERVICE_UNAVAILABLE" gives false, while a body without "keyCategory" gives true.
        return !nonFatalErrorCodes.contains($this.getKeyErrorCategory());
    }

    @DIDInternalElement
    public GuestControllerErrors getErrors() {
        JoinPoint thisJoinPoint = Factory.makeJP(getErrorsJoinPoint, this, this);
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        Object[] state = {this, thisJoinPoint};
        return (GuestControllerErrors) aspect.countInvocation(new ImprovedGuestControllerError$AjcClosure5(state).linkClosureAndJoinPoint(69648));
    }

    @DIDInternalElement
    public String getKeyErrorCategory() {
        JoinPoint thisJoinPoint = Factory.makeJP(getKeyErrorCategoryJoinPoint, this, this);
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        Object[] state = {this, thisJoinPoint};
        return (String) aspect.countInvocation(new ImprovedGuestControllerError$AjcClosure11(state).linkClosureAndJoinPoint(69648));
    }

    @DIDInternalElement
    public String getKeyErrorCode() {
        JoinPoint thisJoinPoint = Factory.makeJP(getKeyErrorCodeJoinPoint, this, this);
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        Object[] state = {this, thisJoinPoint};
        return (String) aspect.countInvocation(new ImprovedGuestControllerError$AjcClosure7(state).linkClosureAndJoinPoint(69648));
    }

    /**
     * false means no backing json exists
     */
    protected boolean hasBackingJson() {
        JSONObject json = backingJson;
        // Treats an empty "error" object the same as a missing one.
        return json != null && json.length() != 0;
    }

    @DIDInternalElement
    public boolean isCriticalError() {
        JoinPoint thisJoinPoint = Factory.makeJP(isCriticalErrorJoinPoint, this, this);
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        Object[] state = {this, thisJoinPoint};
        return Conversions.booleanValue(aspect.countInvocation(new ImprovedGuestControllerError$AjcClosure15(state).linkClosureAndJoinPoint(69648)));
    }

    @DIDInternalElement
    public boolean isSuccess() {
        JoinPoint thisJoinPoint = Factory.makeJP(isSuccessJoinPoint, this, this);
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        Object[] state = {this, thisJoinPoint};
        // isSuccess delegates to isNotNonFatalCategory through the closure, so its result depends
        // only on the key category.
        return Conversions.booleanValue(aspect.countInvocation(new ImprovedGuestControllerError$AjcClosure13(state).linkClosureAndJoinPoint(69648)));
    }

    @DIDInternalElement
    public ImprovedGuestControllerError(VolleyError error) {
        // The delegated constructor runs first, so backingJson and errors are already set from the
        // response body before the error itself is passed to the aspect.
        this(DIDNetworkResponseUtils.getJSONObjectFromResponseSilently(error.networkResponse));
        JoinPoint thisJoinPoint = Factory.makeJP(volleyErrorConstructorJoinPoint, this, this, error);
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        Object[] state = {this, error, thisJoinPoint};
        aspect.countInvocation(new ImprovedGuestControllerError$AjcClosure3(state).linkClosureAndJoinPoint(69648));
    }

    static final void applyVolleyError(ImprovedGuestControllerError $this, VolleyError error, JoinPoint thisJoinPoint) {}
}
