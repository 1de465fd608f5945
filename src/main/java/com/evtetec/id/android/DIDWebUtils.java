/*
 * Answers WebView-related questions: it names request and result codes, checks and describes
 * network connectivity, tests request codes against fixed values, opens URLs marked for an
 * external browser, and reports network failures to session delegates. Each public method follows
 * the same pattern. It builds a JoinPoint from a static part prepared in initJoinPoints, wraps the
 * real work in a closure whose state array carries the arguments, and returns what
 * DIDInvocationCountAspect.countInvocation yields, cast or unboxed. The package-private static
 * method each closure calls holds the actual logic. Class initialisation first prepares the static
 * parts, then builds two read-only code-name maps by reflection for the name lookups.
 */
package com.evtetec.id.android;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.evtetec.id.android.constants.DIDErrorCode;
import com.evtetec.id.android.constants.DIDRequestCode;
import com.evtetec.id.android.constants.DIDResponseCode;
import com.evtetec.id.android.log.DIDInstrumented;
import com.evtetec.id.android.log.DIDInvocationCountAspect;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * @description This class provides utilities for evaluating a {@link WebView} web
 *              request.
 */
public final class DIDWebUtils {

    /**
     * Log tag passed to DIDLogger when starting an external browser fails.
     */
    private static final String TAG = DIDWebUtils.class.getSimpleName();

    /**
     * Maps result codes to constant names, gathered from DIDResponseCode and then DIDErrorCode.
     * For a value defined in both, the DIDErrorCode name overwrites the earlier entry.
     */
    private static final Map<Integer, String> resultCodeNames;
    private static final Map<Integer, String> requestCodeNames;

    static {
        // Runs before the maps are built and before any public method can run, so every stored
        // StaticPart is set by the time makeJP reads it. The StaticPart fields are declared below
        // this block without initialisers. Adding one, even = null, would run after this block and
        // wipe the value stored here.
        initJoinPoints();
        resultCodeNames = collectConstantNames(new Class<?>[] {DIDResponseCode.class, DIDErrorCode.class});
        requestCodeNames = collectConstantNames(new Class<?>[] {DIDRequestCode.class});
    }

    /**
     * Each JoinPoint.StaticPart field is assigned once in initJoinPoints. The matching public
     * method combines it with its arguments through Factory.makeJP; the this and target slots are
     * null because every method here is static.
     */
    private static JoinPoint.StaticPart versionJoinPoint;
    @DIDInstrumented public static String getVersion() {
        JoinPoint joinPoint = Factory.makeJP(versionJoinPoint, null, null);
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.getAspect();

        // The cast to String relies on countInvocation returning what VersionClosure produced,
        // which is versionName's result.
        return (String) aspect.countInvocation(new DIDWebUtils$VersionClosure(new Object[]{joinPoint}).linkClosureAndJoinPoint(65536));
    }
    static final String versionName(JoinPoint joinPoint) {
        return "3.25.0";
    }

    static final int versionCode(JoinPoint joinPoint) {
        return 191152147;
    }

    private static JoinPoint.StaticPart resultCodeStrJoinPoint;
    @DIDInstrumented public static String getResultCodeStr(final int resultCode) {
        JoinPoint joinPoint = Factory.makeJP(resultCodeStrJoinPoint, null, null, Conversions.intObject(resultCode));
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.getAspect();

        // State order must match the closure: ResultCodeNameClosure reads the boxed code at index
        // 0 and the join point at index 1.
        return (String) aspect.countInvocation(new DIDWebUtils$ResultCodeNameClosure(new Object[]{Conversions.intObject(resultCode), joinPoint}).linkClosureAndJoinPoint(65536));
    }
    static final String resultCodeName(final int resultCode, JoinPoint joinPoint) {
        final String resultCodeName = resultCodeNames.get(resultCode);

        // Unknown codes fall back to their decimal text, so the result is never null. For example,
        // a code of -1 with no matching constant yields "-1".
        return resultCodeName == null ? String.valueOf(resultCode) : resultCodeName;
    }

    private static JoinPoint.StaticPart requestCodeStrJoinPoint;

