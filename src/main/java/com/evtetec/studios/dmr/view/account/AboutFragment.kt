/*
 * Fills an about screen with the build date, version text and app storage size, and wires text
 * links that open web pages in an external viewer. onCreateView adjusts the host activity's
 * toolbar and inflates the layout; onActivityCreated then fills the inflated views, so it needs
 * that view to exist. The storage size comes from getPackageSize, which on API 26 and later reads
 * StorageStatsManager at once, and before that asks the package manager through reflection and
 * writes the label again when the callback fires. Two links also report a page view through the
 * injected analytics manager, tagged with the session's swid.
 */
package com.evtetec.studios.dmr.view.account

import android.app.usage.StorageStatsManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageStats
import android.graphics.Paint
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.storage.StorageManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation

import com.evtetec.studios.dmr.BuildConfig
import com.evtetec.studios.dmr.R
import com.evtetec.studios.dmr.common.session.SessionManager
import com.evtetec.studios.dmr.model.dmrApi.atom.formatDate
import com.evtetec.studios.dmr.repository.AnalyticsManager

import android.content.pm.IPackageStatsObserver

import org.jetbrains.anko.sdk27.coroutines.onClick

import org.koin.android.ext.android.inject

class AboutFragment : Fragment() {

    /**
     * Both dependencies are resolved lazily by Koin on first use, which here happens inside
     * trackPageView.
     */
    private val sessionManager: SessionManager by inject()
    private val analyticsManager : AnalyticsManager by inject()

