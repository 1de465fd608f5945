package util.extensions.activity

import android.app.Activity

/**
 * True while the activity is neither finishing nor destroyed, so work started now can still reach
 * its views.
 */
fun Activity.isActivityActive(): Boolean = !isFinishing && !isDestroyed
