/*
 * Shows the splash layout until the view model's navigateNext event fires, then picks the next
 * screen. A deep-linked launch or a stored studio goes to the main navigation graph, and otherwise
 * the user goes to the studio picker. Both routes pop the splash fragment inclusively, so Back
 * never returns to it.
 */
package com.evtetec.studios.dmr.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.evtetec.studios.dmr.R
import org.koin.androidx.viewmodel.ext.android.getViewModel

class SplashFragment : Fragment() {
    companion object

    private lateinit var viewModel: SplashViewModel


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_splash, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = getViewModel()

        viewModel.navigateNext.observe(this, Observer {
            // The block runs only when getContentIfNotHandled returns a non-null value.
            it.getContentIfNotHandled()?.also{
                val mainActivity = activity as? MainActivity
                // False unless the host is MainActivity with a non-empty data URI; a null at any
                // step yields null, which is not equal to true.
                val hasDeepLink = mainActivity?.intent?.data?.toString()?.isNotEmpty() == true
                if(hasDeepLink){
                    navigateToNavigationRoot()
                    // Runs after the main graph navigation has been issued.
                    mainActivity?.launchDeepLinkPage()
                } else if (viewModel.hasSelectedStudio()) {
                    navigateToNavigationRoot()
                } else {
                    navigateToSelectStudio()
                }
            }
        })
    }

    /**
     * Navigate to the main navigation graph, removing the splash screen from the back stack
     */
    private fun navigateToNavigationRoot() {
        findNavController().navigate(
            R.id.navigation,
            null,
            NavOptions.Builder().setPopUpTo(R.id.splashFragment, true).build()
        )
    }

    /**
     * Navigate to the select studio fragment, removing the splash screen from the back stack
     */
    private fun navigateToSelectStudio() {
        findNavController().navigate(
            R.id.selectStudioFragment,
            null,
            NavOptions.Builder().setPopUpTo(R.id.splashFragment, true).build()
        )
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

}
