package com.evtetec.dtss.unid;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;
import android.util.Log;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Controller class to listen and respond to activity in the service.
 */
public class Session {

    /**
     * Read directly by VendorIdCallable. Created once per session and reused by every submit.
     */
    final UnidClient client;
    private Listener listener;
    /**
     * Written by the client thread and read by awaitReason. It is null until the first run assigns
     * it.
     */
    private Reason reason;
    private final UnauthenticatedId unid;

    /**
     * Constructor is private - so a Controller must instantiate it
     *
     * @param contextRef Context of the controller that is creating the UnidService
     * @param clientId For UNID lookup - required
     * @param swid AuthID currently checking in with - null if none
     * @param listener Optional listener for source messages or null if there is none
     */
    private Session(Context contextRef,
                    String clientId,
                    String swid,
                    Listener listener,
                    UnauthenticatedId.VConsentState vconsent) {

        // optional listener
        if (listener != null) {
            this.listener = listener;
        }

        this.unid = new UnauthenticatedId(contextRef, clientId, null, swid, null, vconsent);
        // The client thread starts inside the constructor, so every session makes one lookup on
        // creation. updateSwid can start later runs.
        client = new UnidClient(new WeakReference<>(contextRef));
        client.submit(false);
    }

    /**
     * Only one UnidService should exist for one controller.
     *
     * @param contextRef Context of the controller that is creating the UnidService
     * @param clientId For UNID lookup - required
     * @param swid AuthID currently checking in with - null if none
     * @param listener Optional listener for source messages or null if there is none
     *
     * @return new UnidService instantiated object
     */
    public static Session create(final Context contextRef,
                                 final String clientId,
                                 final String swid,
                                 final Listener listener)
            throws PermissionMissingException {
        return createWithState(contextRef, clientId, swid, listener, UnauthenticatedId.VConsentState.UNKNOWN);
    }

    /**
     * Only one UnidService should exist for one controller.
     *
     * @param context Context of the controller that is creating the UnidService
     * @param clientId For UNID lookup - required
     * @param swid AuthID currently checking in with - null if none
     * @param listener Optional listener for source messages or null if there is none
     *
     * @return new UnidService instantiated object
     */
    public static synchronized Session createWithState(final Context context,
                                       final String clientId,
                                       final String swid,
                                       final Listener listener,
                                       final UnauthenticatedId.VConsentState vconsent)
            throws PermissionMissingException {

        // Static synchronization serializes session creation across threads. A null context fails
        // here, before any permission check.
        if (context == null) {
            throw new NullPointerException("Android context cannot be null");
        }

        // check required android permissions for unidclient
        if (!Util.hasPermission(context, Manifest.permission.ACCESS_NETWORK_STATE) ||
                !Util.hasPermission(context, Manifest.permission.INTERNET)) {
            Log.e("Ctlr", "UNID requires Android permissions: ACCESS_NETWORK_STATE and INTERNET");
            throw new PermissionMissingException("UNID requires Android permissions: ACCESS_NETWORK_STATE and INTERNET");
        }

        Log.v("Ctlr", "Valid permissions: ACCESS_NETWORK_STATE and INTERNET");

        // log result if wasn't installed
        if (!Util.isGooglePlayAvailable(context)) {
            // Missing Play Services is only logged, and the session is still created.
            Log.w("Ctlr", "Google Play Services are not installed on the device, UNID will not send AAID");
        }

        return new Session(context, clientId, swid, listener, vconsent);
    }

    /**
     * Get new Reason from Unauthenticated Id Service
     *
     * @return future task that will block on awaitReason
     */
    public Future<Reason> getReasonFuture() {
        // Each call starts its own thread, which blocks until the client's latch opens. The latch
        // opens only once, so after the first run every later future returns at once with the
        // value current at that moment.
        FutureTask<Reason> reasonTask = new FutureTask<>(new Callable<Reason>() {
            @Override
            public Reason call() throws InterruptedException {
                return Session.this.client.awaitReason();
            }
        });

        new Thread(reasonTask).start();

        return reasonTask;
    }

