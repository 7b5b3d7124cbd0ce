package com.garvolin.connect.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.garvolin.connect.R;

/**
 * The notification of the background location service from Android 8 on, where a notification
 * needs a channel: the channel is created with the object.
 */
@RequiresApi(Build.VERSION_CODES.O)
public class NotificationUtils extends ContextWrapper {

    public static final String ANDROID_CHANNEL_ID = "com.garvolin.connect.location";

    public NotificationUtils(Context base) {
        super(base);
        NotificationChannel channel = new NotificationChannel(ANDROID_CHANNEL_ID,
                getString(R.string.LocatingInBg), NotificationManager.IMPORTANCE_DEFAULT);
        getSystemService(NotificationManager.class).createNotificationChannel(channel);
    }

    public Notification.Builder getAndroidChannelNotification(String title, String body) {
        return new Notification.Builder(getApplicationContext(), ANDROID_CHANNEL_ID)
                .setContentTitle(title)
                .setContentText(body)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setWhen(System.currentTimeMillis());
    }
}
