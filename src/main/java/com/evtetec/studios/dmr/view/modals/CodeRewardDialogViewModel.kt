/*
 * Keeps the dialog's argument bundle and, in loadCodeValue, reads the code value from it into
 * LiveData for the fragment; setArgs must be called first because _args is lateinit.
 */
package com.evtetec.studios.dmr.view.modals

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class CodeRewardDialogViewModel : ViewModel() {
    private val codeValueLiveData = MutableLiveData<String>()
    fun getCodeValueLiveData(): MutableLiveData<String> = codeValueLiveData

    lateinit var _args: Bundle

    fun loadCodeValue() {
        val args = CodeRewardDialogFragmentArgs.fromBundle(_args)
        codeValueLiveData.setValue(args.codeValue)
    }

    fun setArgs(args: Bundle) {
        _args = args
    }
}
