/*
 * Names the light box pages and maps each to the string key returned by getValue, which often
 * differs from the constant name, such as FORGOT_USERNAME to recoverUsername.
 */
package com.evtetec.id.android.activities;

import com.evtetec.id.android.processor.DIDInternalElement;

@DIDInternalElement
enum DIDLightBoxPageName {
    LOGIN("login"), REAUTH("reauth"), FORGOT_USERNAME("recoverUsername"), FORGOT_PASSWORD(
            "resetPassword"), CREATE_PROFILE("registration"), UPDATE_PROFILE("profile"), UPDATE_DISPLAYNAME(
            "displayName"), SOCIAL_REGISTRATION("socialRegistration"), SOCIAL_LOGIN_EXCEPTION_HANDLER(
            "socialLoginExceptionHandler"), PPU("ppu"), NEWSLETTERS("newsletters"), READY("ready"), REQUEST_ACTIVITY(
            "requestActivity"), EMAIL_VERIFICATION("emailVerification");

    /**
     * Set only by the constructor; no setter exists.
     */
    private String value;

    DIDLightBoxPageName(String value) {
        this.value = value;
    }

    String getValue() {
        return this.value;
    }
}
