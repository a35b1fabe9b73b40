/*
 * Drives AlarmModule as JavaScript would and reads the results back through Robolectric's shadows
 * of AlarmManager, NotificationManager and PowerManager. Alarms are found by the EXTRA_ID saved in
 * each one's PendingIntent. fire replays AlarmManager's delivery: the receiver starts
 * HeadlessService, which is then run by hand so that the headless task it starts can be read back
 * from the React instance. A fired alarm's notification is looked up under the absolute hash of
 * its id. Ids 0 to 5 behave apart: 0 is moved to midnight, 5 opens the adhan screen, and 0, 1 and
 * 5 are left out of the alarmIds preference.
 */
package com.QuavaTra.YekNegah;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import com.facebook.react.HeadlessJsTaskService;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.jstasks.HeadlessJsTaskConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowPowerManager;

import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AlarmTest {
    /**
     * Fixed once at class load, so every test and assertion compares against the same value,
     * 3,600,000 ms after that moment.
     */
    private static final long IN_AN_HOUR = System.currentTimeMillis() + 3_600_000L;

    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    private final ShadowNotificationManager notifications =
            shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    /**
     * The module registered in the running React instance, which is the instance the JS side would
     * call.
     */
    private final AlarmModule alarmModule = JsSide.module("AlarmModule");

    /**
     * Scans every scheduled alarm and matches on the EXTRA_ID text in its PendingIntent. It
     * returns null when none matches, which is how the tests show a cancel worked. If two alarms
     * share an id, the first listed is returned.
     */
    private ShadowAlarmManager.ScheduledAlarm alarmFor(String id) {
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            if (id.equals(shadowOf(alarm.operation).getSavedIntent().getStringExtra("EXTRA_ID"))) {
                return alarm;
            }
        }
        return null;
    }

    /** Fires the alarm as AlarmManager does, then runs the HeadlessService that it started. */
    private HeadlessJsTaskConfig fire(String id) {
        // fireAlarm delivers the PendingIntent to the receiver, and idling the main looper lets
        // that broadcast run before the started service is read.
        alarms.fireAlarm(alarmFor(id));
        ShadowLooper.idleMainLooper();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(HeadlessService.class.getName(), started.getComponent().getClassName());
        // Robolectric does not run started services by itself, so the intent is taken through
        // create and one startCommand. The service must then have posted a foreground notification
        // with a small icon.
        ServiceController<HeadlessService> service = Robolectric.buildService(HeadlessService.class, started).create().startCommand(0, 1);
        assertNotNull(shadowOf(service.get()).getLastForegroundNotification().getSmallIcon());
        // The newest task is the one this fire caused, as long as the caller reads it straight
        // after firing.
        List<HeadlessJsTaskConfig> tasks = JsSide.reactInstance().getStartedTasks();
        return tasks.get(tasks.size() - 1);
    }

    /**
     * The screen wake lock that the last fired alarm made. The CPU wake lock that the receiver asks
     * React Native for is taken first, so that it is not the latest one.
     */
    private static PowerManager.WakeLock screenWakeLock() {
        PowerManager.WakeLock wakeLock = ShadowPowerManager.getLatestWakeLock();
        // Checking the tag makes a different latest lock fail here instead of giving a wrong
        // count.
        assertEquals("AppName:WakeLock", shadowOf(wakeLock).getTag());
        return wakeLock;
    }

    private String tapLink(int notificationId) {
        // Reads the deep link saved in the notification's tap intent; this throws if no
        // notification has that id.
        return shadowOf(notifications.getNotification(notificationId).contentIntent).getSavedIntent().getDataString();
    }

    @Test
    public void setAlarmSchedulesAnAlarmClockToTheReceiver() {
        // The trigger time goes in as decimal text and the id as text.
        alarmModule.setAlarm(String.valueOf(IN_AN_HOUR), "42", "Meeting");

        ShadowAlarmManager.ScheduledAlarm alarm = alarmFor("42");
        assertEquals(IN_AN_HOUR, alarm.getTriggerAtMs());
        assertNotNull(alarm.getAlarmClockInfo());
        Intent intent = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(AlarmReceiver.class.getName(), intent.getComponent().getClassName());
        assertEquals(IN_AN_HOUR, intent.getLongExtra("EXTRA_NEXTDT", -1));
        assertEquals("Meeting", intent.getStringExtra("EXTRA_TITLE"));
    }

    @Test
    public void idZeroFiresAtTheNextLocalMidnight() {
        long before = System.currentTimeMillis();
        alarmModule.setAlarm(String.valueOf(IN_AN_HOUR), "0", null);

        long trigger = alarmFor("0").getTriggerAtMs();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(trigger);
        // Each field is zero or more, so a sum of zero means hour, minute and second are all zero.
        // The second check puts the trigger after the call and no more than 24 hours plus a second
        // later.
        assertEquals(0, at.get(Calendar.HOUR_OF_DAY) + at.get(Calendar.MINUTE) + at.get(Calendar.SECOND));
        assertTrue(trigger > before && trigger <= before + 24 * 3_600_000L + 1000);
    }

    @Test
    public void onlyIdsOutsideZeroToFiveAreKeptAndSurviveANewModule() {
        // "05" is kept even though its number is 5, so the 0 to 5 range is matched on the id text,
        // not on its number.
        for (String id : new String[]{"0", "1", "5", "6", "05", "birthday"}) {
            alarmModule.setAlarm(String.valueOf(IN_AN_HOUR), id, "x");
        }
        // The preference holds the absolute hash codes of the kept ids, in the order they were
        // set, each followed by a comma.
        assertEquals(Math.abs("6".hashCode()) + "," + Math.abs("05".hashCode()) + "," + Math.abs("birthday".hashCode()) + ",",
                app.getSharedPreferences("AlarmModulePrefs", Context.MODE_PRIVATE).getString("alarmIds", null));

        // A new module, as after a restart of the app, cancels what the old one kept.
        new AlarmModule(JsSide.reactInstance().getCurrentReactContext()).cancelAllAlarms();
        // A fresh module can cancel only from the stored hashes, so the kept ids lose their alarms
        // while id 5, never stored, keeps its alarm.
        assertNull(alarmFor("6"));
        assertNull(alarmFor("birthday"));
        assertNotNull(alarmFor("5"));
    }

    @Test
    public void cancelAllAlarmsCancelsKeptAlarmsAndTheirNotifications() {
        alarmModule.setAlarm(String.valueOf(IN_AN_HOUR), "12", "Call");
        alarmModule.setAlarm(String.valueOf(IN_AN_HOUR + 1000), "40", "Gym");
        alarmModule.setAlarm(String.valueOf(IN_AN_HOUR), "3", null);
        // Firing 12 posts its notification, which cancelAllAlarms must remove together with the
        // pending alarm for 40.
        fire("12");
        assertNotNull(notifications.getNotification(Math.abs("12".hashCode())));

        alarmModule.cancelAllAlarms();

        assertNull(notifications.getNotification(Math.abs("12".hashCode())));
        assertNull(alarmFor("40"));
        // Id 3 was never kept, so cancelAllAlarms leaves it alone. The kept list is emptied to an
        // empty string rather than removed.
        assertNotNull(alarmFor("3"));
        assertEquals("", app.getSharedPreferences("AlarmModulePrefs", Context.MODE_PRIVATE).getString("alarmIds", null));
    }

    @Test
    public void cancelAdhanCancelsThatAlarmAndItsNotification() {
        alarmModule.setAlarm(String.valueOf(IN_AN_HOUR), "3", null);
        fire("3");
        // Setting id 3 again a day later leaves both a pending alarm and a posted notification for
        // the same id, so cancelAdhan has to clear both.
        alarmModule.setAlarm(String.valueOf(IN_AN_HOUR + 86_400_000L), "3", null);
        alarmModule.setAlarm(String.valueOf(IN_AN_HOUR), "4", null);
        assertNotNull(notifications.getNotification(Math.abs("3".hashCode())));

        alarmModule.cancelAdhan("3");

        assertNull(alarmFor("3"));
        assertNull(notifications.getNotification(Math.abs("3".hashCode())));
        // cancelAdhan touches only the id it is given.
        assertNotNull(alarmFor("4"));
    }

    @Test
    public void triggerAlarmPostsAFullScreenNotificationToTheAlarmScreen() {
        // triggerAlarm posts under the id's own number, 17, not under its hash. The same link
        // serves as both the full-screen intent and the tap action.
        alarmModule.triggerAlarm("17", "1765900000000", "Wake");

        Notification notification = notifications.getNotification(17);
        assertEquals("Wake", notification.extras.getString(Notification.EXTRA_TITLE));
        PendingIntent fullScreen = notification.fullScreenIntent;
        assertTrue(shadowOf(fullScreen).isActivity());
        assertEquals("yeknegah://AlarmScreen?alarmId=17&startDate=1765900000000&title=Wake",
                shadowOf(fullScreen).getSavedIntent().getDataString());
        assertEquals(fullScreen, notification.contentIntent);
    }

    @Test
    public void sendAlarmNotificationPostsANotificationWithNoTapAction() {
        alarmModule.sendAlarmNotification("9", "Reminder");

        // Posted under the plain hash code rather than its absolute value. For "9" the two agree,
        // since its hash, 57, is positive.
        Notification notification = notifications.getNotification("9".hashCode());
        assertEquals("Reminder", notification.extras.getString(Notification.EXTRA_TITLE));
        assertNull(notification.contentIntent);
    }

    @Test
    public void aFiredAlarmStartsTheBackgroundTaskAndOpensTheAlarmScreen() {
        alarmModule.setAlarm(String.valueOf(IN_AN_HOUR), "42", "Meeting");
        // Acquiring the headless-task wake lock before firing keeps the receiver's own request for
        // it from becoming the latest lock.
        HeadlessJsTaskService.acquireWakeLockNow(app);

        HeadlessJsTaskConfig task = fire("42");
        // Held once and already released by the time the task is read.
        assertEquals(1, shadowOf(screenWakeLock()).getTimesHeld());
        assertFalse(screenWakeLock().isHeld());

        assertEquals("BackgroundTask", task.getTaskKey());
        ReadableMap data = task.getData();
        assertEquals("42", data.getString("id"));
        // startMillis crosses the bridge as a double. Casting back to long is exact for
        // millisecond times, which are far below 2^53.
        assertEquals(IN_AN_HOUR, (long) data.getDouble("startMillis"));
        assertEquals("Meeting", data.getString("title"));
        // A fired alarm's tap link carries nextDate, whereas triggerAlarm's link carries
        // startDate.
        assertEquals("yeknegah://AlarmScreen?alarmId=42&nextDate=" + IN_AN_HOUR + "&title=Meeting",
                tapLink(Math.abs("42".hashCode())));
    }

    @Test
    public void adhanIdsOpenTheAdhanScreenAndIdZeroOpensNothing() {
        alarmModule.setAlarm(String.valueOf(IN_AN_HOUR), "5", null);
        alarmModule.setAlarm(String.valueOf(IN_AN_HOUR), "0", null);
        HeadlessJsTaskService.acquireWakeLockNow(app);

        fire("5");
        // Id 5 opens AdhanScreen with only the id: no date and no title.
        assertEquals("yeknegah://AdhanScreen?alarmId=5", tapLink(Math.abs("5".hashCode())));

        HeadlessJsTaskConfig midnight = fire("0");
        assertEquals("0", midnight.getData().getString("id"));
        // Id 0 still starts the background task, but the latest screen lock was never held and no
        // notification is posted.
        assertEquals(0, shadowOf(screenWakeLock()).getTimesHeld());
        assertNull(notifications.getNotification(Math.abs("0".hashCode())));
    }
}
