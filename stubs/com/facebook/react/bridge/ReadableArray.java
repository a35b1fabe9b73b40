// Stand-in for React Native's bridge (not served here; its real bridge is native).
package com.facebook.react.bridge;

/**
 * A JS array as the modules read it.
 */
public interface ReadableArray {
    int size();

    String getString(int index);

    ReadableMap getMap(int index);
}
