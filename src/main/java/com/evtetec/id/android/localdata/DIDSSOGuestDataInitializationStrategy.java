/*
 * Loads the guest through a fallback initialization strategy, then reconciles that guest with the
 * SSO properties held in account-manager storage. Depending on what it finds, it logs in, logs in
 * instantly, logs out, caches the guest or merges the profile. Each public call is routed through
 * the invocation-count advice: getInstance and loadGuest build a join point and a closure, and the
 * closure calls the static createInstance or syncGuestWithSso, which does the real work. The SSO
 * login flag read here lives in the did_sso_data preferences, which the SSO storage strategy sets
 * after it stores guest data.
 */
package com.evtetec.id.android.localdata;

import android.content.Context;

import com.evtetec.id.android.DIDGuest;
import com.evtetec.id.android.DIDToken;
import com.evtetec.id.android.DIDUtils;
import com.evtetec.id.android.localdata.sso.DIDAccountManagerBasedSSOStorage;
import com.evtetec.id.android.localdata.sso.DIDSSOLoginManager;
import com.evtetec.id.android.localdata.sso.DIDSSOLoginManagerDelegate;
import com.evtetec.id.android.localdata.sso.DIDSSOProperties;
import com.evtetec.id.android.localdata.sso.DIDSSOStorage;
import com.evtetec.id.android.log.DIDInvocationCountAspect;
import com.evtetec.id.android.processor.DIDInternalElement;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Initializes guest data and keeps it in sync with the SSO data stored
 * in the account manager.
 */
@DIDInternalElement
class DIDSSOGuestDataInitializationStrategy implements DIDGuestDataInitializationStrategy {

    /**
     * Process-wide singleton created by the first getInstance call. Later calls get this same
     * object back, and their arguments are ignored.
     */
    private static DIDSSOGuestDataInitializationStrategy instance = null;
    private Context context;
    private DIDSSOLoginManagerDelegate loginManager;
    /**
     * Runs first in every sync, so DIDGuest reflects local data before it is compared with the SSO
     * properties.
     */
    private DIDGuestDataInitializationStrategy fallbackStrategy;
    /**
     * Source of the shared SSO properties. A null result from getProperties is handled as there
     * being no shared session.
     */
    private DIDSSOStorage ssoStorage;

    /**
     * Static descriptions of the two advised methods, built once in the static initializer before
     * any call can create a join point from them.
     */
    private static JoinPoint.StaticPart loadGuestJoinPoint = null;
    private static JoinPoint.StaticPart getInstanceJoinPoint = null;

