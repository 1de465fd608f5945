/*
 * Contract through which SSO code reads, saves and wipes the properties that a namespace's apps
 * share.
 */
package com.evtetec.id.android.localdata.sso;

/**
 * Storage of the SSO properties that apps of one SSO namespace share.
 */
public interface DIDSSOStorage {

    /**
     * @return the stored properties, or null when none are stored.
     */
    DIDSSOProperties getProperties();

    void saveProperties(DIDSSOProperties properties);

    void clear();
}
