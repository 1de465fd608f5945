package com.evtetec.id.android;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.evtetec.id.android.annotation.DIDTrace;
import com.evtetec.id.android.annotation.TraceAspect;
import com.evtetec.id.android.log.DIDInstrumented;
import com.evtetec.id.android.log.DIDInvocationCountAspect;
import com.evtetec.id.android.processor.DIDInternalElement;

import java.util.Locale;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Configuration used to build a DIDSession. Values that are left unset can be read from the
 * application's manifest meta-data.
 */
@DIDInternalElement
public class DIDSessionConfigInstance {

    // region Fields

    private static final String TAG = DIDSessionConfigInstance.class.getSimpleName();
    /**
     * The constructor clears these defaults to null. The effective defaults come from the setters,
     * the getters and loadFromManifest.
     */
    private String language = "en-US";
    private Boolean hideStatusBar = false;
    private Boolean doNotDisturb = false;
    private Boolean showSsoWelcomeView = true;
    private DIDLogLevel logLevel = null;
    private DIDRequest pendingRequest;
    private String environment;
    private String ssoNamespace;
    private String countryPreference;
    private String clientId;
    private String cssOverrideUrl;
    /**
     * Keyed by the lower-cased environment name. Being static, it is loaded once when the class
     * initializes.
     */
    private static final Map<String, DIDEnvironmentInformation> environmentInformation = DIDSessionConfigUtils.loadEnvironments();

    // endregion

    // region Lifecycle

    protected DIDSessionConfigInstance() {
        // Unset values stay null so loadFromManifest can fill them in.
        language = null;
        hideStatusBar = null;
        doNotDisturb = null;
        ssoNamespace = null;
        showSsoWelcomeView = null;
        logLevel = null;
    }

    /**
     * Null and empty are rejected with different messages. For example, a missing client id gives
     * "did_client_id was improperly configured: found null", and an empty one gives "... found
     * zero-length".
     */
    private static void requireConfigured(String name, String value) {
        if (DIDUtils.isNullOrEmpty(value)) {
            throw new DIDException(String.format("%s was improperly configured: %s", name, value != null
                    ? "found zero-length" : "found null"));
        }
    }

    /**
     * Fills values that are still unset from the application's manifest meta-data.
     */
    protected DIDSessionConfigInstance loadFromManifest(Context context) {
        // Meta-data is always read through the application context, whichever context is passed.
        Bundle metaData = DIDSessionConfigUtils.getMetaData(context.getApplicationContext());

        if (metaData == null) {
            DIDLogger.debug(TAG, "No meta-data was found in the AndroidManifest.xml file.");
            return this;
        }

        // Only values still unset are taken from meta-data, so values set in code win over the
        // manifest.
        if (DIDUtils.isNullOrEmpty(environment)) {
            // A missing did_env yields null, which setEnvironment ignores; the gap surfaces later,
            // when validateRequired throws while building a URL.
            setEnvironment(metaData.getString("did_env"));
        }

        if (DIDUtils.isNullOrEmpty(clientId)) {
            setClientId(metaData.getString("did_client_id"));
        }

        if (DIDUtils.isNullOrEmpty(language)) {
            // A missing did_lang_pref yields null, which setLanguage turns into "en-US".
            setLanguage(metaData.getString("did_lang_pref"));
        }

        if (DIDUtils.isNullOrEmpty(cssOverrideUrl)) {
            setCssOverrideUrl(metaData.getString("did_css_override_url"));
        }

        if (DIDUtils.isNullOrEmpty(countryPreference)) {
            setCountryPreference(metaData.getString("did_country_pref"));
        }

        if (hideStatusBar == null) {
            // Bundle.getBoolean returns false for a missing key, so an absent did_hide_status_bar
            // or did_do_not_disturb becomes an explicit false.
            setHideStatusBar(metaData.getBoolean("did_hide_status_bar"));
        }

        if (doNotDisturb == null) {
            setDoNotDisturb(metaData.getBoolean("did_do_not_disturb"));
        }

        // Here only null counts as unset, unlike the string checks above, so an empty namespace
        // set in code is kept.
        if (ssoNamespace == null) {
            setSsoNamespace(metaData.getString("did_sso_namespace"));
        }

        if (showSsoWelcomeView == null) {
            // Unlike the other flags, a missing did_show_sso_welcome_view defaults to true.
            setShowSsoWelcomeView(metaData.getBoolean("did_show_sso_welcome_view", true));
        }

        if (logLevel == null) {
            // A missing did_log_level falls back to the default level's code.
            setLogLevel(metaData.getInt("did_log_level", DIDLogLevel.defaultLevel().getCode()));
        }

        return this;
    }

