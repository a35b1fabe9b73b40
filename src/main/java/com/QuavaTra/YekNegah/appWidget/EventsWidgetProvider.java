package com.QuavaTra.YekNegah.appWidget;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.QuavaTra.YekNegah.R;

public class EventsWidgetProvider extends AppWidgetProvider {

    /**
     * Broadcast actions: createPendingIntent sets one of these as the intent action, and onReceive
     * picks its branch by equals on the received action.
     */
    public static String NEXT_EVENT_CLICK = "com.QuavaTra.YekNegah.Widget.NextEventClick";
    public static String BACK_EVENT_CLICK = "com.QuavaTra.YekNegah.Widget.BackEventClick";
    public static String SETTINGS_EVENT_CLICK = "com.QuavaTra.YekNegah.Widget.SETTINGS_EVENT_CLICK";
    /**
     * Both list-row actions are handled in onReceive. The row template set in setUpViews has no
     * action of its own, so the action has to come from each row's fill-in intent.
     */
    public static String CLICK_LIST_ITEM = "com.QuavaTra.YekNegah.Widget.CLICK_LIST_ITEM";

    public static String CHECK_LIST_ITEM = "com.QuavaTra.YekNegah.Widget.CHECK_LIST_ITEM";
    public static String NEW_EVENT_CLICK = "com.QuavaTra.YekNegah.Widget.NewEventClick";

    public static String TODAY_EVENT_CLICK = "com.QuavaTra.YekNegah.Widget.TodayEventClick";

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        // Only the first-run flags in "WidgetPrefs" are removed here. The events, title and date
        // stored under "WidgetEvents" are not touched in this method.
        SharedPreferences sharedPreferences = context.getSharedPreferences("WidgetPrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
//        Create Work For Delete Widget
        for (int widgetId : appWidgetIds) {
            Data inputData = new Data.Builder()
                    .putString("widgetId", String.valueOf(widgetId))
                    .build();

            // Each deleted id gets its own job, which runs the "WidgetDeleteTask" JavaScript with
            // that id.
            OneTimeWorkRequest deleteWorkRequest = new OneTimeWorkRequest.Builder(WidgetDeleteWorker.class)
                    .setInputData(inputData)
                    .build();

            WorkManager.getInstance(context).enqueue(deleteWorkRequest);
            // Clearing the flag means that if this id reached onUpdate again, the first fetch
            // would be enqueued again.
            editor.remove("widget_" + widgetId);
        }
        editor.apply();
        super.onDeleted(context, appWidgetIds);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        //update all widgets active AND NEW ONES !!!!
        for (int i = 0; i < appWidgetIds.length; ++i) {
            String widgetId = String.valueOf(appWidgetIds[i]);

            SharedPreferences sharedPreferences = context.getSharedPreferences("WidgetPrefs", Context.MODE_PRIVATE);
            // The flag defaults to false. For example, a newly placed widget 42 finds no
            // "widget_42", enqueues one fetch and stores true, so later updates for 42 skip the
            // fetch.
            boolean hasBeenRun = sharedPreferences.getBoolean("widget_" + widgetId, false);

            if (!hasBeenRun) {
                enqueueWidgetDataFetch(context, Integer.parseInt(widgetId));

                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean("widget_" + widgetId, true);
                // apply writes asynchronously. The work request has already been enqueued before
                // the flag is saved.
                editor.apply();
            }


            // Intents that differ only in extras compare equal. Putting the whole intent, with its
            // widget id, into the data URI keeps a separate RemoteViewsService factory for each
            // widget.
            Intent svcIntent = new Intent(context, WidgetService.class);
            // Add the app widget ID to the intent extras
            svcIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetIds[i]);
            // Set the data URI to be unique for each widget
            svcIntent.setData(Uri.parse(svcIntent.toUri(Intent.URI_INTENT_SCHEME)));

            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_events);
            views.setRemoteAdapter(R.id.alarmSentence, svcIntent);
            // Empty until EventModule has saved a title for this widget.
            views.setTextViewText(R.id.top_date, EventModule.getDateTitleForWidget(context, appWidgetIds[i]));

