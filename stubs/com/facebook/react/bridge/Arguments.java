// Stand-in for React Native's bridge (not served here; its real bridge is native).
package com.facebook.react.bridge;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Makes the maps and arrays that cross between the JS side and the modules.
 */
public class Arguments {
    private Arguments() {
    }

    /**
     * This stub returns a plain HashMap-backed map, unlike React Native, whose createMap returns a
     * WritableNativeMap backed by native code.
     */
    public static WritableMap createMap() {
        return new JavaMap();
    }

    /**
     * Likewise a plain ArrayList-backed array here, where React Native returns a
     * WritableNativeArray.
     */
    public static WritableArray createArray() {
        return new JavaArray();
    }

    private static class JavaMap implements WritableMap {
        private final Map<String, Object> values = new HashMap<>();

        @Override
        public String getString(String name) {
            return (String) values.get(name);
        }

        @Override
        public boolean getBoolean(String name) {
            return (Boolean) values.get(name);
        }

        @Override
        public double getDouble(String name) {
            return (Double) values.get(name);
        }

        @Override
        public ReadableArray getArray(String name) {
            return (ReadableArray) values.get(name);
        }

        @Override
        public void putString(String key, String value) {
            values.put(key, value);
        }

        @Override
        public void putDouble(String key, double value) {
            values.put(key, value);
        }

        @Override
        public void putBoolean(String key, boolean value) {
            values.put(key, value);
        }

        @Override
        public void putArray(String key, ReadableArray value) {
            values.put(key, value);
        }
    }

    private static class JavaArray implements WritableArray {
        private final List<Object> values = new ArrayList<>();

        @Override
        public int size() {
            return values.size();
        }

        @Override
        public String getString(int index) {
            return (String) values.get(index);
        }

        @Override
        public ReadableMap getMap(int index) {
            return (ReadableMap) values.get(index);
        }

        @Override
        public void pushString(String value) {
            values.add(value);
        }

        @Override
        public void pushMap(ReadableMap value) {
            values.add(value);
        }
    }
}
