/*
 * Describes one custom component parsed by Gson from JSON, plus experience data attached after
 * parsing. It extends Components and passes the fixed string "CUSTOM" to that constructor,
 * whatever the customType field holds.
 */
package com.evtetec.studios.dmr.model.dmrApi

import androidx.lifecycle.LiveData
import com.evtetec.studios.dmr.db.entities.NewExperience
import com.google.gson.annotations.SerializedName

/**
 * Every JSON-backed property is nullable except actions, which is also a var so the list can be
 * replaced after construction; the androidSize key is read into size. The last four properties
 * have no annotation and are mutable, and place and date start as empty strings rather than null.
 */
data class CustomComponent(
        @SerializedName("title") val title: String?,
        @SerializedName("authRequired") val authRequired: Boolean?,
        @SerializedName("customType") val customType: String?,
        @SerializedName("atomId") val atomId: String?,
        @SerializedName("image") val image: Image?,
        @SerializedName("actions") var actions: List<Actions>,
        @SerializedName("points") val points: Int?,
        @SerializedName("description") val description: String?,
        @SerializedName("additionalImages") val additionalImages: List<Image>?,
        @SerializedName("altaProductId") val altaProductId: String?,
        @SerializedName("inStock") val inStock: Boolean?,
        @SerializedName("category") val category: String?,
        @SerializedName("osSupport") val osSupport: String?,
        @SerializedName("sceneName") val sceneName: String?,
        @SerializedName("androidSize") val size: String?,
        @SerializedName("permissions") val permissions: String?,
        @SerializedName("iosMinVersion") val iosMinVersion: String?,
        @SerializedName("androidMinVersion") val androidMinVersion: String?,
        @SerializedName("minAppSupport") val minAppSupport: String?,
        @SerializedName("activityId") val activityId: String?,
        @SerializedName("partner") val partner: String?,
        @SerializedName("totalRecords") val totalRecords: Int?,

        // Experience Data
        var experienceLiveData: LiveData<NewExperience>?,
        var userLinkedAccountList: List<String>?,
        var place: String? = "",
        var date: String? = ""
) : Components("CUSTOM")
