// Stand-in for React Native (not served here; its real bridge is native).
package com.facebook.react;

/**
 * An application that hosts React Native.
 */
public interface ReactApplication {
    ReactNativeHost getReactNativeHost();
}
