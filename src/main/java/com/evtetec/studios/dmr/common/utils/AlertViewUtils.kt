/*
 * Shows dialogs in two ways. HTTP error codes are mapped to a navigation action that opens an
 * error dialog destination with a localized message as its argument; codes other than 401 and 500
 * show nothing. A generic alert is built from any layout: optional title, text and button labels
 * are filled in before showing, then click listeners are attached. Each button dismisses the
 * dialog before running its callback.
 */
package com.evtetec.studios.dmr.common.utils

import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageButton
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.Navigation
import com.evtetec.studios.dmr.NavigationDirections
import com.evtetec.studios.dmr.R
import java.net.HttpURLConnection
import org.jetbrains.anko.sdk27.coroutines.onClick

class AlertViewUtils {

    companion object {
        /**
         * Returns null for an unmapped code or a null context, and callers then skip navigation.
         * For example, 404 gives null, while 500 gives a destination carrying the error_500 text.
         */
        private fun getErrorDirections(code: Int, context: Context?): NavDirections? {
            val errorMessage: String? = when (code) {
                HttpURLConnection.HTTP_UNAUTHORIZED -> {
                    context?.getString(R.string.error_401)
                }
                HttpURLConnection.HTTP_INTERNAL_ERROR -> {
                    context?.getString(R.string.error_500)
                }
                else -> {
                    null
                }
            }

            return errorMessage?.let {
                NavigationDirections.actionGlobalRedemptionErrorDialogFragment(errorMessage)
            }
        }

        fun showErrorDialogForActivity(code: Int, appCompatActivity: AppCompatActivity) {
            getErrorDirections(code, appCompatActivity)?.let {
                // Requires the activity's layout to hold R.id.nav_host_fragment with a
                // NavController.
                val navController = Navigation.findNavController(appCompatActivity, R.id.nav_host_fragment)
                navController.navigate(it)
            }
        }

        fun showErrorDialogForFragment(code: Int, fragment: Fragment) {
            getErrorDirections(code, fragment.activity)?.let {
                // The fragment must currently have a view, which the !! enforces. Navigation uses
                // the controller that owns that view.
                val navController = Navigation.findNavController(fragment.view!!)
                navController.navigate(it)
            }
        }

        fun showGenericAlert(
            context: Context?,
            @LayoutRes layoutId: Int,
            primaryAction: (() -> Unit)? = null,
            secondaryAction: (() -> Unit)? = null,
            @StringRes titleId: Int? = null,
            @StringRes textId: Int? = null,
            @StringRes primaryButtonTextId: Int? = null,
            @StringRes secondaryButtonTextId: Int? = null
        ){
            val inflater = LayoutInflater.from(context)
            val view = inflater.inflate(layoutId, null)

            // Each label is set only when its id is passed. The layout must then contain the
            // matching view id.
            titleId?.let {
                val alertTitle = view.findViewById<TextView>(R.id.tv_alert_title)
                alertTitle.text = context?.getString(titleId)
            }

            textId?.let {
                val alertText = view.findViewById<TextView>(R.id.tv_alert_text)
                alertText.text = context?.getString(textId)
            }

            primaryButtonTextId?.let {
                val primaryButton = view.findViewById<TextView>(R.id.btn_primary)
                primaryButton.text = context?.getString(primaryButtonTextId)
            }

            secondaryButtonTextId?.let {
                val secondaryButton = view.findViewById<TextView>(R.id.btn_secondary)
                secondaryButton.text = context?.getString(secondaryButtonTextId)
            }

            // With a null context, no dialog is built or shown, and every dismiss below does
            // nothing.
            val dialogBuilder = context?.let {
                AlertDialog.Builder(it).apply {
                    setView(view)
                }
            }
            val alertDialog = dialogBuilder?.show()
            // Replaces the default dialog window background with a transparent color, so only the
            // inflated layout draws.
            alertDialog?.window?.setBackgroundDrawableResource(R.color.transparent);

            // The primary button is required in every layout, while the secondary and close
            // buttons are optional through ?.
            val primaryButton = view.findViewById<TextView>(R.id.btn_primary)
            primaryButton.setOnClickListener {
                // Dismissal happens before the callback runs. A null action just closes the
                // dialog.
                alertDialog?.dismiss()
                primaryAction?.invoke()
            }

            val secondaryButton = view.findViewById<TextView>(R.id.btn_secondary)
            secondaryButton?.setOnClickListener {
                alertDialog?.dismiss()
                secondaryAction?.invoke()
            }

            val closeButton = view.findViewById<ImageButton>(R.id.btn_close_filter_modal)
            // The close button only dismisses the dialog and runs neither callback.
            closeButton?.onClick {
                alertDialog?.dismiss()
            }

        }
        
    }
}
