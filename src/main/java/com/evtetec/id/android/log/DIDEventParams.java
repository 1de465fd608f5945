package com.evtetec.id.android.log;

/**
 * Holder for the tracking event parameters; the event keys are written as literals where used.
 */
public interface DIDEventParams {
}
