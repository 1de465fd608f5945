package com.evtetec.id.android.siteconfigandl10nprovider;

public final class BuildConfig {
}
