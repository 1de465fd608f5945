/*
 * Returns the first component whose layout styles contain style, cast to T, or null when none
 * does.
 */
package com.evtetec.studios.dmr.model.dmrApi

fun<T: Components> List<Components>.findByStyle(style: String): T? {
    return firstOrNull { component ->
        component.layout?.styles?.contains(style) == true
    } as T?
}
