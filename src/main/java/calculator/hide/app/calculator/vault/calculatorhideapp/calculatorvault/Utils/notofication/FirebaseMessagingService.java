/*
 * Turns each incoming push message into a local notification. onMessageReceived hands the message
 * to showNotification, which plays the default notification sound, vibrates once, builds a
 * NotificationCompat notification from the message's data map and posts it. It reads the data keys
 * icon, Link, Title and Subtitle, and Link decides what a tap opens. Every message posts under the
 * same notification id, so a newer one replaces an earlier notification still showing.
 */
package calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.notofication;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;

import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity.SplashActivity;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.R;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.RemoteMessage;

import java.util.Objects;

public class FirebaseMessagingService extends com.google.firebase.messaging.FirebaseMessagingService {

    public NotificationManager mNotificationManager;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        showNotification(remoteMessage);
    }

    private void showNotification(RemoteMessage remoteMessage) {
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        Ringtone r = RingtoneManager.getRingtone(getApplicationContext(), defaultSoundUri);
        // The sound is played directly through a Ringtone, apart from the notification itself.
        // setLooping exists only from API 28, hence the version guard.
        r.play();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            r.setLooping(false);
        }

        long[] pattern = {100, 300, 300, 300};
        Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // The pattern is a delay followed by on and off durations in ms: wait 100, vibrate 300,
        // pause 300, vibrate 300. Repeat index -1 plays it once.
        v.vibrate(pattern, -1);

        String icon = (String) remoteMessage.getData().get("icon");
        int iconResId = getResources().getIdentifier(icon, "drawable", getPackageName());

        String NOTIFICATION_CHANNEL_ID = "CHANNEL_ID";

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);

        builder.setSmallIcon(iconResId);


        Intent intent = null;

        String link = (String) remoteMessage.getData().get("Link");
        // A message whose data has no Link throws NullPointerException here, after the sound and
        // vibration but before any notification is built.
        Objects.requireNonNull(link);
        // An empty Link opens the app's SplashActivity, and any other value is parsed as a URI and
        // opened with ACTION_VIEW.
        if (link.equals("")) {
            intent = new Intent(this, SplashActivity.class);

        } else {
            intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse((String) remoteMessage.getData().get("Link")));
        }


        PendingIntent pendingIntent = null;
        // Fixed request code 1 with FLAG_UPDATE_CURRENT, so a matching pending intent is updated,
        // not duplicated; FLAG_IMMUTABLE, as targets from API 31 need a mutability flag.
        pendingIntent = PendingIntent.getActivity(this, 1, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        builder.setContentTitle(remoteMessage.getData().get("Title"));
        builder.setSmallIcon(R.drawable.icon);
        builder.setContentText(remoteMessage.getData().get("Subtitle"));
        builder.setContentIntent(pendingIntent);
        builder.setAutoCancel(true);
        builder.setPriority(NotificationCompat.PRIORITY_MAX);

        int notificationId = 1000;

        mNotificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);

        // Notification channels exist only from API 26. Creating a channel whose id already exists
        // does not add a second one, so this can run for every message.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel notificationChannel = new NotificationChannel("Your_channel_id", "Channel human readable title", importance);
            mNotificationManager.createNotificationChannel(notificationChannel);
            builder.setChannelId("Your_channel_id");

        }

        mNotificationManager.notify(notificationId, builder.build());
    }

}
