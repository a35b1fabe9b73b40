/*
 * Foreground service, started by AlarmReceiver, that runs the JavaScript headless task
 * "BackgroundTask". On API 26 and later, onStartCommand first posts its own notification and calls
 * startForeground, then hands over to the base class, which reads the task from getTaskConfig.
 * getTaskConfig copies the alarm extras into the task's data.
 */
package com.QuavaTra.YekNegah;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.facebook.react.HeadlessJsTaskService;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.jstasks.HeadlessJsTaskConfig;

import javax.annotation.Nullable;

public class HeadlessService extends HeadlessJsTaskService {
    @Nullable
    @Override
    protected HeadlessJsTaskConfig getTaskConfig(Intent intent) {
        String id = intent.getStringExtra("EXTRA_ID");
        String info = intent.getStringExtra("EXTRA_TITLE");
        long nextDate = intent.getLongExtra("EXTRA_NEXTDT", -1);
        WritableMap dataMap = Arguments.createMap();
        if (id != null) {
            dataMap.putString("id", id);
        }
        // -1 is the default for a missing extra, and the title is sent only together with
        // startMillis.
        if (nextDate != -1) {
            // Stored as a double because WritableMap has no long type.
            dataMap.putDouble("startMillis", nextDate);
            if (info != null) {
                dataMap.putString("title", info);
            }
        }
        // The key must match the task registered in JavaScript; 5000 ms is the timeout, and true
        // lets the task run while the app is in the foreground.
        return new HeadlessJsTaskConfig(
                "BackgroundTask",
                dataMap,
                5000,
                true);
    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "headless_service_channel";
            String channelName = "Headless Service Channel";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, importance);
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(notificationChannel);
            Notification notification = new NotificationCompat.Builder(this, channelId)
                    .setSmallIcon(R.drawable.yeknegah)
                    .setContentTitle("Headless Service")
                    .setContentText("Running in the background")
                    .build();
            // A service started with startForegroundService must call startForeground soon after
            // starting.
            startForeground(1, notification);
        }
        return super.onStartCommand(intent, flags, startId);
    }
}
