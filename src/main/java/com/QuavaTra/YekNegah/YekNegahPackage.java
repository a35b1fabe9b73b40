/*
 * Builds the native modules the JS side reaches by name. Each call to createNativeModules makes a
 * fresh instance of each of six module classes, all bound to the context it is given. The package
 * adds no view managers.
 */
package com.QuavaTra.YekNegah;

import androidx.annotation.NonNull;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Registers the alarm, date, exit, store and update modules with React Native.
 */
public class YekNegahPackage implements ReactPackage {
    @NonNull
    @Override
    public List<NativeModule> createNativeModules(@NonNull ReactApplicationContext reactContext) {
        // Every module gets the same context, so all of them see the same current activity. The JS
        // name of each comes from the module itself, not its class, as with PurchasedProduct for
        // BazaarPurchasedProductModule.
        return Arrays.<NativeModule>asList(
                new AlarmModule(reactContext),
                new DateModule(reactContext),
                new ExitAppModule(reactContext),
                new BazaarIntentModule(reactContext),
                new BazaarPurchasedProductModule(reactContext),
                new UpdateModule(reactContext));
    }

    @NonNull
    @Override
    public List<ViewManager> createViewManagers(@NonNull ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
