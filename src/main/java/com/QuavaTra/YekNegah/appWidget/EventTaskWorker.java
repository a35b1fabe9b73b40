/*
 * Runs the JavaScript task "FetchEventsTask" as WorkManager work, passing on the widget id, the
 * date and the paging action from the work input.
 */
package com.QuavaTra.YekNegah.appWidget;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.WorkerParameters;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.jstasks.HeadlessJsTaskConfig;
import com.reactnativeandroidwidget.oss.HeadlessJsTaskWorker;

public class EventTaskWorker extends HeadlessJsTaskWorker {
    public EventTaskWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }
    @Override
    protected HeadlessJsTaskConfig getTaskConfig(Data data) {
        String widgetId = data.getString("widgetId");
        String date = data.getString("date");
        String action = data.getString("action");
        WritableMap inData = Arguments.createMap();
//        Add the widgetId to the task data
        if (widgetId != null) {
            // Without a widget id the task gets an empty map. Date and action are copied as given
            // and can be null, as for the today button, which sends only the id.
            inData.putString("widgetId", widgetId);
            inData.putString("date", date);
            inData.putString("action", action);
        }
        // Task key, input map, a 5000 ms timeout, and true so the task may run while the app is in
        // the foreground.
        return new HeadlessJsTaskConfig(
                "FetchEventsTask" , inData , 5000 , true
        );
    }
    @Override
    public void onStopped() {
        super.onStopped();
    }
}
