/*
 * Receives Firebase data messages and turns each into a system notification chosen by its
 * notification_for value: 3 gives a title-only match buzz notice, 4 gives a dashboard notice that
 * opens MainActivity, and any other value gives a match notice with title and sub title. Both
 * match kinds open ActivityMatchDetail with title, description and match id extras. Each display
 * method caches the NotificationManager on first use. On Android O and later it makes sure its
 * channel exists and posts with id 0; below O it posts with id 1251. With these fixed ids, each
 * new notification replaces the previous one, whatever its kind.
 */
package com.pp11.prediction.FirebaseDetails;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.pp11.prediction.Activity.ActivityMatchDetail;
import com.pp11.prediction.Activity.MainActivity;
import com.pp11.prediction.R;

import java.util.Map;

public class MyAndroidFirebaseMsgService extends FirebaseMessagingService {

    /**
     * Holds the data map of the latest message. Each call overwrites it, as it does the title and
     * id fields below, so these fields reflect only the most recent message.
     */
    Map<String, String> data;
    /**
     * Filled on first use by whichever display method runs first, and reused afterwards.
     */
    private NotificationManager notifManager;
    private LocalBroadcastManager broadcaster;
    private String match_idMatchBuzz, titleMatchBuzz, messageMatchBuzz;
    private NotificationChannel mChannel;
    private String match_idMatch, titleMatch, messageMatch, notification_for;
    private String DashTitle, DashDescri,descDash,titleDash;
    private String MatchImageMatch;

    @Override
    public void onCreate() {
        broadcaster = LocalBroadcastManager.getInstance(this);

    }

    /**
     * A message with an empty or null data map posts nothing. The title, id and description values
     * passed on may be null when their keys are missing.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        data = remoteMessage.getData();
        if (data != null && data.size() > 0) {

            // A missing "notification_for" key gives null, which takes the default match layout.
            notification_for = data.get("notification_for");

            // Example: a data map with notification_for "3", notification_title "Goal" and
            // match_id "42" takes this branch. It shows the title Goal and opens the match screen
            // with match_id 42 and an empty description.
            if ("3".equals(notification_for)) {

                titleMatchBuzz = data.get("notification_title");
                match_idMatchBuzz = data.get("match_id");


                if (remoteMessage.getData().size() > 0) {
                    try {
                        // An exception while building the notification is logged, and that
                        // message shows nothing.
                        displayCustomNotificationForMatchBuzz(titleMatchBuzz, match_idMatchBuzz);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


            } else if ("4".equals(notification_for)) {

                // Only notification_title and notification_desc are read here; any match_id in the
                // message is ignored.
                titleDash = data.get("notification_title");
                descDash = data.get("notification_desc");


                if (remoteMessage.getData().size() > 0) {
                    try {
                        displayCustomNotificationForDash(titleDash, descDash);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            } else {

                // Values such as 1, 2 or 5 all land here. notification_sub_title becomes both the
                // visible text and the description extra.
                titleMatch = data.get("notification_title");
                messageMatch = data.get("notification_sub_title");
                match_idMatch = data.get("match_id");


                if (remoteMessage.getData().size() > 0) {
                    try {
                        displayCustomNotificationForMatch(titleMatch, messageMatch, match_idMatch);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        }
    }


    /**
     * Builds the general match notification. On O and later the tap intent carries five extras, is
     * wrapped with request code 1251, and is posted with id 0. Below O the same extras go on an
     * intent whose only flag is CLEAR_TOP, and the notification is posted with id 1251.
     */
    private void displayCustomNotificationForMatch(final String matchTitle, String matchMessage, String match_id) {

        // getSystemService is called once per service instance; later calls from any display
        // method reuse the cached manager.
        if (notifManager == null) {
            notifManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            Intent notificationIntent = new Intent(this, ActivityMatchDetail.class);
            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);


            int importance = NotificationManager.IMPORTANCE_HIGH;

            // Each display method creates the channel its builder names when the manager lacks
            // it, whichever type came first.
            if (notifManager.getNotificationChannel(getString(R.string.default_notification_channel_id)) == null) {
                mChannel = new NotificationChannel(getString(R.string.default_notification_channel_id), getString(R.string.channel_match), importance);
                // The description is set only when the channel is first created, so it keeps the
                // text of that first message. Later messages do not change it.
                mChannel.setDescription(matchMessage);
                mChannel.enableVibration(true);

                notifManager.createNotificationChannel(mChannel);
            }

            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, getString(R.string.default_notification_channel_id));

