/*
 * Chooses the texts for the code-submission result dialog. loadStrings first checks whether
 * StringsManager has strings. If it does not, it publishes the raw titleName as fallback text.
 * Otherwise it picks a set of keys from the argument's type or promo flag and publishes title,
 * body and button as one list. setArgs must run before loadStrings.
 */
package com.evtetec.studios.dmr.view.modals

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evtetec.studios.dmr.common.session.StringsManager

class CodeSubmitSuccessDialogViewModel(private val stringsManager: StringsManager) : ViewModel() {
    private val displayTextLiveData = MutableLiveData<String>()
    fun getDisplayTextLiveData(): MutableLiveData<String> = displayTextLiveData

    private val stringsLiveData = MutableLiveData<List<Spanned>>()
    fun getStringsLiveData(): MutableLiveData<List<Spanned>> = stringsLiveData

    lateinit var _args: Bundle

    fun loadStrings() {
        // When getStrings() yields null, the run block publishes titleName and returns, so
        // stringsLiveData stays unset and only the fallback text appears.
        stringsManager.getStrings() ?: run {
            val args = CodeSubmitSuccessDialogFragmentArgs.fromBundle(_args)
            displayTextLiveData.setValue(args.titleName)
            return
        }

        val args = CodeSubmitSuccessDialogFragmentArgs.fromBundle(_args)
        // A non-empty type takes priority over the promo flag; a type other than the three handled
        // values sets nothing, so the views stay as they were.
        if (args.type != "") {
            when (args.type) {
                "CONSUMED" -> {
                    stringsLiveData.setValue(
                        listOf(
                            stringsManager.getHtmlString("modal_title_entercode_redeemed"),
                            stringsManager.getHtmlString("modal_body_entercode_redeemed"),
                            stringsManager.getHtmlString("modal_button1_entercode_redeemed")
                        )
                    )
                }
                "EXPIRED" -> {
                    stringsLiveData.setValue(
                        listOf(
                            stringsManager.getHtmlString("modal_title_entercode_expired"),
                            stringsManager.getHtmlString("modal_body_entercode_expired"),
                            stringsManager.getHtmlString("modal_button1_entercode_expired")
                        )
                    )
                }
                "NOT FOUND" -> {
                    stringsLiveData.setValue(
                        listOf(
                            stringsManager.getHtmlString("modal_title_entercode_invalid"),
                            stringsManager.getHtmlString("modal_body_entercode_invalid"),
                            stringsManager.getHtmlString("modal_button1_entercode_invalid")
                        )
                    )
                }
            }
        } else if (args.promo == "promo") {
            // The placeholder is replaced with ignoreCase true, so "%Activity_Description%" also
            // matches. toString() drops any spans the HTML body carried, so the rebuilt body is
            // plain text.
            stringsLiveData.setValue(
                listOf(
                    stringsManager.getHtmlString("modal_title_entercodepromo_success"),
                    SpannableString(
                        stringsManager.getHtmlString("modal_body_entercodepromo_success").toString().replace(
                            "%activity_description%",
                            args.titleName,
                            true
                        )
                    ),
                    stringsManager.getHtmlString("modal_button1_entercodepromo_success")
                )
            )
        } else {
            // Used when type is empty and promo is anything other than "promo": for example, the
            // body "You unlocked %title%" with titleName "Level 2" becomes "You unlocked Level 2".
            stringsLiveData.setValue(
                listOf(
                    stringsManager.getHtmlString("modal_title_entercodetitle_success"),
                    SpannableString(
                        stringsManager.getHtmlString("modal_body_entercodetitle_success").toString().replace(
                            "%title%",
                            args.titleName,
                            true
                        )
                    ),
                    stringsManager.getHtmlString("modal_button1_entercodetitle_success")
                )
            )
        }

    }

    /**
     * Only stores the bundle; it is parsed again on each loadStrings call.
     */
    fun setArgs(args: Bundle) {
        _args = args
    }
}
