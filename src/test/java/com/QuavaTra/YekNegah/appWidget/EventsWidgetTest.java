/*
 * Drives the events widget through three routes: EventModule, EventsWidgetProvider's broadcasts,
 * and WidgetService's list factory, for widgets that Robolectric's AppWidgetManager places.
 * placeWithEvents caches three events, which redraws the widget and fills the list the factory
 * serves: one expired and checked, one today, and one three days ahead. Broadcasts and clicks on
 * the redrawn views start FetchEventsTask, CheckEventTask and WidgetDeleteTask headless tasks
 * through WorkManager. WorkManager is therefore reset before each test, and tasks are awaited by
 * count with JsSide.startedTasks. hostRow rebuilds a list row inside the widget's own list view,
 * so clicks on it go through the template the provider set.
 */
package com.QuavaTra.YekNegah.appWidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;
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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EventsWidgetTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
    private final EventModule eventModule = JsSide.module("EventModule");

    @Before
    public void startWorkManagerAnew() throws ReflectiveOperationException {
        JsSide.dropWorkManager();
    }

    /**
     * All events share the same startDT, time, dayName and date. Only the id, name, to label,
     * colour and checked flag differ.
     */
    private static WritableMap event(String id, String name, String to, String color, boolean checked) {
        WritableMap event = Arguments.createMap();
        event.putString("id", id);
        event.putString("startDT", "1765900000000");
        event.putString("event", name);
        event.putString("time", "10:00");
        event.putString("to", to);
        event.putString("dayName", "Tuesday");
        event.putString("date", "1405-09-25");
        event.putString("color", color);
        event.putBoolean("checked", checked);
        return event;
    }

    private int placeWithEvents(boolean isToday, String widgetColor) {
        // Placing a widget also starts a FetchEventsTask, which tests that count tasks wait for
        // first.
        int widgetId = widgets.createWidget(EventsWidgetProvider.class, R.layout.widget_events);
        WritableArray events = Arguments.createArray();
        events.pushMap(event("e1", "Dentist", "Expired", "#ff0000", true));
        events.pushMap(event("e2", "Gym", "Today", "#00ff00", false));
        events.pushMap(event("e3", "Trip", "3 days", "#0000ff", false));
        // Caching stores the events, the date title and the date under this widget id, and redraws
        // that widget.
        eventModule.cacheEventsForWidget(widgetId, events, "Tuesday 25 Azar", "1405-09-25", isToday, widgetColor);
        return widgetId;
    }

    private View shown(int widgetId, int viewId) {
        return widgets.getViewFor(widgetId).findViewById(viewId);
    }

    private RemoteViewsService.RemoteViewsFactory listOf(int widgetId) {
        // A fresh service on each call. The factory it returns is chosen by the widget id extra,
        // so it reads only that widget's cached events.
        WidgetService service = Robolectric.buildService(WidgetService.class).create().get();
        return service.onGetViewFactory(new Intent(app, WidgetService.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId));
    }

    /** The list row at position as the widget host shows it: inside the widget's list, which holds the template. */
    private View hostRow(int widgetId, int position) {
        RemoteViews rowViews = listOf(widgetId).getViewAt(position);
        // Marking the views as a collection child makes their click handlers use fill-in intents
        // against the list's template, as they do in a host.
        rowViews.addFlags(RemoteViews.FLAG_WIDGET_IS_COLLECTION_CHILD);
        ListView list = (ListView) shown(widgetId, R.id.alarmSentence);
        View row = rowViews.apply(app, list);
        // An adapter that returns the one built row puts it inside the list. Measuring and laying
        // out at 480 by 800 makes it a laid-out child that item clicks can reach.
        list.setAdapter(new ArrayAdapter<String>(app, 0, List.of("row")) {
            @Override
            public View getView(int index, View convertView, ViewGroup parent) {
                return row;
            }
        });
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return row;
    }

    private void press(int widgetId, String action) {
        // The widget id travels in AppWidgetManager's extra, so the provider knows which widget
        // was pressed.
        app.sendBroadcast(new Intent(app, EventsWidgetProvider.class).setAction(action)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId));
        ShadowLooper.idleMainLooper();
    }

    private static int background(View view) {
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    @Test
    public void cachedEventsRedrawThatWidget() {
        int widgetId = placeWithEvents(false, "white");

        assertEquals("Tuesday 25 Azar", ((TextView) shown(widgetId, R.id.top_date)).getText().toString());
        assertEquals(View.VISIBLE, shown(widgetId, R.id.widget_today).getVisibility());
        assertEquals(0xff149ffe, background(shown(widgetId, R.id.parentLL)));
        // The white theme gives a solid 0xff149ffe header and a 0x99ffffff list body.
        assertEquals(0x99ffffff, background(shown(widgetId, R.id.listParent)));
        // The factory serves all three cached events.
        assertEquals(3, listOf(widgetId).getCount());

        JsSide.RecordingPromise placed = new JsSide.RecordingPromise();
        eventModule.doesWidgetExist(widgetId, placed);
        assertEquals(true, placed.resolved);
        JsSide.RecordingPromise other = new JsSide.RecordingPromise();
        eventModule.doesWidgetExist(widgetId + 1, other);
        // doesWidgetExist resolves true for the placed id and false for an id never placed.
        assertEquals(false, other.resolved);
    }

    @Test
    public void deleteEventsForWidgetRemovesTheListAndTheDateOnly() {
        int widgetId = placeWithEvents(true, "transparent");

        eventModule.deleteEventsForWidget(widgetId);

        assertEquals(0, EventModule.getEventsForWidget(app, widgetId).size());
        assertEquals("", EventModule.getDateForWidget(app, widgetId));
        // Only the events and the date are cleared, and the cleared date reads back as an empty
        // string. The date title stays.
        assertEquals("Tuesday 25 Azar", EventModule.getDateTitleForWidget(app, widgetId));
    }

    @Test
    public void placingAWidgetFetchesItsDataOnce() throws InterruptedException {
        int widgetId = widgets.createWidget(EventsWidgetProvider.class, R.layout.widget_events);
        HeadlessJsTaskConfig fetch = JsSide.startedTasks(1).get(0);
        assertEquals("FetchEventsTask", fetch.getTaskKey());
        assertEquals(String.valueOf(widgetId), fetch.getData().getString("widgetId"));
        // Placing a widget starts one FetchEventsTask, carrying the widget id as text and no
        // action.
        assertNull(fetch.getData().getString("action"));

        new EventsWidgetProvider().onUpdate(app, AppWidgetManager.getInstance(app), new int[]{widgetId});
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // A second onUpdate for the same widget starts no further task, even after about a second
        // of waiting (20 × 50 ms) for worker threads.
        assertEquals(1, JsSide.reactInstance().getStartedTasks().size());
    }

    @Test
    public void listRowsShowEachEventWithItsColours() {
        int widgetId = placeWithEvents(true, "white");
        RemoteViewsService.RemoteViewsFactory list = listOf(widgetId);

        // Each row is applied without a parent so its views can be read directly.
        View expired = list.getViewAt(0).apply(app, null);
        assertEquals("Dentist", ((TextView) expired.findViewById(R.id.event)).getText().toString());
        assertTrue((((TextView) expired.findViewById(R.id.event)).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals(Color.RED, ((TextView) expired.findViewById(R.id.to)).getCurrentTextColor());
        // The checked, expired event is struck through, its to label is red, and its colour bar is
        // the event's #ff0000 with full alpha.
        assertEquals(0xffff0000, background(expired.findViewById(R.id.wg_color)));

        View today = list.getViewAt(1).apply(app, null);
        assertEquals(0, ((TextView) today.findViewById(R.id.event)).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG);
        assertEquals(0xff0162a4, ((TextView) today.findViewById(R.id.to)).getCurrentTextColor());
        // On the white theme a Today label is 0xff0162a4, and any other label is black.
        assertEquals(Color.BLACK, ((TextView) list.getViewAt(2).apply(app, null).findViewById(R.id.to)).getCurrentTextColor());
    }

    @Test
    public void onTheDarkThemeTodayIsYellow() {
        int widgetId = placeWithEvents(true, "transparent");

        View today = listOf(widgetId).getViewAt(1).apply(app, null);
        // The transparent theme turns the Today label yellow and the list body 0x40000000. isToday
        // true hides the today button.
        assertEquals(Color.YELLOW, ((TextView) today.findViewById(R.id.to)).getCurrentTextColor());
        assertEquals(0x40000000, background(shown(widgetId, R.id.listParent)));
        assertEquals(View.GONE, shown(widgetId, R.id.widget_today).getVisibility());
    }

    @Test
    public void nextBackAndTodayFetchEventsForThatWidget() throws InterruptedException {
        int widgetId = placeWithEvents(false, "transparent");
        // Waiting for the placement fetch first leaves exactly one new task per press.
        JsSide.startedTasks(1);

        press(widgetId, EventsWidgetProvider.NEXT_EVENT_CLICK);
        assertEquals("Next", JsSide.startedTasks(2).get(1).getData().getString("action"));
        press(widgetId, EventsWidgetProvider.BACK_EVENT_CLICK);
        HeadlessJsTaskConfig back = JsSide.startedTasks(3).get(2);
        assertEquals("Previous", back.getData().getString("action"));
        assertEquals("1405-09-25", back.getData().getString("date"));
        assertEquals(String.valueOf(widgetId), back.getData().getString("widgetId"));
        press(widgetId, EventsWidgetProvider.TODAY_EVENT_CLICK);
        HeadlessJsTaskConfig today = JsSide.startedTasks(4).get(3);
        assertEquals(String.valueOf(widgetId), today.getData().getString("widgetId"));
        // Previous carries the cached date and the widget id. Today carries the widget id but no
        // date.
        assertNull(today.getData().getString("date"));
    }

    @Test
    public void aHostThatRebuildsTheViewsKeepsTheButtonsTheRowsAndTheColours() throws InterruptedException {
        // The host rebuilds its views from each update the provider sends. Clicks and colours that
        // still work afterwards therefore show they are set again in every update.
        widgets.setAlwaysRecreateViewsDuringUpdate(true);
        int widgetId = placeWithEvents(false, "white");
        JsSide.startedTasks(1);
        press(widgetId, EventsWidgetProvider.NEXT_EVENT_CLICK);
        JsSide.startedTasks(2);
        // After a Next press, the header keeps the white theme's colour.
        assertEquals(0xff149ffe, background(shown(widgetId, R.id.parentLL)));
        shown(widgetId, R.id.backWg).performClick();
        ShadowLooper.idleMainLooper();
        // A click on the rebuilt back button still goes through its PendingIntent.
        assertEquals("Previous", JsSide.startedTasks(3).get(2).getData().getString("action"));

        // The fetch answers: JavaScript caches the day's events, which redraws the widget.
        WritableArray events = Arguments.createArray();
        events.pushMap(event("e4", "Lunch", "Today", "#00ff00", false));
        eventModule.cacheEventsForWidget(widgetId, events, "Wednesday 26 Azar", "1405-09-26", false, "white");
        shown(widgetId, R.id.nextWg).performClick();
        ShadowLooper.idleMainLooper();
        // Next now sends the newly cached date, so the buttons read whatever date was cached last.
        assertEquals("1405-09-26", JsSide.startedTasks(4).get(3).getData().getString("date"));
        hostRow(widgetId, 0).findViewById(R.id.check_btn).performClick();
        ShadowLooper.idleMainLooper();
        // The check button in the rebuilt list sends the new event's id, e4.
        assertEquals("e4", JsSide.startedTasks(5).get(4).getData().getString("EVENT_ID"));
    }

    @Test
    public void settingsAddAndARowOpenTheirScreens() {
        int widgetId = placeWithEvents(true, "transparent");

        press(widgetId, EventsWidgetProvider.SETTINGS_EVENT_CLICK);
        assertEquals("yeknegah://EventWidgetSettings?widgetId=" + widgetId, shadowOf(app).getNextStartedActivity().getDataString());
        press(widgetId, EventsWidgetProvider.NEW_EVENT_CLICK);
        // Settings opens its link with the widget id, while the add button opens the new-event
        // link without one.
        assertEquals("yeknegah://newEvent", shadowOf(app).getNextStartedActivity().getDataString());

        View row = hostRow(widgetId, 2);
        ListView list = (ListView) row.getParent();
        // An item click fills the list's template with the row's event, opening the preview link
        // with its id and startDT.
        list.performItemClick(row, 0, 0);
        ShadowLooper.idleMainLooper();
        assertEquals("yeknegah://EventPreview/e3/1765900000000", shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void theCheckButtonAsksJsForTheOtherState() throws InterruptedException {
        int widgetId = placeWithEvents(true, "transparent");
        JsSide.startedTasks(1);

        hostRow(widgetId, 0).findViewById(R.id.check_btn).performClick();
        ShadowLooper.idleMainLooper();
        HeadlessJsTaskConfig uncheck = JsSide.startedTasks(2).get(1);
        assertEquals("CheckEventTask", uncheck.getTaskKey());
        assertEquals("e1", uncheck.getData().getString("EVENT_ID"));
        assertEquals("1765900000000", uncheck.getData().getString("STARTDT"));
        assertEquals(String.valueOf(widgetId), uncheck.getData().getString("widgetId"));
        assertEquals("1405-09-25", uncheck.getData().getString("date"));
        // e1 is checked, so its button asks for Checked false. The task also carries the event's
        // startDT, the widget id and the cached date.
        assertFalse(uncheck.getData().getBoolean("Checked"));

        hostRow(widgetId, 1).findViewById(R.id.check_btn).performClick();
        ShadowLooper.idleMainLooper();
        // e2 is unchecked, so the same button asks for true.
        assertTrue(JsSide.startedTasks(3).get(2).getData().getBoolean("Checked"));
    }

    @Test
    public void removingAWidgetStartsTheDeleteTaskAndANewOneFetchesAgain() throws InterruptedException {
        int widgetId = widgets.createWidget(EventsWidgetProvider.class, R.layout.widget_events);
        JsSide.startedTasks(1);

        new EventsWidgetProvider().onDeleted(app, new int[]{widgetId});
        HeadlessJsTaskConfig delete = JsSide.startedTasks(2).get(1);
        assertEquals("WidgetDeleteTask", delete.getTaskKey());
        assertEquals(String.valueOf(widgetId), delete.getData().getString("widgetId"));
        // Deleting starts WidgetDeleteTask with the id and removes the widget_ entry for that id
        // from WidgetPrefs.
        assertFalse(app.getSharedPreferences("WidgetPrefs", Context.MODE_PRIVATE).contains("widget_" + widgetId));

        new EventsWidgetProvider().onUpdate(app, AppWidgetManager.getInstance(app), new int[]{widgetId});
        // After deletion, an update for that id fetches again, unlike a repeated update for a live
        // widget.
        assertEquals("FetchEventsTask", JsSide.startedTasks(3).get(2).getTaskKey());
    }
}
