/*
 * Builds DIDLocalData holding the current authenticator and checks whether a stored authenticator
 * names a social provider. The data is JSON of the form {"keys":{"<clientId>.auth":value}}, where
 * the key comes from getAuthKey. The public entry points pass through aspects.
 * createAuthenticatorData is counted, then createLocalData runs. isAuthenticatedViaSocial is
 * counted, then traced, then checkSocialAuthentication runs.
 */
package com.evtetec.id.android;

import com.evtetec.id.android.annotation.DIDTrace;
import com.evtetec.id.android.annotation.TraceAspect;
import com.evtetec.id.android.localdata.DIDGuestDataStorageStrategy;
import com.evtetec.id.android.localdata.DIDLocalData;
import com.evtetec.id.android.log.DIDInvocationCountAspect;
import com.evtetec.id.android.processor.DIDInternalElement;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import org.json.JSONObject;

/**
 * Utilities that should be used to help with Authenticator type conditionals where appropriate.
 */
@DIDInternalElement
public class DIDAuthenticatorUtils {

    // AspectJ join point descriptions for the woven members
    private static JoinPoint.StaticPart isAuthenticatedViaSocialStaticPart;
    private static JoinPoint.StaticPart createAuthenticatorDataStaticPart;

    private static final String TAG;

    /**
     * Authenticator values that count as social. Matching is exact and case-sensitive, because the
     * check uses Set.contains.
     */
    private static final Set<String> SOCIAL_PROVIDERS;

    static {
        // Must run before the public methods, because they pass these static parts to
        // Factory.makeJP.
        initJoinPoints();
        TAG = DIDAuthenticatorUtils.class.getSimpleName();
        SOCIAL_PROVIDERS =
            new HashSet<>(Arrays.asList(
                    "mobile_social",
                    "facebook_token",
                    "google_token",
                    "google_token_v3",
                    "amazon_token",
                    "gamenetwork"
            ));
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("DIDAuthenticatorUtils.java", DIDAuthenticatorUtils.class);
        isAuthenticatedViaSocialStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "isAuthenticatedViaSocial", "com.evtetec.id.android.DIDAuthenticatorUtils",
                "com.evtetec.id.android.localdata.DIDGuestDataStorageStrategy", "storage", "", "boolean"), 44);
        createAuthenticatorDataStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "createAuthenticatorData", "com.evtetec.id.android.DIDAuthenticatorUtils", "", "", "",
                "com.evtetec.id.android.localdata.DIDLocalData"), 59);
    }

    /**
     * Workflow method that creates a new local data object and returns a reference to the new value.
     * @return DIDLocalData object constructed
     */
    @DIDInternalElement
    public static DIDLocalData createAuthenticatorData() {
        // Static method, so the join point has no this or target, only the static part.
        JoinPoint joinPoint = Factory.makeJP(createAuthenticatorDataStaticPart, null, null);
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        Object[] state = {joinPoint};
        return (DIDLocalData) aspect.countInvocation(
                new DIDAuthenticatorUtils$AjcClosure5(state).linkClosureAndJoinPoint(65536));
    }

    /**
     * Returns null instead of throwing when DIDLocalData rejects the JSON. Callers must allow for
     * a null result.
     */
    static final DIDLocalData createLocalData(JoinPoint joinPoint) {

        DIDLocalData localIdData = null;
        try {
            localIdData = new DIDLocalData(buildLocalDataJson());
        } catch (DIDLocalData.LocalDataException lde) {
            DIDLogger.logException(TAG, lde);
        }

        return localIdData;
    }

    /**
     * Returns a default LocalData object instance.  In this case a LocalData object with
     * an empty authentication data value
     * @return DIDLocalData object
     */
    protected static DIDLocalData createDefaultLocalData() {
        DIDLocalData localIdData = null;
        try {
            // Same JSON shape as createLocalData but with an empty authenticator. It serves as the
            // fallback value when nothing is stored.
            localIdData = new DIDLocalData(buildEmptyLocalDataJson());
        } catch (DIDLocalData.LocalDataException lde) {
            DIDLogger.logException(TAG, lde);
        }
        return localIdData;
    }

