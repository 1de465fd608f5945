package com.evtetec.id.android.localization;

import android.content.Context;
import android.content.res.Resources;

import com.evtetec.id.android.DIDGuest;
import com.evtetec.id.android.DIDLogger;
import com.evtetec.id.android.DIDSessionConfig;
import com.evtetec.id.android.DIDUtils;
import com.evtetec.id.android.annotation.DIDTrace;
import com.evtetec.id.android.annotation.TraceAspect;
import com.evtetec.id.android.constants.DIDAgeBand;
import com.evtetec.id.android.log.DIDInvocationCountAspect;
import com.evtetec.id.android.processor.DIDInternalElement;
import com.evtetec.id.android.siteconfigandl10nprovider.SiteConfigAndL10nProvider;
import com.android.volley.VolleyError;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Locale;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Responsible for loading and providing Site Config and L10n data
 */
@DIDInternalElement
public class DIDLocalizationAndConfigManager {

  /**
   * Each static part is made once in initJoinPoints and reused by every call to the matching
   * method.
   */
  private static JoinPoint.StaticPart getInstanceJoinPoint;
  private static JoinPoint.StaticPart loadJoinPoint;
  private static JoinPoint.StaticPart getIPDetectedCountryJoinPoint;
  private static JoinPoint.StaticPart getMessageJoinPoint;
  private static JoinPoint.StaticPart hasMessageTextJoinPoint;
  private static JoinPoint.StaticPart getSiteConfigDataJoinPoint;
  private static JoinPoint.StaticPart getL10nEpcJoinPoint;
  private static JoinPoint.StaticPart getL10nLegalJoinPoint;
  private static JoinPoint.StaticPart loadFromLocalFileJoinPoint;
  private static JoinPoint.StaticPart resourceStreamForLanguagePrefJoinPoint;
  private static JoinPoint.StaticPart getComplianceFieldsJoinPoint;
  static final String logTag;
  /**
   * The shared instance. ensureInstance sets it on first use, and createWithProvider replaces it.
   */
  private static DIDLocalizationAndConfigManager instance;

  /**
   * siteConfigData and l10nData stay null until a local file or the provider fills them. Every
   * reader treats null as "no data".
   */
  JSONObject siteConfigData;
  /**
   * The language preference the local file was last loaded for. requestSiteConfig compares against
   * it to decide whether to reload.
   */
  private String siteConfigId;
  JSONObject l10nData;
  SiteConfigLoadListener loadListener;
  /**
   * Only createWithProvider sets this. When it is null, requestSiteConfig gets a provider from
   * SiteConfigAndL10nProvider.getInstance.
   */
  private SiteConfigAndL10nProvider provider;

  static {
    // initJoinPoints must run first, so the static parts exist before any wrapper builds a join
    // point.
    initJoinPoints();
    logTag = DIDLocalizationAndConfigManager.class.getSimpleName();
    instance = null;
  }

  /**
   * Private, so instances come only from ensureInstance or createWithProvider.
   */
  private DIDLocalizationAndConfigManager() {
    // Use getInstance.
  }

  // Runs the body of load through the trace aspect.
  static final void loadSiteConfig(DIDLocalizationAndConfigManager manager, Context context, JoinPoint joinPoint) {
    TraceAspect aspect = TraceAspect.aspectOf();
    Object[] args = {manager, context, joinPoint};
    aspect.traceExecution(new DIDLocalizationAndConfigManager$RequestSiteConfigClosure(args).linkClosureAndJoinPoint(69648));
  }

  /**
   * Abstracts language file retrieval, to attempt to retrieve resource ID by language
   * preference name including region, replacing dashes with underscores and setting to lowercase.
   * For example, language preference 'en-US' would complete 'did_en_us'.
   * @param manager owning instance
   * @param context to get resources from
   * @param langPref language, including region, to look up
   * @param joinPoint join point of the call
   * @return input stream with language data, or null if not found
   */
  static final InputStream openRawResourceStream(DIDLocalizationAndConfigManager manager, Context context, String langPref, JoinPoint joinPoint) {
    String formattedFilename;

    // A fixed locale keeps the lowercasing independent of the device locale.
    formattedFilename = String.format(Locale.US, "did_%s", langPref).replace('-', '_').toLowerCase(Locale.US);
    // getIdentifier returns 0 when no raw resource has this name. openRawResource(0) then throws
    // NotFoundException, which is logged and becomes a null return.
    int id = context.getResources().getIdentifier(formattedFilename, "raw", context.getPackageName());
    try {
      // The caller owns the returned stream and must close it. readLocalFile does this in its
      // finally block.
      return context.getResources().openRawResource(id);
    } catch (Resources.NotFoundException e) {
      DIDLogger.errorThrowable(logTag, "Unable to find resource stream for language: " + langPref, e);
    } catch (Exception e2) {
      DIDLogger.errorThrowable(logTag, "Error opening stream for language: " + langPref, e2);
    }

    return null;
  }

