package com.evtetec.studios.dmr.repository

import android.app.Application
import android.content.Context

import com.microsoft.appcenter.AppCenter
import com.microsoft.appcenter.crashes.Crashes

class HockeyAppCrashManagerImp(private val context: Context): CrashReportsManager {
    override fun initialize() {
        //if not devEnv
        if("prodEnv_" != "devEnv_") {
            // the setting dmr.appcenter.url replaces App Center's log URL; App Center sends only over HTTPS (see README)
            System.getProperty("dmr.appcenter.url")?.let { AppCenter.setLogUrl(it) }
            AppCenter.start(context as Application, "YOUR_APP_CENTER_SECRET", Crashes::class.java)
        }
    }
}
