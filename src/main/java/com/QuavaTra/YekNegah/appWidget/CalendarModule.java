/*
 * Bridges React Native to the calendar widget. JavaScript passes a month of day cells and display
 * settings to cacheCalendarForWidget, which builds Calendar objects, stores them as Gson JSON in
 * the "WidgetEvents" SharedPreferences file and then redraws CalendarAppWidget. The static getters
 * read the same keys back for the widget, each with a default for when nothing is stored.
 * doesWidgetExist reports to JavaScript, through a Promise, whether an EventsWidgetProvider
 * instance is placed.
 */
package com.QuavaTra.YekNegah.appWidget;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class CalendarModule extends ReactContextBaseJavaModule {
    private Context context;
    /**
     * Written by cacheCalendarForWidget; the widget reads the date from SharedPreferences instead.
     */
    private String widgetDate = null;

    public CalendarModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.context = reactContext;
    }

    @Override
    public String getName() {
        return "CalendarModule";
    }

    /**
     * Resolves true when the id is among EventsWidgetProvider's placed instances, otherwise false.
     * Rejects with code "ERROR" if the lookup throws.
     */
    @ReactMethod
    public void doesWidgetExist(int widgetId, Promise promise) {
        try {
            Context context = getReactApplicationContext();
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            int[] appWidgetIds = appWidgetManager.getAppWidgetIds(
                    new ComponentName(context, EventsWidgetProvider.class));
            boolean exists = false;
            for (int id : appWidgetIds) {
                if (id == widgetId) {
                    exists = true;
                    break;
                }
            }
            promise.resolve(exists);
        } catch (Exception e) {
            promise.reject("ERROR", e);
        }
    }


    /**
     * Each map needs dayNumber, dayDiff, isToday, isHoliday and a colors array of strings. The
     * list keeps the incoming order, which is the order CalendarAppWidget lays cells out, seven
     * per row.
     */
    @ReactMethod
    public void cacheCalendarForWidget(ReadableArray calendar, String dateTitle, String date, boolean isToday, String widgetColor, String language) {
        Log.d("AlarmViewsFactory", "cacheeeee" + calendar.size());
        List<Calendar> calendars = new ArrayList<>();
        for (int i = 0; i < calendar.size(); i++) {
            ReadableMap map = calendar.getMap(i);

            ReadableArray colorsArray = map.getArray("colors"); // Get the array of colors
            List<String> colorList = new ArrayList<>();
            for (int j = 0; j < colorsArray.size(); j++) {
                colorList.add(colorsArray.getString(j)); // Add each color to the list
            }

            // Convert the list to a String array
            String[] colors = colorList.toArray(new String[0]);
            String dayNum = map.getString("dayNumber");
            String dayDiff = map.getString("dayDiff");
            boolean dayIsToday = map.getBoolean("isToday");
            boolean isHoliday = map.getBoolean("isHoliday");
            Calendar c = new Calendar(dayNum, colors, dayDiff, dayIsToday, isHoliday);
            calendars.add(c);
        }
        this.widgetDate = date;
        saveEventsToSharedPreferences(calendars, dateTitle, date, isToday, widgetColor, language);
    }

    private void triggerWidgetUpdate(int widgetId) {
        Intent updateIntent = new Intent(context, EventsWidgetProvider.class);
        updateIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgetId);
        context.sendBroadcast(updateIntent);
    }


    private static final String PREF_NAME = "WidgetEvents";
    /**
     * The JSON is stored under this prefix itself and the other values under the prefix plus a
     * suffix. For example, the prefix plus "_date" gives "Widget_Calendars__date", with two
     * underscores. The writer and all readers must build keys the same way.
     */
    private static final String KEY_CALENDAR_PREFIX = "Widget_Calendars_";

    /**
     * One cached widget cell. Gson writes and reads these fields by name, so renaming a field
     * breaks the mapping for JSON already stored; that field then loads as null or false.
     */
    class Calendar {
        String dayNumber;
        String[] colors;
        String dayDiff;
        boolean isToday;
        boolean isHoliday;

        // Constructor
        Calendar(String dayNumber, String[] colors, String dayDiff, boolean isToday, boolean isHoliday) {
            this.dayNumber = dayNumber;
            this.colors = colors;
            this.dayDiff = dayDiff;
            this.isToday = isToday;
            this.isHoliday = isHoliday;
        }

        public String getDayNumber() {
            return dayNumber;
        }

        public String[] getColors() {
            return colors;
        }

        public String getDayDiff() {
            return dayDiff;
        }

        // Helper method to get the colors as a comma-separated String
        public String getColorsAsString() {
            if (colors == null || colors.length == 0) {
                return "";
            }
            return String.join(", ", colors);  // Joins colors with commas
        }

    }


    /**
     * All values go into one editor, and commit writes synchronously. So the redraw that follows a
     * successful commit reads the new data. On failure only an error is logged, and the widget is
     * left as it was.
     */
    private void saveEventsToSharedPreferences(List<Calendar> calendar, String dateTitle, String date, boolean isToday, String widgetColor, String language) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        Gson gson = new Gson();
        String json = gson.toJson(calendar);

        editor.putString(KEY_CALENDAR_PREFIX, json);
        editor.putString(KEY_CALENDAR_PREFIX + "_dateTitle", dateTitle);
        editor.putString(KEY_CALENDAR_PREFIX + "_date", date);
        editor.putBoolean(KEY_CALENDAR_PREFIX + "_isToday", isToday);
        editor.putString(KEY_CALENDAR_PREFIX + "_widgetColor", widgetColor);
        editor.putString(KEY_CALENDAR_PREFIX + "_language", language);
        boolean success = editor.commit();
        if (!success) {
            Log.e("AlarmViewsFactory", "Failed to save data to SharedPreferences");
        } else {
            CalendarAppWidget.updateCalendarWidget(context);
        }

    }

    /**
     * Returns an empty list when nothing is cached, so the widget draws only its weekday row.
     */
    public static List<Calendar> getCalendarForWidget(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        String json = prefs.getString(KEY_CALENDAR_PREFIX, null);
        if (json != null) {
            Gson gson = new Gson();
            return gson.fromJson(json, new TypeToken<List<Calendar>>() {
            }.getType());
        }
        return new ArrayList<>();
    }

    /**
     * Returns "xxxx" until a title has been cached.
     */
    public static String getDateTitleForWidget(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return prefs.getString(KEY_CALENDAR_PREFIX + "_dateTitle", "xxxx");
    }

    /**
     * Defaults to "transparent", which like any value except "white" gives the widget its dark
     * translucent styling.
     */
    public static String getWidgetColor(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return prefs.getString(KEY_CALENDAR_PREFIX + "_widgetColor", "transparent");
    }

    public static String getWidgetLanguage(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return prefs.getString(KEY_CALENDAR_PREFIX + "_language", "fa");
    }

    /**
     * Defaults to true, which keeps the today button hidden until data is cached.
     */
    public static boolean getIsTodayForWidget(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return prefs.getBoolean(KEY_CALENDAR_PREFIX + "_isToday", true);
    }

    public static String getDateForWidget(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return prefs.getString(KEY_CALENDAR_PREFIX + "_date", "");
    }
}
