package com.evtetec.id.android;

/**
 * DIDSessionDelegate interface should be implemented to receive callback methods from the DIDSession(Manager)
 */
public interface DIDSessionDelegate {

    void onSessionStarted();

    /**
     * Receives the response data of a code 21 response; onRedirect receives the same for code 17.
     */
    void onSessionUpdated(String message);

    void onSessionReset();

    void onSessionEnded();

    void onSuccess();

    void onError(DIDException ex);

    void onPasswordChanged();

    void onLoginRequired();

    void onLogout();

    void onRefresh();

    void onFatalError(DIDException ex);

    void onFailure(DIDException ex);

    void onRedirect(String message);

    void onSessionExpired();
}
