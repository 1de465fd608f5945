package com.evtetec.id.android.localdata;

import android.util.Log;

import com.evtetec.id.android.DIDLogger;
import com.evtetec.id.android.DIDUtils;
import com.evtetec.id.android.log.DIDInvocationCountAspect;
import com.evtetec.id.android.processor.DIDInternalElement;

import java.util.Iterator;

import k.a.a.a;
import k.a.b.a.b_2;
import k.a.b.b.c_2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@DIDInternalElement
public class DIDLocalData {
    private static final String TAG = DIDLocalData.class.getSimpleName();

    /**
     * Stays null until parseInto assigns it. parseInto fills it with string values only, while
     * setData can add JSONObject values.
     */
    private JSONObject data;
    /**
     * Stays null when the input has no "callback" or holds JSON null there.
     */
    private String callback;

    /**
     * Create a DIDLocalData object from JSON.
     * @param jsonAsString JSON
     * @throws LocalDataException
     */
    @DIDInternalElement
    public DIDLocalData(String jsonAsString) throws LocalDataException {
        a joinPoint = c_2.e(lineCountAspectConstructor$jp0, this, this, jsonAsString);
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        // The parsing runs in parseInto through DIDLocalData$AjcClosure3, which reads instance,
        // text and join point in this order. A parse failure arrives here as LocalDataException.
        Object[] args = {this, jsonAsString, joinPoint};
        aspect.countInvocation(new DIDLocalData$AjcClosure3(args).b(69648));
    }

    /**
     * Create a DIDLocalData object from an array of keys. This supplies the desired
     * keys to fetch local data values for.
     * @param keys Data keys to return values for.
     * @return DIDLocalData object with keys in the output JSON.
     */
    @DIDInternalElement
    public static DIDLocalData getDataWithKeys(String... keys) {
        a joinPoint = c_2.e(lineCountAspectWithKeys$jp9, null, null, keys);
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        Object[] args = {keys, joinPoint};
        return (DIDLocalData) aspect.countInvocation(new DIDLocalData$AjcClosure1(args).b(65536));
    }