  private static void initJoinPoints() {
    Factory factory = new Factory("DIDLocalizationAndConfigManager.java", DIDLocalizationAndConfigManager.class);
    // Each signature string must match the method's name, parameter types, parameter names and
    // return type. Keep them in step with any signature change.
    getInstanceJoinPoint = factory.makeSJP("method-execution",
        factory.makeMethodSig("9", "getInstance", "com.evtetec.id.android.localization.DIDLocalizationAndConfigManager", "", "",
            "", "com.evtetec.id.android.localization.DIDLocalizationAndConfigManager"), 90);
    factory.makeSJP("method-execution",
        factory.makeMethodSig("9", "getInstance", "com.evtetec.id.android.localization.DIDLocalizationAndConfigManager",
            "com.evtetec.id.android.siteconfigandl10nprovider.SiteConfigAndL10nProvider", "provider", "",
            "com.evtetec.id.android.localization.DIDLocalizationAndConfigManager"), 103);
    resourceStreamForLanguagePrefJoinPoint = factory.makeSJP("method-execution",
        factory.makeMethodSig("0", "resourceStreamForLanguagePref",
            "com.evtetec.id.android.localization.DIDLocalizationAndConfigManager",
            "android.content.Context:java.lang.String", "context:languagePref", "", "java.io.InputStream"), 332);
    getComplianceFieldsJoinPoint = factory.makeSJP("method-execution",
        factory.makeMethodSig("1", "getComplianceFields", "com.evtetec.id.android.localization.DIDLocalizationAndConfigManager",
            "com.evtetec.id.android.constants.DIDAgeBand$AgeBand", "ageBand", "", "org.json.JSONObject"), 362);
    loadJoinPoint = factory.makeSJP("method-execution",
        factory.makeMethodSig("1", "load", "com.evtetec.id.android.localization.DIDLocalizationAndConfigManager",
            "android.content.Context", "context", "", "void"), 115);
    getIPDetectedCountryJoinPoint = factory.makeSJP("method-execution",
        factory.makeMethodSig("1", "getIPDetectedCountry", "com.evtetec.id.android.localization.DIDLocalizationAndConfigManager",
            "", "", "", "java.lang.String"), 158);
    getMessageJoinPoint = factory.makeSJP("method-execution",
        factory.makeMethodSig("1", "getMessage", "com.evtetec.id.android.localization.DIDLocalizationAndConfigManager",
            "java.lang.String", "textId", "", "java.lang.String"), 184);
    hasMessageTextJoinPoint = factory.makeSJP("method-execution",
        factory.makeMethodSig("1", "hasMessageText", "com.evtetec.id.android.localization.DIDLocalizationAndConfigManager",
            "java.lang.String", "textId", "", "boolean"), 204);
    getSiteConfigDataJoinPoint = factory.makeSJP("method-execution",
        factory.makeMethodSig("1", "getSiteConfigData", "com.evtetec.id.android.localization.DIDLocalizationAndConfigManager", "",
            "", "", "org.json.JSONObject"), 234);
    getL10nEpcJoinPoint = factory.makeSJP("method-execution",
        factory.makeMethodSig("1", "getL10nEpc", "com.evtetec.id.android.localization.DIDLocalizationAndConfigManager", "", "",
            "", "org.json.JSONObject"), 246);
    getL10nLegalJoinPoint = factory.makeSJP("method-execution",
        factory.makeMethodSig("1", "getL10nLegal", "com.evtetec.id.android.localization.DIDLocalizationAndConfigManager", "", "",
            "", "org.json.JSONObject"), 258);
    loadFromLocalFileJoinPoint = factory.makeSJP("method-execution",
        factory.makeMethodSig("2", "loadFromLocalFile", "com.evtetec.id.android.localization.DIDLocalizationAndConfigManager",
            "android.content.Context:java.lang.String", "context:languagePref", "", "void"), 279);
  }

