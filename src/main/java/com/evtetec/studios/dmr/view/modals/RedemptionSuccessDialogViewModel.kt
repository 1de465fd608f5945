package com.evtetec.studios.dmr.view.modals

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.s

class RedemptionSuccessDialogViewModel : ViewModel() {

    val pointsCostLiveData = s<Int>()
    val rewardCostLiveData = s<String>()
    lateinit var _args: Bundle

    /**
     * Call `setArgs` first. `fromBundle` throws if a required argument is missing.
     */
    fun loadCostsFromArgs() {
        pointsCostLiveData.m(RedemptionSuccessDialogFragmentArgs.fromBundle(_args).pointsCost)
        rewardCostLiveData.m(RedemptionSuccessDialogFragmentArgs.fromBundle(_args).rewardTitle)
    }

    fun setArgs(args: Bundle) {
        _args = args
    }

}
