package com.QuavaTra.YekNegah.appWidget;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;

import com.QuavaTra.YekNegah.R;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * React Native module that caches each widget's event list and display settings in
 * SharedPreferences and redraws the widget from that cache. JavaScript reaches it under the name
 * returned by getName.
 */
public class EventModule extends ReactContextBaseJavaModule {
    private String widgetDate = null;

    public EventModule(@NonNull ReactApplicationContext reactContext) {
        super(reactContext);
        // Kept so that the helpers below, which receive no context of their own, can reach
        // SharedPreferences and AppWidgetManager.
        this.context = reactContext;
    }

    /**
     * Resolves true only when widgetId is currently placed for EventsWidgetProvider. Any exception
     * rejects with code "ERROR" rather than resolving false.
     */
    @ReactMethod
    public void doesWidgetExist(int widgetId,Promise promise) {
        try {
            Context context = getReactApplicationContext();
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            ComponentName componentName = new ComponentName(context, EventsWidgetProvider.class);
            int[] appWidgetIds = appWidgetManager.getAppWidgetIds(componentName);
            boolean widgetExists = false;
            for (int id : appWidgetIds) {
                if (id == widgetId) {
                    widgetExists = true;
                    break;
                }
            }
            promise.resolve(widgetExists);
        } catch (Exception e) {
            promise.reject("ERROR", e);
        }
    }


    /**
     * Copies each JS event map into an Event, then persists the list and redraws. dateTitle is
     * stored as the shown title ("_dateTitle"), and date is stored as "_date", which later fetch
     * work receives. Nothing is returned to JavaScript, including whether the save succeeded.
     */
    @ReactMethod
    public void cacheEventsForWidget(int widgetId, ReadableArray events, String dateTitle, String date, boolean isToday, String widgetColor) {
        Log.d("AlarmViewsFactory", "cacheeeee" + events.size());
        List<Event> eventList = new ArrayList<>();
        for (int i = 0; i < events.size(); i++) {
            ReadableMap event = events.getMap(i);
            String id = event.getString("id");
            String startDT = event.getString("startDT");
            String eventName = event.getString("event");
            String time = event.getString("time");
            String to = event.getString("to");
            String dayName = event.getString("dayName");
            String eventDate = event.getString("date");
            String color = event.getString("color");
            boolean checked = event.getBoolean("checked");

            Event e = new Event(id, startDT, eventName, time, to, dayName, eventDate, color, checked);
            eventList.add(e);
        }

        // Set global date variable
        this.widgetDate = date;
        // Save events to SharedPreferences
        saveEventsToSharedPreferences(widgetId, eventList, dateTitle, date, isToday, widgetColor);
    }

    /**
     * Every per-widget key is this prefix, then the widget id, then an optional suffix, e.g.
     * "Widget_Events_42_date".
     */
    private static final String KEY_EVENTS_PREFIX = "Widget_Events_"; // Prefix for SharedPreferences keys

    private Context context;


