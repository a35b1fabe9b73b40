package com.QuavaTra.YekNegah.appWidget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.QuavaTra.YekNegah.R;

import java.util.List;

/**
 * Implementation of App Widget functionality.
 */
public class CalendarAppWidget extends AppWidgetProvider {
    /**
     * Broadcast actions set on the tap intents and matched in onReceive.
     */
    public static String NEXT_CLICK = "com.QuavaTra.YekNegah.Widget.NextClick";
    public static String BACK_CLICK = "com.QuavaTra.YekNegah.Widget.BackClick";
    public static String DAY_CLICK = "com.QuavaTra.YekNegah.Widget.dayClick";
    public static String TODAY_CLICK = "com.QuavaTra.YekNegah.Widget.TodayClick";


    static boolean isDone;

    static void updateAppWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_app_calendar);

        // One Intent is reused for next, back and today, all with request code 0. Each
        // getBroadcast call records the intent as it is then, and the differing action keeps the
        // three PendingIntents distinct.
        Intent nextIntent = new Intent(context, CalendarAppWidget.class);
        nextIntent.setAction(NEXT_CLICK);

        PendingIntent nextPendingIntent = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            nextPendingIntent = PendingIntent.getBroadcast(context, 0, nextIntent, PendingIntent.FLAG_MUTABLE);

        } else {
            nextPendingIntent = PendingIntent.getBroadcast(context, 0, nextIntent, PendingIntent.FLAG_IMMUTABLE);

        }
        views.setOnClickPendingIntent(R.id.nextWg, nextPendingIntent);

        nextIntent.setAction(BACK_CLICK);
        PendingIntent backPendingIntent = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            backPendingIntent = PendingIntent.getBroadcast(context, 0, nextIntent, PendingIntent.FLAG_MUTABLE);

        } else {
            backPendingIntent = PendingIntent.getBroadcast(context, 0, nextIntent, PendingIntent.FLAG_IMMUTABLE);

        }
        views.setOnClickPendingIntent(R.id.backWg, backPendingIntent);

        nextIntent.setAction(TODAY_CLICK);
        PendingIntent todayPendingIntent = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            todayPendingIntent = PendingIntent.getBroadcast(context, 0, nextIntent, PendingIntent.FLAG_MUTABLE);
        } else {
            todayPendingIntent = PendingIntent.getBroadcast(context, 0, nextIntent, PendingIntent.FLAG_IMMUTABLE);

        }
        views.setOnClickPendingIntent(R.id.widget_today, todayPendingIntent);
        // The today button shows only when the cached isToday flag is false. With nothing cached
        // the flag defaults to true, so the button stays hidden.
        if (!CalendarModule.getIsTodayForWidget(context)) {
            views.setViewVisibility(R.id.widget_today, View.VISIBLE);
        } else {
            views.setViewVisibility(R.id.widget_today, View.GONE);
        }

        // Only the exact value "white" selects the blue header; any other value, including the
        // "transparent" default, gives translucent black.
        String color = CalendarModule.getWidgetColor(context);
        if (color.equals("white")) {
            int headerColor = Color.parseColor("#149ffe");
            views.setInt(R.id.header, "setBackgroundColor", headerColor);
        } else {
            int headerColor = Color.parseColor("#40000000");
            views.setInt(R.id.header, "setBackgroundColor", headerColor);

        }
        // The grid goes into the same RemoteViews before the single updateAppWidget call, so
        // buttons, header and grid arrive in one push.
        setCalendarWidget(context, views);
        // Instruct the widget manager to update the widget
        appWidgetManager.updateAppWidget(appWidgetId, views);
    }

    /**
     * Renders bold text to a bitmap sized to its measured width and its font's top-to-bottom
     * height. Drawing at y = -top puts the tallest glyphs at row 0. An empty string measures zero
     * wide, and Bitmap.createBitmap rejects a zero width.
     */
    public static Bitmap createTextBitmap(String text, int textSize, int textColor) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(textSize);
        paint.setColor(textColor);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));

        // Measure the width and height of the text
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        int height = (int) (fontMetrics.bottom - fontMetrics.top);
        int width = (int) paint.measureText(text);

        // Create a bitmap with the measured dimensions
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        // Draw the text on the canvas
        canvas.drawText(text, 0, -fontMetrics.top, paint);

        return bitmap;
    }

    /**
     * Both arrays are read from the last entry backwards by setCalendarWidget, using index 6 -
     * row, so each must hold seven entries.
     */
    public static final String[] firstCharOfDaysOfWeekName = new String[]{"ش", "ی", "د", "س", "چ", "پ", "ج"};
    public static final String[] englishShortWeekdays = new String[]{"S", "F", "T", "W", "T", "M", "S"};

    /**
     * removeAllViews clears the previous grid first; without it each refresh would append another
     * full grid below the old one.
     */
    public static void setCalendarWidget(Context context, RemoteViews views) {
        String widgetColor = CalendarModule.getWidgetColor(context);
        if (widgetColor.equals("white")) {
            int transparentColor = Color.parseColor("#99ffffff");
            views.setInt(R.id.wgLL, "setBackgroundColor", transparentColor);
        } else {
            int transparentColor = Color.parseColor("#40000000");
            views.setInt(R.id.wgLL, "setBackgroundColor", transparentColor);

        }
        views.removeAllViews(R.id.wgLL);

        String title = CalendarModule.getDateTitleForWidget(context);
        createTextBitmap(title, 48, Color.WHITE);

        views.setTextViewText(R.id.top_date, title);
        String[][] weeks = new String[6][7];
        RemoteViews dayNamesRv = new RemoteViews(context.getPackageName(), R.layout.wg_row);
        // The language setting picks the label array, and any value but "fa" gives English. For
        // row 0 the index is 6, so the first label added is each array's last entry.
        for (Integer row : new Range<Integer>(0, 7)) {
            RemoteViews dayRV = new RemoteViews(context.getPackageName(), R.layout.widget_ll_row);
            String language = CalendarModule.getWidgetLanguage(context);
            String dayName = "";
            if (language.equals("fa"))
                dayName = firstCharOfDaysOfWeekName[6 - row];
            else
                dayName = englishShortWeekdays[6 - row];
            dayRV.setTextViewText(R.id.txt, dayName);
            dayNamesRv.addView(R.id.wg_row, dayRV);
            if (widgetColor.equals("white")) {
                dayRV.setTextColor(R.id.txt, Color.BLACK);
            } else {
                dayRV.setTextColor(R.id.txt, Color.WHITE);
            }
        }
        views.addView(R.id.wgLL, dayNamesRv);

        // Cells are added in list order, seven per row. A row starts when i % 7 is 0 and is
        // attached once it holds seven cells or the list ends. So 31 entries give four full rows
        // plus one with three cells, and an empty list leaves only the label row.
        List<CalendarModule.Calendar> calendars = CalendarModule.getCalendarForWidget(context);
        RemoteViews rowRv = null;
        for (int i = 0; i < calendars.size(); i++) {
            CalendarModule.Calendar calendar = calendars.get(i);
            int indexInRow = i % 7;

            if (indexInRow == 0) {
                rowRv = new RemoteViews(context.getPackageName(), R.layout.wg_row);
            }
            RemoteViews rowInRv = new RemoteViews(context.getPackageName(), R.layout.widget_ll_row);

            Bundle extras = new Bundle();
            extras.putString("dayDiff", calendar.dayDiff);
            Intent dayIntent = new Intent(context, CalendarAppWidget.class);
            // Each cell's intent differs by data URI and by a request code taken from dayDiff, so
            // every day keeps its own PendingIntent and extras. dayDiff must parse as an int, or
            // Integer.valueOf throws.
            dayIntent.setData(Uri.parse("yeknegah://bottomTabNavigator/dayFromWidget=" + calendar.dayDiff));
            dayIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            dayIntent.setAction(DAY_CLICK);
            dayIntent.putExtras(extras);
            PendingIntent dayPendingIntent = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                dayPendingIntent = PendingIntent.getBroadcast(context, Integer.valueOf(calendar.dayDiff), dayIntent, PendingIntent.FLAG_IMMUTABLE);
            } else {
                dayPendingIntent = PendingIntent.getBroadcast(context, Integer.valueOf(calendar.dayDiff), dayIntent, PendingIntent.FLAG_IMMUTABLE);
            }
            rowInRv.setOnClickPendingIntent(R.id.wg_ll_row, dayPendingIntent);
            rowInRv.setTextViewText(R.id.txt, calendar.dayNumber);
            // Only cells with a day number get the today circle, so blank cells are never
            // highlighted even when flagged.
            if (calendar.isToday && !calendar.dayNumber.equals("")) {
                rowInRv.setInt(R.id.txt, "setBackgroundResource", R.drawable.circle_yellow);
            }
            // A holiday's reddish tint replaces the theme's cell tint rather than layering over
            // it.
            if (calendar.isHoliday) {
                int holidayTransparentColor = Color.parseColor("#33cd5c5c");
                rowInRv.setInt(R.id.wg_ll_row, "setBackgroundColor", holidayTransparentColor);
            } else {
                if (widgetColor.equals("white")) {
                    int transparentColor = Color.parseColor("#1AFFFFFF");
                    rowInRv.setInt(R.id.wg_ll_row, "setBackgroundColor", transparentColor);
                } else {
                    int transparentColor = Color.parseColor("#1ac0c0c0");
                    rowInRv.setInt(R.id.wg_ll_row, "setBackgroundColor", transparentColor);
                }
            }

            if (widgetColor.equals("white")) {
                rowInRv.setTextColor(R.id.txt, Color.BLACK);
            } else {
                rowInRv.setTextColor(R.id.txt, Color.WHITE);
            }
            // Every drawn entry must be a string Color.parseColor accepts, or it throws
            // IllegalArgumentException; at most five are drawn.
            String[] colorsHex = calendar.colors;
            int visibleCircles = colorsHex.length;

            Paint paint = new Paint();
            paint.setStyle(Paint.Style.FILL);
            paint.setAntiAlias(true);

            if (visibleCircles > 5) {
                visibleCircles = 5;
            }

            // Start position that roughly centers the event dots in a 45px wide strip
            float left = (45 - (visibleCircles * 2 - 1) * 4) / 2;

            // Squares are 6 px wide with an 8 px step in a 45 x 10 strip. The start uses integer
            // division, so 3 colors give (45 - 5 * 4) / 2 = 12 and squares at 12, 20 and 28. With
            // no colors the strip stays transparent.
            Bitmap bitmap = Bitmap.createBitmap(45, 10, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);

            for (int idx = 0; idx < visibleCircles; idx++) {
                paint.setColor(Color.parseColor(colorsHex[idx]));
                canvas.drawRect(left, 1, left + 6, 7, paint);
                left += 8;
            }

            rowInRv.setImageViewBitmap(R.id.event, bitmap);
            rowRv.addView(R.id.wg_row, rowInRv);

            if (indexInRow == 6 || i == (calendars.size() - 1)) {
                views.addView(R.id.wgLL, rowRv);
            }
        }

        Log.d("sssssssss", String.valueOf(calendars.size()));
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        // super.onReceive dispatches the standard widget broadcasts, such as update requests to
        // onUpdate; the custom actions are handled below.
        super.onReceive(context, intent);

        // The worker receives the currently cached date along with the action.
        Data.Builder builder = new Data.Builder();
        String date = CalendarModule.getDateForWidget(context);
        builder.putString("date", date);

        if (intent.getAction().equals(NEXT_CLICK)) {
            builder.putString("action", "Next");

            Data inputData = builder.build();
            OneTimeWorkRequest eventTask = new OneTimeWorkRequest.Builder(CalendarTaskWorker.class)
                    .setInputData(inputData)
                    .build();
            WorkManager.getInstance(context).enqueue(eventTask);

            // This redraw uses the cache as it stands. New data shows only after
            // CalendarModule.cacheCalendarForWidget commits, which redraws every instance again.
            CalendarAppWidget.updateCalendarWidget(context);
        }

        if (intent.getAction().equals(BACK_CLICK)) {
            builder.putString("action", "Previous");

            Data inputData = builder.build();
            OneTimeWorkRequest eventTask = new OneTimeWorkRequest.Builder(CalendarTaskWorker.class)
                    .setInputData(inputData)
                    .build();
            WorkManager.getInstance(context).enqueue(eventTask);
            CalendarAppWidget.updateCalendarWidget(context);
        }


        if (intent.getAction().equals(TODAY_CLICK)) {

            // Today enqueues the worker without input data, so the worker reads null for both date
            // and action.
            OneTimeWorkRequest eventTask = new OneTimeWorkRequest.Builder(CalendarTaskWorker.class)
                    .build();
            WorkManager.getInstance(context).enqueue(eventTask);
            CalendarAppWidget.updateCalendarWidget(context);
        }

        if (intent.getAction().equals(DAY_CLICK)) {
            String dayDiff = intent.getStringExtra("dayDiff");
            // A day tap enqueues no work; it opens the app through a link built from the cell's
            // dayDiff. FLAG_ACTIVITY_NEW_TASK is required to start an activity from a receiver
            // context.
            Intent dayIntent = new Intent(Intent.ACTION_VIEW);
            dayIntent.setData(Uri.parse("yeknegah://bottomTabNavigator/dayFromWidget=" + dayDiff));
            dayIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(dayIntent);
        }
    }


    /**
     * Finds every placed instance of this provider and redraws each; with no widget placed the id
     * array is empty and nothing happens.
     */
    public static void updateCalendarWidget(Context context) {
        Context appContext = context.getApplicationContext();

        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(appContext);
        ComponentName thisWidget = new ComponentName(appContext, CalendarAppWidget.class);
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(thisWidget);
        for (int i = 0; i < appWidgetIds.length; ++i) {
            // Update each widget instance.
            CalendarAppWidget.updateAppWidget(appContext, appWidgetManager, appWidgetIds[i]);
        }

    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // There may be multiple widgets active, so update all of them
        for (int appWidgetId : appWidgetIds) {
            updateAppWidget(context, appWidgetManager, appWidgetId);
        }
    }

    @Override
    public void onEnabled(Context context) {
    }

    @Override
    public void onDisabled(Context context) {
    }
}