    /**
     * Throws DIDException if the environment or the client id is null or empty.
     */
    private void validateRequired() {
        requireConfigured("did_env", environment);
        requireConfigured("did_client_id", clientId);
    }

    private boolean isValidEnvironment(String environment) {
        // The match is exact and case-sensitive; setEnvironment lower-cases first, so "PROD" is
        // accepted as "prod".
        return environment.equals("prod") ||
                environment.equals("dark") ||
                environment.equals("stg") ||
                environment.equals("stg.dark") ||
                environment.equals("qa") ||
                environment.equals("dev");
    }

    private boolean isValidLanguage(String language) {
        // Requires two lower-case letters, a hyphen and two upper-case letters: "en-US" passes,
        // but "en-us", "en" and "eng-US" do not.
        return language.matches("^[a-z]{2}-[A-Z]{2}$");
    }

    // endregion

    // region Setters

    /**
     * Only logs a warning; use <code>setLogLevel</code> to change the log level.
     *
     * @param debug <code>Boolean</code>
     * @return <code>this</code> The DIDSessionConfigInstance current instance
     */
    protected DIDSessionConfigInstance setDebugDeprecated(Boolean debug) {
        DIDLogger.warn(TAG, "Deprecated method. Use setLogLevel instead");
        return this;
    }

    /**
     * Sets the do-not-disturb flag.
     *
     * @param doNotDisturb <code>Boolean</code>
     * @return <code>this</code> The DIDSessionConfigInstance current instance
     */
    DIDSessionConfigInstance setDoNotDisturb(Boolean doNotDisturb) {
        this.doNotDisturb = doNotDisturb;
        return this;
    }

    /**
     * Sets the environment. The value is lower-cased and must be one of:
     * <ul>
     * <li>prod</li>
     * <li>dark</li>
     * <li>stg</li>
     * <li>stg.dark</li>
     * <li>qa</li>
     * <li>dev</li>
     * </ul>
     * A null value is ignored.
     *
     * @param environment <code>String</code>
     * @return <code>this</code> The DIDSessionConfigInstance current instance
     * @throws DIDException if the specified environment name is not one of the supported names.
     */
    protected DIDSessionConfigInstance setEnvironment(String environment) {
        if (environment != null) {
            // Locale.US keeps the lower-casing independent of the device locale.
            environment = environment.toLowerCase(Locale.US);

            if (!isValidEnvironment(environment)) {
                throw new DIDException(String.format("did_env was improperly configured: found '%s', expected one of: prod, dark, stg, stg.dark, qa, dev", environment));
            }

            // An invalid name throws before this assignment, so the previous environment is kept.
            this.environment = environment;
        }

        return this;
    }

    /**
     * Sets the session pending request.
     *
     * @param pendingRequest <code>DIDRequest</code>
     * @return <code>this</code> The DIDSessionConfigInstance current instance
     */
    protected DIDSessionConfigInstance setPendingRequest(DIDRequest pendingRequest) {
        this.pendingRequest = pendingRequest;
        return this;
    }

    /**
     * Sets the language. An empty value resets it to "en-US"; a value that is not in the
     * "ll-CC" form is ignored and a warning is logged.
     *
     * @param language <code>String</code>
     * @return <code>this</code> The DIDSessionConfigInstance current instance
     */
    protected DIDSessionConfigInstance setLanguage(String language) {
        // Null or empty resets to "en-US"; an invalid format keeps the previous value.
        if (DIDUtils.isNullOrEmpty(language)) {
            this.language = "en-US";
        } else if (isValidLanguage(language)) {
            this.language = language;
        } else {
            DIDLogger.warn(TAG, "Language preference invalid format");
        }
        return this;
    }

