/*
 * Persists guest session values and the guest record in an encrypted SharedPreferences file,
 * did_local_data, under keys prefixed did.session.. Each public method builds a join point from a
 * static part prepared in initJoinPoints, packs it with its arguments into a closure, and
 * DIDInvocationCountAspect proceeds from that closure into the matching static do-method; setData
 * and setGuestData add a second closure so TraceAspect runs inside the count. A single lazily
 * created instance owns the preferences. Guest and timestamp keys are scoped by
 * DIDSessionConfig.getClientId, and clearing the guest also resets DIDGuest with update(null).
 */
package com.evtetec.id.android.localdata;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.evtetec.id.android.DIDGuest;
import com.evtetec.id.android.DIDLogger;
import com.evtetec.id.android.DIDSessionConfig;
import com.evtetec.id.android.DIDUtils;
import com.evtetec.id.android.annotation.DIDTrace;
import com.evtetec.id.android.annotation.TraceAspect;
import com.evtetec.id.android.fingerprint.DIDFingerprintSupport;
import com.evtetec.id.android.log.DIDInvocationCountAspect;
import com.evtetec.id.android.processor.DIDInternalElement;

import java.util.Iterator;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import org.json.JSONException;
import org.json.JSONObject;

@DIDInternalElement
public class DIDDefaultGuestDataStorageStrategy implements DIDGuestDataStorageStrategy {
    static {
        // Runs before any public method can call Factory.makeJP, so the static parts are never
        // null there; the StaticPart fields declare no initializer, so nothing later in class
        // initialisation overwrites them.
        initJoinPoints();
    }

    /**
     * All reads and writes go here; a session key k is stored as did.session.k, so the guest
     * record lives at did.session.<clientId>.guest.
     */
    private final SharedPreferences preferences;
    private static final String TAG = DIDDefaultGuestDataStorageStrategy.class.getSimpleName();
    /**
     * Set on the first getInstance call and returned afterwards, so only the first Context opens
     * the preferences.
     */
    private static DIDDefaultGuestDataStorageStrategy instance = null;

    /**
     * Obtain an instance of the implementation of a class that conforms to the the interface <i>DIDGuestDataStorageStrategy</i>.
     *
     * @param context The
     *                {@link Context}
     * @return instance implementation of a class that conforms to the interface <i>DIDGuestDataStorageStrategy</i>
     */
    @DIDInternalElement
    public static DIDDefaultGuestDataStorageStrategy getInstance(Context context) {
        // Static method, so makeJP gets null for this and target; the count advice proceeds
        // through ObtainInstanceClosure into obtainInstance and the result is cast back.
        JoinPoint joinPoint = Factory.makeJP(getInstanceJoinPoint, null, null, context);
        return (DIDDefaultGuestDataStorageStrategy) DIDInvocationCountAspect.aspectOf().countInvocation(new DIDDefaultGuestDataStorageStrategy$ObtainInstanceClosure(new Object[]{context, joinPoint}).linkClosureAndJoinPoint(65536));
    }

    private DIDDefaultGuestDataStorageStrategy(Context context) {
        // Opened with the Context of the first getInstance call.
        preferences = EncryptedSharedPreferences.create(context, "did_local_data");
    }

