/*
 * Shows a debug screen with the current date and time, device and OS details, the session's SWID,
 * and fixed build, server and account-linking text. onCreateView sets up the host activity's
 * toolbar and inflates the layout. onActivityCreated then fills each TextView, so the layout must
 * already contain every id it looks up. The SWID comes from the injected SessionManager, and the
 * device label is built by getDeviceName through capitalizeFirst.
 */
package com.evtetec.studios.dmr.view.account

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.evtetec.studios.dmr.R
import com.evtetec.studios.dmr.common.session.SessionManager
import com.evtetec.studios.dmr.model.dmrApi.atom.formatDate
import org.koin.android.ext.android.inject
import java.util.Calendar
import java.util.Locale

class DebugFragment : Fragment() {

    /**
     * Resolved lazily by Koin on first access, which happens in onActivityCreated.
     */
    private val sessionManager: SessionManager by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        (requireActivity() as AppCompatActivity).supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setHomeAsUpIndicator(R.drawable.ic_icon_navback)
        }

        // These ids are looked up in the activity's view tree, not the fragment's, since the
        // toolbar belongs to the host.
        requireActivity().findViewById<ImageView>(R.id.toolbar_logo).visibility = View.GONE
        requireActivity().findViewById<TextView>(R.id.toolbar_title).text = getString(R.string.title_debug)

        return inflater.inflate(R.layout.fragment_debug, container, false)
    }

    /**
     * Returns "" for null or empty input and the string unchanged when its first character is
     * already uppercase; otherwise only the first character is uppercased, e.g. "pixel 7" becomes
     * "Pixel 7".
     */
    private fun capitalizeFirst(str: String?): String {
        var capitalized = str
        if (capitalized.isNullOrEmpty()) return ""
        val ch = capitalized[0]
        if (Character.isUpperCase(ch)) return capitalized
        capitalized = "" + Character.toUpperCase(ch) + capitalized.substring(1)
        return capitalized
    }

    // Avoids repeating the manufacturer when the model name already includes it
    fun getDeviceName(): String {
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        return when {
            // The check ignores case: manufacturer "maker" with model "Maker X1" gives "Maker X1",
            // while model "X1" gives "Maker X1" through the else branch.
            model.lowercase(Locale.getDefault()).contains(manufacturer.lowercase(Locale.getDefault())) -> capitalizeFirst(model)
            else -> capitalizeFirst(manufacturer) + " " + model
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Read once when the view is set up, so the shown time does not update afterwards.
        val rightNow = Calendar.getInstance().time
        // The quoted ', ' is literal text in the pattern, placing a comma and space before the
        // year.
        val s = rightNow.formatDate("MMM d', 'yyyy - HH:mm:ss")
        requireView().findViewById<TextView>(R.id.tv_debug_date).text = s

        val appVersionText = "App Version: 1.4.14 (10414)"
        requireView().findViewById<TextView>(R.id.tv_debug_app_version).text = appVersionText

        val deviceTypeText = "Device Type: ${getDeviceName()}"
        requireView().findViewById<TextView>(R.id.tv_debug_device_type).text = deviceTypeText

        val oneIDVersionText = "OneID Version: 3.25.0"
        requireView().findViewById<TextView>(R.id.tv_debug_one_id_version).text = oneIDVersionText

        val oneIdSwid = "OneID SWID: ${sessionManager.getSwid()}"
        requireView().findViewById<TextView>(R.id.tv_debug_swid).text = oneIdSwid

        val serverEnv = "Server Env: https://api.rewardsapp.example/"
        requireView().findViewById<TextView>(R.id.tv_debug_server_env).text = serverEnv

        val osversion = "OS Version: ${Build.VERSION.RELEASE}"
        requireView().findViewById<TextView>(R.id.tv_debug_os_version).text = osversion

        // Each label is followed by a line break and its link, and blank lines separate the
        // entries.
        val linkingUrls = "Atom -> \nhttp://www.atomtickets.com/link/partner-rewards?successUrl=https://rewardsapp.example/my-account/link-accounts&ref&token=\r\n\n" +
                "MA -> \nhttps://moviesanywhere.com/link/rewardsapp?authCode=\n\n" +
                "Fandango -> \nhttps://www.fandango.com/account/signin?from=https://www.fandango.com/account/rewards?cid=0&state=False&cid=0&cmp=ST_Partner_Rewards\n\n" +
                "Regal -> \nhttps://account.regmovies.com/rcc/login?successUrl=https://www.rewardsapp.example/my-account/link-accounts&ref=&token="
        requireView().findViewById<TextView>(R.id.tv_debug_linking_urls).text = linkingUrls
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object
}