    /**
     * Sets the preferred country.
     *
     * @param countryPreference The country preference.
     * @return <code>this</code> The DIDSessionConfigInstance current instance
     */
    protected DIDSessionConfigInstance setCountryPreference(String countryPreference) {
        this.countryPreference = countryPreference;
        return this;
    }

    protected DIDSessionConfigInstance setLogLevel(final int levelName) {
        this.logLevel = DIDLogLevel.fromCode(levelName);
        return this;
    }

    protected DIDSessionConfigInstance setHideStatusBar(Boolean hideStatusBar) {
        this.hideStatusBar = hideStatusBar;
        return this;
    }

    /**
     * Sets the SSO namespace.
     *
     * @param namespace <code>String</code>
     * @return <code>this</code> The DIDSessionConfigInstance current instance
     */
    protected DIDSessionConfigInstance setSsoNamespace(String namespace) {
        ssoNamespace = namespace;
        return this;
    }

    /**
     * Sets whether the SSO welcome view is shown.
     *
     * @param showSsoWelcomeView a <code>false</code> value disables the SSO Welcome View
     * @return <code>this</code> The DIDSessionConfigInstance current instance
     */
    protected DIDSessionConfigInstance setShowSsoWelcomeView(Boolean showSsoWelcomeView) {
        this.showSsoWelcomeView = showSsoWelcomeView;
        return this;
    }

    /**
     * Sets the client id. The value is stored upper-cased.
     *
     * @param clientId <code>String</code>
     * @return <code>this</code> The DIDSessionConfigInstance current instance
     */
    protected DIDSessionConfigInstance setClientId(String clientId) {
        if (clientId != null) {
            // Locale.US keeps the upper-casing independent of the device locale; null is stored as
            // null.
            clientId = clientId.toUpperCase(Locale.US);
        }

        this.clientId = clientId;
        return this;
    }

    /**
     * Sets a stylesheet url that is passed to the LightBox as its css override.
     *
     * @param cssOverrideUrl <code>String</code>
     * @return <code>this</code> The DIDSessionConfigInstance current instance
     */
    protected DIDSessionConfigInstance setCssOverrideUrl(String cssOverrideUrl) {
        this.cssOverrideUrl = cssOverrideUrl;
        return this;
    }

    // endregion

    // region Getters

    protected DIDRequest getPendingRequest() {
        return pendingRequest;
    }

    protected String getClientId() {
        return clientId;
    }

    protected String getEnvironment() {
        return environment;
    }

    protected String getEnvironmentName() {
        // Reads the entry for the current environment, so the environment has to be set first.
        return environmentInformation.get(environment).getCoreServicesEnvironment();
    }

    protected String getCountryPreference() {
        return countryPreference;
    }

    protected String getLanguage() {
        // The default is written back, so after this call loadFromManifest no longer reads
        // did_lang_pref.
        if (DIDUtils.isNullOrEmpty(language)) {
            language = "en-US";
        }

        return language;
    }

    protected DIDLogLevel getLogLevel() {
        // The default is returned but not stored, so loadFromManifest can still read
        // did_log_level.
        return logLevel != null ? logLevel : DIDLogLevel.defaultLevel();
    }

    /**
     * Always returns false; use {@link DIDSessionConfigInstance#getLogLevel()} instead.
     *
     * @return <code>Boolean</code>
     */
    @DIDInstrumented
    public Boolean getDebug() {
        // The body runs in getDebugDeprecated, wrapped by the invocation-count aspect.
        JoinPoint joinPoint = Factory.makeJP(getDebugDeprecated$jp_0, this, this);
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        Object[] state = {this, joinPoint};
        // DIDSessionConfigInstance$AjcClosure1, like the other closures here, reads index 0 as
        // this instance and index 1 as the join point.
        return (Boolean) aspect.countInvocation(new DIDSessionConfigInstance$AjcClosure1(state).linkClosureAndJoinPoint(69648));
    }

