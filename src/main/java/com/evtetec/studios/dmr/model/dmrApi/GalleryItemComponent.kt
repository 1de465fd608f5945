/*
 * Represents one gallery entry built from six constructor values, which pass a "GALLERY_ITEM" tag
 * to a one-argument superclass constructor. All properties are read-only vals. The hand-written
 * equals, hashCode and toString cover the same six fields, so the two stay consistent.
 */
package com.evtetec.studios.dmr.model.dmrApi

import com.google.gson.annotations.SerializedName

@Suppress("unused")
class GalleryItemComponent(
        @SerializedName("title") val title: String,
        @SerializedName("image") val image: Image,
        @SerializedName("category") val category: String?,
        @SerializedName("points") val points: Int,
        @SerializedName("inStock") val inStock: Boolean?,
        @SerializedName("actions") val actions: List<Actions>?
) : Components("GALLERY_ITEM") {
    /**
     * Whether image and actions match depends on Image's and Actions' own equals. actions also has
     * to match in order.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is GalleryItemComponent) return false
        val that = o as GalleryItemComponent?
        if (if (title != null) title != that!!.title else that!!.title != null) return false
        if (if (image != null) image != that.image else that.image != null) return false
        if (if (category != null) category != that.category else that.category != null) return false
        if (if (points != null) points != that.points else that.points != null) return false
        if (if (inStock != null) inStock != that.inStock else that.inStock != null) return false
        return if (actions != null) actions == that.actions else that.actions == null

    }

    /**
     * Each field's hash is multiplied by 31 once for every field after it. points, the fourth of
     * six, is therefore scaled by 31*31 = 961; for example, a points value of 4 adds 3844.
     */
    override fun hashCode(): Int {
        var result = if (title != null) title!!.hashCode() else 0
        result = 31 * result + if (image != null) image!!.hashCode() else 0
        result = 31 * result + if (category != null) category!!.hashCode() else 0
        result = 31 * result + if (points != null) points!!.hashCode() else 0
        result = 31 * result + if (inStock != null) inStock!!.hashCode() else 0
        result = 31 * result + if (actions != null) actions!!.hashCode() else 0
        return result
    }

    override fun toString(): String {
        return "GalleryItemComponent(title=$title, image=$image, category=$category, points=$points, inStock=$inStock, actions=$actions)"
    }
}
