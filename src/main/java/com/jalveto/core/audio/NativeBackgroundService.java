/*
 * Plays one audio file in a started Android service and mirrors its state to a Unity object and a
 * media notification. An intent with the "Create Music" action rebuilds a MediaPlayer from the
 * "path", "title" and "subtitle" extras. It then wraps the player in a MediaSession whose
 * callbacks start, pause or stop it, set isPlaying and report to Unity. Later play, pause, toggle
 * and stop intents, including those sent by the notification button, go through the session's
 * transport controls rather than the player. Every later action checks player for null, so it does
 * nothing until a create intent has prepared a source.
 */
package com.jalveto.core.audio;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.media.session.MediaSession;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import com.jalveto.core.ResourceIds;
import com.unity3d.player.UnityPlayer;

import java.io.IOException;

public class NativeBackgroundService extends Service {
    /**
     * Last values passed to the notification, kept so handleAction can redraw it; each create
     * intent overwrites them from its extras.
     */
    private String title = "Background Audio";
    private String subtitle = "Now Playing";

    /**
     * Static, so it is shared across service instances and readable from other code in the
     * process; it stays null after a failed setup.
     */
    public static MediaPlayer player;
    /**
     * Written only by the session callbacks below.
     */
    public static boolean isPlaying;

    NotificationManager notificationManager;
    MediaSession mediaSession;

    /**
     * The notification's PendingIntents send these same strings back to onStartCommand, where
     * handleAction matches them.
     */
    public static String playAction = "com.jalveto.com.nativebackground.PLAY_AUDIO";
    public static String pauseAction = "com.jalveto.com.nativebackground.PAUSE_AUDIO";
    public static String toggleAction = "com.jalveto.com.nativebackground.TOGGLE_AUDIO";
    public static String stopAction = "com.jalveto.com.nativebackground.STOP_AUDIO";
    public static String createAction = "Create Music";

