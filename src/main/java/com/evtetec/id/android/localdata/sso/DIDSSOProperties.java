package com.evtetec.id.android.localdata.sso;

import com.evtetec.id.android.log.DIDInvocationCountAspect;
import com.evtetec.id.android.processor.DIDInternalElement;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * A POJO (Plain Old Java Object) containing properties necessary to store SSO information.
 */
@DIDInternalElement
public class DIDSSOProperties {
    /**
     * Each static part describes one intercepted method for the invocation-count aspect. All of
     * them stay null until the static initializer fills them, so nothing may read them before
     * class initialization finishes.
     */
    private static JoinPoint.StaticPart getInitialGrantTimePart = null;
    private static JoinPoint.StaticPart getRefreshTokenPart = null;
    private static JoinPoint.StaticPart getSwidPart = null;
    private static JoinPoint.StaticPart getSSONamespacePart = null;
    private static JoinPoint.StaticPart getRefreshTokenExpiresPart = null;
    private static JoinPoint.StaticPart getSSOAppPackageNamePart = null;
    private static JoinPoint.StaticPart getUserDataPart = null;
    private static JoinPoint.StaticPart constructorPart = null;
    /**
     * These values are copied once from a builder in copyFromBuilder and no setter exists, so an
     * instance keeps them for its lifetime. Unset strings stay null and an unset grant time stays
     * 0.
     */
    private String refreshToken;
    private String swid;
    private String ssoAppPackageName;
    private String ssoNamespace;
    private String refreshTokenExpires;
    private long initialGrantTime;
    private String userData;

    static {
        // This runs once when the class loads, before any constructor or getter, so every makeJP
        // call below sees a non-null static part.
        initStaticParts();
    }

