package com.evtetec.id.android.localdata;

import android.content.Context;

import org.json.JSONObject;

/**
 * Interface used to define storage and management strategies for guest data.
 */
public interface DIDGuestDataStorageStrategy {
    /**
     * Retrieve stored values into the given {@link DIDLocalData}.
     *
     * @param data The {@link DIDLocalData} to use to hold values.
     * @return localData with the stored values
     */
    DIDLocalData getData(DIDLocalData data);
    /**
     * Returns nothing and declares no checked exception, so callers cannot tell from the call
     * whether anything was removed.
     */
    void removeAccountCache();

    /**
     * Clear all session data from storage.
     */
    void clearSessionData();
    /**
     * Clear session data.
     */
    void clearDataAndLogout();
    /**
     * Set the guest data into storage from JSON data.
     *
     * @param rawGuestJSON A raw JSON string.
     */
    void setGuestData(String rawGuestJSON);
    /**
     * Get the guest data from storage. Returns a JSONObject.
     *
     * @return JSONObject The guest data object.
     */
    JSONObject getGuestData();
    /**
     * Clear stored values for the keys of the given {@link DIDLocalData}.
     *
     * @param exactData the {@link DIDLocalData} holding the keys to clear
     */
    void clearData(DIDLocalData exactData);
    /**
     * Set or update stored values.
     *
     * @param context   The {@link Context} to use.
     * @param exactData The {@link DIDLocalData} holding values to set
     */
    void setData(Context context, DIDLocalData exactData);
}