    static final Boolean getDebugDeprecated(DIDSessionConfigInstance configInstance, JoinPoint joinPoint) {
        DIDLogger.warn(TAG, "Deprecated method. Use getLogLevel instead");
        return Boolean.FALSE;
    }

    /**
     * Returns the do-not-disturb flag, defaulting it to false when unset.
     *
     * @return <code>Boolean</code>
     */
    protected Boolean getDoNotDisturb() {
        if (doNotDisturb == null) {
            // Writing the default back makes the flag count as set, so a later loadFromManifest
            // keeps false instead of reading did_do_not_disturb.
            doNotDisturb = false;
        }

        return doNotDisturb;
    }

    protected Boolean getShowSsoWelcomeView() {
        if (showSsoWelcomeView == null) {
            // This is the same write-back as in getDoNotDisturb: did_show_sso_welcome_view is no
            // longer read after this call.
            showSsoWelcomeView = true;
        }
        return showSsoWelcomeView;
    }

    /**
     * Returns whether the status bar is hidden; false when unset.
     *
     * @return <code>Boolean</code>
     */
    @DIDInstrumented
    public Boolean isStatusBarHidden() {
        // The body runs in getHideStatusBar, wrapped by the invocation-count aspect.
        JoinPoint joinPoint = Factory.makeJP(isStatusBarHidden$jp_1, this, this);
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        Object[] state = {this, joinPoint};
        return (Boolean) aspect.countInvocation(new DIDSessionConfigInstance$AjcClosure3(state).linkClosureAndJoinPoint(69648));
    }

    static final Boolean getHideStatusBar(DIDSessionConfigInstance configInstance, JoinPoint joinPoint) {
        Boolean hideStatusBar = configInstance.hideStatusBar;
        // Unlike getDoNotDisturb, the false default is not stored, so loadFromManifest can still
        // fill hideStatusBar.
        return hideStatusBar == null ? Boolean.FALSE : hideStatusBar;
    }

    protected String getSsoNamespace() {
        return ssoNamespace;
    }

    protected String getCssOverrideUrl() {
        return cssOverrideUrl;
    }

    /**
     * Retrieves the LightBox Url for making LightBox requests.
     *
     * @return LightBox Url
     */
    @DIDTrace
    protected String getLightBoxBaseUrl() {
        // The body runs in buildLightBoxUrl, wrapped by the trace aspect.
        JoinPoint joinPoint = Factory.makeJP(getLightBoxBaseUrl$jp_2, this, this);
        TraceAspect aspect = TraceAspect.aspectOf();
        Object[] state = {this, joinPoint};
        return (String) aspect.traceExecution(new DIDSessionConfigInstance$AjcClosure5(state).linkClosureAndJoinPoint(69648));
    }

    static final String buildLightBoxUrl(DIDSessionConfigInstance configInstance, JoinPoint joinPoint) {
        // Throws DIDException before anything is built if the environment or the client id is
        // missing.
        configInstance.validateRequired();
        DIDEnvironmentInformation environment = environmentInformation.get(configInstance.environment);

        // Example: <lightBoxUrl>/v2/<clientId>-<coreServicesEnvironment>/<language>?...
        Uri.Builder builder = Uri.parse(environment.getLightBoxBaseUrl()).buildUpon()
                .appendPath("v2")
                .appendPath(configInstance.clientId + "-" + environment.getCoreServicesEnvironment())
                .appendPath(DIDUtils.isNullOrEmpty(configInstance.language) ? "en-US" : configInstance.language)
                .appendQueryParameter("client", "android")
                .appendQueryParameter("include", "l10n,config,html,js")
                .appendQueryParameter("config", environment.getLightBoxConfigEnvironment())
                .appendQueryParameter("content", environment.getLightBoxContentEnvironment())
                .appendQueryParameter("l10n", environment.getLightBoxLocalizationEnvironment())
                .appendQueryParameter("ui", "mobile")
                .appendQueryParameter("version", "3.25.0");

        // The cssOverride parameter is added only when the URL is non-empty.
        if (!DIDUtils.isNullOrEmpty(configInstance.cssOverrideUrl)) {
            builder.appendQueryParameter("cssOverride", configInstance.cssOverrideUrl);
        }

        // ageBand and countryCode are added only when a guest with a profile exists and that
        // profile holds the field.
        if (DIDGuest.getInstance().hasGuest() && DIDGuest.getInstance().hasProfile()) {
            DIDProfile profile = DIDGuest.getInstance().getProfile();

            if (profile.hasAgeBand()) {
                builder.appendQueryParameter("ageBand", profile.getAgeBand());
            }

            if (profile.hasCountryCodeDetected()) {
                builder.appendQueryParameter("countryCode", profile.getCountryCodeDetected());
            }
        }

        return builder.toString();
    }

