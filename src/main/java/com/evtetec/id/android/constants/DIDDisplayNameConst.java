package com.evtetec.id.android.constants;

/**
 * Holder for the JSON keys; the keys are written as literals where used.
 */
public interface DIDDisplayNameConst {
}
