/*
 * Runs the JavaScript task "WidgetDeleteTask" as WorkManager work for a widget that was removed.
 * The removed id reaches it as a string from onDeleted in the widget provider.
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

public class WidgetDeleteWorker extends HeadlessJsTaskWorker {

    public WidgetDeleteWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    protected HeadlessJsTaskConfig getTaskConfig(Data data) {
        String widgetId = data.getString("widgetId");

        WritableMap inData = Arguments.createMap();
//        Add the widgetId to the task data
        if (widgetId != null) {
            // Without an id the task gets an empty map.
            inData.putString("widgetId", widgetId);
        }
        // Task key, input map, a 5000 ms timeout, and true so the task may run while the app is in
        // the foreground.
        return new HeadlessJsTaskConfig(
                "WidgetDeleteTask" , inData , 5000 , true
        );
    }
    @Override
    public void onStopped() {
        super.onStopped();
    }
}
