/*
 * Models one entry of an activity history list as Gson reads it from JSON, with each field bound
 * to its snake_case key. Only title, numPoints and dateAwarded can be read from outside, and every
 * setter is private, so values arrive through Gson's reflection. equals, hashCode and toString
 * each cover all 26 fields in the same order, so adding a field means updating all three. Gson
 * uses the implicit no-argument constructor, so keys absent from the JSON keep their initial 0,
 * false or null.
 */
package com.evtetec.studios.dmr.model.dmrApi

import com.google.gson.annotations.SerializedName

class CrowdTwistActivityHistoryItem {
    /**
     * Numeric ids are Int and default to 0 when the key is absent, so a stored 0 cannot be told
     * apart from a missing id.
     */
    @SerializedName(value = "activity_id")
    private var activity_id: Int = 0
    @SerializedName(value = "name")
    private var name: String? = null

    @SerializedName(value = "title")
    var title: String? = null
        private set

    @SerializedName(value = "description")
    private var description: String? = null

    /**
     * These are the points counted for this entry. base_num_points beside it is private and is
     * used only by equals, hashCode and toString.
     */
    @SerializedName(value = "num_points")
    var numPoints: Int = 0
        private set
    @SerializedName(value = "base_num_points")
    private var base_num_points: Int = 0

    @SerializedName(value = "image")
    private var image: String? = null

    @SerializedName(value = "category_id")
    private var category_id: Int = 0
    @SerializedName(value = "category_name")
    private var category_name: String? = null

    @SerializedName(value = "type_id")
    private var type_id: Int = 0
    @SerializedName(value = "type_name")
    private var type_name: String? = null

    @SerializedName(value = "activity_channel_id")
    private var activity_channel_id: Int = 0
    @SerializedName(value = "activity_channel_name")
    private var activity_channel_name: String? = null

    /**
     * These four frequency values are Strings. Gson's string adapter also accepts a JSON number
     * here and stores its text.
     */
    @SerializedName(value = "freq_cap")
    private var freq_cap: String? = null
    @SerializedName(value = "freq_period_id")
    private var freq_period_id: String? = null
    @SerializedName(value = "freq_period_name")
    private var freq_period_name: String? = null
    @SerializedName(value = "freq_num_required_attempts")
    private var freq_num_required_attempts: String? = null

    @SerializedName(value = "redirect_url")
    private var redirect_url: String? = null

    /**
     * Boolean flags default to false and contribute 1 or 0 to the hash.
     */
    @SerializedName(value = "points_on_click")
    private var points_on_click: Boolean = false

    @SerializedName(value = "action_tags")
    private var action_tags: String? = null
    /**
     * The value is in seconds, not milliseconds: formatDateAwarded multiplies it by 1000 before
     * handing it to Calendar.
     */
    @SerializedName(value = "date_awarded")
    var dateAwarded: Long= 0
        private set
    /**
     * This is a Long like dateAwarded, but nothing in the shown code converts or formats it.
     */
    @SerializedName(value = "date_created")
    private var date_created: Long = 0

    @SerializedName(value = "min_tier_id")
    private var min_tier_id: String? = null
    @SerializedName(value = "show_as_locked_by_tier")
    private var show_as_locked_by_tier: Boolean = false

