/*
 * Exposes exitApp to JavaScript. It finishes the current activity and the others below it with the
 * same affinity, removes the first app task from recents, and then kills the app's own process.
 * Nothing happens when there is no current activity.
 */
package com.QuavaTra.YekNegah;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import java.util.List;

public class ExitAppModule  extends ReactContextBaseJavaModule {
    private static ReactApplicationContext reactContext;
    ExitAppModule(ReactApplicationContext context){
        super(context);
        reactContext = context;
    }
    @ReactMethod
    public void exitApp() {
        Activity currentActivity = getCurrentActivity();
        if (currentActivity != null) {
            currentActivity.finishAffinity();
            ActivityManager activityManager = (ActivityManager) reactContext.getSystemService(Context.ACTIVITY_SERVICE);

            List<ActivityManager.AppTask> appTasks = activityManager.getAppTasks();
            if (!appTasks.isEmpty()) {
                appTasks.get(0).finishAndRemoveTask();
            }

            // Runs last, after the finish and remove requests have been made, and ends every
            // component in this process.
            Process.killProcess(Process.myPid());
        }
    }
    @NonNull
    @Override
    public String getName() {
        return "ExitAppModule";
    }

}
