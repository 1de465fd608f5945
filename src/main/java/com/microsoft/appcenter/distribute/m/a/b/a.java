package com.microsoft.appcenter.distribute.m.a.b;

/**
 * Factory for the Distribute start session log.
 */
public class a extends com.microsoft.appcenter.ingestion.models.json.AbstractLogFactory {

    @Override
    public com.microsoft.appcenter.distribute.m.a.a create() {
        return new com.microsoft.appcenter.distribute.m.a.a();
    }
}
