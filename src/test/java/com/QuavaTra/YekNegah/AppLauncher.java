package com.QuavaTra.YekNegah;

import com.facebook.react.ReactApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app under Robolectric, as the launcher does, and prints the native modules that the
 * JS side can call. Run by the README's start command; not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    @Test
    public void launch() {
        Robolectric.buildActivity(MainActivity.class).setup();
        ReactApplication application = (ReactApplication) RuntimeEnvironment.getApplication();
        System.out.println("Native modules: "
                + String.join(", ", application.getReactNativeHost().getReactInstanceManager().getNativeModules().keySet()));
    }
}
