/*
 * Runs the JavaScript headless task "FetchCalendarTask" when CalendarAppWidget enqueues this
 * worker for next, back or today taps. It forwards the input's date and action strings, which are
 * null when absent, as for today. The task may run for 5000 ms and, by the last argument, is
 * allowed while the app is in the foreground.
 */
package com.QuavaTra.YekNegah.appWidget;

import android.content.Context;

import androidx.work.Data;
import androidx.work.WorkerParameters;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.jstasks.HeadlessJsTaskConfig;
import com.reactnativeandroidwidget.oss.HeadlessJsTaskWorker;

public class CalendarTaskWorker extends HeadlessJsTaskWorker {


    public CalendarTaskWorker(
            Context context,
            WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    protected HeadlessJsTaskConfig getTaskConfig(Data data) {

        String date = data.getString("date");
        String action = data.getString("action");

        WritableMap bundle = Arguments.createMap();

        bundle.putString("date", date);
        bundle.putString("action", action);

        return new HeadlessJsTaskConfig(
                "FetchCalendarTask",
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