    /**
     * Builds the join point descriptions handed to the invocation-count aspect.
     */
    private static void initStaticParts() {
        // This factory ties every descriptor to this class. The builder uses its own factory bound
        // to SSOPropertiesBuilder.
        Factory factory = new Factory("DIDSSOProperties.java", DIDSSOProperties.class);
        // Signature strings are plain text and are not read by reflection. Renaming a getter or
        // changing its return type needs the matching string here changed too. The modifier "1" is
        // the java.lang.reflect.Modifier value for public.
        getInitialGrantTimePart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getInitialGrantTime", "com.evtetec.id.android.localdata.sso.DIDSSOProperties", "", "", "",
                "long"), 23);
        getRefreshTokenPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getRefreshToken", "com.evtetec.id.android.localdata.sso.DIDSSOProperties", "", "", "",
                "java.lang.String"), 28);
        getSwidPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getSwid", "com.evtetec.id.android.localdata.sso.DIDSSOProperties", "", "", "",
                "java.lang.String"), 33);
        getSSONamespacePart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getSSONamespace", "com.evtetec.id.android.localdata.sso.DIDSSOProperties", "", "", "",
                "java.lang.String"), 38);
        getRefreshTokenExpiresPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getRefreshTokenExpires", "com.evtetec.id.android.localdata.sso.DIDSSOProperties", "", "", "",
                "java.lang.String"), 43);
        getSSOAppPackageNamePart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getSSOAppPackageName", "com.evtetec.id.android.localdata.sso.DIDSSOProperties", "", "", "",
                "java.lang.String"), 48);
        getUserDataPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getUserData", "com.evtetec.id.android.localdata.sso.DIDSSOProperties", "", "", "",
                "java.lang.String"), 53);
        // The constructor descriptor uses modifier "4", the Modifier value for protected, and
        // names the single builder parameter. Keep it in step with the constructor below.
        constructorPart = factory.makeSJP("constructor-execution",
                factory.makeConstructorSig("4", "com.evtetec.id.android.localdata.sso.DIDSSOProperties",
                "com.evtetec.id.android.localdata.sso.DIDSSOProperties$SSOPropertiesBuilder", "builder", ""), 59);
    }

    /**
     * Every setter writes into this same instance and returns it. Chained calls therefore all land
     * on one object, and two callers holding one builder see each other's changes.
     */
    @DIDInternalElement
    public static class SSOPropertiesBuilder {
        private static JoinPoint.StaticPart initialGrantTimePart = null;
        private static JoinPoint.StaticPart refreshTokenPart = null;
        private static JoinPoint.StaticPart swidPart = null;
        private static JoinPoint.StaticPart ssoNamespacePart = null;
        private static JoinPoint.StaticPart refreshTokenExpiresPart = null;
        private static JoinPoint.StaticPart ssoAppPackageNamePart = null;
        private static JoinPoint.StaticPart userDataPart = null;
        private static JoinPoint.StaticPart buildPart = null;

        static {
            // As in the outer class, the descriptors must exist before the first setter builds a
            // join point.
            initStaticParts();
        }

        /**
         * Builds the join point descriptions handed to the invocation-count aspect.
         */
        private static void initStaticParts() {
            Factory factory = new Factory("DIDSSOProperties.java", SSOPropertiesBuilder.class);
            // The declared parameter types and names here, such as "long" and "time", mirror the
            // setter signatures below and are not checked against them.
            initialGrantTimePart = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "initialGrantTime",
                    "com.evtetec.id.android.localdata.sso.DIDSSOProperties$SSOPropertiesBuilder", "long", "time", "",
                    "com.evtetec.id.android.localdata.sso.DIDSSOProperties$SSOPropertiesBuilder"), 80);
            refreshTokenPart = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "refreshToken",
                    "com.evtetec.id.android.localdata.sso.DIDSSOProperties$SSOPropertiesBuilder", "java.lang.String",
                    "refreshToken", "", "com.evtetec.id.android.localdata.sso.DIDSSOProperties$SSOPropertiesBuilder"),
                    86);
            swidPart = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "swid", "com.evtetec.id.android.localdata.sso.DIDSSOProperties$SSOPropertiesBuilder",
                    "java.lang.String", "swid", "",
                    "com.evtetec.id.android.localdata.sso.DIDSSOProperties$SSOPropertiesBuilder"), 92);
            ssoNamespacePart = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "ssoNamespace",
                    "com.evtetec.id.android.localdata.sso.DIDSSOProperties$SSOPropertiesBuilder", "java.lang.String",
                    "ssoNamespace", "", "com.evtetec.id.android.localdata.sso.DIDSSOProperties$SSOPropertiesBuilder"),
                    98);
            refreshTokenExpiresPart = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "refreshTokenExpires",
                    "com.evtetec.id.android.localdata.sso.DIDSSOProperties$SSOPropertiesBuilder", "java.lang.String",
                    "refreshExpires", "", "com.evtetec.id.android.localdata.sso.DIDSSOProperties$SSOPropertiesBuilder"),
                    104);
            ssoAppPackageNamePart = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "ssoAppPackageName",
                    "com.evtetec.id.android.localdata.sso.DIDSSOProperties$SSOPropertiesBuilder", "java.lang.String",
                    "ssoAppPackageName", "",
                    "com.evtetec.id.android.localdata.sso.DIDSSOProperties$SSOPropertiesBuilder"), 110);
            userDataPart = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "userData", "com.evtetec.id.android.localdata.sso.DIDSSOProperties$SSOPropertiesBuilder",
                    "java.lang.String", "jsonData", "",
                    "com.evtetec.id.android.localdata.sso.DIDSSOProperties$SSOPropertiesBuilder"), 115);
            buildPart = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "build", "com.evtetec.id.android.localdata.sso.DIDSSOProperties$SSOPropertiesBuilder", "",
                    "", "", "com.evtetec.id.android.localdata.sso.DIDSSOProperties"), 121);
        }

        /**
         * Sets the initial time that an SSO entry was created.
         * @see #initialGrantTime(long)
         * @see DIDSSOProperties#getInitialGrantTime()
         * @param time  The time stamp to set.
         * @return the {@code SSOPropertiesBuilder} object to allow for method chaining.
         */
        @DIDInternalElement
        public SSOPropertiesBuilder initialGrantTime(long time) {
            // The long is boxed with Conversions.longObject because the join point arguments and
            // the closure state hold only objects.
            JoinPoint joinPoint = Factory.makeJP(initialGrantTimePart, this, this, Conversions.longObject(time));
            DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
            // Order matters here. The closure reads state[0] as the builder, state[1] as the value
            // and state[2] as the join point, so any change must match
            // DIDSSOPropertiesBuilderSetInitialGrantTimeClosure.
            Object[] args = {this, Conversions.longObject(time), joinPoint};
            // The field is written only when the aspect runs the closure. countInvocation returns
            // Object, so this cast relies on the closure returning this builder.
            return (SSOPropertiesBuilder) aspect.countInvocation(new DIDSSOPropertiesBuilderSetInitialGrantTimeClosure(args).linkClosureAndJoinPoint(69648));
        }

        private long initialGrantTime;

        /**
         * Sets the refresh token for the SSO entry.
         * @see #refreshToken(String)
         * @see DIDSSOProperties#getRefreshToken()
         * @param refreshToken  The refresh token to set.
         * @return the {@code SSOPropertiesBuilder} object to allow for method chaining.
         */
        @DIDInternalElement
        public SSOPropertiesBuilder refreshToken(String refreshToken) {
            // Null is accepted and replaces any earlier refresh token on the builder.
            JoinPoint joinPoint = Factory.makeJP(refreshTokenPart, this, this, refreshToken);
            DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
            // This uses the same layout as every setter (builder, value, join point) to match the
            // indices read in the closure.
            Object[] args = {this, refreshToken, joinPoint};
            return (SSOPropertiesBuilder) aspect.countInvocation(new DIDSSOPropertiesBuilderSetRefreshTokenClosure(args).linkClosureAndJoinPoint(69648));
        }

        private String refreshToken;

        /**
         * Sets the refresh token expiration date for the SSO entry.
         * @see #refreshTokenExpires(String)
         * @see DIDSSOProperties#getRefreshTokenExpires()
         * @param refreshExpires    The refresh token expiration date to set.
         * @return the {@code SSOPropertiesBuilder} object to allow for method chaining.
         */
        @DIDInternalElement
        public SSOPropertiesBuilder refreshTokenExpires(String refreshExpires) {
            // The expiration is kept as an opaque string, and nothing here or in build parses it.
            JoinPoint joinPoint = Factory.makeJP(refreshTokenExpiresPart, this, this, refreshExpires);
            DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
            Object[] args = {this, refreshExpires, joinPoint};
            return (SSOPropertiesBuilder) aspect.countInvocation(new DIDSSOPropertiesBuilderSetRefreshTokenExpiresClosure(args).linkClosureAndJoinPoint(69648));
        }

        private String refreshTokenExpires;

        /**
         * Sets the package name of the Android Application.
         * @see #ssoAppPackageName(String)
         * @see DIDSSOProperties#getSSOAppPackageName()
         * @param ssoAppPackageName The package name to set.
         * @return the {@code SSOPropertiesBuilder} object to allow for method chaining.
         */
        @DIDInternalElement
        public SSOPropertiesBuilder ssoAppPackageName(String ssoAppPackageName) {
            // Each setter overwrites the previous value, so the last call before build wins.
            JoinPoint joinPoint = Factory.makeJP(ssoAppPackageNamePart, this, this, ssoAppPackageName);
            DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
            Object[] args = {this, ssoAppPackageName, joinPoint};
            return (SSOPropertiesBuilder) aspect.countInvocation(new DIDSSOPropertiesBuilderSetSsoAppPackageNameClosure(args).linkClosureAndJoinPoint(69648));
        }

        private String ssoAppPackageName;

        /**
         * Sets the SSO namespace for sharing SSO data across applications.
         * @see #ssoNamespace(String)
         * @see DIDSSOProperties#getSSONamespace()
         * @param ssoNamespace  The SSO namespace to set.
         * @return the {@code SSOPropertiesBuilder} object to allow for method chaining.
         */
        @DIDInternalElement
        public SSOPropertiesBuilder ssoNamespace(String ssoNamespace) {
            JoinPoint joinPoint = Factory.makeJP(ssoNamespacePart, this, this, ssoNamespace);
            DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
            Object[] args = {this, ssoNamespace, joinPoint};
            return (SSOPropertiesBuilder) aspect.countInvocation(new DIDSSOPropertiesBuilderSetSsoNamespaceClosure(args).linkClosureAndJoinPoint(69648));
        }

        private String ssoNamespace;

        /**
         * Sets the SWID of the SSO entry.
         * @see #swid(String)
         * @see DIDSSOProperties#getSwid()
         * @param swid  The SWID of the SSO entry to set.
         * @return the {@code SSOPropertiesBuilder} object to allow for method chaining.
         */
        @DIDInternalElement
        public SSOPropertiesBuilder swid(String swid) {
            JoinPoint joinPoint = Factory.makeJP(swidPart, this, this, swid);
            DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
            Object[] args = {this, swid, joinPoint};
            return (SSOPropertiesBuilder) aspect.countInvocation(new DIDSSOPropertiesBuilderSetSwidClosure(args).linkClosureAndJoinPoint(69648));
        }

        private String swid;

        /**
         * Sets the user data (JSON) for the SSO entry.
         * @see #userData(String)
         * @see DIDSSOProperties#getUserData()
         * @param jsonData  The JSON user data for the entry.
         * @return the {@code SSOPropertiesBuilder} object to allow for method chaining.
         */
        @DIDInternalElement
        public SSOPropertiesBuilder userData(String jsonData) {
            // The JSON text is stored as given, and nothing checks that it parses.
            JoinPoint joinPoint = Factory.makeJP(userDataPart, this, this, jsonData);
            DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
            Object[] args = {this, jsonData, joinPoint};
            return (SSOPropertiesBuilder) aspect.countInvocation(new DIDSSOPropertiesBuilderSetUserDataClosure(args).linkClosureAndJoinPoint(69648));
        }

        private String userData;

        /**
         * Returns the created {@code DIDSSOProperties} object with the data set by the Builder.
         * @see #DIDSSOProperties(SSOPropertiesBuilder)
         * @return  a new {@code DIDSSOProperties} object
         */
        @DIDInternalElement
        public DIDSSOProperties build() {
            // build takes no arguments, so the join point carries only the builder as this and
            // target.
            JoinPoint joinPoint = Factory.makeJP(buildPart, this, this);
            DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
            // There are only two entries: DIDSSOPropertiesBuilderBuildPropertiesClosure reads
            // state[0] as the builder and state[1] as the join point.
            Object[] args = {this, joinPoint};
            // Each call yields a new DIDSSOProperties. Building twice from one builder gives two
            // separate objects with the same field values.
            return (DIDSSOProperties) aspect.countInvocation(new DIDSSOPropertiesBuilderBuildPropertiesClosure(args).linkClosureAndJoinPoint(69648));
        }

        /**
         * These helpers are package-private so the closures in this package can reach them. The
         * public methods route to them through the aspect.
         */
        static final DIDSSOProperties buildProperties(SSOPropertiesBuilder builder, JoinPoint joinPoint) {
            return new DIDSSOProperties(builder);
        }

        /**
         * It returns the same builder it was given so the closure can hand it back as the chaining
         * result.
         */
        static final SSOPropertiesBuilder setInitialGrantTime(SSOPropertiesBuilder builder, long time, JoinPoint joinPoint) {
            builder.initialGrantTime = time;
            return builder;
        }

        static final SSOPropertiesBuilder setRefreshTokenExpires(SSOPropertiesBuilder builder, String refreshExpires, JoinPoint joinPoint) {
            builder.refreshTokenExpires = refreshExpires;
            return builder;
        }

        static final SSOPropertiesBuilder setRefreshToken(SSOPropertiesBuilder builder, String refreshToken, JoinPoint joinPoint) {
            builder.refreshToken = refreshToken;
            return builder;
        }

        static final SSOPropertiesBuilder setSsoAppPackageName(SSOPropertiesBuilder builder, String ssoAppPackageName, JoinPoint joinPoint) {
            builder.ssoAppPackageName = ssoAppPackageName;
            return builder;
        }

        static final SSOPropertiesBuilder setSsoNamespace(SSOPropertiesBuilder builder, String ssoNamespace, JoinPoint joinPoint) {
            builder.ssoNamespace = ssoNamespace;
            return builder;
        }

        static final SSOPropertiesBuilder setSwid(SSOPropertiesBuilder builder, String swid, JoinPoint joinPoint) {
            builder.swid = swid;
            return builder;
        }

        static final SSOPropertiesBuilder setUserData(SSOPropertiesBuilder builder, String jsonData, JoinPoint joinPoint) {
            builder.userData = jsonData;
            return builder;
        }
    }

    /**
     * The constructor is protected, so outside this package only subclasses can call it. Other
     * callers go through SSOPropertiesBuilder.build.
     */
    @DIDInternalElement
    protected DIDSSOProperties(SSOPropertiesBuilder builder){
        JoinPoint joinPoint = Factory.makeJP(DIDSSOProperties.constructorPart, this, this, builder);
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        // This is the index layout expected by DIDSSOPropertiesCopyFromBuilderClosure: the new
        // instance, then the builder, then the join point.
        Object[] args = {this, builder, joinPoint};
        // The result is ignored because the copy closure returns null. The fields are filled only
        // when the aspect runs that closure.
        aspect.countInvocation(new DIDSSOPropertiesCopyFromBuilderClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * The static readers take the instance explicitly because the getter closures call them, not
     * this.
     */
    static final long readInitialGrantTime(DIDSSOProperties properties, JoinPoint joinPoint) {
        return properties.initialGrantTime;
    }

    static final String readRefreshTokenExpires(DIDSSOProperties properties, JoinPoint joinPoint) {
        return properties.refreshTokenExpires;
    }

    static final String readRefreshToken(DIDSSOProperties properties, JoinPoint joinPoint) {
        return properties.refreshToken;
    }

    static final String readSsoAppPackageName(DIDSSOProperties properties, JoinPoint joinPoint) {
        return properties.ssoAppPackageName;
    }

    static final String readSsoNamespace(DIDSSOProperties properties, JoinPoint joinPoint) {
        return properties.ssoNamespace;
    }

    static final String readSwid(DIDSSOProperties properties, JoinPoint joinPoint) {
        return properties.swid;
    }

    static final String readUserData(DIDSSOProperties properties, JoinPoint joinPoint) {
        return properties.userData;
    }

    /**
     * Every field is copied in one step. Later builder calls replace the builder's own fields and
     * leave an already built object unchanged. A builder with nothing set yields nulls and a grant
     * time of 0.
     */
    static final void copyFromBuilder(DIDSSOProperties properties, SSOPropertiesBuilder builder, JoinPoint joinPoint) {
        properties.initialGrantTime = builder.initialGrantTime;
        properties.refreshToken = builder.refreshToken;
        properties.swid = builder.swid;
        properties.ssoNamespace = builder.ssoNamespace;
        properties.refreshTokenExpires = builder.refreshTokenExpires;
        properties.ssoAppPackageName = builder.ssoAppPackageName;
        properties.userData = builder.userData;
    }

    /**
     * Retrieves the initial time that an SSO entry was created.
     * @see #getInitialGrantTime()
     * @return the time stamp.
     */
    @DIDInternalElement
    public long getInitialGrantTime() {
        // Every getter packs this instance at state[0] and its join point at state[1], which is
        // the order each getter closure reads.
        JoinPoint joinPoint = Factory.makeJP(getInitialGrantTimePart, this, this);
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        Object[] args = {this, joinPoint};
        // countInvocation returns Object, so Conversions.longValue turns the Long produced by the
        // closure back into a primitive.
        return Conversions.longValue(aspect.countInvocation(new DIDSSOPropertiesGetInitialGrantTimeClosure(args).linkClosureAndJoinPoint(69648)));
    }

    /**
     * Retrieve the refresh token for the SSO entry.
     * @see #getRefreshToken()
     * @return  the {@code String} value of the refresh token.
     */
    @DIDInternalElement
    public String getRefreshToken() {
        JoinPoint joinPoint = Factory.makeJP(getRefreshTokenPart, this, this);
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        Object[] args = {this, joinPoint};
        // The cast holds because the closure returns the String field, which is null if the
        // builder never set it.
        return (String) aspect.countInvocation(new DIDSSOPropertiesGetRefreshTokenClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Retrieve the expiration date for the refresh token.
     * @see #getRefreshTokenExpires()
     * @return  the {@code String} value of the refresh token expiration date.
     */
    @DIDInternalElement
    public String getRefreshTokenExpires() {
        JoinPoint joinPoint = Factory.makeJP(getRefreshTokenExpiresPart, this, this);
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        Object[] args = {this, joinPoint};
        return (String) aspect.countInvocation(new DIDSSOPropertiesGetRefreshTokenExpiresClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Retrieve the package name of the Android Application associated with the SSO entry.
     * @see #getSSOAppPackageName()
     * @return  the {@code String} value of the application's package name.
     */
    @DIDInternalElement
    public String getSSOAppPackageName() {
        JoinPoint joinPoint = Factory.makeJP(getSSOAppPackageNamePart, this, this);
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        Object[] args = {this, joinPoint};
        return (String) aspect.countInvocation(new DIDSSOPropertiesGetSsoAppPackageNameClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Retrieve the SSO namespace for sharing SSO data across applications.
     * @see #getSSONamespace()
     * @return  the {@code String} value of the application's SSO namespace.
     */
    @DIDInternalElement
    public String getSSONamespace() {
        JoinPoint joinPoint = Factory.makeJP(getSSONamespacePart, this, this);
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        Object[] args = {this, joinPoint};
        return (String) aspect.countInvocation(new DIDSSOPropertiesGetSsoNamespaceClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Retrieve the SWID of the SSO entry.
     * @see #getSwid()
     * @return  the {@code String} value of the SWID
     */
    @DIDInternalElement
    public String getSwid() {
        JoinPoint joinPoint = Factory.makeJP(getSwidPart, this, this);
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        Object[] args = {this, joinPoint};
        return (String) aspect.countInvocation(new DIDSSOPropertiesGetSwidClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Retrieve the user data (JSON) for the SSO entry.
     * @see #getUserData()
     * @return the {@code String} value of the JSON user data
     */
    @DIDInternalElement
    public String getUserData() {
        JoinPoint joinPoint = Factory.makeJP(getUserDataPart, this, this);
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        Object[] args = {this, joinPoint};
        return (String) aspect.countInvocation(new DIDSSOPropertiesGetUserDataClosure(args).linkClosureAndJoinPoint(69648));
    }
}
