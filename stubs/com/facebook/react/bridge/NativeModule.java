// Stand-in for React Native's bridge (not served here; its real bridge is native).
package com.facebook.react.bridge;

/**
 * A module that the JS side reaches by its name.
 */
public interface NativeModule {
    String getName();

    /** Called when the React instance goes away. */
    void onCatalystInstanceDestroy();
}