  /**
   * Extracts the compliance fields for a given age band
   * @param manager owning instance
   * @param ageBand to retrieve
   * @param joinPoint join point of the call
   * @return JSON object with compliance fields
   */
  static final JSONObject readComplianceFields(DIDLocalizationAndConfigManager manager, DIDAgeBand.AgeBand ageBand, JoinPoint joinPoint) {
    // Starts empty, so callers get an empty object rather than null when there is no site config
    // or a key on the path is missing.
    JSONObject compliance = new JSONObject();
    JSONObject siteConfigData = manager.siteConfigData;
    if (siteConfigData != null) {
      try {
        // The path is data.compliance.ageBands.<age band as a string>. A JSONException at any
        // level leaves the empty object in place.
        compliance = siteConfigData.getJSONObject("data").getJSONObject("compliance").getJSONObject("ageBands").getJSONObject(String.valueOf(ageBand));
      } catch (JSONException e) {
        DIDLogger.errorThrowable(logTag, "Got a JSON exception while trying to get the compliance fields for the age band " + ageBand, e);
      }
    }
    return compliance;
  }

  /*
   * Gets the country detected via IP address
   */
  static final String readDetectedCountry(DIDLocalizationAndConfigManager manager, JoinPoint joinPoint) {
    JSONObject siteConfigData = manager.siteConfigData;
    if (siteConfigData != null) {
      try {
        JSONObject compliance = siteConfigData.getJSONObject("data").getJSONObject("compliance");
        // The country is read from the ADULT age band only, whatever the age band being asked
        // about. The result is null when site config is not loaded or any level is missing.
        return compliance.getJSONObject("ageBands").getJSONObject("ADULT").getString("country");
      } catch (JSONException e) {
        DIDLogger.logException(logTag, "JSON had one or more null values when trying to get the country code", e);
      }
    }
    return null;
  }

  @DIDInternalElement
  public static DIDLocalizationAndConfigManager getInstance() {
    // Every call is counted by the invocation counting aspect before ensureInstance runs.
    JoinPoint joinPoint = Factory.makeJP(getInstanceJoinPoint, null, null);
    DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
    Object[] args = {joinPoint};
    return (DIDLocalizationAndConfigManager) aspect.countInvocation(new DIDLocalizationAndConfigManager$EnsureInstanceClosure(args).linkClosureAndJoinPoint(65536));
  }

  static final DIDLocalizationAndConfigManager ensureInstance(JoinPoint joinPoint) {
    // Created on the first call. The same object is returned afterwards until createWithProvider
    // replaces it.
    if (instance == null) {
      instance = new DIDLocalizationAndConfigManager();
    }
    return instance;
  }

  /**
   * Internal entry point to create an instance with a different data provider.
   * @param provider to provide data to load
   * @param joinPoint join point of the call
   */
  static final DIDLocalizationAndConfigManager createWithProvider(SiteConfigAndL10nProvider provider, JoinPoint joinPoint) {
    DIDLocalizationAndConfigManager manager = new DIDLocalizationAndConfigManager();
    // Replaces the shared instance, so later getInstance calls return this manager together with
    // its provider.
    instance = manager;
    manager.provider = provider;
    return manager;
  }

  /**
   * Retrieves an object containing the localized EPC strings.
   * @return a JSON object containing the localized EPC strings
   */
  static final JSONObject readEpc(DIDLocalizationAndConfigManager manager, JoinPoint joinPoint) {
    JSONObject l10nData = manager.l10nData;
    // isNull is true both for a missing key and for an explicit JSON null, so either case returns
    // null. A value that is not an object throws, which also ends in null.
    if (l10nData != null && !l10nData.isNull("epc")) {
      try {
        return manager.l10nData.getJSONObject("epc");
      } catch (JSONException e) {
        DIDLogger.logException(logTag, e);
      }
    }
    return null;
  }

