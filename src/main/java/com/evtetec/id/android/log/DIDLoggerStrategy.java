/*
 * Contract for building the LogRequest that carries one queued event.
 */
package com.evtetec.id.android.log;

import org.json.JSONObject;

/**
 * Turns one queued logging event into the HTTP request that sends it.
 */
interface DIDLoggerStrategy {

    LogRequest createLogRequest(JSONObject event);
}