    @DIDInstrumented public static String getRequestCodeStr(final int requestCode) {
        JoinPoint joinPoint = Factory.makeJP(requestCodeStrJoinPoint, null, null, Conversions.intObject(requestCode));
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.getAspect();

        return (String) aspect.countInvocation(new DIDWebUtils$RequestCodeNameClosure(new Object[]{Conversions.intObject(requestCode), joinPoint}).linkClosureAndJoinPoint(65536));
    }

    static final String requestCodeName(final int requestCode, JoinPoint joinPoint) {
        final String requestCodeName = requestCodeNames.get(requestCode);

        // Same fallback as resultCodeName, using the map built from DIDRequestCode.
        return requestCodeName == null ? String.valueOf(requestCode) : requestCodeName;
    }

    private static JoinPoint.StaticPart isConnectedManagerJoinPoint;
    @DIDInstrumented public static boolean isConnected(ConnectivityManager cm) {
        JoinPoint joinPoint = Factory.makeJP(isConnectedManagerJoinPoint, null, null, cm);
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.getAspect();

        return Conversions.booleanValue(aspect.countInvocation(new DIDWebUtils$ConnectionManagerCheckClosure(new Object[]{cm, joinPoint}).linkClosureAndJoinPoint(65536)));
    }
    /**
     * A null manager counts as offline instead of throwing.
     */
    static final boolean hasActiveConnection(ConnectivityManager cm, JoinPoint joinPoint) {
        if (cm == null) {
            return false;
        }

        // No active network gives null, which also counts as offline. Otherwise the answer is
        // whether that network is connected now, so a network that is still connecting gives
        // false.
        NetworkInfo info = cm.getActiveNetworkInfo();

        return info != null && info.isConnected();
    }

    private static JoinPoint.StaticPart isConnectedContextJoinPoint;

    /**
     * @description 네트워크 연결 가능 여부를 확인한다.
     * @param {Context} context
     * @param {Boolean} 네트워크가 가능한 경우 true 그렇지 않은경우 false
     */

    @DIDInstrumented public static boolean isConnected(final Context context) {
        JoinPoint joinPoint = Factory.makeJP(isConnectedContextJoinPoint, null, null, context);
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.getAspect();

        return Conversions.booleanValue(aspect.countInvocation(new DIDWebUtils$ContextConnectedClosure(new Object[]{context, joinPoint}).linkClosureAndJoinPoint(65536)));
    }
    static final boolean isContextConnected(Context context, JoinPoint joinPoint) {
        // A null context gives false before any system service lookup.
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // Calls the public isConnected(ConnectivityManager), so the aspect counts this nested
        // check as its own invocation. A null service result is treated there as offline.
        return isConnected(cm);
    }

    private static JoinPoint.StaticPart determineConnectionTypeJoinPoint;
    @DIDInstrumented public static String determineConnectionType(ConnectivityManager cm) {
        JoinPoint joinPoint = Factory.makeJP(determineConnectionTypeJoinPoint, null, null, cm);
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.getAspect();

        return (String) aspect.countInvocation(new DIDWebUtils$DescribeConnectionClosure(new Object[]{cm, joinPoint}).linkClosureAndJoinPoint(65536));
    }
    /**
     * Returns "none" when there is no manager or no active network. Otherwise it returns the
     * lower-cased type name, with " (connecting)" or " (disconnected)" appended unless the network
     * is fully connected.
     */
    static final String describeConnection(ConnectivityManager cm, JoinPoint joinPoint) {
        if (cm == null) {
            return "none";
        }
        NetworkInfo ni = cm.getActiveNetworkInfo();
        if (ni == null) {
            return "none";
        }
        String type = ni.getTypeName();

        if (type == null) {
            type = "unknown";
        } else {
            type = type.toLowerCase(Locale.US);
        }

        // Connected must be tested first, because isConnectedOrConnecting is also true for a
        // connected network. For example, type WIFI while connecting gives "wifi (connecting)".
        if (ni.isConnected()) {
            return type;
        } else if (ni.isConnectedOrConnecting()) {
            return type + " (connecting)";
        } else {
            return type + " (disconnected)";
        }
    }

    static final String determineConnectionTypeFromContext(Context context, JoinPoint joinPoint) {
        // getSystemService is called on context directly, so context must not be null here. The
        // manager goes to the public determineConnectionType, so the aspect counts that call too.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        return determineConnectionType(cm);
    }

