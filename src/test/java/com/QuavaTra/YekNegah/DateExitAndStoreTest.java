/*
 * Checks the date notification, the exit module and the three store-facing modules, each fetched
 * from the running React instance as JS would reach it. The store is simulated with Robolectric:
 * its edit activity and intent filter are added to the package manager, and a test
 * UpdateCheckService answers binds to the store's bind action. Native graphics mode lets the
 * notification's remote views be inflated and their drawn bitmaps be read.
 */
package com.QuavaTra.YekNegah;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Process;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.view.View;

import com.farsitel.bazaar.UpdateCheckService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAppTask;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DateExitAndStoreTest {
    /**
     * The store's package name, used both for the targeted intents and for the component names of
     * the simulated activity and service.
     */
    private static final String STORE = "com.farsitel.bazaar";

    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager notificationManager =
            (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    @Test
    public void showDatePostsTheOngoingDateNotificationAndCancelRemovesIt() {
        DateModule dateModule = JsSide.module("DateModule");
        // The colour arrives as #rrggbb text and reads back as 0xff149ffe: the same colour with
        // full alpha.
        dateModule.showDate("۲۵ آذر ۱۴۰۵", "Tuesday", "25", "#149ffe");

        // The date notification uses the fixed id 123, which cancelNotification later removes.
        Notification notification = shadowOf(notificationManager).getNotification(123);
        assertEquals("date_notification", notification.getChannelId());
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        // The small icon is a bitmap built at run time, not a resource icon.
        assertEquals(Icon.TYPE_BITMAP, notification.getSmallIcon().getType());
        assertEquals(MainActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        // The remote views are applied into a throwaway parent to see what would be shown. Title
        // and text are ImageViews holding drawn images, not text views.
        View view = notification.contentView.apply(app, new FrameLayout(app));
        assertEquals(0xff149ffe, ((ColorDrawable) view.findViewById(R.id.notification_layout).getBackground()).getColor());
        assertNotNull(((ImageView) view.findViewById(R.id.notification_title)).getDrawable());
        assertNotNull(((ImageView) view.findViewById(R.id.notification_text)).getDrawable());

        dateModule.cancelNotification();
        assertNull(shadowOf(notificationManager).getNotification(123));
    }

    @Test
    public void exitAppFinishesTheActivitiesAndRemovesTheTaskOnlyWithACurrentActivity() {
        ExitAppModule exitAppModule = JsSide.module("ExitAppModule");
        ActivityManager.AppTask task = ShadowAppTask.newInstance();
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setAppTasks(List.of(task));
        ActivityController<MainActivity> activity = Robolectric.buildActivity(MainActivity.class).setup();
        // The first activity is fully destroyed, so the module has no current activity at its
        // first call.
        activity.pause().stop().destroy();

        exitAppModule.exitApp();
        assertFalse(shadowOf(task).isFinishedAndRemoved());
        // With no current activity, exitApp does nothing: the task stays and the process is not
        // killed.
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));

        MainActivity current = Robolectric.buildActivity(MainActivity.class).setup().get();
        exitAppModule.exitApp();
        // With a live activity, exitApp finishes it, finishes and removes the app task, and kills
        // the process.
        assertTrue(current.isFinishing());
        assertTrue(shadowOf(task).isFinishedAndRemoved());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void openEditIntentStartsTheStoreOrRejectsWithoutIt() {
        BazaarIntentModule storeModule = JsSide.module("BazaarIntentModule");
        JsSide.RecordingPromise noStore = new JsSide.RecordingPromise();
        storeModule.openEditIntent("bazaar://details?id=com.QuavaTra.YekNegah", noStore);
        // With no activity that handles ACTION_EDIT on the store's scheme, the promise is rejected
        // with ERROR and nothing is started.
        assertEquals("ERROR", noStore.rejectedCode);
        assertNull(shadowOf(app).getNextStartedActivity());

        ComponentName editScreen = new ComponentName(STORE, STORE + ".EditActivity");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(editScreen);
        IntentFilter filter = new IntentFilter(Intent.ACTION_EDIT);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("bazaar");
        // Registers an activity in the store's package whose filter matches ACTION_EDIT, the
        // default category and the store's scheme, which the module's intent must resolve to.
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(editScreen, filter);

        JsSide.RecordingPromise withStore = new JsSide.RecordingPromise();
        storeModule.openEditIntent("bazaar://details?id=com.QuavaTra.YekNegah", withStore);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_EDIT, started.getAction());
        assertEquals(STORE, started.getPackage());
        assertEquals(Uri.parse("bazaar://details?id=com.QuavaTra.YekNegah"), started.getData());
        // The promise resolves with true once the activity is started.
        assertEquals(true, withStore.resolved);
    }

    @Test
    public void purchasedProductIsRegisteredUnderItsJsName() {
        assertTrue(JsSide.module("PurchasedProduct") instanceof BazaarPurchasedProductModule);
    }

    private UpdateCheckService installUpdateService() {
        // A fresh test service on each call. Any bind intent with the store's bind action and
        // package gets this binder.
        UpdateCheckService updateService = new UpdateCheckService();
        Intent bind = new Intent("com.farsitel.bazaar.service.UpdateCheckService.BIND").setPackage(STORE);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(STORE, STORE + ".UpdateCheckService"), updateService);
        return updateService;
    }

    @Test
    public void checkForUpdateResolvesWithTheStoresVersionCodeAndUnbindsAtTheEnd() {
        // Version 57 is kept for this app's package name, so that is what the service returns for
        // it.
        installUpdateService().setVersionCode("com.QuavaTra.YekNegah", 57);
        JsSide.RecordingPromise promise = new JsSide.RecordingPromise();

        ((UpdateModule) JsSide.module("UpdateModule")).checkForUpdate(promise);
        // The bind completes only once the main looper runs, so the promise is read after idling
        // it.
        ShadowLooper.idleMainLooper();
        // The version code reaches JS as a double.
        assertEquals(57.0, promise.resolved);

        JsSide.reactInstance().destroy();
        // Destroying the React instance is what releases the binding; exactly one connection is
        // unbound.
        assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());
    }

    @Test
    public void checkForUpdateRejectsWhenTheStoreCallFailsOrTheStoreCannotBeBound() {
        // Only another package has a version, so the call for this app fails: the promise is
        // rejected and never resolved.
        installUpdateService().setVersionCode("some.other.app", 3);
        JsSide.RecordingPromise promise = new JsSide.RecordingPromise();

        ((UpdateModule) JsSide.module("UpdateModule")).checkForUpdate(promise);
        ShadowLooper.idleMainLooper();
        assertEquals("UPDATE_ERROR", promise.rejectedCode);
        assertNull(promise.resolved);

        // Once the bind action cannot be bound, the check rejects with the same UPDATE_ERROR code.
        shadowOf(app).declareActionUnbindable("com.farsitel.bazaar.service.UpdateCheckService.BIND");
        JsSide.RecordingPromise unbound = new JsSide.RecordingPromise();
        ((UpdateModule) JsSide.module("UpdateModule")).checkForUpdate(unbound);
        ShadowLooper.idleMainLooper();
        assertEquals("UPDATE_ERROR", unbound.rejectedCode);
    }
}
