/*
 * Application entry point that starts the app's services before any screen runs and hands out an
 * install-wide tracking id. onCreate publishes the instance, initializes the Facebook SDK and
 * starts Koin with the two modules. Only then does it ask Koin for the CrashReportsManager,
 * because get needs Koin running.
 */
package com.evtetec.studios.dmr

import android.app.Application
import android.content.Context
import com.evtetec.studios.dmr.di.appModule
import com.evtetec.studios.dmr.di.dmrNetworkModule
import com.evtetec.studios.dmr.repository.CrashReportsManager
import com.facebook.FacebookSdk
import org.koin.android.ext.android.get
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import java.util.UUID

class DmrApp : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        FacebookSdk.sdkInitialize(this)
        startKoin {
            androidContext(this@DmrApp)
            modules(listOf(appModule, dmrNetworkModule))
        }
        get<CrashReportsManager>().initialize()
    }

    /**
     * The id that analytics sends for this install; made once and kept in the app's preferences.
     */
    fun getTrackingIdentifier(): String {
        val prefs = getSharedPreferences(TRACKING_PREFS, Context.MODE_PRIVATE)
        // The first call stores a fresh random UUID; later calls read it back for as long as the
        // app's data is kept.
        return prefs.getString(KEY_TRACKING_ID, null)
            ?: UUID.randomUUID().toString().also { prefs.edit().putString(KEY_TRACKING_ID, it).apply() }
    }

    companion object {
        lateinit var instance: DmrApp
        private const val TRACKING_PREFS = "tracking"
        private const val KEY_TRACKING_ID = "tracking_id"
    }
}