    private void triggerWidgetUpdate(int widgetId) {
        // This sends a broadcast to update the widget.
        Intent updateIntent = new Intent(context, EventsWidgetProvider.class);
        updateIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgetId);
         context.sendBroadcast(updateIntent);
    }

    /**
     * The static getters and the list factory read this file, so renaming it strands any data
     * already written.
     */
    private static final String PREF_NAME = "WidgetEvents";



    /**
     * Writes all five keys in one commit, then rebuilds and pushes the widget's views directly,
     * without waiting for onUpdate.
     */
    private void saveEventsToSharedPreferences(int widgetId, List<Event> eventList, String dateTitle, String date, boolean isToday, String widgetColor) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        // Convert the list to JSON
        Gson gson = new Gson();
        String jsonEvents = gson.toJson(eventList);

        editor.putString(KEY_EVENTS_PREFIX + widgetId, jsonEvents);
        editor.putString(KEY_EVENTS_PREFIX + widgetId + "_dateTitle", dateTitle);
        editor.putString(KEY_EVENTS_PREFIX + widgetId + "_date", date);
        editor.putBoolean(KEY_EVENTS_PREFIX + widgetId + "_isToday", isToday);
        editor.putString(KEY_EVENTS_PREFIX + widgetId + "_widgetColor", widgetColor);

        // commit() writes synchronously, so the read-back and the adapter refresh below see the
        // new list. If it fails, the widget is left as it was.
        boolean saveResult = editor.commit(); // No need to call apply(), commit() already saves

        if (!saveResult) {
            Log.e("AlarmViewsFactory", "Failed to save data to SharedPreferences");
            return;
        } else {
            // Reads back and parses the whole list only to log its size.
            Log.d("AlarmViewsFactory", "save data to SharedPreferences" + EventModule.getEventsForWidget(context, widgetId).size()
            );
        }

        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        // Set up the intent for the RemoteViewsService
        Intent svcIntent = new Intent(context, WidgetService.class);
        // Add the app widget ID to the intent extras
        svcIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        // Set the data URI to be unique for each intent
        svcIntent.setData(Uri.parse(svcIntent.toUri(Intent.URI_INTENT_SCHEME) + System.currentTimeMillis()));

        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_events);
        views.setTextViewText(R.id.top_date, EventModule.getDateTitleForWidget(context, widgetId));
        views.setRemoteAdapter(R.id.alarmSentence, svcIntent);

        // The today button, the colours, the buttons and the list-row template, from the values
        // just saved.
        EventsWidgetProvider.setUpViews(context, views, widgetId);
        // Makes the list factory reload the cached data before the new views are pushed.
        appWidgetManager.notifyAppWidgetViewDataChanged(widgetId, R.id.alarmSentence);
        appWidgetManager.updateAppWidget(widgetId, views);
    }

    /**
     * Returns the cached list, or a new empty list when nothing is stored for this id.
     */
    public static List<Event> getEventsForWidget(Context context, int widgetId) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        String jsonEvents = sharedPreferences.getString(KEY_EVENTS_PREFIX + widgetId, null ); // Return null if not found

        if (jsonEvents != null) {
            // Convert the JSON string back into a List<Event>
            Gson gson = new Gson();
            Type eventListType = new TypeToken<List<Event>>(){}.getType();
            return gson.fromJson(jsonEvents, eventListType);
        }

        // Return an empty list if no events were found
        return new ArrayList<>();
    }

    /**
     * Empty string when no title was cached.
     */
    public static String getDateTitleForWidget(Context context, int widgetId) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_EVENTS_PREFIX + widgetId + "_dateTitle", "");
    }

    /**
     * "transparent" when nothing was cached; the theme code treats that like any non-"white"
     * value.
     */
    public static String getWidgetColor(Context context, int widgetId) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_EVENTS_PREFIX + widgetId + "_widgetColor", "transparent");
    }

    /**
     * Defaults to true, so the today button stays hidden on a widget that has no cache.
     */
    public static boolean getIsTodayForWidget(Context context, int widgetId) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(KEY_EVENTS_PREFIX + widgetId + "_isToday", true);
    }

    /**
     * Empty string when nothing was cached; fetch work then receives "" as its date.
     */
    public static String getDateForWidget(Context context, int widgetId) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_EVENTS_PREFIX + widgetId + "_date", "");
    }

    /**
     * Removes only the event list and the "_date" value; the title, today flag and colour keys
     * stay stored. apply() writes in the background.
     */
    @ReactMethod
    public void deleteEventsForWidget(int widgetId) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        // Remove events and date associated with the widget ID
        editor.remove(KEY_EVENTS_PREFIX + widgetId);
        editor.remove(KEY_EVENTS_PREFIX + widgetId + "_date");

        // Apply the changes
        editor.apply();

        Log.d("EventModule", "Events deleted for widget ID: " + widgetId);
    }


    // Define your Event class
    class Event {
        /**
         * Gson uses these field names as the JSON keys, so renaming a field loses that value from
         * lists already cached.
         */
        String id;
        String startDT;
        String event;
        String time;
        String to;
        String dayName;
        String date;
        String color;
        boolean checked;

        Event(String id, String startDT, String event, String time, String to, String dayName, String date, String color, boolean checked) {
            this.id = id;
            this.startDT = startDT;
            this.event = event;
            this.time = time;
            this.to = to;
            this.dayName = dayName;
            this.date = date;
            this.color = color;
            this.checked = checked;
        }

        public String getName() {
            return event;
        }

        public String getDate() {
            return time;
        }
    }

    @NonNull
    @Override
    public String getName() {
        return "EventModule"; // This is how the module will be accessed from JavaScript
    }
}
