package com.microsoft.appcenter.distribute.m.a;

/**
 * Log for the Distribute start session event.
 */
public class a extends com.microsoft.appcenter.ingestion.models.AbstractLog {

    @Override
    public String getType() {
        // The type string that identifies this log; every instance reports the same value.
        return "distributionStartSession";
    }
}
