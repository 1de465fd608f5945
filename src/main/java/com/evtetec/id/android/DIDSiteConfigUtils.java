/*
 * Supplies fixed lists of address and phone type names, plus helpers that walk nested JSON and
 * keep only editable profile fields. Each public getter builds a join point from a static part set
 * up in ajc$preClinit. It then passes a closure to DIDInvocationCountAspect.countInvocation, and
 * the closure's run calls the matching read method, which returns the static array. The static
 * initializer must run ajc$preClinit first, and Java guarantees that before any getter can run.
 */
package com.evtetec.id.android;

import com.evtetec.id.android.log.DIDInstrumented;
import com.evtetec.id.android.log.DIDInvocationCountAspect;

import java.util.Iterator;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import org.json.JSONException;
import org.json.JSONObject;

public class DIDSiteConfigUtils {

    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;

    /**
     * readAddressTypes returns this array itself rather than a copy, so every caller of
     * getAddressTypes shares one instance.
     */
    private static String[] addressTypeValues = {
        "BILLING",
        "HOME",
        "SCHOOL",
        "SHIPPING",
        "WORK"
    };

    private static String[] phoneTypeValues = {
        "DAY",
        "MOBILE",
        "NIGHT"
    };

    @DIDInstrumented
    public static String[] getAddressTypes() {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, null, null);

        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.getAspect();
        Object[] args = {joinPoint};

        // What countInvocation returns is cast to String[], so it has to be the array
        // readAddressTypes produces when the closure runs; anything else throws
        // ClassCastException.
        return (String[]) aspect.countInvocation(new DIDSiteConfigUtils$AjcClosure1(args).linkClosureAndJoinPoint(65536));
    }

    /**
     * The join point parameter is not used; it is there so the closure can pass its whole state
     * through.
     */
    static final String[] readAddressTypes(JoinPoint joinPoint) {
        return addressTypeValues;
    }

    @DIDInstrumented
    public static String[] getPhoneTypes() {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, null, null);

        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.getAspect();
        Object[] args = {joinPoint};

        return (String[]) aspect.countInvocation(new DIDSiteConfigUtils$AjcClosure3(args).linkClosureAndJoinPoint(65536));
    }

    static final String[] readPhoneTypes(JoinPoint joinPoint) {
        return phoneTypeValues;
    }

    /**
     * Follows keys one level at a time. If a level is missing before a later key, it returns a new
     * empty object, but a missing final level gives null. Example: on {} with keys "a","b", "a"
     * gives null, then "b" hits the null branch and an empty object is returned. With the single
     * key "a", the loop ends and null is returned. With no keys, the input object itself is
     * returned.
     */
    protected static JSONObject optNestedObject(JSONObject jsonObject, String... keys) {
        JSONObject nested = jsonObject;

        for (String key: keys) {
            if (nested != null) {
                nested = nested.optJSONObject(key);
            }
            else {
                nested = new JSONObject();
                break;
            }
        }

        return nested;
    }

    /**
     * Keeps each entry whose nested object has "editable" equal to "EDITABLE". Example:
     * {"email":{"editable":"EDITABLE"},"name":{"editable":"READ_ONLY"}} yields {"email":{...}}. An
     * empty input gives an empty result.
     */
    static final JSONObject filterEditableProfileFields(JSONObject profileFields, JoinPoint joinPoint) {
        JSONObject filteredProfileFieldsTemplate = new JSONObject();
        Iterator<String> jsonObjects = profileFields.keys();

        while (jsonObjects.hasNext()) {
            String name = jsonObjects.next();
            JSONObject field = profileFields.optJSONObject(name);

            if ("EDITABLE".equals(field.optString("editable"))) {
                try {
                    filteredProfileFieldsTemplate.put(name, field);
                } catch (JSONException e) {
                    // A failed put is only logged, so that field is left out and filtering goes on
                    // with the next key.
                    DIDLogger.logException(DIDSiteConfigUtils.class.getSimpleName(), "Error when filtering editable profile fields. This shouldn't happen!", e);
                }
            }
        }

        return filteredProfileFieldsTemplate;
    }

    /**
     * Called from the static initializer, so ajc$tjp_0 and ajc$tjp_1 are assigned before either
     * getter builds its join point.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("DIDSiteConfigUtils.java", DIDSiteConfigUtils.class);

        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("9", "getAddressTypes", "com.evtetec.id.android.DIDSiteConfigUtils", "", "", "", "[Ljava.lang.String;"), 38);
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("9", "getPhoneTypes", "com.evtetec.id.android.DIDSiteConfigUtils", "", "", "", "[Ljava.lang.String;"), 43);
        factory.makeSJP("method-execution", factory.makeMethodSig("9", "filterEditableProfileFields", "com.evtetec.id.android.DIDSiteConfigUtils", "org.json.JSONObject", "profileFieldTemplate", "", "org.json.JSONObject"), 49);
    }

    static {
        ajc$preClinit();
    }
}
