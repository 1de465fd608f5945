/*
 * Shows, updates and hides a single DIDProgress fragment over the given activity's content area.
 * The instance is created once in the constructor and reused for every show and hide. Each call
 * first checks DIDUtils.isContextActive and does nothing when that check fails.
 */
package com.evtetec.id.android.activities;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.evtetec.id.android.DIDLogger;
import com.evtetec.id.android.DIDProgress;
import com.evtetec.id.android.DIDUtils;
import com.evtetec.id.android.processor.DIDInternalElement;

@DIDInternalElement
class DIDProgressDisplay {
    private FragmentActivity activity;
    private DIDProgress progress;

    protected DIDProgressDisplay(FragmentActivity activity) {
        this.activity = activity;
        this.progress = new DIDProgress();
    }

    protected boolean isProgressVisible() {
        return progress.isVisible();
    }

    protected void updateProgress(int percent) {
        if (DIDUtils.isContextActive(activity)) {
            progress.setProgress(percent);
        }
    }

    protected void show() {
        if (DIDUtils.isContextActive(activity)) {
            FragmentManager manager = activity.getSupportFragmentManager();
            // Skips when state is saved, since committing then throws IllegalStateException, and
            // when a DID_PROGRESS fragment is already present, so repeated show calls add it once.
            if (!manager.isStateSaved() && manager.findFragmentByTag("DID_PROGRESS") == null) {
                try {
                    FragmentTransaction transaction = manager.beginTransaction();
                    // android.R.id.content is the activity's root content view, so the fragment is
                    // placed inside it.
                    transaction.add(android.R.id.content, progress, "DID_PROGRESS");
                    transaction.commit();
                } catch (IllegalStateException e) {
                    // The exception is logged and not rethrown, so a failed show leaves no loader.
                    DIDLogger.logException("DID_PROGRESS", e);
                }
            }
        }
    }

    protected void hide() {
        if (DIDUtils.isContextActive(activity)) {
            FragmentManager manager = activity.getSupportFragmentManager();
            // Unlike show, hide does not look up the tag before removing the shared instance.
            if (!manager.isStateSaved()) {
                try {
                    FragmentTransaction transaction = manager.beginTransaction();
                    transaction.remove(progress);
                    transaction.commit();
                } catch (IllegalStateException e) {
                    DIDLogger.logException("DID_PROGRESS", e);
                }
            }
        }
    }
}