    private static void initJoinPoints() {
        Factory factory = new Factory("DIDSSOGuestDataInitializationStrategy.java", DIDSSOGuestDataInitializationStrategy.class);
        getInstanceJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "getInstance", "com.evtetec.id.android.localdata.DIDSSOGuestDataInitializationStrategy", "android.content.Context:com.evtetec.id.android.localdata.DIDGuestDataInitializationStrategy", "context:defaultStrategy", "", "com.evtetec.id.android.localdata.DIDSSOGuestDataInitializationStrategy"), 42);
        loadGuestJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "loadGuest", "com.evtetec.id.android.localdata.DIDSSOGuestDataInitializationStrategy", "com.evtetec.id.android.localdata.DIDGuestDataStorageStrategy", "guestDataStorageStrategy", "", "void"), 52);
    }

    static {
        initJoinPoints();
    }

    @DIDInternalElement
    public static DIDSSOGuestDataInitializationStrategy getInstance(Context context, DIDGuestDataInitializationStrategy defaultStrategy) {
        JoinPoint joinPoint = Factory.makeJP(getInstanceJoinPoint, null, null, context, defaultStrategy);
        // the body runs inside the invocation-count advice
        return (DIDSSOGuestDataInitializationStrategy) DIDInvocationCountAspect.aspectOf().countInvocation(new DIDSSOGuestDataInitializationStrategy$AjcClosure1(new Object[]{context, defaultStrategy, joinPoint}).linkClosureAndJoinPoint(65536));
    }

    /**
     * The join point parameter is not used. The null check makes only the first call construct an
     * instance; every later call returns that one.
     */
    static final DIDSSOGuestDataInitializationStrategy createInstance(Context context, DIDGuestDataInitializationStrategy defaultStrategy, JoinPoint joinPoint) {
        if (instance == null) {
            instance = new DIDSSOGuestDataInitializationStrategy(context, defaultStrategy);
        }
        return instance;
    }

    /**
     * Builds its own account-manager SSO storage and login manager from the given context; only
     * the fallback strategy comes from the caller.
     */
    private DIDSSOGuestDataInitializationStrategy(Context context, DIDGuestDataInitializationStrategy defaultStrategy) {
        this.fallbackStrategy = defaultStrategy;
        this.ssoStorage = new DIDAccountManagerBasedSSOStorage(context);
        this.context = context;
        this.loginManager = new DIDSSOLoginManager(this.context);
    }

    /**
     * Loads {@link DIDGuest} with the fallback strategy and then syncs it
     * with the SSO properties, logging in, refreshing or logging out as needed.
     *
     * @param storageStrategy Local data storage strategy to use.
     */
    @Override
    @DIDInternalElement
    public void loadGuest(DIDGuestDataStorageStrategy storageStrategy) {
        // The join point carries this as both this and target, plus the storage strategy, so the
        // advice sees the real call arguments.
        JoinPoint joinPoint = Factory.makeJP(loadGuestJoinPoint, this, this, storageStrategy);
        // the body runs inside the invocation-count advice
        DIDInvocationCountAspect.aspectOf().countInvocation(new DIDSSOGuestDataInitializationStrategy$AjcClosure3(new Object[]{this, storageStrategy, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    /**
     * Decision table after the fallback load. Logged in with SSO data: compare the SWID, then the
     * initial grant time. Logged in without SSO data: cache the guest or log out, depending on the
     * login flag. Logged out with SSO data: log in from it. Logged out with no SSO data: do
     * nothing.
     */
    static final void syncGuestWithSso(DIDSSOGuestDataInitializationStrategy thiz, DIDGuestDataStorageStrategy storageStrategy, JoinPoint joinPoint) {
        // 1st step: Initialize guest.
        thiz.fallbackStrategy.loadGuest(storageStrategy);

        // 2nd step: figure out the sync strategy.
        DIDSSOProperties ssoProperties = thiz.ssoStorage.getProperties();
        DIDGuest guest = DIDGuest.getInstance();

        if (guest.isLoggedIn()) {
            if (ssoProperties != null) {
                DIDToken token = guest.getTokenInternal();
                // The SWID is compared case-insensitively. A different ID in the shared properties
                // clears local session data before the shared session is adopted or rejected.
                if (!token.getSWID().equalsIgnoreCase(ssoProperties.getSwid())) {
                    storageStrategy.clearSessionData();
                    // Only the refresh token expiry is checked here. If it has passed, the shared
                    // session is not taken over and the guest is logged out.
                    if (thiz.isExpired(ssoProperties.getRefreshTokenExpires())) {
                        // decline login
                        thiz.loginManager.logout();
                    } else {
                        // Without stored user data, only a login from the properties is attempted.
                        // With user data, loginInstant restores the guest directly; both calls
                        // pass false.
                        if (ssoProperties.getUserData() == null) {
                            thiz.loginManager.login(ssoProperties, false);
                        } else {
                            // guest has logged in previously,
                            // we're trying to refresh
                            thiz.loginManager.loginInstant(ssoProperties, storageStrategy, false);
                        }
                    }
                } else {
                    // Same SWID but a different initial grant time loads the shared session
                    // instantly, passing true, unlike the mismatch branch.
                    if (token.getInitialGrantTime() != ssoProperties.getInitialGrantTime()) {
                        // refresh
                        thiz.loginManager.loginInstant(ssoProperties, storageStrategy, true);
                    } else {
                        // we're good, sync personalization if necessary
                        thiz.mergeSsoProfile(
                                ssoProperties);
                    }
                }
            } else {
                // The flag is only set after guest data was written for SSO. So an unset flag lets
                // setGuestData store this guest, while a set flag with no properties leads to
                // logout.
                if (!thiz.hasSsoLoginFlag()) {
                    // put SSO Properties in cache to facilitate further syncing
                    storageStrategy.setGuestData(guest.getGuestJSON().toString());
                } else {
                    //user has been logged out on other apps
                    thiz.loginManager.logout();
                }
            }
        } else {
            // A guest who is not logged in adopts any shared session found. When there are no SSO
            // properties, nothing happens.
            if (ssoProperties != null) {
                if (ssoProperties.getUserData() == null) {
                    thiz.loginManager.login(ssoProperties, false);
                } else {
                    // guest has logged in previously,
                    // we're trying to refresh
                    thiz.loginManager.loginInstant(ssoProperties, storageStrategy, false);
                }
            }
        }
    }

    /**
     * The result is negative, and so expired, once the converted expiry lies before the current
     * time. With integer arithmetic, a difference of -1500 gives -1 (expired), while -500
     * truncates to 0 (not expired).
     */
    private boolean isExpired(String expiration) {
        return (DIDUtils.toUnixTime(expiration) - System.currentTimeMillis()) / 1000 < 0;
    }

    /**
     * Reads the flag the SSO storage strategy writes into the did_sso_data preferences; a missing
     * key reads as false.
     */
    private boolean hasSsoLoginFlag() {
        return context.getSharedPreferences("did_sso_data", Context.MODE_PRIVATE)
                .getBoolean("did_sso_login_flag", false);
    }

    /**
     * Copies only the profile object from the stored user data into the current guest JSON and
     * applies it through DIDGuest.update. Other keys in the user data are left out.
     */
    private void mergeSsoProfile(DIDSSOProperties properties) {
        if (properties.getUserData() == null) {
            return;
        }
        try {
            JSONObject guestJson = DIDGuest.getInstance().getGuestJSON();
            JSONObject userData = new JSONObject(properties.getUserData());
            // Without a profile key in the user data, the guest is not updated.
            if (DIDUtils.hasKey(userData, "profile")) {
                guestJson.put("profile", userData.getJSONObject("profile"));
                DIDGuest.getInstance().update(guestJson);
            }
        } catch (JSONException | DIDGuest.GuestException e) {
            e.printStackTrace();
        }
    }
}