//---------------------------------------------------------------------------------------------------------------------
//    P R I V A T E   M E T H O D S
//---------------------------------------------------------------------------------------------------------------------

    private static String buildLocalDataJson() {

        String idAuthKey = DIDAuthenticatorUtils.getAuthKey();
        // Reads the authenticator from the current token of the DIDGuest singleton. With org.json,
        // a null value leaves "keys" as an empty object.
        String val = DIDGuest.getInstance().getTokenInternal().getAuthenticator();
        JSONObject obj = new JSONObject();
        JSONObject tempObj = new JSONObject();

        try {
            tempObj.put(idAuthKey, val);
            obj.put("keys", tempObj);
        } catch (Exception e) {
            DIDLogger.logException(TAG, e);
        }

        return obj.toString();
    }


    private static String buildEmptyLocalDataJson() {

        String idAuthKey = DIDAuthenticatorUtils.getAuthKey();
        JSONObject obj = new JSONObject();
        JSONObject tempObj = new JSONObject();

        try {
            tempObj.put(idAuthKey, "");
            obj.put("keys", tempObj);
        } catch (Exception e) {
            DIDLogger.logException(TAG, e);
        }

        return obj.toString();
    }

    /**
     * Determines if the user is authenticated via a social provider.
     * @param dataStorageStrategy The data storage strategy to verify
     * @return True if user is authenticated via social, false otherwise
     */
    @DIDTrace
    @DIDInternalElement
    public static boolean isAuthenticatedViaSocial(DIDGuestDataStorageStrategy dataStorageStrategy) {
        // Static method, so the join point records only the storage strategy as its argument.
        JoinPoint joinPoint = Factory.makeJP(isAuthenticatedViaSocialStaticPart, null, null, dataStorageStrategy);
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        Object[] state = {dataStorageStrategy, joinPoint};
        return Conversions.booleanValue(aspect.countInvocation(
                new DIDAuthenticatorUtils$AjcClosure3(state).linkClosureAndJoinPoint(65536)));
    }

    static final boolean checkSocialAuthentication(DIDGuestDataStorageStrategy dataStorageStrategy,
                                                   JoinPoint joinPoint) {

        // A null strategy means no stored data, so the user is treated as not socially
        // authenticated.
        if (dataStorageStrategy == null) {
            return false;
        }

        // The default data is passed in; it is presumably what getData returns when nothing is
        // stored. Its empty authenticator string is not in the provider set, so that case returns
        // false.
        DIDLocalData data = dataStorageStrategy
                .getData(DIDAuthenticatorUtils.createDefaultLocalData());

        JSONObject json = data.getData();
        // optString gives "" when the key is missing. For example, with client id "abc" and stored
        // {"keys":{"abc.auth":"google_token"}}, the value is "google_token" and the check returns
        // true.
        String authKey = json.optString(DIDAuthenticatorUtils.getAuthKey());
        return SOCIAL_PROVIDERS.contains(authKey);
    }

    static final boolean isAuthenticatedViaSocialImpl(DIDGuestDataStorageStrategy dataStorageStrategy,
                                                      JoinPoint joinPoint) {
        // The state order (strategy, then join point) matches what
        // DIDAuthenticatorUtils$AjcClosure1.run reads.
        TraceAspect aspect = TraceAspect.aspectOf();
        Object[] state = {dataStorageStrategy, joinPoint};
        return Conversions.booleanValue(aspect.traceExecution(
                new DIDAuthenticatorUtils$AjcClosure1(state).linkClosureAndJoinPoint(65536)));
    }

    protected static String getAuthKey() {
        // Storage key for the authenticator, scoped by client id. For example, client id "abc"
        // gives "abc.auth".
        return DIDSessionConfig.getClientId() + ".auth";
    }

}