    static final DIDLocalData createWithKeys(String[] keys, a joinPoint) {
        // Builds {"keys":[...]}. For example, keys "a","b" give data {"a":"","b":""}, and a
        // repeated key yields one entry. An empty array gives empty data, so hasData is false.
        // With null keys the object stays {}, which parseInto rejects for having neither "keys"
        // nor "data", and the catch below then leaves null.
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
                Log.e(TAG, "Unable to put string array into a JSON object.", e);
            }
        }

        DIDLocalData didLocalData = null;

        try {
            didLocalData = new DIDLocalData(jsonObject.toString());
        } catch (LocalDataException e) {
            Log.e(TAG, "Unable to create a DIDLocalData instance.", e);
        }

        // Null when construction failed, so callers must check for it.
        return didLocalData;
    }

    /**
     * Add data to local data json object.
     * @param key The local storage key.
     * @param jsonAsString The local storage value in json format.
     */
    @DIDInternalElement
    public void setData(String key, String jsonAsString) {
        a joinPoint = c_2.f(lineCountAspectSetData$jp3, this, this, key, jsonAsString);
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        Object[] args = {this, key, jsonAsString, joinPoint};
        aspect.countInvocation(new DIDLocalData$AjcClosure9(args).b(69648));
    }

    /**
     * Null or empty input returns early and leaves any existing entry for key untouched. Text that
     * parses as a JSON object is stored as that object. Anything else, such as a plain word or a
     * JSON array, is stored as the raw string. A later call with the same key replaces the earlier
     * value.
     */
    static final void storeData(DIDLocalData localData, String key, String jsonAsString, a joinPoint) {

        if(DIDUtils.isNullOrEmpty(jsonAsString)) {
            return;
        }

        try {
            JSONObject json = new JSONObject(jsonAsString);
            localData.data.put(key, json);
        } catch (JSONException e1) {
            try {
                localData.data.put(key, jsonAsString);
            } catch (JSONException e2) {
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
        a joinPoint = c_2.d(lineCountAspectGetData$jp4, this, this);
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        Object[] args = {this, joinPoint};
        return (JSONObject) aspect.countInvocation(new DIDLocalData$AjcClosure11(args).b(69648));
    }

    /**
     * Returns the live object, not a copy, so changes made by a caller alter this instance and
     * what formatResponse prints.
     */
    static final JSONObject readData(DIDLocalData localData, a joinPoint) {
        return localData.data;
    }

    /**
     * If callback is set.
     * @return true or false
     */
    @DIDInternalElement
    public boolean hasCallback() {
        a joinPoint = c_2.d(lineCountAspectHasCallback$jp1, this, this);
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        Object[] args = {this, joinPoint};
        return b_2.b(aspect.countInvocation(new DIDLocalData$AjcClosure5(args).b(69648)));
    }

    /**
     * Null and empty string both count as no callback.
     */
    static final boolean isCallbackSet(DIDLocalData localData, a joinPoint) {
        return !DIDUtils.isNullOrEmpty(localData.callback);
    }

    /**
     * Get callback
     * @return the set callback
     */
    @DIDInternalElement
    public String getCallback() {
        a joinPoint = c_2.d(lineCountAspectGetCallback$jp2, this, this);
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        Object[] args = {this, joinPoint};
        return (String) aspect.countInvocation(new DIDLocalData$AjcClosure7(args).b(69648));
    }

    static final String readCallback(DIDLocalData localData, a joinPoint) {
        return localData.callback;
    }

    /**
     * Format data. Allows for null data since data is based off available data JSON object
     * @return the formatted json string
     */
    @DIDInternalElement
    public String formatResponse() {
        a joinPoint = c_2.d(lineCountAspectFormatResponse$jp6, this, this);
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        Object[] args = {this, joinPoint};
        return (String) aspect.countInvocation(new DIDLocalData$AjcClosure15(args).b(69648));
    }

    /**
     * Returns null rather than "{}" when data is null or has no entries, and toString passes that
     * null on.
     */
    static final String toJsonString(DIDLocalData localData, a joinPoint) {

        if(localData.hasData()) {
            return localData.data.toString();
        }

        return null;
    }

    @Override
    public String toString() {
        return formatResponse();
    }

    /**
     * Check if the moment to DIDLocalData a valid object with data.
     * @return true or false
     */
    @DIDInternalElement
    public boolean hasData() {
        a joinPoint = c_2.d(lineCountAspectHasData$jp5, this, this);
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        Object[] args = {this, joinPoint};
        return b_2.b(aspect.countInvocation(new DIDLocalData$AjcClosure13(args).b(69648)));
    }

    /**
     * False both before parseInto assigns data and when it holds no entries, e.g. after input
     * {"keys":[]}.
     */
    static final boolean isDataSet(DIDLocalData localData, a joinPoint) {
        JSONObject data = localData.data;
        return data != null && data.length() > 0;
    }

    /**
     * Parse json string into the DIDLocalData object.
     * A LocalDataException is rethrown unchecked so that the closure can call this body.
     * @param localData The DIDLocalData object to fill
     * @param jsonAsString The json to parse and store in the DIDLocalData object
     */
    static final void parseInto(DIDLocalData localData, String jsonAsString, a joinPoint) {
        try {
            JSONObject json;

            try {
                // Any failure here, null input included, is caught as Exception and becomes a
                // LocalDataException with the default message.
                json = new JSONObject(jsonAsString);
            } catch(Exception e) {
                DIDLogger.logException(TAG, e);
                throw localData.new LocalDataException();
            }

            // isNull is true both for a missing key and for JSON null, so either leaves callback
            // unset. The callback is read before data, so a non-string callback fails the whole
            // parse.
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

                // "keys" wins when both are present. If neither is present, get("data") throws
                // JSONException, which becomes a LocalDataException carrying that message.
                Object obj = !json.isNull("keys") ? json.get("keys") : json.get("data");

                // A value of any other type, such as a plain string, leaves data as {} without an
                // error.
                if (obj instanceof JSONObject) {
                    JSONObject jsonData = (JSONObject) obj;
                    Iterator<String> iterator = jsonData.keys();

                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        // Values are kept as strings and JSON null becomes "". Example:
                        // {"data":{"a":"x","b":null}} gives data {"a":"x","b":""}.
                        String value = !jsonData.isNull(key) ? jsonData.getString(key) : "";
                        localData.data.put(key, value);
                    }
                } else if (obj instanceof JSONArray) {
                    JSONArray jsonArray = (JSONArray) obj;
                    int length = jsonArray.length();

                    for (int i = 0; i < length; i++) {
                        // Each element becomes a key with an empty value, and repeated names
                        // collapse into one entry.
                        String key = jsonArray.getString(i);
                        localData.data.put(key, "");
                    }
                }
            } catch(JSONException e) {
                DIDLogger.logException(TAG, e);
                throw localData.new LocalDataException(e.getLocalizedMessage());
            }
        } catch (Throwable thrown) {
            // Every throwable leaves this method unchanged, the checked LocalDataException
            // included. rethrowUnchecked only lifts the checked-exception requirement.
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * T is inferred as RuntimeException at the call site, so no throws clause is needed. The cast
     * is erased and never fails. The method never returns normally; its RuntimeException return
     * type only lets the caller write throw.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Exception used only for local data parsing errors.
     */
    @DIDInternalElement
    public class LocalDataException extends Exception {

        private static a.a_2 lineCountAspectConstructor$jp7 = null;
        private static a.a_2 lineCountAspectConstructor$jp8 = null;
        private static final long serialVersionUID = 1L;

        static {
            initJoinPoints();
        }

        /**
         * As an inner class this needs an enclosing DIDLocalData, hence localData.new in
         * parseInto. DIDLocalData.this goes second into args, where the closure reads it.
         */
        @DIDInternalElement
        public LocalDataException() {
            super("Invalid DIDLocalData object");
            a joinPoint = c_2.e(lineCountAspectConstructor$jp7, this, this, DIDLocalData.this);
            DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
            Object[] args = {this, DIDLocalData.this, joinPoint};
            aspect.countInvocation(new DIDLocalData$LocalDataException$AjcClosure1(args).b(69648));
        }

        private static void initJoinPoints() {
            c_2 factory = new c_2("DIDLocalData.java", LocalDataException.class);
            lineCountAspectConstructor$jp7 = factory.i("constructor-execution",
                    factory.c("1", "com.evtetec.id.android.localdata.DIDLocalData$LocalDataException", "com.evtetec.id.android.localdata.DIDLocalData", "this$0", ""), 187);
            lineCountAspectConstructor$jp8 = factory.i("constructor-execution",
                    factory.c("1", "com.evtetec.id.android.localdata.DIDLocalData$LocalDataException", "com.evtetec.id.android.localdata.DIDLocalData:java.lang.String", "this$0:message", ""), 192);
        }

        @DIDInternalElement
        public LocalDataException(String message) {
            super(message);
            a joinPoint = c_2.f(lineCountAspectConstructor$jp8, this, this, DIDLocalData.this, message);
            DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
            Object[] args = {this, DIDLocalData.this, message, joinPoint};
            aspect.countInvocation(new DIDLocalData$LocalDataException$AjcClosure3(args).b(69648));
        }

        // The constructors have no work of their own beyond the super call.
        static final void initOuter(LocalDataException exception, DIDLocalData localData, a joinPoint) {}

        static final void initOuterMessage(LocalDataException exception, DIDLocalData localData, String message, a joinPoint) {}
    }

    /* Generated AspectJ crap */
    private static void initJoinPoints() {
        c_2 factory = new c_2("DIDLocalData.java", DIDLocalData.class);
        lineCountAspectWithKeys$jp9 = factory.i("method-execution",
                factory.h("89", "getDataWithKeys", "com.evtetec.id.android.localdata.DIDLocalData", "[Ljava.lang.String;", "keys", "", "com.evtetec.id.android.localdata.DIDLocalData"), 39);
        lineCountAspectConstructor$jp0 = factory.i("constructor-execution",
                factory.c("1", "com.evtetec.id.android.localdata.DIDLocalData", "java.lang.String", "jsonAsString", "com.evtetec.id.android.localdata.DIDLocalData$LocalDataException"), 71);
        lineCountAspectHasCallback$jp1 = factory.i("method-execution",
                factory.h("1", "hasCallback", "com.evtetec.id.android.localdata.DIDLocalData", "", "", "", "boolean"), 115);
        lineCountAspectGetCallback$jp2 = factory.i("method-execution",
                factory.h("1", "getCallback", "com.evtetec.id.android.localdata.DIDLocalData", "", "", "", "java.lang.String"), 123);
        lineCountAspectSetData$jp3 = factory.i("method-execution",
                factory.h("1", "setData", "com.evtetec.id.android.localdata.DIDLocalData", "java.lang.String:java.lang.String", "key:jsonAsString", "", "void"), 133);
        lineCountAspectGetData$jp4 = factory.i("method-execution",
                factory.h("1", "getData", "com.evtetec.id.android.localdata.DIDLocalData", "", "", "", "org.json.JSONObject"), 157);
        lineCountAspectHasData$jp5 = factory.i("method-execution",
                factory.h("1", "hasData", "com.evtetec.id.android.localdata.DIDLocalData", "", "", "", "boolean"), 165);
        lineCountAspectFormatResponse$jp6 = factory.i("method-execution",
                factory.h("1", "formatResponse", "com.evtetec.id.android.localdata.DIDLocalData", "", "", "", "java.lang.String"), 173);
    }

    static {
        initJoinPoints();
    }

    /**
     * These fields carry no initializer. They are declared after the static block, so adding "=
     * null" here would run after initJoinPoints and wipe the values it set.
     */
    private static a.a_2 lineCountAspectHasCallback$jp1;
    private static a.a_2 lineCountAspectGetCallback$jp2;
    private static a.a_2 lineCountAspectConstructor$jp0;
    private static a.a_2 lineCountAspectSetData$jp3;
    private static a.a_2 lineCountAspectGetData$jp4;
    private static a.a_2 lineCountAspectHasData$jp5;
    private static a.a_2 lineCountAspectFormatResponse$jp6;

    private static a.a_2 lineCountAspectWithKeys$jp9;
}
