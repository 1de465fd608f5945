/*
 * Holds optional settings that are set through a fluent builder and can be turned into JSON. Each
 * public getter and builder method builds a JoinPoint and a closure and passes them to
 * DIDInvocationCountAspect; the value that call returns, cast, becomes the method's result. The
 * closures call the static package-private bodies that read or write the fields. build copies the
 * builder's values into final fields, but the reporting map is shared, not copied. toJson and
 * getReportingJson turn the values that are set into JSONObjects and leave nulls out.
 */
package com.evtetec.id.android;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Pattern;

import com.evtetec.id.android.log.DIDInvocationCountAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import org.json.JSONException;
import org.json.JSONObject;

public class DIDOptionalConfigs {
  /**
   * StaticParts for each getter. They are created once in the static block at the end of the class
   * and passed to Factory.makeJP on every call.
   */
  private static JoinPoint.StaticPart getSourceNamePart;
  private static JoinPoint.StaticPart getSiteIDPart;
  private static JoinPoint.StaticPart getAffiliateNamePart;
  private static JoinPoint.StaticPart getTemplateNamePart;
  private static JoinPoint.StaticPart getProvidedProfilePart;

  @Deprecated private final String sourceName;
  @Deprecated private final String siteID;
  @Deprecated private final String affiliateName;
  @Deprecated private final String templateName;
  private final JSONObject providedProfile;

  /** Key value pairs written out as the "reporting" property. */
  private final Map<String, String> reporting;

  /** Whether the skip option is allowed; written out as the "allowSkip" property. */
  private final Boolean allowSkip;

  /**
   * Copies each builder field by reference. The reporting map is the builder's own HashMap, so
   * entries added to the builder later also show up in this instance.
   */
  private DIDOptionalConfigs(DIDOptionalConfigsBuilder builder) {
    sourceName = builder.sourceName;
    siteID = builder.siteID;
    affiliateName = builder.affiliateName;
    templateName = builder.templateName;
    providedProfile = builder.providedProfile;
    reporting = builder.reporting;
    allowSkip = builder.allowSkip;
  }