    /**
     * Retrieve and return a closure for the <i>DIDGuestDataStorage</i> interface.
     *
     * @param localdata The {@link DIDLocalData} to use to hold values.
     * @return localData with values from the <i>DIDGuestDataStorage</i> interface
     */
    @DIDInternalElement
    @Override
    public DIDLocalData getData(DIDLocalData localdata) {
        JoinPoint joinPoint = Factory.makeJP(getDataJoinPoint, this, this, localdata);
        // The returned object is the same DIDLocalData passed in, filled in place by doGetData.
        return (DIDLocalData) DIDInvocationCountAspect.aspectOf().countInvocation(new DIDDefaultGuestDataStorageStrategy$GetDataClosure(new Object[]{this, localdata, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    /**
     * Set or update values for the <i>DIDGuestDataStorage</i> interface.
     *
     * @param context   The {@link Context} to use.
     * @param localdata The {@link DIDLocalData} holding values to set for the
     */
    @DIDTrace
    @DIDInternalElement
    @Override
    public void setData(Context context, DIDLocalData localdata) {
        JoinPoint joinPoint = Factory.makeJP(setDataJoinPoint, this, this, context, localdata);
        // Uses SetDataTracedClosure, so the count advice runs doSetDataTraced, which places the
        // trace advice around doSetData; counting wraps tracing.
        DIDInvocationCountAspect.aspectOf().countInvocation(new DIDDefaultGuestDataStorageStrategy$SetDataTracedClosure(new Object[]{this, context, localdata, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    /**
     * Clear values for the closure within the <i>DIDGuestDataStorage</i> interface.
     *
     * @param localdata the {@link DIDLocalData} for the closure
     */
    @DIDInternalElement
    @Override
    public void clearData(DIDLocalData localdata) {
        JoinPoint joinPoint = Factory.makeJP(clearDataJoinPoint, this, this, localdata);
        // Proceeds via ClearDataClosure into doClearData.
        DIDInvocationCountAspect.aspectOf().countInvocation(new DIDDefaultGuestDataStorageStrategy$ClearDataClosure(new Object[]{this, localdata, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    /**
     * One static part per advised method, each handed to Factory.makeJP by that method to describe
     * its execution.
     */
    private static JoinPoint.StaticPart setDataJoinPoint;
    private static JoinPoint.StaticPart getDataJoinPoint;
    private static JoinPoint.StaticPart clearDataJoinPoint;
    private static JoinPoint.StaticPart clearSessionDataJoinPoint;
    private static JoinPoint.StaticPart getGuestDataJoinPoint;
    private static JoinPoint.StaticPart setGuestDataJoinPoint;
    private static JoinPoint.StaticPart clearDataAndLogoutJoinPoint;
    private static JoinPoint.StaticPart getInstanceJoinPoint;
    private static JoinPoint.StaticPart removeAccountCacheJoinPoint;

    /**
     * Each signature string lists modifiers, name, declaring type, parameter types and names, and
     * return type; renaming a method or changing its parameters needs the matching entry here
     * updated.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("DIDDefaultGuestDataStorageStrategy.java", DIDDefaultGuestDataStorageStrategy.class);

        getInstanceJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "getInstance", "com.evtetec.id.android.localdata.DIDDefaultGuestDataStorageStrategy", "android.content.Context", "context", "", "com.evtetec.id.android.localdata.DIDDefaultGuestDataStorageStrategy"), 66);
        setDataJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setData", "com.evtetec.id.android.localdata.DIDDefaultGuestDataStorageStrategy", "android.content.Context:com.evtetec.id.android.localdata.DIDLocalData", "context:data", "", "void"), 76);
        getDataJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getData", "com.evtetec.id.android.localdata.DIDDefaultGuestDataStorageStrategy", "com.evtetec.id.android.localdata.DIDLocalData", "data", "", "com.evtetec.id.android.localdata.DIDLocalData"), 111);
        clearDataJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "clearData", "com.evtetec.id.android.localdata.DIDDefaultGuestDataStorageStrategy", "com.evtetec.id.android.localdata.DIDLocalData", "data", "", "void"), 144);
        clearSessionDataJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "clearSessionData", "com.evtetec.id.android.localdata.DIDDefaultGuestDataStorageStrategy", "", "", "", "void"), 209);
        getGuestDataJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getGuestData", "com.evtetec.id.android.localdata.DIDDefaultGuestDataStorageStrategy", "", "", "", "org.json.JSONObject"), 235);
        setGuestDataJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setGuestData", "com.evtetec.id.android.localdata.DIDDefaultGuestDataStorageStrategy", "java.lang.String", "guest", "", "void"), 255);
        clearDataAndLogoutJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "clearDataAndLogout", "com.evtetec.id.android.localdata.DIDDefaultGuestDataStorageStrategy", "", "", "", "void"), 289);
        removeAccountCacheJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "removeAccountCache", "com.evtetec.id.android.localdata.DIDDefaultGuestDataStorageStrategy", "", "", "", "void"), 296);
    }

    @Override
    @DIDInternalElement
    public void removeAccountCache() {
        JoinPoint joinPoint = Factory.makeJP(removeAccountCacheJoinPoint, this, this);
        DIDInvocationCountAspect.aspectOf().countInvocation(new DIDDefaultGuestDataStorageStrategy$RemoveAccountCacheClosure(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    /**
     * Creates the strategy only while instance is null and otherwise returns the existing one; the
     * join point is not read.
     */
    static final DIDDefaultGuestDataStorageStrategy obtainInstance(Context context, JoinPoint jp) {
        if (instance == null) {
            instance = new DIDDefaultGuestDataStorageStrategy(context);
        }
        return instance;
    }

    /**
     * Writes every key of the DIDLocalData JSON through one editor committed once at the end; null
     * or empty JSON writes nothing. Example: {"email":"a@b","x":null} puts did.session.email=a@b
     * and removes did.session.x.
     */
    static final void doSetData(DIDDefaultGuestDataStorageStrategy strategy, Context context, DIDLocalData localdata, JoinPoint jp) {
        DIDLogger.debug(TAG, "setData() called.");
        JSONObject exactData = localdata.getData();
        String key;
        if (!DIDUtils.isNullOrEmpty(exactData)) {
            SharedPreferences.Editor editor = strategy.preferences.edit();
            Iterator keys = exactData.keys();
            while (keys.hasNext()) {
                key = (String) keys.next();
                try {
                    // The guest key is not written by this editor; setGuestData, with its own
                    // editor and advice, updates DIDGuest and stores the record it reports.
                    if (key.equals(strategy.guestKey())) {
                        strategy.setGuestData(exactData.getString(key));
                    } else if (exactData.isNull(key)) {
                        editor.remove("did.session." + key);
                    } else {
                        String value = exactData.getString(key);
                        // A password is replaced by its fingerprint-encrypted form before storing.
                        if (key.equals("password")) {
                            value = strategy.encryptPassword(context, value);
                        }
                        // A null from encryptPassword skips the put, leaving any earlier stored
                        // password as it was.
                        if (value != null) {
                            editor.putString("did.session." + key, value);
                        }
                    }
                } catch (JSONException ex) {
                    // A bad key is logged and the loop continues with the rest.
                    DIDLogger.logException(TAG, ex);
                }
            }
            // One apply commits every put and remove from this call together; the disk write
            // itself happens asynchronously.
            editor.apply();
        }
    }

    static final void doSetDataTraced(DIDDefaultGuestDataStorageStrategy strategy, Context context, DIDLocalData localdata, JoinPoint jp) {
        // Second layer of setData: repacks the same four values into SetDataClosure so
        // TraceAspect.traceExecution runs around doSetData.
        TraceAspect.aspectOf().traceExecution(new DIDDefaultGuestDataStorageStrategy$SetDataClosure(new Object[]{strategy, context, localdata, jp}).linkClosureAndJoinPoint(69648));
    }

    /**
     * Returns the encrypted password, or null with a warning logged when the device is below API
     * 23 or DIDFingerprintSupport.getInstance returns null.
     */
    private String encryptPassword(Context context, String cachedValue) {
        DIDFingerprintSupport fingerprintSupport = null;
        if (Build.VERSION.SDK_INT >= 23) {
            fingerprintSupport = DIDFingerprintSupport.getInstance(context);
        }

        if (fingerprintSupport != null) {
            return fingerprintSupport.encrypt(cachedValue);
        }
        DIDLogger.warn(TAG, "Unable to encrypt and store password.  Fingerprint support not available.");
        return null;
    }

    /**
     * Treats the keys already in the DIDLocalData as the list to load, replacing each value with
     * the string stored under did.session.<key>, or an empty string when none is stored; null or
     * empty JSON is returned untouched.
     */
    static final DIDLocalData doGetData(DIDDefaultGuestDataStorageStrategy strategy, DIDLocalData localdata, JoinPoint jp) {
        DIDLogger.debug(TAG, "getData() called.");
        JSONObject exactData = localdata.getData();
        if (!DIDUtils.isNullOrEmpty(exactData)) {
            Iterator keys = exactData.keys();
            while (keys.hasNext()) {
                String key = (String) keys.next();
                if (key.equals(strategy.timestampKey())) {
                    // The timestamp is the later of the stored time and the token's initial grant
                    // time: stored 1000 and grant 1500 gives the ISO 8601 form of 1500.
                    localdata.setData(key, DIDUtils.toISO8601Time(Math.max(DIDUtils.toUnixTime(strategy.preferences.getString("did.session." + key, "")), DIDGuest.getInstance().getTokenInternal().getInitialGrantTime())));
                } else {
                    localdata.setData(key, strategy.preferences.getString("did.session." + key, ""));
                }
            }
        }
        return localdata;
    }

    /**
     * Removes did.session.<key> for every key named in the DIDLocalData, whatever its value, with
     * one apply at the end; null or empty JSON does nothing.
     */
    static final void doClearData(DIDDefaultGuestDataStorageStrategy strategy, DIDLocalData localData, JoinPoint jp) {
        DIDLogger.debug(TAG, "clearData() called.");
        JSONObject exactData = localData.getData();
        if (!DIDUtils.isNullOrEmpty(exactData)) {
            SharedPreferences.Editor editor = strategy.preferences.edit();
            Iterator keys = exactData.keys();
            while (keys.hasNext()) {
                String key = (String) keys.next();
                editor.remove("did.session." + key);
                // Clearing the guest key also empties DIDGuest in memory; a GuestException is
                // logged and the remaining keys are still removed.
                if (key.equals(strategy.guestKey())) {
                    try {
                        DIDGuest.getInstance().update(null);
                    } catch (DIDGuest.GuestException exception) {
                        DIDLogger.logException(TAG, exception);
                    }
                }
            }
            editor.apply();
        }
    }

    /**
     * Client-scoped guest key: client id abc gives abc.guest, stored as did.session.abc.guest.
     */
    private String guestKey() {
        return DIDSessionConfig.getClientId() + ".guest";
    }

    /**
     * Client-scoped timestamp key, e.g. abc.ts; doGetData merges its value with the token grant
     * time.
     */
    private String timestampKey() {
        return DIDSessionConfig.getClientId() + ".ts";
    }

    /**
     * Clear session data
     */
    @DIDInternalElement
    @Override
    public void clearSessionData() {
        JoinPoint joinPoint = Factory.makeJP(clearSessionDataJoinPoint, this, this);
        // Proceeds via ClearSessionDataClosure into doClearSessionData.
        DIDInvocationCountAspect.aspectOf().countInvocation(new DIDDefaultGuestDataStorageStrategy$ClearSessionDataClosure(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    /**
     * Removes every stored entry whose name contains the current client id, such as the guest and
     * timestamp records; entries without it stay. An empty store returns at once.
     */
    static final void doClearSessionData(DIDDefaultGuestDataStorageStrategy strategy, JoinPoint jp) {
        Map<String, ?> map = strategy.preferences.getAll();
        if (!map.isEmpty()) {
            String clientId = DIDSessionConfig.getClientId();
            SharedPreferences.Editor editor = strategy.preferences.edit();
            Iterator hostIterator = map.keySet().iterator();
            while (hostIterator.hasNext()) {
                String currentKey = (String) hostIterator.next();
                // contains, not startsWith, because stored names begin with did.session. and the
                // client id follows that prefix.
                if (currentKey.contains(clientId)) {
                    editor.remove(currentKey);
                }
            }
            editor.apply();
            // DIDGuest is reset only when the store held entries, after the removals are applied.
            try {
                DIDGuest.getInstance().update(null);
            } catch (DIDGuest.GuestException exception) {
                DIDLogger.logException(TAG, exception);
            }
        }
    }

    /**
     * Clear session data.
     */
    @DIDInternalElement
    @Override
    public void clearDataAndLogout() {
        JoinPoint joinPoint = Factory.makeJP(clearDataAndLogoutJoinPoint, this, this);
        DIDInvocationCountAspect.aspectOf().countInvocation(new DIDDefaultGuestDataStorageStrategy$ClearDataAndLogoutClosure(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    static final void doClearDataAndLogout(DIDDefaultGuestDataStorageStrategy strategy, JoinPoint jp) {
        // Calls the public clearSessionData, so the invocation-count advice runs a second time for
        // the inner call.
        strategy.clearSessionData();
    }

    static final void doRemoveAccountCache(DIDDefaultGuestDataStorageStrategy strategy, JoinPoint jp) {
    }

    /**
     * Set the guest data into the <i>DIDGuestDataStorageStrategy</i> interface implementation from JSON data.
     *
     * @param guest A raw JSON string.
     */
    @DIDTrace
    @DIDInternalElement
    @Override
    public void setGuestData(String guest) {
        JoinPoint joinPoint = Factory.makeJP(setGuestDataJoinPoint, this, this, guest);
        // Goes through SetGuestDataTracedClosure so counting wraps tracing, which wraps
        // doSetGuestData.
        DIDInvocationCountAspect.aspectOf().countInvocation(new DIDDefaultGuestDataStorageStrategy$SetGuestDataTracedClosure(new Object[]{this, guest, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    /**
     * A null or empty string removes the stored guest record; otherwise the record stored is what
     * DIDGuest reports after the update, not the raw input string.
     */
    static final void doSetGuestData(DIDDefaultGuestDataStorageStrategy strategy, String guest, JoinPoint jp) {
        SharedPreferences.Editor editor = strategy.preferences.edit();
        if (DIDUtils.isNullOrEmpty(guest)) {
            editor.remove("did.session." + strategy.guestKey());
        } else {
            JSONObject o = null;
            // If parsing fails the stack trace is printed and o stays null, which is then passed
            // to update.
            try {
                o = new JSONObject(guest);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {
                DIDGuest.getInstance().update(o, true);
            } catch (DIDGuest.GuestException e) {
                e.printStackTrace();
            }

            editor.putString("did.session." + strategy.guestKey(), DIDGuest.getInstance().getGuestJSON().toString());
        }
        editor.apply();
    }

    static final void doSetGuestDataTraced(DIDDefaultGuestDataStorageStrategy strategy, String guest, JoinPoint jp) {
        // Wraps doSetGuestData in SetGuestDataClosure so TraceAspect.traceExecution runs around
        // it.
        TraceAspect.aspectOf().traceExecution(new DIDDefaultGuestDataStorageStrategy$SetGuestDataClosure(new Object[]{strategy, guest, jp}).linkClosureAndJoinPoint(69648));
    }

    /**
     * Get the guest data from the <i>DIDGuestDataStorageStrategy</i> interface implementation. Returns a JSONObject.
     *
     * @return JSONObject The guest data object.
     */
    @DIDInternalElement
    @Override
    public JSONObject getGuestData() {
        JoinPoint joinPoint = Factory.makeJP(getGuestDataJoinPoint, this, this);
        // Cast back from the advice's Object result; null when no guest record is stored.
        return (JSONObject) DIDInvocationCountAspect.aspectOf().countInvocation(new DIDDefaultGuestDataStorageStrategy$GetGuestDataClosure(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    /**
     * Returns the parsed guest record, or null when the entry is missing or empty, or when it is
     * not valid JSON, which is also logged.
     */
    static final JSONObject doGetGuestData(DIDDefaultGuestDataStorageStrategy strategy, JoinPoint jp) {
        String guestDataString = strategy.preferences.getString("did.session." + strategy.guestKey(), null);
        JSONObject guestData = null;
        if (!DIDUtils.isNullOrEmpty(guestDataString)) {
            try {
                guestData = new JSONObject(guestDataString);
            } catch (JSONException exception) {
                DIDLogger.logException(TAG, exception);
            }
        }
        return guestData;
    }
}
