/*
 * Gates unauthenticated-ID collection on a per-site remote config and the current audience
 * profile. A single-thread executor orders all the work. The constructor queues a config load
 * whose task blocks that thread until the provider callback signals, so audience updates and
 * reason lookups queued later see the loaded enabled flag and classification. updateAudience
 * reloads the config when the age band changes, then starts, updates or drops the Session
 * according to the classification. Reason and ID values are read back through the session's
 * futures, and session callbacks are forwarded to the caller's Listener.
 */
package com.evtetec.dtss.unid;

import android.content.Context;
import android.util.Log;

import com.evtetec.id.android.siteconfigandl10nprovider.SiteConfigAndL10nProvider;

import com.android.volley.VolleyError;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONObject;

public class Controller implements com.evtetec.dtss.unid.Listener {
    /**
     * Written by the config callback and read by executor tasks; it stays UNKNOWN until a config
     * with a recognised siteClassification arrives, and UNKNOWN makes updateAudience only log.
     */
    Classification classification;
    boolean enabled;

    String siteId;
    String locale;
    /**
     * Null until updateAudience sees a profile; it is passed to the config provider, which is why
     * a change here triggers a config reload.
     */
    String ageBand;

    /**
     * Created lazily by startSession and set back to null when the audience rules out collection;
     * a later enabled update can create a new one.
     */
    private Session session;

    /**
     * Fallback used when no session reason is available: DISABLED from construction, AUDIENCE once
     * an update runs with collection enabled.
     */
    private Reason reason;
    Listener listener;

    /**
     * One thread, so queued tasks run one at a time in submission order; a blocked config load
     * delays every task behind it.
     */
    private ExecutorService executor;


    protected enum Classification {
        UNKNOWN, FF, GA, PK
    }


    String clientId;


    static final String TAG = "Controller";


    public Controller(String clientId, String siteId, String locale, Context context, Listener listener) {
        this.executor = Executors.newSingleThreadExecutor();
        // Default that a non-null locale argument replaces below; it must be set before
        // loadSiteConfig reads it.
        this.locale = "en-US";
        this.classification = Classification.UNKNOWN;
        this.enabled = false;
        this.reason = Reason.DISABLED;
        this.clientId = clientId;
        this.siteId = siteId;

        if (locale != null) {
            this.locale = locale;
        }

        this.listener = listener;
        // The initial load notifies the listener; reloads from updateAudience pass false, so
        // onConfigLoaded fires only for this load.
        this.loadSiteConfig(context, true);
    }

