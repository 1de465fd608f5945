package com.evtetec.id.android;

/**
 * Data carrying a {@link DIDToken}.
 */
public class TokenCallbackData extends DIDResponse {

    /**
     * Public and mutable. It is null unless the DIDToken constructor was used or a caller assigns
     * it.
     */
    public DIDToken token;

    public TokenCallbackData(int responseCode) {
        super(responseCode, null);
    }

    /**
     * @param responseCode the response code
     * @param devException the exception received
     */
    public TokenCallbackData(int responseCode, DIDException devException) {
        // Error form: no request is attached and the token stays null.
        super(responseCode, null, devException);
    }

    /**
     * @param responseCode the response code
     * @param token the {@link DIDToken} that was found in response to the call
     */
    public TokenCallbackData(int responseCode, DIDToken token) {
        super(responseCode, null);
        this.token = token;
    }

}
