package com.evtetec.studios.dmr.repository

import android.app.Application
import android.content.Context

import com.microsoft.appcenter.crashes.Crashes

import e.e.a.b_2

class HockeyAppCrashManagerImp(private val context: Context): CrashReportsManager {
    override fun initialize() {
        //if not devEnv
        if("prodEnv_" != "devEnv_") {
            b_2.t(context as Application, "YOUR_APP_CENTER_SECRET", Crashes::class.java)
        }
    }
}
