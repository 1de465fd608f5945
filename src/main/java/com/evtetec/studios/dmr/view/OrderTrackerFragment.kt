/*
 * Shows the web page given by the url navigation argument in a WebView with JavaScript on, and
 * lets both the back button and the page itself close the screen. onCreateView sets up the toolbar
 * and registers the back callback; onActivityCreated then configures the WebView and loads the
 * page, so the view exists before navigateBack or returnToApp touch it. Back presses walk back
 * through the page history first and navigate up only when none is left. A page can skip that
 * history by calling returnToApp through the "Android" object.
 */
package com.evtetec.studios.dmr.view

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.navArgs
import com.evtetec.studios.dmr.R
import com.evtetec.studios.dmr.common.session.SessionManager
import kotlinx.android.synthetic.main.fragment_order_tracker.*
import kotlinx.coroutines.CoroutineExceptionHandler
import org.koin.android.ext.android.inject

class OrderTrackerFragment: Fragment() {

    companion object {

    }

    private val sessionManager: SessionManager by inject()
    private val args: AltaFragmentArgs by navArgs()
    private val handler = CoroutineExceptionHandler { _, exception ->
        println("Caught $exception")
    }

    override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
    ): View {
        (requireActivity() as AppCompatActivity).supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.ic_icon_navback)
        }
        requireActivity().findViewById<ImageView>(R.id.toolbar_logo).visibility = View.GONE
        requireActivity().findViewById<TextView>(R.id.toolbar_title).text = getString(R.string.title_alta)

        // Registered with this fragment as lifecycle owner, the callback is active only while the
        // fragment is started and is removed when it is destroyed. While active, it replaces the
        // default back behaviour.
        activity?.onBackPressedDispatcher?.addCallback(this, object: OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                navigateBack()
            }

        })

        return inflater.inflate(R.layout.fragment_order_tracker, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // A plain WebViewClient keeps links opening inside this WebView instead of passing them to
        // another app.
        wv_order_tracker.webViewClient = WebViewClient()
        wv_order_tracker.settings.apply {
            javaScriptEnabled = true
        }
        // The loaded page calls back into this fragment through the "Android" object
        wv_order_tracker.addJavascriptInterface(this, "Android")
        wv_order_tracker.loadUrl(args.url)
    }

    /**
     * Example: after two in-page link taps, the first two back presses step back through the pages
     * and the third leaves the screen.
     */
    fun navigateBack() {
        if (wv_order_tracker.canGoBack()) {
            wv_order_tracker.goBack()
        } else {
            NavHostFragment.findNavController(this).navigateUp()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Page scripts reach this through the "Android" object on a background thread, so navigation
     * is posted to the UI thread.
     */
    @JavascriptInterface
    fun returnToApp() {
        Log.i("DMI", "Returning To App...")
        requireActivity().runOnUiThread {
            NavHostFragment.findNavController(this).navigateUp()
        }
    }
}
