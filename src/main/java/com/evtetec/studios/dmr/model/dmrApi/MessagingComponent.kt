/*
 * Messaging component model whose fields are set after construction. It also holds
 * selectedStudioDrawable, which has no SerializedName, so Gson maps it by its field name.
 */
package com.evtetec.studios.dmr.model.dmrApi

import com.evtetec.studios.dmr.common.user.SelectedStudio

import com.google.gson.annotations.SerializedName

/**
 * The base Components gets the type "MESSAGING" and null for the rest. Fields are set after construction.
 */
class MessagingComponent protected constructor() : Components("MESSAGING", null, null, null) {

    @SerializedName("title")
    var title: String? = null

    @SerializedName("text")
    var text: String? = null

    /**
     * Private, so callers cannot read the image directly; it still takes part in equals, hashCode
     * and toString.
     */
    @SerializedName("image")
    private var image: Image? = null

    @SerializedName("actions")
    var actions: List<Actions>? = null

    var selectedStudioDrawable: SelectedStudio? = null

    /**
     * Equality and hash cover only the fields declared here, not the values held by the base
     * Components, and hashCode folds them in the same order with factor 31.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is MessagingComponent) return false

        if (title != other.title) return false
        if (text != other.text) return false
        if (image != other.image) return false
        if (actions != other.actions) return false
        return selectedStudioDrawable == other.selectedStudioDrawable
    }

    override fun hashCode(): Int {
        var result = title?.hashCode() ?: 0
        result = 31 * result + (text?.hashCode() ?: 0)
        result = 31 * result + (image?.hashCode() ?: 0)
        result = 31 * result + (actions?.hashCode() ?: 0)
        result = 31 * result + (selectedStudioDrawable?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "MessagingComponent(title=$title, text=$text, image=$image, actions=$actions, selectedStudioDrawable=$selectedStudioDrawable)"
    }
}
