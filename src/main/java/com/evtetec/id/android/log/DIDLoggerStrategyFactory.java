/*
 * Static factory whose strategy keeps the host and builds one POST LogRequest per event from the
 * event's JSON text.
 */
package com.evtetec.id.android.log;

import org.json.JSONObject;

/**
 * Gives the strategy that sends logging events to a logging host.
 */
class DIDLoggerStrategyFactory {

    private DIDLoggerStrategyFactory() {
    }

    /**
     * Each event is posted as its JSON text to https://host/log; the setting did.telemetry.url, when
     * set, stands in for https://host.
     */
    static DIDLoggerStrategy getLoggerStrategy(final String host) {
        return new DIDLoggerStrategy() {
            @Override
            public LogRequest createLogRequest(JSONObject event) {
                // The system property is read on every call, so setting it later redirects all
                // later events.
                return new LogRequest(System.getProperty("did.telemetry.url", "https://" + host) + "/log", "POST", event.toString());
            }
        };
    }
}