    @Override
    public IBinder onBind(Intent intent) {
        // No binding is offered, so clients control the service only through startService intents.
        return null;
    }


    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Returning false means onRebind is never called.
        return false;
    }

    @Override
    public void onLowMemory() {

    }

    @Override
    public void onDestroy() {
        // cancelAll removes every notification of this app, including the one posted under id 3.
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancelAll();
        }

    }

    private void sendUnityMessage(String message)
	{
    	// Targets the Unity GameObject named "AudioBackgroundService" and its ReceiveMessage
    	// method, with "PLAY", "PAUSE" or "STOP".
    	UnityPlayer.UnitySendMessage("AudioBackgroundService", "ReceiveMessage", message);
	}

    private Notification.Action createNotificationAction(int icon, String string, String action)
    {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Intent intent = new Intent(getApplicationContext(), NativeBackgroundService.class);
            intent.setAction(action);
            // Every action uses request code 1, but the intents differ by action, so each action
            // gets its own PendingIntent.
            PendingIntent pendingIntent = PendingIntent.getService(getApplicationContext(), 1, intent, 0);
            Notification.Action newAction = new Notification.Action.Builder(icon, string, pendingIntent).build();
            return newAction;
        }
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A START_STICKY restart delivers a null intent, which leaves action null so nothing runs.
        String action = null;
        if(intent != null) {
            action = intent.getAction();
            Log.e("ACTION", action);
        }
        if (action != null) {
            // After a create, handleAction still runs but matches none of its four actions.
            if (action.equals(createAction)) {
                startPlayback(intent);
            }

            handleAction(intent, intent.getAction());
        }
        return START_STICKY;
    }

    private void startPlayback(Intent intent) {
        // Releasing the old player and session first keeps only one of each alive across repeated
        // create intents.
        if (player != null) {
            player.release();
        }
        if (mediaSession != null) {
            mediaSession.release();
            mediaSession = null;
        }
        player = new MediaPlayer();


        // Errors from setDataSource and prepare are printed, and the player is released and
        // setup stops.
        try {
            // The "path" extra must be a String: a file path or URL accepted by setDataSource.
            player.setDataSource((String) intent.getExtras().get("path"));
        } catch (IOException e) {
            e.printStackTrace();
            player.release();
            player = null;
            return;
        }
        try {
            // prepare() is synchronous and blocks the thread running onStartCommand until the
            // source is ready.
            player.prepare();
        } catch (IOException e) {
            e.printStackTrace();
            player.release();
            player = null;
            return;
        }

        // Below Lollipop the player is prepared but never started and no notification is shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mediaSession = new MediaSession(this, "MusicService");

            mediaSession.setCallback(new MediaSession.Callback() {

                @Override
                public void onPlay() {
                    sendUnityMessage("PLAY");
                    player.start();
                    isPlaying = true;
                }

                @Override
                public void onPause() {
                    sendUnityMessage("PAUSE");
                    player.pause();
                    isPlaying = false;
                }

                @Override
                public void onStop() {
                	sendUnityMessage("STOP");
                    player.stop();
                    isPlaying = false;
                }
            });

            mediaSession.setFlags(MediaSession.FLAG_HANDLES_TRANSPORT_CONTROLS |
                    MediaSession.FLAG_HANDLES_MEDIA_BUTTONS);

            // Starting through the session instead of player.start() lets onPlay notify Unity and
            // set isPlaying.
            mediaSession.getController().getTransportControls().play();

            sendUnityMessage("PLAY");
            // Stored in the fields, so later refreshes from handleAction reuse this title and
            // subtitle.
            title = (String) intent.getExtras().get("title");
            subtitle = (String) intent.getExtras().get("subtitle");

            updateNotification(title, subtitle);
        }
    }

    @SuppressLint("ResourceType")
    private void updateNotification(String title, String subtitle) {
        // The manager is kept in the field because the stop branch of handleAction calls cancelAll
        // on it.
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Notification.MediaStyle mediaStyle = new Notification.MediaStyle();
            mediaStyle.setMediaSession(mediaSession.getSessionToken());
            // Index 0 is the only action added below, so the compact view shows that single
            // button.
            mediaStyle.setShowActionsInCompactView(0);

            Notification.Builder notificationBuilder = new Notification.Builder(this);

            // Android O and later require a channel. Calling createNotificationChannel again with
            // the same id on each refresh does not change the existing channel's importance.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            {
                String CHANNEL_ID = "channel";
                String chName = "audio";
                int importance = NotificationManager.IMPORTANCE_HIGH;
                NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, chName, importance);
                mChannel.enableLights(true);
                notificationManager.createNotificationChannel(mChannel);

                notificationBuilder = new Notification.Builder(getApplicationContext(), CHANNEL_ID)
                        .setSmallIcon(ResourceIds.appIconId)
                        .setLargeIcon(BitmapFactory.decodeResource(getResources(), ResourceIds.appIconId))
                        .setContentTitle(title)
                        .setContentText(subtitle)
                        .setStyle(mediaStyle);
            }
            else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
            {
                notificationBuilder = new Notification.Builder(getApplicationContext())
                        .setSmallIcon(ResourceIds.appIconId)
                        .setLargeIcon(BitmapFactory.decodeResource(getResources(), ResourceIds.appIconId))
                        .setContentTitle(title)
                        .setContentText(subtitle)
                        .setStyle(mediaStyle);
            }

            // At most one action is added, chosen by player.isPlaying() at the moment of this
            // call; with a null player the notification has no button.
            if (player != null)
            {
                if (player.isPlaying())
                {
                    Notification.Action pauseAction = createNotificationAction(ResourceIds.playIconId, "PLAY", playAction);
                    notificationBuilder.addAction(pauseAction);
                }
                else if (!player.isPlaying())
                {
                    Notification.Action playAction = createNotificationAction(ResourceIds.pauseIconId, "PAUSE", pauseAction);
                    notificationBuilder.addAction(playAction);
                }
            }

            // The fixed id 3 makes every call replace the earlier notification instead of adding a
            // new one.
            notificationManager.notify(3, notificationBuilder.build());
        }
    }


    /**
     * Each branch requires a non-null player, so commands that arrive before a successful create
     * are ignored.
     */
    private void handleAction(Intent intent, String action) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (action.equals(playAction) && player != null) {
                mediaSession.getController().getTransportControls().play();
                updateNotification(title, subtitle);

            } else if (action.equals(pauseAction) && player != null) {
                mediaSession.getController().getTransportControls().pause();
                updateNotification(title, subtitle);

            } else if (action.equals(toggleAction) && player != null) {
                // Toggle reads the player's own isPlaying() rather than the static isPlaying flag.
                if (player.isPlaying()) {
                    mediaSession.getController().getTransportControls().pause();
                } else {
                    mediaSession.getController().getTransportControls().play();
                }
                updateNotification(title, subtitle);

            } else if (action.equals(stopAction) && player != null) {
                mediaSession.getController().getTransportControls().stop();
                // Stop removes the notification instead of redrawing it; the player and session
                // stay allocated until the next create intent.
                notificationManager.cancelAll();
            }
        }
    }
}
