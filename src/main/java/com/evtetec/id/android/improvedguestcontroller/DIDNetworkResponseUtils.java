/*
 * Turns a Volley NetworkResponse into a JSONObject. The public silent method builds a join point,
 * packs it with the response into a closure, and hands that closure to
 * DIDInvocationCountAspect.countInvocation, returning the aspect's result as the JSONObject. The
 * closure's body is parseOrEmpty, which calls parseJson and replaces any exception with an empty
 * object. The static initializer must set the join-point descriptor before the public method can
 * build its join point.
 */
package com.evtetec.id.android.improvedguestcontroller;

import com.android.volley.NetworkResponse;
import com.android.volley.toolbox.HttpHeaderParser;
import com.evtetec.id.android.DIDLogger;
import com.evtetec.id.android.log.DIDInvocationCountAspect;
import com.evtetec.id.android.processor.DIDInternalElement;

import java.io.UnsupportedEncodingException;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.json.JSONException;
import org.json.JSONObject;

@DIDInternalElement
public class DIDNetworkResponseUtils {
    /**
     * Descriptor of the silent method's execution, built once by initJoinPoints and shared by
     * every call.
     */
    private static JoinPoint.StaticPart joinPoint;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory context = new Factory("DIDNetworkResponseUtils.java", DIDNetworkResponseUtils.class);
        joinPoint = context.makeSJP("method-execution",
                context.makeMethodSig("9", "getJSONObjectFromResponseSilently",
                "com.evtetec.id.android.improvedguestcontroller.DIDNetworkResponseUtils",
                "com.android.volley.NetworkResponse", "response", "", "org.json.JSONObject"), 29);
    }

    protected static JSONObject parseJson(NetworkResponse response) throws UnsupportedEncodingException, JSONException {
        // Decodes the body bytes with the charset named in the response headers, or UTF-8 when the
        // headers name none; a null response or body throws a NullPointerException here.
        String jsonStr = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "utf-8"));
        // Throws JSONException when the text is not a JSON object, for example an HTML error page
        // or an empty body.
        return new JSONObject(jsonStr);
    }

    /**
     * Like parseJson but won't throw - returns empty json
     * on failure
     */
    @DIDInternalElement
    public static JSONObject getJSONObjectFromResponseSilently(NetworkResponse response) {
        JoinPoint thisJoinPoint = Factory.makeJP(joinPoint, null, null, response);
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        // The state order of response then join point must match the casts in the closure's run
        // method.
        Object[] state = {response, thisJoinPoint};
        return (JSONObject) aspect.countInvocation(new DIDNetworkResponseUtils$AjcClosure1(state).linkClosureAndJoinPoint(65536));
    }

    static final JSONObject parseOrEmpty(NetworkResponse response, JoinPoint thisJoinPoint) {
        JSONObject json;
        try {
            json = parseJson(response);
        } catch (Exception ex) {
            DIDLogger.logException(DIDNetworkResponseUtils.class.getSimpleName(),
                    "Something went wrong parsing the NetworkResponse. Does it contain valid JSON?", ex);
            json = new JSONObject();
        }
        return json;
    }
}
