/*
 * Holds an image reference parsed by Gson, builds sized image URLs from it, and carries it between
 * Android components as a Parcelable. Each public URL property names one target ratio and hands it
 * to getUrlForRatio. That picks the exact ratio, the nearest listed one, or no ratio, and every
 * branch appends the current system screen width as w. Creator must read fields in the order
 * writeToParcel writes them, and Items embeds this layout inline in its own parcel.
 */
package com.evtetec.studios.dmr.model.dmrApi

import android.content.res.Resources
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlin.math.abs

data class Image(
        @SerializedName("url") val url: String,
        @SerializedName("alt") val alt: String,
        @SerializedName("aspectRatioFractions") val aspectRatioFractions: List<String>) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Image> = Creator()

        /**
         * Entries of aspectRatioFractions must equal these strings exactly to be used as-is; an
         * equal value written differently goes through the closest-ratio search.
         */
        const val CARD_1x1 = "67/65"
        const val VIDEO_THUMBNAIL_11x6 = "553/311"
        const val MOVIE_POSTER_2x3 = "203/299"
        const val HERO_11x13 = "11/13"
        const val REWARD_MARQUEE_2x3 = "25/36"
    }

    val heroUrl: String
        get() {
            return getUrlForRatio(HERO_11x13)
        }

    val cardUrl: String
        get() {
            return getUrlForRatio(CARD_1x1)
        }

    val moviePosterUrl: String
        get() {
            return getUrlForRatio(MOVIE_POSTER_2x3)
        }

    val videoThumbnailUrl: String
        get() {
            return getUrlForRatio(VIDEO_THUMBNAIL_11x6)
        }

    val rewardMarqueeUrl: String
        get() {
            return getUrlForRatio(REWARD_MARQUEE_2x3)
        }

    val thumbnailUrl: String
        get() {
            return getUrlForRatio(VIDEO_THUMBNAIL_11x6)
        }

    /**
     * Exact match puts the ratio in r as width x height, e.g. r=11x13, as the closest match does.
     * Otherwise the closest listed ratio is used. With no ratios at all, only the width is sent.
     */
    private fun getUrlForRatio(ratio: String): String {
        return when {
            aspectRatioFractions.contains(ratio) -> "https://$url?r=${ratio.replace('/', 'x')}&w=${screenWidth}" // Requested aspect ratio exists return requested aspect.
            aspectRatioFractions.isNotEmpty() -> getClosestRatioUrl(ratio) // closest ratio
            else -> widthUrl // no ratios given at all
        }
    }

    @Suppress("ComplexMethod")
    private fun getClosestRatioUrl(ratio: String): String {
        val targetR = ratio.substringBefore('/').toDouble() /  ratio.substringAfter('/').toDouble()
        var minDiff = Double.MAX_VALUE
        var w = Double.MAX_VALUE
        var h = Double.MAX_VALUE
        for (fraction in aspectRatioFractions) {
            val imageW = fraction.substringBefore('/').toDouble()
            val imageH = fraction.substringAfter('/').toDouble()
            // Relative error picks the nearest ratio. For target 11/13 (0.846) and fractions 67/65
            // (1.031) and 203/299 (0.679), the errors are 0.218 and 0.198, so the URL gets
            // r=203x299. Only a strictly smaller error replaces the pick, so on a tie the earlier
            // entry wins.
            val diff = abs((targetR - (imageW / imageH)) / targetR)
            if (diff < minDiff) {
                minDiff = diff
                w = imageW
                h = imageH
            }
        }
        return "https://$url?r=${w.toInt()}x${h.toInt()}&w=${screenWidth}"
    }

    private val screenWidth: Int
        get() {
            // Read from the system display metrics on every access, so w is in pixels and follows
            // the current width.
            return Resources.getSystem().displayMetrics.widthPixels
        }

    private val widthUrl: String
        get() {
            return "https://$url?w=${screenWidth}"
        }

    class Creator : Parcelable.Creator<Image> {
        override fun createFromParcel(parcel: Parcel): Image {
            return Image(parcel.readString()!!, parcel.readString()!!,
                    parcel.createStringArrayList()!!)
        }

        override fun newArray(size: Int): Array<Image?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
        dest.writeString(alt)
        dest.writeStringList(aspectRatioFractions)
    }
}