  /**
   * Retrieves an object containing the localized legal strings.
   * @return a JSON object containing the localized legal strings
   */
  static final JSONObject readLegal(DIDLocalizationAndConfigManager manager, JoinPoint joinPoint) {
    JSONObject l10nData = manager.l10nData;
    // The same rules as for "epc": a missing key, a JSON null or a non-object value all give null.
    if (l10nData != null && !l10nData.isNull("legal")) {
      try {
        return manager.l10nData.getJSONObject("legal");
      } catch (JSONException e) {
        DIDLogger.logException(logTag, e);
      }
    }
    return null;
  }

  /**
   * Gets a translation for the provided key, using the loaded configuration and localization data.
   * @param manager owning instance
   * @param textId to look up
   * @param joinPoint join point of the call
   * @return the localized text
   */
  static final String translate(DIDLocalizationAndConfigManager manager, String textId, JoinPoint joinPoint) {
    JSONObject mobileData = manager.getMobileData();

    // If the lookup fails for any reason, the text ID itself is returned. The result is therefore
    // non-null for a non-null ID.
    if (mobileData != null && !mobileData.isNull("message")) {
      try {
        return mobileData.getJSONObject("message").getString(textId);
      } catch (JSONException e) {
        DIDLogger.logException(logTag, e);
      }
    }
    DIDLogger.debug(logTag, "Translation failed to lookup: " + textId);
    return textId;
  }

  private JSONObject getMobileData() {
    JSONObject mobile = null;
    // Null when no l10n data is loaded or the data has no "mobile" object.
    if (l10nData != null && !l10nData.isNull("mobile")) {
      try {
        mobile = l10nData.getJSONObject("mobile");
      } catch (JSONException e) {
        DIDLogger.logException(logTag, e);
      }
    }
    return mobile;
  }

  /**
   * Retrieves an object containing the SDK configuration data.
   * @return a JSON object containing the SDK configuration data
   */
  static final JSONObject readSiteConfigData(DIDLocalizationAndConfigManager manager, JoinPoint joinPoint) {
    JSONObject siteConfigData = manager.siteConfigData;
    // Returns only the "data" object. Null when nothing is loaded or "data" is absent.
    if (siteConfigData != null && !siteConfigData.isNull("data")) {
      try {
        return manager.siteConfigData.getJSONObject("data");
      } catch (JSONException e) {
        DIDLogger.logException(logTag, e);
      }
    }
    return null;
  }

  /**
   * Tells if there is a localized string for the corresponding text ID
   * @param manager owning instance
   * @param textId for the string in question
   * @param joinPoint join point of the call
   * @return boolean that's true if there is a string available
   */
  static final boolean containsMessage(DIDLocalizationAndConfigManager manager, String textId, JoinPoint joinPoint) {
    JSONObject mobileData = manager.getMobileData();
    boolean result = false;

    // Gives false instead of throwing when data is missing or "message" is not an object.
    if (mobileData != null && !mobileData.isNull("message")) {
      try {
        if (!mobileData.isNull("message") && mobileData.getJSONObject("message").has(textId)) {
          result = true;
        }
      } catch (JSONException e) {
        DIDLogger.logException(logTag, e);
      }
    }
    return result;
  }

  /**
   * Loads default language data for the SDK from a local file on first load when no data
   * has been cached yet, and provides data in the selected language. If there is no local
   * language file for the chosen language, falls back to the default language preference.
   * @param context to get local files with and provider if needed
   * @param langPref language preference to read local file for
   */
  @DIDTrace
  private void loadFromLocalFile(Context context, String langPref) {
    JoinPoint joinPoint = Factory.makeJP(loadFromLocalFileJoinPoint, this, this, context, langPref);
    TraceAspect aspect = TraceAspect.aspectOf();
    Object[] args = {this, context, langPref, joinPoint};
    aspect.traceExecution(new DIDLocalizationAndConfigManager$ReadLocalFileClosure(args).linkClosureAndJoinPoint(69648));
  }