    private static JoinPoint.StaticPart isSilentRequestJoinPoint;
    @DIDInstrumented public static boolean isSilentRequest(int requestCode) {
        JoinPoint joinPoint = Factory.makeJP(isSilentRequestJoinPoint, null, null, Conversions.intObject(requestCode));
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.getAspect();

        return Conversions.booleanValue(aspect.countInvocation(new DIDWebUtils$SilentRequestClosure(new Object[]{Conversions.intObject(requestCode), joinPoint}).linkClosureAndJoinPoint(65536)));
    }
    static final boolean isSilentRequestCode(final int requestCode, JoinPoint joinPoint) {
        // True only for request code 513; every other value gives false.
        return requestCode == 513;
    }

    private static JoinPoint.StaticPart isAuthRequiredJoinPoint;
    /**
     * @description 로그인 인증이 필요한지 여부를 확인하다.
     * @param {Integer} requestCode 요청코드
     * @return {Boolean} 로그인이 필요한 경우 true 그렇지 않은 경우 false
     */

    @DIDInstrumented public static boolean isAuthRequired(final int requestCode) {
        JoinPoint joinPoint = Factory.makeJP(isAuthRequiredJoinPoint, null, null, Conversions.intObject(requestCode));
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.getAspect();

        return Conversions.booleanValue(aspect.countInvocation(new DIDWebUtils$AuthRequiredClosure(new Object[]{Conversions.intObject(requestCode), joinPoint}).linkClosureAndJoinPoint(65536)));
    }
    static final boolean isAuthRequiredCode(final int requestCode, JoinPoint joinPoint) {
        // True for exactly three request codes, 258, 262 and 516; any other code gives false.
        return 258 == requestCode
                || 262 == requestCode
                || 516 == requestCode;
    }

