/*
 * Exposes openEditIntent to JavaScript. It opens the given URL with ACTION_EDIT, limited to the
 * com.farsitel.bazaar package, and reports the outcome through the promise.
 */
package com.QuavaTra.YekNegah;

import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

public class BazaarIntentModule extends ReactContextBaseJavaModule {

    public BazaarIntentModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    @NonNull
    public String getName() {
        return "BazaarIntentModule";
    }

    @ReactMethod
    public void openEditIntent(String commentUrl, Promise promise) {
        try {
            // Create the intent
            Intent intent = new Intent(Intent.ACTION_EDIT);
            intent.setData(Uri.parse(commentUrl));
            intent.setPackage("com.farsitel.bazaar");
            // NEW_TASK is required when starting an activity from the application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Check if any app can handle the intent
            if (intent.resolveActivity(getReactApplicationContext().getPackageManager()) != null) {
                // Start the activity
                getReactApplicationContext().startActivity(intent);
                // Resolves true once the activity has been started; if no handler resolves, the
                // promise is rejected with code "ERROR".
                promise.resolve(true);
            } else {
                promise.reject("ERROR", "No activity found to handle intent");
            }
        } catch (Exception e) {
            // Any exception thrown while building or starting the intent also rejects with code
            // "ERROR", with its message appended.
            promise.reject("ERROR", "Failed to open URL: " + e.getMessage());
        }
    }
}
