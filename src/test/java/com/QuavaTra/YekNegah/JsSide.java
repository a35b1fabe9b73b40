package com.QuavaTra.YekNegah;

import static org.junit.Assert.assertEquals;

import androidx.work.impl.WorkManagerImpl;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.Promise;
import com.facebook.react.jstasks.HeadlessJsTaskConfig;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.List;

/**
 * The JS side as the tests play it: the modules by name, the headless tasks started, promises.
 */
public final class JsSide {
    private JsSide() {
    }

    public static ReactInstanceManager reactInstance() {
        return ((ReactApplication) RuntimeEnvironment.getApplication()).getReactNativeHost().getReactInstanceManager();
    }

    @SuppressWarnings("unchecked")
    public static <T> T module(String name) {
        return (T) reactInstance().getNativeModule(name);
    }

    /**
     * The tasks started so far, after waiting up to 10 s for WorkManager's threads to start count
     * of them; fails unless exactly count have started.
     */
    public static List<HeadlessJsTaskConfig> startedTasks(int count) throws InterruptedException {
        for (int i = 0; i < 200 && reactInstance().getStartedTasks().size() < count; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(count, reactInstance().getStartedTasks().size());
        return reactInstance().getStartedTasks();
    }

    /**
     * WorkManager keeps its instance in static fields, which outlive each test's application; a
     * test that runs workers drops it first, so that WorkManager starts anew from this application.
     */
    public static void dropWorkManager() throws ReflectiveOperationException {
        for (String name : new String[]{"sDelegatedInstance", "sDefaultInstance"}) {
            Field field = WorkManagerImpl.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    public static class RecordingPromise implements Promise {
        public Object resolved;
        public String rejectedCode;

        @Override
        public void resolve(Object value) {
            resolved = value;
        }

        @Override
        public void reject(String code, String message) {
            rejectedCode = code;
        }

        @Override
        public void reject(String code, Throwable throwable) {
            rejectedCode = code;
        }
    }
}