    /**
     * Get new Unid from Unid Service
     *
     * @return future task that will block on awaitUnid
     */
    public Future<String> getUnidFuture() {
        FutureTask<String> unidTask = new FutureTask<>(new Callable<String>() {
            @Override
            public String call() throws InterruptedException {
                return Session.this.client.awaitUnid();
            }
        });

        new Thread(unidTask).start();

        return unidTask;
    }

    /**
     * Update the UNID UnauthenticatedId Request object SWID
     */
    public void updateSwid(String swid) {
        // Only the write is locked. The submit below runs outside the lock.
        synchronized (this) {
            Log.v("Ctlr", "New SWID [" + swid + "] for UNID [" + this.unid.getUnid() + "]");
            this.unid.setSwid(swid);
        }
        //always try to run to send latest with SWID - allow no more then one at a time tho
        client.submit(false);
    }

    /**
     * Async function that pulls the UNID/Audience - unsynchronized.
     */
    class UnidClient implements Runnable {

        /** for communication with the controller thread - allow GC */
        private final WeakReference<Context> contextRef;
        /** used to signal that unid (audience) hidden attribute is available */
        private final CountDownLatch latch;
        private final UnauthenticatedIdPrefs prefs;
        /**
         * will add/send UNID to UNID WS API even if expiration TTL has not exceeded or if
         * UNID details have not changed from previous successful call
         */
        private final AtomicBoolean forceSend;
        /**
         * Set when submit starts a run and cleared at its end. While it is set, submit returns
         * without starting a thread.
         */
        private final AtomicBoolean running;
        private HttpClient httpClient;

        /**
         * Constructor for UnidClient instance object
         *
         * @param contextRef reference to android context object of controller - avoid leaks
         */
        private UnidClient(WeakReference<Context> contextRef) {
            Log.v("UnidClient", "Creating UnidClient...");

            Objects.requireNonNull(contextRef, "UnidClient Android Context cannot or should not be null");

            this.contextRef = contextRef;
            // Count of one: the first countDown opens it, and later countDowns in later runs have
            // no effect.
            this.latch = new CountDownLatch(1);
            this.prefs = new UnauthenticatedIdPrefs(contextRef.get());
            this.forceSend = new AtomicBoolean(false);
            this.running = new AtomicBoolean(false);
            // This version string must match the one passed to saveToPrefs in run. Saved data
            // written under another version is cleared.
            prefs.clearIfVersionMismatch(Double.toString(1.9));

            httpClient = new HttpClient();
        }

        /**
         * Submit thread for sending call to UNID WS
         *
         * @param force will add/send UNID to UNID WS API even if expiration TTL has not exceeded or if
         *              UNID details have not changed from previous successful call
         */
        private void submit(boolean force) {
            Log.v("UnidClient", "Client requesting force send to UNID API");

            if (!running.compareAndSet(false, true)) {
                Log.d("UnidClient", "UnidClient HTTP thread is already running");
                // won't allow more than one running at a time
                return;
            }

            Log.d("UnidClient", "Force reset/submission to UNID API? " + force);

            // will default the force send field to the new value that was passed in
            forceSend.set(force);
            // start a new client thread
            new Thread(this).start();
        }

        /**
         * If unid/audience id is needed synchronously.
         *
         * @return Reason enum - disabled, optout, audiencenew, etc.
         *
         * @throws InterruptedException
         */
        protected Reason awaitReason() throws InterruptedException {
            // Returns whatever run last assigned. If the first run finds no context, reason is
            // never assigned and this returns null.
            this.latch.await();
            return reason;
        }

        /**
         * If unid/audience id is needed synchronously.
         *
         * @return String - unid of the current UNID object
         *
         * @throws InterruptedException
         */
        protected String awaitUnid() throws InterruptedException {
            this.latch.await();
            return unid.getUnid();
        }

        /**
         * If unid/audience id is needed synchronously.
         *
         * @return String - vendor id of the current UNID object
         *
         * @throws InterruptedException
         */
        protected String awaitVendorId() throws InterruptedException {
            this.latch.await();
            return unid.getVendorId();
        }

