/*
 * Drives the calendar widget through CalendarModule and the widget's broadcasts, reading back the
 * views Robolectric's AppWidgetManager holds for one placed widget. cacheMonth sends a month of
 * day maps as JS would, and caching redraws the widget. The tests then check the header, the
 * weekday row, the day rows, the colours and the event dots. Button presses go through the
 * widget's broadcast and start FetchCalendarTask headless tasks on WorkManager's threads. For that
 * reason WorkManager is reset before each test, and tasks are awaited by count with
 * JsSide.startedTasks.
 */
package com.QuavaTra.YekNegah.appWidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.QuavaTra.YekNegah.JsSide;
import com.QuavaTra.YekNegah.R;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.jstasks.HeadlessJsTaskConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CalendarWidgetTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
    private final CalendarModule calendarModule = JsSide.module("CalendarModule");
    /**
     * Each test instance places its own widget, whose views start from the widget_app_calendar
     * layout.
     */
    private final int widgetId = widgets.createWidget(CalendarAppWidget.class, R.layout.widget_app_calendar);

    @Before
    public void startWorkManagerAnew() throws ReflectiveOperationException {
        JsSide.dropWorkManager();
    }

    /**
     * Builds one day map in the shape the module reads: dayDiff is sent as text, and colors lists
     * the day's event colours.
     */
    private static WritableMap day(String number, int dayDiff, boolean isToday, boolean isHoliday, String... colors) {
        WritableMap day = Arguments.createMap();
        day.putString("dayNumber", number);
        day.putString("dayDiff", String.valueOf(dayDiff));
        day.putBoolean("isToday", isToday);
        day.putBoolean("isHoliday", isHoliday);
        WritableArray colorArray = Arguments.createArray();
        for (String color : colors) {
            colorArray.pushString(color);
        }
        day.putArray("colors", colorArray);
        return day;
    }

    /** Days 1 to count, today the 3rd, the 5th a holiday with events of seven colours. */
    private void cacheMonth(int count, boolean isToday, String widgetColor, String language) {
        WritableArray days = Arguments.createArray();
        for (int n = 1; n <= count; n++) {
            // Day 5 is the only holiday and the only day with events. Its dayDiff is 2, which is 5
            // minus today's 3. Every other day gets n - 3, so today gets 0.
            days.pushMap(n == 5 ? day("5", 2, false, true, "#ff0000", "#00ff00", "#0000ff", "#ffff00", "#00ffff", "#ff00ff", "#000000")
                    : day(String.valueOf(n), n - 3, n == 3, false));
        }
        calendarModule.cacheCalendarForWidget(days, "آذر ۱۴۰۵", "1405-09-01", isToday, widgetColor, language);
    }

    private View shown(int id) {
        return widgets.getViewFor(widgetId).findViewById(id);
    }

    private ViewGroup row(int index) {
        // wgLL holds the rows: row 0 is the weekday initials, and each later row is one week.
        return (ViewGroup) ((ViewGroup) shown(R.id.wgLL)).getChildAt(index);
    }

    private String rowText(int index) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < row(index).getChildCount(); i++) {
            // Each cell is a child view with its own txt text view, and the texts are joined with
            // single spaces.
            text.append(((TextView) row(index).getChildAt(i).findViewById(R.id.txt)).getText()).append(' ');
        }
        return text.toString().trim();
    }

    private static int background(View view) {
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    @Test
    public void cachedMonthRedrawsThePlacedWidget() {
        cacheMonth(10, true, "transparent", "fa");

        assertEquals("آذر ۱۴۰۵", ((TextView) shown(R.id.top_date)).getText().toString());
        assertEquals("ج پ چ س د ی ش", rowText(0));
        assertEquals("1 2 3 4 5 6 7", rowText(1));
        View today = row(1).getChildAt(2);
        assertEquals(R.drawable.circle_yellow, shadowOf(today.findViewById(R.id.txt).getBackground()).getCreatedFromResId());
        assertEquals(0x33cd5c5c, background(row(1).getChildAt(4)));
        // Today's number sits on a yellow circle and its cell is tinted 0x1ac0c0c0, while the
        // holiday cell is 0x33cd5c5c.
        assertEquals(0x1ac0c0c0, background(today));
        Bitmap dots = ((BitmapDrawable) ((ImageView) row(1).getChildAt(4).findViewById(R.id.event)).getDrawable()).getBitmap();
        assertEquals(Color.RED, dots.getPixel(6, 4));
        assertEquals(Color.CYAN, dots.getPixel(38, 4));
        // The first colour, red, is at x 6 and the fifth, cyan, is at x 38. The pixel at x 44,
        // past it, is transparent.
        assertEquals(Color.TRANSPARENT, dots.getPixel(44, 4));

        JsSide.RecordingPromise exists = new JsSide.RecordingPromise();
        calendarModule.doesWidgetExist(widgetId + 100, exists);
        // An id that was never placed resolves false.
        assertEquals(false, exists.resolved);
    }

    @Test
    public void daysFillRowsOfSevenWithAShortLastRow() {
        cacheMonth(10, true, "transparent", "fa");

        // Ten days fill one week of seven plus a row of three. With the weekday row, that makes
        // three rows.
        assertEquals(3, ((ViewGroup) shown(R.id.wgLL)).getChildCount());
        assertEquals("8 9 10", rowText(2));
    }

    @Test
    public void beforeAnyDataTheWidgetShowsTheDefaults() {
        assertEquals("xxxx", ((TextView) shown(R.id.top_date)).getText().toString());
        assertEquals(1, ((ViewGroup) shown(R.id.wgLL)).getChildCount());
        assertEquals(View.GONE, shown(R.id.widget_today).getVisibility());
        // Before any caching, the layout's defaults show: placeholder title, a single row, the
        // today button hidden and a 0x40000000 header.
        assertEquals(0x40000000, background(shown(R.id.header)));
    }

    @Test
    public void englishInitialsTheWhiteThemeAndTheTodayButton() {
        cacheMonth(7, false, "white", "en");

        assertEquals("S M T W T F S", rowText(0));
        // With isToday false, the today button is shown.
        assertEquals(View.VISIBLE, shown(R.id.widget_today).getVisibility());
        assertEquals(0xff149ffe, background(shown(R.id.header)));
        assertEquals(0x99ffffff, background(shown(R.id.wgLL)));
        // The white theme gives a solid 0xff149ffe header, a 0x99ffffff body and black day text.
        assertEquals(Color.BLACK, ((TextView) row(1).getChildAt(0).findViewById(R.id.txt)).getCurrentTextColor());
    }

    /** A button's broadcast, as its PendingIntent sends it. */
    private void press(String action) {
        // An explicit broadcast to the provider stands for the button's PendingIntent. The looper
        // is idled so that onReceive runs before this returns.
        app.sendBroadcast(new Intent(app, CalendarAppWidget.class).setAction(action));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void nextBackAndTodayStartTheFetchTaskWithTheCachedDate() throws InterruptedException {
        cacheMonth(7, false, "transparent", "fa");

        press(CalendarAppWidget.NEXT_CLICK);
        // Each press starts one FetchCalendarTask carrying the cached date. Nothing else starts
        // tasks here, so the nth press makes the nth task.
        assertEquals("Next", lastTask(1).getData().getString("action"));
        press(CalendarAppWidget.BACK_CLICK);
        HeadlessJsTaskConfig back = lastTask(2);
        assertEquals("FetchCalendarTask", back.getTaskKey());
        assertEquals("Previous", back.getData().getString("action"));
        assertEquals("1405-09-01", back.getData().getString("date"));
        press(CalendarAppWidget.TODAY_CLICK);
        // Today sends no action at all, unlike Next and Previous.
        assertNull(lastTask(3).getData().getString("action"));
    }

    private static HeadlessJsTaskConfig lastTask(int count) throws InterruptedException {
        return JsSide.startedTasks(count).get(count - 1);
    }

    @Test
    public void aDayOpensThatDayInTheApp() {
        cacheMonth(7, true, "transparent", "fa");

        // Child 5 of the first week is day 6, whose dayDiff is 6 - 3 = 3. The link carries that
        // dayDiff, not the day number.
        row(1).getChildAt(5).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("yeknegah://bottomTabNavigator/dayFromWidget=3", shadowOf(app).getNextStartedActivity().getDataString());
    }
}
