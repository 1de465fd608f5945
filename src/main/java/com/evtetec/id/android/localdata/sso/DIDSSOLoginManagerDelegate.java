/*
 * The SSO operations DIDSSOLoginManager implements: token login, instant login from stored user
 * data, logout, success and failure callbacks, the login response and the welcome message.
 */
package com.evtetec.id.android.localdata.sso;

import com.evtetec.id.android.localdata.DIDGuestDataStorageStrategy;

import org.json.JSONObject;

public interface DIDSSOLoginManagerDelegate {

    void logout();

    void login(final DIDSSOProperties DIDSSOProperties, final boolean isInstant);

    void onSuccessfulSSOLogin(final DIDGuestDataStorageStrategy guestDataStorageStrategy, final JSONObject data);

    void onFailureSSOLogin();

    void sendSuccessfulSSOLoginResponse();

    void showWelcomeMessage();

    /**
     * The implementation reads this third parameter as showWelcomeView, not as an instant flag.
     */
    void loginInstant(final DIDSSOProperties properties, final DIDGuestDataStorageStrategy guestDataStorageStrategy, final boolean isInstant);

}
