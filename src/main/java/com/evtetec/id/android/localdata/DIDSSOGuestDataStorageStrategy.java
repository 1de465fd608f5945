/*
 * Decorates a fallback guest data storage strategy. Reads and clears go straight to the fallback.
 * Guest writes also copy the current DIDGuest into account-manager SSO storage, with the token's
 * access token and ttl blanked, and set a login flag in the did_sso_data preferences. Each public
 * method builds a join point and a closure so the invocation-count advice can wrap it, and the
 * closure calls a static method holding the real body. Both write paths call the fallback before
 * touching SSO storage, so an SSO failure comes after the local write. removeAccountCache and
 * clearDataAndLogout erase the shared copy and the preferences.
 */
package com.evtetec.id.android.localdata;

import android.content.Context;
import android.content.SharedPreferences;

import com.evtetec.id.android.DIDGuest;
import com.evtetec.id.android.DIDLogger;
import com.evtetec.id.android.DIDSessionConfig;
import com.evtetec.id.android.DIDToken;
import com.evtetec.id.android.DIDUtils;
import com.evtetec.id.android.localdata.sso.DIDAccountManagerBasedSSOStorage;
import com.evtetec.id.android.localdata.sso.DIDSSOProperties;
import com.evtetec.id.android.localdata.sso.DIDSSOStorage;
import com.evtetec.id.android.log.DIDInvocationCountAspect;
import com.evtetec.id.android.processor.DIDInternalElement;

import java.util.Iterator;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A strategy that uses the Android Account Manager to store and manage
 * user credentials to provide SSO.
 *
 */
@DIDInternalElement
class DIDSSOGuestDataStorageStrategy implements DIDGuestDataStorageStrategy {

    /**
     * Log tag for exceptions caught while building or saving SSO properties.
     */
    private final static String TAG = DIDSSOGuestDataStorageStrategy.class.getSimpleName();

    /**
     * Stored in every saved SSO properties set as the app package that wrote it.
     */
    private final String packageName;
    private final DIDGuestDataStorageStrategy fallbackStorage;
    /**
     * Only written and cleared by this class: storeSsoProperties saves to it, and
     * removeAccountCache clears it. No read goes through it.
     */
    private final DIDSSOStorage ssoStorage;
    /**
     * The did_sso_data file, which the initialization strategy also opens by name to read the
     * login flag.
     */
    private final SharedPreferences preferences;
    /**
     * Singleton. The first getInstance call fixes the context and fallback, and the arguments of
     * later calls are ignored.
     */
    private static DIDSSOGuestDataStorageStrategy instance = null;

    private static JoinPoint.StaticPart clearDataAndLogoutJoinPoint;
    private static JoinPoint.StaticPart removeAccountCacheJoinPoint;
    private static JoinPoint.StaticPart setGuestDataJoinPoint;
    private static JoinPoint.StaticPart clearSessionDataJoinPoint;
    private static JoinPoint.StaticPart getGuestDataJoinPoint;
    private static JoinPoint.StaticPart getDataJoinPoint;
    private static JoinPoint.StaticPart clearDataJoinPoint;
    private static JoinPoint.StaticPart setDataJoinPoint;
    private static JoinPoint.StaticPart getInstanceJoinPoint;

