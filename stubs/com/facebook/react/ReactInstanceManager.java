// Stand-in for React Native (not served here; its real bridge is native). It plays the JS side:
// the JS code reaches the native modules by name here, and the headless tasks that the app
// starts are kept here with their data.
package com.facebook.react;

import android.content.Context;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.jstasks.HeadlessJsTaskConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One React instance: its context and the native modules that its packages create.
 */
public class ReactInstanceManager {
    private final ReactApplicationContext reactContext;
    private final Map<String, NativeModule> nativeModules = new LinkedHashMap<>();
    private final List<HeadlessJsTaskConfig> startedTasks = Collections.synchronizedList(new ArrayList<>());

    ReactInstanceManager(Context context, List<ReactPackage> packages) {
        reactContext = new ReactApplicationContext(context);
        for (ReactPackage reactPackage : packages) {
            for (NativeModule module : reactPackage.createNativeModules(reactContext)) {
                nativeModules.put(module.getName(), module);
            }
        }
    }

    public ReactApplicationContext getCurrentReactContext() {
        return reactContext;
    }

    /** The modules by the names that the JS side calls them. */
    public Map<String, NativeModule> getNativeModules() {
        return Collections.unmodifiableMap(nativeModules);
    }

    public NativeModule getNativeModule(String name) {
        return nativeModules.get(name);
    }

    /** Runs a headless task on the JS side. */
    public void startHeadlessTask(HeadlessJsTaskConfig config) {
        startedTasks.add(config);
    }

    /** The headless tasks started so far, oldest first. */
    public List<HeadlessJsTaskConfig> getStartedTasks() {
        synchronized (startedTasks) {
            return new ArrayList<>(startedTasks);
        }
    }

    /** Ends the instance: each module is told that it goes away. */
    public void destroy() {
        for (NativeModule module : nativeModules.values()) {
            module.onCatalystInstanceDestroy();
        }
    }
}
