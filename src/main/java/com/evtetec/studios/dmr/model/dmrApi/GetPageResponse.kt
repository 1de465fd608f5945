/*
 * Models a page response that Gson parses into an id, a slug, a title, a list of components and a
 * user profile. Only slug and components are readable from outside. id, title and userProfile are
 * private and show up only in the hand-written equals, hashCode and toString, which all cover the
 * same five fields.
 */
package com.evtetec.studios.dmr.model.dmrApi

import com.google.gson.annotations.SerializedName

@Suppress("unused")
class GetPageResponse {
    @SerializedName("id")
    private var id: String? = null

    @SerializedName("slug")
    var slug: String? = null
        private set

    @SerializedName("title")
    private var title: String? = null

    @SerializedName("components")
    var components: List<Components>? = null
        private set

    @SerializedName("userProfile")
    private var userProfile: UserProfile? = null

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is GetPageResponse) return false
        val that = o as GetPageResponse?
        if (if (id != null) id != that!!.id else that!!.id != null) return false
        if (if (slug != null) slug != that.slug else that.slug != null) return false
        if (if (title != null) title != that.title else that.title != null) return false
        // The list comparison calls each element's equals dynamically, so subclass overrides, such
        // as those in this package, decide whether two pages match.
        if (if (components != null) components != that.components else that.components != null) return false
        return if (userProfile != null) userProfile == that.userProfile else that.userProfile == null

    }

    override fun hashCode(): Int {
        var result = if (id != null) id!!.hashCode() else 0
        result = 31 * result + if (slug != null) slug!!.hashCode() else 0
        result = 31 * result + if (title != null) title!!.hashCode() else 0
        // The list's hash comes from its elements' own hashCode overrides, in order.
        result = 31 * result + if (components != null) components!!.hashCode() else 0
        result = 31 * result + if (userProfile != null) userProfile!!.hashCode() else 0
        return result
    }

    /**
     * The whole components list is embedded, so the length of the output grows with the number of
     * components on the page.
     */
    override fun toString(): String {
        return "GetPageResponse(id=$id, slug=$slug, title=$title, components=$components, userProfile=$userProfile)"
    }
}
