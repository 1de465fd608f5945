/*
 * Builds a map from environment name to DIDEnvironmentInformation by parsing a JSON document held
 * in a string literal, and separately reads the app's manifest meta-data. loadEnvironments does
 * not parse by itself: it makes a JoinPoint from the static part created at class load and hands a
 * closure to DIDInvocationCountAspect.countInvocation. The closure's run calls
 * loadEnvironmentsBody, which parses the text returned by getEnvironmentJson. The static
 * initializer always completes before a static method runs, so the static part exists by the first
 * call. getMetaData shares only the log tag with the rest.
 */
package com.evtetec.id.android;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.evtetec.id.android.log.DIDInstrumented;
import com.evtetec.id.android.log.DIDInvocationCountAspect;
import com.evtetec.id.android.processor.DIDInternalElement;

import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@DIDInternalElement
public class DIDSessionConfigUtils {

    /**
     * Describes the execution of loadEnvironments for the aspect; it is set once in the static
     * initializer and reused by every call, while each call makes its own JoinPoint from it.
     */
    private static JoinPoint.StaticPart loadEnvironmentsJoinPoint;

    /**
     * Simple class name used as the log tag for every message in this class.
     */
    private static final String TAG;

    static {
        // This runs before TAG is assigned, so nothing reached from initJoinPoints may log through
        // TAG.
        initJoinPoints();
        TAG = DIDSessionConfigUtils.class.getSimpleName();
    }

