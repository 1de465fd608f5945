package com.evtetec.id.android;

import com.evtetec.id.android.log.DIDInstrumented;
import com.evtetec.id.android.log.DIDInvocationCountAspect;
import com.evtetec.id.android.processor.DIDInternalElement;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Details about the current authentication token, if any.
 *
 * <p>
 * The {@code DIDToken} object contains information about the current authentication token.
 * </p>
 *
 * <h3>Properties</h3>
 *
 * <p>
 * The table below summarizes the properties available for this object. Either date/time values or
 * values of TTL (time-to-live) can be derived from the fields in the {@code DIDToken}.
 * </p>
 *
 * <table border = 1>
 * <tr><th>Access Method             </th><th>Field Name             </th><th>Returns</th></tr>
 * <tr><td>{@link #getAccessToken()} </td><td>{@code access_token}   </td><td>String access token value</td></tr>
 * <tr><td>{@link #getAuthenticator()} </td><td>{@code authenticator} </td><td>String representing the authenticator type</td></tr>
 * <tr><td>{@link #getRefreshTokenExpiration()} </td><td>{@code refresh_expires}   </td><td>String refresh expiration value</td></tr>
 * <tr><td>{@link #getExpires()}     </td><td>{@code expires}        </td><td>ms since epoch Long, when the token will expire</td></tr>
 * <tr><td>{@link #getHighTrust()}   </td><td>{@code high_trust}     </td><td>ms since epoch Long, when high-trust expires</td></tr>
 * <tr><td>{@link #getInitialGrantTime()} </td><td>{@code initial_grant_in_chain_time}  </td><td>Long initial grant time</td></tr>
 * <tr><td>{@link #getRefreshToken()} </td><td>{@code refresh_token}  </td><td>String refresh token value</td></tr>
 * <tr><td>{@link #getSWID()}        </td><td>{@code swid}           </td><td>String value representing a Disney account</td></tr>
 * <tr><td>{@link #getTTL()}   </td><td>{@code ttl      }     </td><td>int access token time-to-live in seconds</td></tr>
 * <tr><td>{@link #getRefreshTTL()} </td><td>{@code refresh_ttl}               </td><td>int refresh TTL in seconds</td></tr>
 * </table>
 */
public final class DIDToken {

    /**
     * Keys of the token JSON. created, expires, high_trust and refresh_expires hold ISO 8601
     * strings that the setters write and the readers parse back to milliseconds. ttl, refresh_ttl
     * and high_trust_expires_in hold whole seconds as ints.
     */
    private static final String TAG = DIDToken.class.getSimpleName();

    private static final String ACCESS_TOKEN = "access_token";
    private static final String REFRESH_TOKEN = "refresh_token";
    private static final String SWID = "swid";
    private static final String SSO = "sso";
    private static final String TTL = "ttl";
    private static final String REFRESH_EXPIRES = "refresh_expires";
    private static final String REFRESH_TTL = "refresh_ttl";
    private static final String EXPIRES = "expires";
    private static final String HIGH_TRUST = "high_trust";
    private static final String HIGH_TRUST_EXPIRES_IN = "high_trust_expires_in";
    private static final String SCOPE = "scope";
    private static final String CREATED = "created";
    private static final String AUTHENTICATOR = "authenticator";
    /**
     * Unlike the other time keys, this one is read as a raw long rather than parsed from an ISO
     * 8601 string.
     */
    private static final String INITIAL_GRANT_TIME = "initial_grant_in_chain_time";

    /** The token JSON body. */
    private JSONObject tokenJson;

    /**
     * Constructs a DIDToken object from the specified data.
     *
     * @param data Token data used to populate this object.
     */
    @DIDInternalElement
    public DIDToken(JSONObject data) {
        // tokenJson is assigned only in setTokenJson, which this closure reaches. The object is
        // stored as given, so later setter calls also change the caller's JSONObject.
        JoinPoint joinPoint = Factory.makeJP(constructorJoinPoint, this, this, data);
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        // The order is fixed: SetTokenJsonClosure casts state[0] to the token, state[1] to the
        // data and state[2] to the join point.
        Object[] state = {this, data, joinPoint};
        // 69648 are the AspectJ closure link flags
        aspect.countInvocation(new SetTokenJsonClosure(state).linkClosureAndJoinPoint(69648));
    }

    // Token inspection

    /**
     * {@code true} if the token data is not empty. {@code false else}.
     * @return boolean
     */
    @DIDInstrumented
    public boolean hasToken() {
        // Every instrumented accessor has this shape. It builds a join point from its static part,
        // then hands the aspect a closure whose run calls the matching static reflector below.
        JoinPoint joinPoint = Factory.makeJP(hasTokenJoinPoint, this, this);
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        // state[0] must be this and state[1] the join point, because the closures cast by index.
        // Swapping them fails with a ClassCastException.
        Object[] state = {this, joinPoint};
        // The closure boxes its result with booleanObject, and this unboxes it again; the two
        // conversions must stay paired.
        return Conversions.booleanValue(aspect.countInvocation(new IsTokenJsonNonEmptyClosure(state).linkClosureAndJoinPoint(69648)));
    }

    /**
     * {@code true} if the token data has an access token. {@code false else}.
     * @return boolean
     */
    @DIDInstrumented
    public boolean hasAccessToken() {
        JoinPoint joinPoint = Factory.makeJP(hasAccessTokenJoinPoint, this, this);
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        Object[] state = {this, joinPoint};
        return Conversions.booleanValue(aspect.countInvocation(new HasAccessTokenValueClosure(state).linkClosureAndJoinPoint(69648)));
    }

    /**
     * {@code true} if the token data has a refresh token. {@code false else}.
     * @return boolean
     */
    @DIDInstrumented
    public boolean hasRefreshToken() {
        JoinPoint joinPoint = Factory.makeJP(hasRefreshTokenJoinPoint, this, this);
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        Object[] state = {this, joinPoint};
        return Conversions.booleanValue(aspect.countInvocation(new HasRefreshTokenFieldClosure(state).linkClosureAndJoinPoint(69648)));
    }

    /**
     * {@code true} if the token data has a SWID. {@code false else}.
     * @return boolean
     */
    @DIDInstrumented
    public boolean hasSWID() {
        JoinPoint joinPoint = Factory.makeJP(hasSwidJoinPoint, this, this);
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        Object[] state = {this, joinPoint};
        return Conversions.booleanValue(aspect.countInvocation(new HasSwidFieldClosure(state).linkClosureAndJoinPoint(69648)));
    }

    /**
     * {@code true} if the token data has a TTL. {@code false else}.
     * @return boolean
     */
    @DIDInstrumented
    public boolean hasTTL() {
        JoinPoint joinPoint = Factory.makeJP(hasTtlJoinPoint, this, this);
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        Object[] state = {this, joinPoint};
        // setExpires uses this to decide whether it writes expires at all.
        return Conversions.booleanValue(aspect.countInvocation(new HasTtlFieldClosure(state).linkClosureAndJoinPoint(69648)));
    }

    /**
     * {@code true} if the token data has a refresh TTL. {@code false else}.
     * @return boolean
     */
    @DIDInternalElement
    public boolean hasRefreshTTL() {
        JoinPoint joinPoint = Factory.makeJP(hasRefreshTtlJoinPoint, this, this);
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        Object[] state = {this, joinPoint};
        // When this is false, setRefreshExpires writes a default refresh_ttl first.
        return Conversions.booleanValue(aspect.countInvocation(new HasRefreshTtlFieldClosure(state).linkClosureAndJoinPoint(69648)));
    }

    @DIDInstrumented
    public boolean hasSSO() {
        JoinPoint joinPoint = Factory.makeJP(hasSsoJoinPoint, this, this);
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        Object[] state = {this, joinPoint};
        return Conversions.booleanValue(aspect.countInvocation(new HasSsoFieldClosure(state).linkClosureAndJoinPoint(69648)));
    }

    @DIDInstrumented
    public boolean hasScope() {
        JoinPoint joinPoint = Factory.makeJP(hasScopeJoinPoint, this, this);
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        Object[] state = {this, joinPoint};
        return Conversions.booleanValue(aspect.countInvocation(new HasScopeFieldClosure(state).linkClosureAndJoinPoint(69648)));
    }

    @DIDInstrumented
    public boolean hasCreated() {
        JoinPoint joinPoint = Factory.makeJP(hasCreatedJoinPoint, this, this);
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        Object[] state = {this, joinPoint};
        return Conversions.booleanValue(aspect.countInvocation(new HasCreatedFieldClosure(state).linkClosureAndJoinPoint(69648)));
    }

    @DIDInstrumented
    public boolean hasExpires() {
        JoinPoint joinPoint = Factory.makeJP(hasExpiresJoinPoint, this, this);
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        Object[] state = {this, joinPoint};
        return Conversions.booleanValue(aspect.countInvocation(new HasExpiresFieldClosure(state).linkClosureAndJoinPoint(69648)));
    }

    @DIDInstrumented
    public boolean hasRefreshExpires() {
        JoinPoint joinPoint = Factory.makeJP(hasRefreshExpiresJoinPoint, this, this);
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        Object[] state = {this, joinPoint};
        return Conversions.booleanValue(aspect.countInvocation(new HasRefreshExpiresFieldClosure(state).linkClosureAndJoinPoint(69648)));
    }

    /**
     * All details, in JSON format. This facilitates customized parsing.
     *
     * @return JSONObject representing the complete token body.
     */
    @DIDInternalElement
    public JSONObject getTokenJSON() {
        JoinPoint joinPoint = Factory.makeJP(getTokenJsonJoinPoint, this, this);
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        Object[] state = {this, joinPoint};
        // Returns the stored object itself, not a copy, so changes made through it are seen by
        // every other accessor.
        return (JSONObject) aspect.countInvocation(new ReadTokenJsonClosure(state).linkClosureAndJoinPoint(69648));
    }

    /**
     * The primary token value, if any.
     *
     * @return String The value of the access token.
     */
    @DIDInstrumented
    public String getAccessToken() {
        JoinPoint joinPoint = Factory.makeJP(getAccessTokenJoinPoint, this, this);
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        Object[] state = {this, joinPoint};
        return (String) aspect.countInvocation(new ReadAccessTokenClosure(state).linkClosureAndJoinPoint(69648));
    }

    /**
     * The refresh token, if any.
     *
     * @return String The Disney ID refresh token.
     */
    @DIDInternalElement
    public String getRefreshToken() {
        JoinPoint joinPoint = Factory.makeJP(getRefreshTokenJoinPoint, this, this);
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        Object[] state = {this, joinPoint};
        return (String) aspect.countInvocation(new ReadRefreshTokenClosure(state).linkClosureAndJoinPoint(69648));
    }

    /**
     * The Disney Web ID for the authenticated user (if available).
     *
     * @return String The Disney Web ID for the authenticated user (if available).
     */
    @DIDInstrumented
    public String getSWID() {
        JoinPoint joinPoint = Factory.makeJP(getSwidJoinPoint, this, this);
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        Object[] state = {this, joinPoint};
        return (String) aspect.countInvocation(new ReadSwidClosure(state).linkClosureAndJoinPoint(69648));
    }

    /**
     * The time to live of the access token.
     *
     * @return int The time to live of the access token.
     */
    @DIDInstrumented
    public int getTTL() {
        JoinPoint joinPoint = Factory.makeJP(getTtlJoinPoint, this, this);
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        Object[] state = {this, joinPoint};
        // The value is in seconds. The setters widen it with 1000L before adding it to a
        // millisecond time.
        return Conversions.intValue(aspect.countInvocation(new ReadTtlClosure(state).linkClosureAndJoinPoint(69648)));
    }

    /**
     * The time to live of the refresh token.
     *
     * @return The time to live of the refresh token.
     */
    @DIDInternalElement
    public int getRefreshTTL() {
        JoinPoint joinPoint = Factory.makeJP(getRefreshTtlJoinPoint, this, this);
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        Object[] state = {this, joinPoint};
        return Conversions.intValue(aspect.countInvocation(new ReadRefreshTtlClosure(state).linkClosureAndJoinPoint(69648)));
    }

    /**
     * The expiration time of the token.
     *
     * @return Return the timestamp for the access token expiration.
     */
    @DIDInstrumented
    public long getExpires() {
        JoinPoint joinPoint = Factory.makeJP(getExpiresJoinPoint, this, this);
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        Object[] state = {this, joinPoint};
        // Parsed from the ISO 8601 string that setExpires writes. The result is milliseconds since
        // the epoch.
        return Conversions.longValue(aspect.countInvocation(new ReadExpiresClosure(state).linkClosureAndJoinPoint(69648)));
    }

    /**
     * The high-trust expiration time of the token.
     *
     * @return Return the timestamp for the high-trust expiration.
     */
    @DIDInstrumented
    public long getHighTrust() {
        JoinPoint joinPoint = Factory.makeJP(getHighTrustJoinPoint, this, this);
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        Object[] state = {this, joinPoint};
        // Parsed from the ISO 8601 string that setHighTrust writes. The result is milliseconds
        // since the epoch.
        return Conversions.longValue(aspect.countInvocation(new ReadHighTrustClosure(state).linkClosureAndJoinPoint(69648)));
    }

    /** The {@code high_trust_expires_in} value, in seconds. */
    int getHighTrustExpiresIn() { return DIDUtils.getInt(tokenJson, HIGH_TRUST_EXPIRES_IN); }

    /** Returns {@code true} if the token data has a {@code high_trust_expires_in} value. {@code false else} */
    private boolean hasHighTrustExpiresIn() { return DIDUtils.hasKey(tokenJson, HIGH_TRUST_EXPIRES_IN); }

    /**
     * The initial grant time in the token chain.
     *
     * @return Return the {@code initial_grant_in_chain_time} value.
     */
    @DIDInternalElement
    public long getInitialGrantTime() {
        JoinPoint joinPoint = Factory.makeJP(getInitialGrantTimeJoinPoint, this, this);
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        Object[] state = {this, joinPoint};
        return Conversions.longValue(aspect.countInvocation(new ReadInitialGrantTimeClosure(state).linkClosureAndJoinPoint(69648)));
    }

    /**
     * Returns the authenticator string from the token data if present.
     *
     * @return The authenticator string, or {@code null}
     */
    @DIDInstrumented
    public String getAuthenticator() {
        JoinPoint joinPoint = Factory.makeJP(getAuthenticatorJoinPoint, this, this);
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        Object[] state = {this, joinPoint};
        return (String) aspect.countInvocation(new ReadAuthenticatorClosure(state).linkClosureAndJoinPoint(69648));
    }

    @DIDInstrumented
    public String getSSO() {
        JoinPoint joinPoint = Factory.makeJP(getSsoJoinPoint, this, this);
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        Object[] state = {this, joinPoint};
        return (String) aspect.countInvocation(new ReadSsoClosure(state).linkClosureAndJoinPoint(69648));
    }

    @DIDInstrumented
    public String getScope() {
        JoinPoint joinPoint = Factory.makeJP(getScopeJoinPoint, this, this);
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        Object[] state = {this, joinPoint};
        return (String) aspect.countInvocation(new ReadScopeClosure(state).linkClosureAndJoinPoint(69648));
    }

    @DIDInstrumented
    public long getCreated() {
        JoinPoint joinPoint = Factory.makeJP(getCreatedJoinPoint, this, this);
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        Object[] state = {this, joinPoint};
        return Conversions.longValue(aspect.countInvocation(new ReadCreatedClosure(state).linkClosureAndJoinPoint(69648)));
    }

    // Convenience methods

    /**
     * Convenience method.
     *
     * @return Returns how many seconds until the high-trust of this access token expires.
     */
    @DIDInstrumented
    public long secondsUntilLowTrust() {
        JoinPoint joinPoint = Factory.makeJP(secondsUntilLowTrustJoinPoint, this, this);
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        Object[] state = {this, joinPoint};
        return Conversions.longValue(aspect.countInvocation(new ComputeSecondsUntilHighTrustClosure(state).linkClosureAndJoinPoint(69648)));
    }

    /**
     * Convenience method.
     *
     * @return a long value representing the seconds until the access token expires.
     */
    @DIDInstrumented
    public long secondsUntilTokenExpiration() {
        JoinPoint joinPoint = Factory.makeJP(secondsUntilTokenExpirationJoinPoint, this, this);
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        Object[] state = {this, joinPoint};
        return Conversions.longValue(aspect.countInvocation(new ComputeSecondsUntilTokenExpirationClosure(state).linkClosureAndJoinPoint(69648)));
    }

    /**
     * Convenience method.
     *
     * @return {@code false} only if there is an access token and a high-trust value with high-trust
     * time remaining, {@code true} otherwise.
     */
    @DIDInstrumented
    public boolean getLowTrust() {
        JoinPoint joinPoint = Factory.makeJP(getLowTrustJoinPoint, this, this);
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        Object[] state = {this, joinPoint};
        return Conversions.booleanValue(aspect.countInvocation(new IsLowTrustRequiredClosure(state).linkClosureAndJoinPoint(69648)));
    }

    /**
     * Convenience method.
     *
     * @return a long value representing the seconds until the currently active access token
     * (if any) expires.
     */
    @DIDInstrumented
    public long getSecondsUntilAccessTokenExpiration() {
        JoinPoint joinPoint = Factory.makeJP(getSecondsUntilAccessTokenExpirationJoinPoint, this, this);
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        Object[] state = {this, joinPoint};
        // Delegates to secondsUntilTokenExpiration, so one call passes through two instrumented
        // methods.
        return Conversions.longValue(aspect.countInvocation(new ReadSecondsUntilTokenExpirationClosure(state).linkClosureAndJoinPoint(69648)));
    }

    /**
     * Convenience method.
     *
     * @return a long value representing the seconds until the currently active refresh token
     * (if any) expires.
     */
    @DIDInternalElement
    public long getSecondsUntilRefreshTokenExpiration() {
        JoinPoint joinPoint = Factory.makeJP(getSecondsUntilRefreshTokenExpirationJoinPoint, this, this);
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        Object[] state = {this, joinPoint};
        return Conversions.longValue(aspect.countInvocation(new ComputeSecondsUntilRefreshExpirationClosure(state).linkClosureAndJoinPoint(69648)));
    }

    /**
     * Convenience method.
     *
     * @return the {@code refresh_expires} value of the currently active refresh token (if any).
     */
    @DIDInternalElement
    public String getRefreshTokenExpiration() {
        JoinPoint joinPoint = Factory.makeJP(getRefreshTokenExpirationJoinPoint, this, this);
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        Object[] state = {this, joinPoint};
        return (String) aspect.countInvocation(new ReadRefreshExpirationClosure(state).linkClosureAndJoinPoint(69648));
    }

    // Internal setters

    /** internal setter */
    protected void setCreated(final long created) {
        // Does nothing when the token has no data. A JSONException is logged and swallowed, and
        // the token keeps whatever created value it had.
        if (hasTokenToUpdate()) {
            try {
                // Stored as an ISO 8601 string; readCreated parses it back to milliseconds.
                tokenJson.put(CREATED, DIDUtils.toISO8601Time(created));
            } catch (JSONException e) {
                DIDLogger.logException(TAG, e);
            }
        }
    }

    /** internal setter */
    protected void setHighTrust(final long time) {
        if (hasTokenToUpdate()) {
            // A missing high_trust_expires_in is first written as 0. In that case high_trust
            // equals time itself, and the key is present from then on.
            if (!hasHighTrustExpiresIn()) setHighTrustExpiresIn(0);
            try {
                // The 1000L widens to long before multiplying, so large second counts cannot
                // overflow int. Example: time 50,000 ms with 600 s gives 650,000 ms.
                final long interaction = time + (getHighTrustExpiresIn() * 1000L);
                tokenJson.put(HIGH_TRUST, DIDUtils.toISO8601Time(interaction));
            } catch (JSONException e) {
                DIDLogger.logException(TAG, e);
            }
        }
    }

    /** internal setter */
    protected void setExpires(final long time) {
        // Without a ttl, an existing expires entry is left as it was.
        if (hasTokenToUpdate() && hasTTL()) {
            final long now = System.currentTimeMillis();
            try {
                // Example: time 10,000 ms and ttl 3600 s give 3,610,000 ms.
                tokenJson.put(EXPIRES, DIDUtils.toISO8601Time(time + (getTTL() * 1000L)));
            } catch (JSONException e) {
                DIDLogger.logException(TAG, e);
            }
        }
    }

    /** internal setter */
    void setHighTrustExpiresIn(int value) {
        // Precondition: tokenJson must be non-null. setHighTrust calls this only after its
        // hasTokenToUpdate check.
        try {
            tokenJson.put(HIGH_TRUST_EXPIRES_IN, value);
        } catch (JSONException e) {
            DIDLogger.logException(TAG, e);
        }
    }

    /** internal setter */
    protected void setRefreshExpires(final long time) {
        if (hasTokenToUpdate()) {
            // A missing refresh_ttl defaults to 2,990,000 s, about 34.6 days. The default is
            // written into the token, so later reads and hasRefreshTTL see it.
            if (!hasRefreshTTL()) setRefreshTtl(2990000);
            try {
                // Example with the default: time 0 gives 2,990,000,000 ms. That exceeds the int
                // range, which is why the product is taken in long.
                tokenJson.put(REFRESH_EXPIRES, DIDUtils.toISO8601Time(time + (getRefreshTTL() * 1000L)));
            } catch (JSONException e) {
                DIDLogger.logException(TAG, e);
            }
        }
    }

    /** internal setter */
    private void setRefreshTtl(final int refreshTtl) {
        // Reached only from setRefreshExpires, after its empty-token guard.
        try {
            tokenJson.put(REFRESH_TTL, refreshTtl);
        } catch (JSONException e) {
            DIDLogger.logException(TAG, e);
        }
    }

    // Guards

    /**
     * Guard against updating tokens which are otherwise empty/null.
     *
     * @return {@code true} if this `tokenJson` is non-null and non-empty. {@code false else}.
     */
    private boolean hasTokenToUpdate() { return hasToken(); }

    // JoinPoints

    private static JoinPoint.StaticPart constructorJoinPoint;

    /**
     * Filled once by initJoinPoints during class initialization, before any constructor or method
     * can pass them to Factory.makeJP.
     */
    private static JoinPoint.StaticPart getTokenJsonJoinPoint;
    private static JoinPoint.StaticPart getAccessTokenJoinPoint;
    private static JoinPoint.StaticPart getRefreshTokenJoinPoint;
    private static JoinPoint.StaticPart getSwidJoinPoint;
    private static JoinPoint.StaticPart getTtlJoinPoint;
    private static JoinPoint.StaticPart getRefreshTtlJoinPoint;
    private static JoinPoint.StaticPart getExpiresJoinPoint;
    private static JoinPoint.StaticPart getHighTrustJoinPoint;
    private static JoinPoint.StaticPart getAuthenticatorJoinPoint;
    private static JoinPoint.StaticPart getInitialGrantTimeJoinPoint;
    private static JoinPoint.StaticPart getSsoJoinPoint;
    private static JoinPoint.StaticPart getScopeJoinPoint;
    private static JoinPoint.StaticPart getCreatedJoinPoint;

    private static JoinPoint.StaticPart secondsUntilTokenExpirationJoinPoint;
    private static JoinPoint.StaticPart secondsUntilLowTrustJoinPoint;
    private static JoinPoint.StaticPart getLowTrustJoinPoint;
    private static JoinPoint.StaticPart hasTokenJoinPoint;
    private static JoinPoint.StaticPart hasAccessTokenJoinPoint;
    private static JoinPoint.StaticPart hasRefreshTokenJoinPoint;
    private static JoinPoint.StaticPart hasSwidJoinPoint;
    private static JoinPoint.StaticPart hasTtlJoinPoint;
    private static JoinPoint.StaticPart hasRefreshTtlJoinPoint;
    private static JoinPoint.StaticPart hasHighTrustJoinPoint;
    private static JoinPoint.StaticPart hasSsoJoinPoint;
    private static JoinPoint.StaticPart hasScopeJoinPoint;
    private static JoinPoint.StaticPart hasCreatedJoinPoint;
    private static JoinPoint.StaticPart hasExpiresJoinPoint;
    private static JoinPoint.StaticPart hasRefreshExpiresJoinPoint;

    private static JoinPoint.StaticPart getSecondsUntilAccessTokenExpirationJoinPoint;
    private static JoinPoint.StaticPart getSecondsUntilRefreshTokenExpirationJoinPoint;
    private static JoinPoint.StaticPart getRefreshTokenExpirationJoinPoint;

    static {
        // Runs at class initialization, so constructorJoinPoint is set before the first
        // constructor call.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        // The file name and class given here go into every static part this factory creates.
        Factory fact = new Factory("DIDToken.java", DIDToken.class);

        // "1" is the public modifier bit. Parameter types, names and exceptions are
        // comma-separated strings, left empty when there are none.
        constructorJoinPoint = fact.makeSJP(JoinPoint.CONSTRUCTOR_EXECUTION, fact.makeConstructorSig("1", "com.evtetec.id.android.DIDToken", "org.json.JSONObject", "data", ""), 41);
        getTokenJsonJoinPoint = fact.makeSJP(JoinPoint.METHOD_EXECUTION, fact.makeMethodSig("1", "getTokenJSON", "com.evtetec.id.android.DIDToken", "", "", "", "org.json.JSONObject"), 49);
        getExpiresJoinPoint = fact.makeSJP(JoinPoint.METHOD_EXECUTION, fact.makeMethodSig("1", "getExpires", "com.evtetec.id.android.DIDToken", "", "", "", "long"), 129);
        getHighTrustJoinPoint = fact.makeSJP(JoinPoint.METHOD_EXECUTION, fact.makeMethodSig("1", "getHighTrust", "com.evtetec.id.android.DIDToken", "", "", "", "long"), 137);
        getAuthenticatorJoinPoint = fact.makeSJP(JoinPoint.METHOD_EXECUTION, fact.makeMethodSig("1", "getAuthenticator", "com.evtetec.id.android.DIDToken", "", "", "", "java.lang.String"), 145);
        getInitialGrantTimeJoinPoint = fact.makeSJP(JoinPoint.METHOD_EXECUTION, fact.makeMethodSig("1", "getInitialGrantTime", "com.evtetec.id.android.DIDToken", "", "", "", "long"), 150);
        secondsUntilTokenExpirationJoinPoint = fact.makeSJP(JoinPoint.METHOD_EXECUTION, fact.makeMethodSig("1", "secondsUntilTokenExpiration", "com.evtetec.id.android.DIDToken", "", "", "", "long"), 160);
        secondsUntilLowTrustJoinPoint = fact.makeSJP(JoinPoint.METHOD_EXECUTION, fact.makeMethodSig("1", "secondsUntilLowTrust", "com.evtetec.id.android.DIDToken", "", "", "", "long"), 170);
        getLowTrustJoinPoint = fact.makeSJP(JoinPoint.METHOD_EXECUTION, fact.makeMethodSig("1", "getLowTrust", "com.evtetec.id.android.DIDToken", "", "", "", "boolean"), 179);
        hasTokenJoinPoint = fact.makeSJP(JoinPoint.METHOD_EXECUTION, fact.makeMethodSig("1", "hasToken", "com.evtetec.id.android.DIDToken", "", "", "", "boolean"), 344);
        hasAccessTokenJoinPoint = fact.makeSJP(JoinPoint.METHOD_EXECUTION, fact.makeMethodSig("1", "hasAccessToken", "com.evtetec.id.android.DIDToken", "", "", "", "boolean"), 349);
        hasRefreshTokenJoinPoint = fact.makeSJP(JoinPoint.METHOD_EXECUTION, fact.makeMethodSig("1", "hasRefreshToken", "com.evtetec.id.android.DIDToken", "", "", "", "boolean"), 354);
        getAccessTokenJoinPoint = fact.makeSJP(JoinPoint.METHOD_EXECUTION, fact.makeMethodSig("1", "getAccessToken", "com.evtetec.id.android.DIDToken", "", "", "", "java.lang.String"), 57);
        hasSsoJoinPoint = fact.makeSJP("method-execution", fact.makeMethodSig("1", "hasSSO", "com.evtetec.id.android.DIDToken", "", "", "", "boolean"), 359);
        hasSwidJoinPoint = fact.makeSJP(JoinPoint.METHOD_EXECUTION, fact.makeMethodSig("1", "hasSWID", "com.evtetec.id.android.DIDToken", "", "", "", "boolean"), 364);
        hasTtlJoinPoint = fact.makeSJP(JoinPoint.METHOD_EXECUTION, fact.makeMethodSig("1", "hasTTL", "com.evtetec.id.android.DIDToken", "", "", "", "boolean"), 369);
        hasRefreshTtlJoinPoint = fact.makeSJP(JoinPoint.METHOD_EXECUTION, fact.makeMethodSig("1", "hasRefreshTTL", "com.evtetec.id.android.DIDToken", "", "", "", "boolean"), 374);
        hasScopeJoinPoint = fact.makeSJP("method-execution", fact.makeMethodSig("1", "hasScope", "com.evtetec.id.android.DIDToken", "", "", "", "boolean"), 383);
        hasCreatedJoinPoint = fact.makeSJP("method-execution", fact.makeMethodSig("1", "hasCreated", "com.evtetec.id.android.DIDToken", "", "", "", "boolean"), 388);
        hasExpiresJoinPoint = fact.makeSJP("method-execution", fact.makeMethodSig("1", "hasExpires", "com.evtetec.id.android.DIDToken", "", "", "", "boolean"), 393);
        hasRefreshExpiresJoinPoint = fact.makeSJP("method-execution", fact.makeMethodSig("1", "hasRefreshExpires", "com.evtetec.id.android.DIDToken", "", "", "", "boolean"), 398);
        // This static part belongs to hasHighTrust, which is declared further down the class.
        hasHighTrustJoinPoint = fact.makeSJP(JoinPoint.METHOD_EXECUTION, fact.makeMethodSig("1", "hasHighTrust", "com.evtetec.id.android.DIDToken", "", "", "", "boolean"), 403);
        getSecondsUntilAccessTokenExpirationJoinPoint = fact.makeSJP(JoinPoint.METHOD_EXECUTION, fact.makeMethodSig("1", "getSecondsUntilAccessTokenExpiration", "com.evtetec.id.android.DIDToken", "", "", "", "long"), 408);
        getRefreshTokenJoinPoint = fact.makeSJP(JoinPoint.METHOD_EXECUTION, fact.makeMethodSig("1", "getRefreshToken", "com.evtetec.id.android.DIDToken", "", "", "", "java.lang.String"), 65);
        getSecondsUntilRefreshTokenExpirationJoinPoint = fact.makeSJP(JoinPoint.METHOD_EXECUTION, fact.makeMethodSig("1", "getSecondsUntilRefreshTokenExpiration", "com.evtetec.id.android.DIDToken", "", "", "", "long"), 413);
        getRefreshTokenExpirationJoinPoint = fact.makeSJP(JoinPoint.METHOD_EXECUTION, fact.makeMethodSig("1", "getRefreshTokenExpiration", "com.evtetec.id.android.DIDToken", "", "", "", "java.lang.String"), 420);
        getSsoJoinPoint = fact.makeSJP("method-execution", fact.makeMethodSig("1", "getSSO", "com.evtetec.id.android.DIDToken", "", "", "", "java.lang.String"), 73);
        getSwidJoinPoint = fact.makeSJP(JoinPoint.METHOD_EXECUTION, fact.makeMethodSig("1", "getSWID", "com.evtetec.id.android.DIDToken", "", "", "", "java.lang.String"), 81);
        getTtlJoinPoint = fact.makeSJP(JoinPoint.METHOD_EXECUTION, fact.makeMethodSig("1", "getTTL", "com.evtetec.id.android.DIDToken", "", "", "", "int"), 89);
        getRefreshTtlJoinPoint = fact.makeSJP(JoinPoint.METHOD_EXECUTION, fact.makeMethodSig("1", "getRefreshTTL", "com.evtetec.id.android.DIDToken", "", "", "", "int"), 94);
        getScopeJoinPoint = fact.makeSJP("method-execution", fact.makeMethodSig("1", "getScope", "com.evtetec.id.android.DIDToken", "", "", "", "java.lang.String"), 113);
        getCreatedJoinPoint = fact.makeSJP("method-execution", fact.makeMethodSig("1", "getCreated", "com.evtetec.id.android.DIDToken", "", "", "", "long"), 121);
    }

    // pointcut reflectors (internal methods)

    static final long readCreated(DIDToken token, final JoinPoint jp) { return DIDUtils.toUnixTime(DIDUtils.getString(token.tokenJson, CREATED)); }

    /**
     * expires holds an ISO 8601 string; toUnixTime turns it into milliseconds since the epoch.
     */
    static final long readExpires(DIDToken token, final JoinPoint jp) { return DIDUtils.toUnixTime(DIDUtils.getString(token.tokenJson, EXPIRES)); }

    static final long readHighTrust(DIDToken token, final JoinPoint jp) { return DIDUtils.toUnixTime(DIDUtils.getString(token.tokenJson, HIGH_TRUST)); }

    static final long readInitialGrantTime(DIDToken token, JoinPoint jp) { return DIDUtils.getLong(token.tokenJson, INITIAL_GRANT_TIME); }

    static final String readAuthenticator(DIDToken token, final JoinPoint jp) { return DIDUtils.getString(token.tokenJson, AUTHENTICATOR); }

    // Token fields

    static final String readSso(DIDToken token, final JoinPoint jp) { return DIDUtils.getString(token.tokenJson, SSO); }

    static final boolean hasSsoField(DIDToken token, JoinPoint jp) { return DIDUtils.hasKey(token.tokenJson, SSO); }

    static final String readSwid(DIDToken token, final JoinPoint jp) { return DIDUtils.getString(token.tokenJson, SWID); }

    static final boolean hasSwidField(DIDToken token, JoinPoint jp) { return DIDUtils.hasKey(token.tokenJson, SWID); }

    static final int readTtl(DIDToken token, final JoinPoint jp) { return DIDUtils.getInt(token.tokenJson, TTL); }

    static final boolean hasTtlField(DIDToken token, JoinPoint jp) { return DIDUtils.hasKey(token.tokenJson, TTL); }

    static final int readRefreshTtl(DIDToken token, final JoinPoint jp) { return DIDUtils.getInt(token.tokenJson, REFRESH_TTL); }

    static final boolean hasRefreshTtlField(DIDToken token, JoinPoint jp) { return DIDUtils.hasKey(token.tokenJson, REFRESH_TTL); }

    static final JSONObject readTokenJson(final DIDToken token, final JoinPoint jp) { return token.tokenJson; }

    /**
     * Backs hasToken, and through it the guard in every setter.
     */
    static final boolean isTokenJsonNonEmpty(DIDToken token, JoinPoint jp) { return !DIDUtils.isNullOrEmpty(token.tokenJson); }

    static final String readAccessToken(DIDToken token, final JoinPoint jp) { return DIDUtils.getString(token.tokenJson, ACCESS_TOKEN); }

    static final boolean hasAccessTokenValue(DIDToken token, JoinPoint jp) { return DIDUtils.hasKey(token.tokenJson, ACCESS_TOKEN); }

    static final String readRefreshToken(DIDToken token, final JoinPoint jp) { return DIDUtils.getString(token.tokenJson, REFRESH_TOKEN); }

    static final boolean hasRefreshTokenField(DIDToken token, JoinPoint jp) { return DIDUtils.hasKey(token.tokenJson, REFRESH_TOKEN); }

    static final String readScope(DIDToken token, final JoinPoint jp) { return DIDUtils.getString(token.tokenJson, SCOPE); }

    static final boolean hasScopeField(DIDToken token, JoinPoint jp) { return DIDUtils.hasKey(token.tokenJson, SCOPE); }

    static final boolean hasCreatedField(DIDToken token, JoinPoint jp) { return DIDUtils.hasKey(token.tokenJson, CREATED); }

    static final boolean hasExpiresField(DIDToken token, JoinPoint jp) { return DIDUtils.hasKey(token.tokenJson, EXPIRES); }

    static final boolean hasRefreshExpiresField(DIDToken token, JoinPoint jp) { return DIDUtils.hasKey(token.tokenJson, REFRESH_EXPIRES); }

    /**
     * Checks key presence only. isLowTrustRequired calls this before reading the time, so an
     * absent high_trust is never parsed there.
     */
    static final boolean hasHighTrustField(DIDToken token, JoinPoint jp) { return DIDUtils.hasKey(token.tokenJson, HIGH_TRUST); }

    /**
     * {@code true} if the token data has a high-trust value. {@code false else}.
     * @return boolean
     */
    @DIDInstrumented
    public boolean hasHighTrust() {
        JoinPoint joinPoint = Factory.makeJP(hasHighTrustJoinPoint, this, this);
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        Object[] state = {this, joinPoint};
        return Conversions.booleanValue(aspect.countInvocation(new HasHighTrustFieldClosure(state).linkClosureAndJoinPoint(69648)));
    }

    static final String readRefreshExpiration(DIDToken token, final JoinPoint jp) { return DIDUtils.getString(token.tokenJson, REFRESH_EXPIRES); }

    // Convenience methods

    /**
     * Derivation of remaining life in number of seconds.
     * @return a long value representing the time-to-live, in seconds, from the currently active access token (if any).
     */
    static final long computeSecondsUntilTokenExpiration(DIDToken token, final JoinPoint jp) {
        // Each value is truncated to whole seconds before subtracting. Example: expires 125,900 ms
        // and now 60,100 ms give 125 - 60 = 65. The result turns negative once the token has
        // expired.
        final long tokenExpirationTime = token.getExpires() / 1000L;
        final long now = System.currentTimeMillis() / 1000L;
        return tokenExpirationTime - now;
    }

    /**
     * Same arithmetic as the access-token version, applied to high_trust. getLowTrust treats a
     * result of zero or less as low trust.
     */
    static final long computeSecondsUntilHighTrust(DIDToken token, final JoinPoint jp) {
        final long tokenExpirationTime = token.getHighTrust() / 1000L;
        final long now = System.currentTimeMillis() / 1000L;
        return tokenExpirationTime - now;
    }

    static final boolean isLowTrustRequired(DIDToken token, final JoinPoint jp) {
        // Short-circuit order: secondsUntilLowTrust runs only when both keys exist. Any missing
        // piece, or exactly 0 seconds left, yields true.
        return !(token.hasAccessToken() && token.hasHighTrust() && token.secondsUntilLowTrust() > 0);
    }

    static final long readSecondsUntilTokenExpiration(DIDToken token, final JoinPoint jp) {
        // Goes through the public instrumented method rather than computing the value here.
        return token.secondsUntilTokenExpiration();
    }

    static final long computeSecondsUntilRefreshExpiration(DIDToken token, final JoinPoint jp) {
        // Subtracts in milliseconds and truncates afterwards. Example: refresh_expires 10,500 ms
        // and now 9,900 ms give 600 / 1000 = 0, where truncating each value first would give 1. Up
        // to 999 ms past expiry also gives 0.
        final long tokenExpirationTime = DIDUtils.toUnixTime(DIDUtils.getString(token.tokenJson, REFRESH_EXPIRES));
        final long now = System.currentTimeMillis();
        return (tokenExpirationTime - now) / 1000L;
    }

    static final void setTokenJson(DIDToken token, final JSONObject tokenJson, final JoinPoint jp) {
        // Stores the reference as passed; no copy is made.
        token.tokenJson = tokenJson;
    }

}
