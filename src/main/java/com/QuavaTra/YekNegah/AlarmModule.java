/*
 * Exposes to React Native JavaScript methods that schedule exact alarm-clock broadcasts to
 * AlarmReceiver, cancel them, and post high-priority notifications. Each string id is turned into
 * the number Math.abs(id.hashCode()). That number is the PendingIntent request code and, where
 * these methods post or cancel, the notification id, so the cancel methods can rebuild the same
 * broadcast and clear the matching notification. Request codes from setAlarm, except for ids "0"
 * to "5", are kept in alarmIds and saved to SharedPreferences as one comma-separated string. The
 * constructor reloads that string, so cancelAllAlarms also reaches alarms recorded by an earlier
 * module instance.
 */
package com.QuavaTra.YekNegah;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AlarmModule extends ReactContextBaseJavaModule {
    private static final String PREFS_NAME = "AlarmModulePrefs";
    private static final String ALARM_IDS_KEY = "alarmIds";
    /**
     * Request codes in the order they were added; setting the same id twice adds its code twice.
     * Every change is followed by saveAlarmIdsToPrefs.
     */
    private List<Integer> alarmIds = new ArrayList<Integer>();
  @NonNull
  @Override
  public String getName() {
    return "AlarmModule";
  }
    public AlarmModule(ReactApplicationContext context) {
        super(context);
        loadAlarmIdsFromPrefs();
    }
    private void saveAlarmIdsToPrefs() {
        SharedPreferences prefs = getReactApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        StringBuilder alarmIdsString = new StringBuilder();
        for (int alarmId : alarmIds) {
            // Every code gets a trailing comma, including the last one, so codes 12 and 345 are
            // stored as "12,345,".
            alarmIdsString.append(alarmId).append(",");
        }
        editor.putString(ALARM_IDS_KEY, alarmIdsString.toString());
        editor.apply();
    }

    private void loadAlarmIdsFromPrefs() {
        ReactApplicationContext context = getReactApplicationContext();
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String alarmIdsString = prefs.getString(ALARM_IDS_KEY, "");
        // Splitting "12,345," gives ["12","345"] because trailing empty strings are dropped; an
        // unset key gives [""], which the isEmpty check skips, so the list stays empty.
        String[] alarmIdsArray = alarmIdsString.split(",");
        for (String alarmIdStr : alarmIdsArray) {
            if (!alarmIdStr.isEmpty()) {
                int alarmId = Integer.parseInt(alarmIdStr);
                alarmIds.add(alarmId);
            }
        }
    }

  @ReactMethod
  public void setAlarm(String nextDateMillis,String id,String info) {
    // setAlarm, cancelAdhan and sendAlarmNotification derive the number the same way, so one id
    // always maps to one request code and one notification id.
    int requestCode = Math.abs(id.hashCode());
    long nextDate = Long.parseLong(nextDateMillis);
    AlarmManager alarmManager = (AlarmManager) getReactApplicationContext().getSystemService(Context.ALARM_SERVICE);
    Intent intent = new Intent(getReactApplicationContext(), AlarmReceiver.class);
    // A PendingIntent is matched by component, action and request code, not by extras, so the
    // cancel methods can rebuild this broadcast without the extras.
    intent.setAction("com.QuavaTra.YekNegah.AlarmReceiver");
    intent.putExtra("EXTRA_ID", id);
    intent.putExtra("EXTRA_NEXTDT", nextDate);
    if (info != null) {
      intent.putExtra("EXTRA_TITLE", info);
    }
    // With FLAG_UPDATE_CURRENT, setting the same id again replaces the extras of the existing
    // PendingIntent; Android 12 (S) and later require a mutability flag, so IMMUTABLE is added
    // there.
    int flags = PendingIntent.FLAG_UPDATE_CURRENT;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
      flags |= PendingIntent.FLAG_IMMUTABLE;
    }
    PendingIntent pendingIntent = PendingIntent.getBroadcast(getReactApplicationContext(), requestCode, intent, flags);
    // Id "0" ignores nextDateMillis and fires at the next local midnight: a call at 15:30 on the
    // 10th is set to 00:00:00 on the 10th, then one day is added, giving 00:00:00 on the 11th.
    // EXTRA_NEXTDT still holds the value that was passed in.
    if(id.equals("0")){
      Calendar calendar = Calendar.getInstance();
      calendar.setTimeInMillis(System.currentTimeMillis());
      calendar.set(Calendar.HOUR_OF_DAY, 0);
      calendar.set(Calendar.MINUTE, 0);
      calendar.set(Calendar.SECOND, 0);
      calendar.add(Calendar.DAY_OF_MONTH, 1);
      nextDate = calendar.getTimeInMillis();
    }
    AlarmManager.AlarmClockInfo alarmClockInfo = new AlarmManager.AlarmClockInfo(nextDate, pendingIntent);
    alarmManager.setAlarmClock(alarmClockInfo, pendingIntent);
      // Ids "0" to "5" are not recorded, so cancelAllAlarms leaves them scheduled; they can be
      // removed one at a time through cancelAdhan.
      if(!id.matches("^[0-5]$")){
      Log.d("AlarmModule+++++++"," requestCode: "+requestCode);
      alarmIds.add(requestCode);
          saveAlarmIdsToPrefs();
      }
  }


  @ReactMethod
  public void cancelAllAlarms() {
    AlarmManager alarmManager = (AlarmManager) getReactApplicationContext().getSystemService(Context.ALARM_SERVICE);
    for (int requestCode : alarmIds) {
      Log.d("AlarmModule"," requestCode: "+requestCode);
      Intent intent = new Intent(getReactApplicationContext(), AlarmReceiver.class);
      intent.setAction("com.QuavaTra.YekNegah.AlarmReceiver");
      int flags = PendingIntent.FLAG_UPDATE_CURRENT;
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        flags |= PendingIntent.FLAG_IMMUTABLE;
      }
      PendingIntent pendingIntent = PendingIntent.getBroadcast(getReactApplicationContext(), requestCode, intent, flags);
      if (pendingIntent != null && alarmManager != null) {
        alarmManager.cancel(pendingIntent);
        // Also removes any notification posted under the same number, such as one from
        // sendAlarmNotification or from AlarmReceiver.
        NotificationManager notificationManager = (NotificationManager) getReactApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(requestCode);
        Log.d("AlarmModule", "Alarm cancelled for requestCode: "+requestCode);
      }else{
        Log.d("AlarmModule", "PendingIntent not found for requestCode: "+requestCode);
      }
    }
    // The list is cleared only after the loop, so it is not changed while being iterated; saving
    // then stores an empty string.
    alarmIds.clear();
    saveAlarmIdsToPrefs();
  }
  /**
   * Cancels one id's alarm and its notification in the same way as cancelAllAlarms, but leaves the
   * code in alarmIds.
   */
  @ReactMethod
  public void cancelAdhan(String id) {
    int requestCode = Math.abs(id.hashCode());
    AlarmManager alarmManager = (AlarmManager) getReactApplicationContext().getSystemService(Context.ALARM_SERVICE);
    Intent intent = new Intent(getReactApplicationContext(), AlarmReceiver.class);
    intent.setAction("com.QuavaTra.YekNegah.AlarmReceiver");
    int flags = PendingIntent.FLAG_UPDATE_CURRENT;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
      flags |= PendingIntent.FLAG_IMMUTABLE;
    }
    PendingIntent pendingIntent = PendingIntent.getBroadcast(getReactApplicationContext(), requestCode, intent, flags);
    if (pendingIntent != null && alarmManager != null) {
      alarmManager.cancel(pendingIntent);
      NotificationManager notificationManager = (NotificationManager) getReactApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
      notificationManager.cancel(requestCode);
    }
  }
    /**
     * Unlike the other methods, this one posts under Integer.parseInt(id), so id must be a decimal
     * integer, or notify is never reached and NumberFormatException is thrown.
     */
    @ReactMethod
    public void triggerAlarm(String id, String startDate,String name) {
        NotificationManager notificationManager =
                (NotificationManager) getReactApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        String CHANNEL_ID = "com.QuavaTra.YekNegah" + id;
        String channelName = "com.QuavaTra.YekNegah" + "_YekNegah_Alarm";

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(
                    CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        // Start the main activity
        Intent fullScreenIntent = new Intent(Intent.ACTION_VIEW);
        fullScreenIntent.setData(Uri.parse("yeknegah://AlarmScreen?alarmId=" + id + "&startDate=" + startDate + "&title=" + name));
        fullScreenIntent.setPackage(getReactApplicationContext().getPackageName());
        // NEW_TASK is needed because the activity is started from the application context;
        // CLEAR_TASK clears the existing task first.
        fullScreenIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }

        // All calls share request code 0, but the data URI differs for each id, so the
        // PendingIntents of different alarms stay distinct.
        PendingIntent fullScreenPendingIntent = PendingIntent.getActivity(
                getReactApplicationContext(), 0, fullScreenIntent, flags
        );

        // Create notification builder
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getReactApplicationContext(), CHANNEL_ID)
                .setSmallIcon(R.drawable.yeknegah)
                .setContentTitle(name)
                .setContentText("Tap to open | کلیک کنید")
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setCategory(NotificationCompat.CATEGORY_CALL)
                .setAutoCancel(true)
                .setOngoing(true)  // Keeps the notification persisting
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setContentIntent(fullScreenPendingIntent);

        // A full-screen intent is set only from Android 10; on older versions the notification
        // opens the screen only when tapped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            builder.setFullScreenIntent(fullScreenPendingIntent, true);  // Open app fullscreen
        }

        // Show the notification
        notificationManager.notify(Integer.parseInt(id), builder.build());
    }


  /**
   * The notification id is Math.abs(id.hashCode()), the request code under which the cancel
   * methods remove it.
   */
  @ReactMethod
  public void sendAlarmNotification(String id, String name) {
    NotificationManager notificationManager =
            (NotificationManager) getReactApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
    String CHANNEL_ID = "com.QuavaTra.YekNegah" + id;
    String channelName = "com.QuavaTra.YekNegah" + "_YekNegah_Alarm";

    // Create notification channel for Android 8.0 and above
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      NotificationChannel notificationChannel = new NotificationChannel(
              CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_HIGH);
        notificationManager.createNotificationChannel(notificationChannel);
    }

    // Create and display the notification without tap action
    NotificationCompat.Builder builder = new NotificationCompat.Builder(getReactApplicationContext(), CHANNEL_ID)
            .setSmallIcon(R.drawable.yeknegah)
            .setContentTitle(name)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setCategory(NotificationCompat.CATEGORY_CALL)
            .setAutoCancel(false)  // User can still swipe to dismiss
            .setOngoing(false)     // Makes the notification non-dismissible if true
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
    notificationManager.notify(Math.abs(id.hashCode()), builder.build());
  }

}