    private static JoinPoint.StaticPart externalTargetUrlJoinPoint;
    @DIDInstrumented public static boolean externalTargetUrl(Context context, String url) {
        JoinPoint joinPoint = Factory.makeJP(externalTargetUrlJoinPoint, null, null, context, url);
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.getAspect();

        return Conversions.booleanValue(aspect.countInvocation(new DIDWebUtils$LaunchExternalTargetClosure(new Object[]{context, url, joinPoint}).linkClosureAndJoinPoint(65536)));
    }
    static final boolean startExternalTargetActivity(Context context, String url, JoinPoint joinPoint) {
        // When DIDUtils.isNullOrEmpty accepts the URL, the method returns false before the regex
        // runs or the context is used.
        if (DIDUtils.isNullOrEmpty(url)) {
            return false;
        }

        // The first alternative removes an &didtarget= marker that ends the URL or is followed by
        // &, and leaves that & in place. The second removes a marker with no leading & together
        // with one following &. For example, ?x=1&didtarget=external becomes ?x=1, and
        // ?didtarget=external&x=1 becomes ?x=1.
        Pattern externalTargetRegex = Pattern.compile("&didtarget=external?(?=&|$)|didtarget=external?(&|$)");
        Matcher matcher = externalTargetRegex.matcher(url);

        // find scans left to right, so only the first marker counts. replaceFirst resets the
        // matcher and strips just that match.
        if (matcher.find()) {
            //외부 브라우저 관련
            String externalUrl = matcher.replaceFirst("");
            // The stripped URL goes out as an ACTION_VIEW intent, so whichever app handles it
            // opens it outside the WebView.
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(externalUrl));
            try {
                context.startActivity(browserIntent);
                return true;
            } catch (ActivityNotFoundException e) {
                DIDLogger.logException(TAG, e);
                return false;
            }
        }
        // URLs without the marker are not handled here, and the caller gets false.
        return false;
    }

    private static JoinPoint.StaticPart reportNetworkErrorJoinPoint;
    /**
     * @description {@link WebView} 상에서 네트워크 문제를 원시인자로 하는
     *              {@link DIDResponse} 메세지를 이를 읽기를 신청한 리스너에게 보낸다.
     */

    @DIDInstrumented public static void reportNetworkError(final Context context, final DIDRequest request) {
        JoinPoint joinPoint = Factory.makeJP(reportNetworkErrorJoinPoint, null, null, context, request);
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.getAspect();

        // The closure returns null for this void method, and the aspect's result is discarded.
        aspect.countInvocation(new DIDWebUtils$SendNetworkErrorClosure(new Object[]{context, request, joinPoint}).linkClosureAndJoinPoint(65536));
    }

    /**
     * Builds a DIDResponse that carries the request and a DIDException, both using code 7, and
     * dispatches it through the DIDSessionDelegateManager singleton with the given context.
     */
    static final void sendNetworkError(final Context context, final DIDRequest request, JoinPoint joinPoint) {
        // 네트워크 에러 보고
        DIDResponse response = new DIDResponse(
                7,
                request,
                new DIDException(7));

        DIDSessionDelegateManager.getInstance().sendResponse(context, response);
    }

    /**
     * Maps each int-readable declared field of the given classes to its name. getInt(null)
     * succeeds only for static fields whose type widens to int (byte, short, char, int). Instance
     * fields, long or non-numeric fields and unreadable fields throw and are skipped. On duplicate
     * values the later field overwrites the earlier one, so array order decides between classes.
     */
    private static Map<Integer, String> collectConstantNames(Class<?>[] integerConstantClasses) {
        final Map<Integer, String> codeNameMap = new HashMap<>();

        for (Class<?> integerConstantClass: integerConstantClasses) {
            Field[] integerConstants = integerConstantClass.getDeclaredFields();

            for (Field integerField: integerConstants) {
                try {
                    codeNameMap.put(integerField.getInt(null), integerField.getName());
                } catch (Exception ignored) {
                    // a field that can't be read as an int just won't be added to our map
                }
            }
        }

        // Wrapped read-only so the shared static maps cannot be changed after initialisation.
        return Collections.unmodifiableMap(codeNameMap);
    }

    private static void initJoinPoints() {
        // Each makeSJP call records a method-execution static part from the modifiers, name,
        // declaring type, parameter types, parameter names, exceptions and return type.
        // Two-parameter signatures separate types and names with colons, in parameter order.
        Factory factory = new Factory("DIDWebUtils.java", DIDWebUtils.class);
        versionJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "getVersion", "com.evtetec.id.android.DIDWebUtils", "", "", "", "java.lang.String"), 80);
        factory.makeSJP("method-execution", factory.makeMethodSig("9", "getVersionCode", "com.evtetec.id.android.DIDWebUtils", "", "", "", "int"), 91);
        resultCodeStrJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "getResultCodeStr", "com.evtetec.id.android.DIDWebUtils", "int", "resultCode", "", "java.lang.String"), 238);
        requestCodeStrJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "getRequestCodeStr", "com.evtetec.id.android.DIDWebUtils", "int", "requestCode", "", "java.lang.String"), 250);
        isConnectedManagerJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "isConnected", "com.evtetec.id.android.DIDWebUtils", "android.net.ConnectivityManager", "cm", "", "boolean"), 97);
        isConnectedContextJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "isConnected", "com.evtetec.id.android.DIDWebUtils", "android.content.Context", "context", "", "boolean"), 116);
        determineConnectionTypeJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "determineConnectionType", "com.evtetec.id.android.DIDWebUtils", "android.net.ConnectivityManager", "cm", "", "java.lang.String"), 128);
        factory.makeSJP("method-execution", factory.makeMethodSig("9", "determineConnectionType", "com.evtetec.id.android.DIDWebUtils", "android.content.Context", "context", "", "java.lang.String"), 160);
        isSilentRequestJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "isSilentRequest", "com.evtetec.id.android.DIDWebUtils", "int", "requestCode", "", "boolean"), 172);
        isAuthRequiredJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "isAuthRequired", "com.evtetec.id.android.DIDWebUtils", "int", "requestCode", "", "boolean"), 183);
        externalTargetUrlJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "externalTargetUrl", "com.evtetec.id.android.DIDWebUtils", "android.content.Context:java.lang.String", "context:url", "", "boolean"), 200);
        reportNetworkErrorJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "reportNetworkError", "com.evtetec.id.android.DIDWebUtils", "android.content.Context:com.evtetec.id.android.DIDRequest", "context:request", "", "void"), 223);
    }
}