    /**
     * Retrieves the Base GuestController Url for making Guest API requests.
     *
     * @return Guest Controller Url
     */
    @DIDTrace
    protected String getGuestControllerBaseUrl() {
        // The body runs in buildGuestControllerUrl, wrapped by the trace aspect.
        JoinPoint joinPoint = Factory.makeJP(getGuestControllerBaseUrl$jp_3, this, this);
        TraceAspect aspect = TraceAspect.aspectOf();
        Object[] state = {this, joinPoint};
        return (String) aspect.traceExecution(new DIDSessionConfigInstance$AjcClosure7(state).linkClosureAndJoinPoint(69648));
    }

    static final String buildGuestControllerUrl(DIDSessionConfigInstance configInstance, JoinPoint joinPoint) {
        // Throws DIDException before anything is built if the environment or the client id is
        // missing.
        configInstance.validateRequired();
        DIDEnvironmentInformation environment = environmentInformation.get(configInstance.environment);

        // The result is the base URL plus /jgc/v6/client/<clientId>-<coreServicesEnvironment>.
        return Uri.parse(environment.getGuestControllerBaseUrl()).buildUpon()
                .appendPath("jgc")
                .appendPath("v6")
                .appendPath("client")
                .appendPath(configInstance.clientId + "-" + environment.getCoreServicesEnvironment())
                .toString();
    }

    // endregion

    // region Join points

    private static JoinPoint.StaticPart getDebugDeprecated$jp_0 = null;
    private static JoinPoint.StaticPart isStatusBarHidden$jp_1 = null;
    private static JoinPoint.StaticPart getLightBoxBaseUrl$jp_2 = null;
    private static JoinPoint.StaticPart getGuestControllerBaseUrl$jp_3 = null;

    static {
        // This block must stay below the join point fields: static initializers run in textual
        // order, so if it came earlier, their "= null" would reset the values assigned here.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory fact = new Factory("DIDSessionConfigInstance.java", DIDSessionConfigInstance.class);
        getDebugDeprecated$jp_0 = fact.makeSJP("method-execution", fact.makeMethodSig("1", "getDebug", "com.evtetec.id.android.DIDSessionConfigInstance", "", "", "", "java.lang.Boolean"), 203);
        isStatusBarHidden$jp_1 = fact.makeSJP("method-execution", fact.makeMethodSig("1", "isStatusBarHidden", "com.evtetec.id.android.DIDSessionConfigInstance", "", "", "", "java.lang.Boolean"), 214);
        getLightBoxBaseUrl$jp_2 = fact.makeSJP("method-execution", fact.makeMethodSig("4", "getLightBoxBaseUrl", "com.evtetec.id.android.DIDSessionConfigInstance", "", "", "", "java.lang.String"), 289);
        getGuestControllerBaseUrl$jp_3 = fact.makeSJP("method-execution", fact.makeMethodSig("4", "getGuestControllerBaseUrl", "com.evtetec.id.android.DIDSessionConfigInstance", "", "", "", "java.lang.String"), 330);
    }

    // endregion

}
