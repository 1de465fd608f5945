/*
 * Runs the background audio service through create, pause and stop under Robolectric. A media
 * session manager built from dynamic proxies is installed so a controller's play, pause and stop
 * reach the session's callback. A 60-second clip is registered with ShadowMediaPlayer, and the
 * service is created and started with the create action. The test reads the posted notification,
 * fires its action's pending intent, feeds the resulting service intent back to the same
 * controller, then sends the stop action. Messages logged under the UnityPlayer tag are cut down
 * to their argument and compared in first-seen order.
 */
package com.jalveto.core.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.session.ISession;
import android.media.session.ISessionCallback;
import android.media.session.ISessionController;
import android.media.session.ISessionManager;
import android.media.session.MediaSessionManager;
import android.os.Binder;
import android.os.Looper;
import com.jalveto.core.ResourceIds;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BiFunction;
import java.util.stream.Collectors;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.ContextFunctionsKt;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** U1: Unity starts the background audio; its notification's button pauses it; stop takes the notification away. Unity hears each change. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class NativeBackgroundServiceTest {
    @After
    public void tearDown() {
        ContextFunctionsKt.stopKoin();
    }

    @SuppressWarnings("unchecked")
    private static <T> T fake(Class<T> type, BiFunction<String, Object[], Object> answer) {
        // Builds a proxy for the interface. asBinder always gets a new Binder, and every other
        // call goes to answer with the method's name and arguments.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            Object value = method.getName().equals("asBinder") ? new Binder() : answer.apply(method.getName(), args);
            Class<?> returned = method.getReturnType();
            // A null answer is fine for object and void returns, but unboxing null for a primitive
            // return would throw. So the type's default value is read from a one-element array of
            // that type, for example 0 for int or false for boolean.
            return value != null || !returned.isPrimitive() || returned == void.class ? value : Array.get(Array.newInstance(returned, 1), 0);
        });
    }

    /** The host's media session manager has no service behind it: this one hands a controller's play, pause and stop to the session, as the system's does. */
    private static void installMediaSessionService(Context context) throws Exception {
        // mService is a private field, so reflection with setAccessible is needed to replace it on
        // the manager instance this context returns.
        Field service = MediaSessionManager.class.getDeclaredField("mService");
        service.setAccessible(true);
        // Only createSession gets a session, and only getController on that session gets a
        // controller; every other call answers null or the primitive default.
        service.set(context.getSystemService(Context.MEDIA_SESSION_SERVICE), fake(ISessionManager.class, (name, args) ->
                !name.equals("createSession") ? null : fake(ISession.class, (name2, args2) -> !name2.equals("getController") ? null : fake(ISessionController.class, (command, args3) -> {
                    // The second argument of createSession is the session callback, and the
                    // controller's play, pause and stop call it directly with a fixed package name
                    // and zero ids.
                    ISessionCallback session = (ISessionCallback) args[1];
                    try {
                        if (command.equals("play")) session.onPlay("app", 0, 0);
                        if (command.equals("pause")) session.onPause("app", 0, 0);
                        if (command.equals("stop")) session.onStop("app", 0, 0);
                    } catch (android.os.RemoteException e) {
                        // BiFunction cannot throw checked exceptions, so RemoteException is
                        // rethrown unchecked.
                        throw new IllegalStateException(e);
                    }
                    return null;
                }))));
    }

    private static List<String> unityMessages() {
        List<String> messages = new ArrayList<>();
        // Strips the call wrapper and every closing parenthesis, so a line reading
        // AudioBackgroundService.ReceiveMessage(PAUSE) becomes PAUSE.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UnityPlayer")) messages.add(item.msg.replace("AudioBackgroundService.ReceiveMessage(", "").replace(")", ""));
        return messages;
    }

    @Test
    public void playsPausesFromTheNotificationAndStops() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        installMediaSessionService(app);
        String path = app.getFilesDir() + "/theme.mp3";
        // MediaInfo(60000, 0) registers a 60000 ms clip with no preparation delay under the same
        // path the create intent passes, so the player can be prepared.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(60000, 0));
        Intent create = new Intent(app, NativeBackgroundService.class).setAction(NativeBackgroundService.createAction)
                .putExtra("path", path).putExtra("title", "Forest walk").putExtra("subtitle", "Theme");
        // Flags 0 and start id 1. Later commands go through the same controller with ids 2 and 3,
        // so they reach the same service instance.
        ServiceController<NativeBackgroundService> controller = Robolectric.buildService(NativeBackgroundService.class, create).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();

        // player is a static field of the service, read here directly.
        assertTrue(NativeBackgroundService.player.isPlaying());
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(3);
        assertEquals("Forest walk", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(ResourceIds.appIconId, notification.getSmallIcon().getResId());
        assertNotNull(notification.getSmallIcon().loadDrawable(app));
        assertNotNull(notification.getLargeIcon());
        assertEquals("PAUSE", notification.actions[0].title);

        // the notification's button (its pending intent) starts the service again with the pause action
        shadowOf(app).clearStartedServices();
        notification.actions[0].actionIntent.send();
        // Robolectric only records the start, so passing its intent to the controller is what runs
        // onStartCommand on the service.
        controller.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(NativeBackgroundService.player.isPlaying());
        // After the pause, the notification under the same id shows PLAY as its action.
        assertEquals("PLAY", shadowOf(manager).getNotification(3).actions[0].title);

        controller.withIntent(new Intent(app, NativeBackgroundService.class).setAction(NativeBackgroundService.stopAction)).startCommand(0, 3);
        shadowOf(Looper.getMainLooper()).idle();
        // Getting null under that id shows the stop removed the notification.
        assertNull(shadowOf(manager).getNotification(3));
        // distinct drops repeated messages but keeps first-seen order, so the check covers the
        // order of states, not how many times each was sent.
        assertEquals(List.of("PLAY", "PAUSE", "STOP"), unityMessages().stream().distinct().collect(Collectors.toList()));
    }
}
