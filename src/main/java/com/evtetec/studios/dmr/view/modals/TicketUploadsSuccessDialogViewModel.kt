package com.evtetec.studios.dmr.view.modals

import android.os.Bundle
import android.text.Spanned
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evtetec.studios.dmr.common.session.StringsManager

class TicketUploadsSuccessDialogViewModel(
    private val stringsManager: StringsManager
) : ViewModel() {

    val stringsLiveData = MutableLiveData<ArrayList<Spanned>>()
    lateinit var _args: Bundle

    /**
     * Nothing is published while stringsManager.getStrings() is null, so the observer never fires and
     * the layout's own texts stay. The list order is title, body, button, matching the indexes the
     * fragment reads.
     */
    fun loadStrings() {
        stringsManager.getStrings()?.let {
            val titleString = stringsManager.getHtmlString("modal_title_uploadticket_success")
            val text = stringsManager.getHtmlString("modal_body_uploadticket_success")
            val button = stringsManager.getHtmlString("modal_button1_uploadticket_success")
            stringsLiveData.setValue(arrayListOf(titleString, text, button))
        }
    }

    /**
     * _args is lateinit, so reading it before this call throws.
     */
    fun setArgs(args: Bundle) {
        _args = args
    }
}
