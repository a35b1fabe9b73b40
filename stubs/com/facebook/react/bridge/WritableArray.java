// Stand-in for React Native's bridge (not served here; its real bridge is native).
package com.facebook.react.bridge;

/**
 * A JS array that its sender fills.
 */
public interface WritableArray extends ReadableArray {
    void pushString(String value);

    void pushMap(ReadableMap value);
}
