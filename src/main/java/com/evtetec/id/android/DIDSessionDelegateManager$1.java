/*
 * Runnable posted to the main-thread Handler that turns one response code into the matching
 * DIDSessionDelegate callback. It holds the manager rather than the delegate, so it reads
 * manager.delegate when it runs and sees any delegate that was set or cleared after the post.
 */
package com.evtetec.id.android;

/**
 * Posts a response to the session delegate on the main thread, so that a
 * delegate updating a View or other UI element runs on the UI thread.
 */
class DIDSessionDelegateManager$1 implements Runnable {
  final DIDSessionDelegateManager manager;
  final int responseCode;
  final DIDResponse response;

  DIDSessionDelegateManager$1(DIDSessionDelegateManager paramDIDSessionDelegateManager, int paramInt, DIDResponse paramDIDResponse) {
    manager = paramDIDSessionDelegateManager;
    responseCode = paramInt;
    response = paramDIDResponse;
  }
  
  @Override
  public void run() {
    // The delegate may have been cleared (session stopped) since this was posted.
    if (manager.delegate == null) return;
    // Every code from -15 to -1, plus 7, is an error and 25 is a failure. The codes 0, 3, 16, 17,
    // 20 to 24 and 34 each map to one callback. Any other code, for example 5, is only logged.
    switch (responseCode) {
        case -15:
        case -14:
        case -13:
        case -12:
        case -11:
        case -10:
        case -9:
        case -8:
        case -7:
        case -6:
        case -5:
        case -4:
        case -3:
        case -2:
        case -1:
        case 7:
            // A response without an error object still reaches onError, carrying a new
            // DIDException.
            manager.delegate.onError((response.getError() != null) ? response.getError() : new DIDException());
            break;

        case 3:
            manager.delegate.onLoginRequired();
            break;

        case 34:
            manager.delegate.onPasswordChanged();
            break;

        case 16:
            manager.delegate.onLogout();
            break;

        case 17:
            // Redirect and session update pass the response data string to the delegate unchanged.
            manager.delegate.onRedirect(response.getResponseData());
            break;

        case 0:
            manager.delegate.onSuccess();
            break;

        case 20:
            manager.delegate.onSessionStarted();
            break;

        case 21:
            manager.delegate.onSessionUpdated(response.getResponseData());
            break;

        case 22:
            manager.delegate.onSessionReset();
            break;

        case 23:
            manager.delegate.onRefresh();
            break;

        case 24:
            manager.delegate.onSessionEnded();
            break;

        case 25:
            manager.delegate.onFailure((response.getError() != null) ? response.getError() : new DIDException());
            break;

        default:
            DIDLogger.debug(DIDSessionDelegateManager.TAG, "Error unsupported response");
            break;
    }
  }
}
