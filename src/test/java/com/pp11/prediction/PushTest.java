/*
 * Delivers Firebase messaging intents to the app's own service and checks the notifications it
 * posts and the intents their taps carry. deliver resolves the service declared for the intent's
 * action in the app's package, then builds and starts it. post wraps message, which turns
 * alternating key and value strings into extras, and returns the notification manager's recorded
 * notifications. tap reads the intent saved in a notification's content PendingIntent. Tests cover
 * each notification_for value used, a message with none, the two channels, an empty message and a
 * token refresh.
 */
package com.pp11.prediction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.google.firebase.iid.FirebaseInstanceId;
import com.pp11.prediction.Activity.ActivityMatchDetail;
import com.pp11.prediction.Activity.MainActivity;
import com.pp11.prediction.FirebaseDetails.MyAndroidFirebaseMsgService;
import com.pp11.prediction.util.AppPreference;
import com.pp11.prediction.util.Pref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /** Finds the app's service for the action, as the push service does, and starts it with the intent. */
    static void deliver(Intent intent) throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        // setPackage limits resolution to this app. The assertion fails if the manifest declares
        // no service for the action.
        ResolveInfo service = app.getPackageManager().resolveService(intent.setPackage(app.getPackageName()), 0);
        assertNotNull(service);
        // The service class comes from the resolved name, so whichever service the manifest lists
        // for the action is the one tested.
        Class<? extends Service> type = Class.forName(service.serviceInfo.name).asSubclass(Service.class);
        // startCommand passes flags 0 and start id 1, as a first start would.
        Robolectric.buildService(type, intent).create().startCommand(0, 1);
    }

    static Intent message(String... data) {
        Intent message = new Intent("com.google.firebase.MESSAGING_EVENT");
        // Arguments are read in pairs. message("match_id", "101") gives one extra, match_id =
        // "101", and an odd count reads past the array's end on the last key.
        for (int i = 0; i < data.length; i += 2) {
            message.putExtra(data[i], data[i + 1]);
        }
        return message;
    }

    static NotificationManager manager() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    static List<Notification> post(String... data) throws ClassNotFoundException {
        deliver(message(data));
        return shadowOf(manager()).getAllNotifications();
    }

    static Intent tap(Notification notification) {
        // Robolectric's PendingIntent shadow keeps the intent the pending intent was made from.
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    @Test
    public void aMatchMessageOpensItsMatch() throws ClassNotFoundException {
        Notification posted = post("notification_for", "1", "notification_title", "Toss done",
                "notification_sub_title", "Mumbai bat first", "match_id", "101").get(0);
        assertEquals("Toss done", shadowOf(posted).getContentTitle().toString());
        assertEquals("Mumbai bat first", shadowOf(posted).getContentText().toString());
        // Match messages post on match_channel.
        assertEquals("match_channel", posted.getChannelId());
        Intent open = tap(posted);
        assertEquals(ActivityMatchDetail.class.getName(), open.getComponent().getClassName());
        assertEquals("101", open.getStringExtra("match_id"));
        assertEquals("Noti", open.getStringExtra("ComesFromNotiDetail"));
        // The sub-title becomes both the notification text and the description extra on the tap
        // intent.
        assertEquals("Mumbai bat first", open.getStringExtra("description"));
    }

    @Test
    public void aMessageWithNoTypeTakesTheMatchLayout() throws ClassNotFoundException {
        // Without notification_for, the message is still shown with its sub-title and opens match
        // 103.
        Notification posted = post("notification_title", "Toss done", "notification_sub_title", "Pune bowl", "match_id", "103").get(0);
        assertEquals("Pune bowl", shadowOf(posted).getContentText().toString());
        assertEquals("103", tap(posted).getStringExtra("match_id"));
    }

    @Test
    public void aMatchBuzzOpensItsMatchWithNoDescription() throws ClassNotFoundException {
        Notification posted = post("notification_for", "3", "notification_title", "Team news", "match_id", "102").get(0);
        assertEquals("Team news", shadowOf(posted).getContentTitle().toString());
        Intent open = tap(posted);
        assertEquals(ActivityMatchDetail.class.getName(), open.getComponent().getClassName());
        assertEquals("102", open.getStringExtra("match_id"));
        // A type 3 message carries an empty description extra.
        assertEquals("", open.getStringExtra("description"));
    }

    @Test
    public void theLaterMatchNotificationOpensItsOwnMatch() throws ClassNotFoundException {
        post("notification_for", "2", "notification_title", "Toss done", "notification_sub_title", "Delhi bowl", "match_id", "7001");
        // get(0) must be the Team news notification, and its tap must carry 7002, not the earlier
        // message's 7001.
        Notification posted = post("notification_for", "3", "notification_title", "Team news", "match_id", "7002").get(0);
        assertEquals("Team news", shadowOf(posted).getContentTitle().toString());
        assertEquals("7002", tap(posted).getStringExtra("match_id"));
    }

    @Test
    public void newsOpensTheApp() throws ClassNotFoundException {
        Notification posted = post("notification_for", "4", "notification_title", "Prime offer", "notification_desc", "Half price today").get(0);
        assertEquals("Half price today", shadowOf(posted).getContentText().toString());
        // News messages use notification_desc as their text, post on news_channel and open
        // MainActivity.
        assertEquals("news_channel", posted.getChannelId());
        assertEquals(MainActivity.class.getName(), tap(posted).getComponent().getClassName());
    }

    @Test
    public void newsAfterAMatchMessageHasItsChannel() {
        // One service instance gets both messages, with start ids 1 and 2. Both channels must
        // exist afterwards.
        ServiceController<MyAndroidFirebaseMsgService> service = Robolectric.buildService(MyAndroidFirebaseMsgService.class,
                message("notification_for", "1", "notification_title", "Toss done", "match_id", "104")).create().startCommand(0, 1);
        service.withIntent(message("notification_for", "4", "notification_title", "Prime offer")).startCommand(0, 2);
        assertNotNull(manager().getNotificationChannel("match_channel"));
        assertNotNull(manager().getNotificationChannel("news_channel"));
    }

    @Test
    public void aMessageWithNoDataPostsNothing() throws ClassNotFoundException {
        // An intent with no extras posts no notification.
        assertTrue(post().isEmpty());
    }

    @Test
    public void aNewTokenIsStoredAndAnnounced() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        // The stored token starts as "old", so the assertion shows the refresh overwrote it.
        Pref.setValue(app, AppPreference.PREF_DEVICE_TOKEN, "old");
        deliver(new Intent("com.google.firebase.INSTANCE_ID_EVENT"));
        assertEquals(FirebaseInstanceId.getInstance().getToken(), Pref.getValue(app, AppPreference.PREF_DEVICE_TOKEN, ""));
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // Only the last broadcast is checked, and it must announce the fetched token.
        assertEquals("NOTIFICATION_GCM_TOKEN_FETCHED", sent.get(sent.size() - 1).getAction());
    }
}
