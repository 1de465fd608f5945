/*
 * Keeps the destination string from the dialog's arguments in LiveData. setArgs must be called
 * before loadData, because loadData reads the lateinit bundle.
 */
package com.evtetec.studios.dmr.view.modals

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData

class AtomInterstitialDialogViewModel : ViewModel() {

    lateinit var _args: Bundle

    val destinationUrl = MutableLiveData<String>()

    fun loadData() {
        destinationUrl.setValue(AtomInterstitialDialogFragmentArgs.fromBundle(
            _args
        ).destination)
    }

    fun setArgs(args : Bundle) {
        _args = args
    }

}
