/*
 * Feeds FirebaseMessagingService.onMessageReceived a RemoteMessage built from a Bundle with icon,
 * Title, Subtitle and Link keys. It then reads the notification posted with id 1000 and the Intent
 * inside its PendingIntent. An empty Link makes the notification open SplashActivity; a URL makes
 * it an ACTION_VIEW of that URL.
 */
package calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.notofication;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Bundle;

import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity.SplashActivity;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class FirebaseMessagingServiceTest {

    /**
     * Registers media info for the default notification sound URI, as the shadow media player
     * needs info for any data source it is given.
     */
    @Before
    public void setUp() {
        // the device's notification sound, which the service plays
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)), new ShadowMediaPlayer.MediaInfo());
    }

    private Notification receive(String link) {
        Bundle data = new Bundle();
        data.putString("icon", "icon");
        data.putString("Title", "Hello");
        data.putString("Subtitle", "A new feature");
        data.putString("Link", link);
        Robolectric.setupService(FirebaseMessagingService.class).onMessageReceived(new RemoteMessage(data));
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // 1000 is the id the tests expect the service to post under; any other id would give null
        // here.
        return shadowOf(manager).getNotification(1000);
    }

    @Test
    public void messageWithoutLinkOpensTheSplash() {
        Notification notification = receive("");
        assertEquals("Hello", shadowOf(notification).getContentTitle().toString());
        // getSavedIntent returns the Intent the PendingIntent wraps, so the tap target can be
        // checked without firing it.
        Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void messageWithLinkOpensIt() {
        Intent intent = shadowOf(receive("https://example.org/new").contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.org/new", intent.getDataString());
    }
}
