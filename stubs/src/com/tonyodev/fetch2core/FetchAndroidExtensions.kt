// Stand-in for Fetch2's fetch2core (com.tonyodev.fetch2core), which Maven Central does not serve.
@file:JvmName("FetchAndroidExtensions")
package com.tonyodev.fetch2core

import android.content.Context
import android.net.ConnectivityManager

/** True when the device has a connected network. */
fun Context.isNetworkAvailable(): Boolean {
    val manager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
    @Suppress("DEPRECATION")
    return manager?.activeNetworkInfo?.isConnected == true
}
