// Stand-in for React Native's bridge (not served here; its real bridge is native).
package com.facebook.react.bridge;

/**
 * A JS object as the modules read it.
 */
public interface ReadableMap {
    String getString(String name);

    boolean getBoolean(String name);

    double getDouble(String name);

    ReadableArray getArray(String name);
}
