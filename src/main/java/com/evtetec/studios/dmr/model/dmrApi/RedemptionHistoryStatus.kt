/*
 * Per-reward redemption counts from Gson: the reward id, the per-user maximum and how many have
 * been redeemed.
 */
package com.evtetec.studios.dmr.model.dmrApi

import com.google.gson.annotations.SerializedName

data class RedemptionHistoryStatus (
    @SerializedName("reward_id") var reward_id: Int,
    @SerializedName("max_per_user") var max_per_user: Int,
    @SerializedName("total_redeemed") var total_redeemed: Int
)
