/*
 * Starts MainActivity as the launcher does, then checks three things: the application class is
 * MainApplication, exactly eight native modules are registered under the listed JS names, and the
 * React context sees this activity as current.
 */
package com.QuavaTra.YekNegah;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactInstanceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void startRegistersEveryModuleUnderItsJsName() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        ReactInstanceManager reactInstance = ((ReactApplication) RuntimeEnvironment.getApplication())
                .getReactNativeHost().getReactInstanceManager();
        assertEquals(MainApplication.class, RuntimeEnvironment.getApplication().getClass());
        // Set equality fails on an extra module as well as on a missing one. The names are the
        // modules' JS names, not their class names.
        assertEquals(Set.of("AlarmModule", "DateModule", "ExitAppModule", "BazaarIntentModule", "PurchasedProduct",
                "UpdateModule", "CalendarModule", "EventModule"), reactInstance.getNativeModules().keySet());
        assertSame(activity, reactInstance.getCurrentReactContext().getCurrentActivity());
    }
}
