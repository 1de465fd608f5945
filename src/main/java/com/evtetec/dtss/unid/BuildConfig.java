package com.evtetec.dtss.unid;

public final class BuildConfig {
}
