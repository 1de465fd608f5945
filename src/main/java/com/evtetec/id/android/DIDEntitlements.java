/*
 * Turns a JSON array of entitlement objects into a list of DIDEntitlement wrappers, built once in
 * the constructor, and exposes that list and whether it has any entries. Each array element
 * becomes one DIDEntitlement whose string fields are read on demand from its own JSONObject. Every
 * public method, and the DIDEntitlement constructor, follows one pattern: build an AspectJ join
 * point from a static part set in a static initializer and hand
 * DIDInvocationCountAspect.countInvocation a closure over the state. The closure's run calls the
 * package-private static body that does the work.
 */
package com.evtetec.id.android;

import com.evtetec.id.android.constants.DIDEntitlementsConst;
import com.evtetec.id.android.log.DIDInstrumented;
import com.evtetec.id.android.log.DIDInvocationCountAspect;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Immutable representation of an entitlements object.
 */
public class DIDEntitlements {

    /**
     * Simple class name, used as the tag when the constructor logs a dropped element.
     */
    private static final String className;
    /**
     * Entries in array order, one per element that parsed as an object; created empty and final,
     * so it exists even when nothing is added.
     */
    private final List<DIDEntitlement> entitlements = new ArrayList<>();
    /**
     * The array as given, possibly null; after construction only hasEntitlements reads it, for its
     * null test.
     */
    private final JSONArray json;

    static {
        // initJoinPoints must run before any getter builds a join point. The two static parts are
        // declared further down without initializers; adding "= null" to either would reset it
        // after this block, as static initializers run in textual order.
        initJoinPoints();
        className = DIDEntitlements.class.getSimpleName();
    }

    /**
     * Constructs DIDEntitlements from the JSON array provided.
     *
     * @param data JSON array holding the entitlements data.
     */
    protected DIDEntitlements(JSONArray data) {
        json = data;
        // Null or empty input, as judged by DIDUtils.isNullOrEmpty, skips the loop and leaves the
        // list empty.
        if (!DIDUtils.isNullOrEmpty(data)) {
            JSONObject group;
            // The length is read once into count; elements are fetched through json, which refers
            // to the same array as data.
            for (int i = 0, count = data.length(); i < count; i++) {
                try {
                    // getJSONObject throws JSONException for an element that is not an object,
                    // such as a string or number; the catch below logs it and continues, so such
                    // entries are dropped instead of failing construction. Example: [{...}, "x",
                    // {...}] gives a list of two.
                    group = json.getJSONObject(i);
                    // Each entitlement is handed this DIDEntitlements, which is still under
                    // construction here.
                    this.entitlements.add(new DIDEntitlement(this, group));
                } catch (JSONException e) {
                    DIDLogger.logException(className, e);
                }
            }
        }
    }

    private static JoinPoint.StaticPart getEntitlementsPart;