    // static join point used by the woven loadEnvironments()
    private static void initJoinPoints() {
        Factory factory = new Factory("DIDSessionConfigUtils.java", DIDSessionConfigUtils.class);
        // The modifier string 9 equals Modifier.PUBLIC (1) plus Modifier.STATIC (8); the three
        // empty strings give no parameter types, no parameter names and no declared exceptions,
        // and the return type is java.util.Map.
        loadEnvironmentsJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "loadEnvironments", "com.evtetec.id.android.DIDSessionConfigUtils", "", "", "",
                        "java.util.Map"), 28);
    }

    /**
     * Returns the calling app's manifest meta-data Bundle, or null when the application context is
     * null or the package manager cannot find the package name, which is logged. Android also
     * leaves metaData null when the manifest declares no meta-data entries, so callers must check
     * for null.
     */
    static Bundle getMetaData(Context context) {
        // get application metadata info from Manifest
        Bundle applicationMetaData = null;
        // Both the package manager and the package name come from the application context; a null
        // here skips the lookup and the method returns null.
        Context appContext = context.getApplicationContext();
        if (appContext != null) {
            try {
                // Without the GET_META_DATA flag, ApplicationInfo.metaData is not filled in.
                ApplicationInfo ai = appContext.getPackageManager().getApplicationInfo(appContext.getPackageName(), PackageManager.GET_META_DATA);
                applicationMetaData = ai.metaData;
            } catch (PackageManager.NameNotFoundException e) {
                DIDLogger.logException(TAG, e);
            }
        }
        return applicationMetaData;
    }

    /**
     * Returns the environment list as JSON text: an object whose environments array holds six
     * entries named prod, dark, stg, stg.dark, qa and dev. Each entry has a debug flag, a CSS
     * postfix, a core services environment, lightBox settings and guest controller settings. The
     * second literal is returned only when the first is null or empty, and an error is logged
     * first.
     */
    private static String getEnvironmentJson() {
        String jsonString = "{\"environments\":[{\"name\":\"prod\",\"debugAllowed\":\"false\",\"cssPostfixMapping\":\"prod\",\"coreServicesEnvironment\":\"PROD\",\"lightBoxConfig\":{\"baseURL\":\"https://cdn.accounts.example\",\"configEnvironment\":\"prod\",\"contentEnvironment\":\"prod\",\"localizationEnvironment\":\"prod\"},\"guestControllerConfig\":{\"baseURL\":\"https://accounts.example\"}},{\"name\":\"dark\",\"debugAllowed\":\"false\",\"cssPostfixMapping\":\"prod\",\"coreServicesEnvironment\":\"PROD_DARK\",\"lightBoxConfig\":{\"baseURL\":\"https://ui-prod-dark.accounts.example\",\"configEnvironment\":\"dark\",\"contentEnvironment\":\"prod-dark\",\"localizationEnvironment\":\"stg\"},\"guestControllerConfig\":{\"baseURL\":\"https://dark.accounts.example\"}},{\"name\":\"stg\",\"debugAllowed\":\"true\",\"cssPostfixMapping\":\"stg\",\"coreServicesEnvironment\":\"STAGE\",\"lightBoxConfig\":{\"baseURL\":\"https://stg.cdn.accounts.example\",\"configEnvironment\":\"stg\",\"contentEnvironment\":\"stg\",\"localizationEnvironment\":\"stg\"},\"guestControllerConfig\":{\"baseURL\":\"https://stg.accounts.example\"}},{\"name\":\"stg.dark\",\"debugAllowed\":\"true\",\"cssPostfixMapping\":\"stg\",\"coreServicesEnvironment\":\"STAGE\",\"lightBoxConfig\":{\"baseURL\":\"https://ui-stg.dark.accounts.example\",\"configEnvironment\":\"stg\",\"contentEnvironment\":\"stg-dark\",\"localizationEnvironment\":\"stg\"},\"guestControllerConfig\":{\"baseURL\":\"https://stg.dark.accounts.example\"}},{\"name\":\"qa\",\"debugAllowed\":\"true\",\"cssPostfixMapping\":\"qa\",\"coreServicesEnvironment\":\"QA\",\"lightBoxConfig\":{\"baseURL\":\"https://ui-qa.accounts.example\",\"configEnvironment\":\"qa\",\"contentEnvironment\":\"qa\",\"localizationEnvironment\":\"qa\"},\"guestControllerConfig\":{\"baseURL\":\"https://qa.accounts.example\"}},{\"name\":\"dev\",\"debugAllowed\":\"true\",\"cssPostfixMapping\":\"dev\",\"coreServicesEnvironment\":\"QA\",\"lightBoxConfig\":{\"baseURL\":\"https://ui-devint.accounts.example\",\"configEnvironment\":\"qa\",\"contentEnvironment\":\"qa\",\"localizationEnvironment\":\"qa\"},\"guestControllerConfig\":{\"baseURL\":\"https://qa.accounts.example\"}}]}";
        if (DIDUtils.isNullOrEmpty(jsonString)) {
            DIDLogger.error(TAG,  "The file containing environment information should exist in the project!");
            jsonString = "{ \"environments\" :        [          {            \"name\" : \"prod\",            \"debugAllowed\" : \"false\",            \"cssPostfixMapping\" : \"prod\",            \"coreServicesEnvironment\" : \"PROD\",            \"lightBoxConfig\" : {              \"baseURL\" : \"https://cdn.accounts.example\",              \"configEnvironment\" : \"prod\",              \"contentEnvironment\" : \"prod\",              \"localizationEnvironment\" : \"prod\"            },            \"guestControllerConfig\" : {              \"baseURL\" : \"https://accounts.example\"            }          },          {            \"name\" : \"dark\",            \"debugAllowed\" : \"false\",            \"cssPostfixMapping\" : \"prod\",            \"coreServicesEnvironment\" : \"PROD_DARK\",            \"lightBoxConfig\" : {              \"baseURL\" : \"https://ui-prod-dark.accounts.example\",              \"configEnvironment\" : \"dark\",              \"contentEnvironment\" : \"prod-dark\",              \"localizationEnvironment\" : \"stg\"            },            \"guestControllerConfig\" : {              \"baseURL\" : \"https://dark.accounts.example\"            }          },          {            \"name\" : \"stg\",            \"debugAllowed\" : \"true\",            \"cssPostfixMapping\" : \"stg\",            \"coreServicesEnvironment\" : \"STAGE\",            \"lightBoxConfig\" : {              \"baseURL\" : \"https://stg.cdn.accounts.example\",              \"configEnvironment\" : \"stg\",              \"contentEnvironment\" : \"stg\",              \"localizationEnvironment\" : \"stg\"            },            \"guestControllerConfig\" : {              \"baseURL\" : \"https://stg.accounts.example\"            }          },          {            \"name\" : \"stg.dark\",            \"debugAllowed\" : \"true\",            \"cssPostfixMapping\" : \"stg\",            \"coreServicesEnvironment\" : \"STAGE\",            \"lightBoxConfig\" : {              \"baseURL\" : \"https://ui-stg.dark.accounts.example\",              \"configEnvironment\" : \"stg\",              \"contentEnvironment\" : \"stg-dark\",              \"localizationEnvironment\" : \"stg\"            },            \"guestControllerConfig\" : {              \"baseURL\" : \"https://stg.dark.accounts.example\"            }          },          {            \"name\" : \"qa\",            \"debugAllowed\" : \"true\",            \"cssPostfixMapping\" : \"qa\",            \"coreServicesEnvironment\" : \"QA\",            \"lightBoxConfig\" : {              \"baseURL\" : \"https://ui-qa.accounts.example\",              \"configEnvironment\" : \"qa\",              \"contentEnvironment\" : \"qa\",              \"localizationEnvironment\" : \"stg\"            },            \"guestControllerConfig\" : {              \"baseURL\" : \"https://qa.accounts.example\"            }          },          {            \"name\" : \"dev\",            \"debugAllowed\" : \"true\",            \"cssPostfixMapping\" : \"dev\",            \"coreServicesEnvironment\" : \"QA\",            \"lightBoxConfig\" : {              \"baseURL\" : \"http://web-int.corp.example\",              \"configEnvironment\" : \"qa\",              \"contentEnvironment\" : \"qa\",              \"localizationEnvironment\" : \"stg\"            },            \"guestControllerConfig\" : {              \"baseURL\" : \"https://qa.accounts.example\"            }          }        ]}";
        }
        return jsonString;
    }

    @DIDInstrumented
    public static Map<String, DIDEnvironmentInformation> loadEnvironments() {
        // Both the this and target objects are null because the method is static.
        JoinPoint joinPoint = Factory.makeJP(loadEnvironmentsJoinPoint, null, null);
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        Object[] state = {joinPoint};
        // The closure carries the join point in slot 0. countInvocation receives it, and when the
        // advice proceeds, DIDSessionConfigUtils$AjcClosure1.run calls loadEnvironmentsBody; the
        // map it returns comes back through this cast.
        return (Map) aspect.countInvocation(new DIDSessionConfigUtils$AjcClosure1(state).linkClosureAndJoinPoint(65536));
    }

    /**
     * Parses the JSON into a new HashMap keyed by each environment's getName(); the join point
     * argument is not read. Every call builds a fresh map, so a caller can change the result
     * without affecting later calls.
     */
    static final Map loadEnvironmentsBody(JoinPoint joinPoint) {
        Map<String, DIDEnvironmentInformation> environments = null;

        environments = new HashMap<String, DIDEnvironmentInformation>();

        JSONArray environmentListJson = null;
        // Extract out a list of json objects from the environment data
        try {
            // Takes the environments array from the top-level object. Invalid JSON or a missing
            // environments key throws JSONException, which is logged below and leaves
            // environmentListJson null.
            environmentListJson = new JSONObject(getEnvironmentJson()).getJSONArray("environments");
        } catch (JSONException e) {
            DIDLogger.error(TAG, "Something went wrong parsing the environment configurations");
        }

        // Loop through the Json objects and create an object graph
        final int length = environmentListJson.length();
        // Entries are visited in array order, so when two entries share a name, the later one
        // replaces the earlier one in the map.
        for (int i = 0; i < length; i++) {
            // optJSONObject returns null instead of throwing when element i is not a JSON object,
            // and that null is passed to the constructor unchanged.
            DIDEnvironmentInformation env = new DIDEnvironmentInformation(environmentListJson.optJSONObject(i));

            // store the environment in our hash map by environment name
            environments.put(env.getName(), env);
        }

        return environments;
    }
}
