package com.microsoft.appcenter.distribute.m.a.b;

/**
 * Factory for the Distribute start session log.
 */
public class a extends e.e.a.m.d.j.a {

    @Override
    public com.microsoft.appcenter.distribute.m.a.a a() {
        return new com.microsoft.appcenter.distribute.m.a.a();
    }
}
