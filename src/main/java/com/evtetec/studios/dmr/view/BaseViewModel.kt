/*
 * Base for view models: holds an error LiveData and a shared analytics map that screens fill
 * before calling trackPage. trackPage adds the page name, channel and user id, sends the map to
 * the analytics manager and logs a "view_page" custom event.
 */
package com.evtetec.studios.dmr.view

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.appboy.Appboy
import com.appboy.models.outgoing.AppboyProperties
import com.evtetec.studios.dmr.common.session.SessionManager
import com.evtetec.studios.dmr.repository.AnalyticsManager

abstract class BaseViewModel internal constructor(
    val sessionManager: SessionManager,
    private val analyticsManager: AnalyticsManager,
    application: Application
) : AndroidViewModel(application) {

    val errorLiveData: MutableLiveData<Int> = MutableLiveData()

    /**
     * Entries persist between trackPage calls; nothing here removes keys such as user.swid once
     * added.
     */
    val analyticsMap = mutableMapOf<String, String?>()

    fun trackPage(pageName: String, controlTrackingId: String?) {
        val genPageName = "dmi:$pageName"
        val stateName = "page.pageInfo.pageName"
        analyticsMap[stateName] = genPageName
        val channel = pageName.substringBefore(":")
        analyticsMap["page.pageInfo.channel"] = channel

        if (sessionManager.getSwid() != "anonymous") {
            analyticsMap["user.swid"] = sessionManager.getSwid()
        }

        analyticsManager.trackState(genPageName, analyticsMap)

        val appboyProperties = AppboyProperties()
        // For "redeem:Hat:x" the channel is "redeem", so page_name becomes ":Hat:x" with the
        // leading colon kept; without a colon the name is sent unchanged.
        if (pageName.contains(":")) {
            appboyProperties.addProperty("page_name", pageName.removePrefix(channel))
        } else {
            appboyProperties.addProperty("page_name", pageName)
        }
        controlTrackingId?.let { appboyProperties.addProperty("page_url", it) }
        Appboy.getInstance(getApplication<Application>().applicationContext).logCustomEvent("view_page", appboyProperties)
    }
}
