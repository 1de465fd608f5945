/*
 * Holds a request for locally stored values: a JSON object of data entries plus an optional
 * callback name. These are parsed from JSON text that must carry a keys or data entry, or built
 * from a list of keys. Each public member marked @DIDInternalElement builds a join point from a
 * static part and packs its receiver, arguments and that join point into an array. It then hands
 * DIDInvocationCountAspect.countInvocation a closure over a static body that does the real work,
 * and casts or unboxes what the aspect returns. The static parts are filled in the static
 * initializer, so they exist before any member runs.
 */
package com.evtetec.id.android.localdata;

import android.util.Log;

import com.evtetec.id.android.DIDLogger;
import com.evtetec.id.android.DIDUtils;
import com.evtetec.id.android.log.DIDInvocationCountAspect;
import com.evtetec.id.android.processor.DIDInternalElement;

import java.util.Iterator;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@DIDInternalElement
public class DIDLocalData {
    private static final String TAG = DIDLocalData.class.getSimpleName();

    /**
     * parseInto assigns a new JSONObject before reading keys or data, so any instance that
     * finished construction has non-null data. Values are strings, or nested JSONObjects added
     * through storeData.
     */
    private JSONObject data;
    /**
     * Stays null unless the parsed JSON held a non-null callback value.
     */
    private String callback;