    private void loadSiteConfig(final Context context, final boolean notifyListener) {
        final Object lock = new Object();
        // Set under lock with each notify, so a callback that comes before the wait is not lost.
        final boolean[] loaded = {false};
        // The task waits below for the callback, so the executor runs nothing else until this load
        // finishes or the wait is interrupted.
        this.executor.submit(new Runnable() {
            @Override
            public void run() {
                SiteConfigAndL10nProvider.getInstance(Controller.this.clientId, Controller.this.siteId,
                        Controller.this.locale, Controller.this.ageBand, context).loadConfig(new SiteConfigAndL10nProvider.Listener() {
                    @Override
                    public void onSuccess(JSONObject config, JSONObject l10n) {
                        // Walks data, then clientInfo, then unid, replacing config with each
                        // nested object; for
                        // {"data":{"clientInfo":{"unid":{"enabled":true,"siteClassification":"GA"}}}}
                        // config ends as the unid object.
                        String[] path = "data.clientInfo.unid".split("\\.");
                        String[] elements = path;
                        int length = path.length;

                        for(int index = 0; index < length; ++index) {
                            String pathElement = elements[index];
                            Object obj = config.opt(pathElement);
                            // A missing or non-object level still releases the waiting task, but
                            // it leaves enabled and classification untouched and skips the
                            // listener.
                            if (obj == null || !(obj instanceof JSONObject)) {
                                Log.e(Controller.TAG, "Error retrieving UNID config. " + pathElement + " not found.");
                                synchronized(lock) {
                                    loaded[0] = true;
                                    lock.notifyAll();
                                    return;
                                }
                            }

                            config = (JSONObject)obj;
                        }

                        // optBoolean gives false when the key is absent.
                        Controller.this.enabled = config.optBoolean("enabled");
                        // optString returns an empty string for a missing key, so only a present
                        // value reaches valueOf. valueOf is case-sensitive, so "ga" is logged as
                        // invalid and the previous classification is kept.
                        String classificationValue = config.optString("siteClassification");
                        if (classificationValue != null && !classificationValue.isEmpty()) {
                            try {
                                Controller.this.classification = Classification.valueOf(classificationValue);
                            } catch (IllegalArgumentException e) {
                                Log.e(Controller.TAG, "Client config contained an invalid/unknown audience value: " + classificationValue, e);
                            }
                        }

                        // Signalled before the listener call, so the executor is released even if
                        // the listener is slow or throws.
                        synchronized (lock) {
                            loaded[0] = true;
                            lock.notifyAll();
                        }

                        if (Controller.this.listener != null) {
                            if(notifyListener) {
                                // Reports true only for an enabled config whose classification is
                                // not PK; enabled with PK gives false.
                                Controller.this.listener.onConfigLoaded(Controller.this.enabled && Controller.this.classification != Classification.PK);
                            }
                        }
                    }

                    // A failure also releases the waiting task; fields keep their prior values and
                    // the listener is not told.
                    @Override
                    public void onError(VolleyError error) {
                        Log.e(Controller.TAG, "Failed to load the client config.", error);
                        synchronized (lock) {
                            loaded[0] = true;
                            lock.notifyAll();
                        }
                    }
                });

                // block the executor until the config callback signals completion
                synchronized(lock) {
                    try {
                        // The loop guards against spurious wakeups, and if the callback already
                        // set the flag, no wait happens.
                        while (!loaded[0]) {
                            lock.wait();
                        }
                    } catch (InterruptedException e) {
                        // On interrupt the task ends without waiting further, so later tasks may
                        // run before the config arrives.
                        Log.e(Controller.TAG, "Interrupted while waiting for site config to load.", e);
                    }

                }
            }
        });
    }

    /**
     * Returns profile.ageBand, or null when the audience or profile is missing; a profile without
     * ageBand gives an empty string.
     */
    private String extractAgeBand(JSONObject audience) {
        if (audience == null) {
            return null;
        } else {
            JSONObject profile = audience.optJSONObject("profile");
            return profile != null ? profile.optString("ageBand") : null;
        }
    }

    /**
     * Prefers the session's reason; a null from retrieveReason (no session, failure or timeout)
     * falls back to the stored reason.
     */
    private Reason currentReason() {
        Reason result = this.retrieveReason();
        return result == null ? this.reason : result;
    }

    /**
     * Maps a missing audience, a missing profile or an empty swid to null.
     */
    private String extractSwid(JSONObject audience) {
        if (audience == null) {
            return null;
        } else {
            JSONObject profile = audience.optJSONObject("profile");
            if (profile != null) {
                String swid = profile.optString("swid");
                if (!swid.isEmpty()) {
                    return swid;
                }
            }

            return null;
        }
    }

    /**
     * Only an exact "CHILD" counts, so a null audience is not a child.
     */
    private boolean isChild(JSONObject audience) {
        return "CHILD".equals(this.extractAgeBand(audience));
    }