        /**
         * Thread code that executes in another thread other then the controller the UnidClient
         * instance is created in.
         */
        @Override
        @SuppressLint("HardwareIds")
        public void run() {
            Log.d("UnidClient", "UnidClient thread started");

            running.set(true);

            // The latch is still counted down here so waiting futures do not block forever. reason
            // and unid are left as they were.
            if (contextRef == null || contextRef.get() == null) {
                // **** THIS SHOULD NOT OCCUR ****
                Log.e("UnidClient", "UnidClient has null pointer for Android context **** THIS SHOULD NOT OCCUR - investigate further");
                this.running.set(false);
                latch.countDown();
                return;
            }

            // default reason is optout unless an advertising id is available
            reason = Reason.OPTOUT;

            //grab advertising id - will be null if it could not be obtained
            AdvertisingIdClient.Info advertisingIdInfo = null;
            // When this resource flag is false, no advertising id is requested, and the run ends
            // in OPTOUT with limitAdTracking true.
            boolean fetchAdvertisingId = contextRef.get().getResources().getBoolean(R.bool.fetchAdvertisingId);
            if (fetchAdvertisingId) {
                advertisingIdInfo = Util.getAdvertisingInfo(contextRef.get());
            }

            // get 64bit alpha numeric string per device install that is not resettable but is different if app uninstalled then reinstalled
            String unidInstallId = Settings.Secure.getString(contextRef.get().getContentResolver(), Settings.Secure.ANDROID_ID);
            String adv = null;
            boolean lat = false;
            // No info, or limit ad tracking on, gives unid null, lat true and reason OPTOUT.
            // Tracking allowed gives unid = AAID, lat false and reason NEW.
            if (advertisingIdInfo == null) {
                Log.w("UnidClient", "Unable to detect advertising id. No UNID set");
                lat = true;
            } else if (!advertisingIdInfo.isLimitAdTrackingEnabled()) {
                Log.v("UnidClient",
                        "Advertising Tracking is enabled for id: " + advertisingIdInfo.getId());
                adv = advertisingIdInfo.getId();
                reason = Reason.NEW;
            } else { //not null and its true
                Log.v("UnidClient",
                        "Limit advertising tracking is enabled - will not get Android AAID");
                Log.v("UnidClient",
                        "No UNID will be set and sent. Limited Advertising Tracking Enabled");
                lat = true;
            }


            Log.i("UnidClient", "Current AAID is " + adv);
            Log.i("UnidClient", "Current ANDROID_ID " + unidInstallId);

            // set the current AAID into the UNID
            unid.setUnid(adv);
            // The vendor id is the ANDROID_ID and is set whether or not an advertising id was
            // found.
            unid.setVendorId(unidInstallId);
            // defaults the TTL expiration state to false will be true later in method
            unid.setExpiredTtl(false);
            // limit ad tracking is true when no advertising id is available
            unid.setLimitAdTracking(lat);

            // saved UNID object pulled from saved prefs
            UnauthenticatedId prevUnid = null;
            // send to unid flag
            boolean sendToUnid = false;
            // load previous data from shared prefs
            boolean loaded = prefs.loadFromPrefs();
            // Everything the await methods read is settled before the latch below opens, so they
            // return before any HTTP call. The saved copy affects only reason and whether to send.
            if (loaded) {

                // set the previous UNID from shared preferences
                prevUnid = UnauthenticatedId.fromJson(prefs.getJsonPayload());
                // RETURN only when a non-null AAID equals the saved one exactly. This check is
                // case-sensitive, unlike equals.
                if (adv != null && adv.equals(prevUnid.getUnid())) {
                    reason = Reason.RETURN;
                }
            }

            // count down so controller can access current state whether UNID has changed or not
            latch.countDown();

            // if we want to force an update
            if (forceSend.get()) {
                // Forcing skips both the TTL check and the equality check.
                Log.d("UnidClient", "Force send requested will ignore UNID shared preferences");
                // override and send no matter what
                sendToUnid = true;
            } else if (loaded) {
                // don't send to UNID WS if the previous submission has not expired
                final long current = System.currentTimeMillis();
                // last attempts UNID success time plus it's TTL - will know when to request again
                // from unid
                final long prevExpire = prefs.getSubmittedTimestamp() + prefs.getSuccessRetryDurationMs();

                // Must be strictly later. E.g. submitted at 1,000,000 ms with a 60,000 ms
                // duration: a run at 1,060,000 does not send, and one at 1,060,001 does.
                if (current > prevExpire) { //true if current is > expire
                    Log.d("UnidClient", "Last successfully call to UNID API expired on " + new Date(prevExpire));
                    sendToUnid = true;
                    unid.setExpiredTtl(true);
                } else { //not expired so continue
                    // compares UNID contents
                    sendToUnid = !unid.equals(prevUnid);

                    // Equality includes expiredTtl, which was reset to false above, and previous.
                    // The diff stored here goes out with this request and is saved with it on
                    // success.
                    if (sendToUnid) {
                        Log.d("UnidClient", "Last successful call to UNID API has not expired, but UnknownID is different from previous: " + sendToUnid);
                        Log.v("UnidClient", unid.toString());
                        Log.v("UnidClient", prevUnid.toString());
                        PreviousUnauthenticatedId previous = PreviousUnauthenticatedId.diff(unid, prevUnid);
                        unid.setPrevious(previous);
                        Log.v("UnidClient", "Previous UnknownID is " + unid.getPrevious());
                    }
                }

            } else {
                // shared prefs can actually fail to read and save - this is our breakout
                Log.e("UnidClient", "Failed to read UNID shared preferences");
                // An unreadable preference store always triggers a send.
                sendToUnid = true;
            }

            if (sendToUnid) {
                Log.d("UnidClient", "UnidClient thread will call UNID WS API...");

                boolean unidSuccess = false;
                long backoff = 0;
                StringBuilder sb = new StringBuilder();
                while (!unidSuccess) {
                    // submit reports IO failures as false; it throws no checked exception.
                    unidSuccess = httpClient.submit(contextRef.get(), unid);

                    if (!unidSuccess) { //back off and try again
                        // each failed attempt waits 10 seconds longer than the previous one and
                        // gives up once the backoff reaches the limit from the shared preferences
                        backoff = backoff + 10000L;
                        // Waits grow by 10 s per failure. With a 60,000 ms limit there are 6
                        // attempts with sleeps of 10, 20, 30, 40 and 50 s (150 s in total). With a
                        // limit of 10,000 ms or less, there is only one attempt.
                        if (backoff >= prefs.getFailedRetryDurationMs()) {
                            Log.i("UnidClient", "Retry Backoff timeout reached for UNID WS calls");
                            sb.append(System.currentTimeMillis())
                                    .append(" - Retry Backoff timeout reached for UNID WS calls");
                            break;
                        }

                        Log.v("UnidClient", "Will sleep for " + backoff + "ms and try again");
                        try {
                            // An interrupted sleep is only logged, and the loop goes on to the
                            // next attempt.
                            Thread.sleep(backoff);
                        } catch (InterruptedException e) {
                            Log.w("UnidClient", "UNID WS Client retry sleep interrupted");
                        }
                    }

                }

                // Only a successful send saves the timestamp. After a failure the saved TTL is
                // unchanged, so a later run will send again.
                if (unidSuccess) {
                    Log.v("UnidClient", "Successfully submitted to UNID WS API");
                    // save the submitted UNID as json
                    prefs.saveToPrefs(System.currentTimeMillis(),
                            unid.toJson(),
                            Double.toString(1.9));

                    if (Session.this.listener != null) {
                        Session.this.listener.onUnauthenticatedId(unid);
                    }

                } else if (Session.this.listener != null) { // callback to respond to controller
                    Log.v("UnidClient", "Failed to call UNID WS API");
                    // sb holds each exception line and the final timeout line, each prefixed with
                    // its time in ms.
                    Session.this.listener.onUnid(sb.length() > 0 ? sb.toString() : "Failure Unknown");
                }

            } else {
                Log.d("UnidClient", "No expiration or object change - will not called UNID WS API");
            }

            // reset force to false - don't want all future submits to be forced or recalled.
            this.forceSend.set(false);
            // Clearing running last lets the next submit start a thread. forceSend is cleared
            // first, so a later submit sets it afresh.
            this.running.set(false);
        }

    }

}