    /**
     * Create a DIDLocalData object from JSON.
     * @param jsonAsString JSON
     * @throws LocalDataException
     */
    @DIDInternalElement
    public DIDLocalData(String jsonAsString) throws LocalDataException {
        // The instance is both this and target of the join point. The args order {this, json,
        // joinPoint} matches the casts in AjcClosure3, which runs parseInto as the constructor
        // body.
        JoinPoint joinPoint = Factory.makeJP(lineCountAspectConstructor$jp0, this, this, jsonAsString);
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        Object[] args = {this, jsonAsString, joinPoint};
        aspect.countInvocation(new DIDLocalData$AjcClosure3(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Create a DIDLocalData object from an array of keys. This supplies the desired
     * keys to fetch local data values for.
     * @param keys Data keys to return values for.
     * @return DIDLocalData object with keys in the output JSON.
     */
    @DIDInternalElement
    public static DIDLocalData getDataWithKeys(String... keys) {
        // A static method has no this or target, so both are passed as null.
        JoinPoint joinPoint = Factory.makeJP(lineCountAspectWithKeys$jp9, null, null, keys);
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        Object[] args = {keys, joinPoint};
        return (DIDLocalData) aspect.countInvocation(new DIDLocalData$AjcClosure1(args).linkClosureAndJoinPoint(65536));
    }

    /**
     * Body of getDataWithKeys: it builds {"keys":[...]} and parses that through the constructor.
     * For example, keys "a","b" give data {"a":"","b":""}, and an empty array gives an instance
     * with no data.
     */
    static final DIDLocalData createWithKeys(String[] keys, JoinPoint joinPoint) {
        JSONObject jsonObject = new JSONObject();

        // Need a non null key array to continue.
        if(keys != null) {
            try {
                JSONArray jsonArrayKeys = new JSONArray();
                for (String key : keys) {
                    jsonArrayKeys.put(key);
                }
                jsonObject.put("keys", jsonArrayKeys);
            } catch (JSONException e) {
                // On failure the object may lack keys, which the constructor below then rejects.
                Log.e(TAG, "Unable to put string array into a JSON object.", e);
            }
        }

        DIDLocalData didLocalData = null;

        try {
            // With null keys the text is {}, which parseInto rejects for having neither keys nor
            // data; if that exception reaches this catch, it is logged and null is returned.
            didLocalData = new DIDLocalData(jsonObject.toString());
        } catch (LocalDataException e) {
            Log.e(TAG, "Unable to create a DIDLocalData instance.", e);
        }

        return didLocalData;
    }

    /**
     * Add data to local data json object.
     * @param key The local storage key.
     * @param jsonAsString The local storage value in json format.
     */
    @DIDInternalElement
    public void setData(String key, String jsonAsString) {
        JoinPoint joinPoint = Factory.makeJP(lineCountAspectSetData$jp3, this, this, key, jsonAsString);
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        Object[] args = {this, key, jsonAsString, joinPoint};
        aspect.countInvocation(new DIDLocalData$AjcClosure9(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Body of setData. A null or empty value is ignored and leaves any earlier entry under the key
     * unchanged.
     */
    static final void storeData(DIDLocalData localData, String key, String jsonAsString, JoinPoint joinPoint) {

        if(DIDUtils.isNullOrEmpty(jsonAsString)) {
            return;
        }

        try {
            // Text that parses as an object, such as {"x":1}, is stored nested. Anything else,
            // such as hello or [1], falls to the catch and is stored as the plain string. put
            // replaces an existing key.
            JSONObject json = new JSONObject(jsonAsString);
            localData.data.put(key, json);
        } catch (JSONException e1) {
            try {
                localData.data.put(key, jsonAsString);
            } catch (JSONException e2) {
                // Only the fallback failure is logged; the first parse failure is the normal route
                // for text that is not an object.
                DIDLogger.logException(TAG, e2);
            }
        }
    }

    /**
     * Get data
     * @return Contained json data structure
     */
    @DIDInternalElement
    public JSONObject getData() {
        JoinPoint joinPoint = Factory.makeJP(lineCountAspectGetData$jp4, this, this);
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        Object[] args = {this, joinPoint};
        return (JSONObject) aspect.countInvocation(new DIDLocalData$AjcClosure11(args).linkClosureAndJoinPoint(69648));
    }

    static final JSONObject readData(DIDLocalData localData, JoinPoint joinPoint) {
        // Returns the field itself, so changes the caller makes show in later formatResponse
        // output.
        return localData.data;
    }

    /**
     * If callback is set.
     * @return true or false
     */
    @DIDInternalElement
    public boolean hasCallback() {
        JoinPoint joinPoint = Factory.makeJP(lineCountAspectHasCallback$jp1, this, this);
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        Object[] args = {this, joinPoint};
        // Unboxes the Boolean that AjcClosure5 wraps with Conversions.booleanObject.
        return Conversions.booleanValue(aspect.countInvocation(new DIDLocalData$AjcClosure5(args).linkClosureAndJoinPoint(69648)));
    }

    static final boolean isCallbackSet(DIDLocalData localData, JoinPoint joinPoint) {
        // An empty callback string counts as not set.
        return !DIDUtils.isNullOrEmpty(localData.callback);
    }

    /**
     * Get callback
     * @return the set callback
     */
    @DIDInternalElement
    public String getCallback() {
        JoinPoint joinPoint = Factory.makeJP(lineCountAspectGetCallback$jp2, this, this);
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        Object[] args = {this, joinPoint};
        return (String) aspect.countInvocation(new DIDLocalData$AjcClosure7(args).linkClosureAndJoinPoint(69648));
    }

    static final String readCallback(DIDLocalData localData, JoinPoint joinPoint) {
        return localData.callback;
    }

    /**
     * Format data. Allows for null data since data is based off available data JSON object
     * @return the formatted json string
     */
    @DIDInternalElement
    public String formatResponse() {
        JoinPoint joinPoint = Factory.makeJP(lineCountAspectFormatResponse$jp6, this, this);
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        Object[] args = {this, joinPoint};
        return (String) aspect.countInvocation(new DIDLocalData$AjcClosure15(args).linkClosureAndJoinPoint(69648));
    }

    static final String toJsonString(DIDLocalData localData, JoinPoint joinPoint) {

        // Goes through public hasData, so each formatResponse also hands a hasData join point to
        // the aspect.
        if(localData.hasData()) {
            return localData.data.toString();
        }

        // Null when data is null or empty, for example after parsing {"keys":[]}.
        return null;
    }

    @Override
    public String toString() {
        // Can return null, since formatResponse does when there is no data.
        return formatResponse();
    }

    /**
     * Check if the moment to DIDLocalData a valid object with data.
     * @return true or false
     */
    @DIDInternalElement
    public boolean hasData() {
        JoinPoint joinPoint = Factory.makeJP(lineCountAspectHasData$jp5, this, this);
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        Object[] args = {this, joinPoint};
        return Conversions.booleanValue(aspect.countInvocation(new DIDLocalData$AjcClosure13(args).linkClosureAndJoinPoint(69648)));
    }

    static final boolean isDataSet(DIDLocalData localData, JoinPoint joinPoint) {
        JSONObject data = localData.data;
        // An empty object counts as no data, so an instance that only has a callback reports
        // false.
        return data != null && data.length() > 0;
    }

    /**
     * Parse json string into the DIDLocalData object.
     * A LocalDataException is rethrown unchecked so that the closure can call this body.
     * @param localData The DIDLocalData object to fill
     * @param jsonAsString The json to parse and store in the DIDLocalData object
     */
    static final void parseInto(DIDLocalData localData, String jsonAsString, JoinPoint joinPoint) {
        // The outer try funnels every failure, including the checked LocalDataException, into
        // rethrowUnchecked, so the method needs no throws clause.
        try {
            JSONObject json;

            try {
                json = new JSONObject(jsonAsString);
            } catch(Exception e) {
                DIDLogger.logException(TAG, e);
                // LocalDataException is an inner class, so it is created against localData as its
                // enclosing instance.
                throw localData.new LocalDataException();
            }

            // isNull is true both for a missing key and for a JSON null, and either case leaves
            // callback null.
            if(!json.isNull("callback")) {
                try {
                    localData.callback = json.getString("callback");
                } catch(Exception e) {
                    DIDLogger.logException(TAG, e);
                    throw localData.new LocalDataException();
                }
            }

            try {
                // Default data to an empty JSON object
                localData.data = new JSONObject();

                // A non-null keys entry wins over data. When keys is absent or null, get("data")
                // throws if data is missing, so input with neither entry is rejected. Data set to
                // JSON null yields no entries, because it matches neither branch below.
                Object obj = !json.isNull("keys") ? json.get("keys") : json.get("data");

                if (obj instanceof JSONObject) {
                    JSONObject jsonData = (JSONObject) obj;
                    Iterator<String> iterator = jsonData.keys();

                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        // Null values are stored as empty strings, so {"data":{"a":null,"b":"x"}}
                        // gives {"a":"","b":"x"}.
                        String value = !jsonData.isNull(key) ? jsonData.getString(key) : "";
                        localData.data.put(key, value);
                    }
                } else if (obj instanceof JSONArray) {
                    JSONArray jsonArray = (JSONArray) obj;
                    int length = jsonArray.length();

                    for (int i = 0; i < length; i++) {
                        // Each array entry becomes a key with an empty value; a repeated key is
                        // stored once, because put replaces it.
                        String key = jsonArray.getString(i);
                        localData.data.put(key, "");
                    }
                }
            } catch(JSONException e) {
                DIDLogger.logException(TAG, e);
                // Unlike the two failures above, this exception carries the JSON parser's message.
                throw localData.new LocalDataException(e.getLocalizedMessage());
            }
        } catch (Throwable thrown) {
            // rethrowUnchecked always throws; the throw keyword only lets this block end in a
            // throw for flow analysis.
            throw rethrowUnchecked(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Exception used only for local data parsing errors.
     */
    @DIDInternalElement
    public class LocalDataException extends Exception {

        private static final long serialVersionUID = 1L;

        @DIDInternalElement
        public LocalDataException() {
            super("Invalid DIDLocalData object");
            // DIDLocalData.this is the enclosing instance, passed to the aspect as the
            // constructor's first declared parameter.
            JoinPoint joinPoint = Factory.makeJP(lineCountAspectConstructor$jp7, this, this, DIDLocalData.this);
            DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
            Object[] args = {this, DIDLocalData.this, joinPoint};
            aspect.countInvocation(new DIDLocalData$LocalDataException$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        }

        @DIDInternalElement
        public LocalDataException(String message) {
            super(message);
            JoinPoint joinPoint = Factory.makeJP(lineCountAspectConstructor$jp8, this, this, DIDLocalData.this, message);
            DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
            Object[] args = {this, DIDLocalData.this, message, joinPoint};
            aspect.countInvocation(new DIDLocalData$LocalDataException$AjcClosure3(args).linkClosureAndJoinPoint(69648));
        }
    }

    // The inner LocalDataException may hold no static members, so its join points and bodies live here.
    private static void initLocalDataExceptionJoinPoints() {
        // These static parts are registered against LocalDataException. They are built in the
        // outer class's static block, which has run before any exception can be created, since
        // each needs an outer instance.
        Factory factory = new Factory("DIDLocalData.java", LocalDataException.class);
        lineCountAspectConstructor$jp7 = factory.makeSJP("constructor-execution",
                factory.makeConstructorSig("1", "com.evtetec.id.android.localdata.DIDLocalData$LocalDataException", "com.evtetec.id.android.localdata.DIDLocalData", "this$0", ""), 187);
        lineCountAspectConstructor$jp8 = factory.makeSJP("constructor-execution",
                factory.makeConstructorSig("1", "com.evtetec.id.android.localdata.DIDLocalData$LocalDataException", "com.evtetec.id.android.localdata.DIDLocalData:java.lang.String", "this$0:message", ""), 192);
    }

    // The constructors have no work of their own beyond the super call.
    static final void initOuter(LocalDataException exception, DIDLocalData localData, JoinPoint joinPoint) {}

    static final void initOuterMessage(LocalDataException exception, DIDLocalData localData, String message, JoinPoint joinPoint) {}

    /* Generated AspectJ crap */
    private static void initJoinPoints() {
        // Builds one static part per public member; each must exist before that member passes it
        // to Factory.makeJP.
        Factory factory = new Factory("DIDLocalData.java", DIDLocalData.class);
        lineCountAspectWithKeys$jp9 = factory.makeSJP("method-execution",
                factory.makeMethodSig("89", "getDataWithKeys", "com.evtetec.id.android.localdata.DIDLocalData", "[Ljava.lang.String;", "keys", "", "com.evtetec.id.android.localdata.DIDLocalData"), 39);
        lineCountAspectConstructor$jp0 = factory.makeSJP("constructor-execution",
                factory.makeConstructorSig("1", "com.evtetec.id.android.localdata.DIDLocalData", "java.lang.String", "jsonAsString", "com.evtetec.id.android.localdata.DIDLocalData$LocalDataException"), 71);
        lineCountAspectHasCallback$jp1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "hasCallback", "com.evtetec.id.android.localdata.DIDLocalData", "", "", "", "boolean"), 115);
        lineCountAspectGetCallback$jp2 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getCallback", "com.evtetec.id.android.localdata.DIDLocalData", "", "", "", "java.lang.String"), 123);
        lineCountAspectSetData$jp3 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setData", "com.evtetec.id.android.localdata.DIDLocalData", "java.lang.String:java.lang.String", "key:jsonAsString", "", "void"), 133);
        lineCountAspectGetData$jp4 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getData", "com.evtetec.id.android.localdata.DIDLocalData", "", "", "", "org.json.JSONObject"), 157);
        lineCountAspectHasData$jp5 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "hasData", "com.evtetec.id.android.localdata.DIDLocalData", "", "", "", "boolean"), 165);
        lineCountAspectFormatResponse$jp6 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "formatResponse", "com.evtetec.id.android.localdata.DIDLocalData", "", "", "", "java.lang.String"), 173);
    }

    static {
        // Both calls finish during class initialization, which precedes any constructor or static
        // method of this class.
        initJoinPoints();
        initLocalDataExceptionJoinPoints();
    }

    /**
     * These declarations follow the static block, so an = null initializer added here would run
     * after it and erase the assigned static parts.
     */
    private static JoinPoint.StaticPart lineCountAspectHasCallback$jp1;
    private static JoinPoint.StaticPart lineCountAspectGetCallback$jp2;
    private static JoinPoint.StaticPart lineCountAspectConstructor$jp0;
    private static JoinPoint.StaticPart lineCountAspectSetData$jp3;
    private static JoinPoint.StaticPart lineCountAspectGetData$jp4;
    private static JoinPoint.StaticPart lineCountAspectHasData$jp5;
    private static JoinPoint.StaticPart lineCountAspectFormatResponse$jp6;

    private static JoinPoint.StaticPart lineCountAspectWithKeys$jp9;
    private static JoinPoint.StaticPart lineCountAspectConstructor$jp7;
    private static JoinPoint.StaticPart lineCountAspectConstructor$jp8;
}
