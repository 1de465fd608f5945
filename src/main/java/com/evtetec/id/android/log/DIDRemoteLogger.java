package com.evtetec.id.android.log;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.evtetec.id.android.DIDLogger;
import com.evtetec.id.android.DIDSessionConfig;
import com.evtetec.id.android.DIDWebUtils;
import com.evtetec.id.android.processor.DIDInternalElement;

import java.io.DataOutputStream;
import java.io.IOException;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.json.JSONObject;

/**
 * Responsible for creating a background thread that sends info to
 * a remote logger. If the app is offline, waits until the device is
 * online again. This attempts to keep logging encapsulated.
 * <p>
 * This is instantiated as a singleton with the {@link #getInstance(Context)}
 * method.
 */
class DIDRemoteLogger implements DIDEventParams {
    // join point of getInstance, used by the invocation counting aspect
    private static JoinPoint.StaticPart getInstanceStaticPart;

    static {
        // Must run before any call to getInstance, which reads getInstanceStaticPart.
        initJoinPoints();
    }

    private static final String TAG = DIDRemoteLogger.class.getSimpleName();

    private static DIDRemoteLogger instance;
    private static final Object LOCK = new Object();
    /**
     * 2 seconds between sends after a success, so a backlog drains quickly. One minute after a
     * failure, and as the longest idle wait.
     */
    private static final long SHORT_DELAY_MILLIS = TimeUnit.SECONDS.toMillis(2);
    private static final long LONG_DELAY_MILLIS = TimeUnit.MINUTES.toMillis(1);

    private final Reachability reachability = new Reachability();
    private final Map<String, Object> defaultParams = new HashMap<String, Object>();

    private DIDCircularLoggingRequestQueue requestQueue;
    private ConnectivityManager connectivityManager;
    private Thread loggerThread;
    /**
     * A single worker, so queued events are built and added one at a time in submission order.
     */
    private ExecutorService executor = Executors.newFixedThreadPool(1);
    private DIDLoggerStrategy loggerStrategy;

    /**
     * Read and written under LOCK by the logger thread and the reachability receiver.
     */
    private boolean connected;

