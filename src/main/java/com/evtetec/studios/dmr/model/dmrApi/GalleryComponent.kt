/*
 * Describes a gallery section that Gson fills through the protected constructor, which passes
 * "GALLERY" and three nulls to the superclass. It holds a title, filter and sort-option lists, and
 * two paging counts. Only displayType stays private; the rest can be read but are set only by
 * deserialization or by the class itself.
 */
package com.evtetec.studios.dmr.model.dmrApi

import com.google.gson.annotations.SerializedName

@Suppress("unused")
class GalleryComponent protected constructor() : Components("GALLERY", null, null, null) {
    @SerializedName("displayType")
    private var displayType: String? = null

    @SerializedName("title")
    var title: String? = null
        private set

    @SerializedName("filters")
    var filters: List<Filters>? = null
        private set

    @SerializedName("sortOptions")
    var sortOptions: List<SortOptions>? = null
        private set

    /**
     * Both counts start at 0, so a JSON object that omits them keeps 0 rather than failing.
     */
    @SerializedName("totalPages")
    var totalPages: Int = 0
        private set

    @SerializedName("total")
    var total: Int = 0
        private set

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is GalleryComponent) return false
        val that = o as GalleryComponent?
        if (if (displayType != null) displayType != that!!.displayType else that!!.displayType != null) return false
        if (if (title != null) title != that.title else that.title != null) return false
        // The lists compare element by element and in order, using each element's own equals.
        if (if (filters != null) filters != that.filters else that.filters != null) return false
        if (if (sortOptions != null) sortOptions != that.sortOptions else that.sortOptions != null) return false
        // totalPages has to match before total is checked.
        return if (totalPages != that.totalPages) false else total == that.total

    }

    /**
     * With every reference field null, totalPages 2 and total 5, the result is 31*(31*0+2)+5 = 67,
     * since Int.hashCode returns the value itself.
     */
    override fun hashCode(): Int {
        var result = if (displayType != null) displayType!!.hashCode() else 0
        result = 31 * result + if (title != null) title!!.hashCode() else 0
        result = 31 * result + if (filters != null) filters!!.hashCode() else 0
        result = 31 * result + if (sortOptions != null) sortOptions!!.hashCode() else 0
        result = 31 * result + totalPages.hashCode()
        result = 31 * result + total.hashCode()
        return result
    }

    override fun toString(): String {
        return "GalleryComponent(displayType=$displayType, title=$title, filters=$filters, sortOptions=$sortOptions, totalPages=$totalPages, total=$total)"
    }
}
