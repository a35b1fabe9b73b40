// Stand-in for React Native (not served here; its real bridge is native).
package com.facebook.react.jstasks;

import com.facebook.react.bridge.WritableMap;

/**
 * A JS task to start without a screen: its registered key and the data it gets. The stand-in JS
 * side runs no timer, so the timeout and the foreground flag are taken and not used.
 */
public class HeadlessJsTaskConfig {
    private final String taskKey;
    private final WritableMap data;

    public HeadlessJsTaskConfig(String taskKey, WritableMap data, long timeout, boolean allowedInForeground) {
        this.taskKey = taskKey;
        this.data = data;
    }

    public String getTaskKey() {
        return taskKey;
    }

    public WritableMap getData() {
        return data;
    }
}