    /**
     * Builds one static join point description per advised method. The static block runs it at
     * class initialization, before any method can use these fields.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("DIDSSOGuestDataStorageStrategy.java", DIDSSOGuestDataStorageStrategy.class);
        getInstanceJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "getInstance", "com.evtetec.id.android.localdata.DIDSSOGuestDataStorageStrategy", "android.content.Context:com.evtetec.id.android.localdata.DIDGuestDataStorageStrategy", "context:defaultStrategy", "", "com.evtetec.id.android.localdata.DIDSSOGuestDataStorageStrategy"), 51);
        setDataJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setData", "com.evtetec.id.android.localdata.DIDSSOGuestDataStorageStrategy", "android.content.Context:com.evtetec.id.android.localdata.DIDLocalData", "context:data", "", "void"), 63);
        getDataJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getData", "com.evtetec.id.android.localdata.DIDSSOGuestDataStorageStrategy", "com.evtetec.id.android.localdata.DIDLocalData", "data", "", "com.evtetec.id.android.localdata.DIDLocalData"), 91);
        clearDataJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "clearData", "com.evtetec.id.android.localdata.DIDSSOGuestDataStorageStrategy", "com.evtetec.id.android.localdata.DIDLocalData", "data", "", "void"), 97);
        clearSessionDataJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "clearSessionData", "com.evtetec.id.android.localdata.DIDSSOGuestDataStorageStrategy", "", "", "", "void"), 103);
        getGuestDataJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getGuestData", "com.evtetec.id.android.localdata.DIDSSOGuestDataStorageStrategy", "", "", "", "org.json.JSONObject"), 109);
        setGuestDataJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setGuestData", "com.evtetec.id.android.localdata.DIDSSOGuestDataStorageStrategy", "java.lang.String", "guest", "", "void"), 118);
        clearDataAndLogoutJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "clearDataAndLogout", "com.evtetec.id.android.localdata.DIDSSOGuestDataStorageStrategy", "", "", "", "void"), 132);
        removeAccountCacheJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "removeAccountCache", "com.evtetec.id.android.localdata.DIDSSOGuestDataStorageStrategy", "", "", "", "void"), 140);
    }

    static {
        initJoinPoints();
    }

    /**
     * Every advised method below has this shape: a join point with the call's target and
     * arguments, then a closure whose state array order must match the casts in its run method.
     */
    @DIDInternalElement
    public static DIDSSOGuestDataStorageStrategy getInstance(Context context, DIDGuestDataStorageStrategy defaultStorage) {
        JoinPoint joinPoint = Factory.makeJP(getInstanceJoinPoint, null, null, context, defaultStorage);
        // the body runs inside the invocation-count advice
        return (DIDSSOGuestDataStorageStrategy) DIDInvocationCountAspect.aspectOf().countInvocation(new DIDSSOGuestDataStorageStrategy$AjcClosure1(new Object[]{context, defaultStorage, joinPoint}).linkClosureAndJoinPoint(65536));
    }

    static final DIDSSOGuestDataStorageStrategy createInstance(Context context, DIDGuestDataStorageStrategy defaultStorage, JoinPoint joinPoint) {
        if (instance == null) {
            instance = new DIDSSOGuestDataStorageStrategy(context, defaultStorage);
        }
        return instance;
    }

    /**
     * Reads the package name and opens the preferences once. The SSO storage is built on the same
     * context.
     */
    private DIDSSOGuestDataStorageStrategy(Context context, DIDGuestDataStorageStrategy fallbackStrategy) {
        this.packageName = context.getPackageName();
        this.fallbackStorage = fallbackStrategy;
        this.ssoStorage = new DIDAccountManagerBasedSSOStorage(context);
        preferences = context.getSharedPreferences("did_sso_data", Context.MODE_PRIVATE);
    }

