/*
 * Asks the Bazaar store app for this app's version code and returns it to JavaScript through a
 * promise. checkForUpdate stores the promise and calls initService, which binds to the store's
 * update service using a new connection object. The connection later resolves or rejects the
 * promise in onServiceConnected and then unbinds itself. If binding fails, or the React instance
 * is destroyed, releaseService undoes any pending binding.
 */
package com.QuavaTra.YekNegah;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.farsitel.bazaar.IUpdateCheckService;

public class UpdateModule extends ReactContextBaseJavaModule {
    private final static String TAG = "UpdateCheck";
    private IUpdateCheckService service;
    private UpdateServiceConnection connection;
    private Promise promise;

    public UpdateModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @ReactMethod
    public void checkForUpdate(Promise promise) {
        // Kept for the connection that initService makes next, which keeps it as its own, since
        // the result only arrives later, in onServiceConnected.
        this.promise = promise;
        initService();
    }

    class UpdateServiceConnection implements ServiceConnection {
        /**
         * The promise is captured when the connection is built, so a later checkForUpdate that
         * replaces the module's field does not redirect this check's answer.
         */
        private final Promise promise = UpdateModule.this.promise;

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            service = IUpdateCheckService.Stub.asInterface(iBinder);
            try {
                long versionCode = service.getVersionCode("com.QuavaTra.YekNegah");
                Log.d(TAG, String.valueOf(versionCode));
                // The long is converted to double, the numeric type JavaScript receives.
                promise.resolve((double)versionCode);
            } catch (Exception e) {
                promise.reject("UPDATE_ERROR", e.getMessage());
                e.printStackTrace();
            }
            Log.d(TAG, "onServiceConnected(): Connected");
            // The check is answered, so its binding is released.
            getReactApplicationContext().unbindService(this);
            // The field is cleared only while it still points at this connection, because a newer
            // check may have replaced it and its binding still needs releasing.
            if (connection == this) {
                connection = null;
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            service = null;
            Log.d(TAG, "onServiceDisconnected(): Disconnected");
        }
    }

    private void initService() {
        connection = new UpdateServiceConnection();
        Intent i = new Intent("com.farsitel.bazaar.service.UpdateCheckService.BIND");
        i.setPackage("com.farsitel.bazaar");
        boolean ret = getReactApplicationContext().bindService(i, connection, Context.BIND_AUTO_CREATE);
        Log.d(TAG, "initService() bound value: " + ret);
        if (!ret) {
            // A failed bind still goes through releaseService, which unbinds the connection and
            // clears the field before the promise is rejected.
            releaseService();
            promise.reject("UPDATE_ERROR", "The store's update service could not be bound");
        }
    }

    private void releaseService() {
        // Nothing is bound if no update check ran or the last one was answered
        if (connection == null) {
            return;
        }
        getReactApplicationContext().unbindService(connection);
        connection = null;
        Log.d(TAG, "releaseService(): unbound.");
    }

    @Override
    public void onCatalystInstanceDestroy() {
        super.onCatalystInstanceDestroy();
        // This releases a binding whose check was never answered before the React instance went
        // away.
        releaseService();
    }

    @Override
    public String getName() {
        // JavaScript looks this module up by this name.
        return "UpdateModule";
    }
}
