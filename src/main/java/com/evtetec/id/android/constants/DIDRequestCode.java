/*
 * Integer codes for each kind of request, with -1 meaning no request.
 */
package com.evtetec.id.android.constants;

/**
 * Request codes; DIDWebUtils names codes in the logs from these fields.
 */
public interface DIDRequestCode {
    int REQUEST_NONE = -1;
    int REQUEST_LOGIN = 256;
    int REQUEST_REAUTH = 257;
    int REQUEST_PROFILE = 258;
    int REQUEST_CREATE = 259;
    int REQUEST_RECOVER_USERNAME = 260;
    int REQUEST_RESET_PASSWORD = 261;
    int REQUEST_DISPLAY_NAME = 262;
    int REQUEST_NEWSLETTERS = 263;
    int REQUEST_SOCIAL_REGISTRATION = 264;
    int REQUEST_ACTIVITY = 265;
    int REQUEST_EMAIL_VERIFICATION = 266;
    int REQUEST_INLINE_MARKETING = 267;
    int REQUEST_GUEST_REFRESH = 513;
    int REQUEST_ADDITIONAL_ACTION = 516;
    int REQUEST_LOW_TRUST = 517;
    int REQUEST_SSO_LOGIN = 519;
    /**
     * 768 and 769 are also written as literals in DIDExternalFactory and DIDExternalUtils, so
     * changing them here does not change those checks.
     */
    int REQUEST_FACEBOOK = 768;
    int REQUEST_GOOGLE = 769;
}