  /**
   * Builds a JoinPoint for this call, puts this and the JoinPoint in a GetSourceNameClosure and
   * hands it to DIDInvocationCountAspect.countInvocation. The result of that call is cast and
   * returned, and the closure's run reads the field through the static getSourceName. The other
   * four getters follow the same pattern.
   */
  public String getSourceName() {
    JoinPoint joinPoint = Factory.makeJP(getSourceNamePart, this, this);
    return (String) DIDInvocationCountAspect.aspectOf().countInvocation(new DIDOptionalConfigs$GetSourceNameClosure(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
  }

  public String getSiteID() {
    JoinPoint joinPoint = Factory.makeJP(getSiteIDPart, this, this);
    return (String) DIDInvocationCountAspect.aspectOf().countInvocation(new DIDOptionalConfigs$GetSiteIDClosure(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
  }

  public String getAffiliateName() {
    JoinPoint joinPoint = Factory.makeJP(getAffiliateNamePart, this, this);
    return (String) DIDInvocationCountAspect.aspectOf().countInvocation(new DIDOptionalConfigs$GetAffiliateNameClosure(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
  }

  public String getTemplateName() {
    JoinPoint joinPoint = Factory.makeJP(getTemplateNamePart, this, this);
    return (String) DIDInvocationCountAspect.aspectOf().countInvocation(new DIDOptionalConfigs$GetTemplateNameClosure(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
  }

  public JSONObject getProvidedProfile() {
    JoinPoint joinPoint = Factory.makeJP(getProvidedProfilePart, this, this);
    // The returned JSONObject is the same instance the builder was given, so changes made to it
    // elsewhere are seen here.
    return (JSONObject) DIDInvocationCountAspect.aspectOf().countInvocation(new DIDOptionalConfigs$GetProvidedProfileClosure(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
  }

  // Getter bodies run through the aspect closures.
  static final String getSourceName(DIDOptionalConfigs configs, JoinPoint joinPoint) {
    // Returns null when sourceName was never set on the builder or was set to null.
    return configs.sourceName;
  }

  static final String getSiteID(DIDOptionalConfigs configs, JoinPoint joinPoint) {
    return configs.siteID;
  }

  static final String getAffiliateName(DIDOptionalConfigs configs, JoinPoint joinPoint) {
    return configs.affiliateName;
  }

  static final String getTemplateName(DIDOptionalConfigs configs, JoinPoint joinPoint) {
    return configs.templateName;
  }

  static final JSONObject getProvidedProfile(DIDOptionalConfigs configs, JoinPoint joinPoint) {
    // Returns null if providedProfile was never called on the builder or was called with null.
    return configs.providedProfile;
  }

  /**
   * Retrieves the "context" field from the "reporting" property map - nullable.
   *
   * @return null if there are no reporting properties registered or if the "context" property
   *     doesn't exist.
   */
  public String getContext() {
    // A null map, an empty map and a present key with a null value all return null, so callers
    // can't tell these cases apart.
    if (reporting != null && !reporting.isEmpty()) {
      return reporting.get("context");
    }

    return null;
  }

  /**
   * Retrieves the "source" field from the "reporting" property map - nullable.
   *
   * @return null if there are no reporting properties registered or if the "source" property
   *     doesn't exist.
   */
  public String getSource() {
    // Same rules as getContext, but for the "source" key.
    if (reporting != null && !reporting.isEmpty()) {
      return reporting.get("source");
    }

    return null;
  }

  /**
   * Retrieves the "reporting" map.
   *
   * @return the reporting map, possibly null.
   */
  public Map<String, String> getReporting() {
    // Returns the live map, not a copy. Because it is also the builder's map, edits through either
    // one are visible to both.
    return reporting;
  }

  /**
   * Converts the "reporting" map to a JSONObject instance.
   *
   * @return null if there are no reporting properties registered.
   */
  public JSONObject getReportingJson() {

    // Stays null when the map is null or empty, so callers get null rather than an empty
    // JSONObject.
    JSONObject reportingJsonObject = null;

    if (reporting != null && !reporting.isEmpty()) {

      Iterator<Map.Entry<String, String>> iterator = reporting.entrySet().iterator();
      reportingJsonObject = new JSONObject();

      // A JSONException stops the loop and is only printed, so the returned object may hold just
      // the entries put before the failure.
      try {
        while (iterator.hasNext()) {
          Map.Entry<String, String> pair = iterator.next();
          // String.valueOf turns a null value into the text "null", so {"context": null} becomes
          // {"context":"null"}; keys go through the same conversion.
          reportingJsonObject.put(String.valueOf(pair.getKey()), String.valueOf(pair.getValue()));
        }
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }

    return reportingJsonObject;
  }

  /**
   * Puts each non-null field under a key matching its name; for example, sourceName "app" with
   * every other field null gives {"sourceName":"app"}. One try covers all the puts, so a
   * JSONException is logged with DIDLogger and the partly filled object is returned; this method
   * never returns null.
   */
  JSONObject toJson() {
    JSONObject json = new JSONObject();
    try {
      if (sourceName != null) {
        json.put("sourceName", sourceName);
      }
      if (siteID != null) {
        json.put("siteID", siteID);
      }
      if (affiliateName != null) {
        json.put("affiliateName", affiliateName);
      }
      if (templateName != null) {
        json.put("templateName", templateName);
      }
      if (providedProfile != null) {
        json.put("providedProfile", providedProfile);
      }
      // Built the same way as in getReportingJson, with null keys or values becoming the text
      // "null". An empty map adds no "reporting" key at all.
      if (reporting != null && !reporting.isEmpty()) {
        Iterator<Map.Entry<String, String>> iterator = reporting.entrySet().iterator();
        JSONObject reportingJsonObject = new JSONObject();
        while (iterator.hasNext()) {
          Map.Entry<String, String> pair = iterator.next();
          reportingJsonObject.put(String.valueOf(pair.getKey()), String.valueOf(pair.getValue()));
        }

        json.put("reporting", reportingJsonObject);
      }
      if (allowSkip != null) {
        // Stored as the string "true" or "false", not as a JSON boolean.
        json.put("allowSkip", allowSkip.toString());
      }
    } catch (JSONException e) {
      DIDLogger.errorThrowable(
          DIDOptionalConfigs.class.getSimpleName(),
          "Something went wrong in the toJSON() method",
          e);
    }
    return json;
  }

  /**
   * Mutable builder in which each setter overwrites its field and returns this same builder, so a
   * later call for the same field replaces an earlier one. The reporting map is package-private
   * and starts empty, and build hands that very map to the new instance.
   */
  public static class DIDOptionalConfigsBuilder {

    @Deprecated private String sourceName;
    @Deprecated private String siteID;
    @Deprecated private String affiliateName;
    @Deprecated private String templateName;
    private JSONObject providedProfile;
    private Boolean allowSkip;
    Map<String, String> reporting = new HashMap<>();

    /**
     * StaticParts for each setter and for build, created once in the static block below.
     */
    private static JoinPoint.StaticPart sourceNamePart;
    private static JoinPoint.StaticPart siteIDPart;
    private static JoinPoint.StaticPart affiliateNamePart;
    private static JoinPoint.StaticPart templateNamePart;
    private static JoinPoint.StaticPart providedProfilePart;
    private static JoinPoint.StaticPart buildPart;

    static {
      // Runs when the builder class loads, so the StaticParts are ready before any setter or build
      // can call Factory.makeJP.
      Factory factory = new Factory("DIDOptionalConfigs.java", DIDOptionalConfigsBuilder.class);
      sourceNamePart = factory.makeSJP(
          "method-execution",
          factory.makeMethodSig(
              "1",
              "sourceName",
              "com.evtetec.id.android.DIDOptionalConfigs$DIDOptionalConfigsBuilder",
              "java.lang.String",
              "sourceName",
              "",
              "com.evtetec.id.android.DIDOptionalConfigs$DIDOptionalConfigsBuilder"),
          188);
      siteIDPart = factory.makeSJP(
          "method-execution",
          factory.makeMethodSig(
              "1",
              "siteID",
              "com.evtetec.id.android.DIDOptionalConfigs$DIDOptionalConfigsBuilder",
              "java.lang.String",
              "siteID",
              "",
              "com.evtetec.id.android.DIDOptionalConfigs$DIDOptionalConfigsBuilder"),
          196);
      affiliateNamePart = factory.makeSJP(
          "method-execution",
          factory.makeMethodSig(
              "1",
              "affiliateName",
              "com.evtetec.id.android.DIDOptionalConfigs$DIDOptionalConfigsBuilder",
              "java.lang.String",
              "affiliateName",
              "",
              "com.evtetec.id.android.DIDOptionalConfigs$DIDOptionalConfigsBuilder"),
          204);
      templateNamePart = factory.makeSJP(
          "method-execution",
          factory.makeMethodSig(
              "1",
              "templateName",
              "com.evtetec.id.android.DIDOptionalConfigs$DIDOptionalConfigsBuilder",
              "java.lang.String",
              "templateName",
              "",
              "com.evtetec.id.android.DIDOptionalConfigs$DIDOptionalConfigsBuilder"),
          212);
      providedProfilePart = factory.makeSJP(
          "method-execution",
          factory.makeMethodSig(
              "1",
              "providedProfile",
              "com.evtetec.id.android.DIDOptionalConfigs$DIDOptionalConfigsBuilder",
              "org.json.JSONObject",
              "providedProfile",
              "",
              "com.evtetec.id.android.DIDOptionalConfigs$DIDOptionalConfigsBuilder"),
          219);
      buildPart = factory.makeSJP(
          "method-execution",
          factory.makeMethodSig(
              "1",
              "build",
              "com.evtetec.id.android.DIDOptionalConfigs$DIDOptionalConfigsBuilder",
              "",
              "",
              "",
              "com.evtetec.id.android.DIDOptionalConfigs"),
          262);
    }

    /**
     * Follows the outer getters' pattern, with the argument added to both the JoinPoint and the
     * closure state. The closure calls setSourceName, and the returned builder is cast back so
     * calls can be chained. The other setters and build work the same way.
     */
    public DIDOptionalConfigsBuilder sourceName(String sourceName) {
      JoinPoint joinPoint = Factory.makeJP(sourceNamePart, this, this, sourceName);
      return (DIDOptionalConfigsBuilder) DIDInvocationCountAspect.aspectOf().countInvocation(new DIDOptionalConfigs$DIDOptionalConfigsBuilder$SetSourceNameClosure(new Object[]{this, sourceName, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    public DIDOptionalConfigsBuilder siteID(String siteID) {
      JoinPoint joinPoint = Factory.makeJP(siteIDPart, this, this, siteID);
      return (DIDOptionalConfigsBuilder) DIDInvocationCountAspect.aspectOf().countInvocation(new DIDOptionalConfigs$DIDOptionalConfigsBuilder$SetSiteIDClosure(new Object[]{this, siteID, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    public DIDOptionalConfigsBuilder affiliateName(String affiliateName) {
      JoinPoint joinPoint = Factory.makeJP(affiliateNamePart, this, this, affiliateName);
      return (DIDOptionalConfigsBuilder) DIDInvocationCountAspect.aspectOf().countInvocation(new DIDOptionalConfigs$DIDOptionalConfigsBuilder$SetAffiliateNameClosure(new Object[]{this, affiliateName, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    public DIDOptionalConfigsBuilder templateName(String templateName) {
      JoinPoint joinPoint = Factory.makeJP(templateNamePart, this, this, templateName);
      return (DIDOptionalConfigsBuilder) DIDInvocationCountAspect.aspectOf().countInvocation(new DIDOptionalConfigs$DIDOptionalConfigsBuilder$SetTemplateNameClosure(new Object[]{this, templateName, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    public DIDOptionalConfigsBuilder providedProfile(JSONObject providedProfile) {
      JoinPoint joinPoint = Factory.makeJP(providedProfilePart, this, this, providedProfile);
      return (DIDOptionalConfigsBuilder) DIDInvocationCountAspect.aspectOf().countInvocation(new DIDOptionalConfigs$DIDOptionalConfigsBuilder$SetProvidedProfileClosure(new Object[]{this, providedProfile, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    /**
     * Each call builds a new instance from the builder's current values, so one builder can
     * produce several configs, all of which share its reporting map.
     */
    public DIDOptionalConfigs build() {
      JoinPoint joinPoint = Factory.makeJP(buildPart, this, this);
      return (DIDOptionalConfigs) DIDInvocationCountAspect.aspectOf().countInvocation(new DIDOptionalConfigs$DIDOptionalConfigsBuilder$BuildClosure(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    // Setter and build bodies run through the aspect closures.
    static final DIDOptionalConfigsBuilder setSourceName(
        DIDOptionalConfigsBuilder builder, String sourceName, JoinPoint joinPoint) {
      // A null argument clears any earlier value, and toJson then leaves the sourceName key out.
      builder.sourceName = sourceName;
      return builder;
    }

    static final DIDOptionalConfigsBuilder setSiteID(
        DIDOptionalConfigsBuilder builder, String siteID, JoinPoint joinPoint) {
      builder.siteID = siteID;
      return builder;
    }

    static final DIDOptionalConfigsBuilder setAffiliateName(
        DIDOptionalConfigsBuilder builder, String affiliateName, JoinPoint joinPoint) {
      builder.affiliateName = affiliateName;
      return builder;
    }

    static final DIDOptionalConfigsBuilder setTemplateName(
        DIDOptionalConfigsBuilder builder, String templateName, JoinPoint joinPoint) {
      builder.templateName = templateName;
      return builder;
    }

    static final DIDOptionalConfigsBuilder setProvidedProfile(
        DIDOptionalConfigsBuilder builder, JSONObject providedProfile, JoinPoint joinPoint) {
      builder.providedProfile = providedProfile;
      return builder;
    }

    static final DIDOptionalConfigs build(DIDOptionalConfigsBuilder builder, JoinPoint joinPoint) {
      return new DIDOptionalConfigs(builder);
    }
  }

  static {
    // Runs at class load, before any instance exists, so the getter StaticParts are set before any
    // getter passes them to Factory.makeJP.
    Factory factory = new Factory("DIDOptionalConfigs.java", DIDOptionalConfigs.class);
    getSourceNamePart = factory.makeSJP(
        "method-execution",
        factory.makeMethodSig(
            "1",
            "getSourceName",
            "com.evtetec.id.android.DIDOptionalConfigs",
            "",
            "",
            "",
            "java.lang.String"),
        53);
    getSiteIDPart = factory.makeSJP(
        "method-execution",
        factory.makeMethodSig(
            "1", "getSiteID", "com.evtetec.id.android.DIDOptionalConfigs", "", "", "", "java.lang.String"),
        71);
    getAffiliateNamePart = factory.makeSJP(
        "method-execution",
        factory.makeMethodSig(
            "1",
            "getAffiliateName",
            "com.evtetec.id.android.DIDOptionalConfigs",
            "",
            "",
            "",
            "java.lang.String"),
        77);
    getTemplateNamePart = factory.makeSJP(
        "method-execution",
        factory.makeMethodSig(
            "1",
            "getTemplateName",
            "com.evtetec.id.android.DIDOptionalConfigs",
            "",
            "",
            "",
            "java.lang.String"),
        83);
    getProvidedProfilePart = factory.makeSJP(
        "method-execution",
        factory.makeMethodSig(
            "1",
            "getProvidedProfile",
            "com.evtetec.id.android.DIDOptionalConfigs",
            "",
            "",
            "",
            "org.json.JSONObject"),
        88);
    Pattern.compile("[A-Za-z0-9_]+");
  }
}
