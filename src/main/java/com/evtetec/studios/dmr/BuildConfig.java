package com.evtetec.studios.dmr;

/** The app's build settings (the fields that the code reads). */
public final class BuildConfig {
  public static final String BUILD_TYPE = "release";
  public static final java.util.Date BUILD_TIME = new java.util.Date(1617140900000L);
  public static final boolean moviesAnywhereLinkingEnabled = true;
  public static final boolean fandangoLinkingEnabled = true;
  public static final boolean regalLinkingEnabled = true;
}