    /**
     * Returns the sum of cache, data and code bytes. Below API 26 the sum arrives through a
     * callback, so the returned value is still 0 when the method returns, and the callback sets
     * tv_about_app_size itself later. Any caught failure is printed and leaves the result at 0.
     */
    private fun getPackageSize(mContext : Context, packageName : String): Long {
        var size: Long = 0
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.O){
            // Before API 26 the size is delivered to a stats observer through the hidden getPackageSizeInfo method
            try{
                val pm = mContext.packageManager
                val pkgSizeMethod = pm.javaClass.getMethod("getPackageSizeInfo", String::class.java, Class.forName("android.content.pm.IPackageStatsObserver"))
                pkgSizeMethod.invoke(pm, packageName, object : IPackageStatsObserver.Stub() {
                    override fun onGetStatsCompleted(pStats: PackageStats, succeeded: Boolean) {
                        size = pStats.cacheSize + pStats.dataSize + pStats.codeSize
                        // Posting to the view runs the text update on the view's thread, and
                        // view?.let skips the update if the fragment's view is already gone.
                        view?.let { v -> v.post { v.findViewById<TextView>(R.id.tv_about_app_size).text = mContext.getString(R.string.about_size, size / 1048576) } }
                    }
                })
            }
            catch(e : Exception){
                try {
                    val pm = mContext.packageManager
                    val pkgSizeMethod = pm.javaClass.getMethod("getPackageSizeInfo", String::class.java, Class.forName("android.content.pm.IPackageStatsObserver"))
                    pkgSizeMethod.invoke(pm, packageName, object : IPackageStatsObserver.Stub() {
                        override fun onGetStatsCompleted(pStats: PackageStats, succeeded: Boolean) {
                            size = pStats.cacheSize + pStats.dataSize + pStats.codeSize
                            view?.let { v -> v.post { v.findViewById<TextView>(R.id.tv_about_app_size).text = mContext.getString(R.string.about_size, size / 1048576) } }
                        }
                    })
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        }
        else{
            val s = mContext.getSystemService(Context.STORAGE_STATS_SERVICE) as StorageStatsManager
            val sm = mContext.getSystemService(Context.STORAGE_SERVICE) as StorageManager
            try {
                // Stats are taken for the hosting activity's application uid, on the storage
                // volume where the named package lives. getApplicationInfo throws if that package
                // isn't installed; the exception is caught below and size stays 0. activity!!
                // throws if the fragment is detached.
                val storageStats = s.queryStatsForUid(mContext.packageManager.getApplicationInfo(packageName,0).storageUuid, activity!!.applicationInfo.uid)
                size = storageStats.cacheBytes + storageStats.dataBytes + storageStats.appBytes
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return size
    }


    /**
     * The name feeds three values. For "faq" the page name is "dmi:faq", and the channel and state
     * name are both "faq", since substringBefore returns the whole string when there is no colon.
     * For "a:b:c" the channel is "a" and the state name is "c".
     */
    private fun trackPageView(pageName: String) {
        val vars = mutableMapOf<String, String?>()

        vars["page.pageInfo.pageName"] = "dmi:${pageName}"
        vars["page.pageInfo.channel"] = pageName.substringBefore(":")
        vars["user.swid"] = sessionManager.getSwid()

        analyticsManager.trackState(pageName.substringAfterLast(":"),vars)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val builddate = BuildConfig.BUILD_TIME
        // BUILD_TIME is formatted with this pattern and then placed into the about_updated string.
        val formattedDate = formatDate(builddate,"MMM d', 'YYYY")
        requireView().findViewById<TextView>(R.id.tv_about_update_date).text = getString(R.string.about_updated,formattedDate)

        requireView().findViewById<TextView>(R.id.tv_about_app_version).text = if("prodEnv_" != "prodEnv_") "Version: 1.4.14 (10414-prodEnv_-OID:PROD-NS:45)" else "Version: 1.4.14 (NS:45)"


        if ("prodEnv_" != "prodEnv_") {
            requireView().findViewById<TextView>(R.id.tv_about_app_version).setOnClickListener {
                Navigation.findNavController(view!!).navigate(R.id.debugFragment)
            }
            requireView().findViewById<TextView>(R.id.tv_about_app_version).paintFlags = requireView().findViewById<TextView>(R.id.tv_about_app_version).paintFlags or Paint.UNDERLINE_TEXT_FLAG
        }
        // The byte count is integer-divided by 1048576, so 5,000,000 bytes shows as 4. Below API
        // 26 this first shows 0 until the callback writes its own value. context!! throws if the
        // fragment is detached.
        requireView().findViewById<TextView>(R.id.tv_about_app_size).text = getString(R.string.about_size, getPackageSize(context!!, "com.evtetec.disneymovieinsiders_goo") / 1048576)


        // Each link launches an ACTION_VIEW intent. If no app can handle it, startActivity throws
        // ActivityNotFoundException, so tracking runs only after a successful launch.
        requireView().findViewById<TextView>(R.id.tv_about_faq).onClick {
            val browserintent = Intent(Intent.ACTION_VIEW, Uri.parse("https://support.movieclub.example/"))
            startActivity(browserintent)
            trackPageView("faq")
        }

        requireView().findViewById<TextView>(R.id.tv_about_terms_and_conditions).onClick {
            val browserintent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.movieclub.example/terms-and-conditions"))
            startActivity(browserintent)
            trackPageView("terms-and-conditions")
        }

        // The privacy, terms-of-use and opt-out links open their pages without any analytics
        // tracking.
        requireView().findViewById<TextView>(R.id.tv_about_privacy_policy).onClick {
            val browserintent = Intent(Intent.ACTION_VIEW, Uri.parse("https://privacy.studio.example/en/"))
            startActivity(browserintent)
        }
        requireView().findViewById<TextView>(R.id.tv_about_terms_of_use).onClick {
            val browserintent = Intent(Intent.ACTION_VIEW, Uri.parse("https://termsofuse.example/"))
            startActivity(browserintent)
        }
        requireView().findViewById<TextView>(R.id.tv_do_not_sell_my_info).onClick {
            val browserintent = Intent(Intent.ACTION_VIEW, Uri.parse("https://privacy.studio.example/en/dnsmi/"))
            startActivity(browserintent)
        }
    }

    /**
     * Runs before the fragment's view exists, so it only touches the host activity. It sets a
     * custom up arrow, hides the toolbar logo and sets the toolbar title. requireActivity throws
     * if the fragment is not attached, and the cast assumes the host is an AppCompatActivity.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        (requireActivity() as AppCompatActivity).supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setHomeAsUpIndicator(R.drawable.ic_icon_navback)
        }
        requireActivity().findViewById<ImageView>(R.id.toolbar_logo).visibility = View.GONE
        (requireActivity().findViewById<TextView>(R.id.toolbar_title)).text = getString(R.string.title_my_account)
        return inflater.inflate(R.layout.fragment_about, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object
}