    /**
     * Accessor to get data.
     * 
     * @param data
     *            Locally-stored data.
     * @return Locally-stored data.
     */
    @Override
    @DIDInternalElement
    public DIDLocalData getData(DIDLocalData data) {
        JoinPoint joinPoint = Factory.makeJP(getDataJoinPoint, this, this, data);
        return (DIDLocalData) DIDInvocationCountAspect.aspectOf().countInvocation(new DIDSSOGuestDataStorageStrategy$AjcClosure5(new Object[]{this, data, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    /**
     * Reads come only from the fallback; the SSO copy is never consulted here.
     */
    static final DIDLocalData getDataImpl(DIDSSOGuestDataStorageStrategy thiz, DIDLocalData data, JoinPoint joinPoint) {
        return thiz.fallbackStorage.getData(data);
    }

    /**
     * Clears data.
     * 
     * @param data Locally-stored data to clear.
     */
    @Override
    @DIDInternalElement
    public void clearData(DIDLocalData data) {
        JoinPoint joinPoint = Factory.makeJP(clearDataJoinPoint, this, this, data);
        DIDInvocationCountAspect.aspectOf().countInvocation(new DIDSSOGuestDataStorageStrategy$AjcClosure7(new Object[]{this, data, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    /**
     * Clears only the fallback copy; the SSO properties and login flag stay until
     * removeAccountCache runs.
     */
    static final void clearDataImpl(DIDSSOGuestDataStorageStrategy thiz, DIDLocalData data, JoinPoint joinPoint) {
        thiz.fallbackStorage.clearData(data);
    }

    /**
     * Set data to the local data strategy.
     * 
     * @param data Data to store.
     * @param context App's context.
     */
    @Override
    @DIDInternalElement
    public void setData(Context context, DIDLocalData data) {
        JoinPoint joinPoint = Factory.makeJP(setDataJoinPoint, this, this, context, data);
        DIDInvocationCountAspect.aspectOf().countInvocation(new DIDSSOGuestDataStorageStrategy$AjcClosure3(new Object[]{this, context, data, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    /**
     * Stores data through the fallback, then looks for the guest key among the data's top-level
     * keys. On a match, the SSO copy is built from the live DIDGuest instance, not from the value
     * held in data.
     */
    static final void setDataImpl(DIDSSOGuestDataStorageStrategy thiz, Context context, DIDLocalData data, JoinPoint joinPoint) {
        thiz.fallbackStorage.setData(context, data);
        JSONObject mapData = data.getData();
        if (!DIDUtils.isNullOrEmpty(mapData)) {
            String guestKey = thiz.getGuestKey();
            for (Iterator<String> iterator = mapData.keys(); iterator.hasNext(); ) {
                String key = iterator.next();

                try {
                    if (key.equals(guestKey)) {
                        // store guest in account
                        thiz.storeSsoProperties(DIDGuest.getInstance().getGuestJSON());
                        thiz.setSsoLoginFlag();
                        // JSON keys are unique, so no later key can match; breaking only ends the
                        // scan early.
                        break;
                    }
                } catch (Exception ex) {
                    DIDLogger.logException(TAG, ex);
                }
            }
        }
    }

    /**
     * Removes the SSO data stored in the account manager and clears the SSO preferences.
     * */
    @Override
    @DIDInternalElement
    public void removeAccountCache() {
        JoinPoint joinPoint = Factory.makeJP(removeAccountCacheJoinPoint, this, this);
        DIDInvocationCountAspect.aspectOf().countInvocation(new DIDSSOGuestDataStorageStrategy$AjcClosure17(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    /**
     * Clears the account-manager copy, then removes every key from the did_sso_data preferences,
     * the login flag included. A later sync therefore finds neither properties nor flag.
     */
    static final void removeAccountCacheImpl(DIDSSOGuestDataStorageStrategy thiz, JoinPoint joinPoint) {
        thiz.ssoStorage.clear();
        thiz.clearPreferences();
    }

    /**
     * Clears data stored for the session.
     */
    @Override
    @DIDInternalElement
    public void clearSessionData() {
        JoinPoint joinPoint = Factory.makeJP(clearSessionDataJoinPoint, this, this);
        DIDInvocationCountAspect.aspectOf().countInvocation(new DIDSSOGuestDataStorageStrategy$AjcClosure9(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    /**
     * Only the fallback session data is cleared; the SSO properties and the flag are untouched.
     */
    static final void clearSessionDataImpl(DIDSSOGuestDataStorageStrategy thiz, JoinPoint joinPoint) {
        thiz.fallbackStorage.clearSessionData();
    }

    /**
     * Clears session data and logs user out.
     */
    @Override
    @DIDInternalElement
    public void clearDataAndLogout() {
        JoinPoint joinPoint = Factory.makeJP(clearDataAndLogoutJoinPoint, this, this);
        DIDInvocationCountAspect.aspectOf().countInvocation(new DIDSSOGuestDataStorageStrategy$AjcClosure15(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    /**
     * Shared data is cleared first, through the advised removeAccountCache so that call is also
     * counted. Then the fallback clears its data and logs out.
     */
    static final void clearDataAndLogoutImpl(DIDSSOGuestDataStorageStrategy thiz, JoinPoint joinPoint) {
        thiz.removeAccountCache();
        thiz.fallbackStorage.clearDataAndLogout();
    }

    /**
     * Sets guest data to the local data strategy.
     * 
     * @param guest Guest data to store.
     */
    @Override
    @DIDInternalElement
    public void setGuestData(String guest) {
        JoinPoint joinPoint = Factory.makeJP(setGuestDataJoinPoint, this, this, guest);
        DIDInvocationCountAspect.aspectOf().countInvocation(new DIDSSOGuestDataStorageStrategy$AjcClosure13(new Object[]{this, guest, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    /**
     * Writes the string to the fallback. Then, only if DIDGuest has a guest, it copies the live
     * guest JSON (not the string passed in) into SSO storage and sets the flag.
     */
    static final void setGuestDataImpl(DIDSSOGuestDataStorageStrategy thiz, String guest, JoinPoint joinPoint) {
        thiz.fallbackStorage.setGuestData(guest);
        DIDGuest guestInstance = DIDGuest.getInstance();
        if (guestInstance.hasGuest()) {
            thiz.storeSsoProperties(guestInstance.getGuestJSON());
            // set a flag for further syncing
            thiz.setSsoLoginFlag();
        }
    }

    /**
     * Gets data stored for guest.
     * 
     * @return Guest data stored locally.
     */
    @Override
    @DIDInternalElement
    public JSONObject getGuestData() {
        JoinPoint joinPoint = Factory.makeJP(getGuestDataJoinPoint, this, this);
        return (JSONObject) DIDInvocationCountAspect.aspectOf().countInvocation(new DIDSSOGuestDataStorageStrategy$AjcClosure11(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    /**
     * Served entirely by the fallback storage.
     */
    static final JSONObject getGuestDataImpl(DIDSSOGuestDataStorageStrategy thiz, JoinPoint joinPoint) {
        return thiz.fallbackStorage.getGuestData();
    }

    /**
     * Builds the key that setDataImpl matches against: the client ID followed by .guest, so a
     * client ID of abc gives abc.guest.
     */
    private String getGuestKey() {
        return DIDSessionConfig.getClientId() + ".guest";
    }

    private void storeSsoProperties(JSONObject guestJSON) {
        JSONObject guest = null;
        try {
            // Makes a copy by serializing and reparsing guestJSON, so blanking token fields below
            // leaves the live guest JSON untouched.
            guest = new JSONObject(guestJSON.toString());
        } catch (JSONException e) {
            DIDLogger.logException(TAG, e);
        }

        // Nothing is saved without a usable copy or without a token object in it.
        if (!DIDUtils.isNullOrEmpty(guest)) {
            if (DIDUtils.hasKey(guest, "token")) {
                try {
                    // The token is read before any fields are blanked, so the grant time, refresh
                    // token, SWID and refresh expiry enter the properties with their real values.
                    DIDToken token = new DIDToken(guest.getJSONObject("token"));

                    DIDSSOProperties.SSOPropertiesBuilder ssoBuilder = new DIDSSOProperties.SSOPropertiesBuilder()
                            .initialGrantTime(token.getInitialGrantTime())
                            .refreshToken(token.getRefreshToken())
                            .swid(token.getSWID())
                            .ssoNamespace(DIDSessionConfig.getSSONamespace())
                            .refreshTokenExpires(token.getRefreshTokenExpiration())
                            .ssoAppPackageName(this.packageName);

                    // remove access token & ttl before persisting the sso properties
                    JSONObject tokenJSON = guest.getJSONObject("token");
                    // getJSONObject returns the nested object itself, so these puts change the
                    // copy's token in place. All other token fields are kept in the user data.
                    tokenJSON.put("access_token", "");
                    tokenJSON.put("ttl", "");

                    // The user data is the whole copied guest after blanking, which
                    // syncGuestWithSso later parses for its profile.
                    ssoBuilder.userData(guest.toString());

                    this.ssoStorage.saveProperties(ssoBuilder.build());
                } catch (JSONException e) {
                    DIDLogger.logException(TAG, e);
                }
            }
        }
    }

    /**
     * apply updates the in-memory preferences at once and writes to disk in the background. This
     * flag is what hasSsoLoginFlag in the initialization strategy reads.
     */
    private void setSsoLoginFlag() {
        SharedPreferences.Editor preferencesEditor = preferences.edit();
        // save flag to file storage
        preferencesEditor.putBoolean("did_sso_login_flag", true);
        preferencesEditor.apply();
    }

    /**
     * Removes the keys one by one through a single editor. When the map has no keys, no editor is
     * created.
     */
    private void clearPreferences() {
        Map<String, ?> preferenceMap = preferences.getAll();
        if (!preferenceMap.isEmpty()) {
            SharedPreferences.Editor preferencesEditor = preferences.edit();
            Iterator<String> keys = preferenceMap.keySet().iterator();

            while (keys.hasNext()) {
                preferencesEditor.remove(keys.next());
            }

            preferencesEditor.apply();
        }
    }
}
