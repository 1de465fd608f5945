package com.jalveto.core;

/**
 * Resource ids of the notification icons.
 */
public final class ResourceIds
{
    /**
     * These are fixed literals, so they do not follow regenerated resource ids.
     */
    public static final int appIconId = 2131820544;
    public static final int pauseIconId = 2131820586;
    public static final int playIconId = 2131820588;
}
