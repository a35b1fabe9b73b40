package com.QuavaTra.YekNegah;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;

import androidx.core.app.NotificationCompat;

import com.facebook.react.HeadlessJsTaskService;

/**
 * Receives the alarms scheduled by AlarmModule.setAlarm. It starts HeadlessService, and for ids
 * other than "0" it wakes the screen and opens or notifies an alarm screen.
 */
public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String id = intent.getStringExtra("EXTRA_ID");
        String info = intent.getStringExtra("EXTRA_TITLE");
        // -1 when absent. HeadlessService treats -1 as no date.
        long nextDate = intent.getLongExtra("EXTRA_NEXTDT", -1);
        // A missing id is treated as "0", which runs the headless task only and shows no screen.
        if (id == null) {
            id = "0";
        }
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock wakeLock = pm.newWakeLock(
                PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE,
                "AppName:WakeLock");
        Intent headlessIntent = new Intent(context, HeadlessService.class);
        headlessIntent.putExtra("EXTRA_ID", id);
        headlessIntent.putExtra("EXTRA_NEXTDT", nextDate);
        if (info != null) {
            headlessIntent.putExtra("EXTRA_TITLE", info);
        }
        // Keeps the CPU awake after onReceive returns, until the headless task starts.
        HeadlessJsTaskService.acquireWakeLockNow(context);
        // From Oreo, a background start needs startForegroundService.
        // HeadlessService.onStartCommand then calls startForeground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(headlessIntent);
        } else {
            context.startService(headlessIntent);
        }
        if (id.equals("0")) {
            return;
        }
        // Held while the alarm screen is raised and released at the end of onReceive;
        // ON_AFTER_RELEASE then keeps the screen on briefly. The 10-minute timeout is a backstop.
        wakeLock.acquire(10*60*1000L); // Wake lock for 10 minutes
        Intent tappingIntent = new Intent(Intent.ACTION_VIEW);
        // A missing title is sent as an empty one.
        String yeknegahLink = "yeknegah://AlarmScreen?alarmId=" + id + "&nextDate=" + nextDate + "&title=" + (info == null ? "" : info);
        String adhanLink = "yeknegah://AdhanScreen?alarmId=" + id;
        // Ids 1–5 open AdhanScreen. All other ids open AlarmScreen.
        String url = id.matches("1|2|3|4|5") ? adhanLink : yeknegahLink;
        tappingIntent.setData(Uri.parse(url));
        tappingIntent.setPackage(context.getPackageName());
        tappingIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP |
                Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS |
                Intent.FLAG_ACTIVITY_NEW_TASK);
        // From Android 10 (Q), background activity starts are restricted, so a full-screen
        // notification is used instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            context.startActivity(tappingIntent);
        } else {
            showNotification(context, id, info, tappingIntent);
        }
        wakeLock.release();
    }
    /**
     * All alarms share one channel. The notification id Math.abs(id.hashCode()) equals
     * AlarmModule's request code, so its cancel methods remove this notification.
     */
    private void showNotification(Context context, String id, String info, Intent intent) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        String NOTIFICATION_CHANNEL_ID = "com.QuavaTra.YekNegah.ALARM_CHANNEL";
        String channelName = "YekNegah Alarm Channel";

        // Create notification channel for devices running Android 8.0 and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(
                    NOTIFICATION_CHANNEL_ID,
                    channelName,
                    NotificationManager.IMPORTANCE_HIGH  // Use IMPORTANCE_HIGH or MAX to ensure it's a full-screen notification
            );
            notificationChannel.setDescription("Notifications for YekNegah alarms");
            notificationManager.createNotificationChannel(notificationChannel);
        }

        // Create a PendingIntent for the full-screen action
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_MUTABLE;
        }
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, flags);

        // Build the notification using NotificationCompat with full-screen intent
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID)
                .setSmallIcon(R.drawable.yeknegah)
                .setContentTitle(info)
                .setContentText("Tap to open | کلیک کنید")
                .setPriority(NotificationCompat.PRIORITY_HIGH)  // Set the priority for important notification
                .setCategory(NotificationCompat.CATEGORY_CALL)  // Call-like behavior for heads-up display
                .setAutoCancel(true)  // Dismiss when tapped
                .setOngoing(true)     // Keeps it ongoing until the user interacts
                .setContentIntent(pendingIntent);  // Open the app when the notification is tapped

        // Set the full-screen intent for Android 10 (API 29) and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            builder.setFullScreenIntent(pendingIntent, true);  // Opens the activity in full screen (like a call)
        }

        // Show the notification
        notificationManager.notify(Math.abs(id.hashCode()), builder.build());
    }
}