    public List<DIDEntitlement> getEntitlements() {
        // Builds the join point with this as executing object and target; the getter has no
        // arguments to record.
        JoinPoint joinPoint = Factory.makeJP(getEntitlementsPart, this, this);
        // The Object from countInvocation is cast unchecked to List<DIDEntitlement>; the static
        // body returns the raw List field.
        return (List<DIDEntitlement>) DIDInvocationCountAspect.aspectOf().countInvocation(new DIDEntitlements$GetEntitlementsClosure(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    private static JoinPoint.StaticPart hasEntitlementsPart;

    public boolean hasEntitlements() {
        JoinPoint joinPoint = Factory.makeJP(hasEntitlementsPart, this, this);
        // Conversions.booleanValue unboxes the Boolean that the closure made with
        // Conversions.booleanObject.
        return Conversions.booleanValue(DIDInvocationCountAspect.aspectOf().countInvocation(new DIDEntitlements$HasEntitlementsClosure(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648)));
    }

    private static void initJoinPoints() {
        // Factory ties each static part to the source file name and this class; both parts use the
        // method-execution kind, modifier "1" (public), this class as declaring type and the
        // return type, and the trailing number is kept as the join point's source location.
        Factory factory = new Factory("DIDEntitlements.java", DIDEntitlements.class);
        getEntitlementsPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getEntitlements", 
"com.evtetec.id.android.DIDEntitlements", "", "", "", "java.util.List"), 39);
        hasEntitlementsPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "hasEntitlements", 
"com.evtetec.id.android.DIDEntitlements", "", "", "", "boolean"), 47);
    }

    // Method bodies invoked by the aspect closures of this class.

    static final List getEntitlements(DIDEntitlements entitlements, JoinPoint joinPoint) {
        // Returns the field itself rather than a copy, so the caller shares the list this object
        // holds.
        return entitlements.entitlements;
    }

    static final boolean hasEntitlements(DIDEntitlements entitlements, JoinPoint joinPoint) {
        // A null array gives false; otherwise the answer is whether at least one element parsed.
        // Examples: [] gives false, ["x"] gives false because "x" was dropped, and [{}] gives
        // true.
        if (entitlements.json != null) {
            List<DIDEntitlement> list = entitlements.entitlements;
            if (list != null && list.size() > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Static so that it can hold the static bodies (source level 8); the constructor takes the
     * DIDEntitlements that creates it explicitly, in the place of an inner class's this$0.
     */
    public static class DIDEntitlement implements DIDEntitlementsConst {

        /**
         * This "= null" initializer runs before the static block below only because the
         * declaration comes first; moved after the block, it would erase the value initJoinPoints
         * assigns.
         */
        private static JoinPoint.StaticPart constructorStaticPart = null;
        /**
         * The entitlement's own object; not final because it is assigned in the static setJson
         * body, reached through the constructor's closure, rather than directly in the
         * constructor.
         */
        private JSONObject json;

        static {
            // Sets the constructor part and all twelve method parts before any instance or getter
            // can use them.
            initJoinPoints();
        }

        @DIDInstrumented
        public DIDEntitlement(DIDEntitlements entitlements, JSONObject data) {
            // The join point records entitlements and data as its arguments, in the order of the
            // parameter types in constructorStaticPart's signature.
            JoinPoint joinPoint = Factory.makeJP(constructorStaticPart, this, this, entitlements, data);
            DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
            // Slots are {this, entitlements, data, joinPoint}, the order SetJsonClosure.run casts
            // them in; json is set only when that run reaches setJson.
            Object[] state = {this, entitlements, data, joinPoint};
            // The constructor body runs through the invocation-count aspect.
            aspect.countInvocation(new DIDEntitlements$DIDEntitlement$SetJsonClosure(state).linkClosureAndJoinPoint(69648));
        }

        /**
         * One static part for each public getter and has* check, twelve in all, each assigned once
         * in initJoinPoints.
         */
        private static JoinPoint.StaticPart getAssetIdPart;
        private static JoinPoint.StaticPart getDigitalAssetNamePart;
        private static JoinPoint.StaticPart getDigitalAssetSourceNamePart;
        private static JoinPoint.StaticPart getEffectiveDatePart;
        private static JoinPoint.StaticPart getExpirationDatePart;
        private static JoinPoint.StaticPart getProductIdPart;
        private static JoinPoint.StaticPart hasAssetIdPart;
        private static JoinPoint.StaticPart hasDigitalAssetNamePart;
        private static JoinPoint.StaticPart hasDigitalAssetSourceNamePart;
        private static JoinPoint.StaticPart hasEffectiveDatePart;
        private static JoinPoint.StaticPart hasExpirationDatePart;
        private static JoinPoint.StaticPart hasProductIdPart;

        public String getAssetId() {
            JoinPoint joinPoint = Factory.makeJP(getAssetIdPart, this, this);
            // Each String getter here has this form: a join point from its own static part, a
            // closure over {this, joinPoint}, and countInvocation's result cast to String.
            return (String) DIDInvocationCountAspect.aspectOf().countInvocation(new DIDEntitlements$DIDEntitlement$GetAssetIdClosure(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
        }

        public String getDigitalAssetName() {
            JoinPoint joinPoint = Factory.makeJP(getDigitalAssetNamePart, this, this);
            return (String) DIDInvocationCountAspect.aspectOf().countInvocation(new DIDEntitlements$DIDEntitlement$GetDigitalAssetNameClosure(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
        }

        public String getDigitalAssetSourceName() {
            JoinPoint joinPoint = Factory.makeJP(getDigitalAssetSourceNamePart, this, this);
            return (String) DIDInvocationCountAspect.aspectOf().countInvocation(new DIDEntitlements$DIDEntitlement$GetDigitalAssetSourceNameClosure(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
        }

        public String getEffectiveDate() {
            JoinPoint joinPoint = Factory.makeJP(getEffectiveDatePart, this, this);
            return (String) DIDInvocationCountAspect.aspectOf().countInvocation(new DIDEntitlements$DIDEntitlement$GetEffectiveDateClosure(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
        }

        public String getExpirationDate() {
            JoinPoint joinPoint = Factory.makeJP(getExpirationDatePart, this, this);
            return (String) DIDInvocationCountAspect.aspectOf().countInvocation(new DIDEntitlements$DIDEntitlement$GetExpirationDateClosure(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
        }

        public String getProductId() {
            JoinPoint joinPoint = Factory.makeJP(getProductIdPart, this, this);
            return (String) DIDInvocationCountAspect.aspectOf().countInvocation(new DIDEntitlements$DIDEntitlement$GetProductIdClosure(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
        }

        public boolean hasAssetId() {
            JoinPoint joinPoint = Factory.makeJP(hasAssetIdPart, this, this);
            // The has* methods unbox with Conversions.booleanValue what their closures boxed with
            // Conversions.booleanObject.
            return Conversions.booleanValue(DIDInvocationCountAspect.aspectOf().countInvocation(new DIDEntitlements$DIDEntitlement$HasAssetIdClosure(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648)));
        }

        public boolean hasDigitalAssetName() {
            JoinPoint joinPoint = Factory.makeJP(hasDigitalAssetNamePart, this, this);
            return Conversions.booleanValue(DIDInvocationCountAspect.aspectOf().countInvocation(new DIDEntitlements$DIDEntitlement$HasDigitalAssetNameClosure(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648)));
        }

        public boolean hasDigitalAssetSourceName() {
            JoinPoint joinPoint = Factory.makeJP(hasDigitalAssetSourceNamePart, this, this);
            return Conversions.booleanValue(DIDInvocationCountAspect.aspectOf().countInvocation(new DIDEntitlements$DIDEntitlement$HasDigitalAssetSourceNameClosure(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648)));
        }

        public boolean hasEffectiveDate() {
            JoinPoint joinPoint = Factory.makeJP(hasEffectiveDatePart, this, this);
            return Conversions.booleanValue(DIDInvocationCountAspect.aspectOf().countInvocation(new DIDEntitlements$DIDEntitlement$HasEffectiveDateClosure(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648)));
        }

        public boolean hasExpirationDate() {
            JoinPoint joinPoint = Factory.makeJP(hasExpirationDatePart, this, this);
            return Conversions.booleanValue(DIDInvocationCountAspect.aspectOf().countInvocation(new DIDEntitlements$DIDEntitlement$HasExpirationDateClosure(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648)));
        }

        public boolean hasProductId() {
            JoinPoint joinPoint = Factory.makeJP(hasProductIdPart, this, this);
            return Conversions.booleanValue(DIDInvocationCountAspect.aspectOf().countInvocation(new DIDEntitlements$DIDEntitlement$HasProductIdClosure(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648)));
        }

        private static void initJoinPoints() {
            Factory factory = new Factory("DIDEntitlements.java", DIDEntitlements.DIDEntitlement.class);
            // A constructor-execution part; parameter types and parameter names are each
            // colon-separated and listed in the order makeJP receives the arguments.
            constructorStaticPart = factory.makeSJP("constructor-execution", factory.makeConstructorSig("1",
"com.evtetec.id.android.DIDEntitlements$DIDEntitlement", "com.evtetec.id.android.DIDEntitlements:org.json.JSONObject", 
"this$0:data", ""), 58);
            // Parts are created in a different order from the field declarations; only the field
            // each is stored in ties it to its getter.
            getDigitalAssetNamePart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getDigitalAssetName", 
"com.evtetec.id.android.DIDEntitlements$DIDEntitlement", "", "", "", "java.lang.String"), 66);
            hasAssetIdPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "hasAssetId", 
"com.evtetec.id.android.DIDEntitlements$DIDEntitlement", "", "", "", "boolean"), 114);
            hasEffectiveDatePart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "hasEffectiveDate", 
"com.evtetec.id.android.DIDEntitlements$DIDEntitlement", "", "", "", "boolean"), 119);
            hasExpirationDatePart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "hasExpirationDate", 
"com.evtetec.id.android.DIDEntitlements$DIDEntitlement", "", "", "", "boolean"), 124);
            getDigitalAssetSourceNamePart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getDigitalAssetSourceName", 
"com.evtetec.id.android.DIDEntitlements$DIDEntitlement", "", "", "", "java.lang.String"), 
71);
            getProductIdPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getProductId", 
"com.evtetec.id.android.DIDEntitlements$DIDEntitlement", "", "", "", "java.lang.String"), 
76);
            getAssetIdPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getAssetId", 
"com.evtetec.id.android.DIDEntitlements$DIDEntitlement", "", "", "", "java.lang.String"), 
81);
            getEffectiveDatePart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getEffectiveDate", 
"com.evtetec.id.android.DIDEntitlements$DIDEntitlement", "", "", "", "java.lang.String"), 
86);
            getExpirationDatePart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getExpirationDate", 
"com.evtetec.id.android.DIDEntitlements$DIDEntitlement", "", "", "", "java.lang.String"), 
91);
            hasDigitalAssetNamePart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "hasDigitalAssetName", 
