/*
 * Supplies React Native with the app's three packages through one ReactNativeHost, built with the
 * field and returned on every call to getReactNativeHost. onCreate runs the platform's own setup
 * first, then passes that host's instance manager on. WorkManager gets its settings from this
 * class whenever it asks for them.
 */
package com.QuavaTra.YekNegah;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.work.Configuration;

import com.QuavaTra.YekNegah.appWidget.CalendarPackage;
import com.QuavaTra.YekNegah.appWidget.EventPackage;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;

import java.util.Arrays;
import java.util.List;

/**
 * Registers the app's React packages. The manifest declares no startup provider for WorkManager,
 * so it sets itself up on demand from getWorkManagerConfiguration.
 */
public class MainApplication extends Application implements ReactApplication, Configuration.Provider {
    private final ReactNativeHost mReactNativeHost = new ReactNativeHost(this) {
        @Override
        protected List<ReactPackage> getPackages() {
            // The host asks for this list when it builds its instance, so a package left out here
            // leaves its modules unreachable from JS.
            return Arrays.asList(new YekNegahPackage(), new CalendarPackage(), new EventPackage());
        }
    };

    @Override
    public ReactNativeHost getReactNativeHost() {
        return mReactNativeHost;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ReactNativeFlipper.initializeFlipper(this, getReactNativeHost().getReactInstanceManager());
    }

    @NonNull
    @Override
    public Configuration getWorkManagerConfiguration() {
        // A builder with no settings gives WorkManager's defaults. Because the application is the
        // Configuration.Provider, WorkManager reads this the first time it is asked for an
        // instance.
        return new Configuration.Builder().build();
    }
}
