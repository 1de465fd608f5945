/*
 * Integer error codes; no network is code 7.
 */
package com.evtetec.id.android.constants;

/**
 * Error result codes; DIDWebUtils names codes in the logs from these fields.
 */
public interface DIDErrorCode {
    int ERROR_NO_NETWORK = 7;
}
