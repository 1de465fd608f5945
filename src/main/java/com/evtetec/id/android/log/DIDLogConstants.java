package com.evtetec.id.android.log;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Holder for the logging constants; the event keys are written as literals where used.
 */
public interface DIDLogConstants {
    /** Event timestamps; DIDTracker sets it to UTC. */
    SimpleDateFormat TIMESTAMP_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
    /** Error categories, the one with the lower index winning within an event. */
    String[] ERROR_CATEGORIES = {"UNKNOWN_ERROR", "FAILURE_BY_DESIGN"};
}