    @SerializedName(value = "public_title")
    private var public_title: String? = null
    @SerializedName(value = "public_description")
    private var public_description: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CrowdTwistActivityHistoryItem) return false

        // Compares every field, including the private ones, so two items match only if Gson read
        // identical values for all 26 keys.
        return activity_id == other.activity_id &&
                name == other.name &&
                title == other.title &&
                description == other.description &&
                numPoints == other.numPoints &&
                base_num_points == other.base_num_points &&
                image == other.image &&
                category_id == other.category_id &&
                category_name == other.category_name &&
                type_id == other.type_id &&
                type_name == other.type_name &&
                activity_channel_id == other.activity_channel_id &&
                activity_channel_name == other.activity_channel_name &&
                freq_cap == other.freq_cap &&
                freq_period_id == other.freq_period_id &&
                freq_period_name == other.freq_period_name &&
                freq_num_required_attempts == other.freq_num_required_attempts &&
                redirect_url == other.redirect_url &&
                points_on_click == other.points_on_click &&
                action_tags == other.action_tags &&
                dateAwarded == other.dateAwarded &&
                date_created == other.date_created &&
                min_tier_id == other.min_tier_id &&
                show_as_locked_by_tier == other.show_as_locked_by_tier &&
                public_title == other.public_title &&
                public_description == other.public_description
    }

    override fun hashCode(): Int {
        // Uses a 31-multiplier chain. Null fields add 0, Ints add themselves, Longs add
        // Long.hashCode (high 32 bits xor low 32 bits), and booleans add 1 or 0. For example, with
        // every field at its default except activity_id = 2, the first step yields 2, and each
        // later step multiplies by 31 and adds 0.
        var result = activity_id.hashCode()
        result = 31 * result + (name?.hashCode() ?: 0)

        result = 31 * result + (title?.hashCode() ?: 0)

        result = 31 * result + (description?.hashCode() ?: 0)

        result = 31 * result + numPoints.hashCode()
        result = 31 * result + base_num_points.hashCode()

        result = 31 * result + (image?.hashCode() ?: 0)

        result = 31 * result + category_id
        result = 31 * result + (category_name?.hashCode() ?: 0)

        result = 31 * result + type_id
        result = 31 * result + (type_name?.hashCode() ?: 0)

        result = 31 * result + activity_channel_id.hashCode()
        result = 31 * result + (activity_channel_name?.hashCode() ?: 0)

        result = 31 * result + (freq_cap?.hashCode() ?: 0)
        result = 31 * result + (freq_period_id?.hashCode() ?: 0)
        result = 31 * result + (freq_period_name?.hashCode() ?: 0)
        result = 31 * result + (freq_num_required_attempts?.hashCode() ?: 0)

        result = 31 * result + (redirect_url?.hashCode() ?: 0)

        result = 31 * result + (if (points_on_click) 1 else 0)

        result = 31 * result + (action_tags?.hashCode() ?: 0)

        result = 31 * result + dateAwarded.hashCode()
        result = 31 * result + date_created.hashCode()

        result = 31 * result + (min_tier_id?.hashCode() ?: 0)

        result = 31 * result + (if (show_as_locked_by_tier) 1 else 0)

        result = 31 * result + (public_title?.hashCode() ?: 0)
        result = 31 * result + (public_description?.hashCode() ?: 0)
        return result
    }

    /**
     * Labels use the JSON key names, so numPoints and dateAwarded print as num_points and
     * date_awarded.
     */
    override fun toString(): String {
        return "CrowdTwistActivityHistoryItem(" +
                "activity_id=$activity_id, " +
                "name=$name, " +
                "title=$title, " +
                "description=$description, " +
                "num_points=$numPoints, " +
                "base_num_points=$base_num_points, " +
                "image=$image, " +
                "category_id=$category_id, " +
                "category_name=$category_name, " +
                "type_id=$type_id, " +
                "type_name=$type_name, " +
                "activity_channel_id=$activity_channel_id, " +
                "activity_channel_name=$activity_channel_name, " +
                "freq_cap=$freq_cap, " +
                "freq_period_id=$freq_period_id, " +
                "freq_period_name=$freq_period_name, " +
                "freq_num_required_attempts=$freq_num_required_attempts, " +
                "redirect_url=$redirect_url, " +
                "points_on_click=$points_on_click, " +
                "action_tags=$action_tags, " +
                "date_awarded=$dateAwarded, " +
                "date_created=$date_created, " +
                "min_tier_id=$min_tier_id, " +
                "show_as_locked_by_tier=$show_as_locked_by_tier, " +
                "public_title=$public_title, " +
                "public_description=$public_description)"
    }
}
