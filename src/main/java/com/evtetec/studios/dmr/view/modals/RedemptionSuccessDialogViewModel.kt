/*
 * Holds the point cost and reward title for the success dialog, read from its navigation argument
 * Bundle; setArgs must be called before loadCostsFromArgs.
 */
package com.evtetec.studios.dmr.view.modals

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData

class RedemptionSuccessDialogViewModel : ViewModel() {

    val pointsCostLiveData = MutableLiveData<Int>()
    val rewardCostLiveData = MutableLiveData<String>()
    lateinit var _args: Bundle

    fun loadCostsFromArgs() {
        pointsCostLiveData.setValue(RedemptionSuccessDialogFragmentArgs.fromBundle(_args).pointsCost)
        rewardCostLiveData.setValue(RedemptionSuccessDialogFragmentArgs.fromBundle(_args).rewardTitle)
    }

    fun setArgs(args: Bundle) {
        _args = args
    }

}
