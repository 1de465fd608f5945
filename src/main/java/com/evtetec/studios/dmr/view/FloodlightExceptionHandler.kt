/*
 * Reports uncaught coroutine exceptions by printing them, working as an element placed in a
 * coroutine context.
 */
package com.evtetec.studios.dmr.view

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Passing the CoroutineExceptionHandler key is what lets coroutine machinery find this element in
 * a context.
 */
class FloodlightExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
                println("Floodlight Exception Caught $exception")
    }
}
