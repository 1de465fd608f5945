package com.evtetec.id.android.localdata;

/**
 * Interface for defining initialization strategies for guest data storage.
 */
public interface DIDGuestDataInitializationStrategy {
    /**
     * Initialize the provided <i>DIDGuestDataStorageStrategy</i>.
     *
     * @param controller The <i>DIDGuestDataStorageStrategy</i> to initialize.
     */
    void loadGuest(DIDGuestDataStorageStrategy controller);
}