            notificationIntent.putExtra("title", matchTitle);
            notificationIntent.putExtra("description", matchMessage);
            notificationIntent.putExtra("match_id", match_id);
            notificationIntent.putExtra("ComesFromNotiDetail", "Noti");
            notificationIntent.putExtra("clickFrom", "NOTI");

            // setFlags replaces the flags added earlier. The new set still has CLEAR_TOP and adds
            // SINGLE_TOP, so a match detail screen already on top receives the intent through
            // onNewIntent rather than being recreated.
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // FLAG_UPDATE_CURRENT puts this message's extras into the PendingIntent that Android
            // matches by intent and request code, so the notification opens its own match.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 1251, notificationIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

            mBuilder.setContentTitle(matchTitle)
                    .setSmallIcon(getNotificationIcon())
                    .setContentText(matchMessage)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setAutoCancel(true)
                    .setLargeIcon(BitmapFactory.decodeResource(this.getResources(),
                            R.mipmap.ic_launcher))
                    .setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
                    .setContentIntent(pendingIntent)
                    .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

            Notification notification = mBuilder.build();
            // Id 0 is shared by all three kinds on O and later. For example, a 3 message arriving
            // after an ordinary match message leaves only the buzz notice visible.
            notifManager.notify(0, notification);

        } else {
            // Below O no channel is needed. This intent has CLEAR_TOP but not SINGLE_TOP, unlike
            // the O branch.
            Intent intent = new Intent(this, ActivityMatchDetail.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("title", matchTitle);
            intent.putExtra("description", matchMessage);
            intent.putExtra("match_id", match_id);
            intent.putExtra("clickFrom", "NOTI");
            intent.putExtra("ComesFromNotiDetail", "Noti");
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 1251, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            // The channel-less builder constructor fits versions below O. BigTextStyle shows the
            // full sub title when the notification is expanded.
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this).setContentTitle(matchTitle)
                    .setContentText(matchMessage)
                    .setAutoCancel(true)
                    .setColor(ContextCompat.getColor(getBaseContext(), R.color.colorPrimary))
                    .setSound(defaultSoundUri)
                    .setSmallIcon(getNotificationIcon())
                    .setContentIntent(pendingIntent)
                    .setStyle(new NotificationCompat.BigTextStyle().setBigContentTitle(matchTitle).bigText(matchMessage));

            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            // This branch posts with id 1251 for every kind, so here too the latest notification
            // replaces the previous one.
            notificationManager.notify(1251, notificationBuilder.build());
        }

    }

    /**
     * Builds the buzz notification. It uses the same target and extras as the match one, but with
     * an empty description and no content text, so on O and later only the title is shown.
     */
    private void displayCustomNotificationForMatchBuzz(final String matchTitle, String match_id) {

        if (notifManager == null) {
            notifManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            Intent notificationIntent = new Intent(this, ActivityMatchDetail.class);
            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);


            int importance = NotificationManager.IMPORTANCE_HIGH;

            // Uses the same channel id as the match notification. When this method creates the
            // channel first, the channel gets no description.
            if (notifManager.getNotificationChannel(getString(R.string.default_notification_channel_id)) == null) {
                mChannel = new NotificationChannel(getString(R.string.default_notification_channel_id), getString(R.string.channel_match), importance);
                mChannel.enableVibration(true);

                notifManager.createNotificationChannel(mChannel);
            }

            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, getString(R.string.default_notification_channel_id));

            notificationIntent.putExtra("title", matchTitle);
            notificationIntent.putExtra("description", "");
            notificationIntent.putExtra("match_id", match_id);
            notificationIntent.putExtra("ComesFromNotiDetail", "Noti");
            notificationIntent.putExtra("clickFrom", "NOTI");

            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 1251, notificationIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

            mBuilder.setContentTitle(matchTitle)
                    .setSmallIcon(getNotificationIcon())
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setAutoCancel(true)
                    .setLargeIcon(BitmapFactory.decodeResource(this.getResources(),
                            R.mipmap.ic_launcher))
                    .setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
                    .setContentIntent(pendingIntent)
                    .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

            Notification notification = mBuilder.build();
            notifManager.notify(0, notification);

        } else {
            // Mirrors the extras of the O branch, with CLEAR_TOP as the only flag.
            Intent intent = new Intent(this, ActivityMatchDetail.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("title", matchTitle);
            intent.putExtra("description", "");
            intent.putExtra("match_id", match_id);
            intent.putExtra("ComesFromNotiDetail", "Noti");
            intent.putExtra("clickFrom", "NOTI");
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 1251, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this).setContentTitle(matchTitle)
                    .setAutoCancel(true)
                    .setColor(ContextCompat.getColor(getBaseContext(), R.color.colorPrimary))
                    .setSound(defaultSoundUri)
                    .setSmallIcon(getNotificationIcon())
                    .setContentIntent(pendingIntent)
                    .setStyle(new NotificationCompat.BigTextStyle().setBigContentTitle(matchTitle).bigText(messageMatchBuzz));

            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            notificationManager.notify(1251, notificationBuilder.build());
        }

    }

    /**
     * Builds the dashboard notification, which opens MainActivity with no extras. The arguments
     * are copied into the DashTitle and DashDescri fields first, and those fields supply the
     * title, text and channel description. The pre-O big-text style reads the arguments directly,
     * which hold the same values.
     */
    private void displayCustomNotificationForDash(String dashTitle, String dashDescription) {

        DashTitle = dashTitle;
        DashDescri = dashDescription;

        if (notifManager == null) {
            notifManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            Intent notificationIntent = new Intent(this, MainActivity.class);
            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);


            int importance = NotificationManager.IMPORTANCE_HIGH;

            // This method names a separate news channel id, created here when the manager lacks
            // it, even after a match notification made the match channel.
            if (notifManager.getNotificationChannel(getString(R.string.default_notification_channel_id_news)) == null) {
                mChannel = new NotificationChannel(getString(R.string.default_notification_channel_id_news), getString(R.string.channel_name), importance);
                mChannel.setDescription(DashDescri);
                mChannel.enableVibration(true);

                notifManager.createNotificationChannel(mChannel);
            }

            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, getString(R.string.default_notification_channel_id_news));


            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // With no extras there is nothing to update, so only FLAG_ONE_SHOT is used. Request
            // code 1251 matches the match ones, but the MainActivity target keeps this
            // PendingIntent distinct from theirs.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 1251, notificationIntent, PendingIntent.FLAG_ONE_SHOT);

            mBuilder.setContentTitle(DashTitle)
                    .setSmallIcon(getNotificationIcon())
                    .setContentText(DashDescri)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setAutoCancel(true)
                    .setLargeIcon(BitmapFactory.decodeResource(this.getResources(),
                            R.mipmap.ic_launcher))
                    .setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
                    .setContentIntent(pendingIntent)
                    .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

            Notification notification = mBuilder.build();
            // Posting with id 0 replaces any match or buzz notification still shown, and the
            // reverse holds as well.
            notifManager.notify(0, notification);

        } else {
            // Below O the intent keeps only CLEAR_TOP and carries no extras.
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            PendingIntent pendingIntent = PendingIntent.getActivity(this, 1251, intent, PendingIntent.FLAG_ONE_SHOT);
            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this).setContentTitle(DashTitle)
                    .setContentText(DashDescri)
                    .setAutoCancel(true)
                    .setColor(ContextCompat.getColor(getBaseContext(), R.color.colorPrimary))
                    .setSound(defaultSoundUri)
                    .setSmallIcon(getNotificationIcon())
                    .setContentIntent(pendingIntent)
                    .setStyle(new NotificationCompat.BigTextStyle().setBigContentTitle(dashTitle).bigText(dashDescription));

            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            notificationManager.notify(1251, notificationBuilder.build());
        }

    }

    /**
     * Returns R.mipmap.ic_launcher on every version, since both branches of the LOLLIPOP check
     * select the same resource.
     */
    private int getNotificationIcon() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            return R.mipmap.ic_launcher;
        }
        return R.mipmap.ic_launcher;
    }

}