"com.evtetec.id.android.DIDEntitlements$DIDEntitlement", "", "", "", "boolean"), 99);
            hasDigitalAssetSourceNamePart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "hasDigitalAssetSourceName", 
"com.evtetec.id.android.DIDEntitlements$DIDEntitlement", "", "", "", "boolean"), 104);
            hasProductIdPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "hasProductId", 
"com.evtetec.id.android.DIDEntitlements$DIDEntitlement", "", "", "", "boolean"), 109);
        }

        // Method bodies invoked by the aspect closures of this class.

        static final String getAssetId(DIDEntitlement entitlement, JoinPoint joinPoint) {
            // Reads from this entitlement's own object as set by setJson; what a missing key
            // yields is left to DIDUtils.getString.
            return DIDUtils.getString(entitlement.json, "assetId");
        }

        static final String getDigitalAssetName(DIDEntitlement entitlement, JoinPoint joinPoint) {
            return DIDUtils.getString(entitlement.json, "digitalAssetName");
        }

        static final String getDigitalAssetSourceName(DIDEntitlement entitlement, JoinPoint joinPoint) {
            return DIDUtils.getString(entitlement.json, "digitalAssetSourceName");
        }

        static final String getEffectiveDate(DIDEntitlement entitlement, JoinPoint joinPoint) {
            // Dates are returned as the stored strings with no conversion, unlike DIDDisplayName's
            // moderated status date, which goes through DIDUtils.toUnixTime.
            return DIDUtils.getString(entitlement.json, "effectiveDate");
        }

        static final String getExpirationDate(DIDEntitlement entitlement, JoinPoint joinPoint) {
            return DIDUtils.getString(entitlement.json, "expirationDate");
        }

        static final String getProductId(DIDEntitlement entitlement, JoinPoint joinPoint) {
            return DIDUtils.getString(entitlement.json, "productId");
        }

        static final boolean hasAssetId(DIDEntitlement entitlement, JoinPoint joinPoint) {
            // Each has* check goes through DIDUtils.hasKey rather than getString, one per string
            // field.
            return DIDUtils.hasKey(entitlement.json, "assetId");
        }

        static final boolean hasDigitalAssetName(DIDEntitlement entitlement, JoinPoint joinPoint) {
            return DIDUtils.hasKey(entitlement.json, "digitalAssetName");
        }

        static final boolean hasDigitalAssetSourceName(DIDEntitlement entitlement, JoinPoint joinPoint) {
            return DIDUtils.hasKey(entitlement.json, "digitalAssetSourceName");
        }

        static final boolean hasEffectiveDate(DIDEntitlement entitlement, JoinPoint joinPoint) {
            return DIDUtils.hasKey(entitlement.json, "effectiveDate");
        }

        static final boolean hasExpirationDate(DIDEntitlement entitlement, JoinPoint joinPoint) {
            return DIDUtils.hasKey(entitlement.json, "expirationDate");
        }

        static final boolean hasProductId(DIDEntitlement entitlement, JoinPoint joinPoint) {
            return DIDUtils.hasKey(entitlement.json, "productId");
        }

        static final void setJson(DIDEntitlement entitlement, DIDEntitlements entitlements, JSONObject data,
                JoinPoint joinPoint) {
            // The only assignment of json; it stores the constructor's data argument.
            entitlement.json = data;
        }
    }
}
