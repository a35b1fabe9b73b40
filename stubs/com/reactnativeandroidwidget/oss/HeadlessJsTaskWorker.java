// Stand-in for HeadlessJsTaskWorker of the npm library react-native-android-widget (built on
// React Native, which is not served here).
package com.reactnativeandroidwidget.oss;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.facebook.react.ReactApplication;
import com.facebook.react.jstasks.HeadlessJsTaskConfig;

/**
 * WorkManager work that starts the JS task which getTaskConfig makes from its input data.
 */
public abstract class HeadlessJsTaskWorker extends Worker {
    public HeadlessJsTaskWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    protected abstract HeadlessJsTaskConfig getTaskConfig(Data data);

    @NonNull
    @Override
    public Result doWork() {
        HeadlessJsTaskConfig taskConfig = getTaskConfig(getInputData());
        ((ReactApplication) getApplicationContext()).getReactNativeHost().getReactInstanceManager().startHeadlessTask(taskConfig);
        return Result.success();
    }
}
