/*
 * Callbacks through which the web views report to the screen hosting them: navigation and loading
 * state, progress, results and errors, page data, back presses and window close and create
 * requests. DIDWebChromeClient calls updateProgress, closeWindow and createWindow from its chrome
 * callbacks.
 */
package com.evtetec.id.android.activities;

import android.os.Message;
import android.webkit.WebView;

import com.evtetec.id.android.DIDResponse;
import com.evtetec.id.android.processor.DIDInternalElement;

@DIDInternalElement
interface DIDWebViewBridgeOwner {
    @DIDInternalElement
    void setNavigationState(boolean forward, boolean back);

    @DIDInternalElement
    void onDone();

    @DIDInternalElement
    void setLoading(boolean loading);

    @DIDInternalElement
    void updateProgress(int progress);

    @DIDInternalElement
    void onSuccess(DIDResponse postFlag);

    @DIDInternalElement
    void onFailure(DIDResponse error);

    @DIDInternalElement
    void onPostResult(String response, String error);

    @DIDInternalElement
    void onPageData(String data, String flag);

    @DIDInternalElement
    void onBackPressed();

    @DIDInternalElement
    void closeWindow();

    @DIDInternalElement
    boolean createWindow(WebView view, boolean isDialog, boolean isUser, Message msg);
}
