package com.evtetec.id.android.log;

/**
 * Holder for the logging constants; the values are written as literals where used.
 */
public interface DIDLogConstants {
}
