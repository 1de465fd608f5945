/*
 * Mutable Gson model with every field nullable and value equality written by hand. equals compares
 * url, alt and aspectRatioFractions, and hashCode combines the same three with factor 31, so equal
 * objects hash equally.
 */
package com.evtetec.studios.dmr.model.dmrApi

import com.google.gson.annotations.SerializedName

class KeyArt {

    @SerializedName("url")
    var url: String? = null

    @SerializedName("alt")
    var alt: String? = null

    @SerializedName("aspectRatioFractions")
    var aspectRatioFractions: List<String>? = null

    override fun equals(other: Any?) = when {
        this === other -> true
        other is KeyArt -> url == other.url && alt == other.alt && aspectRatioFractions == other.aspectRatioFractions
        else -> false
    }

    override fun hashCode(): Int = 31 * (31 * (url?.hashCode() ?: 0) + (alt?.hashCode() ?: 0)) + (aspectRatioFractions?.hashCode()
            ?: 0)

    override fun toString(): String {
        return "KeyArt(url=$url, alt=$alt, aspectRatioFractions=$aspectRatioFractions)"
    }

}
