/*
 * Enumerates the studio choices with stable integer codes. fromValue turns a stored code back into
 * a value and returns null for unknown codes.
 */
package com.evtetec.studios.dmr.common.user

enum class SelectedStudio(val value: Int) {
    UNSELECTED(0), DISNEY(1), STARWARS(2),
    MARVEL(3), PIXAR(4);

    companion object {
        private val studioMap = values().associateBy(SelectedStudio::value)
        fun fromValue(value: Int): SelectedStudio? = studioMap[value]
    }
}
