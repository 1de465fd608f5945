/*
 * Wrapper whose first getContentIfNotHandled call marks it handled, so a second observer of the
 * same Event gets null and does not act twice.
 */
package com.evtetec.studios.dmr.common

/**
 * A value handed to LiveData observers that is to be acted on once, e.g. a navigation or a dialog.
 */
open class Event<out T>(private val value: T) {
    var hasBeenHandled = false
        private set

    /** The value the first time it is asked for, null after that. */
    fun getContentIfNotHandled(): T? =
        if (hasBeenHandled) null else {
            hasBeenHandled = true
            value
        }
}