    private static void initJoinPoints() {
        Factory factory = new Factory("DIDRemoteLogger.java", DIDRemoteLogger.class);
        getInstanceStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "getInstance", "com.evtetec.id.android.log.DIDRemoteLogger", "android.content.Context",
                        "context", "", "com.evtetec.id.android.log.DIDRemoteLogger"), 108);
    }

    /**
     * Gets an existing, or creates a new instance
     * of this class. DIDRemoteLogger is a singleton. This cannot be implemented
     * by a static block because it needs a Context to initialize. It always
     * keeps the application Context.
     *
     * @param context either application or activity context. Limited to application
     *                context within this method.
     * @return instance of {@link DIDRemoteLogger}...will never be null
     */
    @DIDInternalElement
    public static DIDRemoteLogger getInstance(Context context) {
        JoinPoint joinPoint = Factory.makeJP(getInstanceStaticPart, null, null, context);
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        Object[] state = {context, joinPoint};
        // The closure carries the context and join point so the aspect can run the real body
        // through getOrCreateInstance.
        return (DIDRemoteLogger) aspect.countInvocation(new DIDRemoteLogger$AjcClosure1(state).linkClosureAndJoinPoint(65536));
    }

    // body of getInstance, run through the invocation counting aspect
    static final DIDRemoteLogger getOrCreateInstance(Context context, JoinPoint joinPoint) {
        // Double-checked: the inner test stops two threads that both saw null from each building
        // an instance.
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    // Keeps the application context, so the singleton never holds on to an
                    // activity.
                    instance = new DIDRemoteLogger(context.getApplicationContext());
                }
            }
        }

        return instance;
    }

    DIDRemoteLogger(Context appContext) {
        String env = DIDSessionConfig.getEnv();
        if (env != null) {
            env.toUpperCase(Locale.US);
        }
        initDefaultParams();

        loggerStrategy = DIDLoggerStrategyFactory.getLoggerStrategy("telemetry.example");

        requestQueue = new DIDCircularLoggingRequestQueue(appContext, "log_go_logging_event");

        // Connectivity broadcasts update connected and start the logger thread when events are
        // waiting.
        connectivityManager = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        reachability.register(appContext, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        connected = reachability.isConnected();
    }

    /**
     * Initialize default parameters within a final HashMap, so every log statement does not have to create
     * the collection.
     */
    private void initDefaultParams() {
        String env = DIDSessionConfig.getEnv();
        if (env != null) {
            // "stg" maps to STAGE and any other value is upper-cased. For example, client id "abc"
            // with env "stg" gives "abc-STAGE". A null env gives "abc-null".
            if ("stg".equalsIgnoreCase(env))
                env = "STAGE";
            else
                env = env.toUpperCase(Locale.US);
        }
        String clientId = String.format("%s-%s", DIDSessionConfig.getClientId(), env);
        defaultParams.put("client_id", clientId);
        defaultParams.put("make_model", getMakeModel());
        defaultParams.put("os", "Android " + Build.VERSION.RELEASE);
        defaultParams.put("sdk_version", "Android " + DIDWebUtils.getVersion());
        defaultParams.put("appid", "APP_ID_PLACEHOLDER");
    }

    private String getManufacturer() {
        return Build.MANUFACTURER;
    }

    private String getMakeModel() {
        // For example, "Google Pixel".
        return getManufacturer() + " " + getModel();
    }

    private String getModel() {
        return Build.MODEL;
    }

    /**
     * This thread attempts about once per minute to send log events.
     * If the log event fails to send, it stays in the request queue and
     * will continue to attempt to send the oldest logged event. If there's
     * no available network, it waits for a connection before stopping.
     */
    private class DIDLoggerThread extends Thread {
        /**
         * The thread exits after a minute with nothing to send. It clears loggerThread on the way
         * out, so the next notifier starts a fresh one.
         */
        private DIDLoggerThread() {
            super("RemoteLoggingThread");
        }

        @Override
        public void run() {
            try {
                while (!Thread.currentThread().isInterrupted()) {
                    JSONObject nextEvent = null;
                    synchronized (LOCK) {
                        // Waits at most one minute for a notify from the receiver or queueEvent.
                        // If there is still nothing to do, the thread ends.
                        if (!connected || requestQueue.size() == 0) {
                            LOCK.wait(LONG_DELAY_MILLIS);

                            if (!connected || requestQueue.size() == 0) {
                                return;
                            }
                        }
                        // Peek, not remove: the event stays queued until the server answers 200.
                        nextEvent = requestQueue.peek();
                    }

                    HttpURLConnection conn = null;
                    boolean sentAndReceivedResponse = false;

                    try {
                        // A null or empty entry is dropped without a request, and the loop goes
                        // straight on without sleeping.
                        if (nextEvent != null && nextEvent.length() != 0) {
                            try {
                                LogRequest request = loggerStrategy.createLogRequest(nextEvent);

                                conn = (HttpURLConnection) new URL(request.url).openConnection();
                                conn.setRequestMethod(request.method);
                                byte[] out = new byte[0];

                                boolean hasBody = request.hasBody();
                                if (hasBody) {
                                    // Encoded as UTF-8 before sizing, because fixed-length
                                    // streaming needs the byte count. For example, "é" is one char
                                    // but two bytes.
                                    out = request.body.getBytes(Charset.forName("UTF-8"));
                                    conn.setDoOutput(true);
                                    conn.setFixedLengthStreamingMode(out.length);
                                }

                                // Connect and post - then disconnect
                                conn.connect();

                                if (hasBody) {
                                    DataOutputStream os = null;
                                    try {
                                        os = new DataOutputStream(conn.getOutputStream());
                                        os.write(out);
                                    } finally {
                                        if (os != null) {
                                            os.close();
                                        }
                                    }
                                }

                                int statusCode = conn.getResponseCode();
                                // Only 200 removes the event. Any other status, including other
                                // 2xx codes, leaves it queued for a retry after a minute.
                                if (statusCode == HttpURLConnection.HTTP_OK) {
                                    // Only when they have been sent and received a response, should the log request be removed from the queue.
                                    requestQueue.removeOldest();
                                    sentAndReceivedResponse = true;
                                } else {
                                    DIDLogger.warn(TAG, "Unable to send log event. status=" + statusCode + " [" + conn.getResponseMessage() + "]");
                                }
                            } catch (ConnectException e) {
                                synchronized (LOCK) {
                                    // Rechecks the device network, so the next pass waits only
                                    // when offline. It then exits unless a broadcast restores the
                                    // connection.
                                    connected = reachability.isConnected();
                                }
                                DIDLogger.logException(TAG, e);
                            } catch (MalformedURLException e) {
                                // Must stay after ConnectException and before IOException, since
                                // both are IOException subtypes. A URL that will not parse cannot
                                // succeed later, so the event is dropped rather than blocking the
                                // queue.
                                requestQueue.discardOldest();
                                DIDLogger.wtf(TAG, "Error parsing URL for log request", e);
                            } catch (IOException e) {
                                // The event stays queued and is retried after the long delay.
                                DIDLogger.errorThrowable(TAG, "Error sending log event", e);
                            }
                        } else {
                            requestQueue.discardOldest();
                            continue;
                        }
                    } finally {
                        if (conn != null) {
                            // Also runs on the continue path, where conn is still null.
                            conn.disconnect();
                        }
                    }

                    Thread.sleep(sentAndReceivedResponse ? SHORT_DELAY_MILLIS : LONG_DELAY_MILLIS);
                }
            } catch (InterruptedException e) {
                // Restores the interrupt flag. stop() interrupts the thread to end it during wait
                // or sleep.
                Thread.currentThread().interrupt();
            } catch (Exception e) {
                DIDLogger.logException(TAG, e);
            } finally {
                synchronized (LOCK) {
                    // Cleared under LOCK so the receiver and queueEvent see null and can start a
                    // new thread.
                    loggerThread = null;
                }
            }
        }
    }

    /**
     * Keeps track of connectivity changes so that logger thread can be
     * started or stopped.
     */
    private class Reachability extends BroadcastReceiver {
        public boolean registered = false;

        /**
         * Checks whether the active network is connected.
         *
         * @return true if there is a connected network
         */
        public boolean isConnected() {
            // With no connectivity manager, the device counts as offline.
            if (connectivityManager == null) {
                return false;
            } else {
                NetworkInfo info = connectivityManager.getActiveNetworkInfo();

                return info != null && info.isConnected();
            }
        }

        public void register(Context ctx, IntentFilter filter) {
            // Guards against registering twice. unregister skips the call when nothing is
            // registered.
            if (!registered) {
                registered = true;
                ctx.registerReceiver(this, filter);
            }
        }

        public void unregister(Context ctx) {
            if (registered) {
                try {
                    ctx.unregisterReceiver(this);
                } catch (IllegalArgumentException e) {
                    DIDLogger.wtf(TAG, "Failed to unregister reachability broadcast receiver.", e);
                }

                registered = false;
            }
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            synchronized (LOCK) {
                // notify wakes the logger thread from its LOCK.wait. The null check under the same
                // lock keeps it to one thread.
                connected = isConnected();

                // make sure that the logger thread is running if there are
                // queued requests to send.
                if (connected && requestQueue.size() > 0) {
                    if (loggerThread == null) {
                        loggerThread = new DIDLoggerThread();
                        loggerThread.start();
                    }
                    LOCK.notify();
                }
            }
        }
    }

    /**
     * Stops the background logging thread and un-registers the reachability
     * broadcast receiver. When this is called, the singleton reference to
     * the DIDRemoteLogger is set to null.
     *
     * @param appContext context to unregister the broadcast receiver
     */
    void stop(Context appContext) {
        // The thread is interrupted under LOCK and clears loggerThread itself in its finally
        // block.
        instance = null;
        reachability.unregister(appContext);
        synchronized (LOCK) {
            if (loggerThread != null) {
                loggerThread.interrupt();
            }
        }
    }

    /**
     * Adds the default parameters to the event data and queues it to be
     * sent to the logging servers.
     *
     * @param eventData data event map to log
     */
    void logEvent(Map<String, Object> eventData) {
        if (eventData == null) {
            DIDLogger.error(TAG, "null eventData");
            return;
        }

        // default parameters replace the caller's values, except a custom appid
        for (String key : defaultParams.keySet()) {
            // Writes into the caller's map. Defaults replace matching keys, but a caller-supplied
            // appid is kept.
            if (key.equals("appid") && eventData.containsKey(key)) {
                continue; // don't overwrite custom APPID param.
            }
            eventData.put(key, defaultParams.get(key));
        }
        queueEvent(eventData);
    }

    void queueEvent(final Map<String, Object> eventData) {
        // The map is captured by reference. Changes the caller makes before the task runs end up
        // in the JSON.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Add to log events
                JSONObject jsonRequest = new JSONObject(eventData);

                requestQueue.add(jsonRequest);

                // Process log events
                synchronized (LOCK) {
                    // When offline, the event simply stays queued. The receiver starts the thread
                    // once connectivity returns.
                    if (DIDWebUtils.isConnected(connectivityManager)) {
                        if (loggerThread == null) {
                            loggerThread = new DIDLoggerThread();
                            loggerThread.start();
                        }
                        LOCK.notify();
                    }
                }
            }
        });
    }
}
