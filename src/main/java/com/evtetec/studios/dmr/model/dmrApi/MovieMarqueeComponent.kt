/*
 * Movie marquee component model whose base Components gets the type "MOVIE_MARQUEE" and null for
 * the rest, with its own fields set after construction. equals, hashCode and toString each cover
 * all nine declared fields, private ones included, but no base Components values.
 */
package com.evtetec.studios.dmr.model.dmrApi

import com.google.gson.annotations.SerializedName

class MovieMarqueeComponent protected constructor() : Components("MOVIE_MARQUEE", null, null, null) {

    @SerializedName("title")
    var title: String? = null

    @SerializedName("rating")
    var rating: String? = null

    /**
     * Non-null Int, so if left unset it stays 0 rather than null; runtimeMinutes behaves the same.
     */
    @SerializedName("releaseYear")
    private var releaseYear: Int = 0

    @SerializedName("runtimeMinutes")
    var runtimeMinutes: Int = 0

    /**
     * keyArt is an Image here, not the KeyArt class, so URL helpers such as moviePosterUrl apply
     * to it.
     */
    @SerializedName("keyArt")
    var keyArt: Image? = null

    @SerializedName("synopsis")
    var synopsis: String? = null

    @SerializedName("theatricalReleaseDate")
    var theatricalReleaseDate: Long? = null

    @SerializedName("credits")
    private var credits: List<String>? = null

    @SerializedName("actions")
    var actions: List<Actions>? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is MovieMarqueeComponent) return false

        if (title != other.title) return false
        if (rating != other.rating) return false
        if (releaseYear != other.releaseYear) return false
        if (runtimeMinutes != other.runtimeMinutes) return false
        if (keyArt != other.keyArt) return false
        if (synopsis != other.synopsis) return false
        if (theatricalReleaseDate != other.theatricalReleaseDate) return false
        if (credits != other.credits) return false
        return actions == other.actions
    }

    override fun hashCode(): Int {
        var result = title?.hashCode() ?: 0
        result = 31 * result + (rating?.hashCode() ?: 0)
        // The two Ints are added directly and every null field contributes 0, so an instance with
        // nothing set hashes to 0.
        result = 31 * result + releaseYear
        result = 31 * result + runtimeMinutes
        result = 31 * result + (keyArt?.hashCode() ?: 0)
        result = 31 * result + (synopsis?.hashCode() ?: 0)
        result = 31 * result + (theatricalReleaseDate?.hashCode() ?: 0)
        result = 31 * result + (credits?.hashCode() ?: 0)
        result = 31 * result + (actions?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "MovieMarqueeComponent(title=$title, rating=$rating, releaseYear=$releaseYear, runtimeMinutes=$runtimeMinutes, keyArt=$keyArt, synopsis=$synopsis, theatricalReleaseDate=$theatricalReleaseDate, credits=$credits, actions=$actions)"
    }
}
