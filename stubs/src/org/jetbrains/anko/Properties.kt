// Stand-in for Anko's view property setters (org.jetbrains.anko 0.10.8, not served).
package org.jetbrains.anko

import android.view.View
import android.widget.ImageView
import android.widget.TextView

var ImageView.imageResource: Int
    /**
     * Reading throws UnsupportedOperationException in this stub, where Anko's getters throw
     * AnkoException.
     */
    @Deprecated("write-only", level = DeprecationLevel.ERROR) get() = throw UnsupportedOperationException()
    set(v) = setImageResource(v)

var View.backgroundResource: Int
    @Deprecated("write-only", level = DeprecationLevel.ERROR) get() = throw UnsupportedOperationException()
    set(v) = setBackgroundResource(v)

var View.backgroundColor: Int
    @Deprecated("write-only", level = DeprecationLevel.ERROR) get() = throw UnsupportedOperationException()
    set(v) = setBackgroundColor(v)

var TextView.textAppearance: Int
    @Deprecated("write-only", level = DeprecationLevel.ERROR) get() = throw UnsupportedOperationException()
    set(v) = setTextAppearance(context, v)
