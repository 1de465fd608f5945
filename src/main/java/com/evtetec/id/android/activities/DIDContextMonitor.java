package com.evtetec.id.android.activities;

import android.content.Context;
import android.content.MutableContextWrapper;

import com.evtetec.id.android.DIDLogger;
import com.evtetec.id.android.processor.DIDInternalElement;

/**
 * We use a MutableContextWrapper and swap base contexts at the appropriate time. A context that arrives while
 * switching is not allowed is kept as a pending one and applied once switching is allowed again. <br/><br/>
 *
 * This class is responsible for the brokering of context and controlling when we can and cannot switch.
 */
@DIDInternalElement
class DIDContextMonitor {
    private final Context baseContext;
    private final MutableContextWrapper contextWrapper;

    private volatile Context pendingContext;
    private volatile boolean contextSwitchAllowed;

    /**
     * Switching starts allowed, so the first switchContext call applies at once instead of being
     * held as pending.
     */
    protected DIDContextMonitor(Context baseContext) {
        this.baseContext = baseContext;
        contextWrapper = new MutableContextWrapper(baseContext);
        contextSwitchAllowed = true;
    }

    protected void allowContextSwitch() {
        // A second allow without a disallow in between only logs a warning; no pending context is
        // applied.
        if (contextSwitchAllowed) {
            DIDLogger.warn("PRELOAD_INFO",
                    "Improperly calling allowContextSwitch on monitor already in that state");
            return;
        }

        contextSwitchAllowed = true;
        // A pending context is applied once and then cleared, so a later allow cannot apply it
        // again.
        if (pendingContext != null) {
            contextWrapper.setBaseContext(pendingContext);
            pendingContext = null;
        } else if (contextWrapper.getBaseContext() == null) {
            contextWrapper.setBaseContext(baseContext);
        }
    }

    protected Context getContext() {
        // Callers keep this wrapper, so later base swaps reach them without handing out a new
        // object.
        return contextWrapper;
    }

    protected void disallowContextSwitch() {
        contextSwitchAllowed = false;
    }

    protected void switchContext(Context newContext) {
        if (contextSwitchAllowed) {
            DIDLogger.info("PRELOAD_INFO",
                    "context was successfully switched on the main thread.");
            contextWrapper.setBaseContext(newContext);
        } else {
            DIDLogger.info("PRELOAD_INFO",
                    "we can't switch the context right now, so set it as a pending one for when we can");
            // Only the latest pending context is kept; an earlier one is overwritten.
            pendingContext = newContext;
        }
    }
}