    public void updateAudience(final JSONObject audience, final Context context) {
        String ageBand = this.extractAgeBand(audience);
        // Reloads when the band changes in either direction: "ADULT" to "CHILD" or "ADULT" to null
        // by the first test, null to "CHILD" by the second; null to null and equal values do not
        // reload.
        if (this.ageBand != null && !this.ageBand.equals(ageBand) || ageBand != null && this.ageBand == null) {
            this.ageBand = ageBand;
            this.loadSiteConfig(context, false);
        }

        // Queued after any reload just submitted, so the checks below use the refreshed enabled
        // flag and classification.
        this.executor.submit(new Runnable() {
            @Override
            public void run() {
                // When disabled nothing changes: any session is kept and the stored reason stays
                // as it was.
                if (Controller.this.enabled) {
                    Controller.this.reason = Reason.AUDIENCE;
                    switch (Controller.this.classification) {
                        case FF:
                            // FF needs an audience that is present and not a child; a null
                            // audience drops the session.
                            if (audience != null && !Controller.this.isChild(audience)) {
                                Controller.this.startSession(context, Controller.this.extractSwid(audience));
                            } else {
                                Controller.this.session = null;
                            }
                            break;
                        case GA:
                            // GA only excludes children, so a null audience still starts a
                            // session, with a null swid.
                            if (Controller.this.isChild(audience)) {
                                Controller.this.session = null;
                            } else {
                                Controller.this.startSession(context, Controller.this.extractSwid(audience));
                            }
                            break;
                        // PK leaves any existing session as it is.
                        case PK:
                            break;
                        default:
                            Log.d(Controller.TAG, "Unknown READ classification value.");
                    }

                }
            }
        });
    }

    /**
     * Controller registers itself with Session.create, so session callbacks arrive here and pass
     * to the caller's listener if one was given.
     */
    @Override
    public void onUnid(String unid) {
        if (this.listener != null) {
            this.listener.onUnid(unid);
        }

    }

    @Override
    public void onUnauthenticatedId(UnauthenticatedId unauthenticatedId) {
        if (this.listener != null) {
            this.listener.onUnauthenticatedId(unauthenticatedId);
        }

    }

    /**
     * May block for up to about three seconds inside retrieveReason.
     */
    public String getReasonValue() {
        return this.currentReason().toLowerCaseName();
    }

    /**
     * Runs the lookup on the executor, so it waits behind pending config loads and audience
     * updates. The three-second limit covers that queue time and the session's reason future
     * together, and any failure returns null.
     */
    protected Reason retrieveReason() {
        try {
            Future<Reason> future = this.executor.submit(new Callable<Reason>() {
                @Override
                public Reason call() throws InterruptedException, ExecutionException {
                    return Controller.this.session == null ? null : (Reason)Controller.this.session.getReasonFuture().get();
                }
            });
            return (Reason)future.get(3L, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Log.e(TAG, "UNID reason retrieval was interrupted.", e);
        } catch (ExecutionException e) {
            Log.e(TAG, "UNID reason retrieval failed.", e);
        } catch (TimeoutException e) {
            Log.e(TAG, "UNID reason took too long to retrieve. Waited 3 seconds.", e);
        }

        return null;
    }

    /**
     * Returns null unless the current reason marks a new user and a session exists; the unid
     * future is awaited with no time limit.
     */
    public String getUnid() {
        String value = null;
        if (this.currentReason().newUser) {
            try {
                if (this.session != null) {
                    value = (String)this.session.getUnidFuture().get();
                }
            } catch (InterruptedException e) {
                Log.e(TAG, "UNID value retrieval was interrupted.", e);
            } catch (ExecutionException e) {
                Log.e(TAG, "UNID value retrieval failed.", e);
            }
        }

        return value;
    }

    /**
     * Creates the session once, and later calls only pass the new swid to it. A missing-permission
     * failure leaves session null, so the next enabled update tries again.
     */
    void startSession(Context context, String swid) {
        if (this.session == null) {
            try {
                this.session = Session.create(context, this.clientId, swid, this);
            } catch (PermissionMissingException e) {
                Log.e(TAG, "Missing required permissions from manifest.", e);
            }
        } else {
            this.session.updateSwid(swid);
        }

    }

    public interface Listener {
        /**
         * Receives true only when the loaded config is enabled and not PK.
         */
        void onConfigLoaded(boolean enabled);
        void onUnid(String unid);
        void onUnauthenticatedId(UnauthenticatedId unauthenticatedId);
    }
}
