package com.evtetec.id.android;

import org.json.JSONObject;

/**
 * Data carrying guest information as JSON.
 */
public class GuestCallbackData extends DIDResponse {

    private JSONObject guestData;

    /**
     * @param data the JSON data as a {@link JSONObject}
     */
    GuestCallbackData(int responseCode, JSONObject data) {
        // No request is attached; the caller chooses the response code.
        super(responseCode, null);
        this.guestData = data;
    }

    /**
     * @return the JSON data as a {@link JSONObject}
     */
    public JSONObject getGuestData() {
        return guestData;
    }

    /**
     * Error form: getGuestData() returns null.
     */
    GuestCallbackData(int responseCode, DIDException devException) {
        super(responseCode, null, devException);
    }
}
