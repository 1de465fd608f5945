/*
 * Resolves the title, body and button text for the error dialog from the parsed fragment
 * arguments. storeArguments must run before loadDisplayContent, and the fragment reads the three
 * public fields after both. When the strings manager has strings and the argument type matches an
 * enum code, each text is looked up by a key tied to that type. Otherwise the texts come from the
 * arguments, with fixed "Error" and "OK" fallbacks.
 */
package com.evtetec.studios.dmr.view.modals

import android.os.Bundle
import androidx.lifecycle.ViewModel
import com.evtetec.studios.dmr.common.session.StringsManager

class ErrorDialogViewModel(private val stringsManager: StringsManager) : ViewModel() {
    /**
     * Calling loadDisplayContent before storeArguments fails here, because this property is still
     * uninitialised.
     */
    private lateinit var errorDialogFragmentArgs: ErrorDialogFragmentArgs

    lateinit var displayTitle: String
    lateinit var displayText: String
    /**
     * Unlike the two lateinit fields, this field reads as null rather than throwing before
     * loadDisplayContent runs.
     */
    var buttonText: String? = null

    /**
     * Matching is done on code, the string carried in the arguments' type field, not on the
     * constant's name.
     */
    enum class ErrorType(val code: String) {
        ENTERCODE("entercode"), ENTERCODE400("entercode400"),
        UPLOADTICKET("uploadticket"), UPLOADTICKET400("uploadticket400"),
        CrowdTwistDeactivated("crowstwistdeactivated")
    }

    fun loadDisplayContent() {
        val errorType = errorDialogFragmentArgs.type

        // For example, type "uploadticket400" with strings loaded selects the duplicate keys. An
        // unknown type, or null strings, goes to the else branch.
        if (stringsManager.getStrings() != null && ErrorType.values().any { it.code == errorType} ) {
            // The when has no else branch because the any check above already guarantees that one
            // of the five codes matches.
            when (errorType) {
                ErrorType.ENTERCODE.code -> {
                    displayTitle = stringsManager.getHtmlString("modal_title_entercode_error").toString()
                    displayText = stringsManager.getHtmlString("modal_body_entercode_error").toString()
                    buttonText = stringsManager.getHtmlString("modal_button1_entercode_error").toString()
                }

                ErrorType.ENTERCODE400.code -> {
                    displayTitle = stringsManager.getHtmlString("modal_title_entercode_freqcap").toString()
                    displayText = stringsManager.getHtmlString("modal_body_entercode_freqcap").toString()
                    buttonText = stringsManager.getHtmlString("modal_button1_entercode_freqcap").toString()
                }

                ErrorType.UPLOADTICKET.code -> {
                    displayTitle = stringsManager.getHtmlString("modal_title_uploadticket_error").toString()
                    displayText = stringsManager.getHtmlString("modal_body_uploadticket_error").toString()
                    buttonText = stringsManager.getHtmlString("modal_button1_uploadticket_error").toString()
                }

                ErrorType.UPLOADTICKET400.code -> {
                    displayTitle = stringsManager.getHtmlString("modal_title_uploadticket_duplicate").toString()
                    displayText = stringsManager.getHtmlString("modal_body_uploadticket_duplicate").toString()
                    buttonText = stringsManager.getHtmlString("modal_button1_uploadticket_duplicate").toString()
                }

                ErrorType.CrowdTwistDeactivated.code -> {
                    displayTitle = stringsManager.getHtmlString("modal_title_deactivated-acct_default").toString()
                    displayText = stringsManager.getHtmlString("modal_body_deactivated-acct_default").toString()
                    // The button label here uses a page_ key, while the other branches use modal_
                    // keys.
                    buttonText = stringsManager.getHtmlString("page_button_deactivated-acct_default").toString()
                }
            }
        } else {
            // Only the title has a fallback. The display text is taken from the arguments
            // unchanged.
            displayTitle = errorDialogFragmentArgs.displayTitle ?: "Error"
            displayText = errorDialogFragmentArgs.displayText
            buttonText = "OK"
        }
    }

    fun storeArguments(args: Bundle) {
        errorDialogFragmentArgs = ErrorDialogFragmentArgs.fromBundle(args)
    }
}
