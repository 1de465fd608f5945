// Stand-in for Anko's sdk27 coroutine listeners (org.jetbrains.anko 0.10.8, not served): the handler runs as a
// coroutine on the main thread for each event.
package org.jetbrains.anko.sdk27.coroutines

import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

fun View.onClick(
    context: CoroutineContext = Dispatchers.Main,
    handler: suspend CoroutineScope.(v: View?) -> Unit
) {
    setOnClickListener { v -> GlobalScope.launch(context) { handler(v) } }
}

fun TextView.onEditorAction(
    context: CoroutineContext = Dispatchers.Main,
    returnValue: Boolean = false,
    handler: suspend CoroutineScope.(v: TextView?, actionId: Int, event: KeyEvent?) -> Unit
) {
    setOnEditorActionListener { v, actionId, event ->
        GlobalScope.launch(context) { handler(v, actionId, event) }
        returnValue
    }
}