            Intent intent = new Intent(Intent.ACTION_VIEW);
            Log.d("wwwwwwwwww", widgetId);
            // Deep link to this widget's settings screen. setUpViews below replaces this
            // click handler on widget_setting with the settings broadcast.
            intent.setData(Uri.parse("yeknegah://EventWidgetSettings?widgetId=" + widgetId));
            intent.setPackage(context.getPackageName());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            int pendingIntentFlags;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                pendingIntentFlags = PendingIntent.FLAG_UPDATE_CURRENT |
                        PendingIntent.FLAG_MUTABLE; // Making it mutable for API 23 and above
            } else {
                pendingIntentFlags = PendingIntent.FLAG_UPDATE_CURRENT; // Keep it as is for lower versions
            }
            // The widget id as request code keeps one PendingIntent per widget.
            // FLAG_UPDATE_CURRENT refreshes its URI.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, appWidgetIds[i], intent, pendingIntentFlags);
            views.setOnClickPendingIntent(R.id.widget_setting, pendingIntent);

            // Runs after the settings link is set, so the header buttons take their final handlers
            // before the views are pushed. It also sets the colours and the list-row template.
            setUpViews(context, views, appWidgetIds[i]);
            appWidgetManager.updateAppWidget(appWidgetIds[i], views);
        }
        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }

    /**
     * Sends the widget id and the stored date, which is empty before any save, with no action. The
     * unique name "FetchDataWidget_<id>" with KEEP means that while a fetch for the same widget is
     * still pending or running, a new request is dropped.
     */
    private void enqueueWidgetDataFetch(Context context, int widgetId) {
        Data inputData = new Data.Builder()
                .putString("widgetId", String.valueOf(widgetId))
                .putString("date", EventModule.getDateForWidget(context, widgetId))
                .build();
        OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(EventTaskWorker.class)
                .setInputData(inputData)
                .addTag("FetchDataWidget_" + widgetId) // Optional: To group or manage specific work
                .build();

        WorkManager.getInstance(context).enqueueUniqueWork(
                "FetchDataWidget_" + widgetId, // Unique work name
                ExistingWorkPolicy.KEEP,       // Avoid replacing existing work
                workRequest
        );
    }

    /**
     * Reloads list data for every placed widget, then pushes its whole views again: the adapter,
     * the title, the colours, the buttons and the list-row template, as onUpdate does.
     */
    public static void updateWidgets(Context context) {
        // Get the AppWidgetManager and all widget IDs for your widget provider
        Context appContext = context.getApplicationContext(); // Get the application context
        // The application context is used so the static call works from a receiver or any other
        // caller.
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(appContext);
        // Covers every placed instance of this provider, not only the widget that was tapped.
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(appContext, EventsWidgetProvider.class));
        // Notify the widget that its data has changed, triggering onDataSetChanged in AlarmViewsFactory
        appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetIds, R.id.alarmSentence);
        //update all widgets active AND NEW ONES !!!!
        for (int i = 0; i < appWidgetIds.length; ++i) {
            // Built the same way as in onUpdate, so the adapter binds to the same per-widget
            // factory.
            Intent intent = new Intent(appContext, WidgetService.class);
            // Add the app widget ID to the intent extras
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetIds[i]);
            // Set the data URI to be unique for each widget
            intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));
            RemoteViews views = new RemoteViews(appContext.getPackageName(), R.layout.widget_events);
            views.setRemoteAdapter(R.id.alarmSentence, intent);
            views.setTextViewText(R.id.top_date, EventModule.getDateTitleForWidget(appContext, appWidgetIds[i]));
            setUpViews(appContext, views, appWidgetIds[i]);
            appWidgetManager.updateAppWidget(appWidgetIds[i], views);
        }
    }

    @SuppressLint("ResourceAsColor")
    public static void setUpViews(Context context, @NonNull RemoteViews upView, int appWidgetId) {
        // Every button uses the widget id as request code. The handlers stay distinct because
        // createPendingIntent folds the action into the data URI.
        PendingIntent nextPendingIntent = createPendingIntent(context, NEXT_EVENT_CLICK, appWidgetId);
        upView.setOnClickPendingIntent(R.id.nextWg, nextPendingIntent);

        PendingIntent settingsPendingIntent = createPendingIntent(context, SETTINGS_EVENT_CLICK, appWidgetId);
        upView.setOnClickPendingIntent(R.id.widget_setting, settingsPendingIntent);

        PendingIntent backPendingIntent = createPendingIntent(context, BACK_EVENT_CLICK, appWidgetId);
        upView.setOnClickPendingIntent(R.id.backWg, backPendingIntent);

        PendingIntent newPendingIntent = createPendingIntent(context, NEW_EVENT_CLICK, appWidgetId);
        upView.setOnClickPendingIntent(R.id.widget_add_alarm, newPendingIntent);

        // Defaults to true when nothing is stored, so the today button stays hidden until a
        // non-today date is saved.
        boolean isToday = EventModule.getIsTodayForWidget(context, appWidgetId);

        PendingIntent todayPendingIntent = createPendingIntent(context, TODAY_EVENT_CLICK, appWidgetId);
        upView.setOnClickPendingIntent(R.id.widget_today, todayPendingIntent);

        // Shown only while the widget displays a day other than today. Tapping it sends
        // TODAY_EVENT_CLICK.
        if (!isToday) {
            upView.setViewVisibility(R.id.widget_today, View.VISIBLE);
        } else {
            upView.setViewVisibility(R.id.widget_today, View.GONE);
        }
        Log.d("sssssssssss", String.valueOf(isToday));

        Intent listIntent = new Intent(context, EventsWidgetProvider.class);
        listIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);  // Specify the widget ID
        listIntent.setData(Uri.parse(listIntent.toUri(Intent.URI_INTENT_SCHEME)));  // Optional: Ensure intent uniqueness

        PendingIntent listPendingIntent;

        // A collection template must be mutable so the system can merge each row's fill-in intent
        // into it.
        listPendingIntent = PendingIntent.getBroadcast(context, appWidgetId, listIntent, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        upView.setPendingIntentTemplate(R.id.alarmSentence, listPendingIntent);

        // Only "white" gets the light theme; any other value gets the dark translucent one.
        if (EventModule.getWidgetColor(context, appWidgetId).equals("white")) {
            int parentColor = Color.parseColor("#149ffe"); // Blue
            upView.setInt(R.id.parentLL, "setBackgroundColor", parentColor);
            int listColor = Color.parseColor("#99ffffff"); // White
            upView.setInt(R.id.listParent, "setBackgroundColor", listColor);
        } else {
            int parentColor = Color.parseColor("#40000000"); // Black
            upView.setInt(R.id.parentLL, "setBackgroundColor", parentColor);
            upView.setInt(R.id.listParent, "setBackgroundColor", parentColor);
        }
    }


    /**
     * For NEXT_EVENT_CLICK on widget 42, the action and extra 42 are written into the data URI.
     * BACK_EVENT_CLICK on 42 therefore gives a different PendingIntent even with the same request
     * code 42.
     */
    private static PendingIntent createPendingIntent(Context context,
                                                     String event, int appWidgetId) {
        Intent intent = new Intent(context, EventsWidgetProvider.class);
        intent.setAction(event);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        // Make the intent unique per action and widget
        intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));

        int pendingIntentFlags;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { // Check if SDK version is M or higher (API level 23)
            pendingIntentFlags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE;
        } else {
            pendingIntentFlags = PendingIntent.FLAG_UPDATE_CURRENT; // Remove FLAG_MUTABLE for lower versions
        }
        // Update with compatible flags
        return PendingIntent.getBroadcast(context, appWidgetId, intent, pendingIntentFlags);
    }
    private static int getPendingIntentFlags() {
        int pendingIntentFlags;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) { // Check if SDK version is S or higher (API level 31)
            pendingIntentFlags = PendingIntent.FLAG_MUTABLE;
        } else {
            pendingIntentFlags = PendingIntent.FLAG_IMMUTABLE; // Use FLAG_IMMUTABLE for lower levels
        }
        return pendingIntentFlags;
    }

    @Override
    public void onReceive(Context context, @NonNull Intent intent) {
        // The base class routes the standard widget broadcasts to onUpdate and onDeleted. The
        // custom actions are checked only afterwards.
        super.onReceive(context, intent);
        // Set to -1 when the intent has no single id extra, as with the standard update broadcast,
        // which carries an id array.
        int appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);

        // Shared input for the paging and check branches: the id and the date last saved for it,
        // read before the branch is chosen.
        Data.Builder dataBuilder = new Data.Builder()
                .putString("widgetId", String.valueOf(appWidgetId))
                .putString("date", EventModule.getDateForWidget(context, appWidgetId));

        if (intent.getAction().equals(NEXT_EVENT_CLICK)) {
            dataBuilder.putString("action", "Next");
            Data inputData = dataBuilder.build();

            // Work is queued only for a real id. updateWidgets then runs at once without waiting
            // for the job, so it redraws from the data stored now.
            if (appWidgetId != -1) {
                OneTimeWorkRequest updateWorkRequest = new OneTimeWorkRequest.Builder(EventTaskWorker.class)
                        .setInputData(inputData)
                        .build();

                WorkManager.getInstance(context).enqueue(updateWorkRequest);
            }
            updateWidgets(context);
        } else if (intent.getAction().equals(BACK_EVENT_CLICK)) {
            dataBuilder.putString("action", "Previous");
            Data inputData = dataBuilder.build();

            if (appWidgetId != -1) {
                OneTimeWorkRequest updateWorkRequest = new OneTimeWorkRequest.Builder(EventTaskWorker.class)
                        .setInputData(inputData)
                        .build();

                WorkManager.getInstance(context).enqueue(updateWorkRequest);
            }
            updateWidgets(context);
        } else if (intent.getAction().equals(TODAY_EVENT_CLICK)) {
            // Replaces the shared builder, so the worker gets only the id and passes no date or
            // action to the task.
            dataBuilder = new Data.Builder().putString("widgetId", String.valueOf(appWidgetId));
            Data inputData = dataBuilder.build();

            OneTimeWorkRequest updateWorkRequest = new OneTimeWorkRequest.Builder(EventTaskWorker.class)
                    .setInputData(inputData)
                    .build();

            WorkManager.getInstance(context).enqueue(updateWorkRequest);
            updateWidgets(context);
        }
         else if (intent.getAction().equals(SETTINGS_EVENT_CLICK)) {
            // FLAG_ACTIVITY_NEW_TASK is required here because the activity is started from a
            // receiver context, not from an activity.
            Intent settingsIntent = new Intent(Intent.ACTION_VIEW);
            settingsIntent.setData(Uri.parse("yeknegah://EventWidgetSettings?widgetId=" + appWidgetId));
            settingsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(settingsIntent);
        } else if (intent.getAction().equals(CLICK_LIST_ITEM)) {
            Log.d("CHECK", "CLICK!!!!!!!!!!!!");
            String eventId = intent.getStringExtra("EVENT_ID");
            String startDT = intent.getStringExtra("STARTDT");
            Intent previewIntent = new Intent(Intent.ACTION_VIEW);
            previewIntent.setData(Uri.parse("yeknegah://EventPreview/" + eventId + "/" + startDT));
            previewIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(previewIntent);
        } else if (intent.getAction().equals(CHECK_LIST_ITEM)) {
            // The row's fill-in extras carry the event and the state that the tap asks for.
            dataBuilder.putString("EVENT_ID", intent.getStringExtra("EVENT_ID"))
                    .putString("STARTDT", intent.getStringExtra("STARTDT"))
                    .putBoolean("Checked", intent.getBooleanExtra("Checked", false));
            // Input: widget id, stored date, event id, start time and the requested checked state.
            // No redraw is done in this branch.
            OneTimeWorkRequest checkWorkRequest = new OneTimeWorkRequest.Builder(CheckEventTaskWorker.class)
                    .setInputData(dataBuilder.build())
                    .build();

            WorkManager.getInstance(context).enqueue(checkWorkRequest);
        }
        else if (intent.getAction().equals(NEW_EVENT_CLICK)) {
            Intent newEventIntent = new Intent(Intent.ACTION_VIEW);
            newEventIntent.setData(Uri.parse("yeknegah://newEvent"));
            newEventIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(newEventIntent);
        }
        // Add other actions as necessary
    }
}
