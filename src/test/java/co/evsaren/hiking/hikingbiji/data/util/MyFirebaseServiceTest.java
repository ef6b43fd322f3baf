/*
 * Builds a RemoteMessage from a Bundle of push keys and passes it to
 * MyFirebaseService.onMessageReceived, then checks the notification the service posts. Its title
 * must come from the message title, and tapping it must fire a VIEW intent for the message's link
 * extra.
 */
package co.evsaren.hiking.hikingbiji.data.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.StandInServer;

/** A push message handed to the service the way the push host does posts a notification that opens its link. */
@RunWith(RobolectricTestRunner.class)
public class MyFirebaseServiceTest {

    @BeforeClass
    public static void startServer() {
        StandInServer.start();
    }

    @Test
    public void pushMessagePostsANotificationThatOpensItsLink() {
        Bundle message = new Bundle();
        message.putString("gcm.n.e", "1");
        message.putString("gcm.n.title", "Trail closed");
        message.putString("gcm.n.body", "Pine Ridge Trail is closed after the landslide");
        message.putString("link", "https://trails.example/news/42");
        // create() runs onCreate before the message is handled.
        Robolectric.buildService(MyFirebaseService.class).create().get().onMessageReceived(new RemoteMessage(message));

        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Throws if nothing was posted; only the first notification is checked.
        Notification posted = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("Trail closed", shadowOf(posted).getContentTitle().toString());
        // getSavedIntent unwraps the PendingIntent into the Intent it would fire.
        Intent tap = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, tap.getAction());
        assertEquals("https://trails.example/news/42", tap.getDataString());
    }
}
