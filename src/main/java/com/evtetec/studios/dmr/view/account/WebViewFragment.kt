/*
 * Shows a web page whose address comes from the fragment arguments through WebViewViewModel. On
 * first creation it passes the arguments bundle to the view model and asks it to publish the
 * destination. The fragment then observes that LiveData and, for each value, sets up the WebView
 * and loads the address.
 */
package com.evtetec.studios.dmr.view.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.evtetec.studios.dmr.R

class WebViewFragment : Fragment() {

    companion object {
    }

    private lateinit var viewModel: WebViewViewModel

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    // The view model is scoped to this fragment, so it survives configuration changes.
    viewModel = ViewModelProviders.of(this).get(WebViewViewModel::class.java)
    // setArgs must run before loadDestination, which reads the lateinit bundle.
    if (savedInstanceState == null) {
      viewModel.setArgs(arguments!!)
      viewModel.loadDestination()
    }
    // LiveData redelivers its latest value to a recreated view, so the page is loaded again after
    // rotation.
    viewModel.destinationLiveData.observe(viewLifecycleOwner, object : Observer<String> {
      override fun onChanged(newDest: String?) {
        requireView().findViewById<WebView>(R.id.web_view).settings.javaScriptEnabled = true
        requireView().findViewById<WebView>(R.id.web_view).settings.domStorageEnabled = true
        requireView().findViewById<WebView>(R.id.web_view).settings.useWideViewPort = true
        requireView().findViewById<WebView>(R.id.web_view).webChromeClient = object : WebChromeClient() {
          // Returning false leaves console messages to the default handling.
          override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
            return false
          }
        }
        requireView().findViewById<WebView>(R.id.web_view).webViewClient = object : WebViewClient() {
          // Load errors are deliberately ignored.
          override fun onReceivedError(
            webView: WebView?,
            webResourceRequest: WebResourceRequest?,
            webResourceError: WebResourceError?
          ) {
          }
        }

        requireView().findViewById<WebView>(R.id.web_view).loadUrl(newDest)
      }
    })
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(R.layout.fragment_web_view, container, false)
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }
}