  static final void readLocalFile(DIDLocalizationAndConfigManager manager, Context context, String langPref, JoinPoint joinPoint) {
    // Try to load the raw language file for the language preference.
    InputStream rawStream = manager.resourceStreamForLanguagePref(context, langPref);

    // No file for the selected language: fall back to the default language preference.
    if (rawStream == null) {
      // If the default file is also missing, l10nData keeps whatever value it had before.
      rawStream = manager.resourceStreamForLanguagePref(context, DIDSessionConfig.getDefaultLanguagePreference());
    }

    // The default language file may also be missing.
    if (rawStream != null) {
      // Decodes the bytes using the platform default charset.
      InputStreamReader inputStreamReader = new InputStreamReader(rawStream);
      BufferedReader bufferedReader = new BufferedReader(inputStreamReader);


      StringBuilder builder = new StringBuilder();
      String line;
      try {
        while ((line = bufferedReader.readLine()) != null) {
          // readLine strips the line terminator, so '\n' is added back after each line. The text
          // always ends with a newline.
          builder.append(line).append('\n');
        }
      } catch (IOException e) {
        // After a read error, the text read so far is kept and still parsed below.
        DIDLogger.error(logTag, String.format("Problem reading language file for preference: %s\n%s", langPref, DIDUtils.stackTrace(e)));
      } finally {
        // Runs whether or not reading succeeded.
        try {
          rawStream.close();
          inputStreamReader.close();
          bufferedReader.close();
        } catch (IOException e) {
          DIDLogger.logException(logTag, e);
        }
      }

      // Make and store the JSON object as the l10n data.
      if (builder.length() > 0) {
        // An empty file leaves l10nData unchanged, and so does text that is not valid JSON.
        try {
          manager.l10nData = new JSONObject(builder.toString());
        } catch (JSONException e) {
          DIDLogger.error(logTag, "Unable to serialize locally stored text file to JSON: \n" + DIDUtils.stackTrace(e));
        }
      }
    }
  }

  /**
   * Responsible for loading data for the SDK. If there is not already a siteConfigId store, or
   * if there is a new siteConfigId (i.e. language has changed since last load), will use
   * locally stored values as a cache.
   * @param manager owning instance
   * @param context with which to load local files if needed, and to provider if needed
   * @param joinPoint join point of the call
   */
  static final void requestSiteConfig(final DIDLocalizationAndConfigManager manager, Context context, JoinPoint joinPoint) {
    // These values are read from the session config on every load, so a language change is picked
    // up on the next call.
    final String clientId = DIDSessionConfig.getClientId();
    final String environment  = DIDSessionConfig.getEnv();
    final String langPref = DIDSessionConfig.getLanguagePreference();
    final DIDGuest didGuest = DIDGuest.getInstance();
    // The age band is null for a guest without a profile.
    final String ageBand = didGuest.hasProfile() ? didGuest.getProfile().getAgeBand() : null;

    // If no file pref set, or site config ID and current language is different, load default.
    String siteConfigId = manager.siteConfigId;
    if (siteConfigId == null || !siteConfigId.equals(langPref)) {
      manager.loadFromLocalFile(context, langPref);
      // Recorded even when no local file was found, so a repeat load with the same language does
      // not try the file again.
      manager.siteConfigId = langPref;
    }

    // A provider injected through createWithProvider takes precedence.
    SiteConfigAndL10nProvider provider  = manager.provider;
    if (provider == null) {
      provider = SiteConfigAndL10nProvider.getInstance(clientId, environment, langPref, ageBand, context);
    }

    // Local data stays in use until onSuccess replaces both objects together. onError leaves the
    // loaded data as it is.
    provider.loadConfig(new SiteConfigAndL10nProvider.Listener() {
      @Override
      public void onError(VolleyError volleyError) {
        DIDLogger.error(logTag, volleyError.getMessage());
        // The listener is optional. With none set, a result only updates the fields.
        if (manager.loadListener != null) {
          manager.loadListener.onConfigError(volleyError);
        }
      }

      @Override
      public void onSuccess(JSONObject siteConfigData, JSONObject l10nData) {
        manager.siteConfigData = siteConfigData;
        manager.l10nData = l10nData;
        if (manager.loadListener != null) {
          manager.loadListener.onConfigLoaded();
        }
      }
    });
  }

