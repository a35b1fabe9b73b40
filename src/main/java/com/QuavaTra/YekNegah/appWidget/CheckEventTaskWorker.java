/*
 * Starts the JavaScript headless task "CheckEventTask" from WorkManager input. It copies the
 * widget id, date, event id and start value as strings, plus the "Checked" flag, which is false
 * when absent. The keys reach JavaScript under the same names as in the input, so whoever enqueues
 * this worker, the worker and the task must agree on them. The task has 5000 ms and may run while
 * the app is in the foreground.
 */
package com.QuavaTra.YekNegah.appWidget;

import android.content.Context;

import androidx.work.Data;
import androidx.work.WorkerParameters;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.jstasks.HeadlessJsTaskConfig;
import com.reactnativeandroidwidget.oss.HeadlessJsTaskWorker;

public class CheckEventTaskWorker extends HeadlessJsTaskWorker {
    public CheckEventTaskWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    protected HeadlessJsTaskConfig getTaskConfig(Data data) {
        String widgetId = data.getString("widgetId");
        String date = data.getString("date");
        String eventId = data.getString("EVENT_ID");
        String startDate = data.getString("STARTDT");
        boolean isChecked = data.getBoolean("Checked", false);

        WritableMap bundle = Arguments.createMap();
        bundle.putString("EVENT_ID", eventId);
        bundle.putString("STARTDT", startDate);
        bundle.putBoolean("Checked", isChecked);
        bundle.putString("widgetId", widgetId);
        bundle.putString("date", date);

        return new HeadlessJsTaskConfig(
                "CheckEventTask",
                bundle,
                5000,
                true
        );
    }

    @Override
    public void onStopped() {
        super.onStopped();
    }
}
