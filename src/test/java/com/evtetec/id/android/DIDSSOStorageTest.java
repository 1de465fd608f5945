package com.evtetec.id.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.evtetec.id.android.localdata.DIDGuestDataStorageStrategy;
import com.evtetec.id.android.localdata.DIDGuestDataStorageStrategyFactory;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/**
 * With an SSO namespace in the app's manifest, storing a logged-in guest publishes it to the
 * other apps of the namespace as one account of that type (held by Robolectric's account
 * manager); logging out removes it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class DIDSSOStorageTest {
    private static final String NAMESPACE = "com.example.sso";
    private final Application context = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() throws Exception {
        DIDSessionConfig.applySetSSONamespace(null, null);
        DIDGuest.getInstance().update(null);
    }

    @Test
    public void loggedInGuestIsSharedThroughTheAccountManagerUntilLogout() throws Exception {
        Bundle metaData = new Bundle();
        metaData.putString("did_sso_namespace", NAMESPACE);
        Shadows.shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).applicationInfo.metaData = metaData;
        DIDSessionConfig.setClientId("SSOTEST");
        DIDSessionConfig.loadConfig(context);
        JSONObject guest = new JSONObject("{\"token\":{\"swid\":\"{ABC}\",\"access_token\":\"at\",\"refresh_token\":\"rt\","
                + "\"ttl\":3600,\"refresh_ttl\":7200,\"initial_grant_in_chain_time\":1000,\"refresh_expires\":\"2099-01-01T00:00:00.000Z\"},"
                + "\"profile\":{\"swid\":\"{ABC}\",\"firstName\":\"Ann\"}}");
        DIDGuest.getInstance().update(guest);

        DIDGuestDataStorageStrategy storage = DIDGuestDataStorageStrategyFactory.getGuestDataStorageStrategy(context, DIDSessionConfig.getSSONamespace());
        storage.setGuestData(guest.toString());

        AccountManager accounts = AccountManager.get(context);
        Account[] shared = accounts.getAccountsByType(NAMESPACE);
        assertEquals(1, shared.length);
        assertEquals("rt", accounts.getUserData(shared[0], "refreshToken"));
        assertEquals("{ABC}", accounts.getUserData(shared[0], "swid"));
        JSONObject userData = new JSONObject(accounts.getUserData(shared[0], "userData"));
        assertEquals("", userData.getJSONObject("token").getString("access_token"));
        assertEquals("Ann", userData.getJSONObject("profile").getString("firstName"));
        assertTrue(context.getSharedPreferences("did_sso_data", Context.MODE_PRIVATE).getBoolean("did_sso_login_flag", false));

        storage.clearDataAndLogout();

        assertEquals(0, accounts.getAccountsByType(NAMESPACE).length);
    }
}