  @DIDTrace
  InputStream resourceStreamForLanguagePref(Context context, String langPref) {
    JoinPoint joinPoint = Factory.makeJP(resourceStreamForLanguagePrefJoinPoint, this, this, context, langPref);
    TraceAspect aspect = TraceAspect.aspectOf();
    Object[] args = {this, context, langPref, joinPoint};
    return (InputStream) aspect.traceExecution(new DIDLocalizationAndConfigManager$OpenRawResourceStreamClosure(args).linkClosureAndJoinPoint(69648));
  }

  /**
   * Only one listener is kept. A new one replaces the old, and null turns callbacks off.
   */
  public void setLoadListener(SiteConfigLoadListener loadListener) {
    this.loadListener = loadListener;
  }

  @DIDInternalElement
  public JSONObject getComplianceFields(DIDAgeBand.AgeBand ageBand) {
    // Each public getter builds a join point and runs the matching static body through the
    // invocation counting aspect. The order of args must match what the closure reads from state.
    JoinPoint joinPoint = Factory.makeJP(getComplianceFieldsJoinPoint, this, this, ageBand);
    DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
    Object[] args = {this, ageBand, joinPoint};
    return (JSONObject) aspect.countInvocation(new DIDLocalizationAndConfigManager$ReadComplianceFieldsClosure(args).linkClosureAndJoinPoint(69648));
  }

  @DIDInternalElement
  public String getIPDetectedCountry() {
    JoinPoint joinPoint = Factory.makeJP(getIPDetectedCountryJoinPoint, this, this);
    DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
    Object[] args = {this, joinPoint};
    return (String) aspect.countInvocation(new DIDLocalizationAndConfigManager$ReadDetectedCountryClosure(args).linkClosureAndJoinPoint(69648));
  }

  @DIDInternalElement
  public JSONObject getL10nEpc() {
    JoinPoint joinPoint = Factory.makeJP(getL10nEpcJoinPoint, this, this);
    DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
    Object[] args = {this, joinPoint};
    return (JSONObject) aspect.countInvocation(new DIDLocalizationAndConfigManager$ReadEpcClosure(args).linkClosureAndJoinPoint(69648));
  }

  @DIDInternalElement
  public JSONObject getL10nLegal() {
    JoinPoint joinPoint = Factory.makeJP(getL10nLegalJoinPoint, this, this);
    DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
    Object[] args = {this, joinPoint};
    return (JSONObject) aspect.countInvocation(new DIDLocalizationAndConfigManager$ReadLegalClosure(args).linkClosureAndJoinPoint(69648));
  }

  @DIDInternalElement
  public String getMessage(String textId) {
    JoinPoint joinPoint = Factory.makeJP(getMessageJoinPoint, this, this, textId);
    DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
    Object[] args = {this, textId, joinPoint};
    return (String) aspect.countInvocation(new DIDLocalizationAndConfigManager$TranslateClosure(args).linkClosureAndJoinPoint(69648));
  }

  @DIDInternalElement
  public JSONObject getSiteConfigData() {
    JoinPoint joinPoint = Factory.makeJP(getSiteConfigDataJoinPoint, this, this);
    DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
    Object[] args = {this, joinPoint};
    return (JSONObject) aspect.countInvocation(new DIDLocalizationAndConfigManager$ReadSiteConfigDataClosure(args).linkClosureAndJoinPoint(69648));
  }

  @DIDInternalElement
  public boolean hasMessageText(String textId) {
    JoinPoint joinPoint = Factory.makeJP(hasMessageTextJoinPoint, this, this, textId);
    DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
    Object[] args = {this, textId, joinPoint};
    // The aspect returns the boolean boxed, and it is unboxed here.
    return Conversions.booleanValue(aspect.countInvocation(new DIDLocalizationAndConfigManager$ContainsMessageClosure(args).linkClosureAndJoinPoint(69648)));
  }

  /**
   * Public entry point to loading the site and l10n config data
   * @param context to get local files, and provider, if needed,
   */
  @DIDTrace
  @DIDInternalElement
  public void load(Context context) {
    // The call is counted here, and loadSiteConfig also runs requestSiteConfig through the trace
    // aspect.
    JoinPoint joinPoint = Factory.makeJP(loadJoinPoint, this, this, context);
    DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
    Object[] args = {this, context, joinPoint};
    aspect.countInvocation(new DIDLocalizationAndConfigManager$LoadSiteConfigClosure(args).linkClosureAndJoinPoint(69648));
  }
}
