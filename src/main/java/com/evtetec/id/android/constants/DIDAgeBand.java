/*
 * Enum of the two age bands, adult and child, nested in an interface.
 */
package com.evtetec.id.android.constants;

/**
 * Age bands as the site config names them (its JSON keys).
 */
public interface DIDAgeBand {
    enum AgeBand {
        ADULT,
        CHILD
    }
}
